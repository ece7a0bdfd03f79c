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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The SimpleDateFormat lint warning is suppressed because the invoice date format below is built
 * without an explicit Locale.
 */
@SuppressLint({"NewApi", "SimpleDateFormat"})
public class FrmServiceStatus extends AppCompatActivity {

	String brand, vehicleModel, fuel, customerName;
	Dialog progressDialog;
	TextView customerNameText;
	String bookingId, customerPhone, serviceDate;

	// 1 adds the sub total and the CGST/SGST rows to the invoice
	int taxMode = 0;
	Font titleFont = new Font(Font.FontFamily.TIMES_ROMAN, 18.0f,
			Font.NORMAL);
	Font bodyFont = new Font(Font.FontFamily.TIMES_ROMAN, 10.0f);
	Font footerFont = new Font(Font.FontFamily.TIMES_ROMAN, 11.0f);

	private void generatepdfjobbill(final List<String> list1,
			final List<String> list2, List<String> list3, String vchOdo2) {

        String path = Environment.getExternalStorageDirectory().getPath();
		Font boldTitleFont = new Font(Font.FontFamily.TIMES_ROMAN, 18.0f,
				Font.BOLD);
		Font haedingFont = new Font(Font.FontFamily.TIMES_ROMAN, 15.0f);
		Font hFont = new Font(Font.FontFamily.TIMES_ROMAN, 14.0f,
				Font.UNDERLINE);
		Font fontAddr = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f);

