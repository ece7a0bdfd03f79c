/*
 * Shows a seven-day analytics dashboard for the shop: when the page first becomes visible, it
 * requests booking, lead and per-day booking data for today and the six days before, then draws
 * it. setUserVisibleHint computes the date range and calls retro_progress, which sends one
 * Retrofit request. In its callback it fills the rating strip, the credit total and the booking
 * counter, and passes the collected lists to setWeekData (line chart), setBarData (stacked bar per
 * service type) and setLeadsData (pie of lead outcomes). onCreateView must run first, because it
 * binds every view and builds the api client the request uses. weekList, serviceTypes and ratings
 * are shared fields that are rebuilt on each request and read by the drawing methods.
 */
package com.cydezo.axle.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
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
import com.cydezo.axle.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AnalyticsLongFragment extends Fragment{
    View rootView;
    LineChart lineChart;
    PieChart pieChart;
    TextView bookingText,legendText,creditConsumText;
    LinearLayout leadsLayout;
    ScrollView scrollView;
    BarChart barChart;

    RecyclerView ratingList;
    TextView emptyView;

    /**
     * Rating strings for the horizontal list; the same list object is cleared and refilled on each
     * request and then handed to a new adapter.
     */
    ArrayList<String> ratings = new ArrayList<>();

    HorizontalAdapter ratingAdapter;
    LinearLayoutManager layoutManager;

    WholeApi api;

    ConnectionDetector connectionDetector;

    /**
     * Per-day booking counts from the third result list, in response order; rebuilt in
     * retro_progress and plotted by setWeekData.
     */
    ArrayList<AnalLongResList3> weekList;
    /**
     * One entry per distinct service type, matched ignoring case, with separate counts for the two
     * booking sources; built in the response callback and drawn by setBarData.
     */
    ArrayList<AnalyticsServTypeGS> serviceTypes;

    private int[] leads_y = {23,22};
    private String[] leads_x = {"Accepted", "Rejected"};

    /**
     * Set after the first visible load attempt, whether or not the device was online, so later
     * visibility changes do not request again.
     */
    private boolean _hasLoadedOnce = false;

    String startDateString=null,endDateString=null;
    Date dateValue=null;
    int requestCount=0;

    /**
     * Styles a two-line centre label: the text before the first line break is enlarged 1.7 times,
     * made bold and coloured with the primary colour, and the rest is shrunk to 0.8 and drawn
     * black. The text must contain a line break, since its position bounds every span.
     */
    private SpannableString generateCenterSpannableText(String leadt) {
        SpannableString s = new SpannableString(leadt);
        int firstLineLen = leadt.indexOf("\n");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, firstLineLen, 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, firstLineLen, 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),0,firstLineLen,0);
        s.setSpan(new RelativeSizeSpan(0.8f), firstLineLen, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), firstLineLen, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), firstLineLen, s.length(), 0);
        return s;
    }

    /**
     * Returns the first two pastel template colours, one per stack segment of the bar chart; their
     * order matches the stack values and stack labels set in setBarData.
     */
    private int[] getColors1() {

        int stacksize = 2;

        int[] colors = new int[stacksize];

        for (int i = 0; i < colors.length; i++) {
            colors[i] = ColorTemplate.PASTEL_COLORS[i];
        }
        return colors;
    }

    /**
     * Plots one point per day, with x as the list index and y as the parsed booking count, then
     * labels each index with a date counted from startDate.
     */
    private void setWeekData(ArrayList<AnalLongResList3> weekList,String startDate,String endDate) {

        lineChart.setDrawGridBackground(true);
        lineChart.setGridBackgroundColor(Color.WHITE);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            lineChart.setElevation(2);
        }
        // Fixes the visible x window at seven index units, the same width as the seven-day range
        // requested by setUserVisibleHint.
        lineChart.setVisibleXRangeMaximum(7);
        lineChart.setVisibleXRangeMinimum(7);
        lineChart.setScaleXEnabled(true);
        lineChart.setPinchZoom(false);

        lineChart.getAxisLeft().setStartAtZero(true);

        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < weekList.size(); i++) {
            // The count arrives as a string; a non-numeric value throws NumberFormatException
            // here.
            yVals.add(new Entry(i, Integer.parseInt(weekList.get(i).getCOUNTB2bBookingId())));

        }

        LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");
        set1.setColor(getResources().getColor(R.color.colorPrimary));
        set1.setLineWidth(2);
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true);
        set1.setDrawCircles(false);
        set1.setCircleColor(Color.BLACK);
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setDrawFilled(false);

        ArrayList<String> daysList = new ArrayList<>();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();


        // If startDate cannot be parsed, the exception is printed and the calendar keeps the
        // current time, so the labels then start from today.
        try {
            cal.setTime(df.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String weekTime;
        // Label i is startDate plus i days, so the labels assume the entries are consecutive days
        // in order. For example, the fourth entry gets the date three days after startDate,
        // printed as day, short month and year.
        for (int i = 0; i < weekList.size(); i++) {

            if(i!=0)
                cal.add(Calendar.DAY_OF_YEAR,1);
            weekTime = sdf.format(cal.getTime());
            System.out.println(" Week Time "+weekTime);
            daysList.add(weekTime);

        }

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(5);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Maps each x index to its label; daysList holds exactly one label per entry, so index i
        // reads daysList.get(i).
        xAxis.setValueFormatter(new IndexAxisValueFormatter(daysList));

        lineChart.getAxisLeft().setValueFormatter(new MyAxisValueFormatter());

        LineData lineData = new LineData(set1);

        lineChart.setData(lineData);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        lineChart.getAxisLeft().setDrawGridLines(true);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setDrawGridLines(true);
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.animateXY(1000,1000);
        lineChart.invalidate();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_analytics_long, container, false);

        lineChart = rootView.findViewById(R.id.line_chart);

        ratingList  = rootView.findViewById(R.id.rating_list);

        pieChart = rootView.findViewById(R.id.chart1);

        barChart = rootView.findViewById(R.id.serv_chart);

        bookingText = rootView.findViewById(R.id.book_txt);
        legendText = rootView.findViewById(R.id.leg_text);

        scrollView = rootView.findViewById(R.id.scrollView);

        creditConsumText = rootView.findViewById(R.id.cred_consum);
        leadsLayout = rootView.findViewById(R.id.lead_lay);

        emptyView = rootView.findViewById(R.id.empty_view);

        connectionDetector = new ConnectionDetector(getActivity());

        // The client is built once per view. The base URL comes from a string resource and Gson
        // converts the request and response bodies; retro_progress uses api, so it can only run
        // after this method.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(WholeApi.class);

        return rootView;
    }

    public void rate_view_animate(){

        // Posting the work, even with no delay, runs it after the current main-thread message, so
        // it comes after the adapter has been set just before this call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int lastVisible = layoutManager.findLastVisibleItemPosition();

                Log.i("Start: ", "" + firstVisible);
                Log.i("End: ", "" + lastVisible);

                for (int i = firstVisible; i <= lastVisible; i++) {

                    Log.i("Animatining: ", "" + i);

                    // Holders for positions not yet laid out come back null and are skipped.
                    RecyclerView.ViewHolder holder = ratingList.findViewHolderForAdapterPosition(i);
                    if (holder == null) continue;
                    View cell = holder.itemView;
                    cell.setAlpha(0);

                    // Each visible cell fades in while sliding 150 pixels in from the right over
                    // 300 ms, staggered 50 ms per position: position 4 starts 200 ms after
                    // position 0.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(cell,
                            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 150, 0),
                            PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1));
                    objectAnimator.setDuration(300);
                    objectAnimator.setStartDelay(i * 50);

                    objectAnimator.setInterpolator(new DecelerateInterpolator());
                    objectAnimator.start();
                }
                // The list was made transparent before this ran so that its cells could first be
                // hidden one by one; restoring it now reveals only cells that are animating in.
                ratingList.setAlpha(1);
            }
        }, 0);
    }

    /**
     * Sends one request for the shop's analytics between start and end, given as yyyy-MM-dd
     * strings, and fills every card from the reply. The shop id is read from preferences with an
     * empty default.
     */
    public void retro_progress(String start,String end){

        // New lists are created on each call, and the drawing methods are handed these new ones
        // from the callback.
        weekList = new ArrayList<>();
        serviceTypes = new ArrayList<>();

        // The dialog cannot be cancelled, so every path in onResponse and onFailure dismisses it,
        // except a reply that comes once the fragment has left its activity: the dialog went with it.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        AnalLongReq analLongReq = new AnalLongReq();
        analLongReq.setB2bShopId(PreferenceConnector.readString(getActivity(),"USER_SHOPID",""));
        analLongReq.setB2bStartDate(start);
        analLongReq.setB2bEndDate(end);

        // enqueue runs the request off the main thread; on Android, Retrofit delivers both
        // callbacks on the main thread, which lets them update views directly.
        Call<AnalLongRes> call = api.getAnalLong(analLongReq);
        ratings.clear();
        weekList.clear();
        serviceTypes.clear();
        call.enqueue(new Callback<AnalLongRes>() {
            @Override
            public void onResponse(Call<AnalLongRes> call, Response<AnalLongRes> response) {
                // When the fragment has left its activity, the reply is dropped; getResources and
                // the view updates below need an attached fragment.
                if (getActivity() == null) return;
                int statCode = response.code();

                System.out.println(" Stat Code : "+statCode);

                // Retrofit leaves the body null for non-2xx replies, so any error status, not only
                // 500, reaches the final else branch.
                if(statCode!=500 && response.body()!=null){
                    String status = response.body().getStatus();
                    System.out.println(" Status : "+status);

                    if(dialog.isShowing())
                        dialog.dismiss();

                    // Any status other than "success", in any letter case, only shows the "Can't
                    // fetch Details" toast.
                    if(status.equalsIgnoreCase("success")){
                        System.out.println(" Retrofit Response : "+response.body().toString());

                        List<AnalLongResList> lists = response.body().getResults();
                        List<AnalLongResList2> lists2 = response.body().getResults2();
                        List<AnalLongResList3> lists3 = response.body().getResults3();

                        // The booking counter animates from zero up to the number of rows in the
                        // first result list.
                        CommonUtils.animateTextView(0,lists.size(),bookingText);

                        int maxCount = 0;

                        // Copies the per-day rows into weekList and tracks the highest count, so a
                        // week of all zeros is treated like an empty one.
                        for(int i=0 ; i<lists3.size();i++){
                            weekList.add(lists3.get(i));
                            System.out.println(" b2bcount "+lists3.get(i).getCOUNTB2bBookingId());
                            if(Integer.parseInt(lists3.get(i).getCOUNTB2bBookingId())>maxCount)
                                maxCount = Integer.parseInt(lists3.get(i).getCOUNTB2bBookingId());
                        }

                        if(lists3.size()==0 || maxCount==0)
                            lineChart.setNoDataText(" No Bookings this week");
                        else
                            setWeekData(weekList,start,end);

                        for(int i=0 ; i<lists.size() ; i++){

                            // A rating of "0" is left out of the strip.
                            if(!lists.get(i).getB2bRating().equals("0"))
                                ratings.add(lists.get(i).getB2bRating());


                            // Groups rows by service type, ignoring case. A matched row whose GB
                            // booking id is "0" adds one to the own count, and any other matched
                            // row adds one to the gb count. For example, rows "Wash" (id "12"),
                            // "wash" (id "0") and "WASH" (id "0") leave one entry named "Wash",
                            // with the last two rows adding 2 to its own count.
                            if(serviceTypes.size()==0){
                                if(lists.get(i).getGbBookingId().equals("0"))
                                    serviceTypes.add(new AnalyticsServTypeGS(lists.get(i).getB2bServiceType(),0,1));
                                else
                                    serviceTypes.add(new AnalyticsServTypeGS(lists.get(i).getB2bServiceType(),1,0));
                            }
                            else {

                                int serv_match=0;

                                // A new entry is added only when no existing one matches, so at
                                // most one entry can match and serv_match ends as 0 or 1.
                                for(int a=0 ; a<serviceTypes.size() ; a++){
                                    if(lists.get(i).getB2bServiceType().equalsIgnoreCase(serviceTypes.get(a).getService_type())){
                                        if(lists.get(i).getGbBookingId().equals("0"))
                                            serviceTypes.get(a).setOwn_count(serviceTypes.get(a).getOwn_count()+1);
                                        else
                                            serviceTypes.get(a).setGb_count(serviceTypes.get(a).getGb_count()+1);
                                        serv_match++;

                                    }
                                }
                                if(serv_match==0){
                                    System.out.println("lists list 121w : " + serv_match);
                                    if(lists.get(i).getGbBookingId().equals("0"))
                                        serviceTypes.add(new AnalyticsServTypeGS(lists.get(i).getB2bServiceType(),0,1));
                                    else
                                        serviceTypes.add(new AnalyticsServTypeGS(lists.get(i).getB2bServiceType(),1,0));
                                }

                            }
                        }

                        // A new adapter and a horizontal, reversed layout manager are made for
                        // each reply, which puts the first rating at the right end.
                        // rate_view_animate reads this layoutManager, so it must be assigned
                        // before that call.
                        ratingAdapter = new HorizontalAdapter(getActivity(),ratings);

                        layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
                        layoutManager.setReverseLayout(true);

                        if(ratings.size()!=0) {
                            ratingList.setLayoutManager(layoutManager);
                            ratingList.setAdapter(ratingAdapter);
                            // Hidden here and restored in rate_view_animate after each visible
                            // cell has been made transparent, so cells do not appear before their
                            // animation starts.
                            ratingList.setAlpha(0);
                            try {
                                rate_view_animate();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            // With no ratings, the list is hidden and the empty message is shown
                            // instead.
                            ratingList.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }

                        int creditsSpent=0;

                        int accept=0,reject=0,nostatus=0;

                        for(int i=0 ; i<lists2.size() ; i++){

                            // A lead counts as accepted when its accept flag is "1"; the deny flag
                            // is checked only otherwise, so a row with both flags set counts as
                            // accepted. Rows with neither flag set count as no status.
                            if(lists2.get(i).getB2bAcptFlag().equals("1"))
                                accept++;
                            else if(lists2.get(i).getB2bDenyFlag().equals("1"))
                                reject++;
                            else
                                nostatus++;

                            // Each credit amount is divided by 100 with integer division before it
                            // is added, so each row's remainder is dropped: amounts 150 and 250
                            // add 1 and 2, for a total of 3 rather than 4.
                            creditsSpent = creditsSpent+ (Integer.parseInt(lists2.get(i).getB2bCreditAmt())/100);

                        }

                        creditConsumText.setText(String.valueOf(creditsSpent));

                        for(int a=0 ; a<serviceTypes.size() ; a++){
                            System.out.println("Serv List : "+serviceTypes.size()+" "+
                                    serviceTypes.get(a).getService_type()+" GB Count : "+serviceTypes.get(a).getGb_count()+" Own COunt : "+serviceTypes.get(a).getOwn_count());
                        }

                        // serviceTypes is built from the first list, so it is non-empty whenever
                        // the bar chart is drawn here.
                        if(lists.size()!=0)
                            setBarData(serviceTypes);
                        else{
                            barChart.setNoDataText(" No bookings this week");
                            barChart.setNoDataTextColor(getResources().getColor(R.color.colorPrimary));
                            barChart.invalidate();

                        }

                        System.out.println(" Lists size 1 :" +lists.size()+" L2 : "+lists2.size()+" L3 : "+lists3.size());

                        // With no lead rows, the whole leads card is hidden instead of drawing an
                        // empty pie.
                        if(lists2.size()>0)
                            setLeadsData(accept,reject,nostatus);
                        else
                            leadsLayout.setVisibility(View.GONE);


                    }
                    else {
                        if(dialog.isShowing())
                            dialog.dismiss();

                        if (getActivity() != null) Toast.makeText(getActivity(),"Can't fetch Details",Toast.LENGTH_SHORT).show();

                    }
                }
                else {
                    if(dialog.isShowing())
                        dialog.dismiss();

                    if (getActivity() != null) Toast.makeText(getActivity(),"Something isn't right.",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AnalLongRes> call, Throwable t) {
                t.printStackTrace();
                if(dialog.isShowing())
                    dialog.dismiss();
                System.out.println(" failed : "+t.toString());
                if (getActivity() != null) Toast.makeText(getActivity(),"Something isn't right",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Draws one stacked bar per service type at x equal to its list position, with the gb count as
     * the first segment and the own count as the second.
     */
    public void setBarData(ArrayList<AnalyticsServTypeGS> serviceTypes) {
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        int highest1=0,highest2=0;

        if(serviceTypes.size()>0){
            highest1 = serviceTypes.get(0).getOwn_count();
            highest2 = serviceTypes.get(0).getGb_count();
        }
        for (int i = 0; i < serviceTypes.size(); i++) {
            yVals1.add(new BarEntry(i, new float[]{serviceTypes.get(i).getGb_count(),serviceTypes.get(i).getOwn_count()} ));
            if(serviceTypes.get(i).getOwn_count()>highest1)
                highest1 = serviceTypes.get(i).getOwn_count();
            if(serviceTypes.get(i).getGb_count()>highest2)
                highest2 = serviceTypes.get(i).getGb_count();
        }

        // If the chart already holds a data set, only its values are replaced. The short labels,
        // legend text and axis formatter from the first call are kept, so they match only when the
        // types and their order are unchanged.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {

            BarDataSet gdf = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            gdf.setValues(yVals1);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();


        }
        else {
            BarDataSet set1;

            // The empty label is not shown, because the stack labels below name the two segments
            // in the legend.
            set1 = new BarDataSet(yVals1, "");


            set1.setDrawIcons(false);
            set1.setColors(getColors1());
            set1.setStackLabels(new String[]{"Gobumpr Bookings","Onsite Bookings"});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueFormatter(new MyValueFormatter());
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(5f);
            // Bar width is measured in x-axis units, so each bar fills 0.4 of the gap between
            // neighbouring positions.
            data.setBarWidth(.4f);

            barChart.setData(data);

            barChart.setDrawValueAboveBar(true);

            final ArrayList<String> serv_names = new ArrayList<>();

            XAxis axis2 = barChart.getXAxis();
            // Asks for one label per service type, so each bar gets its own short name.
            axis2.setLabelCount(serviceTypes.size());
            axis2.setDrawLabels(true);

            String legend_txt="";

            // short axis label: first letter plus the letter after the first space, or the first
            // two letters when no letter follows a space
            for(int a=0 ; a<serviceTypes.size() ; a++){
                String fullName = serviceTypes.get(a).getService_type();
                String firstLetter = fullName.substring(0,1);
                String shortName;
                // Examples: "Car Wash" has its space at 3, before the last character, so the
                // letter at 4 gives "CW"; "Tyres" has no space and gives "Ty"; "A" gives "A". An
                // empty name makes the first-letter substring throw.
                int spacePos = fullName.indexOf(" ");
                if(spacePos>0 && spacePos<fullName.length()-1){
                    spacePos++;
                    int secondPos = spacePos+1;
                    shortName = fullName.substring(spacePos,secondPos);
                    System.out.println(" f2 "+shortName);
                    shortName = firstLetter.concat(shortName);
                }
                else{
                    shortName = fullName.substring(0,Math.min(2,fullName.length()));
                }
                System.out.println(" f1 "+firstLetter);
                System.out.println(" f2f2 "+shortName);

                serv_names.add(shortName);
                // Each legend line pairs the short axis label with the full name, such as "CW :
                // Car Wash".
                legend_txt = legend_txt+shortName+" : "+fullName+"\n";
            }

            legendText.setText(legend_txt);

            XAxis xAxis2 = barChart.getXAxis();
            xAxis2.setTextSize(5);
            xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis2.setValueFormatter(new IndexAxisValueFormatter(serv_names));
            barChart.setDrawGridBackground(false);


        }

        // Selection only logs. Because full-bar highlighting is turned off below, a tap selects
        // one segment, and its stack index picks the matching value from the entry's stacked
        // values.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                BarEntry entry = (BarEntry) e;
                if (entry.getYVals() != null)
                    Log.i("VAL SELECTED", "Value: " + entry.getYVals()[h.getStackIndex()]);
                else
                    Log.i("VAL SELECTED", "Value: " + entry.getY());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        barChart.getDescription().setEnabled(false);
        // The library stops drawing bar values once more than 40 entries are visible.
        barChart.setMaxVisibleValueCount(40);

        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);

        // Adds half a bar width at both ends of the x range, so the first and last bars are not
        // cut off.
        barChart.setFitBars(true);
        barChart.animateX(1400);
        barChart.animateY(1400);

        barChart.getAxisRight().setEnabled(false);
        // The left axis is hidden but still sets the baseline: its minimum of 0 keeps the bars
        // starting from zero.
        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisLeft().setAxisMinimum(0);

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
     * Draws the lead-outcome pie with one slice per non-zero count, the total of all three counts
     * in the centre, and a fixed three-entry legend.
     */
    public void setLeadsData(int accept,int reject,int nostatus){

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
        // The order sets the meaning of each index: 0 is accepted, 1 is rejected and 2 is no
        // status, matching the legend entries and colours below.
        int[] counts = {accept,reject,nostatus};

        for (int i = 0; i < counts.length; i++) {
            // Zero counts are skipped, so no empty slice or "0" label is drawn. The second
            // argument stores the index into counts as the entry's data; the slice takes the
            // legend colour of that index.
            if(counts[i]!=0) {
                yVals1.add(new PieEntry(counts[i],i));
                sliceColors.add(AnalyticsDailyFragment.MY_COLORS[i]);
            }
        }
        ArrayList<String> xVals = new ArrayList<String>();

        PieDataSet dataSet = new PieDataSet(yVals1, "asas");

        dataSet.setSelectionShift(5f);
        dataSet.setSliceSpace(1f);

// add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The legend's colours are taken in order from the shared colour table.
        for (int c : AnalyticsDailyFragment.MY_COLORS)
            colors.add(c);

        // Slice colours were picked by kept index in the loop above, so dropping a zero count does
        // not shift the others: 3 accepted, 0 rejected and 2 with no status give two slices
        // coloured from indexes 0 and 2.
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

        // Clears any slice highlight left from an earlier draw.
        pieChart.highlightValues(null);
        pieChart.invalidate();
        pieChart.animateXY(1400,1400);

        // For example, 3 accepted, 1 rejected and 2 with no status show "6" enlarged above
        // "Leads".
        pieChart.setCenterText(generateCenterSpannableText(String.valueOf(accept+nostatus+reject)+"\nLeads"));
        pieChart.setDrawCenterText(true);
        pieChart.setHighlightPerTapEnabled(true);

        float tightness = 5f;
        float phase = 0f;

        DashPathEffect dashEffect = new DashPathEffect(new float[]{tightness, tightness}, phase);

        ArrayList<LegendEntry> entries = new ArrayList<>();
        // The legend always lists all three outcomes, even when a count is zero. It needs at least
        // three colours in the shared table, and colours 0 to 2 match the slice colour indexes.
        entries.add(new LegendEntry("Accepted", Legend.LegendForm.SQUARE, 6f, 6f, dashEffect, colors.get(0)));
        entries.add(new LegendEntry("Rejected", Legend.LegendForm.SQUARE, 6f, 6f, dashEffect, colors.get(1)));
        entries.add(new LegendEntry("No Action", Legend.LegendForm.SQUARE, 6f, 6f, dashEffect, colors.get(2)));


        Legend leg = pieChart.getLegend();
        leg.setEnabled(true);
        leg.setTextSize(6f);
        // setCustom replaces the legend the library would build from the data set, so the data set
        // label is not shown.
        leg.setCustom(entries);
        leg.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        leg.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        leg.setOrientation(Legend.LegendOrientation.VERTICAL);
        leg.setXEntrySpace(5f);
        leg.setYEntrySpace(5f);
        leg.setDrawInside(false);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        if (this.isVisible()) {
            // we check that the fragment is becoming visible
            if (isVisibleToUser && !_hasLoadedOnce) {

                Calendar cal1 = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String currDateString = df.format(cal1.getTime());
                System.out.println(" Today "+currDateString);
                // Going back six days from today gives a seven-day range that includes today, the
                // same width as the seven-point window in setWeekData.
                cal1.add(Calendar.DAY_OF_YEAR,-6);

                String weekDate = df.format(cal1.getTime());
                System.out.println(" last week "+weekDate);

                // Without a connection, only a toast is shown, yet the flag below is still set, so
                // the page does not try again on later visits.
                if(connectionDetector.isConnectingToInternet()) {
                    try {
                        retro_progress(weekDate,currDateString);
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                }
                else
                    Toast.makeText(getActivity(),getResources().getString(R.string.internet_connection_exception),Toast.LENGTH_SHORT).show();

                _hasLoadedOnce = true;
            }
        }
    }

}
