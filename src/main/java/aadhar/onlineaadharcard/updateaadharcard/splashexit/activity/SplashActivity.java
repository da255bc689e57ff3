/*
 * Shows Globals.splashAppLists in a RecyclerView, with a Start button that opens StartActivity. On
 * each connectivity update, setNetworkdetail either refills that list from the backend and
 * refreshes the adapter, or, with no connection, opens SkipActivity on top. Back does not leave
 * this screen; it opens the exit screen, and that screen's Exit is what closes the task.
 */
package aadhar.onlineaadharcard.updateaadharcard.splashexit.activity;

import aadhar.onlineaadharcard.updateaadharcard.R;
import aadhar.onlineaadharcard.updateaadharcard.StartActivity;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.adapter.AppLIstAdapterSplash;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.global.AppListLoader;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.global.Globals;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.global.NetworkChangeReceiver;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Launcher: the publisher's apps and a Start button to the home screen. Offline it opens
 * SkipActivity; Back opens the exit screen.
 */
public class SplashActivity extends AppCompatActivity {

    AppLIstAdapterSplash appLIstAdapterSplash;
    NetworkChangeReceiver networkChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        RecyclerView rvApps = findViewById(R.id.rvApps);
        // The adapter keeps the list reference, so the in-place refill by AppListLoader shows up
        // after notifyDataSetChanged.
        appLIstAdapterSplash = new AppLIstAdapterSplash(this, Globals.splashAppLists);
        rvApps.setAdapter(appLIstAdapterSplash);

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
            }
        });

        // The connectivity broadcast is sticky, so it also arrives right after registering.
        networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            AppListLoader.load(Globals.strURLSplashHalf, Globals.splashAppLists, new AppListLoader.OnLoadListener() {
                @Override
                public void onLoad() {
                    appLIstAdapterSplash.notifyDataSetChanged();
                }
            });
        } else {
            // A new SkipActivity starts on each update that finds no connection, and this activity
            // stays underneath.
            startActivity(new Intent(this, SkipActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the splash by itself.
        startActivity(new Intent(this, BackActiivty.class));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(networkChangeReceiver);
        super.onDestroy();
    }
}
