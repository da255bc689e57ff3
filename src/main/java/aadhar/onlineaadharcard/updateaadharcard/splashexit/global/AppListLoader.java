/*
 * The worker thread and the caller hand off through a main-looper Handler. The worker builds a
 * fresh list, and only the posted runnable touches the caller's list, so adapters bound to it
 * change on the UI thread. A failure anywhere (connection, JSON, missing key) leaves the caller's
 * list as it was and sends the exception text to onFailedToLoad instead of onLoad.
 */
package aadhar.onlineaadharcard.updateaadharcard.splashexit.global;

import aadhar.onlineaadharcard.updateaadharcard.splashexit.model.AppList;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Asks the publisher's backend for the apps of one list: GET Globals.strURL + path + "?app_id=" +
 * Globals.AppId, answered by {"data":[{"app_name":…,"app_image":…,"app_link":…}, …]}. The request
 * runs on its own thread; the list is refilled and the listener called on the main thread.
 */
public class AppListLoader {

    public static void load(final String path, final ArrayList<AppList> appLists,
                            final OnLoadListener onLoadListener) {
        // The Handler is created on the calling thread but bound to the main looper, so load may
        // be called from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<AppList> loaded = new ArrayList<>();
                String error = null;
                // Reads the whole body as one string: the \A delimiter matches only at the start
                // of input, so next() returns everything. An empty body throws and is reported as
                // a failure.
                try (InputStream in = new URL(Globals.strURL + path + "?app_id=" + Globals.AppId).openStream()) {
                    JSONArray data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                            .getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject app = data.getJSONObject(i);
                        // The backend names each image; Globals.strURLBanner is where they are served.
                        loaded.add(new AppList(app.getString("app_name"),
                                Globals.strURLBanner + app.getString("app_image"), app.getString("app_link")));
                    }
                } catch (Exception e) {
                    // Any failure discards entries already built. For example, a bad third item
                    // leaves loaded with two entries, and both are dropped.
                    error = e.toString();
                }
                // Effectively final copy, so the posted runnable can read it.
                final String reason = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reason != null) {
                            onLoadListener.onFailedToLoad(reason);
                            return;
                        }
                        // Clearing and adding happen in one main-thread step, so the list is never
                        // seen half filled. Duplicate entries from the backend are kept as sent.
                        appLists.clear();
                        appLists.addAll(loaded);
                        onLoadListener.onLoad();
                    }
                });
            }
        }).start();
    }

    public static abstract class OnLoadListener {

        public abstract void onLoad();

        /**
         * By default a failure is only logged under the AppListLoader tag; subclasses may override
         * this.
         */
        public void onFailedToLoad(String error) {
            Log.e("AppListLoader", error);
        }
    }
}