		// The invoice counter for this shop id is seeded only once, when it is still empty. This
		// must run before the invoice number is read further down.
		if (PreferenceConnector.readString(FrmServiceStatus.this,
                "USER_SHOPID", "").equals("1613") &&
                PreferenceConnector.readString(FrmServiceStatus.this,
                        "XPERTZINV", "").length() == 0) {
            PreferenceConnector.writeString(FrmServiceStatus.this,
                    "XPERTZINV", bookingId);
        }
		try {
			File dir = new File(path, "Axle/Tax Invoice");
			if (!dir.exists()) {
				dir.mkdirs();
			}

			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyyMMdd_HHmmss", Locale.getDefault());
			Date now = new Date();
			String fileName = formatter.format(now);
			// The file name joins the customer name, the booking id and a timestamp to the second.
			// Invoices for the same booking therefore get separate files unless two are made
			// within the same second. In that case createNewFile leaves the file in place and
			// FileOutputStream truncates it.
			String dest = (dir.getAbsolutePath() + File.separator
					+ customerNameText.getText().toString() + "-TAX INVOICE-"
					+ bookingId + "-" + fileName + ".pdf");
			File file = new File(dest);
			file.createNewFile();
			FileOutputStream fOut = new FileOutputStream(file);

			Document document = new Document(PageSize.A4);
			PdfWriter writer = PdfWriter.getInstance(document, fOut);
			// These writer settings are made before document.open() so they cover every page
			// written.
			writer.setLinearPageMode();
			writer.setFullCompression();
			document.open();

			PdfPTable logotable = new PdfPTable(1);
			logotable.setHorizontalAlignment(Element.ALIGN_CENTER);
			logotable.setWidthPercentage(100.5f);
			PdfPCell logocell;
			String shopname;
			if (PreferenceConnector.readString(FrmServiceStatus.this,
                    "USER_SHOPID", "").equals("1326")) {
				shopname = PreferenceConnector.readString(
                        FrmServiceStatus.this, "USER_SHOPNAME",
                        "")+" (Bosch Authorized)";
				Phrase shopnamephrase = new Phrase(shopname, hFont);
				logocell = new PdfPCell(shopnamephrase);
			} else if (PreferenceConnector.readString(FrmServiceStatus.this,
                    "USER_SHOPID", "").equals("1613")) {
				// For this shop id the header uses a fixed name in the default font rather than
				// hFont.
				shopname = "EXAMPLE AUTO WORKS";
				Phrase shopnamephrase = new Phrase(shopname);
				logocell = new PdfPCell(shopnamephrase);
			} else {
				shopname = PreferenceConnector.readString(
                        FrmServiceStatus.this, "USER_SHOPNAME", "");
				Phrase shopnamephrase = new Phrase(shopname, hFont);
				logocell = new PdfPCell(shopnamephrase);
			}
			logocell.setBorder(Rectangle.NO_BORDER);
			logotable.addCell(logocell);
			shopname = PreferenceConnector.readString(FrmServiceStatus.this,
                    "USER_SHOPADDRESS", "");
			Phrase shopaddrphrase = new Phrase(shopname, fontAddr);
			PdfPCell shopaddrcell = new PdfPCell(shopaddrphrase);
			shopaddrcell.setBorder(Rectangle.NO_BORDER);
			logotable.addCell(shopaddrcell);
			shopname = "Ph: "
					+ PreferenceConnector.readString(FrmServiceStatus.this,
                    "USER_SHOPPHONE", "")
					 + " \t Email:"
					+ PreferenceConnector.readString(FrmServiceStatus.this,
                    "USER_SHOPEMAILADDRESS", "");
			Phrase shopphonephrase = new Phrase(shopname, fontAddr);
			PdfPCell shopphonecell = new PdfPCell(shopphonephrase);
			shopphonecell.setBorder(Rectangle.NO_BORDER);
			logotable.addCell(shopphonecell);
			document.add(logotable);

			final ByteArrayOutputStream stream = new ByteArrayOutputStream();

			File logodir = new File(path, "Axle");
			if (!logodir.exists()) {
				logodir.mkdirs();
			}
			try {

				// The logo is looked up by shop name under the Axle folder. If no such file
				// exists, the invoice is built without a logo.
				String logodest = logodir.getAbsolutePath() + File.separator
						+ PreferenceConnector.readString(FrmServiceStatus.this,
                        "USER_SHOPNAME", "") + "_logo.jpg";
				File logofile = new File(logodest);
				if (logofile.exists()) {

					// BitmapFactory.decodeFile returns null for a file it cannot decode. The
					// resulting exception is not one of the two caught below, so it reaches the
					// outer catch.
					Bitmap logoimage = BitmapFactory.decodeFile(logofile
							.getAbsolutePath());
					// The bitmap is re-encoded as PNG bytes because Image.getInstance takes
					// encoded image data.
					logoimage.compress(Bitmap.CompressFormat.PNG, 100, stream);
					Image image2 = Image.getInstance(stream.toByteArray());
					// Coordinates are in points from the bottom-left of the A4 page (595 x 842),
					// which puts the logo near the top right, scaled to 40%.
					image2.setAbsolutePosition(490f, 745f);
					image2.scalePercent(40);
					document.add(image2);

				}

			} catch (IOException e) {
				e.printStackTrace();
			} catch (DocumentException e) {
				e.printStackTrace();
			}

			// page border
			PdfContentByte cb = writer.getDirectContent();
			// The border rectangle spans x 25–570 and y 30–810 points on the A4 page.
			cb.setColorStroke(new CMYKColor(0.f, 0.f, 0.f, 1f));
			cb.moveTo(25, 30);
			cb.lineTo(570, 30);
			cb.lineTo(570, 810);
			cb.lineTo(25, 810);
			cb.lineTo(25, 30);

			cb.closePathStroke();

			// separator line below the shop header
			PdfContentByte lb = writer.getDirectContent();
			lb.setColorStroke(new CMYKColor(0.16f, 0.12f, 0.13f, 0.00f));
			// The separator sits at y = 730, below the shop header and logo. The blank paragraph
			// added next pushes the title below this line.
			lb.moveTo(25, 730);
			lb.lineTo(570, 730);
			lb.closePathStroke();

			document.add(new Paragraph("\n\n"));
			Paragraph cat = new Paragraph();
			cat.setSpacingBefore(3f);
			cat.setAlignment(Element.ALIGN_CENTER);
			cat.setFont(titleFont);
			cat.add("Tax Invoice");
			document.add(cat);

			PdfPTable userinfomaintable = new PdfPTable(2);
			userinfomaintable.setSpacingBefore(3f);
			userinfomaintable.setFooterRows(2);
			userinfomaintable.setWidths(new int[] { 50, 50 });
			String invNo = "Invoice# : " + "INV"+bookingId;
            if (PreferenceConnector.readString(FrmServiceStatus.this,
                    "USER_SHOPID", "").equals("1613")){
                // This expects XPERTZINV to hold an integer string. The seeding near the top of
                // the method supplies bookingId when the key is empty, so bookingId must then be
                // numeric or parseInt throws. The stored value is increased by one for every
                // invoice built for this shop id.
                int refno = Integer.parseInt(PreferenceConnector.readString(FrmServiceStatus.this,
                        "XPERTZINV", ""));
                invNo = "Invoice# : " + "INV"+String.valueOf(refno);
                PreferenceConnector.writeString(FrmServiceStatus.this,
                        "XPERTZINV", String.valueOf(refno+1));
            }
			Font smallerBold = new Font(Font.FontFamily.TIMES_ROMAN, 10.0f,
					Font.BOLD);

			Phrase fphrase = new Phrase(invNo, smallerBold);
			PdfPCell fphase = new PdfPCell(fphrase);

			fphase.setBorder(Rectangle.NO_BORDER); // no table border
			fphase.setHorizontalAlignment(Element.ALIGN_LEFT);
			userinfomaintable.addCell(fphase);

			Calendar c = Calendar.getInstance();
			System.out.println("Current time => " + c.getTime());

			SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
			String formattedDate = df.format(c.getTime());

			String value = "Invoice Date : " + formattedDate;
			Phrase phraseob = new Phrase(value, smallerBold);
			PdfPCell pobcell = new PdfPCell(phraseob);
			pobcell.setBorder(Rectangle.NO_BORDER); // no table border
			pobcell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			userinfomaintable.addCell(pobcell);
			Phrase spaceptr = new Phrase(" ", smallerBold);
			PdfPCell spacecell = new PdfPCell(spaceptr);
			spacecell.setBorder(Rectangle.NO_BORDER);
			spacecell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			userinfomaintable.addCell(spacecell);

			String value2 = "Service Date : " + Utils.getDateNew(serviceDate);
			Phrase phraseob1 = new Phrase(value2, smallerBold);
			PdfPCell pobcell2 = new PdfPCell(phraseob1);
			pobcell2.setBorder(Rectangle.NO_BORDER); // no table border
			pobcell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			userinfomaintable.addCell(pobcell2);

			document.add(userinfomaintable);
			PdfPTable cutmaintable = new PdfPTable(4);
			cutmaintable.setSpacingBefore(10f);
			cutmaintable.setHorizontalAlignment(Element.ALIGN_CENTER);
			Bitmap bitmap = BitmapFactory.decodeResource(getBaseContext()
					.getResources(), R.drawable.user_128);
			ByteArrayOutputStream stream4 = new ByteArrayOutputStream();

			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream4);
			Image image4 = Image.getInstance(stream4.toByteArray());
			ByteArrayOutputStream stream3 = new ByteArrayOutputStream();
			Bitmap bitmap3 = null;
			if (PreferenceConnector.readString(FrmServiceStatus.this,
                    "VCHTYPE", "").equalsIgnoreCase("2w")) {
				bitmap3 = BitmapFactory.decodeResource(getBaseContext()
						.getResources(), R.drawable.bike_128);
			} else if (PreferenceConnector.readString(FrmServiceStatus.this,
                    "VCHTYPE", "").equalsIgnoreCase("4w")) {
				bitmap3 = BitmapFactory.decodeResource(getBaseContext()
						.getResources(), R.drawable.car_pdf);
			}
			// VCHTYPE must be "2w" or "4w" (in any case). Otherwise bitmap3 is still null here and
			// the failure goes to the outer catch.
			bitmap3.compress(Bitmap.CompressFormat.PNG, 100, stream3);
			Image image3 = Image.getInstance(stream3.toByteArray());
			cutmaintable.setWidths(new int[] { 15, 35, 15, 35 });
			// 1 when a fuel or odometer line is shown, which needs larger images
			int cutSize = 2;
			// && binds tighter than ||, so this reads as: fuel is set and not "0", or the odometer
			// is non-null, not "0" and not empty.
			if ((fuel != null && !fuel.equals(""))
					&& (!fuel.equals(String.valueOf(0))) && !(fuel.length() == 0)
					|| (vchOdo2 != null && !vchOdo2.equals(String.valueOf(0)) && !(vchOdo2
							.length() == 0))) {
				cutSize = 1;
			}

