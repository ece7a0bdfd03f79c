package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.fragment.AlertDFragment;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.BadgeView;
import com.cydezo.axle.utils.CommonUtils;
import com.zcw.togglebutton.ToggleButton;
import java.io.File;
import java.util.List;

import org.apache.commons.lang.WordUtils;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint({ "NewApi", "SimpleDateFormat" })
public class FrmServiceStatus extends AppCompatActivity {

	ImageView backButton,homeButton;
	TextView serviceTypeText,customerNameText,voucherNoText,infoText,extraText,actionBarTitle;
	TextView deliveryDateText,deliveryTimeText;
	ConnectionDetector connectionDetector;
	LinearLayout deliveryLayout,detailsPanel;
	ToggleButton garageToggle,readyToggle;
	BadgeView badgeView;
	private Toolbar toolbar;
	// Only customerEmail starts as "". The other strings stay null until assigned, and they are
	// passed as extras in that state.
	String customerPhone,serviceDate,customerEmail="";
	String bookingId,pickAvail,pickDate,pickTime,pickPerson,brand,vehicleModel,fuel,avgPerMonth;
	String selectedTechnician;
	// gstFlag is 1 when the bill should include GST and 0 otherwise.
	Boolean stageMandatory=false; int gstFlag=0;
	boolean atGarageDone = false,readyDone = false;
    int pageProgress=0;
    WholeApi api;
    AlertDFragment alertFragment;
		  boolean checkinToggled=false;

		 public static void hideSoftKeyboard(Activity activity) {
			  try {
					InputMethodManager inputMethodManager = 
					    (InputMethodManager) activity.getSystemService(
					        Activity.INPUT_METHOD_SERVICE);

					// getCurrentFocus is null when no view has focus. The call then throws and the
					// catch logs it.
					inputMethodManager.hideSoftInputFromWindow(
					    activity.getCurrentFocus().getWindowToken(), 0);
			  }catch(Exception e){ Log.e("com.gobumpr.axle", e.getMessage()); }
			}
	 
