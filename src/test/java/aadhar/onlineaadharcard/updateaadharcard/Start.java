/*
 * Runs the app end to end under Robolectric instead of asserting anything. It starts the local
 * backend through TestBackend, resolves the launcher activity from the manifest's launch intent,
 * waits for the splash list to fill, then prints every visible text and image in the window. The
 * backend must be up and Globals pointed at it before the activity registers its receiver, or the
 * first load goes nowhere.
 */
package aadhar.onlineaadharcard.updateaadharcard;

import static org.robolectric.Shadows.shadowOf;

import aadhar.onlineaadharcard.updateaadharcard.splashexit.global.Globals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (README), not a test: starts the backend's stand-in, launches the manifest's launcher
 * activity under Robolectric as the phone would, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        HttpServer server = TestBackend.start();
        System.out.println("Backend stand-in at " + Globals.strURL);
        Application application = RuntimeEnvironment.getApplication();
        // The class comes from the manifest, so the run follows any change of launcher activity.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Waits five seconds at most; if the list never fills, the screen is printed anyway.
        TestBackend.waitFor(() -> !Globals.splashAppLists.isEmpty());
        // Lays the list out, which starts the image loads, then gives them two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Real time passes here for loads running on other threads, and the idle afterwards runs
        // what they posted back.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
        server.stop(0);
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        // TextView is checked first, so Buttons print as text.
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            Drawable image = ((ImageView) view).getDrawable();
            // Prints the drawable's intrinsic size, or none when no drawable was set.
            System.out.println("  image: " + (image == null ? "none"
                    : image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight() + " px"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