			Paragraph cell3ph = new Paragraph("Cell 3");
			PdfPCell cell3 = new PdfPCell(cell3ph);
			cell3.setBorderColor(BaseColor.LIGHT_GRAY);

			PdfPTable userprofmaintable = new PdfPTable(1);
			if (cutSize > 1) {
				cutmaintable.addCell(createImageCell(image4, 13));
			} else {
				cutmaintable.addCell(createImageCell(image4, 25));
				// The extra blank line keeps the left column the same height as the right one,
				// which gains a fuel or odometer line when cutSize is 1 (four lines each).
				userprofmaintable.addCell(getCell("\n", 0x00000005));
			}

			userprofmaintable.addCell(getCell("\n"
					+ customerNameText.getText().toString(), 0x00000005));
			userprofmaintable.addCell(getCell("\n" + customerPhone,
                    0x00000005));
			userprofmaintable.addCell(getCell("\n", 0x00000005));
			cell3.addElement(userprofmaintable);
			cell3.setBorderWidthLeft(0f);
			cutmaintable.addCell(cell3);

			PdfPCell imagecell2 = null;
			if (cutSize > 1) {
				imagecell2 = createImageCell(image3, 13);
			} else {
				imagecell2 = createImageCell(image3, 25);
			}
			cutmaintable.addCell(imagecell2);
			Paragraph cell4ph = new Paragraph("Cell4");
			PdfPCell cell4 = new PdfPCell(cell4ph);
			cell4.setBorderColor(BaseColor.LIGHT_GRAY);

