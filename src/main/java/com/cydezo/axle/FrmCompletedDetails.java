/*
 * Shows one completed service booking as read-only details and lets the user jump from it to
 * follow-on screens. onCreate installs the crash handler and StrictMode policy, inflates the
 * layout, then runs FromXML, FromIntent, setActionBar and Actions in that order. View lookups must
 * come first because FromIntent writes into those views and Actions attaches a listener to
 * viewMoreText. The values FromIntent reads from the launching intent are kept in fields and
 * reused as extras when the toolbar menu, the popup menu or the view-more link starts another
 * activity. FromXML, FromIntent and setActionBar each catch and log their own exceptions, so a
 * failure there skips only the rest of that method, while the outer try in onCreate catches
 * anything else.
 */
package com.cydezo.axle;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import org.apache.commons.lang.WordUtils;

public class FrmCompletedDetails extends AppCompatActivity
{
    //Variables
    String vchNo,servDate,delivDate,phone,custName,brand,model,avgPerMonth,servType,finalBill;
    /**
     * Booking details copied from the launching intent by FromIntent; any of them is null when its
     * extra is absent, and they are passed on to the screens opened from here as they are.
     */
    String feedback,rating,cusEmail,bookingId,shopBookingId,pickAvail,pickDate,pickTime,pickPerson,followUpDate,fuel;
    //Xml Views
    TextView vchNoText,serviceDateLabel,serviceDateText,deliveryDateLabel,deliveryDateText;
    TextView finalBillLabel,finalBillText,feedbackLabel,feedbackText,serviceTypeLabel,serviceTypeText;
    TextView customerNameLabel,customerNameText;
    RatingBar ratingBar;
    TextView brandLabel,modelLabel,brandText,modelText,emailText,followUpLabel,followUpText,viewMoreText;

    //Action Bar
    TextView actionBarTitle;
    ImageView backImage,homeImage;
    ConnectionDetector connectionDetector;

