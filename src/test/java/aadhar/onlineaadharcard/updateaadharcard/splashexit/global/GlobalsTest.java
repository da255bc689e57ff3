/*
 * Robolectric tests that pin down how Globals behaves: preference reads and writes by key, the
 * network check against the active network, and the image scan that fills the static IMAGEALLARY
 * list from a folder.
 */
package aadhar.onlineaadharcard.updateaadharcard.splashexit.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlobalsTest {

    /**
     * Gives each test a fresh folder, removed after it runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesAreKeptByKey() {
        // Before any write the reads give false and "", and a null context gives those same
        // defaults afterwards.
        assertFalse(Globals.getPrefBoolean(application, Globals.SENT_TOKEN_TO_SERVER));
        assertEquals("", Globals.getPrefString(application, Globals.TOKEN));
        Globals.setPrefBoolean(application, Globals.SENT_TOKEN_TO_SERVER, true);
        Globals.setPrefString(application, Globals.TOKEN, "abc");
        assertTrue(Globals.getPrefBoolean(application, Globals.SENT_TOKEN_TO_SERVER));
        assertEquals("abc", Globals.getPrefString(application, Globals.TOKEN));
        assertFalse(Globals.getPrefBoolean(null, Globals.SENT_TOKEN_TO_SERVER));
        assertEquals("", Globals.getPrefString(null, Globals.TOKEN));
    }

    @Test
    public void checkNetFollowsTheActiveNetwork() {
        // Robolectric starts with a connected active network, so CheckNet is true until the shadow
        // clears it to null.
        assertTrue(Globals.CheckNet(application));
        ConnectivityManager connectivityManager =
                (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        assertFalse(Globals.CheckNet(application));
    }

    @Test
    public void listAllImagesKeepsImagesOverOneKilobyte() throws Exception {
        // IMAGEALLARY is static and outlives a test, so it is emptied first to drop entries from
        // earlier runs.
        Globals.IMAGEALLARY.clear();
        // 1025 bytes is one over 1024; small.png, at exactly 1024, is left out, so the size test
        // is strictly greater.
        byte[] big = new byte[1025];
        for (String name : Arrays.asList("a.jpg", "b.png", "c.jpeg", "d.jpg.txt", "e.JPG", "f.txt")) {
            Files.write(new File(folder.getRoot(), name).toPath(), big);
        }
        Files.write(new File(folder.getRoot(), "small.png").toPath(), new byte[1024]);
        Globals.listAllImages(folder.getRoot());
        // A missing folder adds nothing and throws nothing.
        Globals.listAllImages(new File(folder.getRoot(), "missing"));

        List<String> images = new ArrayList<>();
        // d.jpg.txt is expected but e.JPG is not, so the name match is case-sensitive and not tied
        // to the name's end.
        for (String name : Arrays.asList("a.jpg", "b.png", "c.jpeg", "d.jpg.txt")) {
            images.add(new File(folder.getRoot(), name).toString());
        }
        // Sorting removes the dependence on directory listing order.
        Collections.sort(Globals.IMAGEALLARY);
        assertEquals(images, Globals.IMAGEALLARY);
    }
}
