/*
 * Relays network change broadcasts to the activity given to its constructor by calling that
 * activity's setNetworkdetail. onReceive ignores its own context argument and uses the stored one
 * instead.
 */
package aadhar.onlineaadharcard.updateaadharcard.splashexit.global;

import aadhar.onlineaadharcard.updateaadharcard.splashexit.activity.BackActiivty;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.activity.SkipActivity;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.activity.SplashActivity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {

    Context context;

    public NetworkChangeReceiver() {
    }

    public NetworkChangeReceiver(Context context) {
        this.context = context;

    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // The checks run in order and the first matching activity type wins. A receiver built with
        // the no-argument constructor has a null context, fails every instanceof test and does
        // nothing.
        if (this.context instanceof SplashActivity) {
            SplashActivity splashActivity = (SplashActivity) this.context;
            splashActivity.setNetworkdetail();
            return;
        }

        if (this.context instanceof BackActiivty) {
            BackActiivty backActiivty = (BackActiivty) this.context;
            backActiivty.setNetworkdetail();
            return;
        }

        if (this.context instanceof SkipActivity) {
            SkipActivity skipActivity = (SkipActivity) this.context;
            skipActivity.setNetworkdetail();
        }

    }

}
