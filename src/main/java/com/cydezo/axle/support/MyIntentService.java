/*
 * Runs lead accept or deny mail requests in the background when started with an intent whose "foo"
 * extra is "giv". onHandleIntent reads the shop id, booking id and "flg" extras and builds the
 * WholeApi client into the shared api field. It then hands off to retro_accept_lead_mail or
 * retro_lead_deny_mail, which queue a request object and only log the server's status. Finally it
 * replies through the caller's ResultReceiver and a local broadcast on ACTION, without waiting for
 * the queued request to finish.
 */
package com.cydezo.axle.support;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.cydezo.axle.R;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadAcceptReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadDenyReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadsAcceptRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyIntentService extends IntentService {
    /**
     * Action of the in-app broadcast sent after a "giv" request; a receiver must register an
     * IntentFilter with exactly this string to get it.
     */
    public static final String ACTION = "com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService";

    /**
     * Set on each "giv" request just before either mail method runs; both mail methods dereference
     * it, so they need onHandleIntent to have assigned it first.
     */
    WholeApi api;

    public MyIntentService() {
        super("MyIntentService");
    }

    /**
     * Binding throws instead of returning a binder, so clients can reach this service only through
     * startService with an intent.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        Log.w("MyIntentService","onBind callback called");
                /* This method should be returning an IBinder
                 * object. This service is an IntentService and
                 * does not support binding.
                */
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.w("MyIntentService","onCreate callback called");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.w("MyIntentService","onDestroy callback called");
    }

    /**
     * IntentService calls this on its worker thread, one queued intent at a time, and stops itself
     * once the queue is empty.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            ResultReceiver receiver = intent.getParcelableExtra("receiver");
            // A missing "foo" extra leaves this null, so the check below throws; the outer catch
            // logs it and no reply or broadcast is sent.
            String foo = intent.getStringExtra("foo");

            // Only "giv", in any letter case, does work; any other value returns without replying
            // to the receiver.
            if (foo.equalsIgnoreCase("giv")) {

                System.out.println(" Lead Accept Service In");

                String shopId = intent.getStringExtra("shop_id");
                String bookingId = intent.getStringExtra("book_id");
                String b2bflag = intent.getStringExtra("flg");

                // A new Retrofit client is built for every request, from the BaseUrl string
                // resource, with Gson turning request and response objects into JSON.
                Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl)).addConverterFactory(GsonConverterFactory.create()).build();
                api = retrofit.create(WholeApi.class);

                // A "flg" value other than accept or deny skips both calls but still reports
                // completion below.
                if(b2bflag.equalsIgnoreCase("accept")) {
                    try {
                        retro_accept_lead_mail(bookingId,shopId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if(b2bflag.equalsIgnoreCase("deny")) {
                    try {
                        retro_lead_deny_mail(bookingId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // For example, foo "giv" gives the result value "Mail Service Finished__giv".
                Bundle resultData = new Bundle();
                resultData.putString("resultValue", "Mail Service Finished__" + foo);
                // A null receiver throws here, and the outer catch then skips the broadcast, so
                // the receiver must be supplied for the broadcast to go out.
                receiver.send(Activity.RESULT_OK, resultData);


                Intent cast = new Intent(ACTION);
                cast.putExtra("resultCode", Activity.RESULT_OK);
                cast.putExtra("resultValue", "Mail Service Finished");

                // LocalBroadcastManager delivers only inside this app's process.
                LocalBroadcastManager.getInstance(this).sendBroadcast(cast);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.w("MyIntentService","onStartCommand callback called");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Marks the booking accepted with flag "1" and empty cash and credit fields. enqueue returns
     * at once and Retrofit runs the callbacks on the main thread later, so the caller sees no
     * outcome and the result is only logged.
     */
    public void retro_accept_lead_mail(String bookingId,String shopId)
    {

        System.out.println(" Request : Lead Accept Mail aas");

        LeadAcceptReq acceptRequest=new LeadAcceptReq();

        acceptRequest.setB2bBookingId(bookingId);
        acceptRequest.setB2bShopId(shopId);
        acceptRequest.setB2bAcptFlag("1");
        acceptRequest.setB2bCashRemaining("");
        acceptRequest.setB2bCredits("");

        System.out.println(" Request : Lead Accept Mail");

        api.acceptLeadMail(acceptRequest).enqueue(new retrofit2.Callback<LeadsAcceptRes>() {
            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                t.printStackTrace();
                System.out.println("Lead service failed : " + t.toString());
            }

            @Override
            public void onResponse(Call<LeadsAcceptRes> call,Response<LeadsAcceptRes> response) {

                int statusCode = response.code();

                System.out.println("Lead service Stat Code : " + statusCode);

                // A 500 or a missing body counts as failure; Retrofit leaves the body null for any
                // non-2xx code, so those also end in the else branch.
                if(statusCode != 500 && response.body() != null) {
                    String success = response.body().getStatus();

                    System.out.println(" Status : " + success);

                    // The status text is compared ignoring case, so "Success" and "SUCCESS" both
                    // count.
                    if (success.equalsIgnoreCase("success")) {
                        System.out.println("Lead service Success");
                    } else {
                        System.out.println("Lead service failed 2");
                    }
                }
                else
                {
                    System.out.println("Lead service failed 2");
                }
            }
        });
    }

    /**
     * Sends only the booking id; the shop id and every flag go as empty strings. The reply is
     * parsed as the same LeadsAcceptRes type used for accepts.
     */
    public void retro_lead_deny_mail(String bookingId)
    {

        System.out.println(" Request : Lead Deny Mail aas");

        LeadDenyReq denyRequest=new LeadDenyReq();

        denyRequest.setB2bBookingId(bookingId);
        denyRequest.setB2bBrndFlag("");
        denyRequest.setB2bShopId("");
        denyRequest.setB2bDenyFlag("");
        denyRequest.setB2bNtavailFlag("");

        System.out.println(" Request : Lead Deny Mail");

        api.denyLeadMail(denyRequest).enqueue(new retrofit2.Callback<LeadsAcceptRes>() {
            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                t.printStackTrace();
                System.out.println("Lead service failed : " + t.toString());
            }

            @Override
            public void onResponse(Call<LeadsAcceptRes> call,Response<LeadsAcceptRes> response) {

                int statusCode = response.code();

                System.out.println("Lead service Stat Code : " + statusCode);

                if(statusCode != 500 && response.body() != null) {
                    String success = response.body().getStatus();

                    System.out.println(" Status : " + success);

                    if (success.equalsIgnoreCase("success")) {
                        System.out.println("Lead service Success");
                    } else {
                        System.out.println("Lead service failed 2");
                    }
                }
                else
                {
                    System.out.println("Lead service failed 2");
                }
            }
        });
    }
}