			PdfPTable userprofmaintable2 = new PdfPTable(1);

			userprofmaintable2.addCell(getCell("\n" + customerName,
                    0x00000005));
			userprofmaintable2.addCell(getCell("\n" + brand + " "
					+ vehicleModel, 0x00000005));
			if (!(cutSize > 1)) {

				if (((fuel != null && !fuel.equals("")) && (!fuel
						.equals(String.valueOf(0))) && !(fuel.length() == 0))) {
					if (((vchOdo2 != null && !vchOdo2.equals(""))
							&& (!vchOdo2.equals(String.valueOf(0))) && !(vchOdo2
							.length() == 0))) {
						PdfPCell cellph4 = getCell("\n" + fuel + ", " + vchOdo2
								+ " kms", 0x00000005);
						userprofmaintable2.addCell(cellph4);
					} else {
						PdfPCell cellph2 = getCell("\n" + fuel,
								0x00000005);
						userprofmaintable2.addCell(cellph2);
					}
				} else {
					// This is reached only when cutSize is 1 and fuel is blank or "0", so the
					// cutSize test guarantees an odometer value here.
					PdfPCell cellph3 = getCell("\n" + vchOdo2 + " kms",
							0x00000005);
					userprofmaintable2.addCell(cellph3);
				}
			}
			userprofmaintable2.addCell(getCell("\n", 0x00000005));
			cell4.addElement(userprofmaintable2);
			cell4.setBorderWidthLeft(0f);
			cutmaintable.addCell(cell4);
			document.add(cutmaintable);

