/*
 * Loads today's analytics for the shop id stored in preferences and draws them in three charts: a
 * pie of bookings by stage, a stacked bar of bookings per service type, and a donut of leads with
 * a summed credit figure. onCreateView binds the chart views and builds the Retrofit client, then
 * calls retro_progress only when a connection is detected. retro_progress shows a blocking dialog
 * and sends the request. Its callback tallies the reply into stage counts, per-type counts and
 * lead counts, then hands them to setStatData, setBarData and setLeadsData. Those three methods
 * write into the chart fields bound in onCreateView, so the views must be bound before the request
 * is sent.
 */
package com.cydezo.axle.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.cydezo.axle.R;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalyticsDailyList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalyticsDailyList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalyticsDailyRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.AnalyticsServTypeGS;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.MyValueFormatter;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AnalyticsDailyFragment extends Fragment {


    PieChart bookChart, leadsChart;
    BarChart servChart;
    View rootView;
    ScrollView scrollView;
    TextView credConText;

    TextView bookText;

    WholeApi api;
    LinearLayout leadLayout;

    private int[] book_y = new int[]{5, 2, 3, 2, 3};
    /**
     * Stage labels indexed like the six stage counters built in retro_progress: 0 Inspected, 1 At
     * Garage, 2 In Progress, 3 Ready, 4 Delivered, 5 Queued; setStatData looks labels up by that
     * stage index.
     */
    private String[] book_x = new String[]{"Inspected", "At Garage", "In Progress", "Ready", "Delivered", "Queued"};
    private String[] leads_x = new String[]{"Accepted", "Rejected"};
    ConnectionDetector connectionDetector;

    /**
     * Styles the text around its first newline: the part before it is 1.7x size, bold and in the
     * primary colour, and the rest is 0.8x, normal and black. Callers must pass text that contains
     * "\n". For "6\nLeads", indexOperator is 1, so "6" gets the large style and "\nLeads" gets the
     * small style.
     */
    private SpannableString generateCenterSpannableText(String s1) {

        SpannableString s = new SpannableString(s1);

        int indexOperator = s1.indexOf("\n");

        s.setSpan(new RelativeSizeSpan(1.7f), 0, indexOperator, 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOperator, 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, indexOperator, 0);

        s.setSpan(new RelativeSizeSpan(.8f), indexOperator, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), indexOperator, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), indexOperator, s.length(), 0);

        return s;
    }
    /**
     * Six colours indexed by category. setStatData takes MY_COLORS[stage] for each booking stage,
     * and setLeadsData uses entries 0 to 2 for accepted, rejected and no-action leads, so a
     * category keeps the same colour whichever slices are present.
     */
    public static final int[] MY_COLORS = {
            Color.rgb(84, 124, 101), Color.rgb(64, 64, 64),Color.rgb(153, 19, 0),
            Color.rgb(38, 40, 53),Color.rgb (215, 60, 55), Color.rgb (115, 70, 35)
    };

    /**
     * Returns the first three entries of the library's pastel palette.
     */
    private int[] getColors() {

        int[] colors = new int[3];

        for (int i = 0; i < 3; i++) {
            colors[i] = ColorTemplate.PASTEL_COLORS[i];
        }

        return colors;
    }

    /**
     * Returns the first two pastel colours, one for each segment of the stacked bars that
     * setBarData draws.
     */
    private int[] getColors1() {

        int[] colors = new int[2];

        for (int i = 0; i < colors.length; i++) {
            colors[i] = ColorTemplate.PASTEL_COLORS[i];
        }

        return colors;
    }

    public AnalyticsDailyFragment() {
        // Required empty public constructor
    }



    /**
     * Inflates the layout and binds every chart and text view before any request starts, because
     * the response callback writes into these fields. When offline, only a toast is shown and the
     * charts stay empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_analytics_daily, container, false);
        scrollView = rootView.findViewById(R.id.scrollView);

        bookText = rootView.findViewById(R.id.book_txt);
        bookChart = rootView.findViewById(R.id.book_chart);
        leadsChart = rootView.findViewById(R.id.chart1);
        credConText = rootView.findViewById(R.id.cred_con);
        servChart = rootView.findViewById(R.id.serv_chart);
        leadLayout = rootView.findViewById(R.id.lead_lay);

        System.out.println(" here1212");

        connectionDetector = new ConnectionDetector(getActivity());

        // A fresh Retrofit client is built each time the view is created. It uses the BaseUrl
        // string resource and Gson to turn JSON replies into AnalyticsDailyRes.
        api = new Retrofit.Builder()
                .baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WholeApi.class);

        if (connectionDetector.isConnectingToInternet()) {

            try {
                retro_progress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }


    /**
     * Shows a non-cancelable dialog with a transparent background, then sends the request
     * asynchronously. The dialog can only be closed by the callback, which tallies the result and
     * fills the charts.
     */
    public void retro_progress() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        BookingProgRequest bookingProgRequest = new BookingProgRequest();
        // An empty shop id is sent when no USER_SHOPID has been stored.
        bookingProgRequest.setB2bShopId(PreferenceConnector.readString(getActivity(), "USER_SHOPID", ""));

        System.out.println(getActivity() + " Request : " + bookingProgRequest.toString());

        api.getAnalDaily(bookingProgRequest).enqueue(new Callback<AnalyticsDailyRes>() {

            @Override
            public void onResponse(Call<AnalyticsDailyRes> response, Response<AnalyticsDailyRes> res_approverej) {
                if (getActivity() == null) return;

                // The non-cancelable dialog is dismissed in every callback path, because the user
                // cannot close it otherwise. A reply that comes once the fragment has left its
                // activity is dropped above, and the dialog went with the activity.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                int stat_code = res_approverej.code();
                System.out.println(getActivity() + " Stat Code : " + stat_code);

                // Status 500, or any response without a body, goes to the error branch.
                if (stat_code != 500 && res_approverej.body() != null) {

                    // The status string is compared case-insensitively to "success". Any other
                    // value leaves the charts untouched and shows a "Can't fetch Details" toast.
                    String status_resp = res_approverej.body().getStatus();
                    System.out.println(getActivity() + " Status : " + status_resp);

                    if (status_resp.equalsIgnoreCase("success")) {

                        List <AnalyticsDailyList> sList = new ArrayList <AnalyticsDailyList>();
                        List <AnalyticsDailyList2> leadsList = new ArrayList <AnalyticsDailyList2>();

                        // The empty lists created just above are replaced by the lists from the
                        // response body.
                        sList = res_approverej.body().getResults();
                        leadsList = res_approverej.body().getResults2();

                        // Animates the booking total from 0 up to the number of bookings returned.
                        CommonUtils.animateTextView(0, sList.size(), bookText);

                        // One counter per stage, in the order of book_x.
                        int [] statInts = new int[6];
                        // One entry per distinct service type, compared case-insensitively, each
                        // holding separate counts for the two booking kinds.
                        ArrayList<AnalyticsServTypeGS> servList = new ArrayList<>();


                        if (sList.size()==0){

                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }

                        }


                        // For example, a booking whose check-in and at-garage flags are "1" and
                        // whose later flags are "0" lands in slot 1, At Garage.
                        for (int i=0; i<sList.size(); i++) {

                            // Each booking counts only under its furthest reached stage
                            if (sList.get(i).getB2bVehicleDelivered().equals("1")) {

                                statInts[4]++;

                            } else if (sList.get(i).getB2bVehicleReady().equals("1")) {

                                statInts[3]++;

                            } else if (sList.get(i).getB2bServiceUnderProgress().equals("1")) {

                                statInts[2]++;

                            } else if (sList.get(i).getB2bVehicleAtGarage().equals("1")) {

                                statInts[1]++;

                            } else if (sList.get(i).getB2bCheckInReport().equals("1")) {

                                statInts[0]++;

                            } else if (sList.get(i).getB2bCheckInReport().equals("0")&&
                                    sList.get(i).getB2bVehicleAtGarage().equals("0")&&
                                    sList.get(i).getB2bServiceUnderProgress().equals("0")&&
                                    sList.get(i).getB2bVehicleReady().equals("0")&&
                                    sList.get(i).getB2bVehicleDelivered().equals("0")) {

                                // Queued is counted only when all five flags equal "0". A booking
                                // with any flag that is neither "1" nor "0" is counted in no slot,
                                // so the six slots can add up to less than sList.size().
                                statInts[5]++;

                            }

                            // The first booking starts the list with a new entry for its service
                            // type and a count of one for this booking.
                            if (servList.size()==0){

                                if (sList.get(i).getGbBookingId().equals("0")) {

                                    servList.add(new AnalyticsServTypeGS(sList.get(i).getB2bServiceType(), 0, 1));


                                } else {

                                    servList.add(new AnalyticsServTypeGS(sList.get(i).getB2bServiceType(), 1, 0));

                                }

                          } else {


                                System.out.println("lists list111");
                                // Counts the existing entries whose type matches this booking's
                                // type.
                                int count = 0;

                            for (int j = 0; j < servList.size(); j++) {

                                if (sList.get(i).getB2bServiceType().equalsIgnoreCase(servList.get(j).getService_type())) {

                                    System.out.println("lists list222");

                                    // A GB booking id of "0" is tallied in own_count, and any
                                    // other id in gb_count.
                                    if (sList.get(i).getGbBookingId().equals("0")) {

                                        servList.get(j).setOwn_count(servList.get(j).getOwn_count() + 1);

                                    } else {

                                        servList.get(j).setGb_count(servList.get(j).getGb_count() + 1);
                                    }

                                    count++;
                                }

                            }

                                // No entry matched, so the service type is appended. For the types
                                // "Wash", "wash" and "Oil", the list ends with two entries: "Wash"
                                // with two bookings, keeping the first spelling, and "Oil" with
                                // one.
                                if (count==0) {


                                    System.out.println("lists list 121w : " + count);

                                    if (sList.get(i).getGbBookingId().equals("0")) {

                                        servList.add(new AnalyticsServTypeGS(sList.get(i).getB2bServiceType(), 0, 1));

                                    } else {

                                        servList.add(new AnalyticsServTypeGS(sList.get(i).getB2bServiceType(), 1, 0));

                                    }
                                }

                        }

                        }

                        for (int j=0; j<statInts.length; j++){

                            System.out.println(" Stat ints : "+statInts[j]);

                        }

                        for (int j=0; j<servList.size(); j++){

                            System.out.println("Serv List : "+servList.size()+" "+servList.get(j).getService_type()+" GB Count : "+servList.get(j).getGb_count()+" Own COunt : "+servList.get(j).getOwn_count());


                        }

                        // Charts are drawn only when bookings exist. Otherwise both charts get a
                        // no-data message, and invalidate redraws them with it.
                        if (sList.size()!=0) {
                            setStatData(statInts);
                            setBarData(servList);
                        } else {

                            bookChart.setNoDataText("No Bookings Received Today");
                            bookChart.setNoDataTextColor(getResources().getColor(R.color.colorPrimary));
                            bookChart.invalidate();
                            servChart.setNoDataText("No Bookings Received Today");
                            servChart.setNoDataTextColor(getResources().getColor(R.color.colorPrimary));
                            servChart.invalidate();

                        }

                        // With no leads, the whole leads section is hidden, so setLeadsData is not
                        // called.
                        if (leadsList.size()==0){

                            leadLayout.setVisibility(View.GONE);

                        } else {

                            // Three lead counters: accepted, rejected, and neither. The accept
                            // flag is tested first, so a lead with both flags "1" counts as
                            // accepted.
                            int[] leadsInts = new int[3];
                            int credConInt = 0;

                            for (int k = 0; k < leadsList.size(); k++) {

                                if (leadsList.get(k).getB2bAcptFlag().equals("1")) {

                                    leadsInts[0]++;

                                } else if (leadsList.get(k).getB2bDenyFlag().equals("1")) {

                                    leadsInts[1]++;

                                } else {
                                    leadsInts[2]++;
                                }

                                // Credit amounts are summed in units of 100
                                credConInt = credConInt + Integer.parseInt(leadsList.get(k).getB2bCreditAmt())/100;

                            }

                            // The total is the sum of each lead's truncated quotient. For amounts
                            // 250 and 199 it shows 2 + 1 = 3, not 4. parseInt needs each amount to
                            // be a plain integer string.
                            credConText.setText(String.valueOf(credConInt));

                            System.out.println(" Leads ints : "+leadsInts[0]+" "+leadsInts[1]+" "+leadsInts[2]);

                            // Counts are passed in the order accepted, rejected, other.
                            setLeadsData(leadsInts[0], leadsInts[1], leadsInts[2]);
                        }


                    } else {

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                         if (getActivity() != null) Toast.makeText(getActivity(), "Can't fetch Details", Toast.LENGTH_SHORT).show();

                    }

                } else {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right.", Toast.LENGTH_SHORT).show();

                }

            }

            // Called when no HTTP response arrives, for example on a network error, or when the
            // reply can't be converted. It dismisses the dialog, and a toast is shown only if the
            // fragment is still attached.
            @Override
            public void onFailure(Call <AnalyticsDailyRes> call, Throwable t) {

                t.printStackTrace();

                if (dialog.isShowing()){
                    dialog.dismiss();
                }

                System.out.println(getActivity() + " failed : " + t.toString());
                if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Draws one stacked bar per service type, at x position i for servList entry i. On the first
     * call it builds the dataset, colours, stack labels and index-based x labels. When the chart
     * already holds a dataset, only the bar values are replaced. The chart settings after that
     * branch are applied in both cases.
     */
    public void setBarData(ArrayList<AnalyticsServTypeGS> servList){

        ArrayList<BarEntry> yVals = new ArrayList<>();

        int own_Max = 0;
        int gb_Max = 0;

        if (servList.size()>0){

            own_Max = servList.get(0).getOwn_count();
            gb_Max = servList.get(0).getGb_count();

        }

        for (int i=0; i<servList.size(); i++){

            // The stack order is network count first, then own count. This matches the two stack
            // labels and the two colours from getColors1.
            yVals.add(new BarEntry(i, new float[] { servList.get(i).getGb_count(), servList.get(i).getOwn_count()}));

            if (servList.get(i).getOwn_count()>own_Max){

                own_Max = servList.get(i).getOwn_count();

            }

            if (servList.get(i).getGb_count()>gb_Max){

                gb_Max = servList.get(i).getGb_count();

            }
        }

        System.out.println(" yVals_size "+yVals.size());

        // In the reuse path only the entries are swapped. The x-axis label list set in the other
        // branch is left as it was.
        if (servChart.getData() != null &&
                ((BarData) servChart.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) servChart.getData()).getDataSetByIndex(0);
            set1.setValues(yVals);
            ((BarData) servChart.getData()).notifyDataChanged();
            servChart.notifyDataSetChanged();
        } else {

            BarDataSet set1 = new BarDataSet(yVals, "");
            set1.setDrawIcons(false);

            set1.setColors(getColors1());
            set1.setStackLabels(new String[]{"Network Bookings", "Onsite Bookings"});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueFormatter(new MyValueFormatter());
            data.setValueTextColor(Color.BLACK);
            // Each bar takes 0.2 of the one-unit spacing between x positions.
            data.setBarWidth(0.2f);

            servChart.setData(data);
            servChart.setDrawValueAboveBar(true);

            XAxis xAxis = servChart.getXAxis();
            // Asks for one axis label per service type.
            xAxis.setLabelCount(servList.size());
            xAxis.setDrawLabels(true);

            ArrayList<String> serv_list = new ArrayList<>();

            System.out.println(" Size of "+servList.size());

            for (int j=0; j<servList.size(); j++){

                serv_list.add(servList.get(j).getService_type());
            }

            XAxis xAxisNew = servChart.getXAxis();
            xAxisNew.setTextSize(5f);
            xAxisNew.setPosition(XAxis.XAxisPosition.BOTTOM);
            // IndexAxisValueFormatter turns x value i into serv_list[i]. Both serv_list and yVals
            // are built from servList in the same order, so each label sits under its own bar.
            xAxisNew.setValueFormatter(new IndexAxisValueFormatter(serv_list));

            servChart.setDrawGridBackground(false);

        }

        // Pads the x range so the first and last bars are not cut off at the chart edges.
        servChart.setFitBars(true);
        servChart.invalidate();

        // Logs the value of the tapped segment. h.getStackIndex() gives the segment because
        // full-bar highlighting is turned off below; without stack values, the bar's y value is
        // logged.
        servChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                BarEntry entry = (BarEntry) e;
                Log.i("VAL SELECTED",
                        "Value: " + (entry.getYVals() != null ? entry.getYVals()[h.getStackIndex()] : entry.getY()));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        servChart.getDescription().setEnabled(false);
        servChart.setMaxVisibleValueCount(40);
        servChart.setPinchZoom(false);
        servChart.setDoubleTapToZoomEnabled(false);
        servChart.setDrawGridBackground(false);
        servChart.setDrawBarShadow(false);

        // Lets a tap select a single stack segment instead of the whole bar.
        servChart.setHighlightFullBarEnabled(false);

        servChart.animateX(1400);
        servChart.animateY(1400);

        // The variable first refers to the right axis and then to the left one. Both y axes are
        // hidden, and the left minimum of 0 makes the bars start at the baseline.
        YAxis leftAxis = servChart.getAxisRight();
        leftAxis.setEnabled(false);
        leftAxis = servChart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setAxisMinimum(0f);

        // The legend entries come from the two stack labels set on the dataset.
        Legend l = servChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(6f);

    }



    /**
     * Draws a donut of lead outcomes with the total in the centre. Slices are only made for
     * non-zero counts, but the legend always lists all three categories from fixed entries, so its
     * colours line up with MY_COLORS by category index.
     */
    public void setLeadsData(int acceptedLeads, int rejectedLeads, int otherLeads){


        leadsChart.getDescription().setEnabled(false);

        leadsChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        ArrayList<PieEntry> yvalues = new ArrayList<PieEntry>();
        ArrayList<Integer> sliceColors = new ArrayList<Integer>();

        int[] statInts = new int[]{acceptedLeads, rejectedLeads, otherLeads};

        for (int i = 0; i < statInts.length; i++){
            if (statInts[i]!=0) {
                // Zero counts are left out so no empty slices are drawn. The index is passed as
                // the entry's data object, not as a label, and picks the slice's legend colour.
                yvalues.add(new PieEntry(statInts[i], i));
                sliceColors.add(MY_COLORS[i]);
            }
        }

        // The dataset label does not appear in the legend, because setCustom below replaces the
        // legend entries.
        PieDataSet dataSet = new PieDataSet(yvalues, "asas");
        dataSet.setSelectionShift(5f);
        dataSet.setSliceSpace(1f);

        // The copy of all six colours is only used for the three fixed legend swatches, at indexes
        // 0 to 2.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : MY_COLORS)
            colors.add(c);

        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5, 5}, 0);

        ArrayList<LegendEntry> legendEntries = new ArrayList<LegendEntry>();

        legendEntries.add(new LegendEntry("Accepted", Legend.LegendForm.SQUARE, 6f, 6f, dashPathEffect, colors.get(0)));
        legendEntries.add(new LegendEntry("Rejected", Legend.LegendForm.SQUARE, 6f, 6f, dashPathEffect, colors.get(1)));
        legendEntries.add(new LegendEntry("No Action", Legend.LegendForm.SQUARE, 6f, 6f, dashPathEffect, colors.get(2)));

        // Slice colours come from sliceColors, built alongside the entries, so a missing category
        // does not shift the colours of the slices that follow it.
        dataSet.setColors(sliceColors);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

        PieData data = new PieData(dataSet);
        leadsChart.setEntryLabelColor(Color.WHITE);
        leadsChart.setEntryLabelTextSize(12f);
        data.setValueFormatter(new MyValueFormatter());
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.WHITE);


        leadsChart.setData(data);

        leadsChart.setHighlightPerTapEnabled(false);

        leadsChart.setDrawHoleEnabled(true);
        leadsChart.setHoleColor(Color.TRANSPARENT);
        leadsChart.setHoleRadius(50f);
        leadsChart.setTransparentCircleRadius(0f);
        // Clears any earlier selection before the chart is redrawn with new data.
        leadsChart.highlightValues(null);
        leadsChart.invalidate();


        leadsChart.animateXY(1400, 1400);

        // For 3 accepted, 1 rejected and 2 other leads, the centre text is "6\nLeads". The newline
        // is what generateCenterSpannableText splits on.
        leadsChart.setCenterText(generateCenterSpannableText(String.valueOf(acceptedLeads+otherLeads+rejectedLeads)+"\nLeads"));
        leadsChart.setDrawCenterText(true);
        leadsChart.setHighlightPerTapEnabled(true);

        Legend bookLegend = leadsChart.getLegend();
        bookLegend.setEnabled(true);

        bookLegend.setTextSize(8f);

        bookLegend.setCustom(legendEntries);

        bookLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        bookLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        bookLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        bookLegend.setXEntrySpace(5f);
        bookLegend.setYEntrySpace(5f);
        bookLegend.setDrawInside(false);

    }

    /**
     * Draws a full pie of booking stages, with a slice for each non-zero stage. indexesList
     * records the stage index of each slice in order, and both the colour MY_COLORS[stage] and the
     * label book_x[stage] are looked up through it. Unlike the leads chart, the legend lists only
     * the stages that are present.
     */
    public void setStatData(int[] statInts){


        bookChart.getDescription().setEnabled(false);

        bookChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        ArrayList<PieEntry> yvalues = new ArrayList<PieEntry>();
        ArrayList<Integer> indexesList = new ArrayList<>();

        // For statInts {0,2,0,1,0,3}, indexesList becomes [1,3,5]. The slices 2, 1 and 3 get
        // MY_COLORS[1], [3] and [5] and the legend labels "At Garage", "Ready" and "Queued".
        for (int i = 0; i < statInts.length; i++){
            if (statInts[i]!=0) {
                yvalues.add(new PieEntry(statInts[i], i));
                indexesList.add(i);
            }
        }

        PieDataSet dataSet = new PieDataSet(yvalues, "asas");
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int i = 0; i < indexesList.size(); i++){

            colors.add(MY_COLORS[indexesList.get(i)]);

        }

        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5, 5}, 0);

        ArrayList<LegendEntry> legendEntries = new ArrayList<LegendEntry>();

        for (int k = 0; k < indexesList.size(); k++){

            // Every branch adds the same kind of entry: the k-th legend entry pairs stage label
            // book_x[indexesList.get(k)] with colour colors.get(k), the colour of the k-th slice.
            switch (k){

                case 0: legendEntries.add(new LegendEntry(book_x[indexesList.get(k)], Legend.LegendForm.SQUARE, 6f, 6f, dashPathEffect, colors.get(k)));
                         break;
                case 1: legendEntries.add(new LegendEntry(book_x[indexesList.get(k)], Legend.LegendForm.SQUARE, 6f, 6f, dashPathEffect, colors.get(k)));
                    break;
                case 2: legendEntries.add(new LegendEntry(book_x[indexesList.get(k)], Legend.LegendForm.SQUARE, 6f, 6f, dashPathEffect, colors.get(k)));
                    break;
                case 3: legendEntries.add(new LegendEntry(book_x[indexesList.get(k)], Legend.LegendForm.SQUARE, 6f, 6f, dashPathEffect, colors.get(k)));
                    break;
                case 4: legendEntries.add(new LegendEntry(book_x[indexesList.get(k)], Legend.LegendForm.SQUARE, 6f, 6f, dashPathEffect, colors.get(k)));
                    break;
                default: legendEntries.add(new LegendEntry(book_x[indexesList.get(k)], Legend.LegendForm.SQUARE, 6f, 6f, dashPathEffect, colors.get(k)));

            }

        }


        dataSet.setColors(colors);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

        PieData data = new PieData(dataSet);
        bookChart.setEntryLabelColor(Color.WHITE);
        bookChart.setEntryLabelTextSize(12f);
        data.setValueFormatter(new MyValueFormatter());
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.WHITE);


        bookChart.setData(data);

        // No centre hole, so this chart is a full pie, unlike the leads donut.
        bookChart.setDrawHoleEnabled(false);

        bookChart.setTransparentCircleRadius(0f);
        bookChart.highlightValues(null);
        bookChart.invalidate();

        bookChart.animateXY(1400, 1400);
        bookChart.setHighlightPerTapEnabled(true);

        Legend bookLegend = bookChart.getLegend();
        bookLegend.setEnabled(true);

        bookLegend.setTextSize(9f);

        bookLegend.setCustom(legendEntries);

        bookLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        bookLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        bookLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        bookLegend.setXEntrySpace(5f);
        bookLegend.setYEntrySpace(5f);
        bookLegend.setDrawInside(false);

    }

}
