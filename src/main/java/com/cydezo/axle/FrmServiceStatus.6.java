package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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
import com.itextpdf.text.pdf.CMYKColor;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint({"NewApi", "SimpleDateFormat"})
public class FrmServiceStatus extends AppCompatActivity {

    Font titleFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.NORMAL);
    Font headingFont = new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.BOLD);
    Font subHeadingFont = new Font(Font.FontFamily.TIMES_ROMAN, 13, Font.BOLD);
    Font shopNameFont = new Font(Font.FontFamily.TIMES_ROMAN, 13, Font.UNDERLINE);
    Font normalFont = new Font(Font.FontFamily.TIMES_ROMAN, 12);
    Font smallFont = new Font(Font.FontFamily.TIMES_ROMAN, 9);
    Font bodyFont = new Font(Font.FontFamily.TIMES_ROMAN, 10);
    Font paragraphFont = new Font(Font.FontFamily.TIMES_ROMAN, 11);
    String bookingId;
    String serviceType;
    String serviceDate;
    String customerName;
    String customerPhone;
    String brand;
    String vehicleModel;
    String fuel;
    TextView infoText;
    TextView extraText;
    TextView customerNameText;
    TextView deliveryText;

    // Builds the repair job card PDF in Axle/Repair_Desc under external storage and passes the
    // file to promptfornextaction. repairDescriptions and actionsTaken are read by the same index,
    // so actionsTaken needs at least as many entries as repairDescriptions. An IOException or
    // DocumentException is only logged, and then neither the toast nor the prompt appears.
    final void generatepdfrepairdesc(List<String> jobItems, String odometer, String description, List<String> repairDescriptions, List<String> actionsTaken, List<String> partNames) {

        String path = Environment.getExternalStorageDirectory().getPath();
        System.out.println("hellohello1");
        File dir = new File(path, "Axle/Repair_Desc");
        if (!dir.exists())
            dir.mkdirs();

        File dirlogo = new File(path, "Axle");
        if (!dirlogo.exists())
            dirlogo.mkdirs();

        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String timeStamp = "" + formatter.format(date);

        // The file name is the on-screen customer name, "-RepairJob-", the booking id and a
        // timestamp to the second. Repeat exports for one booking make separate files unless they
        // fall in the same second.
        File f = new File(dir.getAbsolutePath() + File.separator + customerNameText.getText().toString() + "-RepairJob-" + bookingId + "-" + timeStamp + ".pdf");

        try {
            f.createNewFile();
            FileOutputStream output = new FileOutputStream(f);
            Document document = new Document();

            // The writer settings, metadata and page size come before open(). Once the document is
            // open, a page size change takes effect only from the next page.
            PdfWriter writer = PdfWriter.getInstance(document, output);
            writer.setLinearPageMode();
            writer.setFullCompression();
            document.addAuthor("Axle");
            document.addCreationDate();
            document.addProducer();
            document.addCreator("www.workshop-tools.example/Axle");
            document.addTitle("Repair Description");
            document.setPageSize(PageSize.A4);
            document.setMarginMirroring(true);
            document.open();


            Paragraph paragraph = new Paragraph();
            paragraph.setAlignment(Element.ALIGN_LEFT);
            paragraph.setFont(shopNameFont);
            // The heading depends on the stored shop id. For "1326" a fixed suffix is added to the
            // stored name, for "1613" a fixed name is used, and any other id uses the stored name.
            // Missing preferences read as "".
            String shopname = PreferenceConnector.readString(this, "USER_SHOPID", "").equals("1326") ? (PreferenceConnector.readString(this, "USER_SHOPNAME", "") + "(Bosch Authorized)") : (PreferenceConnector.readString(this, "USER_SHOPID", "").equals("1613") ? "KESTREL MOTOR WORKS" : PreferenceConnector.readString(this, "USER_SHOPNAME", ""));

            paragraph.add(shopname);
            document.add(paragraph);

            Paragraph paragraph2 = new Paragraph();
            paragraph2.setAlignment(Element.ALIGN_LEFT);
            paragraph2.setFont(normalFont);
            paragraph2.add(PreferenceConnector.readString(this, "USER_SHOPADDRESS", ""));
            document.add(paragraph2);


            Paragraph paragraph3 = new Paragraph();
            paragraph3.setAlignment(Element.ALIGN_LEFT);
            paragraph3.setFont(normalFont);
            paragraph3.add("Ph: " + PreferenceConnector.readString(this, "USER_SHOPPHONE", "") + "\t" + " Email: " + PreferenceConnector.readString(this, "USER_SHOPEMAILADDRESS", ""));
            addEmptyLine(paragraph3, 1);
            document.add(paragraph3);

            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            try {
                // The logo file is looked up by the stored shop name plus "_logo.jpg" in the Axle
                // folder. A shop name change therefore finds no file until one is saved under the
                // new name.
                Bitmap bmp = BitmapFactory.decodeFile(new File(dirlogo.getAbsolutePath() + File.separator + PreferenceConnector.readString(this, "USER_SHOPNAME", "") + "_logo.jpg").getAbsolutePath());
                // The shop logo is optional; skip it when the file cannot be decoded
                if (bmp != null) {
                    // The Bitmap is re-encoded to bytes because iText's Image is built from
                    // encoded image data, not from an Android Bitmap.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, bs);
                    Image img = Image.getInstance(bs.toByteArray());
                    // Positions are in points from the bottom-left corner. At 40% scale the logo
                    // sits in the top-right corner, inside the frame and above the separator at
                    // y=730.
                    img.setAbsolutePosition(490, 745);
                    img.scalePercent(40);
                    System.out.println("hellohello");
                    document.add(img);
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            } catch (DocumentException ex) {
                ex.printStackTrace();
            }


            // Draws the page frame from (25,30) to (570,810). On A4 (595x842pt) that leaves 25pt
            // at the sides, 30pt at the bottom and 32pt at the top. It is drawn on the current
            // page only, so the terms page draws it again.
            PdfContentByte canvas = writer.getDirectContent();
            canvas.setColorStroke(new CMYKColor(0.0f, 0.0f, 0.0f, 1.0f));
            canvas.moveTo(25, 30);
            canvas.lineTo(570, 30);
            canvas.lineTo(570, 810);
            canvas.lineTo(25, 810);
            canvas.lineTo(25, 30);
            canvas.closePathStroke();

            PdfContentByte canvas2 = writer.getDirectContent();
            canvas2.setColorStroke(new CMYKColor(0.16f, 0.12f, 0.13f, 0.00f));
            // This is the light grey separator under the letterhead. closePathStroke on one
            // segment still strokes a single line.
            canvas2.moveTo(25, 730);
            canvas2.lineTo(570, 730);

            canvas2.closePathStroke();

            Paragraph paragraph6 = new Paragraph();
            paragraph6.setSpacingBefore(15);
            paragraph6.setAlignment(Element.ALIGN_CENTER);
            paragraph6.setFont(titleFont);
            paragraph6.add("Repairs Description");
            document.add(paragraph6);

            Paragraph paragraph7 = new Paragraph();
            paragraph7.setFont(paragraphFont);
            paragraph7.add("Dear Customer,\n    Thank you for choosing us. Please find below the description of the services/repairs to be carried out on your\n    vehicle.");
            paragraph7.setAlignment(Element.ALIGN_LEFT);

            addEmptyLine(paragraph7, 1);
            document.add(paragraph7);

            // This is a borderless header row: service type on the left at 70% of the width, date
            // on the right at 30%.
            PdfPTable table = new PdfPTable(2);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.setWidths(new int[]{70, 30});

            PdfPCell cell = new PdfPCell(new Phrase("Service Type : " + serviceType, bodyFont));
            cell.setBorder(0);
            table.addCell(cell);
            PdfPCell cell2 = new PdfPCell(new Phrase("Date: " + Utils.getDateNew(serviceDate), bodyFont));
            cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell2.setBorder(0);
            table.addCell(cell2);
            document.add(table);


            Paragraph paragraph8 = new Paragraph("");
            addEmptyLine(paragraph8, 1);
            document.add(paragraph8);

            // The four columns are user icon, customer details, vehicle icon and vehicle details,
            // at relative widths 15:35:15:35.
            PdfPTable tablea = new PdfPTable(4);
            tablea.setHorizontalAlignment(Element.ALIGN_CENTER);
            PdfPCell cellupdated;

            ByteArrayOutputStream userimage = new ByteArrayOutputStream();
            BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.user_128).compress(Bitmap.CompressFormat.PNG, 100, userimage);
            Image sampleImage = Image.getInstance(userimage.toByteArray());

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap vehicleBitmap = null;
            // The vehicle icon is chosen by VCHTYPE, compared case-insensitively against "2w" and
            // "4w".
            if (PreferenceConnector.readString(this, "VCHTYPE", "").equalsIgnoreCase("2w"))
                vehicleBitmap = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.bike_128);
            else if (PreferenceConnector.readString(this, "VCHTYPE", "").equalsIgnoreCase("4w"))
                vehicleBitmap = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.car_pdf);
            vehicleBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image imgSrc = Image.getInstance(stream.toByteArray());

            tablea.setWidths(new int[]{15, 35, 15, 35});

            // A single visible line means fuel or odometer is shown in the vehicle block
            int visiblelinecount = 2;
            if (((this.fuel != null && !this.fuel.equals("") && !this.fuel.equals(String.valueOf(0)) && this.fuel.length() != 0) || (odometer != null && !odometer.equals(String.valueOf(0)) && odometer.length() != 0)))
                visiblelinecount = 1;


            System.out.println("hellohello2");
            PdfPCell addcell = new PdfPCell(new Paragraph("Cell 3"));
            addcell.setBorderColor(BaseColor.LIGHT_GRAY);

            PdfPTable nestedTable = new PdfPTable(1);

            // When the vehicle block has its extra fuel/odometer line, the customer block gets a
            // leading blank cell. Each nested table then has four rows, and the image cells get 25
            // instead of 15.
            if (visiblelinecount > 1)
                tablea.addCell(createImageCell(sampleImage, 15));
            else {
                tablea.addCell(createImageCell(sampleImage, 25));
                nestedTable.addCell(getCell("\n", 5));
            }

            nestedTable.addCell(getCell("\n" + customerNameText.getText().toString(), 5));
            nestedTable.addCell(getCell("\n" + customerPhone, 5));
            nestedTable.addCell(getCell("\n", 5));

            addcell.addElement(nestedTable);
            addcell.setBorderWidthLeft(0f);

            tablea.addCell(addcell);
            tablea.addCell((visiblelinecount > 1 ? createImageCell(imgSrc, 15) : createImageCell(imgSrc, 25)));


            PdfPCell addcell2 = new PdfPCell(new Paragraph("Cell4"));
            addcell2.setBorderColor(BaseColor.LIGHT_GRAY);

            PdfPTable nestedTable2 = new PdfPTable(1);
            nestedTable2.addCell(getCell("\n" + customerName, 5));
            nestedTable2.addCell(getCell("\n" + brand + " " + vehicleModel, 5));

            if (visiblelinecount <= 1) {
                // The third vehicle line follows these cases. With both fuel and odometer set it
                // reads "<fuel>, <odometer> kms". With only fuel it reads fuel alone. Otherwise it
                // is odometer plus " kms". A fuel of "0" counts as unset.
                cellupdated = (this.fuel != null && !this.fuel.equals("") && !this.fuel.equals(String.valueOf(0)) && this.fuel.length() != 0) ? ((odometer != null && !odometer.equals("") && !odometer.equals(String.valueOf(0)) && odometer.length() != 0) ? getCell("\n" + this.fuel + ", " + odometer + " kms", 5) : getCell("\n" + this.fuel, 5)) : getCell("\n" + odometer + " kms", 5);
                nestedTable2.addCell(cellupdated);
            }

            nestedTable2.addCell(getCell("\n", 5));

            addcell2.addElement(nestedTable2);
            addcell2.setBorderWidthLeft(0f);
            tablea.addCell(addcell2);


            document.add(tablea);

            // The repair table appears only when there is at least one description. It has a bold
            // header row, then one row per index.
            if (repairDescriptions.size() > 0) {
                Paragraph femplabel = new Paragraph("Repair Jobs", headingFont);
                femplabel.setSpacingBefore(7);
                femplabel.setAlignment(Element.ALIGN_JUSTIFIED);
                femplabel.setAlignment(Element.ALIGN_CENTER);
                document.add(femplabel);
                document.add(new Paragraph("\n"));

                PdfPTable table2 = new PdfPTable(2);
                table2.setHorizontalAlignment(Element.ALIGN_CENTER);

                Chunk chunk1a = new Chunk("Repair Description");
                chunk1a.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 11, Font.BOLD));
                Phrase fphrase = new Phrase(chunk1a);
                PdfPCell fcell = new PdfPCell(fphrase);
                fcell.setPadding(4);
                fcell.setBorderColor(BaseColor.LIGHT_GRAY);
                fcell.setHorizontalAlignment(Element.ALIGN_CENTER);
                fcell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table2.addCell(fcell);
                chunk1a = new Chunk("Actions Taken");
                chunk1a.setFont(subHeadingFont);
                fphrase = new Phrase(chunk1a);
                fphrase.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 11, Font.BOLD));
                fcell = new PdfPCell(fphrase);
                fcell.setPadding(4);
                fcell.setBorderColor(BaseColor.LIGHT_GRAY);
                fcell.setHorizontalAlignment(Element.ALIGN_CENTER);
                fcell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table2.addCell(fcell);


                for (int i = 0; i < repairDescriptions.size(); i++) {
                    chunk1a = new Chunk(repairDescriptions.get(i));
                    chunk1a.setFont(bodyFont);
                    fphrase = new Phrase(chunk1a);
                    fcell = new PdfPCell(fphrase);
                    fcell.setBorderColor(BaseColor.LIGHT_GRAY);
                    fcell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    fcell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    fcell.setPadding(4);

                    Chunk chunk2a = new Chunk(actionsTaken.get(i));
                    chunk2a.setFont(bodyFont);
                    fphrase = new Phrase(chunk2a);
                    PdfPCell fcellStyle = new PdfPCell(fphrase);
                    fcellStyle.setHorizontalAlignment(Element.ALIGN_CENTER);
                    fcellStyle.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    fcellStyle.setBorderColor(BaseColor.LIGHT_GRAY);
                    fcellStyle.setPadding(4);

                    // Each row's two cells drop the border they share. Rows after the first also
                    // drop their top border, so no line is drawn twice.
                    fcell.setBorderWidthRight(0f);
                    fcellStyle.setBorderWidthLeft(0f);
                    if (i >= 1) {
                        fcell.setBorderWidthTop(0f);
                        fcellStyle.setBorderWidthTop(0f);
                    }


                    table2.addCell(fcell);
                    table2.addCell(fcellStyle);
                }

                document.add(table2);
            }

            // Blank lines that push the signature block down on short job cards
            int valuelimit = 8;
            int remaining;
            if (repairDescriptions.size() == 0)
                remaining = valuelimit;
            else if (repairDescriptions.size() < 6)
                remaining = valuelimit - repairDescriptions.size();
            else
                remaining = 0;

            Paragraph paragraph9 = new Paragraph("");
            addEmptyLine(paragraph9, remaining);
            document.add(paragraph9);

            // Only shop id "1326" gets the authorization text. With no repair rows it gets 20pt of
            // extra space before it.
            if (PreferenceConnector.readString(this, "USER_SHOPID", "").equals("1326")) {
                Paragraph paragraph10 = new Paragraph();
                if (repairDescriptions.size() == 0)
                    paragraph10.setSpacingBefore(20);
                paragraph10.setFont(smallFont);
                paragraph10.add("       I hereby authorize for the above repairs to be executed using necessary materials and I am affixing my signature below in evidence\n       of agreeing to the terms and conditions given in the reverse side of this job order absolutely and unconditionally. If work is major,\n       I agree to pay 50% of estimate amount as advance.\n");
                paragraph10.setAlignment(Element.ALIGN_LEFT);
                paragraph10.setAlignment(Element.ALIGN_JUSTIFIED);
                addEmptyLine(paragraph10, 1);
                document.add(paragraph10);
            }

            // The signatures are placed at absolute points, not in the text flow. With the default
            // 36pt margins, document.bottom() is 36, so they sit at y=76, or at y=56 when there
            // are more than 6 rows. They go onto whichever page is current after the tables, which
            // can be a later page when the repair table runs long.
            int setlocation = 40;

            if (repairDescriptions.size() > 6)
                setlocation = 20;

            Phrase servicephrase = new Phrase("Customer Signature", new Font(Font.FontFamily.TIMES_ROMAN, 11, Font.BOLD));
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, servicephrase, document.leftMargin() + 60, document.bottom() + setlocation, 0);

            servicephrase = new Phrase("Service Advisory Signature", new Font(Font.FontFamily.TIMES_ROMAN, 11, Font.BOLD));
            // Shop id "1613" gets a different right-hand label. Its leading spaces shift the label
            // to the right.
            if (PreferenceConnector.readString(this, "USER_SHOPID", "").equals("1613"))
                servicephrase = new Phrase("      Authorized Sign", new Font(Font.FontFamily.TIMES_ROMAN, 11, Font.BOLD));

            // rightMargin() is used here as an x offset. With a 36pt margin the label starts at
            // x=366, and the customer label starts at 36+60=96.
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, servicephrase, document.rightMargin() + 330, document.bottom() + setlocation, 0);

            System.out.println("hellohello213");

            if (PreferenceConnector.readString(this, "USER_SHOPID", "").equals("1326")) {
                // The terms page is added only for shop id "1326". Content already drawn on page
                // one does not carry over, so the frame is drawn again here.
                document.newPage();

                PdfContentByte pdfcanvas = writer.getDirectContent();
                canvas.setColorStroke(new CMYKColor(0.0f, 0.0f, 0.0f, 1.0f));
                pdfcanvas.moveTo(25, 30);
                pdfcanvas.lineTo(570, 30);
                pdfcanvas.lineTo(570, 810);
                pdfcanvas.lineTo(25, 810);
                pdfcanvas.lineTo(25, 30);
                pdfcanvas.closePathStroke();

                Paragraph termcondition = new Paragraph("Terms and Conditions", headingFont);
                termcondition.setSpacingBefore(15);
                document.add(termcondition);

                Paragraph paragraph10 = new Paragraph();
                paragraph10.setSpacingBefore(10);
                paragraph10.setFont(paragraphFont);
                paragraph10.add("1. All sales tax local or Central (wherever applicable) which may be levied or become leviable under any legislation now in force or enacted hereafter shall be payable by the purchaser in addition to the price quoted / charged by us.\n" +
                        "2. In addition handling charges at appropriate rates not included in the price quoted / charged will also be payable.\n" +
                        "3. Our risk and responsibility ceases on delivery of the goods from our premises or to the carriers. Customers are kindly requested to examine the goods before taking delivery.\n" +
                        "4. The company is not liable for delays or non-delivery due to contingencies arising from War, Strikes - Labour or Political Agitation, Lockouts, Fire, Flood, Drought, Break down or other causes beyond the control of the sellers, whether in course of transit or delivery. The sale is without responsibility on the part of the sellers for any loss arising there from.\n" +
                        "5. Terms, Prices, Discounts and Special Quotations are not subject to repetition.\n" +
                        "6. Interest at 18% per annum will be charged on overdue accounts and this will be followed from the date of the invoice.\n" +
                        "7. The company reserves the right to withhold delivery and detain the vehicle / spares entrusted to it for repairs by the customer till its entire repair bills including repair charges, value of parts and accessories and garage rent at appropriate rate are paid by the customer before effecting delivery of the repaired vehicles / spares to him/her.\n" +
                        "8. In case of any dispute it is mutually agreed that only the courts of Udumalpet will have jurisdiction.\n" +
                        "9. The company (Seller / Repairer) is entitled to bring to sale of any vehicle / spares entrusted to it for repairs by customers by public action or private contract or otherwise in case its entire bills including repair charges and value of parts and accessories supplied, are not fully paid by the customer with in a period of 3 months from the date of the company advice the customer that the repaired vehicle / spare is ready for delivery, and further reserves its right to proceed against the customer for any shortfall ascertained to be due to the company after adjusting the sale proceeds less sale expenses.\n" +
                        "10. The vehicle shall be driven and tested by a trained staff member at vehicle owner\u2019s risk and costs.\n");
                paragraph10.setAlignment(Element.ALIGN_LEFT);
                paragraph10.setAlignment(Element.ALIGN_JUSTIFIED);
                addEmptyLine(paragraph10, 1);
                document.add(paragraph10);
            }

            // close() writes the end of the PDF, and the file is incomplete until then. That is
            // why the toast and the prompt come after it.
            document.close();

            Toast.makeText(this, "Pdf created successfully.", Toast.LENGTH_LONG).show();
            promptfornextaction(f, "JOB CARD");

        } catch (IOException | DocumentException e) {
            e.printStackTrace();
            Log.e("PDF--->", "exception", e);
        }

    }

    // Returns a Picasso Target that saves the loaded bitmap to Axle/<fileName> as PNG, whatever
    // extension fileName has, and replaces any existing file. Picasso holds a Target only weakly,
    // so the caller must keep a reference or the load can be dropped.
    final Target getTarget(final String fileName) {
        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // Picasso delivers onBitmapLoaded on the main thread, so the file write runs on a
                // separate thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        String path = Environment.getExternalStorageDirectory().getPath();
                        File dir = new File(path, "Axle");
                        if (!dir.exists())
                            dir.mkdirs();

                        Date date = new Date();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                        String timeStamp = "" + formatter.format(date);

                        File f = new File(dir.getAbsolutePath() + File.separator + fileName);

                        try {
                            f.createNewFile();
                            FileOutputStream fos = new FileOutputStream(f);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, fos);
                            fos.flush();
                            fos.close();

                        } catch (IOException e) {
                            // A failed write is only logged, and the caller gets no signal.
                            Log.e("IOException", e.getLocalizedMessage());

                        }


                    }
                }).start();


            }

            // A failed load writes nothing and leaves any earlier file in place.
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
    }

}
