/*
 * Robolectric tests that drive HomeActivity's event grid against the server that AppTestSupport
 * talks to. Each test logs in its own user, prepares server or local data, builds HomeActivity,
 * and then polls until the asynchronous loading or syncing has settled. The tests check three
 * things: tapping an event starts VisitorsActivity, a token that the server no longer accepts
 * returns the user to LoginActivity with the stored session cleared, and the refresh action
 * uploads a guest that exists only in local storage.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventListFragmentTest {

    private Application app;

    @Before
    public void setUp() {
        // Runs before each test, so every HomeActivity built below starts with the Android ID that
        // AppTestSupport sets.
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.setAndroidId(app);
    }

    /**
     * Looks the grid up again on each call instead of caching it, so it always reflects the
     * activity's current view tree.
     */
    private static GridView grid(HomeActivity home) {
        return (GridView) home.findViewById(R.id.events_grid_view);
    }

    @Test
    public void loadsEventsAndOpensGuestList() throws Exception {
        String token = AppTestSupport.logIn(app, "events5@example.org");
        // Creates the event directly through the API, posting the JSON as the form field "add", so
        // the grid has something to load.
        AppTestSupport.api("/api/events/add/?token=" + token, AppTestSupport.form("add", "{\"title\":\"Summer party\",\"top\":true}"));
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The adapter stays null until the list has loaded, so the null check must come before
        // getCount; the wait ends once at least one event row exists.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return grid(home).getAdapter() != null && grid(home).getAdapter().getCount() > 0;
            }
        });
        // Clicking child 0 only works because the wait above guaranteed a first row.
        grid(home).performItemClick(grid(home).getChildAt(0), 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VisitorsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        String token = AppTestSupport.logIn(app, "events5b@example.org");
        AppTestSupport.createEvent(app, token, "Cached", 0, null, null);
        // Ends the token on the server while AppUserSettings still holds it, so HomeActivity
        // starts with a session the server rejects.
        AppTestSupport.api("/api/users/logoff/?token=" + token, null);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTestSupport.waitUntilFinishing(home);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The session id is expected to be cleared, not just the screen switched.
        assertEquals(null, new AppUserSettings(app).getSessionId());
    }

    @Test
    public void refreshSendsPendingGuestsFirst() throws Exception {
        final String token = AppTestSupport.logIn(app, "events5c@example.org");
        final String eventId = AppTestSupport.createEvent(app, token, "Pending", 0, null, null);
        Visitor eve = new Visitor();
        eve.setVisitorId("5000000001");
        eve.setFirstName("Eve");
        eve.setLastName("Black");
        eve.setDbStatus(1);
        // Eve is written only to the local VisitorsRepository for this event; the server does not
        // know her until a refresh sends her.
        new VisitorsRepository(app, eventId).addSingleVisitor(eve);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Triggers the refresh action from the options menu, which should upload the local guest
        // before anything else.
        shadowOf(home).clickMenuItem(R.id.action_refresh);
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The poll ends once the server's guest list for this event contains Eve; it fails
                // through waitUntil if she never arrives.
                return AppTestSupport.guest(token, eventId, "Eve") != null;
            }
        });
    }
}