		private void promptfornextaction(final File file,String message){
			final String[] items = {"View Pdf", "Send Pdf"};
			AlertDialog.Builder ab = new AlertDialog.Builder(FrmServiceStatus.this);
			ab.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent i;
					// The choice is matched by label, so these strings must stay equal to the
					// entries in items.
					if (items[which].equals("View Pdf")) {
						i = new Intent(Intent.ACTION_VIEW);
						i.setDataAndType(Uri.fromFile(file),"application/pdf");
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(i);
					}
					else if (items[which].equals("Send Pdf")) {
						i = new Intent();
						i.setAction(Intent.ACTION_SEND);
						i.setType("application/pdf");
						i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
						startActivity(i);
					}
				}
			});
			ab.show();
		}

       private void setActionBar() {
            try{
            	toolbar = (Toolbar) findViewById(R.id.toolbar);
        		actionBarTitle = (TextView) findViewById(R.id.actionbar_title1);
            	backButton = (ImageView) findViewById(R.id.img_back);
            	homeButton = (ImageView) findViewById(R.id.img_home);
            	actionBarTitle.setText(getResources().getString(R.string.servStatus));
            	setSupportActionBar(toolbar);
            	homeButton.setVisibility(View.GONE);
        		
        		actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(FrmServiceStatus.this));
        		String title = actionBarTitle.getText().toString(); 
        		WordUtils.capitalizeFully(title);

        		backButton.setOnClickListener(new View.OnClickListener() {
            		@Override
            		public void onClick(View v) {
            			// pageProgress 1 returns straight to the caller. Any other value opens
            			// MainActivityNew first, and both paths then finish this screen.
            			if(pageProgress != 1){
            				Intent intent = new Intent(FrmServiceStatus.this, MainActivityNew.class);
						    startActivity(intent);
            			}
            			FrmServiceStatus.this.finish();
            		}
            	});
        		homeButton.setOnClickListener(new View.OnClickListener() {
            		@Override
            		public void onClick(View v) {
            			Intent intent = new Intent(FrmServiceStatus.this, MainActivityNew.class);
	            	    startActivity(intent);
            		}
            	});
            }catch (Exception e) {
			e.printStackTrace();
		}
            
    }

	public void DeleteDialog(Activity context){
		try{
			AlertDialog.Builder ab = new AlertDialog.Builder(context);
			ab.setTitle("Axle");
			ab.setCancelable(false);
			ab.setIcon(R.drawable.ic_launcher);
			ab.setMessage("Do you want to Delete this item.");
			ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Connectivity is checked at the moment of confirmation, not when the dialog
					// opens.
					if(connectionDetector.isConnectingToInternet())
						retro_delete_booking();
					else
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
				}
			});

			ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});

			ab.create().show();
		}catch(Exception e){ Log.e("com.gobumpr.axle", e.getMessage()); }
	}

	// CUSTOM ALERT DIALOG FOR ASSIGNING TECHNICIAN.
	public void LoadTechnician(final List<String> techList){
		try {
			// Window features must be requested before setContentView, so these steps stay in this
			// order.
			final Dialog techDialog = new Dialog(this);
			techDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			techDialog.setContentView(R.layout.popup_technician);
			techDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			techDialog.show();
			// After this the dialog closes only through the Done or close buttons, not by back or
			// an outside touch.
			techDialog.setCancelable(false);
			techDialog.setCanceledOnTouchOutside(false);
			
			final Spinner techListSpinn = (Spinner)techDialog.findViewById(R.id.spinnTech);
			final TextView techTitle = (TextView)techDialog.findViewById(R.id.tech_title);
			final ImageView imgClose = (ImageView)techDialog.findViewById(R.id.img_close);
			
			LinearLayout techLay = (LinearLayout)techDialog.findViewById(R.id.layoutTech);
			Button btnDone =(Button)techDialog.findViewById(R.id.btn_done);
			techTitle.setTypeface(CommonUtils.segoeui(FrmServiceStatus.this));
			btnDone.setTypeface(CommonUtils.segoeui(FrmServiceStatus.this));
	      
	            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, techList);
	            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	            techListSpinn.setAdapter(dataAdapter);
			// By clicking anywhere spinner will open
			techLay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					techListSpinn.performClick();
				}
			});
				btnDone.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						 // Dismissing first does not affect the spinner, whose selection is read
						 // next.
						 techDialog.dismiss();
						 // If nothing is selected, for example with an empty techList, the name
						 // becomes the string "null" and the position "-1". Both are still sent.
						 selectedTechnician = String.valueOf(techListSpinn.getSelectedItem());
						 // The server gets the spinner position as a string alongside the name.
						 // The position is an index into techList.
						 retro_send_technician(String.valueOf(techListSpinn.getSelectedItemPosition()),selectedTechnician);
					}
		    	});
				imgClose.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						techDialog.dismiss();
					}
		    	});
	   
		}catch(Exception e){ Log.e("com.gobumpr.axle", e.getMessage()); }
	}
	
	
	// Centred text in the default font with the default cell border.
	public PdfPCell createCell(String content){
        PdfPCell cell = new PdfPCell();
        cell.setPhrase(new Phrase(content));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        return cell;
    }
    // Times Roman 12 with no padding and no border. The caller picks the alignment.
    public PdfPCell getCell(String heading, int align){
        PdfPCell cell = new PdfPCell();
        Font font = new Font(Font.FontFamily.TIMES_ROMAN, 12);
        cell.setPhrase(new Phrase(heading,font));
        cell.setPadding(0);
        cell.setHorizontalAlignment(align);
        cell.setBorder(Rectangle.NO_BORDER);
        return cell;
    }
	// Default font, no padding, no border, default alignment.
	public PdfPCell getcell(String heading){
        PdfPCell cell = new PdfPCell();
        cell.setPhrase(new Phrase(heading));
        cell.setPadding(0);
        cell.setBorder(Rectangle.NO_BORDER);
        return cell;
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try{
			// Result from request 2 always copies the returned date and time into the delivery
			// fields. Only a MESSAGE of "1" marks the booking ready, pushes that to the server and
			// reveals the delivery panels. A null MESSAGE throws after the fields are set, and the
			// catch swallows it.
			if(requestCode == 2){
				
				System.out.println("On Activity result");
				String message = data.getStringExtra("MESSAGE");
							
				String pickupDate = data.getStringExtra("selectDate");
				String pickupTime = data.getStringExtra("selectTime");
				deliveryDateText.setText(pickupDate);
				deliveryTimeText.setText(pickupTime);
				
				if (message.equals("1")) {
					readyDone = true;
					readyToggle.toggleOn();
					if(connectionDetector.isConnectingToInternet())
						retro_enable_toggle(getResources().getString(R.string.ready), "true");
					else
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
					
					deliveryLayout.setVisibility(View.VISIBLE);
					detailsPanel.setVisibility(View.VISIBLE);
				}	
	
			}
			
			// Result from request 3 marks the garage toggle only if the returned "toggle" extra is
			// nonzero and a check-in was toggled. atGarageDone keeps toggleOn from running twice.
			// A null data intent throws here and the catch below swallows it.
			if(requestCode == 3 && data.getIntExtra("toggle", 0)!=0){
				if(!atGarageDone && checkinToggled){ atGarageDone = true; garageToggle.toggleOn();}
			}
		}catch(Exception e){ e.printStackTrace(); }
	}

	@Override
	public void onBackPressed() { try{ if(pageProgress == 1){ FrmServiceStatus.this.finish();}else{ startActivity(new Intent(this, MainActivityNew.class)); }}catch(Exception e){ Log.e("com.gobumpr.axle", e.getMessage()); }}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installed before any other setup, so a crash during the steps below reaches this
		// handler.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		// penaltyLog only logs disk and network use on the main thread and never stops it.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		setContentView(R.layout.activity_servicestatus);
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		// An empty VM policy replaces the default one, which has no file-URI exposure check.
		// promptfornextaction passes Uri.fromFile to other apps.
		StrictMode.setVmPolicy(builder.build());
		try{
			
			// Any value other than "1", including the empty default when nothing is stored, leaves
			// stages optional.
			String userType = PreferenceConnector.readString(this, "STAGE_MAND_FLAG", "");
			if(userType.equals("1")){
				stageMandatory = true;
			}else stageMandatory = false;
			
			alertFragment=new AlertDFragment();
			alertFragment.setCancelable(false);
			FromXML();
			FromIntent();
			SetFont();
			setActionBar();
			Actions();
        // api is assigned only here, so it is still null while the setup calls above run.
        api=new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl)).
				addConverterFactory(GsonConverterFactory.create()).build().create(WholeApi.class);
			if(connectionDetector.isConnectingToInternet()){
				try {
					retro_load_page();
				} catch (Exception e) {
					e.printStackTrace(); }
			}
			else
		        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();

		}catch(Exception e){ e.printStackTrace(); }
		

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		MenuItem it = menu.findItem(R.id.action_call);
		MenuItem sm = menu.findItem(R.id.action_sms);
		
		// The call item is always hidden here.
		it.setVisible(false);
		
		String getCountry=PreferenceConnector.readString(this, "USER_COUNTRY","");
		// SMS stays visible only for India, ignoring case. A missing country hides it.
		if (!(getCountry.equalsIgnoreCase("India"))) {
			sm.setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        try{
            Intent it;
            AlertDialog.Builder builder;
            switch (item.getItemId()) {
        	case android.R.id.home:
        		it = new Intent(this, MainActivityNew.class);
                startActivity(it);
                break;

        	case R.id.action_home:
        		 it = new Intent(this, MainActivityNew.class);
                 startActivity(it);
        		break;
        	case R.id.action_call:
        		 String customerName = customerNameText.getText().toString();
        		 CommonUtils.CallPerson(customerPhone, FrmServiceStatus.this, getResources().getString(R.string.call), customerName);
        		break;
        		
        	case R.id.action_sms:
        		 builder = new AlertDialog.Builder(this);
        		builder.setTitle("Axle");
             	builder.setMessage("Would you like to send Booking SMS?");
             	builder.setCancelable(false);
             	builder.setIcon(R.drawable.ic_launcher);
            	builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
             	    public void onClick(DialogInterface dialog, int which) {
             	    	// Checked when Yes is pressed, so a connection lost after opening the menu
             	    	// is still caught.
             	    	if(connectionDetector.isConnectingToInternet())
             	    		retro_send_sms();
             	    	else
             	    		Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
             	    }
             	});
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
             	    public void onClick(DialogInterface dialog, int which) {
             	    }
                });
         
                AlertDialog alert11 = builder.create();
                alert11.show();
            break;
           
        		
        	case R.id.action_edit:
        		it = new Intent(this,FrmBookingNew.class);
        		it.putExtra("vchNo",voucherNoText.getText().toString());
        		it.putExtra("custName",customerNameText.getText().toString());
        		it.putExtra("custPhone",customerPhone);
        		it.putExtra("servType",serviceTypeText.getText().toString());
        		it.putExtra("cusemail",customerEmail);
        		it.putExtra("servDate",serviceDate);        		
        		it.putExtra("pickAvail",pickAvail);
        		it.putExtra("pickDate",pickDate);
        		it.putExtra("pickTime",pickTime);
        		it.putExtra("pickPerson",pickPerson);
        		it.putExtra("bookingID",bookingId);
        		it.putExtra("brand",brand);
        		it.putExtra("model",vehicleModel);
        		it.putExtra("fuel",fuel);
        		it.putExtra("avgPerMonth",avgPerMonth);
        		it.putExtra("update",1);
                startActivity(it);
        		break;
            case R.id.action_delete:
                DeleteDialog(FrmServiceStatus.this);
                break;
            case R.id.action_genpdf:
            
                String[] items = {getString(R.string.jobcard),getString(R.string.bill)};
                String[] extraOptions = {getString(R.string.jobcard),getString(R.string.bill),"Repair Description"};

                // The "Repair Description" option appears only when the stored shop id equals this
                // exact value. Every other shop, including one with no stored id, sees two
                // options.
                if(PreferenceConnector.readString(this, "USER_SHOPID","").equals("1089"))	items = extraOptions;

                builder = new AlertDialog.Builder(this);
                    builder.setTitle("Generate PDF For");
                // The listener needs a final reference, and items may have been reassigned above.
                final String[] finalItems = items;
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                            // Options are matched by label text, so the jobcard and bill strings
                            // must differ from each other and from "Repair Description".
                            if(finalItems[which].equals(getString(R.string.jobcard))){
                                try {
                                	// Argument 0 asks for the job card. 1, used below, asks for
                                	// the repair description.
                                	retro_job_card(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if(finalItems[which].equals(getString(R.string.bill))){
                                // Reset on every bill request so an earlier "Sure" does not carry
                                // over. Only "Sure" sets it to 1, and outside India the prompt is
                                // skipped and the invoice goes out with 0.
                                gstFlag = 0;
                                AlertDialog.Builder ab = new AlertDialog.Builder(FrmServiceStatus.this);
                                ab.setTitle("Tax Query");
                                ab.setMessage("Do you want to add 18% GST to the final bill amount");
                                ab.setPositiveButton("Sure", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        gstFlag = 1;
                                        try {
                                        	retro_tax_inv();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                ab.setNegativeButton("No need",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        try {
                                        	retro_tax_inv();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                String getCountry = PreferenceConnector.readString(FrmServiceStatus.this, "USER_COUNTRY", "");
                                // The country check ignores case. An empty stored country counts
                                // as not India.
                                if (getCountry.equalsIgnoreCase("India")) {
                                    ab.show();
                                }
                                else{
                                    try {
                                    	retro_tax_inv();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            else if(finalItems[which].equalsIgnoreCase("Repair Description")){
                                try {
                                	retro_job_card(1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                    }
                });
                builder.show();

                break;
		}
        }catch(Exception e){ Log.e("com.gobumpr.axle", e.getMessage()); }
		return super.onOptionsItemSelected(item);
	}

	
}
