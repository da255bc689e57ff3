package aadhar.onlineaadharcard.updateaadharcard;

import static org.robolectric.Shadows.shadowOf;

import aadhar.onlineaadharcard.updateaadharcard.splashexit.global.Globals;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs the app as the phone would, against the backend's stand-in (stubs/backend) on 127.0.0.1. */
public class TestBackend {

    /** Starts the stand-in and points Globals at it. */
    public static HttpServer start() throws IOException {
        // Port 0 lets the system pick a free port; the real one is read back below.
        HttpServer server = Backend.start(0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Globals are static, so this redirects every load in the process; it must run before any
        // activity starts.
        Globals.strURL = base + "/api/service";
        Globals.strURLBanner = base + "/api/images/";
        Application application = RuntimeEnvironment.getApplication();
        // The ad SDKs bind this service; Robolectric's binder for it would be null.
        shadowOf(application).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // As on a phone, the last connectivity broadcast stays and reaches each receiver registered after it.
        application.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return server;
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 25 ms gives five seconds. A timeout returns silently, so callers assert
        // afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Runs the tasks posted to the main thread, such as the loader's callbacks.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