    //Toolbar
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //Crash Log
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(FrmCompletedDetails.this));
        // penaltyLog only writes a log entry when disk or network access happens on this thread;
        // it does not stop the app.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder
                ().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        // The layout must be set before FromXML, because findViewById only finds views in the
        // inflated content.
        setContentView(R.layout.activity_completed_details);
        try
        {
            // Order matters: FromIntent fills views found by FromXML and Actions uses
            // viewMoreText. If FromXML stops partway, later views stay null and the calls after it
            // throw into the catch below.
            FromXML();
            FromIntent();
            setActionBar();
            Actions();

        }
        catch (Exception e)
        {
            Log.e("com.gobumpr.axle", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_call, menu);
        MenuItem abkb=menu.findItem(R.id.action_addbok);
        // Returning true makes the inflated home_call menu show in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try
        {

            // Handle action bar item clicks here.
            int id = item.getItemId();

            // Each case ends with break. After the switch, every item, handled or not, is still
            // passed to the superclass.
            switch (id)
            {
                case R.id.action_home:
                {
                    // Opens the main screen and finishes this one, so Back from the main screen
                    // does not return here.
                    Intent i=new Intent(FrmCompletedDetails.this,MainActivityNew.class);
                    startActivity(i);
                    finish();
                }

                break;

                case R.id.action_call:
                {
                    // Uses the phone and name read in FromIntent, with the name title-cased as in
                    // the details view.
                    CommonUtils.CallPerson(phone,FrmCompletedDetails.this,getResources().getString(R.string.call), WordUtils.capitalizeFully(custName));
                }
                break;

                case R.id.action_addbok:
                {
                    //Initializing the views
                    View menuItemView = findViewById(R.id.action_addbok);
                    // The popup is anchored to the toolbar at its end edge and lists the
                    // new-booking and follow-up choices from bookingmenu.
                    PopupMenu popupMenu = new PopupMenu(this, toolbar,Gravity.END);
                    //Inflating the Popup using menu.xml
                    popupMenu.getMenuInflater().inflate(R.menu.bookingmenu, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            Intent iS;
                            switch (item.getItemId())
                            {

                                case R.id.action_newbooking:
                                {
                                    //checking booking flow
                                    String flow = PreferenceConnector.readString(FrmCompletedDetails.this, "BKGFLOW", "");
                                    // Three routes: a BKGFLOW preference of "1" opens
                                    // FrmChangeBooking with only the vehicle number. Otherwise a
                                    // USER_SHOPID other than "1010" opens FrmBookingNew prefilled
                                    // with customer and vehicle details, and shop id "1010" falls
                                    // back to FrmChangeBooking. Both reads default to an empty
                                    // string, so a missing BKGFLOW skips the first branch and a
                                    // missing shop id takes the second.
                                    if(flow.equals("1")) {
                                        iS = new Intent(FrmCompletedDetails.this, FrmChangeBooking.class);
                                        iS.putExtra("vchNo", vchNo);
                                        iS.putExtra("champion", 1);
                                    }


                                    else if(!PreferenceConnector.readString(FrmCompletedDetails.this, "USER_SHOPID", "").equals("1010"))
                                    {
                                        iS = new Intent(FrmCompletedDetails.this, FrmBookingNew.class);
                                        iS.putExtra("vchNo", vchNo);
                                        iS.putExtra("custName", custName);
                                        iS.putExtra("custPhone", phone);
                                        iS.putExtra("cusemail", cusEmail);
                                        iS.putExtra("brand", brand);
                                        iS.putExtra("model", model);
                                        // The fuel and avgPerMonth values come straight from
                                        // FromIntent and are forwarded even when null.
                                        iS.putExtra("fuel", fuel);
                                        iS.putExtra("avgPerMonth", avgPerMonth);
                                        iS.putExtra("nextbooking", 1);
                                    }
                                    else
                                    {
                                        iS = new Intent(FrmCompletedDetails.this, FrmChangeBooking.class);
                                        iS.putExtra("vchNo", vchNo);
                                        iS.putExtra("champion", 1);
                                    }
                                    startActivity(iS);
                                }
                                break;
                                case R.id.action_followup:
                                {
                                    // The follow-up screen gets contact and vehicle details but,
                                    // unlike the new-booking path, no fuel or average-per-month
                                    // values.
                                    iS = new Intent(FrmCompletedDetails.this, FrmFollowUpNew.class);
                                    iS.putExtra("vchNo", vchNo);
                                    iS.putExtra("custName", custName);
                                    iS.putExtra("custPhone", phone);
                                    iS.putExtra("brand", brand);
                                    iS.putExtra("cusemail", cusEmail);
                                    iS.putExtra("model", model);
                                    iS.putExtra("nextfollowup", 1);
                                    startActivity(iS);

                                }
                                break;
                                default:break;
                            }
                            // Returns false for every popup item, including the ones that started
                            // an activity above.
                            return false;
                        }
                    });

                    popupMenu.show();
                }
                break;
                case android.R.id.home:
                {
                    // The toolbar's up button opens the main screen but, unlike action_home, does
                    // not finish this activity, so it stays in the back stack.
                    Intent se=new Intent(FrmCompletedDetails.this,MainActivityNew.class);
                    startActivity(se);
                }

                break;

                default:break;
            }
        }
        catch (Exception e)
        {
            Log.e("com.gobumpr.axle", e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up every view into fields, hides the email row when the stored country is India,
     * underlines the view-more link and applies the shared typeface. emailText and viewMoreText
     * keep their layout typeface.
     */
    private void FromXML()
    {
        try
        {
            connectionDetector=new ConnectionDetector(this);
            vchNoText = findViewById(R.id.txt_vchno);
            serviceDateLabel = findViewById(R.id.txt_dispserv);
            serviceDateText = findViewById(R.id.txt_serv);
            deliveryDateLabel = findViewById(R.id.txt_dispdeliv);
            deliveryDateText = findViewById(R.id.txt_deliv);
            finalBillLabel = findViewById(R.id.txt_dispfinal);
            finalBillText = findViewById(R.id.txt_final);
            feedbackLabel = findViewById(R.id.txt_feedback);
            serviceTypeLabel = findViewById(R.id.txt_dispservtype);
            serviceTypeText = findViewById(R.id.txt_servtype);
            feedbackText = findViewById(R.id.txt_disp);
            customerNameLabel = findViewById(R.id.txt_dispCusName);
            customerNameText = findViewById(R.id.txt_CusName);
            ratingBar = findViewById(R.id.ratingbar);
            brandLabel = findViewById(R.id.txt_dispbrand);
            brandText = findViewById(R.id.txt_brand);
            modelLabel = findViewById(R.id.txt_dispmodel);
            modelText = findViewById(R.id.txt_model);
            emailText = findViewById(R.id.txt_email);
            LinearLayout emailLay = findViewById(R.id.email_lay);
            // With an empty default, a missing country never equals "India", so the email row
            // stays visible.
            String UserCountry = PreferenceConnector.readString(FrmCompletedDetails.this, "USER_COUNTRY", "");
            // equalsIgnoreCase means "india" or "INDIA" also hide the row.
            if (UserCountry.equalsIgnoreCase("India"))
            {
                emailLay.setVisibility(View.GONE);
            }
            followUpLabel = findViewById(R.id.txt_dispFollow);
            followUpText = findViewById(R.id.txt_followup);
            viewMoreText = findViewById(R.id.txt_viewMore);
            // OR-ing in the underline flag keeps the paint flags already set on the view and adds
            // underlining.
            viewMoreText.setPaintFlags(viewMoreText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            vchNoText.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            serviceDateLabel.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            serviceDateText.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            deliveryDateLabel.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            deliveryDateText.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            finalBillLabel.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            finalBillText.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            feedbackLabel.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            feedbackText.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            serviceTypeLabel.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            serviceTypeText.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            customerNameLabel.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            customerNameText.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            brandLabel.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            modelLabel.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            brandText.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            modelText.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            followUpLabel.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));
            followUpText.setTypeface(CommonUtils.segoeui(FrmCompletedDetails.this));


        }
        catch (Exception e)
        {
            Log.e("com.gobumpr.axle", e.getMessage());
        }
    }

    /**
     * Reads every extra into fields and writes the display values into the views. Dates go through
     * Utils.getDateDDMMMYYYY before being shown. If a step throws, the catch logs it and the views
     * after that step keep their layout text.
     */
    private void FromIntent()
    {
        try
        {
            vchNo=getIntent().getStringExtra("vchNo");
            servDate=getIntent().getStringExtra("servDate");
            delivDate=getIntent().getStringExtra("delivDate");
            finalBill=getIntent().getStringExtra("finalBill");
            rating=getIntent().getStringExtra("rating");
            servType=getIntent().getStringExtra("servType");
            feedback=getIntent().getStringExtra("feedback");
            phone=getIntent().getStringExtra("phone");
            custName=getIntent().getStringExtra("custName");
            cusEmail=getIntent().getStringExtra("cusemail");
            bookingId=getIntent().getStringExtra("bookingid");
            shopBookingId=getIntent().getStringExtra("shopbookingid");
            pickAvail=getIntent().getStringExtra("pickAvail");
            pickDate=getIntent().getStringExtra("pickDate");
            pickTime=getIntent().getStringExtra("pickTime");
            pickPerson=getIntent().getStringExtra("pickPerson");
            brand=getIntent().getStringExtra("brand");
            model=getIntent().getStringExtra("model");
            fuel=getIntent().getStringExtra("fuel");
            avgPerMonth=getIntent().getStringExtra("avgPerMonth");
            followUpDate=getIntent().getStringExtra("followupdate");

            vchNoText.setText(vchNo);
            emailText.setText(cusEmail);
            serviceDateText.setText(Utils.getDateDDMMMYYYY(servDate));
            String delivery=Utils.getDateDDMMMYYYY(delivDate);
            // The delivery date shows "-" when the formatted value is the text "null", is empty,
            // or is "30-Nov-0002". For example, a delivDate that the formatter turns into
            // "30-Nov-0002" displays "-" instead of that date.
            if(delivery.equals("null") || delivery.equals("") || delivery.equals(null) || delivery.equals("30-Nov-0002"))
            {
                deliveryDateText.setText("-");
            }
            else
            {
                deliveryDateText.setText(delivery);
            }

            finalBillText.setText(finalBill);
            // The rating extra is a string such as "4.5" that is parsed to a float for the star
            // bar. Float.parseFloat throws on null or non-numeric text, which ends this method in
            // the catch.
            ratingBar.setRating(Float.parseFloat(rating));
            serviceTypeText.setText(servType);
            brandText.setText(brand);
            modelText.setText(model);
            customerNameText.setText(WordUtils.capitalizeFully(custName));
            // When feedback is empty, the feedback view keeps its layout text.
            if(feedback.length()!=0)
            {feedbackText.setText(feedback);}
            // Follow-up cases: null, empty or the text "null" show "-". A value that formats to
            // "30-Nov-0002" shows "Date to be updated", and anything else shows the formatted
            // date.
            if(followUpDate == null || followUpDate.length()==0 ||followUpDate.equals("null") )
            {
                followUpText.setText("-");
            }
            else
            {
                String followDate=Utils.getDateDDMMMYYYY(followUpDate);
                if(followDate.equals("30-Nov-0002"))
                {
                    followUpText.setText("Date to be updated");
                }
               else
                {
                    followUpText.setText(followDate);
                }
            }

        }
        catch (Exception e)
        {
            Log.e("com.gobumpr.axle", e.getMessage());
        }
    }

    /**
     * Binds the custom toolbar, sets its title from the completedbooking string, hides the home
     * icon and makes the back icon finish this activity.
     */
    private void setActionBar()
    {
        try
        {
            toolbar = findViewById(R.id.toolbar);
            actionBarTitle = findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back);
            homeImage = findViewById(R.id.img_home);

            actionBarTitle.setText(getResources().getString(R.string.completedbooking));
            // setSupportActionBar makes this toolbar the action bar, which is where the menu from
            // onCreateOptionsMenu appears.
            setSupportActionBar(toolbar);
            homeImage.setVisibility(View.GONE);
            actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(FrmCompletedDetails.this));
            WordUtils.capitalizeFully(actionBarTitle.getText().toString());
            backImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    finish();
                }
            });
            // The home icon is hidden above, so this listener only fires if the icon is made
            // visible again.
            homeImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent i=new Intent(FrmCompletedDetails.this,MainActivityNew.class);
                    startActivity(i);
                    finish();
                }
            });

        }
        catch (Exception e)
        {
            Log.e("com.gobumpr.axle", e.getMessage());
        }
    }

    /**
     * Makes the view-more link open FrmServiceStatus with the booking's ids, contact, pickup and
     * vehicle details. The fields are read when the link is clicked, so the values are whatever
     * FromIntent stored.
     */
    private void Actions()
    {
     viewMoreText.setOnClickListener(new View.OnClickListener()
     {
         @Override
         public void onClick(View view)
         {
             Intent i = new Intent(FrmCompletedDetails.this,FrmServiceStatus.class);
             //Passing data
             i.putExtra("vchno", vchNo);
             i.putExtra("bookingid", bookingId);
             i.putExtra("shop_bookingid", shopBookingId);
             i.putExtra("servType", servType);
             i.putExtra("name", custName);
             i.putExtra("phone", phone);
             i.putExtra("servDate", servDate);
             i.putExtra("cusemail", cusEmail);
             i.putExtra("pickAvail", pickAvail);
             i.putExtra("pickDate", pickDate);
             i.putExtra("pickTime", pickTime);
             i.putExtra("pickPerson", pickPerson);
             i.putExtra("brand", brand);
             i.putExtra("model", model);
             i.putExtra("fuel", fuel);
             i.putExtra("avgPerMonth", avgPerMonth);
             i.putExtra("pageProgress", 1);
             startActivity(i);
         }
     });

    }

    @Override
    public void onBackPressed()
    {
        // Back only finishes this activity, returning to whichever screen launched it.
        finish();
    }
}