			Paragraph services = new Paragraph();
			services.setSpacingBefore(7f);
			services.setAlignment(Element.ALIGN_CENTER);
			services.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 11.0f,
					Font.NORMAL));
			services.add("Services Performed");
			document.add(services);

			PdfPTable paymentmaintable = new PdfPTable(5);
			paymentmaintable.setWidths(new int[] { 15, 50, 15, 25, 40 });
			paymentmaintable.setHorizontalAlignment(Element.ALIGN_CENTER);

			final Chunk sno = new Chunk("S.No");
			sno.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9.0f,
					Font.BOLD));
			Phrase sno1 = new Phrase(sno);
			PdfPCell snob = new PdfPCell(sno1);
			snob.setPadding(4.0f);
			snob.setBorder(0);
			snob.setHorizontalAlignment(Element.ALIGN_CENTER);
			snob.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentmaintable.addCell(snob);

			final Chunk description = new Chunk("Description");
			description.setFont(new Font(Font.FontFamily.TIMES_ROMAN,
					9.0f, Font.BOLD));
			Phrase description1 = new Phrase(description);
			PdfPCell descriptionb = new PdfPCell(description1);
			descriptionb.setPadding(4.0f);
			descriptionb.setBorder(0);
			descriptionb.setHorizontalAlignment(Element.ALIGN_CENTER);
			descriptionb.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentmaintable.addCell(descriptionb);

			final Chunk qty = new Chunk("Qty");
			qty.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9.0f,
					Font.BOLD));
			Phrase qty1 = new Phrase(qty);
			PdfPCell qtyb = new PdfPCell(qty1);
			qtyb.setPadding(4.0f);
			qtyb.setBorder(0);
			qtyb.setHorizontalAlignment(Element.ALIGN_CENTER);
			qtyb.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentmaintable.addCell(qtyb);
			final Chunk unitprice = new Chunk("Unit Price");
			unitprice.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9.0f,
					Font.BOLD));
			Phrase unitprice1 = new Phrase(unitprice);
			PdfPCell unitpriceb = new PdfPCell(unitprice1);
			unitpriceb.setPadding(4.0f);
			unitpriceb.setBorder(0);
			unitpriceb.setHorizontalAlignment(Element.ALIGN_CENTER);
			unitpriceb.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentmaintable.addCell(unitpriceb);
			final Chunk amount = new Chunk("Amount");
			amount.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9.0f,
					Font.BOLD));
			Phrase amount1 = new Phrase(amount);
			PdfPCell amountb = new PdfPCell(amount1);
			amountb.setPadding(4.0f);
			amountb.setBorder(0);
			amountb.setHorizontalAlignment(Element.ALIGN_CENTER);
			amountb.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentmaintable.addCell(amountb);

			double subTotal = 0;
			int x = 0, z = 0;

			// The loop runs one step past the last item. That extra pass (i == list1.size())
			// writes the totals, closes the document and returns, so the item code below never
			// runs for it. list2 and list3 must hold at least list1.size() entries. An empty list1
			// gives an invoice with headings and a grand total of 0 only.
			for (int i = 0; i <= list1.size(); i++) {
				if (i == list1.size()) {

					final Chunk blank = new Chunk(" ");
					Phrase blank1 = new Phrase(blank);
					PdfPCell blankb = new PdfPCell(blank1);
					blankb.setPadding(4.0f);
					blankb.setBorder(0);
					blankb.setHorizontalAlignment(Element.ALIGN_CENTER);
					blankb.setVerticalAlignment(Element.ALIGN_MIDDLE);

					if (taxMode == 1) {
						// Three blank cells and then a label and a value fill one row of the
						// five-column table.
						paymentmaintable.addCell(blankb);
						paymentmaintable.addCell(blankb);
						paymentmaintable.addCell(blankb);

						final Chunk subtotal = new Chunk("Sub Total");
						subtotal.setFont(new Font(
								Font.FontFamily.TIMES_ROMAN, 9.0f,
								Font.NORMAL));
						Phrase subtotal1 = new Phrase(subtotal);
						PdfPCell subtotalb = new PdfPCell(subtotal1);
						subtotalb.setPadding(4.0f);
						subtotalb.setBorder(0);
						subtotalb
								.setHorizontalAlignment(Element.ALIGN_CENTER);
						subtotalb
								.setVerticalAlignment(Element.ALIGN_MIDDLE);
						paymentmaintable.addCell(subtotalb);

						// This copy holds the sub total before the tax amounts are added at the
						// end of this block.
						double subTotal2 = subTotal;

						final Chunk subtotalprice = new Chunk(
								String.valueOf(subTotal2));
						subtotalprice.setFont(new Font(
								Font.FontFamily.TIMES_ROMAN, 9.0f,
								Font.NORMAL));
						Phrase subtotalprice1 = new Phrase(subtotalprice);
						PdfPCell subtotalpriceb = new PdfPCell(subtotalprice1);
						subtotalpriceb.setPadding(4.0f);
						subtotalpriceb.setBorder(0);
						subtotalpriceb
								.setHorizontalAlignment(Element.ALIGN_CENTER);
						subtotalpriceb
								.setVerticalAlignment(Element.ALIGN_MIDDLE);
						paymentmaintable.addCell(subtotalpriceb);
						paymentmaintable.addCell(blankb);
						paymentmaintable.addCell(blankb);
						paymentmaintable.addCell(blankb);

						final Chunk cgst = new Chunk("CGST@9%");
						cgst.setFont(new Font(Font.FontFamily.TIMES_ROMAN,
								9.0f, Font.NORMAL));
						Phrase cgst1 = new Phrase(cgst);
						PdfPCell cgstb = new PdfPCell(cgst1);
						cgstb.setPadding(4.0f);
						cgstb.setBorder(0);
						cgstb.setHorizontalAlignment(Element.ALIGN_CENTER);
						cgstb.setVerticalAlignment(Element.ALIGN_MIDDLE);
						paymentmaintable.addCell(cgstb);

						// Each tax is 9% of the sub total from before any tax is added.
						// String.valueOf prints the double as it is, so 1000 shows as "90.0".
						double amt = (subTotal * 9) / 100;

						final Chunk cgstamt = new Chunk(String.valueOf(amt));
						cgstamt.setFont(new Font(Font.FontFamily.TIMES_ROMAN,
								9.0f, Font.NORMAL));
						Phrase cgstamt1 = new Phrase(cgstamt);
						PdfPCell cgstamtb = new PdfPCell(cgstamt1);
						cgstamtb.setPadding(4.0f);
						cgstamtb.setBorder(0);
						cgstamtb.setHorizontalAlignment(Element.ALIGN_CENTER);
						cgstamtb.setVerticalAlignment(Element.ALIGN_MIDDLE);
						paymentmaintable.addCell(cgstamtb);

						paymentmaintable.addCell(blankb);
						paymentmaintable.addCell(blankb);
						paymentmaintable.addCell(blankb);

						final Chunk gst = new Chunk("SGST@9%");
						gst.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9.0f,
								Font.NORMAL));
						Phrase gst1 = new Phrase(gst);
						PdfPCell gstb = new PdfPCell(gst1);
						gstb.setPadding(4.0f);
						gstb.setBorder(0);
						gstb.setHorizontalAlignment(Element.ALIGN_CENTER);
						gstb.setVerticalAlignment(Element.ALIGN_MIDDLE);
						paymentmaintable.addCell(gstb);

						double amt2 = amt;

						final Chunk gstamt = new Chunk(String.valueOf(amt));
						gstamt.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9.0f,
								Font.NORMAL));
						Phrase gstamt1 = new Phrase(gstamt);
						PdfPCell gstamtb = new PdfPCell(gstamt1);
						gstamtb.setPadding(4.0f);
						gstamtb.setBorder(0);
						gstamtb.setHorizontalAlignment(Element.ALIGN_CENTER);
						gstamtb.setVerticalAlignment(Element.ALIGN_MIDDLE);
						paymentmaintable.addCell(gstamtb);

						// The grand total is the pre-tax sub total plus both tax amounts. For
						// example, a sub total of 1000 gives CGST 90.0 and SGST 90.0, so the grand
						// total is 1180.
						subTotal += amt2 + amt2;
						System.out.println(" Tax amt = " + amt2 +"");
					}

					paymentmaintable.addCell(blankb);
					paymentmaintable.addCell(blankb);
					paymentmaintable.addCell(blankb);

					final Chunk grandtotal = new Chunk("Grand Total");
					grandtotal.setFont(new Font(Font.FontFamily.TIMES_ROMAN,
							9.0f, Font.BOLD));
					Phrase grandtotal1 = new Phrase(grandtotal);
					PdfPCell grandtotalb = new PdfPCell(grandtotal1);
					grandtotalb.setPadding(4.0f);
					grandtotalb.setBorderColor(BaseColor.LIGHT_GRAY);
					// Clearing the side borders leaves the grand total row with light gray lines
					// only above and below.
					grandtotalb.setBorderWidthRight(0f);
					grandtotalb.setBorderWidthLeft(0f);
					grandtotalb.setHorizontalAlignment(Element.ALIGN_CENTER);
					grandtotalb.setVerticalAlignment(Element.ALIGN_MIDDLE);
					paymentmaintable.addCell(grandtotalb);

					final Chunk grandtotalprice = new Chunk(String
                            .valueOf((int)subTotal));
					grandtotalprice.setFont(new Font(
							Font.FontFamily.TIMES_ROMAN, 9.0f, Font.BOLD));
					Phrase grandtotalprice1 = new Phrase(grandtotalprice);
					PdfPCell grandtotalpriceb = new PdfPCell(grandtotalprice1);
					grandtotalpriceb.setPadding(4.0f);
					grandtotalpriceb.setBorderColor(BaseColor.LIGHT_GRAY);
					grandtotalpriceb.setBorderWidthRight(0f);
					grandtotalpriceb.setBorderWidthLeft(0f);
					grandtotalpriceb
							.setHorizontalAlignment(Element.ALIGN_CENTER);
					grandtotalpriceb.setVerticalAlignment(Element.ALIGN_MIDDLE);
					paymentmaintable.addCell(grandtotalpriceb);

					paymentmaintable.setSpacingBefore(3f);
					document.add(paymentmaintable);

					Font cellfont = new Font(Font.FontFamily.TIMES_ROMAN,
							11.0f, Font.BOLD);
					Phrase purpose = new Phrase("Customer Signature", cellfont);
					// The signature labels and footer are placed at fixed heights above the bottom
					// margin (70 and 20 points) on the page that is current once the table has
					// been added.
					ColumnText.showTextAligned(writer.getDirectContent(),
							Element.ALIGN_LEFT, purpose,
							(document.leftMargin() + 60),
							(document.bottom() + 70), 0);

					Font cellfont1 = new Font(Font.FontFamily.TIMES_ROMAN,
							11.0f, Font.BOLD);
					Phrase toWhom = new Phrase(
							"Service Advisory Signature", cellfont1);
					if (PreferenceConnector.readString(FrmServiceStatus.this,
                            "USER_SHOPID", "").equals("1613")) {
						Font cellfont2 = new Font(Font.FontFamily.TIMES_ROMAN,
								11.0f, Font.BOLD);
						toWhom = new Phrase("     Authorized Sign", cellfont2);
					}
					ColumnText.showTextAligned(writer.getDirectContent(),
							Element.ALIGN_LEFT, toWhom,
							(document.rightMargin() + 330),
							(document.bottom() + 70), 0);

					Phrase openingLine = new Phrase(
							"Goods once sold will not be taken back. Thank you for your business.",
							footerFont);
					ColumnText.showTextAligned(writer.getDirectContent(),
							Element.ALIGN_LEFT, openingLine,
							(document.leftMargin() + 110),
							(document.bottom() + 20), 0);

					// The document must be closed before the file is passed on, so the PDF is
					// complete when promptfornextaction receives it.
					document.close();

					// progressDialog must already be set by the caller; it is dismissed only on
					// this success path.
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(),
                            "Pdf Created successfully", Toast.LENGTH_LONG).show();
					promptfornextaction(file, "TAX INVOICE");
					// This return is the method's only normal exit after the document is opened,
					// and it also ends the loop.
					return;

				} else {

					// past the first page's rows: continue the table on a new bordered page
					if ( x >25) {
						if (z == 0) {
							document.add(paymentmaintable);
							paymentmaintable.deleteBodyRows();
							document.newPage();
							Paragraph head = new Paragraph("");
							addEmptyLine(head, 1);
							document.add(head);
						}

						cb.setColorStroke(new CMYKColor(0.f, 0.f, 0.f, 1f));
						cb.moveTo(25, 30);
						cb.lineTo(570, 30);
						cb.lineTo(570, 810);
						cb.lineTo(25, 810);
						cb.lineTo(25, 30);
						cb.closePathStroke();
						z++;
					}

				}

				x++;
				// Serial numbers come from i, so they keep counting across the page break.
				final Chunk sno2 = new Chunk(String.valueOf((i + 1)));
				sno2.setFont(bodyFont);
				Phrase sno2b = new Phrase(sno2);
				PdfPCell snoc = new PdfPCell(sno2b);
				snoc.setBorderColor(BaseColor.LIGHT_GRAY);
				snoc.setHorizontalAlignment(Element.ALIGN_CENTER);
				snoc.setVerticalAlignment(Element.ALIGN_MIDDLE);
				snoc.setPadding(2.0f);

				int quantity = 0, sp = 0;

				// Quantity and unit price must be integer strings. A NumberFormatException ends in
				// the outer catch, which only logs it: the document is not closed, the dialog is
				// not dismissed, and no prompt follows.
				quantity = Integer.parseInt(list3.get(i));
				final Chunk descp2 = new Chunk(list1.get(i));
				descp2.setFont(bodyFont);
				Phrase descp2b = new Phrase(descp2);
				PdfPCell descpc = new PdfPCell(descp2b);
				descpc.setHorizontalAlignment(Element.ALIGN_CENTER);
				descpc.setVerticalAlignment(Element.ALIGN_MIDDLE);
				descpc.setBorderColor(BaseColor.LIGHT_GRAY);
				descpc.setPadding(2.0f);

				final Chunk qty2 = new Chunk(String.valueOf(quantity));
				qty2.setFont(bodyFont);
				Phrase qty2b = new Phrase(qty2);
				PdfPCell qtyc = new PdfPCell(qty2b);
				qtyc.setHorizontalAlignment(Element.ALIGN_CENTER);
				qtyc.setVerticalAlignment(Element.ALIGN_MIDDLE);
				qtyc.setBorderColor(BaseColor.LIGHT_GRAY);
				qtyc.setPadding(2.0f);

				final Chunk sp2 = new Chunk(list2.get(i));
				sp2.setFont(bodyFont);
				Phrase sp2b = new Phrase(sp2);
				PdfPCell spc = new PdfPCell(sp2b);
				spc.setHorizontalAlignment(Element.ALIGN_CENTER);
				spc.setVerticalAlignment(Element.ALIGN_MIDDLE);
				spc.setBorderColor(BaseColor.LIGHT_GRAY);
				spc.setPadding(2.0f);

				sp = Integer.parseInt(list2.get(i));

				int unityTotal = 0;
				// The line amount is computed in int arithmetic and then added to the double sub
				// total.
				unityTotal = quantity * sp;
				double unityTotal2 = unityTotal;

				subTotal += unityTotal2;

				final Chunk unitytotalprice = new Chunk(
						String.valueOf(unityTotal));
				unitytotalprice.setFont(bodyFont);
				Phrase unitytotalprice2 = new Phrase(unitytotalprice);
				PdfPCell unitytotalprice3 = new PdfPCell(unitytotalprice2);
				unitytotalprice3.setHorizontalAlignment(Element.ALIGN_CENTER);
				unitytotalprice3.setVerticalAlignment(Element.ALIGN_MIDDLE);
				unitytotalprice3.setBorderColor(BaseColor.LIGHT_GRAY);
				unitytotalprice3.setPadding(2.0f);
				// rows after the first share the border of the row above
				if (i >= 1 && z != 1) {

					snoc.setBorderWidthTop(0f);
					descpc.setBorderWidthTop(0f);
					qtyc.setBorderWidthTop(0f);
					spc.setBorderWidthTop(0f);
					unitytotalprice3.setBorderWidthTop(0f);

				}
				paymentmaintable.addCell(snoc);
				paymentmaintable.addCell(descpc);
				paymentmaintable.addCell(qtyc);
				paymentmaintable.addCell(spc);
				paymentmaintable.addCell(unitytotalprice3);

			}
		} catch (final Exception e) {
			e.printStackTrace();
			Log.e("PDF--->", "exception", e);
		}

	}
}
