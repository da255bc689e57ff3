/*
 * Home screen whose fifteen buttons each open WebActivity with a page address in the "site" extra
 * and a caption in the "title" extra, all with request code 20. Each click also triggers an
 * interstitial. One group of handlers calls showadd, which builds a fresh Google Mobile Ads
 * interstitial that shows itself once loaded. The update group calls showFBInterstitial1, which
 * shows the second Facebook ad only if it is already loaded. onCreate creates and loads both
 * Facebook interstitials, and onDestroy destroys them, so both fields are set for the activity's
 * whole life.
 */
package aadhar.onlineaadharcard.updateaadharcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class StartActivity extends AppCompatActivity {

    private static final int TIME_DELAY = 2000;
    /**
     * First Facebook interstitial. It is loaded once in onCreate and shown from its own onAdLoaded
     * callback, and nothing reloads it, so it appears at most once per activity instance, with no
     * user action needed.
     */
    private InterstitialAd interstitialAd;
    /**
     * Second Facebook interstitial. It shows only on clicks of the update buttons, and its
     * dismissal callback starts a new load so a later click can find an ad ready.
     */
    private InterstitialAd interstitialAd1;
    /**
     * Replaced by a new instance on every showadd call; the load callback reads this field, not a
     * local copy.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private static long back_pressed;
    Button btnenroll, btnlocate, btnadharstatus, btndownloadadhar;

    Button btnmobileadhar, btnUID, btnonline, btnpost, btnupdateee,
            btnstatus, btnupdateonlinee, btnverify, btnmonileadhare, btnunlock, btnbank;

    private void initFBInterstitial(Context context) {

        // Both Facebook interstitials are built from the same placement id string resource.
        interstitialAd = new InterstitialAd(this, context.getResources().getString(R.string.fb_inter));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Showing straight from the load callback puts the ad on screen as soon as the
                // load started in onCreate completes.
                showFBInterstitial();
            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {


            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {


            }


        });

    }

    private void initFBInterstitial1(Context context) {

        interstitialAd1 = new InterstitialAd(this, context.getResources().getString(R.string.fb_inter));
        interstitialAd1.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {


            }

            // Loading does nothing by itself; the ad waits until a click runs showFBInterstitial1.
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {


            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading after each dismissal keeps an ad ready for the next update-button
                // click; loadFBInterstitial1 skips the request if an ad is still loaded.
                loadFBInterstitial1();


            }


        });
    }

    /**
     * Requests a load only when the ad object exists and holds no loaded ad, so a repeat call over
     * a ready ad sends no new request.
     */
    private void loadFBInterstitial() {
        if (interstitialAd != null) {
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    private void loadFBInterstitial1() {
        if (interstitialAd1 != null) {
            if (!interstitialAd1.isAdLoaded()) {
                interstitialAd1.loadAd();
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // Default back handling, which finishes this activity.
        super.onBackPressed();

    }


    @Override
    protected void onDestroy() {
        // Calls destroy on both fields without a null check, so it depends on onCreate having
        // created both ads.
        interstitialAd.destroy();
        interstitialAd1.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Each init must run before its load call, because the load methods do nothing while the
        // field is still null.
        initFBInterstitial(this);
        loadFBInterstitial();

        initFBInterstitial1(this);
        loadFBInterstitial1();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Each lookup expects a Button with that id in activity_main; a missing id gives null and
        // a failure when the listener is set below.
        btnenroll = findViewById(R.id.btnenroll);
        btnlocate = findViewById(R.id.btnlocate);
        btnadharstatus = findViewById(R.id.adharstatus);
        btndownloadadhar = findViewById(R.id.btndownloadadhar);
        btnmobileadhar = findViewById(R.id.btnmobileadhar);
        btnUID = findViewById(R.id.btnUID);
        btnonline = findViewById(R.id.btnonline);
        btnpost = findViewById(R.id.btnpost);
        btnupdateee = findViewById(R.id.btnupdateee);
        btnstatus = findViewById(R.id.btnstatus);
        btnupdateonlinee = findViewById(R.id.btnupdateonlinee);
        btnverify = findViewById(R.id.btnverify);
        btnmonileadhare = findViewById(R.id.btnmonileadhare);
        btnunlock = findViewById(R.id.btnunlock);
        btnbank = findViewById(R.id.btnbank);



        btnenroll.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // showadd only starts a request, so the Google ad appears after WebActivity has
                // been launched below, once the load completes.
                showadd();
                // Hides the enroll button for the rest of this activity's life; nothing in this
                // class makes it visible again.
                btnenroll.setVisibility(View.GONE);

                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                // WebActivity loads "site" into its WebView and uses "title" as the action bar
                // caption until the page reports its own title.
                inte.putExtra("site", "https://appointments.uidai.gov.in/");
                inte.putExtra("title", "Bank & Post Office Centers");


                // Every button uses this same request code 20.
                startActivityForResult(inte, 20);

            }
        });

        btnlocate.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                showadd();
                btnenroll.setVisibility(View.GONE);

                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                inte.putExtra("site", "https://appointments.uidai.gov.in/");
                inte.putExtra("title", "Enrolment & Update Centers");


                startActivityForResult(inte, 20);

            }
        });

        btnadharstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showadd();
                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                inte.putExtra("site", "https://resident.uidai.gov.in/check-aadhaar-status");
                inte.putExtra("title", "Check Aadhar Status");


                startActivityForResult(inte, 20);

            }
        });
        // adhar

        btndownloadadhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showadd();
                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                inte.putExtra("site", "https://eaadhaar.uidai.gov.in/");
                inte.putExtra("title", "Download Aadhar");


                startActivityForResult(inte, 20);

            }
        });

        btnmobileadhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showadd();
                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                inte.putExtra("site", "https://resident.uidai.gov.in/web/resident/get-aadhaar-no");
                inte.putExtra("title", "Get Aadhar Number");


                startActivityForResult(inte, 20);

            }
        });

        btnUID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showadd();
                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                inte.putExtra("site", "https://resident.uidai.gov.in/find-uid-eid");
                inte.putExtra("title", "Retrieve Lost UID");


                startActivityForResult(inte, 20);

            }
        });

        //adhar update

        btnonline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the showadd group, this shows an ad only if the second Facebook ad has
                // already loaded; with none ready, the page opens with no ad.
                showFBInterstitial1();
                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                inte.putExtra("site", "https://ssup.uidai.gov.in/web/guest/ssup-home");
                inte.putExtra("title", "Update Details");


                startActivityForResult(inte, 20);

            }
        });

        btnpost.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                showFBInterstitial1();
                // Hides this button after its first click, the same way the enroll handler hides
                // its own button.
                btnpost.setVisibility(View.GONE);

                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                // The target here is a PDF form rather than an HTML page, passed through the same
                // two extras.
                inte.putExtra("site", "http://uidai.gov.in/images/UpdateRequestFormV2.pdf");
                inte.putExtra("title", "Update By Post");


                startActivityForResult(inte, 20);

            }
        });

        btnupdateee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFBInterstitial1();

                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                inte.putExtra("site", "http://appointments.uidai.gov.in/easearch.aspx");
                inte.putExtra("title", "Update at Center");


                startActivityForResult(inte, 20);

            }
        });

        btnstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFBInterstitial1();
                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                // Same address as the btnadharstatus handler, but with a different title and the
                // Facebook ad in place of the Google one.
                inte.putExtra("site", "https://resident.uidai.gov.in/check-aadhaar-status");
                inte.putExtra("title", "Check Status(Center)");


                startActivityForResult(inte, 20);

            }
        });

        btnupdateonlinee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFBInterstitial1();
                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                inte.putExtra("site", "https://ssup.uidai.gov.in/web/guest/check-status");
                inte.putExtra("title", "Check Status(online)");


                startActivityForResult(inte, 20);

            }
        });
        //adhar valid

        btnverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showadd();
                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                inte.putExtra("site", "https://resident.uidai.net.in/aadhaarverification");
                inte.putExtra("title", "Verify Aadhar Number");


                startActivityForResult(inte, 20);

            }
        });

        btnmonileadhare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showadd();
                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                inte.putExtra("site", "https://resident.uidai.gov.in/verify-email-mobile");
                inte.putExtra("title", "Verify Email/Mobile");


                startActivityForResult(inte, 20);

            }
        });

        btnunlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showadd();
                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                inte.putExtra("site", "https://resident.uidai.gov.in/biometric-lock");
                inte.putExtra("title", "Lock/Unlock Biometrics");


                startActivityForResult(inte, 20);

            }
        });

        btnbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showadd();
                Intent inte = new Intent(StartActivity.this, WebActivity.class);

                inte.putExtra("site", "https://resident.uidai.gov.in/bank-mapper");
                inte.putExtra("title", "Check Status(Aadhar-Bank)");


                startActivityForResult(inte, 20);

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without adding any items, so this screen's options menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings id is consumed without any action; every other id falls through to the
            // default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);

    }


    /**
     * Shows the first Facebook ad only once it has finished loading; its onAdLoaded callback is
     * the caller that meets this check.
     */
    public void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }

    }

    /**
     * Non-blocking check: it is called before startActivityForResult and never waits for a load,
     * so the web page opens whether or not an ad is shown.
     */
    public void showFBInterstitial1() {
        if (interstitialAd1 != null && interstitialAd1.isAdLoaded()) {
            interstitialAd1.show();
        }

    }
    public void showadd() {
        // A new interstitial is built on every call, so each click sends its own ad request; two
        // quick clicks give two loads, and the field holds only the newer one.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // loadAd returns before loading ends, so the listener set on the next line still receives
        // onAdLoaded.
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }


            @Override
            public void onAdLoaded() {
                // onAdLoaded reads the field, which a later showadd call may have replaced with an
                // ad still loading, so isLoaded is checked before show.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                }
            }
        });

    }

}
