package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.utils.CommonUtils;

/**
 * Shows the job card page the server generated for a booking (extra "jobcardurl"). Extra
 * "button" tells which document was asked for: 0 the job card, 1 the repair description; both use
 * the same page.
 */
public class ActGenreateJobCard extends AppCompatActivity {

    TextView titleText;
    ProgressBar progressBar;
    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_job_card);
        try {
            String url = getIntent().getStringExtra("jobcardurl");
            int button = getIntent().getIntExtra("button", 0);

            titleText = (TextView) findViewById(R.id.job_card_title);
            progressBar = (ProgressBar) findViewById(R.id.job_card_progress);
            webView = (WebView) findViewById(R.id.job_card_web);

            titleText.setText(button == 1 ? "Repair Description" : "Job Card");
            titleText.setTypeface(CommonUtils.segoeuiSemiBold(this));

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            // Links stay inside this screen instead of opening a browser.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.GONE);
                }
            });
            if (url != null)
                webView.loadUrl(url);
        } catch (Exception e) {
            Log.e("com.cydezo.axle", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }
}
