/*
 * Holding screen for when there is no connection. Skip opens StartActivity without closing this
 * screen. Once a connectivity update finds the network again, the screen finishes and the splash
 * beneath it shows. Its receiver is registered in onCreate and unregistered in onDestroy.
 */
package aadhar.onlineaadharcard.updateaadharcard.splashexit.activity;

import aadhar.onlineaadharcard.updateaadharcard.R;
import aadhar.onlineaadharcard.updateaadharcard.StartActivity;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.global.Globals;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.global.NetworkChangeReceiver;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Shown by SplashActivity while there is no network: Skip goes on to the home screen, and the
 * screen closes itself once the network is back.
 */
public class SkipActivity extends AppCompatActivity {

    NetworkChangeReceiver networkChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);

        findViewById(R.id.btnSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays in the back stack; only the network check in setNetworkdetail
                // finishes it.
                startActivity(new Intent(SkipActivity.this, StartActivity.class));
            }
        });

        networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            // Returns to the splash, whose own receiver gets the same connectivity update and
            // loads its list.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkChangeReceiver);
        super.onDestroy();
    }
}
