/*
 * Turns phone-state broadcasts into a caller lookup. onReceive builds a Retrofit WholeApi client,
 * maps the EXTRA_STATE string to a TelephonyManager state and hands it to onCallStateChanged,
 * which ignores repeats of the last state. On a change to ringing, onIncomingCall trims the number
 * and getDetails sends it, with the stored shop id, to getContactDet. A non-empty result list
 * opens MyCustomDialog with the first record's name, car, service details and a status text. Call
 * state lives in static fields because each broadcast may reach a new receiver instance, while
 * api, responseList and statusMessage belong to one instance.
 */
package com.cydezo.axle.CallerID;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.cydezo.axle.R;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CallerIdPack.CallerIDRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CallerIdPack.CallerIDResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CallerIdPack.CallerIDResponseList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.PreferenceConnector;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PhoneStateListener extends BroadcastReceiver {
	//The receiver will be recreated whenever android feels like it.  We need a static variable to remember data between instantiations
	private static int lastState = TelephonyManager.CALL_STATE_IDLE;
	/**
	 * Set when a ringing state arrives and passed to onCallEnded as the call's start.
	 */
	private static Date callStartTime;
	/**
	 * Set true on ringing; the off-hook and idle branches call onCallEnded only while it is true.
	 */
	private static boolean isIncoming;
	/**
	 * Holds the number from NEW_OUTGOING_CALL or from a ringing broadcast, whichever came last.
	 */
	private static String savedNumber;
	/**
	 * Created in onReceive before onCallStateChanged runs; getDetails relies on that order, since
	 * api is null on a fresh instance.
	 */
	WholeApi api;
	/**
	 * Cleared and refilled from each non-empty response; only its first element feeds the dialog.
	 */
	List<CallerIDResponseList> responseList=new ArrayList<>();
	/**
	 * Keeps its previous value when no status rule matches; null on a new instance.
	 */
	String statusMessage=null;

	protected void onIncomingCall(Context ctx, String number, Date start) {
		System.out.println(" inside incoming ");
		 // Keeps characters at indices 3 to 12, ten in all: a 13-character number made of a
		 // three-character prefix and ten digits yields those ten digits. A null number or one
		 // shorter than 13 characters throws, and onReceive's catch stops the lookup.
		 String splittedNumber=number.substring(3,13);
		 getDetails(ctx,splittedNumber);
	}
	public void getDetails(final Context ctx, final String splittedNumber) {

		try {
			// The request carries the trimmed number and the shop id read under USER_SHOPID, with
			// "" passed as the default.
			final CallerIDRequestGS callerIDRequestGS = new CallerIDRequestGS();
			callerIDRequestGS.setB2b_cust_phone(splittedNumber);
			callerIDRequestGS.setB2b_shop_id(PreferenceConnector.readString(ctx,"USER_SHOPID",""));
			Call<CallerIDResponseGS> callerIDResponseGSCall = api.getContactDet(callerIDRequestGS);
			// enqueue runs the call asynchronously, so the result is handled in the callback after
			// this method returns.
			callerIDResponseGSCall.enqueue(new Callback<CallerIDResponseGS>() {
				@Override
				public void onResponse(Call<CallerIDResponseGS> call, Response<CallerIDResponseGS> response)
				{
					int statusCode = response.code();
					System.out.println(" statcode : "+statusCode);
					// A 500 response, or one without a body, is skipped; any other goes on to
					// read the body.
					if(statusCode!=500 && response.body()!=null) {
						System.out.println(" status_result : " + response.body().getStatus());
						List<CallerIDResponseList> list = response.body().getResults();
						System.out.println(" responsebody "+response.body().getResults().toString());
						// A null or empty result list means no match, so no dialog opens.
						if (list != null && !list.isEmpty()) {
							responseList.clear();
							for (CallerIDResponseList callerIDResponseList : list) {
								responseList.add(callerIDResponseList);

							}
							final Intent intent = new Intent(ctx, MyCustomDialog.class);
							// NEW_TASK is needed because the receiver's Context is not an
							// Activity.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							// Each matching flag overwrites statusMessage, so the last check wins:
							// with check-in and ready both "1" the message is vch_ready, and
							// delivered takes precedence over every other flag.
							if (responseList.get(0).getB2bCheckInReport().equals("1")) {
								statusMessage = ctx.getResources().getString(R.string.chk_report);
							}
							if (responseList.get(0).getB2bVehicleAtGarage().equals("1")) {
								statusMessage = ctx.getResources().getString(R.string.at_garage);
							}
							if (responseList.get(0).getB2bServiceUnderProgress().equals("1")) {
								statusMessage = ctx.getResources().getString(R.string.serv_progress);
							}
							if (responseList.get(0).getB2bVehicleReady().equals("1")) {
								statusMessage = ctx.getResources().getString(R.string.vch_ready);
							}
							if (responseList.get(0).getB2bVehicleDelivered().equals("1")) {
								statusMessage = ctx.getResources().getString(R.string.vch_devivered);
							}
							// The queue text applies only when all five flags are exactly "0";
							// other values leave statusMessage as it was.
							if (responseList.get(0).getB2bCheckInReport().equals("0")
									&& responseList.get(0).getB2bVehicleAtGarage().equals("0")
									&& responseList.get(0).getB2bServiceUnderProgress().equals("0")
									&& responseList.get(0).getB2bVehicleReady().equals("0")
									&& responseList.get(0).getB2bVehicleDelivered().equals("0")) {
								statusMessage = ctx.getResources().getString(R.string.queuefrservice);
							}

							System.out.println(" ContactnameCon : " + responseList.get(0).getB2bCustomerName());
							System.out.println("response_size  " + responseList.size());
							// These keys must match the ones MyCustomDialog.onCreate reads;
							// phone_no carries the trimmed ten characters, not the raw number.
							intent.putExtra("phone_no", splittedNumber);
							intent.putExtra("status", statusMessage);
							intent.putExtra("cname", responseList.get(0).getB2bCustomerName());
							intent.putExtra("cbrand", responseList.get(0).getBrand());
							intent.putExtra("cmodel", responseList.get(0).getModel());
							intent.putExtra("ctype", responseList.get(0).getB2bServiceType());
							intent.putExtra("cdate", responseList.get(0).getB2bServiceDate());

							// The activity start is posted 10 ms later through a Handler bound to
							// the current thread's Looper.
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								public void run() {
									ctx.startActivity(intent);
								}
							}, 10);

						}
					}


				}

				// Network or conversion failures are only logged, and no dialog appears.
				@Override
				public void onFailure(Call<CallerIDResponseGS> call, Throwable t) {
					t.printStackTrace();
					Log.d(" Stat code","Failed");
				}
			});
		}catch (Exception e){

		}

	}
	/**
	 * Receives the saved number and the start and end times from the off-hook and idle branches;
	 * its body is empty.
	 */
	protected void onCallEnded(Context ctx, String number, Date start, Date end)
	{
	}



	public void onCallStateChanged(Context context, int state, String number) {
		// Because lastState is static, a repeated state is dropped even when a new instance
		// receives it; lastState is updated only after the switch.
		if(lastState == state){
			//No change, debounce extras
			return;
		}
		switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				isIncoming = true;
				callStartTime = new Date();
				savedNumber = number;
				onIncomingCall(context, number, callStartTime);
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				if(isIncoming){
					onCallEnded(context, savedNumber, callStartTime, new Date());
				}
				// falls through
			case TelephonyManager.CALL_STATE_IDLE:
				if(isIncoming){
					onCallEnded(context, savedNumber, callStartTime, new Date());
				}
				break;
		}
		lastState = state;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			System.out.println(" In Phone Receiver");
			// A new client is built on every broadcast from the BaseUrl string resource with a
			// Gson converter; getDetails uses the WholeApi it creates.
			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl(context.getResources().getString(R.string.BaseUrl))
					.addConverterFactory(GsonConverterFactory.create())
					.build();
			api = retrofit.create(WholeApi.class);
			//We listen to two intents.  The new outgoing call only tells us of an outgoing call.  We use it to get the number.
			if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {

				// Outgoing calls only record the number; no state change or lookup follows.
				savedNumber = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");
			} else{
				String stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
				String number = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
				// A state string matching none of the three leaves 0, the value of
				// CALL_STATE_IDLE, so it is handled as idle.
				int state = 0;
				if(stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)){
					state = TelephonyManager.CALL_STATE_IDLE;
				}
				else if(stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){
					state = TelephonyManager.CALL_STATE_OFFHOOK;
				}
				else if(stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)){
					state = TelephonyManager.CALL_STATE_RINGING;
				}

				onCallStateChanged(context, state, number);
			}

		}
	catch (Exception e){
			// An exception from reading extras, trimming the number or starting the request is
			// printed, and the broadcast is dropped.
			e.printStackTrace();
		}

	}

}
