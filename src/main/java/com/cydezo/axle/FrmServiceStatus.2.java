package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.BadgeView;
import com.cydezo.axle.utils.CommonUtils;
import com.zcw.togglebutton.ToggleButton;

/**
 * Screen that walks one booking through its service stages in order: check-in, at garage, in
 * progress, ready, delivered. Each stage has a toggle, and that toggle's click handler decides
 * from the *Done flags and two settings whether the stage may start.
 */
@SuppressLint({"NewApi", "SimpleDateFormat"})
public class FrmServiceStatus extends AppCompatActivity {

    String bookingId;
    String shopBookingId;
    String serviceDate;
    String serviceType;
    String pickAvail;
    String customerPhone;
    String customerEmail = "";
    String pickDate;
    String pickTime;
    String pickPerson;
    String brand;
    String fuel;
    String vehicleModel;
    String avgPerMonth;
    ToggleButton checkInToggle;
    ImageView checkReportButton;
    ImageView atGarageButton;
    ImageView checkReportListIcon;
    ImageView progressImage;
    ImageView readyImage;
    TextView customerNameText;
    TextView vehicleNoText;
    TextView deliveryDateText;
    TextView deliveryTimeText;
    TextView infoText;
    TextView extraText;
    TextView progressText;
    LinearLayout atGarageLayout;
    LinearLayout detailsPanel;
    LinearLayout deliveryLayout;
    LinearLayout checkInLayout;
    ImageView callButton;
    ImageView chatButton;
    ImageView repairDescButton;
    ImageView repairCheckButton;
    ToggleButton readyToggle;
    ImageView deliveredButton;
    ImageView estimateDateButton;
    ToggleButton garageToggle;
    ToggleButton progressToggle;
    ImageView checkOutButton;
    ImageView deliveryDateIcon;
    ImageView deliveryTimeIcon;
    ToggleButton deliveredToggle;
    BadgeView badgeView;
    ConnectionDetector connectionDetector;
    // When set, each stage requires the previous one to be completed
    Boolean stagesMandatory = false;
    // Both counts gate stages only when GB_PARTNER_FLAG is "2". Check-in needs checkInImgCount
    // above 0, and ready needs billCount above 0.
    int checkInImgCount = 0;
    int billCount = 0;
    // Stage flags tested by the toggle handlers. Once a flag is true, a click on that toggle only
    // forces it back on and reveals its section; no handler here switches a finished stage off.
    boolean checkInDone = false;
    boolean atGarageDone = false;
    boolean progressDone = false;
    boolean readyDone = false;
    boolean deliveredDone = false;
    // Set whenever the ready toggle tries to open the bill screen. This happens before the
    // connectivity check, so it is true even when the bill screen never opened.
    boolean billStarted = false;
    int pageProgress = 0;
    // Reset to 0 by every stage click that gets past its prerequisite checks.
    int toggleCount = 0;
    // Becomes true on a garage toggle click that passes its checks. It reaches FrmEstimateDate as
    // the string "true" or "false", not as a boolean.
    boolean checkinToggled = false;

