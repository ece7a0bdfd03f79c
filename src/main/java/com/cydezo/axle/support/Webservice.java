package com.cydezo.axle.support;

import android.content.Context;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

/**
 * Blocking multipart upload of one local file. Must be called off the main thread (callers use
 * AsyncTask.doInBackground).
 */
public class Webservice {

    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Posts the file at sourceFileUri to upLoadServerUri as multipart/form-data: part "file"
     * (the bytes, sent under fileName) and part "name" (fileName as text), the same parts as
     * WholeApi.uploadFile. The server stores the file under that name.
     *
     * @param type every caller passes 0; no other value is used
     * @return the HTTP response code (200 = uploaded), or 0 when the file is missing or the
     * request could not be made
     */
    public static int uploadFile(String sourceFileUri, String upLoadServerUri, String fileName,
                                 Context context, int type) {
        File sourceFile = new File(sourceFileUri);
        if (!sourceFile.isFile()) {
            Log.e("uploadFile", "Source File not exist :" + sourceFileUri);
            return 0;
        }
        String boundary = "*****" + System.currentTimeMillis() + "*****";
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        if (contentType == null)
            contentType = "application/octet-stream";

        byte[] head = (TWO_HYPHENS + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + LINE_END
                + "Content-Type: " + contentType + LINE_END
                + LINE_END).getBytes(UTF_8);
        byte[] tail = (LINE_END
                + TWO_HYPHENS + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"name\"" + LINE_END
                + "Content-Type: text/plain; charset=UTF-8" + LINE_END
                + LINE_END
                + fileName + LINE_END
                + TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END).getBytes(UTF_8);

        HttpURLConnection conn = null;
        FileInputStream fileInputStream = null;
        int serverResponseCode = 0;
        try {
            fileInputStream = new FileInputStream(sourceFile);
            URL url = new URL(upLoadServerUri);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            // The length is known in advance, so the body is streamed without chunked encoding.
            conn.setFixedLengthStreamingMode(head.length + sourceFile.length() + tail.length);

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.write(head);
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                dos.write(buffer, 0, bytesRead);
            }
            dos.write(tail);
            dos.flush();
            dos.close();

            serverResponseCode = conn.getResponseCode();
            Log.i("uploadFile", "HTTP Response is : " + conn.getResponseMessage() + ": " + serverResponseCode);
        } catch (IOException e) {
            Log.e("Upload file to server", "error: " + e.getMessage(), e);
        } finally {
            try {
                if (fileInputStream != null)
                    fileInputStream.close();
            } catch (IOException ignored) {
            }
            if (conn != null)
                conn.disconnect();
        }
        return serverResponseCode;
    }
}
