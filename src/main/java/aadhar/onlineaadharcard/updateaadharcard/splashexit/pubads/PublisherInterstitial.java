/*
 * Shows the publisher's own full-screen ad. loadPubAd fetches the ad list through AppListLoader
 * into pubAds, and showPubAds shows the first entry in a dialog whose image opens that entry's
 * link. adLoaded is set only after a load that returns at least one entry, and it is cleared when
 * the dialog is dismissed, so callers check isAdLoaded before showPubAds. Every outcome goes to
 * the OnPubAdListener, which does nothing by default.
 */
package aadhar.onlineaadharcard.updateaadharcard.splashexit.pubads;

import aadhar.onlineaadharcard.updateaadharcard.R;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.global.AppListLoader;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.global.Globals;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.model.AppList;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The publisher's own interstitial: loadPubAd asks the backend (Globals.strURL + Globals.adsstr)
 * for an ad, showPubAds shows its image full screen; a tap on the image opens the ad's link and
 * Close dismisses it.
 */
public class PublisherInterstitial {

    private Context context;
    /**
     * Starts as a listener that does nothing, so a load can report back before setPubAdListener is
     * ever called.
     */
    private OnPubAdListener onPubAdListener = new OnPubAdListener();
    /**
     * Refilled in place by each successful load; only index 0 is ever shown.
     */
    private ArrayList<AppList> pubAds = new ArrayList<>();
    private boolean adLoaded;

    public PublisherInterstitial(Context context) {
        this.context = context;
    }

    public void setPubAdListener(OnPubAdListener onPubAdListener) {
        this.onPubAdListener = onPubAdListener;
    }

    public void loadPubAd() {
        AppListLoader.load(Globals.adsstr, pubAds, new AppListLoader.OnLoadListener() {
            @Override
            public void onLoad() {
                // An empty data array counts as a failure, and adLoaded stays false.
                if (pubAds.isEmpty()) {
                    onPubAdListener.onPubAdFailedToLoad("No ad");
                    return;
                }
                adLoaded = true;
                onPubAdListener.onPubAdLoad();
            }

            @Override
            public void onFailedToLoad(String error) {
                onPubAdListener.onPubAdFailedToLoad(error);
            }
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void showPubAds() {
        // Throws IndexOutOfBoundsException if no load has filled pubAds, so check isAdLoaded
        // first.
        final AppList pubAd = pubAds.get(0);
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.pub_interstitial);

        ImageView ivPubAd = dialog.findViewById(R.id.ivPubAd);
        // The launcher icon shows until the ad image arrives.
        Glide.with(context).load(pubAd.getAppImage()).placeholder(R.mipmap.ic_launcher).into(ivPubAd);
        ivPubAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pubAd.getAppUrl())));
            }
        });

        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Close and Back both end here: the ad is used up and the next load may start.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // A new loadPubAd is needed before isAdLoaded is true again, while pubAds still
                // holds the old entry.
                adLoaded = false;
                onPubAdListener.onPubAdClosed();
            }
        });
        dialog.show();
    }

    public static class OnPubAdListener {

        public void onPubAdLoad() {
        }

        public void onPubAdFailedToLoad(String error) {
        }

        public void onPubAdClosed() {
        }
    }
}
