/*
 * One end-to-end test copies a past event that has a single guest. The copy starts from the guest
 * list's copy button and goes through the copy screen's two scenes. The test then checks that the
 * server holds two events, the copy has one guest, and the home screen's event tabs show more
 * events than before. eventsShown counts events by walking the home view tree. homeView is a field
 * because the waiting callbacks read it, and it is replaced when the home screen is rebuilt.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.HomeActivity;
import ch.clickon.apps.mwceasy.ui.VisitorsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CopyEventActivityTest {

    /**
     * This is not a local variable because it is reassigned after the anonymous Callables are
     * created, and a captured local would have to be final.
     */
    private View homeView;

    /** The events that the events list's tabs show. */
    private static int eventsShown(View view) {
        // Only GridViews with the events_grid_view id that already have an adapter count. Each
        // adds its adapter's item count, not its visible children, and the recursion sums every
        // tab. For example, grids holding 3 and 1 events give 4.
        int count = view instanceof GridView && view.getId() == R.id.events_grid_view && ((GridView) view).getAdapter() != null
                ? ((GridView) view).getAdapter().getCount() : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += eventsShown(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    @Test
    public void pastEventIsCopiedWithItsGuests() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.setAndroidId(app);
        String token = AppTestSupport.logIn(app, "copy1@example.org");
        String id = AppTestSupport.createEvent(app, token, "Last year's party", -3, null, "[{\"firstname\":\"Ann\"}]");
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        homeView = homeScreen.get().getWindow().getDecorView();
        // This waits for the first load. Otherwise shownBefore could be 0, and the final wait
        // would pass before any refresh.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return eventsShown(homeView) > 0;
            }
        });
        final int shownBefore = eventsShown(homeView);
        VisitorsActivity visitors = AppTestSupport.openGuestList(app, id);
        View fab = visitors.findViewById(R.id.fab_copy_event);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        // The copy screen is built with the intent the copy button started.
        final Activity a = Robolectric.buildActivity(CopyEventActivity.class, shadowOf(visitors).getNextStartedActivity()).setup().get();
        // The create-screen helper is reused because the copy screen has the same Next and Done
        // buttons on two scenes.
        CreateEventActivityTest.toSceneTwo(a);
        a.findViewById(R.id.button_done).performClick();
        AppTestSupport.waitUntilFinishing(a);
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("copied_event", false));
        JsonArray events = AppTestSupport.api("/api/events/find/?token=" + token, null).getAsJsonArray("items");
        // The server list must now hold the original and the copy. Index 1 is taken as the copy.
        assertEquals(2, events.size());
        assertEquals("Last year's party", events.get(1).getAsJsonObject().get("title").getAsString());
        String copy = events.get(1).getAsJsonObject().get("id").getAsString();
        // The copy's guest list has one entry, so the single guest was carried over.
        assertEquals(1, AppTestSupport.api("/api/events/visitors/?id=" + copy + "&token=" + token, null).getAsJsonArray("items").size());
        // The system hands the intent to the home screen under the copy screen only when it is single-top; else it
        // makes a new one
        if ((home.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            homeScreen.newIntent(home);
        } else {
            // The old home screen is destroyed and homeView is pointed at the rebuilt one's decor
            // view, so the wait below reads the screen that got the intent.
            homeScreen.destroy();
            homeView = Robolectric.buildActivity(HomeActivity.class, home).setup().get().getWindow().getDecorView();
        }
        // The count must grow past its value before the copy, which shows the home list reloaded
        // after copied_event.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return eventsShown(homeView) > shownBefore;
            }
        });
    }
}
