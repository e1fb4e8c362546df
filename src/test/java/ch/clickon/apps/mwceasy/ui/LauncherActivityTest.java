/*
 * Robolectric tests for the launch routing. start builds a LauncherActivity and collects every
 * activity it started, oldest first. On a fresh install the walkthrough appears over the login
 * screen, can be paged back and forth and finished, and does not appear again on the next start. A
 * logged-in user is routed to HomeActivity instead.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Holds the intents from the latest start call; the walkthrough test reads the DemoActivity
     * intent from it.
     */
    private final List<Intent> started = new ArrayList<>();

    /** Starts the app from its launcher; returns the screens it opened, the top one last. */
    private List<String> start() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        started.clear();
        // Drains getNextStartedActivity until it returns null; inserting each intent at index 0
        // reverses the order it returns them in. For example, if Demo is returned first and then
        // Login, the list becomes [Login, Demo].
        for (Intent intent; (intent = shadowOf(launcher).getNextStartedActivity()) != null; ) {
            started.add(0, intent);
        }
        List<String> names = new ArrayList<>();
        for (Intent intent : started) {
            // The short class name is relative to the package, for example ".ui.LoginActivity".
            names.add(intent.getComponent().getShortClassName());
        }
        return names;
    }

    @Test
    public void freshInstallShowsTheWalkthroughOnceOverLogin() {
        assertEquals(asList(".ui.LoginActivity", ".ui.DemoActivity"), start());
        // Index 1 is the DemoActivity intent, which is built from the intent exactly as the
        // launcher sent it.
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, started.get(1)).setup().get();
        ViewPager pager = (ViewPager) demo.findViewById(R.id.demo_pager);
        Button prev = (Button) demo.findViewById(R.id.button_prev);
        Button next = (Button) demo.findViewById(R.id.button_next);
        // The back button is disabled on the first page and enabled once the pager has moved.
        assertFalse(prev.isEnabled());
        next.performClick();
        assertTrue(prev.isEnabled());
        prev.performClick();
        assertEquals(0, pager.getCurrentItem());
        // Starting from page 0, this clicks next count minus 1 times; with 4 pages that is 3
        // clicks, ending on page 3.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            next.performClick();
        }
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        // On the last page the next button reads "Finish", and one more click closes the
        // walkthrough.
        assertEquals("Finish", next.getText().toString());
        next.performClick();
        assertTrue(demo.isFinishing());

        // A second launch within the same test shows only the login screen, so finishing the
        // walkthrough is remembered.
        assertEquals(asList(".ui.LoginActivity"), start());
    }

    @Test
    public void loggedInUserOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.logIn(app, "launcher@example.org");
        // Only the first started screen is checked, and it must be home.
        assertEquals(".ui.HomeActivity", start().get(0));
    }
}
