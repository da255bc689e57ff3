/*
 * Shows the shared Globals.exitAppLists in a grid, refills that list from the backend when the
 * network check passes, and ends either the whole task (Exit) or only itself (Cancel). The adapter
 * wraps the same list object that AppListLoader later clears and refills in place, so a
 * notifyDataSetChanged after the load is all the grid needs. The load is not started in onCreate:
 * the connectivity receiver registered there leads to setNetworkdetail, and the receiver lives
 * until onDestroy.
 */
package aadhar.onlineaadharcard.updateaadharcard.splashexit.activity;

import aadhar.onlineaadharcard.updateaadharcard.R;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.adapter.AppList_AdapterExit2;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.global.AppListLoader;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.global.Globals;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.global.NetworkChangeReceiver;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

/**
 * Exit screen: the publisher's apps in a grid, Exit closes the app and Cancel goes back.
 */
public class BackActiivty extends AppCompatActivity {

    AppList_AdapterExit2 appListAdapterExit;
    NetworkChangeReceiver networkChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);

        GridView gvApps = findViewById(R.id.gvApps);
        // The adapter holds the static list by reference, and grid positions index straight into
        // it.
        appListAdapterExit = new AppList_AdapterExit2(this, Globals.exitAppLists);
        gvApps.setAdapter(appListAdapterExit);
        gvApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position is looked up in the same list the adapter shows, so the list
                    // must not change between display and tap. The link goes to whichever app
                    // handles ACTION_VIEW for it.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Globals.exitAppLists.get(position).getAppUrl())));
                } catch (ActivityNotFoundException anfe) {
                    // No activity can handle the link, so a message is shown and the screen stays.
                    Toast.makeText(BackActiivty.this,
                            "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and every activity below it in the task, so the app
                // closes instead of returning to the splash.
                finishAffinity();
            }
        });

        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this screen closes, and the splash under it shows again.
                finish();
            }
        });

        networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            AppListLoader.load(Globals.strURLExitHalf, Globals.exitAppLists, new AppListLoader.OnLoadListener() {
                @Override
                public void onLoad() {
                    // Runs on the main thread after AppListLoader has cleared and refilled the
                    // list in place.
                    appListAdapterExit.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver outlives the activity.
        unregisterReceiver(networkChangeReceiver);
        super.onDestroy();
    }
}
