/*
 * Holds app-wide static state and helpers: backend address strings and path pieces, shared splash
 * and exit app lists, a few flags and strings, and a list of image paths. The preference helpers
 * read and write one private SharedPreferences file named after the app_name string resource, so
 * every key lands in the same store. CheckNet reports whether an active network is connected.
 * listAllImages appends image file paths from one directory to IMAGEALLARY.
 */
package aadhar.onlineaadharcard.updateaadharcard.splashexit.global;

import aadhar.onlineaadharcard.updateaadharcard.R;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.model.AppList;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class Globals {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String TOKEN = "token";
    public static String AppId = "56";



    public static String strURL = "http://apps-backend.example/api/service";
    public static String strURLBanner = "http://apps-backend.example/api/images/";
    public static String strURLSplashHalf = "/app_link/studio_apps_splash";
    public static String strURLExitHalf = "/app_link/studio_apps_exit";
    public static String strURLToken = "/JSK/studio_apps";

    /**
     * Static and mutable: every caller sees and changes the same two lists for the life of the
     * process.
     */
    public static ArrayList<AppList> splashAppLists = new ArrayList<>();
    public static ArrayList<AppList> exitAppLists = new ArrayList<>();


    public static boolean isRate = false;
    public static String privacyPolicy = "";
    public static String accountLink = "";
    public static String adsstr = "/app_link/studio_apps_pubads";


    public static boolean getPrefBoolean(Context context, String key) {
        // A null context returns false, the same value as a missing key, so callers cannot tell
        // the two cases apart.
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(
                    context.getString(R.string.app_name), Context.MODE_PRIVATE);
            return pref.getBoolean(key, false);
        } else
            return false;
    }

    /**
     * Unlike the getter, a null context fails here on the first call; commit writes synchronously,
     * and its success result is ignored.
     */
    public static void setPrefBoolean(Context context, String key,
                                      boolean value) {
        SharedPreferences pref = context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static String getPrefString(Context context, String key) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(
                    context.getString(R.string.app_name), Context.MODE_PRIVATE);
            // A missing key and a null context both return the empty string.
            return pref.getString(key, "");
        } else
            return "";
    }

    public static void setPrefString(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }


    public static Boolean CheckNet(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, and this check turns that case
        // into false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Only ever appended to, so each further call of listAllImages on the same folder adds the
     * same paths again.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();

    public static void listAllImages(File dir) {
        // listFiles returns null when dir is not a directory or cannot be read, which leads to the
        // "Empty Folder" branch; a null dir throws instead.
        File[] files = dir.listFiles();

        if (files != null) {
            // Walks the array from last to first, so paths are added in the reverse of the
            // listFiles order, an order the File API leaves unspecified.
            for (int i = files.length - 1; i >= 0; i--) {
                String images = files[i].toString();
                File imageFile = new File(images);
                Log.d(imageFile.length() + "", imageFile.length() + "");

                // Files of 1024 bytes or fewer are skipped and only logged; length is 0 for a file
                // that no longer exists.
                if (imageFile.length() > 1024) {
                    // The test is a case-sensitive substring match on the whole path, so
                    // "a.jpg.bak" passes and "A.JPG" does not.
                    if (imageFile.toString().contains(".jpg") || imageFile.toString().contains(".png") || imageFile.toString().contains(".jpeg")) {
                        IMAGEALLARY.add(images);
                    }
                } else {
                    Log.i("Invalid Image", "Delete Image");
                }


                System.out.println(images);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }
}
