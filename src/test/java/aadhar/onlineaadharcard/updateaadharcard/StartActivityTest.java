/*
 * Checks StartActivity under Robolectric. Every child of the button container must open
 * WebActivity with its own title and an http address. Tapping some buttons hides enroll and post,
 * while locate and online stay shown.
 */
package aadhar.onlineaadharcard.updateaadharcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private StartActivity start;

    @Before
    public void setUp() {
        // Same declaration as in TestBackend.start, made here because this class never starts the
        // backend.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void eachButtonOpensItsOwnPage() {
        assertNotNull(start.<Toolbar>findViewById(R.id.toolbar));
        // The container is found through one known button, so all fifteen children must be Buttons
        // or the cast fails.
        ViewGroup buttons = (ViewGroup) start.findViewById(R.id.btnenroll).getParent();
        assertEquals(15, buttons.getChildCount());
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            button.performClick();
            // getNextStartedActivity consumes the recorded intent, so each pass of the loop sees
            // only the intent from its own click.
            Intent web = shadowOf(start).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // Each button is labelled with the title of the page that it opens.
            assertEquals(button.getText().toString(), web.getStringExtra("title"));
            // Only the prefix is checked, so both http and https pass.
            assertTrue(web.getStringExtra("site").startsWith("http"));
            titles.add(web.getStringExtra("title"));
        }
        // Fifteen distinct titles means no two buttons open a page with the same title.
        assertEquals(15, titles.size());
    }

    @Test
    public void enrollAndPostHideAfterATap() {
        start.findViewById(R.id.btnlocate).performClick();
        // A tap on locate already hides enroll, while locate itself stays shown.
        assertEquals(View.GONE, start.findViewById(R.id.btnenroll).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.btnlocate).getVisibility());
        start.findViewById(R.id.btnpost).performClick();
        assertEquals(View.GONE, start.findViewById(R.id.btnpost).getVisibility());
        start.findViewById(R.id.btnonline).performClick();
        assertEquals(View.VISIBLE, start.findViewById(R.id.btnonline).getVisibility());
    }
}
