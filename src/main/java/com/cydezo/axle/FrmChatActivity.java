/*
 * Shows the chat thread for one booking and posts new messages to it through a Retrofit API built
 * from a base URL string resource. onCreate binds the views, sets up the toolbar, builds the API,
 * wires the send button and then loads the history. Each of the three network calls shows its own
 * non-cancelable loader dialog and dismisses it in every callback branch. A load or send reply is
 * parsed into the shared chatHistory list, a fresh ChatAdapter replaces the list view's adapter,
 * and the items are appended one at a time through displayMessage. A successful load is followed
 * by a third call that posts the booking id to the updateCHat endpoint.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.POJO.ChatItems;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatActRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatActResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatActResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatInsertReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatInsertResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatInsertResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatUpdateResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.ChatAdapter;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmChatActivity extends AppCompatActivity {
    private ListView messagesContainer;
    private EditText messageET;
    private ImageView sendBtn;
    /**
     * Null until the first successful load or send reply builds one; displayMessage dereferences
     * it, so it must not be called before then.
     */
    private ChatAdapter adapter;
    /**
     * Scratch list for the latest reply. Each request method clears it before enqueueing, and the
     * response callback refills it. The adapter is built on its own empty list and gets these
     * items copied in one by one.
     */
    private ArrayList<ChatItems> chatHistory = new ArrayList<>();
    private Toolbar toolbar;
    ImageView backButton, homeButton;
    WholeApi api;
    TextView actionBarTitle;
    /**
     * Read once in FromID from the launching intent; null if the extra is absent, and then sent
     * as-is in every request.
     */
    String bookingId;


    /**
     * Registers the single send listener; every tap starts one insert request using whatever is in
     * the text box at that moment.
     */
    private void Actions() {
        //=========================//
        //  SEND CHAT BUTTON       //
        //=========================//

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retro_send_chat();
            }
        });

    }



    /**
     * Must run after setContentView, because findViewById only resolves views of the inflated
     * layout.
     */
    private void FromID() {
        //=========================//
        //       FORM INITS        //
        //=========================//
        messagesContainer = findViewById(R.id.chat_list);
        messageET = findViewById(R.id.messageEdit);
        sendBtn = findViewById(R.id.chatSendButton);


        // The key is spelled "bookindID", so the launching code must put the extra under exactly
        // that spelling.
        bookingId=   getIntent().getStringExtra("bookindID");

        messageET.setTypeface(CommonUtils.segoeui(this));
    }

    /**
     * Selecting index count-1 brings the newest row into view; with 5 rows that is index 4.
     */
    private void scroll() {
        messagesContainer.setSelection(messagesContainer.getCount() - 1);
    }

    /**
     * Binds the custom toolbar views and their click handlers. Any exception is caught and logged,
     * and the remaining steps after the failing line are skipped.
     */
    private void setActionBar() {
        //======================================//
        //   SET UP ACTION BAR                  //
        //======================================//
        try {
            toolbar = findViewById(R.id.toolbar);

            actionBarTitle = findViewById(R.id.actionbar_title1);
            backButton = findViewById(R.id.img_back);
            homeButton = findViewById(R.id.img_home);
            actionBarTitle.setText(getResources().getString(R.string.axleChat));
            setSupportActionBar(toolbar);
            // The home button is hidden, but its listener is still attached below, so it would
            // open MainActivityNew only if made visible again.
            homeButton.setVisibility(View.GONE);


            actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(this));
            WordUtils.capitalizeFully(actionBarTitle.getText().toString());
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            homeButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FrmChatActivity.this,MainActivityNew.class);
                    startActivity(intent);
                }
            });

        }
        catch (Exception ex) {
            // A failure before setSupportActionBar leaves the activity without the support
            // toolbar, but the screen still loads.
            Log.e("com.cydezo.axle", ex.getMessage());
        }

    }





    /**
     * Appends one item, refreshes the list and scrolls to the bottom. The loaders call it once per
     * item, so N items cause N notifyDataSetChanged calls and N scrolls.
     */
    public void displayMessage(ChatItems message) {
        adapter.add(message);
        adapter.notifyDataSetChanged();
        scroll();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default uncaught-exception handler for every thread in the process from
        // this point on.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(FrmChatActivity.this));
        // penaltyLog only logs disk and network access on the main thread; it does not throw, so
        // violations show in logcat without crashing.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_chat);
        FromID();
        setActionBar();


        // Must be built before Actions and retro_load_chat, since the button handler and all three
        // request methods use api.
        api = new Retrofit.Builder()
                .baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WholeApi.class);


        Actions();
        chatHistory.clear();

        // Starts the chain load, then update; the send path is triggered only by the button.
        retro_load_chat();

    }


    //=============================//
    //       Chat Load
    //=============================//

    public void retro_load_chat()
    {
        //define loader
        final Dialog dialog = new Dialog(this);
        // retro_load_chat fetches the whole thread for bookingId. setCancelable(false) keeps the
        // back key from closing the loader, so it disappears only through the dismiss calls in the
        // callbacks.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();


        ChatActRequest chatActRequest=new ChatActRequest();
        chatActRequest.setB2bBookingId(bookingId);

        System.out.println("Page Load Request : "+chatActRequest.toString());
        final Call<ChatActResponse> chatActResponseCall=api.chatLoad(chatActRequest);


        //clear arraylist
        chatHistory.clear();
        // enqueue returns at once. Retrofit on Android delivers these callbacks on the main
        // thread, so the view and adapter changes inside them run on the UI thread.
        chatActResponseCall.enqueue(new Callback<ChatActResponse>() {
            @Override
            public void onResponse(Call<ChatActResponse> call, Response<ChatActResponse> response)
            {
                int statuscode=response.code();
                System.out.println("Page load Stat Code : "+statuscode);
                // Status 500 or a missing body skips body parsing; otherwise the status field is
                // read.
                if (statuscode != 500 && response.body() != null)
                {

                    String rStatus=response.body().getStatus();

                    System.out.println("Page Load Status : "+rStatus);

                    // Only a status string equal to success ignoring case, such as "SUCCESS",
                    // leads to parsing; any other value takes the toast branch.
                    if (rStatus.equalsIgnoreCase("success"))
                    {
                        // fetch values from response class
                        String bookingId_obj, b2bMecMsg_obj, b2bShopId_obj, b2bLog_obj, b2bUserMsg_obj, id_obj;
                        // Each result row becomes one ChatItems in server order. If B2bMecMsg is
                        // non-empty, the item carries that text with flag false; otherwise it
                        // carries B2bUserMsg with flag true. For example, a row with B2bMecMsg ""
                        // and B2bUserMsg "Hi" gives (id, true, "Hi", "", log).
                        List<ChatActResList> loginResultsList=response.body().getResults();
                        for (int i=0;i<loginResultsList.size();i++)
                        {
                            id_obj = loginResultsList.get(i).getId();
                            b2bShopId_obj = loginResultsList.get(i).getB2bShopId();
                            bookingId_obj = loginResultsList.get(i).getB2bBookingId();
                            b2bLog_obj = loginResultsList.get(i).getB2bLog();

                            if (loginResultsList.get(i).getB2bMecMsg().length() != 0)
                            {
                                b2bMecMsg_obj = loginResultsList.get(i).getB2bMecMsg();
                                chatHistory.add(new ChatItems(id_obj, false, b2bMecMsg_obj, "", b2bLog_obj));
                            }
                            else {
                                b2bUserMsg_obj = loginResultsList.get(i).getB2bUserMsg();
                                chatHistory.add(new ChatItems(id_obj, true, b2bUserMsg_obj, "", b2bLog_obj));
                            }
                        }

                        // A new adapter on an empty list replaces whatever was shown, so the view
                        // always reflects exactly this reply rather than appending to the old
                        // thread.
                        adapter = new ChatAdapter(FrmChatActivity.this, new ArrayList<ChatItems>());
                        messagesContainer.setAdapter(adapter);

                        for (int i = 0; i < chatHistory.size(); i++) {
                            ChatItems message = chatHistory.get(i);
                            displayMessage(message);
                        }
                        // The update request is started before this loader is dismissed, so its
                        // own loader opens while this one closes.
                        retro_update_chat();
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }


                    }else
                    {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The three error toasts differ slightly in case and punctuation: this one
                        // marks a non-success status, the one with a period marks status 500 or no
                        // body, and the bare one marks a transport failure.
                        Toast.makeText(getApplicationContext(), "Something Isn't Right", Toast.LENGTH_SHORT).show();
                    }

                }else
                {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }



            }

            @Override
            public void onFailure(Call<ChatActResponse> call, Throwable t) {
                            // Reached when the request could not be executed or the reply could
                            // not be converted; the loader is still dismissed so the screen does
                            // not stay blocked.
                            t.printStackTrace();

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            System.out.println("Page Load failed : "+t.toString());
                            Toast.makeText(getApplicationContext(), "Something isn't right" , Toast.LENGTH_SHORT).show();


            }
        });





    }


    //=============================//
    //       Chat Insert         //
    //=============================//

    public void retro_send_chat()
    {
        //define loader
        final Dialog dialog = new Dialog(this);
        // retro_send_chat posts the typed text with the booking and shop ids, then redraws the
        // thread from the returned results using the same parsing as the load path.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();


        ChatInsertReq chatInsertReq=new ChatInsertReq();
        chatInsertReq.setB2bBookingId(bookingId);               // Booking ID
        // Text is read at tap time and sent as the B2bMecMsg field.
        chatInsertReq.setB2bMecMsg(messageET.getText().toString());          // Message
        // The shop id comes from stored preferences under "USER_SHOPID", and an empty string is
        // sent if nothing is stored.
        chatInsertReq.setB2bShopId(PreferenceConnector.readString(FrmChatActivity.this, "USER_SHOPID",""));    // Shop ID
        System.out.println("Page Load Request : "+chatInsertReq.toString());
        final Call<ChatInsertResponse> chatActResponseCall=api.sendChat(chatInsertReq);


        //clear arraylist
        chatHistory.clear();
        // The reply's result list is treated as the full thread, so the list view is rebuilt from
        // it rather than only gaining the new message.
        chatActResponseCall.enqueue(new Callback<ChatInsertResponse>() {
            @Override
            public void onResponse(Call<ChatInsertResponse> call, Response<ChatInsertResponse> response)
            {
                int statuscode=response.code();
                System.out.println("Page load Stat Code : "+statuscode);
                if (statuscode != 500 && response.body() != null)
                {

                    String rStatus=response.body().getStatus();

                    System.out.println("Page Load Status : "+rStatus);

                    if (rStatus.equalsIgnoreCase("success"))
                    {
                        // fetch values from response class
                        String bookingId_obj, b2bMecMsg_obj, b2bShopId_obj, b2bLog_obj, b2bUserMsg_obj, id_obj;
                        List<ChatInsertResList> loginResultsList=response.body().getResults();
                        for (int i=0;i<loginResultsList.size();i++)
                        {
                            id_obj = loginResultsList.get(i).getId();
                            b2bShopId_obj = loginResultsList.get(i).getB2bShopId();
                            bookingId_obj = loginResultsList.get(i).getB2bBookingId();
                            b2bLog_obj = loginResultsList.get(i).getB2bLog();

                            if (loginResultsList.get(i).getB2bMecMsg().length() != 0)
                            {
                                b2bMecMsg_obj = loginResultsList.get(i).getB2bMecMsg();
                                chatHistory.add(new ChatItems(id_obj, false, b2bMecMsg_obj, "", b2bLog_obj));
                            }
                            else {
                                b2bUserMsg_obj = loginResultsList.get(i).getB2bUserMsg();
                                chatHistory.add(new ChatItems(id_obj, true, b2bUserMsg_obj, "", b2bLog_obj));
                            }
                        }

                        adapter = new ChatAdapter(FrmChatActivity.this, new ArrayList<ChatItems>());
                        messagesContainer.setAdapter(adapter);

                        for (int i = 0; i < chatHistory.size(); i++) {
                            ChatItems message = chatHistory.get(i);
                            displayMessage(message);
                            // Clearing runs inside the loop, once per item; with an empty result
                            // list the typed text stays in the box.
                            messageET.setText("");
                        }


                        // The send path does not start retro_update_chat; only the load path does.
                        if (dialog.isShowing())
                        {
                            dialog.dismiss();
                        }


                    }else
                    {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Something Isn't Right", Toast.LENGTH_SHORT).show();
                    }

                }else
                {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }



            }

            @Override
            public void onFailure(Call<ChatInsertResponse> call, Throwable t) {
                t.printStackTrace();

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                System.out.println("Page Load failed : "+t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right" , Toast.LENGTH_SHORT).show();


            }
        });





    }


    //=============================//
    //       Update Chat          //
    //=============================//


    public void retro_update_chat()
    {
        //define loader
        final Dialog dialog = new Dialog(this);
        // retro_update_chat sends only the booking id, using the same request type as the load.
        // Its success reply carries nothing that is read; it only closes the loader or shows a
        // toast.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();


        //clear arraylist
        chatHistory.clear();

        ChatActRequest chatActRequest=new ChatActRequest();
        chatActRequest.setB2bBookingId(bookingId);

        System.out.println("Page Load Request : "+chatActRequest.toString());
        final Call<ChatUpdateResponse> chatUpdateResponseCall=api.updateCHat(chatActRequest);

        // chatHistory was already cleared above, so after this call starts the list holds nothing
        // until the next load or send fills it; the adapter keeps its own copies.
        chatUpdateResponseCall.enqueue(new Callback<ChatUpdateResponse>() {
            @Override
            public void onResponse(Call<ChatUpdateResponse> call, Response<ChatUpdateResponse> response)
            {

                int statuscode=response.code();
                System.out.println("Page load Stat Code : "+statuscode);
                if (statuscode != 500 && response.body() != null)
                {

                    String rStatus=response.body().getStatus();

                    System.out.println("Page Load Status : "+rStatus);

                    // Success only dismisses the loader, and no result data is read from this
                    // reply.
                    if (rStatus.equalsIgnoreCase("success"))
                    {


                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }


                    }else
                    {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Something Isn't Right", Toast.LENGTH_SHORT).show();
                    }

                }else
                {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }



            }

            @Override
            public void onFailure(Call<ChatUpdateResponse> call, Throwable t) {

                // A transport or conversion failure here has no effect on the messages already on
                // screen; it only closes the loader and shows a toast.
                t.printStackTrace();

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                System.out.println("Page Load failed : "+t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right" , Toast.LENGTH_SHORT).show();




            }
        });

    }


}
