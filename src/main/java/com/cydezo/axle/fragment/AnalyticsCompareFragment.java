/*
 * Loads booking-comparison figures for the user's shop once, the first time the fragment is
 * visible, and draws them as two charts. onCreateView builds the Retrofit service and finds both
 * charts, so it must run before any load. setUserVisibleHint starts retro_progress, which posts
 * the shop id and shows a blocking dialog until the reply arrives. A successful reply is split
 * into three integer lists. Two of them feed setWeekComp, a two-line chart of last week against
 * this week; the third feeds setBarData, a monthly bar chart whose bars are labelled with month
 * names ending at the current month.
 */
package com.cydezo.axle.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.cydezo.axle.R;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalyticsCompareList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalyticsCompareList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalyticsCompareList3;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalyticsCompareRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.MyAxisValueFormatter;
import com.cydezo.axle.support.MyValueFormatter;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AnalyticsCompareFragment extends Fragment {

    LineChart lineChart;
    View rootView;

    /**
     * Three pastel colors; setWeekComp uses only the first two, one per week line.
     */
    private int[] mColors = new int[]{ColorTemplate.PASTEL_COLORS[0], ColorTemplate.PASTEL_COLORS[1],
            ColorTemplate.PASTEL_COLORS[2]};

    BarChart barChart;
    /**
     * Set after the first visible-and-attached call to setUserVisibleHint, whether or not the
     * network was reachable, so the charts are requested at most once per fragment instance.
     */
    private boolean _hasLoadedOnce = false;

    ConnectionDetector connectionDetector;
    /**
     * Created in onCreateView from the BaseUrl string resource, so retro_progress relies on the
     * view having been created first.
     */
    WholeApi apiService;

    public AnalyticsCompareFragment() {
    }

    /**
     * Returns the first five pastel template colors in order; BarDataSet cycles colors by entry
     * index, so bar i gets color i % 5 and a sixth month repeats the first color.
     */
    private int[] getColors1() {
        int stacksize = 5;
        int getColorAt;
        // have as many colors as stack-values per entry
        int[] colors = new int[stacksize];
        for (int i = 0; i < colors.length; i++) {
            getColorAt = i;
            colors[i] = ColorTemplate.PASTEL_COLORS[getColorAt];
        }
        return colors;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_analytics_compare, container, false);
        lineChart = rootView.findViewById(R.id.chart1);
        barChart = rootView.findViewById(R.id.chart2);


        connectionDetector = new ConnectionDetector(getActivity());
        // Gson converts the JSON reply into AnalyticsCompareRes and its three result lists.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create()).build();

        apiService = retrofit.create(WholeApi.class);


        return rootView;
    }

    public void retro_progress() {

        System.out.println(" here here");

        final Dialog progressdialog = new Dialog(getActivity());
        progressdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressdialog.setContentView(R.layout.custom_dialog);
        progressdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The dialog cannot be cancelled by the user, so every response and failure path below has
        // to dismiss it. A reply that comes once the fragment has left its activity is dropped,
        // and the dialog went with the activity.
        progressdialog.setCancelable(false);

        progressdialog.show();

        BookingProgRequest request = new BookingProgRequest();
        // The shop id comes from shared preferences under USER_SHOPID, with an empty string sent
        // when it was never stored.
        request.setB2bShopId(PreferenceConnector.readString(getActivity(), "USER_SHOPID", ""));
        System.out.println(" Shop Id " + request.toString());


        Call<AnalyticsCompareRes> call = apiService.getAnalComp(request);
        call.enqueue(new Callback<AnalyticsCompareRes>() {
            @Override
            public void onResponse(Call<AnalyticsCompareRes> call, Response<AnalyticsCompareRes> response) {
                if (getActivity() == null) return;

                final int statusCode = response.code();
                System.out.println(" Stat Code : " + statusCode);
                // Code 500, or any response without a body, takes the error branch; every other
                // response goes on to read the body and its status.
                if (statusCode != 500 && response.body() != null) {

                    String statusRes = response.body().getStatus();
                    System.out.println(" Status : " + statusRes);
                    if (progressdialog.isShowing()) {
                        progressdialog.dismiss();
                    }
                    // The status is compared ignoring case, so "Success" or "SUCCESS" also count;
                    // any other status only shows a toast and leaves the charts empty.
                    if (statusRes.equalsIgnoreCase("success")) {
                        System.out.println(" Retrofit Response : " + response.body().toString());

                        ArrayList<Integer> currentList = new ArrayList<Integer>();
                        ArrayList<Integer> beforeList = new ArrayList<Integer>();
                        ArrayList<Integer> lastYearList = new ArrayList<Integer>();

                        List<AnalyticsCompareList> res1 = response.body().getResults();
                        List<AnalyticsCompareList2> res2 = response.body().getResults2();
                        List<AnalyticsCompareList3> res3 = response.body().getResults3();

                        // res1 and res2 are read at the same index, so res2 must have at least as
                        // many entries as res1; each totalcount is turned into an Integer with
                        // Integer.valueOf.
                        for (int i = 0; i < res1.size(); i++) {

                            currentList.add(Integer.valueOf(res1.get(i).getTotalcount()));
                            beforeList.add(Integer.valueOf(res2.get(i).getTotalcount()));

                            System.out.println("list 1 " + currentList.get(i) + " list2 " + beforeList.get(i));

                        }

                        // The third list is read on its own and may differ in length from the
                        // first two; its length decides how many bars and month labels appear.
                        for (int i = 0; i < res3.size(); i++) {

                            lastYearList.add(Integer.valueOf(res3.get(i).getTotalcount()));

                            System.out.println("list 2 " + lastYearList.get(i));

                        }

                        // beforeList is passed first, so it becomes the "Last Week" line, and
                        // currentList becomes "This Week".
                        setWeekComp(beforeList, currentList);
                        setBarData(lastYearList);


                    } else {
                        // The dialog was already dismissed above for any reply with a body, so the
                        // isShowing check makes this second dismiss do nothing.
                        if (progressdialog.isShowing()) {
                            progressdialog.dismiss();
                        }
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (progressdialog.isShowing()) {
                        progressdialog.dismiss();
                    }
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<AnalyticsCompareRes> call, Throwable t) {
                if (getActivity() == null) return;

                t.printStackTrace();
                if (progressdialog.isShowing()) {
                    progressdialog.dismiss();
                }
                System.out.println(" failed : " + t.toString());
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Something isn't right", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Plots one bar per value at x = i. Styling, the "Monthly Bookings" label and the month names
     * are set only when the chart has no data yet. Later calls only swap the values, so the month
     * labels keep the length and end month of the first call.
     */
    public void setBarData(ArrayList<Integer> list) {
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        int maxVal = 0;
        if (list.size() > 0) {
            maxVal = list.get(0);
        }
        for (int i = 0; i < list.size(); i++) {
            float val = list.get(i);
            values.add(new BarEntry(i, (int) val));

            if (list.get(i) > maxVal) maxVal = list.get(i);

        }


        BarDataSet set1;

        // Reusing the existing data set and notifying both the data and the chart lets the chart
        // recompute its ranges without rebuilding colors or the axis formatter.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, "Monthly Bookings");
            set1.setDrawIcons(false);
            set1.setColors(getColors1());

            List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();


            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueFormatter(new MyValueFormatter());
            data.setValueTextColor(Color.BLACK);
            // Bar width is in x-axis units, so each bar takes 0.4 of the one-unit slot between
            // adjacent indices.
            data.setBarWidth(0.4f);


            barChart.setData(data);
            barChart.setDrawValueAboveBar(true);

            XAxis xAxis2 = barChart.getXAxis();
            int x = list.size();

            // One label per bar, so that each index gets its month name from the formatter below.
            xAxis2.setLabelCount(x);
            xAxis2.setDrawLabels(true);



            // one label per month, ending with the current month
            Calendar cal = Calendar.getInstance();
            String monthName;
            ArrayList<String> listmonths = new ArrayList<>();
            String display;
            int month_date_day;
            String month_date_year;
            int size = list.size();
            // Moving back by the list size and then forward one month per step makes the last
            // label the current month. For example, with three values in June, the calendar goes
            // back to March and the labels are April, May and June, each with its own year.
            cal.add(Calendar.MONTH, -size);
            for (int i = list.size(); i > 0; i--) {
                cal.add(Calendar.MONTH, 1);
                // Calendar.MONTH is zero-based, so one is added before CommonUtils.getMonth turns
                // it into a name.
                month_date_day = cal.get(Calendar.MONTH) + 1;
                month_date_year = String.valueOf(cal.get(Calendar.YEAR));

                monthName = CommonUtils.getMonth(month_date_day);
                display = monthName + " " + month_date_year;

                System.out.println(" Month Month " + display);
                listmonths.add(display);
            }


            XAxis mxAxis = barChart.getXAxis();
            mxAxis.setTextSize(5f);
            mxAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            mxAxis.setValueFormatter(new IndexAxisValueFormatter(listmonths));
            barChart.setDrawGridBackground(false);
        }

        // Only logs the tapped value. Entries here are built with a single y value, so getYVals is
        // null and the plain getY branch is taken; the stacked branch would index by the
        // highlight's stack index.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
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
        // Value text over bars is drawn only while fewer than about 40 entries are visible.
        barChart.setMaxVisibleValueCount(40);

        barChart.setPinchZoom(false);

        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);

        barChart.setHighlightFullBarEnabled(false);

        // Pads the x range by half a bar width on each side so the first and last bars are not
        // clipped.
        barChart.setFitBars(true);
        barChart.animateX(1400);
        barChart.animateY(1400);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setEnabled(false);
        // The left axis is hidden but its minimum still fixes the bar scale at zero, so bars are
        // not scaled from the smallest value.
        leftAxis.setAxisMinimum(0f);

        Legend legend = barChart.getLegend();

        legend.setEnabled(false);


        barChart.invalidate();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // load the data only the first time the fragment becomes visible
        if (this.isVisible() && isVisibleToUser && !_hasLoadedOnce) {
            if (connectionDetector.isConnectingToInternet()) {
                try {
                    // Exceptions thrown while building or sending the request are caught and
                    // printed, and _hasLoadedOnce is still set, so there is no retry.
                    retro_progress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
            }
            // Set even when offline, so after the no-connection toast the data is not fetched
            // again on later visibility changes.
            _hasLoadedOnce = true;
        }
    }

    /**
     * list is drawn as "Last Week" and list1 as "This Week". Both are read at indices 0 to 6, so
     * each must hold at least seven values, and anything past the seventh is ignored.
     */
    public void setWeekComp(ArrayList<Integer> list, ArrayList<Integer> list1) {


        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        lineChart.setDrawGridBackground(false);

        lineChart.getDescription().setEnabled(false);


        lineChart.setDrawBorders(false);
        lineChart.getAxisLeft().setEnabled(true);

        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.getXAxis().setDrawGridLines(true);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getAxisRight().setEnabled(false);

        lineChart.setTouchEnabled(true);


        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);


        Legend legend = lineChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        String day;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        format = new SimpleDateFormat("dd-MMM-yyyy");

        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");

        ArrayList<String> list2 = new ArrayList<>();

        // day names, starting today and going back one day per entry
        for (int i = 0; i < list.size(); i++) {
            // The first label is today's weekday, and each later entry steps back one day. With
            // seven entries on a Wednesday, the labels run Wednesday, Tuesday, Monday, Sunday,
            // Saturday, Friday, Thursday from x = 0 to x = 6.
            if (i == 0) {
                day = sdf.format(cal.getTime());

                System.out.println(" Day time " + day);

                list2.add(day);
            } else {
                cal.add(Calendar.DATE, -1);

                day = sdf.format(cal.getTime());

                System.out.println(" Day time " + day);

                list2.add(day);
            }
        }

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(5f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(list2));


        YAxis leftAxis = lineChart.getAxisLeft();
        // Left-axis numbers go through MyAxisValueFormatter, while point labels use
        // MyValueFormatter, which is set on the data below.
        leftAxis.setValueFormatter(new MyAxisValueFormatter());

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        ArrayList<Entry> entries = new ArrayList<>();

        ArrayList<Entry> entry1 = new ArrayList<>();


        // Exactly seven points per line, one for each weekday label; the x value is the index into
        // list2 that IndexAxisValueFormatter uses.
        for (int i = 0; i < 7; i++) {
            entries.add(new Entry(i, list.get(i)));
        }

        for (int i = 0; i < 7; i++) {
            entry1.add(new Entry(i, list1.get(i)));

        }

        LineDataSet set = new LineDataSet(entries, "Last Week");

        LineDataSet set1 = new LineDataSet(entry1, "This Week");


        set.setLineWidth(2.5f);
        set.setCircleRadius(4f);


        set1.setLineWidth(2.5f);
        set1.setCircleRadius(4f);


        // Fixed colors keep the two weeks distinct: the first pastel color for last week and the
        // second for this week, on both the line and its circles.
        int color = mColors[0];

        int color1 = mColors[1];

        set.setColor(color);
        set.setCircleColor(color);

        set1.setColor(color1);
        set1.setCircleColor(color1);

        dataSets.add(set);
        dataSets.add(set1);


        LineData data = new LineData(dataSets);

        data.setValueFormatter(new MyValueFormatter());


        // Each call replaces the whole line data, unlike setBarData, so a repeated call redraws
        // both lines and their weekday labels from the new lists.
        lineChart.setData(data);
        lineChart.animateXY(1400, 1400);
        lineChart.invalidate();
    }


}
