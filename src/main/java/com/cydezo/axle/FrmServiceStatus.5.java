package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.CMYKColor;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen state for one service booking; generatepdfjobcard renders it as an A4 job card PDF under
 * external storage, using the fonts below.
 */
@SuppressLint({ "NewApi", "SimpleDateFormat" })
public class FrmServiceStatus extends AppCompatActivity {

Dialog progressDialog;
TextView deliveryDateText, deliveryTimeText, customerNameText, deliveryText,extraText,infoText;
String serviceType,serviceDate;
String vehicleModel,fuel,customerName,brand;
String customerPhone,bookingId;

	
	Font titleFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,
			Font.NORMAL);
	Font headingFont = new Font(Font.FontFamily.TIMES_ROMAN, 14,
			Font.BOLD);
	Font boldFont = new Font(Font.FontFamily.TIMES_ROMAN, 13,
			Font.BOLD);
	Font underlineFont = new Font(Font.FontFamily.TIMES_ROMAN, 13,
			Font.UNDERLINE);
    Font normalFont = new Font(Font.FontFamily.TIMES_ROMAN,	12);
    Font smallFont = new Font(Font.FontFamily.TIMES_ROMAN,	9);
    Font cellFont = new Font(Font.FontFamily.TIMES_ROMAN,	10);
    Font textFont = new Font(Font.FontFamily.TIMES_ROMAN,	11);

	// SelectedListItems holds every check-in item, and SelectedListItemsTemp holds the ones
	// present in the vehicle, which get a ticked box. bjtext and ajtext are parallel lists, so
	// index i pairs a repair with its action. progressDialog must already exist. Errors are logged
	// and not rethrown.
	final void generatepdfjobcard(List<String> SelectedListItems, String kilometerstext, String fueltext,
			List<String> bjtext, List<String> ajtext,
			List<String> SelectedListItemsTemp) {
		String root = Environment.getExternalStorageDirectory().getPath();

		System.out.println("hellohello1");
		File folder = new File(root, "Axle/Jobcard");
		if (!folder.exists()) {
			folder.mkdirs();
		}

		File folderi = new File(root, "Axle");
		if (!folderi.exists()) {
			folderi.mkdirs();
		}

		Date date = new Date();
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale
				.getDefault()).format(date);
		// The file name is the customer name, booking id and a timestamp to the second, so two
		// cards for one booking differ unless made within the same second.
		File file = new File(folder.getAbsolutePath() + File.separator + customerNameText.getText().toString()+"-JOBCARD"+"-"+bookingId+"-"+ timeStamp + ".pdf");
		 
		try {
			file.createNewFile();

			FileOutputStream fOut = new FileOutputStream(file);
			Document document = new Document();

			// The writer must be bound before open(). Metadata, page size and mirroring only take
			// effect when set before open().
			PdfWriter writer = PdfWriter.getInstance(document, fOut);
			writer.setLinearPageMode();
			writer.setFullCompression();
			document.addAuthor("Axle");
			document.addCreationDate();
			document.addProducer();
			document.addCreator("www.pdfmaker.example/Axle");
			document.addTitle("JOB CARD");
			document.setPageSize(PageSize.A4);
			document.setMarginMirroring(true);
			
			document.open();
			Paragraph shopnamPp = new Paragraph();
			shopnamPp.setAlignment(Element.ALIGN_LEFT);
			shopnamPp.setFont(underlineFont);
		 		// A USER_SHOPID of "1326" appends a suffix to the shop name, "1613" replaces it
		 		// with a fixed name, and any other id uses USER_SHOPNAME as is.
		 		shopnamPp.add(PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPID","").equals("1326")?PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPNAME", "")+"(Bosch Authorized)"
						:(PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPID","").equals("1613")?"ACME MOTORS":PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPNAME", "")));

			document.add(shopnamPp);
			
			Paragraph shopAddress = new Paragraph();
			shopAddress.setAlignment(Element.ALIGN_LEFT);
			shopAddress.setFont(normalFont);
			shopAddress.add(PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPADDRESS", ""));
			
			document.add(shopAddress);
			
			Paragraph shopContact = new Paragraph();
			shopContact.setAlignment(Element.ALIGN_LEFT);
			shopContact.setFont(normalFont);
			shopContact.add("Ph: "+PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPPHONE", "")+"\t"+" Email: "+PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPEMAILADDRESS", ""));
			addEmptyLine(shopContact, 1);
			document.add(shopContact);
			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
			// The logo is optional. Failures here are caught locally so the rest of the card is
			// still written. The file sits in the Axle folder and is named after USER_SHOPNAME.
			try {
				File file1;
					 file1 = new File(folderi.getAbsolutePath() + File.separator + PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPNAME", "")+"_logo.jpg");
				if(file1.exists()){	 
					Bitmap bitmap = BitmapFactory.decodeFile(file1.getAbsolutePath());
					// The decoded bitmap is re-encoded to bytes because Image.getInstance is fed a
					// byte array.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100 , bos);
					Image img = Image.getInstance(bos.toByteArray());
					// These are absolute page coordinates. At 40% scale the logo sits at the top
					// right, above the grey rule at y=730.
					img.setAbsolutePosition(490, 745);
					img.scalePercent(40);
					System.out.println("hellohello");
					
					document.add(img);
					
					}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (DocumentException e) { 
				e.printStackTrace();
			}
			
			// This is a frame 25 pt in from the sides and about 30 pt from top and bottom of A4
			// (595 x 842 pt). It is drawn on direct content, so it only appears on the current
			// page.
			PdfContentByte cbframe = writer.getDirectContent();
			cbframe.setColorStroke(new CMYKColor(0.0f, 0.0f, 0.0f, 1.0f));
			cbframe.moveTo(25, 30);
			cbframe.lineTo(570,30);
			cbframe.lineTo(570,810);
			cbframe.lineTo(25,810);
			cbframe.lineTo(25,30);
			cbframe.closePathStroke();
			
			PdfContentByte cb = writer.getDirectContent();
			cb.setColorStroke(new CMYKColor(0.16f, 0.12f, 0.13f, 0.00f));
			cb.moveTo(25, 730);
			cb.lineTo(570,730);
			cb.closePathStroke();
			
			
			// Header Paragraph
			Paragraph HeaderP = new Paragraph();
			HeaderP.setSpacingBefore(15);
			HeaderP.setAlignment(Element.ALIGN_CENTER);
			HeaderP.setFont(titleFont);
			HeaderP.add("JOBCARD");
			document.add(HeaderP);

			Paragraph bodyP = new Paragraph();
			bodyP.setFont(textFont);
			bodyP.add("Dear Customer,\n"+"    Thank you for choosing us. Please find below the description of the services/repairs to be carried out on your\n    vehicle along with the list of items present in your vehicle at the time of check-in.");
			bodyP.setAlignment(Element.ALIGN_LEFT);
			addEmptyLine(bodyP, 1);
			document.add(bodyP);
		
			//Creating a table for service type and date
			PdfPTable tabledate = new PdfPTable(2);
			tabledate.setHorizontalAlignment(Element.ALIGN_CENTER);
			// Service type takes 70% of the width and the right-aligned date takes the remaining
			// 30%.
			tabledate.setWidths(new int[] { 70,30});
			PdfPCell cellservtype = new PdfPCell(new Phrase("Service Type : " + serviceType, cellFont));
			cellservtype.setBorder(Rectangle.NO_BORDER);
		     tabledate.addCell(cellservtype);
		     PdfPCell cellservdate = new PdfPCell((new Phrase("Date: "+Utils.getDateNew(serviceDate),  cellFont)));
		     cellservdate.setHorizontalAlignment(Element.ALIGN_RIGHT);
		     cellservdate.setBorder(Rectangle.NO_BORDER);
		     tabledate.addCell(cellservdate);
		     document.add(tabledate);
		     
		     Paragraph vdP = new Paragraph("");
				addEmptyLine(vdP, 1);
				document.add(vdP);

			//Creating a table for customer and vehicle details
			PdfPTable table11 = new PdfPTable(4);
			table11.setHorizontalAlignment(Element.ALIGN_CENTER);
			ByteArrayOutputStream vstream = new ByteArrayOutputStream();
			BitmapFactory
				.decodeResource(getBaseContext().getResources(),
						R.drawable.user_128).compress(
						Bitmap.CompressFormat.PNG, 100, vstream);
			Image  customer = 	Image.getInstance (vstream.toByteArray());
			
			ByteArrayOutputStream vstream1 = new ByteArrayOutputStream();
			Bitmap bitmap = null;
		     
					 if(PreferenceConnector.readString(FrmServiceStatus.this,
									"VCHTYPE", "").equalsIgnoreCase("2w"))
							{
								bitmap = BitmapFactory
										.decodeResource(getBaseContext().getResources(),
												R.drawable.bike_128);
							}
							else 
						if(PreferenceConnector.readString(FrmServiceStatus.this,
								"VCHTYPE", "")	.equalsIgnoreCase("4w") )
						{
							bitmap = BitmapFactory
									.decodeResource(getBaseContext().getResources(), R.drawable.car_pdf);
						}
						
					 bitmap.compress(Bitmap.CompressFormat.PNG, 100, vstream1);
					 Image chassisNo = Image.getInstance(vstream1.toByteArray());
		    	     // The columns are image, details, image, details: customer on the left,
		    	     // vehicle on the right.
		    	     table11.setWidths(new int[]{15,35,15,35});
			  
		    	     // 2 when neither fuel nor kilometers are available, so no extra row is shown
		    	     int FULL_ROW =(((fuel == null || fuel.equals("") || fuel.equals(String.valueOf(0)) || fuel.length() == 0) &&
		    	    		 (kilometerstext ==null || kilometerstext.equals(String.valueOf(0)) || kilometerstext.length() == 0) )
		    	    		 ? 2 : 1 );
		    		 System.out.println("hellohello2");

		    	      PdfPCell catchimg1 = new PdfPCell(new Paragraph("Cell 3"));
		    	      catchimg1.setBorderColor(BaseColor.LIGHT_GRAY);
		    	      PdfPTable details2 = new PdfPTable(1);

		                // With no fuel/kms row, both image cells get 15 instead of 25, and the
		                // customer column drops its leading spacer. This keeps both columns the
		                // same height as the vehicle column.
		                if( FULL_ROW > 1){
		    	    	 table11.addCell((createImageCell(customer,15)));
		                }else{
		                 table11.addCell((createImageCell(customer,25)));
		                 details2.addCell(getCell("\n", PdfPCell.ALIGN_MIDDLE));	 
		                }
		                 details2.addCell(getCell("\n"+customerNameText.getText().toString(), PdfPCell.ALIGN_MIDDLE));
						 details2.addCell(getCell("\n"+customerPhone, PdfPCell.ALIGN_MIDDLE));
						 details2.addCell(getCell("\n", PdfPCell.ALIGN_MIDDLE));
                  		
                  		catchimg1.addElement(details2);
                  		catchimg1.setBorderWidthLeft(0);
		    	 		 table11.addCell(catchimg1);
		    	    	 if(FULL_ROW > 1){
			    	    	 table11.addCell((createImageCell(chassisNo,15)));
			                }else{
			                 table11.addCell((createImageCell(chassisNo,25)));
			                }
		    	    	
		    	                 PdfPCell catchimg2 = new PdfPCell(new Paragraph("Cell4"));
		    	                 catchimg2.setBorderColor(BaseColor.LIGHT_GRAY);
		    	                 PdfPTable details3 = new PdfPTable(1);
			                   
		    	                details3.addCell(getCell("\n"+customerName, PdfPCell.ALIGN_MIDDLE));
		    	                details3.addCell(getCell("\n"+brand + " "+vehicleModel, PdfPCell.ALIGN_MIDDLE));
								 // This row is shown only if fuel or kms exists. Either one alone
								 // prints by itself; both print as "fuel, N kms". Example: fuel
								 // "Petrol" with kms "1200" gives "Petrol, 1200 kms".
								 if(FULL_ROW <= 1){
				                details3.addCell(fuel == null || fuel.equals("") || fuel.equals(String.valueOf(0)) || fuel.length() == 0
										? getCell("\n"+kilometerstext+" kms" , PdfPCell.ALIGN_MIDDLE)
										: (kilometerstext == null || kilometerstext.equals("") || kilometerstext.equals(String.valueOf(0)) || kilometerstext.length() == 0
										? getCell("\n"+fuel, PdfPCell.ALIGN_MIDDLE)
										: getCell("\n"+fuel+", "+kilometerstext+" kms", PdfPCell.ALIGN_MIDDLE)));
							 }
								 details3.addCell(getCell("\n", PdfPCell.ALIGN_MIDDLE));
		    	 				 
		    	 				 catchimg2.addElement(details3);
		    	 				 catchimg2.setBorderWidthLeft(0);
		    	 				 table11.addCell(catchimg2);
		    		    	 
		    	 				
		    	  document.add(table11);
			 
		     
			  int padding_options = 1; 
			  // This is an exact match on "2w". It selects narrower checkbox columns (10/50
			  // instead of 20/40), and the cell builder for padding_options 2.
			  if(PreferenceConnector.readString(FrmServiceStatus.this,
						"VCHTYPE", "").equals("2w")) padding_options = 2;
		
		    //Creating a table for the check-in items
			PdfPTable table = new PdfPTable(6);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);
			 if(padding_options == 1){
					table.setWidths(new int[] { 20, 40, 20, 40, 20, 40 });
				 }else if(padding_options > 1){
					 table.setWidths(new int[] { 10, 50, 10, 50, 10, 50 });
					 table.setHorizontalAlignment(Element.ALIGN_CENTER);
				 }
			//adding images
			ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
			Bitmap bitmap1 = BitmapFactory.decodeResource(getBaseContext()
					.getResources(), R.drawable.unchecked_checkbox);
			
                if(padding_options == 1)
                	bitmap1.compress(Bitmap.CompressFormat.PNG, 100, bos1);
                else if(padding_options > 1)
                	bitmap1.compress(Bitmap.CompressFormat.PNG, 50, bos1);
        		
			
			Image img = Image.getInstance(bos1.toByteArray());

			//adding images
			ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
			Bitmap bitmap2 = BitmapFactory.decodeResource(getBaseContext()
					.getResources(), R.drawable.checked_checkbox);
             
       
            if(padding_options == 1)
            	bitmap2.compress(Bitmap.CompressFormat.PNG, 100, bos2); 
            else if(padding_options > 1)
            	bitmap2.compress(Bitmap.CompressFormat.PNG, 50, bos2);
            
			Image checked_image = Image.getInstance(bos2.toByteArray());
		
                
			
			System.out.println("hellohello4");
			String Temp = "";
			 // Each item that matches an entry in SelectedListItemsTemp gets a ticked box, and
			 // Temp records that match. Temp carries over between items.
			 for(int i=0; i<SelectedListItems.size(); i++) {
		        	
		         	  for (int j = 0; j < SelectedListItemsTemp.size(); j++){
		             		 if (SelectedListItems.get(i).equals(SelectedListItemsTemp.get(j))) {
		             			 
		             				
			        				 PdfPCell pcell1;
			        				 if(padding_options == 2)
			                    		 pcell1= createImageCellBike(checked_image);
			        				 else   
			                    	 pcell1= createcell(checked_image);
			             			  
			        			     pcell1.setPaddingLeft(3);	
			                	     pcell1.setBorder(PdfPCell.NO_BORDER);
			            	         pcell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
			            	         table.addCell(pcell1); 
			                	  
			            	         PdfPCell pcell2 = new PdfPCell(new Phrase(SelectedListItems.get(i),textFont));
			            	         pcell2.setBorder(PdfPCell.NO_BORDER);
			            	         pcell2.setHorizontalAlignment(Element.ALIGN_LEFT);
			            	    	 table.addCell(pcell2);
		                        	Temp = SelectedListItemsTemp.get(j);
		 
		        			System.out.println("Temp"+Temp);
		                     
		             	}

		             	  }
		         	 
		         	// An unticked box is added only when no match was made for this item. A
		         	// matched item always equals Temp at this point.
		         	if(!SelectedListItems.get(i).equals(Temp)){
		         		
		         			  PdfPCell pcell3;
		        			 if(padding_options == 2)
		                		 pcell3 = createImageCellBike(img);
		        			 else   
		                		 pcell3= createcell(img);
		                		 pcell3.setBorder(PdfPCell.NO_BORDER);
		        			     pcell3.setPaddingLeft(3);	
		                	     pcell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
		                	     table.addCell(pcell3); 
		                	 
		            	         PdfPCell pcell4 = new PdfPCell(new Phrase(SelectedListItems.get(i),textFont));
		            	         pcell4.setBorder(PdfPCell.NO_BORDER);
		            	         pcell4.setHorizontalAlignment(Element.ALIGN_LEFT);
		            	    	 table.addCell(pcell4);
		            	    	 
		            	    	
		         	}
			       }
			 
			 Paragraph P1 = new Paragraph("Check In",headingFont);
			P1.setFont(headingFont);
			P1.setSpacingAfter(7);
			P1.setAlignment(Element.ALIGN_JUSTIFIED);
			P1.setAlignment(Element.ALIGN_CENTER);
			document.add(P1);
			 document.add(table);
		
		      
			if(bjtext.size() >0 ){
			
		Paragraph P2 = new Paragraph("Repair Jobs",headingFont);
		P2.setSpacingBefore(7);
		P2.setAlignment(Element.ALIGN_JUSTIFIED);
		P2.setAlignment(Element.ALIGN_CENTER);
		
		document.add(P2);
		 
		document.add(new Paragraph("\n"));
		
		PdfPTable table1 = new PdfPTable(2);
		table1.setHorizontalAlignment(Element.ALIGN_CENTER);
		
		
			Chunk Hc1 = new Chunk("Repair Description");
			Hc1.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 11,
					Font.BOLD));
			Phrase HeaderP1 = new Phrase(Hc1);
			PdfPCell c1 = new PdfPCell(HeaderP1);
			c1.setPadding(4);
			c1.setBorderColor(BaseColor.LIGHT_GRAY);
			c1.setHorizontalAlignment(Element.ALIGN_CENTER);
			c1.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table1.addCell(c1);
			
			Chunk Hc2 = new Chunk("Actions Taken");
			Hc2.setFont(boldFont);
			Phrase headerP2 = new Phrase(Hc2);
			headerP2.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 11,
					Font.BOLD));
			PdfPCell c2 = new PdfPCell(headerP2);
			c2.setPadding(4);
			c2.setBorderColor(BaseColor.LIGHT_GRAY);
			c2.setHorizontalAlignment(Element.ALIGN_CENTER);
			c2.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table1.addCell(c2);
			
			
		for (int i=0; i<bjtext.size(); i++) {
			
			Chunk text1 = new Chunk(bjtext.get(i));
			text1.setFont(cellFont);
			Phrase p3 = new Phrase(text1);
			PdfPCell cc1 = new PdfPCell(p3);
			cc1.setBorderColor(BaseColor.LIGHT_GRAY);
			cc1.setHorizontalAlignment(Element.ALIGN_CENTER);
			cc1.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cc1.setPadding(4);
			

			// ajtext must have at least as many entries as bjtext, or this get throws.
			Chunk text2 = new Chunk(ajtext.get(i));
			text2.setFont(cellFont);
			Phrase p4 = new Phrase(text2);
			PdfPCell cc2 = new PdfPCell(p4);
			cc2.setHorizontalAlignment(Element.ALIGN_CENTER);
			cc2.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cc2.setBorderColor(BaseColor.LIGHT_GRAY);
			cc2.setPadding(4);
			
			// Clearing the inner side borders joins the two cells of a row into one box.
			cc1.setBorderWidthRight(0);
			cc2.setBorderWidthLeft(0);
			
			// Rows after the first drop their top border so it doesn't double up with the bottom
			// border of the row above.
			if(i>=1){
				  cc1.setBorderWidthTop(0);
				  cc2.setBorderWidthTop(0);
				 }
			
			table1.addCell(cc1);
			table1.addCell(cc2);
			
		}
        document.add(table1);
			}

		//To add delivery Date and Time
		int NO_OF_DATE_TIME_TEXTVIEWS = 0;
		// The delivery date is shown only when it is non-empty and not "0". The time is only
		// considered when a date is shown. The counter records how many of these lines were added.
		if( !( deliveryDateText.getText().toString().equals("") || deliveryDateText.length() == 0 || deliveryDateText == null || deliveryDateText.getText().equals(String.valueOf(0)) )){
			NO_OF_DATE_TIME_TEXTVIEWS = 1;
		
		PdfPTable details = new PdfPTable(1);
		details.setSpacingBefore(5);
		details.setHorizontalAlignment(Element.ALIGN_CENTER);
		  PdfPCell detaildate = new PdfPCell(new Phrase("Est Delivery Date:  "+deliveryDateText.getText().toString(), cellFont));
		  detaildate.setBorder(Rectangle.NO_BORDER);
		  details.addCell(detaildate);
		  if( !( deliveryTimeText.getText().toString().equals("") || deliveryTimeText.length() == 0 || deliveryTimeText == null || deliveryTimeText.getText().equals(String.valueOf(0)) )){
		  NO_OF_DATE_TIME_TEXTVIEWS = 2;
		  PdfPCell detailtime = new PdfPCell(new Phrase("Est Delivery Time:  "+deliveryTimeText.getText().toString(), cellFont));
		  detailtime.setBorder(Rectangle.NO_BORDER);
		  details.addCell(detailtime);
		  }
		  document.add(details);
		}
		//End Date and Time Addition
		//Spacing Options in '\n' according to whether delivery date and time added or not	
		int SPACING_BFR_FOOTER = 0;
       // Blank lines pad the page toward the footer. Example: 3 repair jobs with date and time
       // gives 8 - 3 - 2 = 3 lines. With 6 or more jobs, no padding is added.
       if (bjtext.size()==0)
    	   SPACING_BFR_FOOTER = 8 - NO_OF_DATE_TIME_TEXTVIEWS;
       else if (bjtext.size()<6)
    	   SPACING_BFR_FOOTER = 8 - bjtext.size() - NO_OF_DATE_TIME_TEXTVIEWS;
                 Paragraph Paraemp = new Paragraph("");
	    		 addEmptyLine(Paraemp , SPACING_BFR_FOOTER);
	    		 document.add(Paraemp);
	     
     	if (PreferenceConnector.readString(FrmServiceStatus.this,
				"USER_SHOPID", "").equals("1326")) {
			Paragraph FooterP1 = new Paragraph();
			// The spacing is 20 pt when neither repairs nor delivery lines were added, 10 pt when
			// delivery lines exist, and 0 otherwise.
			if(bjtext.size()==0 && NO_OF_DATE_TIME_TEXTVIEWS == 0)
			FooterP1.setSpacingBefore(20);
			else
				if(NO_OF_DATE_TIME_TEXTVIEWS >0)
					FooterP1.setSpacingBefore(10);
			
			FooterP1.setFont(smallFont);
			FooterP1.add("       I hereby authorize for the above repairs to be executed using necessary materials and I am affixing my signature below in evidence\n"+
			      "       of agreeing to the terms and conditions given in the reverse side of this job order absolutely and unconditionally. If work is major,\n"+
			      "       I agree to pay 50% of estimate amount as advance.\n");

			FooterP1.setAlignment(Element.ALIGN_LEFT);
			FooterP1.setAlignment(Element.ALIGN_JUSTIFIED);
			addEmptyLine(FooterP1, 1);
			document.add(FooterP1);
	    }
	    //	    Signature
		
		int SPACING_BFR_CSTSIGN= 0;
		// With more than 6 repair jobs the page is fuller, so the signatures move down to 20 pt
		// above the bottom margin instead of 40.
		if (bjtext.size()>6)
			SPACING_BFR_CSTSIGN= 20;
	    	   else 
	    		   SPACING_BFR_CSTSIGN= 40;
	    	   
	    	   

		
		Phrase phrase = new Phrase("Customer Signature",new Font(Font.FontFamily.TIMES_ROMAN, 11,
				Font.BOLD));
        PdfContentByte canvas = writer.getDirectContent();

        // The signature is placed absolutely on the current page, independent of the flowing
        // content. It can overlap text if the content reaches this height.
        ColumnText.showTextAligned(canvas, Element.ALIGN_LEFT,
        phrase, document.leftMargin() + 60	,
        document.bottom() + SPACING_BFR_CSTSIGN, 0);
        
        

        Phrase Servadvi = new Phrase("Service Advisory Signature",new Font(Font.FontFamily.TIMES_ROMAN, 11,
				Font.BOLD));
		Phrase def= Servadvi;
		// A shop id of "1613" replaces the advisor label with a shorter one.
		if(PreferenceConnector.readString(FrmServiceStatus.this,
				"USER_SHOPID", "").equals("1613"))
		{
			Phrase Servadvi1 = new Phrase("      Authorized Sign",new Font(Font.FontFamily.TIMES_ROMAN, 11,
				Font.BOLD));
			
			def = Servadvi1;
		}
		
		ColumnText.showTextAligned(writer.getDirectContent(),
				Element.ALIGN_LEFT, def, document.rightMargin() + 330,
				document.bottom() + SPACING_BFR_CSTSIGN, 0);
		
        
		System.out.println("hellohello213");
		//Signature end 
		
		
