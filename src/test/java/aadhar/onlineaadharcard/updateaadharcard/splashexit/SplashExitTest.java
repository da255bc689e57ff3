/*
 * Covers the launcher, exit and offline screens against the local backend started in setUp, whose
 * lists hold four splash apps and three exit apps. Both lists in Globals are static and survive
 * from one test to the next, so setUp empties them and each waitFor watches their size reach those
 * counts. splash() builds the launcher and waits for its list, while tests that need another state
 * build the activity themselves. Network state is changed through the shadow ConnectivityManager
 * followed by a fresh broadcast.
 */
package aadhar.onlineaadharcard.updateaadharcard.splashexit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aadhar.onlineaadharcard.updateaadharcard.R;
import aadhar.onlineaadharcard.updateaadharcard.StartActivity;
import aadhar.onlineaadharcard.updateaadharcard.TestBackend;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.activity.BackActiivty;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.activity.SkipActivity;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.activity.SplashActivity;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.global.Globals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {

    private HttpServer server;
    private final Application application = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivityManager =
            (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Without this clearing, entries from an earlier test would satisfy the size waits at
        // once.
        Globals.splashAppLists.clear();
        Globals.exitAppLists.clear();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private SplashActivity splash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four is the number of apps the backend sends for the splash. The wait gives up after
        // five seconds without failing, so a short list shows up in the asserts that follow.
        TestBackend.waitFor(() -> Globals.splashAppLists.size() == 4);
        return splash;
    }

    @Test
    public void launcherIsTheSplash() {
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // Confirms that the manifest's launcher is the splash, the same class that Start resolves.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.findViewById(R.id.btnStart).isShown());
    }

    @Test
    public void splashListsThePublishersOtherAppsAndOpensThem() throws Exception {
        SplashActivity splash = splash();
        RecyclerView rvApps = splash.findViewById(R.id.rvApps);
        // Lets the RecyclerView lay out, so that view holders exist for
        // findViewHolderForAdapterPosition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(4, rvApps.getAdapter().getItemCount());
        // Position 0 is the backend's first entry, because the order comes straight from the data
        // array.
        View card = rvApps.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("PAN Card Guide", ((TextView) card.findViewById(R.id.txtName)).getText().toString());

        card.findViewById(R.id.card_view).performClick();
        Intent open = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.example.pancard", open.getDataString());

        // From here on, an intent that no activity resolves is not recorded as started, so the
        // same tap now takes the path where no handler exists and shows the toast.
        shadowOf(application).checkActivities(true);
        card.findViewById(R.id.card_view).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        splash.findViewById(R.id.btnStart).performClick();
        assertEquals(StartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineSplashSkipsUntilTheNetworkIsBack() throws Exception {
        // Saved so the same network can be restored later.
        NetworkInfo online = connectivityManager.getActiveNetworkInfo();
        // With no active network, the sticky broadcast from TestBackend reaches the receiver on
        // registration and takes the offline branch.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent skipIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(SkipActivity.class.getName(), skipIntent.getComponent().getClassName());

        // Built from the intent the splash started, as the system would build it.
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class, skipIntent).setup().get();
        skip.findViewById(R.id.btnSkip).performClick();
        assertEquals(StartActivity.class.getName(),
                shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
        // Skip does not finish this screen, and nothing has been loaded while offline.
        assertTrue(!skip.isFinishing() && Globals.splashAppLists.isEmpty());

        shadowOf(connectivityManager).setActiveNetworkInfo(online);
        // A new broadcast after the network is restored reaches both receivers: the splash loads
        // its list and the skip screen finishes.
        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestBackend.waitFor(() -> Globals.splashAppLists.size() == 4);
        assertTrue(skip.isFinishing());
        assertEquals(4, Globals.splashAppLists.size());
    }

    @Test
    public void unreachableBackendLeavesTheSplashEmpty() throws Exception {
        // Stopped before the activity is built, so the first load fails to connect.
        server.stop(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.waitFor(() -> !ShadowLog.getLogsForTag("AppListLoader").isEmpty());
        // Exactly one failure log: one connectivity update leads to one load attempt.
        assertEquals(1, ShadowLog.getLogsForTag("AppListLoader").size());
        // The list stays empty, because a failed load never touches Globals.splashAppLists.
        assertEquals(0, ((RecyclerView) splash.findViewById(R.id.rvApps)).getAdapter().getItemCount());
    }

    @Test
    public void backOpensTheExitScreen() throws Exception {
        SplashActivity splash = splash();
        // Called directly; the override opens the exit screen instead of finishing.
        splash.onBackPressed();
        Intent backIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(BackActiivty.class.getName(), backIntent.getComponent().getClassName());

        BackActiivty back = Robolectric.buildActivity(BackActiivty.class, backIntent).setup().get();
        // Three is the backend's exit app count. The exit list loads only once this screen's
        // receiver is registered.
        TestBackend.waitFor(() -> Globals.exitAppLists.size() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GridView gvApps = back.findViewById(R.id.gvApps);
        assertEquals(3, gvApps.getCount());
        View row = gvApps.getChildAt(0);
        assertEquals("Driving Licence Help", ((TextView) row.findViewById(R.id.txtname)).getText().toString());
        // The install label must have an animation set.
        assertTrue(row.findViewById(R.id.txtInstall).getAnimation() != null);
        // Each row's rating, 4.3 to 4.8, comes with its own star image.
        String rating = ((TextView) row.findViewById(R.id.txtRating)).getText().toString();
        // The rating's third character picks the star drawable. For a rating of "4.6", charAt(2)
        // is '6', so R.mipmap.fstar4_6 is expected.
        assertEquals(R.mipmap.class.getField("fstar4_" + rating.charAt(2)).getInt(null),
                shadowOf(((ImageView) row.findViewById(R.id.ivStar)).getDrawable()).getCreatedFromResId());

        // A grid click opens the tapped entry's link from the same list that backs the grid.
        gvApps.performItemClick(row, 0, 0);
        assertEquals("market://details?id=com.example.licence", shadowOf(back).getNextStartedActivity().getDataString());

        back.findViewById(R.id.btnCancel).performClick();
        assertTrue(back.isFinishing());
        // A second instance is built, because the first one already finished on Cancel.
        BackActiivty exit = Robolectric.buildActivity(BackActiivty.class, backIntent).setup().get();
        // finishAffinity also marks this activity as finishing, which the next assertion relies
        // on.
        exit.findViewById(R.id.btnExit).performClick();
        assertTrue(exit.isFinishing());
    }
}
