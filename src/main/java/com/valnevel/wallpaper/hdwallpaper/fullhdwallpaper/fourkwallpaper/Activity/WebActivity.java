package com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {
    public WebView privacyWebView;

    @Override
    public void onBackPressed() {
        // The super method is not called, so back is handled only by
        // BackPressHandler.handleBackPress.
        BackPressHandler.handleBackPress();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web);
        BackPressHandler.privacyScreen = this;
        WebView webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        this.privacyWebView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.privacyWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // The error description is shown as is.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            // Links that are not http(s) are handed to other apps
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false keeps http and https pages inside this WebView. Any other scheme
                // is sent out as an ACTION_VIEW intent, and dropped when no app handles it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    WebActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });
        this.privacyWebView.loadUrl("https://privacy-policy.example/");
    }
}