//terms&conditions
		if (PreferenceConnector.readString(FrmServiceStatus.this,
				"USER_SHOPID", "").equals("1326")) {
			// The terms go on their own page. The frame has to be stroked again because the
			// earlier one belongs to page one.
			document.newPage();
			PdfContentByte cbframe9 = writer.getDirectContent();
			cbframe.setColorStroke(new CMYKColor(0.0f, 0.0f, 0.0f, 1.0f));
			cbframe9.moveTo(25, 30);
			cbframe9.lineTo(570,30);
			cbframe9.lineTo(570,810);
			cbframe9.lineTo(25,810);
			cbframe9.lineTo(25,30);
			cbframe9.closePathStroke();
		Paragraph Heading99 = new Paragraph("Terms and Conditions",headingFont);
		Heading99.setSpacingBefore(15);
		P1.setFont(headingFont);
		P1.setAlignment(Element.ALIGN_CENTER);
		document.add(Heading99);
		Paragraph paratc = new Paragraph();
		paratc.setSpacingBefore(10);
		paratc.setFont(textFont);
		paratc.add("1. All sales tax local or Central (wherever applicable) which may be levied or become leviable under any legislation now in force or enacted hereafter shall be payable by the purchaser in addition to the price quoted / charged by us.\n"+
		"2. In addition handling charges at appropriate rates not included in the price quoted / charged will also be payable.\n"+
		"3. Our risk and responsibility ceases on delivery of the goods from our premises or to the carriers. Customers are kindly requested to examine the goods before taking delivery.\n"+
		"4. The company is not liable for delays or non-delivery due to contingencies arising from War, Strikes - Labour or Political Agitation, Lockouts, Fire, Flood, Drought, Break down or other causes beyond the control of the sellers, whether in course of transit or delivery. The sale is without responsibility on the part of the sellers for any loss arising there from.\n"+
		"5. Terms, Prices, Discounts and Special Quotations are not subject to repetition.\n"+
		"6. Interest at 18% per annum will be charged on overdue accounts and this will be followed from the date of the invoice.\n"+
		"7. The company reserves the right to withhold delivery and detain the vehicle / spares entrusted to it for repairs by the customer till its entire repair bills including repair charges, value of parts and accessories and garage rent at appropriate rate are paid by the customer before effecting delivery of the repaired vehicles / spares to him/her.\n"+
		"8. In case of any dispute it is mutually agreed that only the courts of Udumalpet will have jurisdiction.\n"+
		"9. The company (Seller / Repairer) is entitled to bring to sale of any vehicle / spares entrusted to it for repairs by customers by public action or private contract or otherwise in case its entire bills including repair charges and value of parts and accessories supplied, are not fully paid by the customer with in a period of 3 months from the date of the company advice the customer that the repaired vehicle / spare is ready for delivery, and further reserves its right to proceed against the customer for any shortfall ascertained to be due to the company after adjusting the sale proceeds less sale expenses.\n"+
		"10. The vehicle shall be driven and tested by a trained staff member at vehicle owner\u2019s risk and costs.\n");

		paratc.setAlignment(Element.ALIGN_LEFT);
		paratc.setAlignment(Element.ALIGN_JUSTIFIED);
//End Terms & conditions
		addEmptyLine(paratc, 1);
		document.add(paratc);
		}
	     
		// Closing the document finishes the PDF and, by iText's default, closes the file stream as
		// well.
		document.close();
		
		if(progressDialog.isShowing())
			progressDialog.dismiss();
		Toast.makeText(FrmServiceStatus.this, "Pdf created successfully.", Toast.LENGTH_LONG).show();			
		 // The finished file is handed on with the document kind as label.
		 promptfornextaction(file, "JOB CARD");

		} catch (IOException | DocumentException e) {
			e.printStackTrace();
			Log.e("PDF--->", "exception", e);

		} 
	}

}
