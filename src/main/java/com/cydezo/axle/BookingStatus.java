package com.cydezo.axle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cydezo.axle.adapter.ServiceDetailsAdapter;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.utils.CommonUtils;

/**
 * Bookings found for a vehicle number by FrmChangeBooking (its static itemList: completed and
 * in-progress rows). A row opens that booking's details or status; "New Booking" books the same
 * vehicle and customer again, as FrmChangeBooking does itself when no booking is found.
 */
public class BookingStatus extends AppCompatActivity {

    TextView titleText, detailText, emptyText;
    ListView bookingList;
    Button newBookingButton;
    ServiceDetailsAdapter adapter;

    String vehicleNo, customerName, customerPhone, brand, model, fuel, customerEmail, avgPerMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_booking_status);
        try {
            fromIntent();
            fromXml();
            actions();
        } catch (Exception e) {
            Log.e("com.cydezo.axle", String.valueOf(e.getMessage()));
        }
    }

    /**
     * itemList is static and FrmChangeBooking refills it on every search, possibly while this
     * screen waits in the back stack, so the list is refreshed whenever the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void fromIntent() {
        vehicleNo = getIntent().getStringExtra("vchNo");
        customerName = getIntent().getStringExtra("custName");
        customerPhone = getIntent().getStringExtra("custPhone");
        brand = getIntent().getStringExtra("brand");
        model = getIntent().getStringExtra("model");
        fuel = getIntent().getStringExtra("fuel");
        customerEmail = getIntent().getStringExtra("cusemail");
        avgPerMonth = getIntent().getStringExtra("avgPerMonth");
    }

    private void fromXml() {
        titleText = findViewById(R.id.booking_status_title);
        detailText = findViewById(R.id.booking_status_detail);
        emptyText = findViewById(R.id.booking_status_empty);
        bookingList = findViewById(R.id.booking_status_list);
        newBookingButton = findViewById(R.id.booking_status_new);

        titleText.setText(vehicleNo);
        String detail = "";
        if (customerName != null && customerName.length() != 0)
            detail = customerName;
        if (brand != null && model != null)
            detail = detail + (detail.length() != 0 ? " - " : "") + brand + " " + model;
        detailText.setText(detail);

        titleText.setTypeface(CommonUtils.segoeuiSemiBold(this));
        detailText.setTypeface(CommonUtils.segoeui(this));
        emptyText.setTypeface(CommonUtils.segoeui(this));
        newBookingButton.setTypeface(CommonUtils.segoeuiSemiBold(this));

        adapter = new ServiceDetailsAdapter(this, FrmChangeBooking.itemList);
        bookingList.setAdapter(adapter);
        bookingList.setEmptyView(emptyText);
    }

    private void actions() {
        newBookingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same extras as FrmChangeBooking sends to FrmBookingNew for a vehicle without
                // bookings.
                Intent intent = new Intent(BookingStatus.this, FrmBookingNew.class);
                intent.putExtra("vchNo", vehicleNo);
                intent.putExtra("custName", customerName);
                intent.putExtra("custPhone", customerPhone);
                intent.putExtra("brand", brand);
                intent.putExtra("model", model);
                intent.putExtra("fuel", fuel);
                intent.putExtra("avgPerMonth", avgPerMonth);
                intent.putExtra("nextbooking", 1);
                intent.putExtra("cusemail", customerEmail);
                startActivity(intent);
            }
        });
    }
}
