/*
 * Fetches one shop's analytics for a date range and fills a scrolling page with it: a line chart
 * of bookings per day, an animated horizontal list of ratings, a stacked bar chart per service
 * type, a leads pie chart and a credits total. onCreateView binds the views and builds the API
 * client but requests nothing. The first call to setUserVisibleHint that finds the fragment on
 * screen runs retro_progress for the last 30 days. Its callback aggregates the three result lists
 * into the list fields, then calls setWeekData, setBarData, setLeadsData and rate_view_animate.
 * onCreateView must therefore run before any request.
 */
package com.cydezo.axle.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.cydezo.axle.R;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalLongReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalLongRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalLongResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalLongResList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalLongResList3;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.HorizontalAdapter;
import com.cydezo.axle.support.AnalyticsServTypeGS;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.MyAxisValueFormatter;
import com.cydezo.axle.support.MyValueFormatter;
import com.cydezo.axle.support.PreferenceConnector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AnalyticsMonthFrag extends Fragment {
    View rootView;
    TextView bookingText, legendText, credConsumText;
    RecyclerView ratingList;
    /**
     * Cleared at the start of each request and refilled from the reply; the adapter made in the
     * callback shows this same list, so it holds only the non-zero ratings of the latest
     * successful response.
     */
    ArrayList<String> ratings = new ArrayList<>();
    HorizontalAdapter ratingAdapter;
    private int[] leads_y = new int[]{23, 22};
    private String[] leads_x = new String[]{"Accepted", "Rejected"};
    PieChart pieChart;
    BarChart barChart;
    /**
     * Created anew in each successful callback and read later by rate_view_animate, so the
     * animation can only be queued after the callback has assigned it.
     */
    LinearLayoutManager layoutManager;
    ScrollView scrollView;
    LineChart lineChart;
    ConnectionDetector connectionDetector;
    /**
     * Both lists are replaced at the start of every request. serviceTypes holds one aggregate per
     * service type, with names matched ignoring case; bookingCounts holds one row per day from the
     * third result list.
     */
    ArrayList<AnalyticsServTypeGS> serviceTypes;
    ArrayList<AnalLongResList3> bookingCounts;
    /**
     * Set after the first visible call of setUserVisibleHint, whether or not a request was sent,
     * so that path fetches at most once per fragment instance.
     */
    private boolean _hasLoadedOnce = false;
    WholeApi api;
    LinearLayout leadsLayout;
    String startDate = null, endDate = null;
    TextView emptyView;
    Date loadedDate = null;
    int pendingCount = 0;

    /**
     * Builds the pie's centre text. The part before the first newline (the count) is 1.7 times
     * larger, bold and in the primary colour; the newline and the rest are 0.8 times the size,
     * normal weight and black. For "8\nLeads" the "8" is large and "\nLeads" small. The text must
     * contain a newline, because startPos is used as a span end and indexOf gives -1 without one;
     * the only caller always appends "\nLeads".
     */
    private SpannableString generateCenterSpannableText(String cnt) {

        SpannableString s = new SpannableString(cnt);
        int startPos = cnt.indexOf("\n");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, startPos, 0);
        s.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, startPos, 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, startPos, 0);
        s.setSpan(new RelativeSizeSpan(0.8f), startPos, s.length(), 0);
        s.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), startPos, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), startPos, s.length(), 0);

        return s;
    }

    /**
     * Returns the first two pastel template colours, one per stacked value in each bar. Index 0
     * colours the gb_count segment and index 1 the own_count segment, matching the order
     * setBarData uses when it builds each entry.
     */
    private int[] getColors1() {

        // have as many colors as stack-values per entry
        int[] colors = new int[2];
        for (int i = 0; i < colors.length; i++)
            colors[i] =
                    ColorTemplate.PASTEL_COLORS[i];
        return colors;
    }

    /**
     * Plots the daily booking counts: entry i has x = i and y = the parsed count of row i, and the
     * x axis maps each index to a date label. Each count string must parse as an int, or
     * Integer.parseInt throws NumberFormatException. The caller comes here only when at least one
     * day has a count above zero.
     */
    private void setWeekData(ArrayList<AnalLongResList3> bookingCount, String startDate, String endDate) {
        lineChart.setDrawGridBackground(true);
        lineChart.setGridBackgroundColor(Color.WHITE);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDoubleTapToZoomEnabled(false);
        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setScaleXEnabled(true);
        lineChart.setPinchZoom(false);
        YAxis leftAxis = lineChart.getAxisLeft();
        // Pins the y axis at zero, so small counts such as 3 and 4 are not stretched to fill the
        // whole height.
        leftAxis.setStartAtZero(true);
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < bookingCount.size(); i++) {
            entries.add(new Entry(i, Integer.parseInt(bookingCount.get(i).getCOUNTB2bBookingId())));
        }

        LineDataSet dataSet = new LineDataSet(entries, "DataSet 1");
        dataSet.setColor(getResources().getColor(R.color.colorPrimary));
        dataSet.setLineWidth(2f);
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(true);
        dataSet.setDrawCircles(false);
        dataSet.setCircleColor(Color.BLACK);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setDrawFilled(false);


        ArrayList<String> un_XComps = new ArrayList<>();
        // startDate arrives as yyyy-MM-dd, the format setUserVisibleHint builds. If it fails to
        // parse, the calendar keeps the current time and the labels count forward from today.
        SimpleDateFormat dfDate_day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = Calendar.getInstance();
        try {
            today.setTime(dfDate_day.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String times = null;

        // one label per day, starting at the start date
        for (int i = 0; i < bookingCount.size(); i++) {
            // Index 0 uses the start date itself and each later index moves one day forward, so 31
            // rows give labels from the start date through 30 days later. The labels assume the
            // rows are consecutive days in order from startDate; the rows' own dates are not read.
            if (i != 0) {
                today.add(Calendar.DAY_OF_YEAR, 1);
            }
            times = timeFormat.format(today.getTime());
            System.out.println(" Week Time " + times);
            un_XComps.add(times);
        }


        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(5f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The formatter maps x value i to un_XComps[i]. This lines up with the entries because
        // both lists come from loops over the same indexes of bookingCount.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(un_XComps));
        lineChart.getAxisLeft().setValueFormatter(new MyAxisValueFormatter());
        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        lineChart.getAxisLeft().setDrawGridLines(true);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setDrawGridLines(true);
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        lineChart.animateXY(1000, 1000);
        lineChart.invalidate();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The layout must contain every id looked up below. findViewById returns null for an
        // absent id, and a later call on that view would throw NullPointerException.
        rootView = inflater.inflate(R.layout.fragment_analytics_month, container, false);
        lineChart = rootView.findViewById(R.id.line_chart);
        ratingList = rootView.findViewById(R.id.rating_list);
        pieChart = rootView.findViewById(R.id.chart1);
        barChart = rootView.findViewById(R.id.serv_chart);
        bookingText = rootView.findViewById(R.id.book_txt);
        legendText = rootView.findViewById(R.id.leg_text);
        scrollView = rootView.findViewById(R.id.scrollView);
        credConsumText = rootView.findViewById(R.id.cred_consum);
        // Read only in setUserVisibleHint, to decide whether to send a request at all.
        connectionDetector = new ConnectionDetector(getActivity());
        leadsLayout = rootView.findViewById(R.id.lead_lay);
        emptyView = rootView.findViewById(R.id.empty_view);

        // Gson converts request and response objects, and the base URL comes from the BaseUrl
        // string resource. No data is requested here; the first request waits for
        // setUserVisibleHint.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(WholeApi.class);

        return rootView;
    }

    public void rate_view_animate() {

        // The work is posted instead of run directly, so it runs after the current message, once
        // the list has had a pass to lay out. findViewHolderForAdapterPosition gives null for any
        // position that has no bound holder, and such a position is skipped.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Only the visible range is animated. Items scrolled into view later appear
                // without the slide-in.
                int start = layoutManager.findFirstVisibleItemPosition();
                int end = layoutManager.findLastVisibleItemPosition();
                Log.i("Start: ", start + "");
                Log.i("End: ", end + "");
                for (int i = start; i <= end; i++) {
                    Log.i("Animatining: ", i + "");
                    RecyclerView.ViewHolder holder = ratingList.findViewHolderForAdapterPosition(i);
                    if (holder == null) continue;
                    View view1 = holder.itemView;
                    view1.setAlpha(0);
                    // Each item starts 150 pixels to the right of its place and fully transparent,
                    // then moves into place while fading in over 300 ms, slowing towards the end.
                    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 150, 0);
                    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1);
                    ObjectAnimator orderAnim1 = ObjectAnimator.ofPropertyValuesHolder(view1, pvhX, pvhY);

                    orderAnim1.setDuration(300);
                    // The delay grows with the adapter position, so items 0, 1 and 2 start at 0,
                    // 50 and 100 ms and appear one after another.
                    orderAnim1.setStartDelay(i * 50);
                    orderAnim1.setInterpolator(new DecelerateInterpolator());
                    orderAnim1.start();
                }
                // retro_progress made the whole list transparent before attaching the adapter, so
                // items do not flash before their animators start. Restoring it here leaves each
                // item's own alpha, already set to 0, to fade them in.
                ratingList.setAlpha(1);
            }
        }, 0);

    }

    /**
     * Fetches analytics for the shop ID saved under USER_SHOPID between two yyyy-MM-dd dates and
     * fills every section from the reply. It needs onCreateView to have run, because it uses api,
     * the views and getActivity(). Each call starts from new aggregate lists, so an earlier reply
     * never mixes with a new one.
     */
    public void retro_progress(String startDate, String endDate) {
        bookingCounts = new ArrayList<>();
        serviceTypes = new ArrayList<>();
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The dialog cannot be cancelled, so every path of the callback below dismisses it:
        // success, non-success status, a 500 or empty body, and failure. A reply that comes once
        // the fragment has left its activity is dropped, and the dialog went with the activity.
        dialog.setCancelable(false);
        dialog.show();

        AnalLongReq analyticsReq = new AnalLongReq();
        analyticsReq.setB2bShopId(PreferenceConnector.readString(getActivity(), "USER_SHOPID", ""));
        analyticsReq.setB2bStartDate(startDate);
        analyticsReq.setB2bEndDate(endDate);
        Call<AnalLongRes> modelCall = api.getAnalLong(analyticsReq);
        // ratings is the list the previous adapter still holds, so it is emptied before the reply
        // arrives.
        ratings.clear();
        bookingCounts.clear();
        serviceTypes.clear();
        modelCall.enqueue(new Callback<AnalLongRes>() {
            @Override
            public void onResponse(Call<AnalLongRes> call, retrofit2.Response<AnalLongRes> response) {
                // This check comes first because everything below touches resources, views or the
                // activity.
                if (getActivity() == null) return;
                int statCode = response.code();
                System.out.println(" Stat Code : " + statCode);
                // A 500 status or a missing body leads to the generic error toast. Any other
                // status code with a body, 4xx included, is read for its status field.
                if (statCode != 500 && response.body() != null) {
                    final String status = response.body().getStatus();
                    System.out.println(" Status : " + status);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (status.equalsIgnoreCase("success")) {
                        System.out.println(" Retrofit Response : " + response.body().toString());
                        List<AnalLongResList> lists = response.body().getResults();
                        List<AnalLongResList2> lists2 = response.body().getResults2();
                        List<AnalLongResList3> lists3 = response.body().getResults3();
                        // The booking total shown is the number of rows in the first result list,
                        // not the sum of the daily counts.
                        bookingText.setText(String.valueOf(lists.size()));
                        int max = 0;
                        // Copies the daily rows and tracks the highest count. Each count string
                        // must parse as an int.
                        for (int o = 0; o < lists3.size(); o++) {
                            bookingCounts.add(lists3.get(o));
                            System.out.println(" b2bcount " + lists3.get(o).getCOUNTB2bBookingId());
                            if (Integer.parseInt(lists3.get(o).getCOUNTB2bBookingId()) > max) {
                                max = Integer.parseInt(lists3.get(o).getCOUNTB2bBookingId());
                            }
                        }
                        // The line chart is drawn only when some day has a count above zero. An
                        // empty list or an all-zero list leaves the chart with its no-data text
                        // instead.
                        if (lists3.size() != 0 && max != 0) {
                            setWeekData(bookingCounts, startDate, endDate);
                        } else {
                            lineChart.setNoDataText(" No Bookings this week");
                        }

                        // One pass over the bookings does two jobs: it collects every rating other
                        // than "0", and it groups bookings by service type.
                        for (int j = 0; j < lists.size(); j++) {
                            if (!lists.get(j).getB2bRating().equals("0")) {
                                ratings.add(lists.get(j).getB2bRating());
                            }
                            if (serviceTypes.size() == 0) {
                                AnalyticsServTypeGS myBooksGS;
                                // The increments below count a booking whose gbBookingId is "0" in
                                // own_count and any other booking in gb_count. Both new-entry
                                // branches pick the constructor's argument order with the same
                                // test.
                                if (lists.get(j).getGbBookingId().equals("0")) {
                                    myBooksGS = new AnalyticsServTypeGS(lists.get(j).getB2bServiceType(), 0, 1);
                                } else {
                                    myBooksGS = new AnalyticsServTypeGS(lists.get(j).getB2bServiceType(), 1, 0);
                                }
                                serviceTypes.add(myBooksGS);
                            } else {
                                // Names are compared ignoring case, and an entry is added only
                                // when none matches, so no two entries match each other and found
                                // ends at 0 or 1. The first spelling seen is kept. Example: "Wash"
                                // with id "0", then "WASH" with id "7", then "Oil" give two
                                // entries, Wash with one own and one gb booking, and Oil.
                                int found = 0;
                                for (int l = 0; l < serviceTypes.size(); l++) {
                                    if (lists.get(j).getB2bServiceType().equalsIgnoreCase(serviceTypes.get(l).getService_type())) {
                                        if (lists.get(j).getGbBookingId().equals("0")) {
                                            serviceTypes.get(l).setOwn_count(serviceTypes.get(l).getOwn_count() + 1);
                                        } else {
                                            serviceTypes.get(l).setGb_count(serviceTypes.get(l).getGb_count() + 1);
                                        }
                                        found = found + 1;
                                    }
                                }
                                if (found == 0) {
                                    AnalyticsServTypeGS myBooksGS;
                                    System.out.println("lists list 121w : " + found);
                                    if (lists.get(j).getGbBookingId().equals("0")) {
                                        myBooksGS = new AnalyticsServTypeGS(lists.get(j).getB2bServiceType(), 0, 1);
                                    } else {
                                        myBooksGS = new AnalyticsServTypeGS(lists.get(j).getB2bServiceType(), 1, 0);
                                    }
                                    serviceTypes.add(myBooksGS);
                                }
                            }
                        }


                        //Setting Adapter here
                        ratingAdapter = new HorizontalAdapter(getActivity(), ratings);
                        // Horizontal with reverse layout, so position 0 is laid out at the far
                        // end, on the right in a left-to-right layout.
                        layoutManager = new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false);
                        layoutManager.setReverseLayout(true);
                        // With no ratings, the list is hidden and the empty view is shown in its
                        // place.
                        if (ratings.size() != 0) {
                            ratingList.setLayoutManager(layoutManager);
                            ratingList.setAlpha(0);
                            ratingList.setAdapter(ratingAdapter);
                            // Any exception while queueing the animation is only printed, so the
                            // leads and bar sections below still fill.
                            try {
                                rate_view_animate();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ratingList.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        int accepted = 0;
                        int denied = 0;
                        int nonAction = 0;
                        int creditSpent = 0;
                        //Calculating list 2 sizes of accepted rejected and others
                        for (int l = 0; l < lists2.size(); l++) {
                            // Each lead lands in exactly one bucket. An accept flag of "1" wins
                            // even if the deny flag is also "1"; a deny flag of "1" comes next;
                            // anything else counts as no action.
                            if (lists2.get(l).getB2bAcptFlag().equals("1")) {
                                accepted = accepted + 1;
                            } else {
                                if (lists2.get(l).getB2bDenyFlag().equals("1")) {
                                    denied = denied + 1;
                                } else {
                                    nonAction = nonAction + 1;
                                }
                            }
                            // Each amount is divided by 100 with integer division before it is
                            // added, so fractions drop per lead: amounts of 150 and 150 give 1 + 1
                            // = 2, not 3. Each amount must parse as an int.
                            creditSpent = creditSpent + (Integer.parseInt(lists2.get(l).getB2bCreditAmt())) / 100;
                        }
                        credConsumText.setText(String.valueOf(creditSpent));

                        for (int m = 0; m < serviceTypes.size(); m++) {
                            System.out.println("Serv List : " + serviceTypes.size() + " " + serviceTypes.get(m).getService_type() + " GB Count : " + serviceTypes.get(m).getGb_count() + " Own COunt : " + serviceTypes.get(m).getOwn_count());
                        }
                        // serviceTypes is non-empty exactly when lists is, since each booking
                        // either updates an entry or adds one. This test therefore also keeps
                        // setBarData from running on an empty list.
                        if (lists.size() != 0) {
                            setBarData(serviceTypes);
                        } else {
                            barChart.setNoDataText(" No bookings this week");
                            barChart.setNoDataTextColor(getResources().getColor(R.color.colorPrimary));
                            barChart.invalidate();
                        }

                        System.out.println(" Lists size 1 :" + lists.size() + " L2 : " + lists2.size() + " L3 : " + lists3.size());

                        // The pie is drawn only when there is at least one lead; otherwise the
                        // whole leads section is hidden.
                        if (lists2.size() > 0) {
                            setLeadsData(accepted, denied, nonAction);
                        } else {
                            leadsLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // The reply parsed but its status was not "success", so nothing on screen
                        // changes apart from the toast.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (getActivity() != null) Toast.makeText(getActivity(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A 500 status or an empty body. The dialog is still dismissed, and the
                    // sections keep what they showed before.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AnalLongRes> call, Throwable t) {
                // Network or conversion failure. The dialog is dismissed and a toast shown; no
                // view is changed.
                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println(" failed : " + t.toString());
                if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Draws one stacked bar per service type, with x = i for serviceTypes[i], the gb_count segment
     * first in the stack and own_count second. The shared settings after the if/else apply on
     * every call.
     */
    public void setBarData(ArrayList<AnalyticsServTypeGS> serviceTypes) {

        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        int maxGB = 0, maxOwn = 0;
        if (serviceTypes.size() > 0) {
            maxOwn = serviceTypes.get(0).getOwn_count();
            maxGB = serviceTypes.get(0).getGb_count();
        }
        for (int i = 0; i < serviceTypes.size(); i++) {
            valueSet1.add(new BarEntry(i, new float[]{serviceTypes.get(i).getGb_count(), serviceTypes.get(i).getOwn_count()}));
            if (serviceTypes.get(i).getOwn_count() > maxOwn
                    ) {
                maxOwn = serviceTypes.get(i).getOwn_count();
            }
            if (serviceTypes.get(i).getGb_count() > maxGB
                    ) {
                maxGB = serviceTypes.get(i).getGb_count();
            }
        }


        // When the chart already holds a data set, only its values are swapped and the chart is
        // told to recompute. Colours, axis labels and legend text keep what the first build set.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(valueSet1);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet barDataSet1 = new BarDataSet(valueSet1, "");
            barDataSet1.setDrawIcons(false);
            // Two colours pair in order with the two stacked values of each bar.
            barDataSet1.setColors(getColors1());
            barDataSet1.setStackLabels(new String[]{"Gobumpr Bookings", "Onsite Bookings"});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);

            BarData data = new BarData(dataSets);
            data.setValueFormatter(new MyValueFormatter());
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(5f);
            // A bar width of 0.4 on x positions 1 apart leaves a gap of 0.6 between neighbouring
            // bars.
            data.setBarWidth(0.4f);

            //Different configuration of chart
            barChart.setData(data);
            barChart.setDrawValueAboveBar(true);
            final AxisBase xAxis = barChart.getXAxis();
            // Asks for one axis label per service type, so each bar can carry its short name.
            xAxis.setLabelCount(serviceTypes.size());
            xAxis.setDrawLabels(true);


            //Prepare Values for X Axis
            String firstLetter = null, shortName = null;
            String legend = "";
            ArrayList<String> shortNames = new ArrayList<>();
            for (int k = 0; k < serviceTypes.size(); k++) {
                String serviceName = serviceTypes.get(k).getService_type();
                if (serviceName.length() > 0) {
                    // The x-axis label is the first letter of the name plus the letter right after
                    // the first space, so "Car Wash" becomes "CW". A name with no letter after a
                    // space gives its first two letters, so "Wash" becomes "Wa". The full name is
                    // written to the legend text so the abbreviations can be read.
                    firstLetter = serviceName.substring(0, 1);
                    int firstSpaceIndex = serviceName.indexOf(" ");
                    if (firstSpaceIndex > 0 && firstSpaceIndex < serviceName.length() - 1) {
                        String secondLetter = serviceName.substring(firstSpaceIndex + 1, firstSpaceIndex + 2);
                        System.out.println(" f2 " + secondLetter);
                        shortName = firstLetter.concat(secondLetter);
                    } else {
                        shortName = serviceName.substring(0, Math.min(2, serviceName.length()));
                    }
                } else {
                    firstLetter = "";
                }
                System.out.println(" f1 " + firstLetter);

                System.out.println(" f2f2 " + shortName);
                shortNames.add(shortName);
                // Each type adds one line "short : full" to the legend text, for example "CW : Car
                // Wash" followed by a newline.
                legend = legend + shortName + " : " + serviceName + "\n";
            }
            legendText.setText(legend);

            XAxis xAxis1 = barChart.getXAxis();
            xAxis1.setTextSize(5f);
            xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis1.setValueFormatter(new IndexAxisValueFormatter(shortNames));

            // No grid
            barChart.setDrawGridBackground(false);

        }

        //bardata listeners
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Stacked entries have non-null getYVals, so the log shows the tapped segment's
                // value picked by stack index. Full-bar highlight is turned off below, so that
                // index names a single segment.
                BarEntry entry = (BarEntry) e;
                if (entry.getYVals() != null)
                    Log.i("VAL SELECTED",
                            "Value: " + entry.getYVals()[h.getStackIndex()]);
                else
                    Log.i("VAL SELECTED", "Value: " + entry.getY());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        barChart.getDescription().setEnabled(false);

        // if more than 40 entries are displayed in the chart, no values will be
        // drawn
        barChart.setMaxVisibleValueCount(40);

        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDrawGridBackground(false);

        barChart.setDrawBarShadow(false);

        barChart.setHighlightFullBarEnabled(false);

        // Pads the x range by half a bar at each end, so the first and last bars are not cut in
        // half.
        barChart.setFitBars(true);
        barChart.animateX(1400);
        barChart.animateY(1400);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        // The left axis is hidden, but its minimum is pinned at 0 so every stack starts at the
        // baseline; the values are drawn above the bars instead.
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setAxisMinimum(0f);

        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(6f);

        barChart.invalidate();


    }

    /**
     * Draws the leads pie from the three counts and puts their sum in the centre. For example, 5
     * accepted, 0 rejected and 3 pending give two slices, coloured MY_COLORS[0] and MY_COLORS[2],
     * with "8" over "Leads". AnalyticsDailyFragment.MY_COLORS must hold at least three colours,
     * because the slice loop and the legend read indexes 0 to 2.
     */
    public void setLeadsData(int leadsaccepted, int leadsrejected, int pending) {
        pieChart.getDescription().setEnabled(false);

        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>();
        ArrayList<Integer> sliceColors = new ArrayList<Integer>();
        int[] piecewiseValues = new int[]{leadsaccepted, leadsrejected, pending};
        for (int i = 0; i < piecewiseValues.length; i++) {

            // A zero count gets no slice. The custom legend still lists all three categories, so
            // each slice takes its category's legend colour.
            if (piecewiseValues[i] != 0) {
                yVals1.add(new PieEntry(piecewiseValues[i], i));
                sliceColors.add(AnalyticsDailyFragment.MY_COLORS[i]);
            }
        }

        ArrayList<String> xVals = new ArrayList<String>();


        PieDataSet dataSet = new PieDataSet(yVals1, "asas");
        dataSet.setSelectionShift(5f);
        dataSet.setSliceSpace(1f);

        // The full colour list feeds only the custom legend, so legend colours stay tied to their
        // categories whatever slices are present.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : AnalyticsDailyFragment.MY_COLORS)
            colors.add(c);

        dataSet.setColors(sliceColors);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

        PieData data = new PieData(dataSet);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
        data.setValueFormatter(new MyValueFormatter());
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        pieChart.setHighlightPerTapEnabled(false);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.TRANSPARENT);

        pieChart.setHoleRadius(50f);
        pieChart.setTransparentCircleRadius(0f);

        // Clears any highlight left over from a previous data set.
        pieChart.highlightValues(null);

        pieChart.invalidate();
        pieChart.animateXY(1400, 1400);
        pieChart.setCenterText(generateCenterSpannableText(String.valueOf(leadsaccepted + pending + leadsrejected) + "\nLeads"));
        pieChart.setDrawCenterText(true);


        pieChart.setHighlightPerTapEnabled(true);
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 5}, 0);
        ArrayList<LegendEntry> entries = new ArrayList<LegendEntry>();
        entries.add(new LegendEntry("Accepted",
                Legend.LegendForm.SQUARE, 6f, 6f, dashPathEffect, colors.get(0)));
        entries.add(new LegendEntry("Rejected",
                Legend.LegendForm.SQUARE, 6f, 6f, dashPathEffect, colors.get(1)));
        entries.add(new LegendEntry("No Action",
                Legend.LegendForm.SQUARE, 6f, 6f, dashPathEffect, colors.get(2)));

        Legend l = pieChart.getLegend();
        l.setEnabled(true);
        l.setTextSize(6f);
        // A custom legend replaces the one built from the data set, so all three categories appear
        // even when one has no slice.
        l.setCustom(entries);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setXEntrySpace(8f);
        l.setYEntrySpace(8f);
        l.setDrawInside(false);

    }

    /**
     * A pager calls this as the page is shown or hidden. Data loads only when the fragment already
     * has its view on screen. A call before that does nothing and leaves the flag unset, so a
     * later call can still load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        if (this.isVisible()) {
            // we check that the fragment is becoming visible
            if (isVisibleToUser && !_hasLoadedOnce) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
                String times = timeFormat.format(calendar.getTime());
                System.out.println(" Today " + times);
                // The range runs from 30 days before today to today, both formatted as yyyy-MM-dd,
                // which retro_progress sends and setWeekData parses.
                calendar.add(Calendar.DAY_OF_YEAR, -30);
                String oneweekPrevDate = timeFormat.format(calendar.getTime());
                System.out.println(" last week " + oneweekPrevDate);
                if (connectionDetector.isConnectingToInternet()) {
                    try {
                        retro_progress(oneweekPrevDate, times);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                }
                // Set after either branch, so a page first shown while offline does not request
                // again when it is shown later.
                _hasLoadedOnce = true;
            }
        }
    }
}