    // Wires every click handler. Call it only after all view fields are assigned, since each
    // listener is set directly on a field and a null field throws here.
    private void Actions()
    {
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.CallPerson(customerPhone, FrmServiceStatus.this, getResources().getString(R.string.call), customerNameText.getText().toString());
            }
        });
        checkReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDisplay(getResources().getString(R.string.key_chkreport), serviceType);
            }
        });
        repairCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receivers look extras up by exact, case-sensitive key. The booking id therefore
                // goes out under both bookingId and bookingid, and the shop booking id under both
                // shopBookingID and shop_bookingid. Dropping either spelling can break a screen
                // that reads that one.
                Intent i=new Intent(FrmServiceStatus.this,FrmRepairCheck.class);
                i.putExtra("bookingId",bookingId);
                i.putExtra("shopBookingID",shopBookingId);
                i.putExtra("servType",serviceType);
                i.putExtra("bookingid", bookingId);
                i.putExtra("vchno",vehicleNoText.getText().toString());
                i.putExtra("shop_bookingid",shopBookingId);
                // Sent as an int, so the receiver must read it with getIntExtra.
                i.putExtra("pageProgress",pageProgress );
                i.putExtra("name",customerNameText.getText().toString());
                i.putExtra("phone",customerPhone );
                i.putExtra("servDate", serviceDate);
                i.putExtra("pickAvail",pickAvail );
                i.putExtra("pickDate",pickDate );
                i.putExtra("pickTime",pickTime );
                i.putExtra("pickPerson",pickPerson );
                i.putExtra("brand",brand );
                i.putExtra("model",vehicleModel );
                i.putExtra("fuel",fuel );
                i.putExtra("avgPerMonth",avgPerMonth );
                startActivity(i);
            }
        });
        repairDescButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(FrmServiceStatus.this,FrmRepairDesc.class);
                i.putExtra("bookingId",bookingId);
                i.putExtra("shopBookingID",shopBookingId);
                i.putExtra("servType",serviceType);
                i.putExtra("servType",serviceType);
                i.putExtra("bookingid", bookingId);
                i.putExtra("vchno",vehicleNoText.getText().toString());
                i.putExtra("shop_bookingid",shopBookingId);
                i.putExtra("pageProgress",pageProgress );
                i.putExtra("name",customerNameText.getText().toString());
                i.putExtra("phone",customerPhone );
                i.putExtra("servDate", serviceDate);
                i.putExtra("pickAvail",pickAvail );
                i.putExtra("pickDate",pickDate );
                i.putExtra("pickTime",pickTime );
                i.putExtra("pickPerson",pickPerson );
                i.putExtra("brand",brand );
                i.putExtra("model",vehicleModel );
                i.putExtra("fuel",fuel );
                i.putExtra("avgPerMonth",avgPerMonth );
                startActivity(i);
            }
        });
        atGarageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDisplay(getResources().getString(R.string.key_atgarage), serviceType);
            }
        });
        progressImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDisplay(getResources().getString(R.string.key_progress), serviceType);
            }
        });
        readyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDisplay(getResources().getString(R.string.key_ready), serviceType);
            }
        });
        deliveredButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDisplay(getResources().getString(R.string.key_delivered), serviceType);
            }
        });
        checkOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(FrmServiceStatus.this,FrmCheckOut.class);
                i.putExtra("bookingid", bookingId);
                i.putExtra("chkType", "CheckOut");
                i.putExtra("servType",serviceType);
                i.putExtra("bookingid", bookingId);
                i.putExtra("vchno",vehicleNoText.getText().toString());
                i.putExtra("shop_bookingid",shopBookingId);
                i.putExtra("pageProgress",pageProgress );
                i.putExtra("name",customerNameText.getText().toString());
                i.putExtra("phone",customerPhone );
                i.putExtra("servDate", serviceDate);
                i.putExtra("pickAvail",pickAvail );
                i.putExtra("pickDate",pickDate );
                i.putExtra("pickTime",pickTime );
                i.putExtra("pickPerson",pickPerson );
                i.putExtra("brand",brand );
                i.putExtra("model",vehicleModel );
                i.putExtra("fuel",fuel );
                i.putExtra("avgPerMonth",avgPerMonth );
                startActivity(i);
            }
        });
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chatIntent = new Intent(FrmServiceStatus.this, FrmChatActivity.class);
                // The chat screen must read exactly the key "bookindID"; any other spelling finds
                // nothing.
                chatIntent.putExtra("bookindID",bookingId);
                startActivity(chatIntent);
            }
        });
        checkReportListIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same report key as checkReportButton, but this goes through GotoCheckinIntent
                // rather than ImageDisplay.
                GotoCheckinIntent(getResources().getString(R.string.key_chkreport), serviceType);
            }
        });
        deliveryDateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failure while opening the date picker is only logged, and the click then has
                // no other effect.
                try {
                    pickdateStart();
                } catch (Exception ex) {
                    Log.d("Exception", ex.getMessage());
                }
            }
        });
        deliveryDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text forwards to the icon so that both share one handler.
                deliveryDateIcon.performClick();
            }
        });
        deliveryTimeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picktimeStart();
            }
        });
        deliveryTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryTimeIcon.performClick();
            }
        });
        checkInToggle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Partner flag "2" adds a photo requirement. A missing preference reads as "" and
                // takes the plain path below.
                if ((PreferenceConnector.readString(FrmServiceStatus.this, "GB_PARTNER_FLAG", "").equals("2")))
                {
                    // No check-in photo yet: open the check-in photo screen instead of advancing
                    // the stage.
                    if (checkInImgCount <= 0) {
                        checkReportButton.performClick();
                        Toast.makeText(FrmServiceStatus.this, "At least one photo of the vehicle required", Toast.LENGTH_SHORT).show();
                    } else  {

                        // Already checked in: force the toggle back on, show the section and stop.
                        if (checkInDone == true ) {
                            if(checkInDone)
                                checkInToggle.toggleOn();
                            checkInLayout.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            // The toggle is turned on before the network check, so it shows on
                            // even when the server update is not sent.
                            checkInToggle.toggleOn();
                            if (connectionDetector.isConnectingToInternet()) {
                                retro_enable_toggle(getResources().getString(R.string.chklist), "true");
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }
                        }
                        checkInDone = true;
                        checkInLayout.setVisibility(View.VISIBLE);
                        toggleCount = 0;
                    }
                }
                else {
                    if (checkInDone == true) {
                        if(checkInDone)
                            checkInToggle.toggleOn();
                        checkInLayout.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        checkInToggle.toggleOn();
                        if(connectionDetector.isConnectingToInternet())
                        {
                            retro_enable_toggle(getResources().getString(R.string.chklist),"true");
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_connection_exception),Toast.LENGTH_SHORT).show();
                        }
                    }
                    checkInDone = true;
                    checkInLayout.setVisibility(View.VISIBLE);
                    toggleCount = 0;
                }
            }
        });
        garageToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Check-in must be done first when the partner flag is "2" or stagesMandatory is
                // set. Otherwise the garage stage has no prerequisite.
                String flag = PreferenceConnector.readString(FrmServiceStatus.this, "GB_PARTNER_FLAG", "");
                if(flag.equals("2") || stagesMandatory)
                {
                    if (checkInDone == true) {
                        checkinToggled = true;
                        if (atGarageDone == true) {
                            if(atGarageDone)
                                garageToggle.toggleOn();
                            atGarageLayout.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            // Offline: atGarageDone stays false and the handler returns early, so
                            // the next click tries the server update again.
                            if(connectionDetector.isConnectingToInternet()) {
                                // Marked done locally before the request is sent. The flag does
                                // not wait for the server reply.
                                atGarageDone = true;
                                garageToggle.toggleOn();
                                retro_enable_toggle(getResources().getString(R.string.atgarage),"true");
                            } else {
                                Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_connection_exception),Toast.LENGTH_SHORT).show();
                                atGarageLayout.setVisibility(View.VISIBLE);
                                toggleCount = 0;
                                return;
                            }
                        }
                        atGarageLayout.setVisibility(View.VISIBLE);
                        toggleCount = 0;
                    } else
                        Toast.makeText(FrmServiceStatus.this, "Check-In Report Mandatory", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (atGarageDone == true) {
                        checkinToggled = true;
                        if(atGarageDone)
                            garageToggle.toggleOn();
                        atGarageLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    else
                    {
                        // Without the partner or mandatory rule, checkinToggled is set before the
                        // connectivity check, so it becomes true even offline.
                        checkinToggled = true;
                        if(connectionDetector.isConnectingToInternet()) {
                            atGarageDone = true;
                            garageToggle.toggleOn();
                            retro_enable_toggle(getResources().getString(R.string.atgarage),"true");
                        }else
                        {
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_connection_exception),Toast.LENGTH_SHORT).show();
                            atGarageLayout.setVisibility(View.VISIBLE);
                            toggleCount = 0;
                            return;
                        }
                    }
                    atGarageLayout.setVisibility(View.VISIBLE);
                    toggleCount = 0;
                }
            }
        });
        progressToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prerequisite depends on both settings. With partner "2" and no mandatory
                // stages it is check-in. With mandatory stages it is at garage, for either partner
                // setting. Otherwise there is none.
                if (PreferenceConnector.readString(FrmServiceStatus.this, "GB_PARTNER_FLAG", "").equals("2")) {
                    if (stagesMandatory == false) {
                        if (checkInDone == true) {
                            if (progressDone == true) {
                                if(progressDone)
                                    progressToggle.toggleOn();
                                detailsPanel.setVisibility(View.VISIBLE);
                                atGarageLayout.setVisibility(View.VISIBLE);
                            } else {
                                // progressDone is not set in this handler; the click only starts
                                // the technician request. Any exception from that request is
                                // printed rather than ending the click with a crash.
                                if (connectionDetector.isConnectingToInternet()) {
                                    try {
                                        retro_get_technician();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        else {
                            Toast.makeText(FrmServiceStatus.this, "Check-In Report Mandatory", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (atGarageDone == true) {
                            if (progressDone == true) {
                                if(progressDone)
                                    progressToggle.toggleOn();
                                detailsPanel.setVisibility(View.VISIBLE);
                                atGarageLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (connectionDetector.isConnectingToInternet()) {
                                    try {
                                        retro_get_technician();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        else {
                            Toast.makeText(FrmServiceStatus.this, "All Stages are Mandatory", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    if (stagesMandatory == false) {
                        if (progressDone == true) {
                            if(progressDone)
                                progressToggle.toggleOn();
                            detailsPanel.setVisibility(View.VISIBLE);
                            atGarageLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (connectionDetector.isConnectingToInternet()) {
                                try {
                                    retro_get_technician();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (atGarageDone == true) {
                            if (progressDone == true) {
                                if(progressDone)
                                    progressToggle.toggleOn();
                                detailsPanel.setVisibility(View.VISIBLE);
                                atGarageLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (connectionDetector.isConnectingToInternet()) {
                                    try {
                                        retro_get_technician();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(FrmServiceStatus.this, "All Stages are Mandatory", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        readyToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Missing bill images block the ready stage only for partner "2". For other
                // partners imgErr stays false.
                boolean imgErr = false;
                if (PreferenceConnector.readString(FrmServiceStatus.this, "GB_PARTNER_FLAG", "").equals("2")) {
                    if (billCount == 0)
                        imgErr = true;
                }

                // Partner "2" needs check-in first. With stagesMandatory, progressDone is required
                // as well. The bill-image check comes after both.
                if (PreferenceConnector.readString(FrmServiceStatus.this, "GB_PARTNER_FLAG", "").equals("2")) {
                    if (checkInDone) {
                        if (stagesMandatory){
                            if (progressDone){
                                if (!imgErr){
                                    if (readyDone) {
                                        if (progressDone)
                                            progressToggle.toggleOn();
                                        deliveryLayout.setVisibility(View.VISIBLE);
                                        detailsPanel.setVisibility(View.VISIBLE);
                                    } else {
                                        // The bill flag and the counter reset happen before the
                                        // connectivity check, so they change even when the bill
                                        // screen does not open.
                                        billStarted = true;
                                        toggleCount = 0;
                                        if (connectionDetector.isConnectingToInternet()) {
                                            Intent z = new Intent(FrmServiceStatus.this, FrmBillActivity.class);
                                            // The bill screen is sent "bookingID" with a capital
                                            // D, unlike the other screens, and reads its own key
                                            // set, such as vchNo and custName.
                                            z.putExtra("bookingID",bookingId);
                                            z.putExtra("delivDate",deliveryDateText.getText().toString());
                                            z.putExtra("delivTime",deliveryTimeText.getText().toString());
                                            z.putExtra("vchNo",vehicleNoText.getText().toString());
                                            z.putExtra("custName",customerNameText.getText().toString());
                                            z.putExtra("servType",serviceType);
                                            z.putExtra("custPhone", customerPhone);
                                            z.putExtra("brand",brand);
                                            z.putExtra("model",vehicleModel);
                                            z.putExtra("fuel",fuel);
                                            z.putExtra("avgPerMonth",avgPerMonth);
                                            z.putExtra("shopBookingID",shopBookingId);
                                            // Request code 2 marks a result from the bill screen,
                                            // and request code 3 marks one from the estimate-date
                                            // screen. Keep the two codes distinct.
                                            startActivityForResult(z, 2);
                                        } else {
                                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    // No bill image yet: open the ready photo screen instead of
                                    // the bill screen.
                                    readyImage.performClick();
                                    Toast.makeText(FrmServiceStatus.this, "At least one photo of the vehicle required", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(FrmServiceStatus.this, "All Stages are Mandatory", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (!imgErr){
                                if (readyDone){
                                    if (progressDone){
                                        // When ready is already done, a click only turns the
                                        // progress toggle on and reveals the delivery and details
                                        // sections.
                                        progressToggle.toggleOn();
                                        deliveryLayout.setVisibility(View.VISIBLE);
                                        detailsPanel.setVisibility(View.VISIBLE);
                                    } else {
                                        deliveryLayout.setVisibility(View.VISIBLE);
                                        detailsPanel.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    billStarted = true;
                                    toggleCount = 0;
                                    if (connectionDetector.isConnectingToInternet()) {
                                        Intent z = new Intent(FrmServiceStatus.this, FrmBillActivity.class);
                                        z.putExtra("bookingID",bookingId);
                                        z.putExtra("delivDate",deliveryDateText.getText().toString());
                                        z.putExtra("delivTime",deliveryTimeText.getText().toString());
                                        z.putExtra("vchNo",vehicleNoText.getText().toString());
                                        z.putExtra("custName",customerNameText.getText().toString());
                                        z.putExtra("servType",serviceType);
                                        z.putExtra("custPhone", customerPhone);
                                        z.putExtra("cusemail",customerEmail);
                                        z.putExtra("brand",brand);
                                        z.putExtra("model",vehicleModel);
                                        z.putExtra("fuel",fuel);
                                        z.putExtra("avgPerMonth",avgPerMonth);
                                        z.putExtra("shopBookingID",shopBookingId);
                                        startActivityForResult(z, 2);
                                    } else {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                readyImage.performClick();
                                Toast.makeText(FrmServiceStatus.this, "At least one photo of the vehicle required", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(FrmServiceStatus.this, "Check-In report mandatory", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (stagesMandatory){
                        if (progressDone){
                            if (readyDone){
                                if (progressDone){
                                    progressToggle.toggleOn();
                                    deliveryLayout.setVisibility(View.VISIBLE);
                                    detailsPanel.setVisibility(View.VISIBLE);
                                } else {
                                    deliveryLayout.setVisibility(View.VISIBLE);
                                    detailsPanel.setVisibility(View.VISIBLE);
                                }
                            } else {
                                billStarted = true;
                                toggleCount = 0;
                                if (connectionDetector.isConnectingToInternet()) {
                                    Intent z = new Intent(FrmServiceStatus.this, FrmBillActivity.class);
                                    z.putExtra("bookingID",bookingId);
                                    z.putExtra("delivDate",deliveryDateText.getText().toString());
                                    z.putExtra("delivTime",deliveryTimeText.getText().toString());
                                    z.putExtra("vchNo",vehicleNoText.getText().toString());
                                    z.putExtra("custName",customerNameText.getText().toString());
                                    z.putExtra("servType",serviceType);
                                    z.putExtra("custPhone", customerPhone);
                                    z.putExtra("brand",brand);
                                    z.putExtra("model",vehicleModel);
                                    z.putExtra("fuel",fuel);
                                    z.putExtra("avgPerMonth",avgPerMonth);
                                    z.putExtra("shopBookingID",shopBookingId);
                                    startActivityForResult(z, 2);
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(FrmServiceStatus.this, "All Stages are Mandatory", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (readyDone){
                            if (progressDone){
                                progressToggle.toggleOn();
                                deliveryLayout.setVisibility(View.VISIBLE);
                                detailsPanel.setVisibility(View.VISIBLE);
                            } else {
                                deliveryLayout.setVisibility(View.VISIBLE);
                                detailsPanel.setVisibility(View.VISIBLE);
                            }
                        } else {
                            billStarted = true;
                            toggleCount = 0;
                            if (connectionDetector.isConnectingToInternet()) {
                                Intent z = new Intent(FrmServiceStatus.this, FrmBillActivity.class);
                                z.putExtra("bookingID",bookingId);
                                z.putExtra("delivDate",deliveryDateText.getText().toString());
                                z.putExtra("delivTime",deliveryTimeText.getText().toString());
                                z.putExtra("vchNo",vehicleNoText.getText().toString());
                                z.putExtra("custName",customerNameText.getText().toString());
                                z.putExtra("servType",serviceType);
                                z.putExtra("custPhone", customerPhone);
                                z.putExtra("cusemail",customerEmail);
                                z.putExtra("brand",brand);
                                z.putExtra("model",vehicleModel);
                                z.putExtra("fuel",fuel);
                                z.putExtra("avgPerMonth",avgPerMonth);
                                z.putExtra("shopBookingID",shopBookingId);
                                startActivityForResult(z, 2);
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
        deliveredToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ready must be done first when stagesMandatory is set, or when the partner flag
                // is "2". Otherwise delivery has no prerequisite.
                if (stagesMandatory == false) {
                    if (PreferenceConnector.readString(FrmServiceStatus.this, "GB_PARTNER_FLAG", "").equals("2")) {
                        if (readyDone == true) {
                            if (deliveredDone == true) {
                                if(deliveredDone)
                                    deliveredToggle.toggleOn();
                                deliveryLayout.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                // deliveredDone is never set true in this handler, so a later
                                // click takes this branch again and resends the update.
                                deliveredDone=false;
                                // The toggle is turned on before the network check, so it shows on
                                // even when the update is not sent.
                                deliveredToggle.toggleOn();
                                toggleCount = 0;
                                if (connectionDetector.isConnectingToInternet()) {
                                    retro_enable_toggle(getResources().getString(R.string.delivered), "true");
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                }
                            }
                            detailsPanel.setVisibility(View.VISIBLE);
                            deliveryLayout.setVisibility(View.VISIBLE);
                            // Once the prerequisite checks pass, the screen moves on to
                            // MainActivityNew whether or not the server update went out.
                            Intent i = new Intent(FrmServiceStatus.this, MainActivityNew.class);
                            startActivity(i);
                        } else
                            Toast.makeText(FrmServiceStatus.this, "Vehicle Ready is Mandatory", Toast.LENGTH_SHORT).show();
                    } else {
                        if (deliveredDone == true) {
                            if(deliveredDone)
                                deliveredToggle.toggleOn();
                            deliveryLayout.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            deliveredDone=false;
                            deliveredToggle.toggleOn();
                            toggleCount = 0;
                            if (connectionDetector.isConnectingToInternet()) {
                                retro_enable_toggle(getResources().getString(R.string.delivered), "true");
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }
                        }
                        detailsPanel.setVisibility(View.VISIBLE);
                        deliveryLayout.setVisibility(View.VISIBLE);
                        Intent i = new Intent(FrmServiceStatus.this, MainActivityNew.class);
                        startActivity(i);
                    }
                } else {
                    if (readyDone == true) {
                        if (deliveredDone == true) {
                            if(deliveredDone)
                                deliveredToggle.toggleOn();
                            deliveryLayout.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            deliveredDone=false;
                            deliveredToggle.toggleOn();
                            toggleCount = 0;
                            if (connectionDetector.isConnectingToInternet()) {
                                retro_enable_toggle(getResources().getString(R.string.delivered), "true");
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }
                        }
                        detailsPanel.setVisibility(View.VISIBLE);
                        deliveryLayout.setVisibility(View.VISIBLE);
                        Intent i = new Intent(FrmServiceStatus.this, MainActivityNew.class);
                        startActivity(i);
                    } else
                        Toast.makeText(FrmServiceStatus.this, "Vehicle Ready is Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });
        estimateDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent as text rather than as a boolean extra, so the estimate screen must compare
                // against the string "true".
                String flag = "";
                if(checkinToggled)
                    flag = "true";
                else
                    flag = "false";

                Intent i=new Intent(FrmServiceStatus.this,FrmEstimateDate.class);
                i.putExtra("tglCheck",flag);
                i.putExtra("bookingId",bookingId);
                i.putExtra("shopBookingID",shopBookingId);
                i.putExtra("servType",serviceType);
                i.putExtra("bookingid", bookingId);
                i.putExtra("vchno", vehicleNoText.getText().toString());
                i.putExtra("shop_bookingid",shopBookingId);
                i.putExtra("pageProgress",pageProgress );
                i.putExtra("name",customerNameText.getText().toString());
                i.putExtra("phone",customerPhone );
                i.putExtra("servDate", serviceDate);
                i.putExtra("pickAvail",pickAvail );
                i.putExtra("pickDate",pickDate );
                i.putExtra("pickTime",pickTime );
                i.putExtra("pickPerson",pickPerson );
                i.putExtra("brand",brand );
                i.putExtra("model",vehicleModel );
                i.putExtra("fuel",fuel );
                i.putExtra("avgPerMonth",avgPerMonth );
                // Request code 3 identifies the estimate-date result, separate from the bill
                // screen's code 2.
                startActivityForResult(i, 3);
            }
        });
    }

}
