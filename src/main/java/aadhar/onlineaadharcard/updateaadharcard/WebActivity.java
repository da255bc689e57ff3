/*
 * Shows the page whose address arrives in the "site" extra inside a WebView, with the "title"
 * extra as the first action bar caption. onCreate turns on JavaScript and zoom, starts the load,
 * and adds a progress listener. That listener shows the bar and a "Loading..." title until
 * progress reaches 100, when the bar hides and the page's own title takes over. Back steps through
 * WebView history before leaving. Every key press also asks for a publisher interstitial, which
 * shows itself once loaded. The settings menu item reloads the address from the launching intent.
 */
package aadhar.onlineaadharcard.updateaadharcard;

import aadhar.onlineaadharcard.updateaadharcard.splashexit.pubads.PublisherInterstitial;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

public class WebActivity extends AppCompatActivity {
    WebView wv;
    private PublisherInterstitial pubAdInterstitial;
    ProgressBar progressBar;

    /**
     * The listener shows the ad from its load callback, so any load started by showPubInterstitial
     * ends with the ad on screen; failed loads are only logged.
     */
    private void initPubAdInterstitial() {
        pubAdInterstitial = new PublisherInterstitial(this);
        pubAdInterstitial.setPubAdListener(new PublisherInterstitial.OnPubAdListener() {
            public void onPubAdFailedToLoad(String error) {
                super.onPubAdFailedToLoad(error);
                Log.e("error", " " + error);
            }

            public void onPubAdLoad() {
                super.onPubAdLoad();
                Log.e("adload finish", " ");
                pubAdInterstitial.showPubAds();
            }

            public void onPubAdClosed() {
                super.onPubAdClosed();
            }
        });
    }

    /**
     * Starts a load rather than showing anything, and only when no ad is loaded yet; the ad
     * appears later from onPubAdLoad.
     */
    private void showPubInterstitial() {
        if (pubAdInterstitial != null && !pubAdInterstitial.isAdLoaded()) {
            Log.e("adload start", " ");
            pubAdInterstitial.loadPubAd();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web);
        initPubAdInterstitial();
        // The action bar is dereferenced directly, so the activity's theme must provide one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        this.progressBar = findViewById(R.id.progressBar);
        this.wv = findViewById(R.id.webView);
        this.progressBar.setMax(100);
        WebSettings settings = this.wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Scale 1, overview mode and a wide viewport together open the page zoomed out to the
        // screen width. Pinch zoom stays available without on-screen buttons.
        this.wv.setInitialScale(1);
        this.wv.getSettings().setLoadWithOverviewMode(true);
        this.wv.getSettings().setUseWideViewPort(true);
        this.wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.wv.setScrollbarFadingEnabled(true);
        this.wv.getSettings().setBuiltInZoomControls(true);
        this.wv.getSettings().setDisplayZoomControls(false);
        this.wv.loadUrl(getIntent().getStringExtra("site"));
        this.wv.setWebViewClient(new WebViewClient());
        this.wv.setWebViewClient(new HelpClient());
        this.wv.setWebChromeClient(new WebChromeClient() {
            @SuppressLint({"WrongConstant"})
            public void onProgressChanged(WebView webView, int newProgress) {
                WebActivity.this.progressBar.setVisibility(View.VISIBLE);
                WebActivity.this.progressBar.setProgress(newProgress);
                WebActivity.this.setTitle("Loading...");
                // Progress 100 marks a finished load: the bar hides and the page title replaces
                // "Loading...". Any earlier value shows the bar again.
                if (newProgress == 100) {
                    WebActivity.this.progressBar.setVisibility(View.GONE);
                    WebActivity.this.setTitle(webView.getTitle());
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
        // Shows a short toast for each reported load error, then hands the error to the default
        // handling.
        this.wv.setWebViewClient(new WebViewClient() {
            @SuppressLint({"WrongConstant"})
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                Toast.makeText(WebActivity.this.getApplicationContext(), "Net Connection is very slow", Toast.LENGTH_SHORT).show();
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
        // Preset value that shows until the first progress callback overwrites it.
        this.progressBar.setProgress(60);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Other items go to the default handling. action_settings reloads the original intent
        // address, not the page currently shown.
        if (menuItem.getItemId() != R.id.action_settings) {
            return super.onOptionsItemSelected(menuItem);
        }
        this.wv.loadUrl(getIntent().getStringExtra("site"));
        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history moves one page back and consumes the key. Back without history and
        // every other key fall through to default handling. Both paths ask for an ad load first.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.wv.canGoBack()) {
            this.wv.goBack();
            showPubInterstitial();
            return true;
        }
        showPubInterstitial();
        return super.onKeyDown(keyCode, event);
    }

    private class HelpClient extends WebViewClient {
        @SuppressLint({"WrongConstant"})
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            WebActivity.this.progressBar.setVisibility(View.VISIBLE);
            return true;
        }
    }
}
