/*
 * Drives WebActivity under Robolectric with a site and title extra and a running local backend. It
 * checks that the page loads under the title, that the progress bar follows the chrome client, and
 * that the menu item reloads the first site. It also checks that Back walks the page history
 * before closing, that a load error shows a toast, and that a volume key shows the publisher's
 * interstitial or, with the backend stopped, only logs. ShadowWebView records loads and back calls
 * instead of rendering, so the assertions read those records.
 */
package aadhar.onlineaadharcard.updateaadharcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static final String SITE = "https://resident.uidai.gov.in/check-aadhaar-status";
    private HttpServer server;
    private WebActivity web;
    private WebView wv;
    private ShadowWebView webView;

    @Before
    public void setUp() throws Exception {
        // The backend starts first, so Globals points at it before the activity is built.
        server = TestBackend.start();
        Intent intent = new Intent().putExtra("site", SITE).putExtra("title", "Check Aadhar Status");
        web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        wv = web.findViewById(R.id.webView);
        webView = shadowOf(wv);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void pressKey(int keyCode) {
        // Sends down and then up, as a real key press delivers them, because the activity may act
        // on either.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void loadsTheSiteUnderItsTitleAndReloadsIt() {
        assertEquals(SITE, webView.getLastLoadedUrl());
        assertEquals("Check Aadhar Status", web.getSupportActionBar().getTitle());

        ProgressBar progressBar = web.findViewById(R.id.progressBar);
        // The chrome client is called directly, because no real page loads here.
        webView.getWebChromeClient().onProgressChanged(wv, 40);
        assertTrue(progressBar.isShown() && progressBar.getProgress() == 40);
        webView.getWebChromeClient().onProgressChanged(wv, 100);
        assertFalse(progressBar.isShown());

        // Navigating away first is what gives the next check meaning: the menu item must load SITE
        // again, not the current page.
        wv.loadUrl("https://uidai.gov.in/other");
        shadowOf(web).clickMenuItem(R.id.action_settings);
        assertEquals(SITE, webView.getLastLoadedUrl());
    }

    @Test
    public void backWalksTheHistoryThenCloses() {
        // The shadow's flag decides canGoBack, so both branches run without any real page history.
        webView.setCanGoBack(true);
        pressKey(KeyEvent.KEYCODE_BACK);
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(web.isFinishing());

        webView.setCanGoBack(false);
        pressKey(KeyEvent.KEYCODE_BACK);
        assertTrue(web.isFinishing());
    }

    @Test
    public void loadErrorShowsItsToast() {
        // A proxy request that answers false to isForMainFrame, so the error counts as a
        // subresource's and the toast must still appear.
        WebResourceRequest subresource = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        webView.getWebViewClient().onReceivedError(wv, subresource, null);
        assertEquals("Net Connection is very slow", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keyPressShowsThePublishersAdUntilClosed() throws Exception {
        pressKey(KeyEvent.KEYCODE_VOLUME_UP);
        // The ad is fetched on another thread, so the looper is pumped until the dialog appears.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        // Tapping the image must open the link of the first entry the backend sent.
        ad.findViewById(R.id.ivPubAd).performClick();
        assertEquals("market://details?id=com.example.pancard", shadowOf(web).getNextStartedActivity().getDataString());

        ad.findViewById(R.id.btnClose).performClick();
        assertFalse(ad.isShowing());
        // Runs the posted dismiss callback, so adLoaded is reset before the second press.
        shadowOf(Looper.getMainLooper()).idle();
        pressKey(KeyEvent.KEYCODE_VOLUME_UP);
        // A second press must load and show a new dialog, which shows the closed ad was used up.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != ad);
        assertNotSame(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void unreachableBackendLeavesThePageUsable() throws Exception {
        server.stop(0);
        pressKey(KeyEvent.KEYCODE_VOLUME_UP);
        // With the backend stopped the load fails, and the failure is awaited through its log
        // entry under the error tag.
        TestBackend.waitFor(() -> !ShadowLog.getLogsForTag("error").isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("error").size());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(web.isFinishing());
    }
}
