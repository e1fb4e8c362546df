/*
 * Robolectric tests cover the event edit screen against the live backend. They check that an
 * edited title reaches the server and the guest list, that delete removes the event on the server
 * and on the device, and that resetting guests empties the list and reports a reset. They also
 * check that a delete which fails on the server leaves the form open and usable. open builds the
 * screen for an existing event id. waitStarted waits for the screen to finish and then takes its
 * next started intent.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;
import ch.clickon.apps.mwceasy.ui.HomeActivity;
import ch.clickon.apps.mwceasy.ui.VisitorListFragment;
import ch.clickon.apps.mwceasy.ui.VisitorsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateEventActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.setAndroidId(app);
    }

    @Test
    public void editedTitleReachesServerAndGuestList() throws Exception {
        String token = AppTestSupport.logIn(app, "update1@example.org");
        String id = AppTestSupport.createEvent(app, token, "Old title", 1, null, "[{\"firstname\":\"Ann\"}]");
        VisitorsActivity visitors = AppTestSupport.openGuestList(app, id);
        // The guest list's edit menu starts the edit screen for a result under
        // REQUEST_CODE_EDIT_EVENT.
        shadowOf(visitors).clickMenuItem(R.id.action_edit_event);
        ShadowActivity.IntentForResult request = shadowOf(visitors).getNextStartedActivityForResult();
        assertEquals(VisitorListFragment.REQUEST_CODE_EDIT_EVENT, request.requestCode);
        Activity a = Robolectric.buildActivity(UpdateEventActivity.class, request.intent).setup().get();
        CreateEventActivityTest.waitEnabled(a, R.id.button_next);
        // The form comes prefilled with the stored title once Next is enabled.
        assertEquals("Old title", ((EditText) a.findViewById(R.id.edit_text_title)).getText().toString());
        ((EditText) a.findViewById(R.id.edit_text_title)).setText("New title");
        CreateEventActivityTest.toSceneTwo(a);
        a.findViewById(R.id.button_done).performClick();
        AppTestSupport.waitUntilFinishing(a);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The edit screen's own result intent is passed back, and the guest list updates its
        // action bar subtitle from it.
        shadowOf(visitors).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        assertEquals("New title", visitors.getSupportActionBar().getSubtitle());
        // Index 0 is read because this user created only this one event.
        assertEquals("New title", AppTestSupport.api("/api/events/find/?token=" + token, null)
                .getAsJsonArray("items").get(0).getAsJsonObject().get("title").getAsString());
    }

    /**
     * Waiting for Next ensures the event has loaded into the form before a test acts on it.
     */
    private Activity open(String id) throws Exception {
        Activity a = Robolectric.buildActivity(UpdateEventActivity.class, UpdateEventActivity.getCallingIntent(app, id)).setup().get();
        CreateEventActivityTest.waitEnabled(a, R.id.button_next);
        return a;
    }

    /**
     * This waits for the screen to finish, then returns and consumes the next intent it started.
     * The result is null when it started none.
     */
    private static Intent waitStarted(Activity a) throws Exception {
        AppTestSupport.waitUntilFinishing(a);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void deleteRemovesEventOnServerAndDevice() throws Exception {
        String token = AppTestSupport.logIn(app, "update2@example.org");
        String id = AppTestSupport.createEvent(app, token, "Gone soon", 1, null, "[{\"firstname\":\"Ann\"}]");
        Activity a = open(id);
        shadowOf(a).clickMenuItem(R.id.action_delete_event);
        AppTestSupport.confirmLatestDialog();
        Intent home = waitStarted(a);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is started with extra_force_refresh set, so it reloads without the deleted event.
        assertTrue(home.getBooleanExtra("extra_force_refresh", false));
        assertEquals(0, AppTestSupport.api("/api/events/find/?token=" + token, null).getAsJsonArray("items").size());
        // The event must be gone from the device's local repository as well as from the server.
        assertFalse(new EventsRepository(app).getEventExists(id));
    }

    @Test
    public void resetClearsGuestsAndReturnsResetAction() throws Exception {
        String token = AppTestSupport.logIn(app, "update3@example.org");
        String id = AppTestSupport.createEvent(app, token, "Fresh start", 1, null, "[{\"firstname\":\"Ann\"}]");
        Activity a = open(id);
        shadowOf(a).clickMenuItem(R.id.action_delete_event_guests);
        AppTestSupport.confirmLatestDialog();
        // This is only used to wait for the screen to finish; the intent it returns is not
        // checked.
        waitStarted(a);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result intent's edit_action extra tells the caller that guests were reset, not that
        // the event was edited.
        assertEquals(UpdateEventActivity.EDIT_ACTION_RESET, shadowOf(a).getResultIntent().getIntExtra("edit_action", 0));
        assertEquals(0, AppTestSupport.api("/api/events/visitors/?id=" + id + "&token=" + token, null).getAsJsonArray("items").size());
    }

    @Test
    public void failedDeleteShowsMessageAndKeepsFormUsable() throws Exception {
        String token = AppTestSupport.logIn(app, "update4@example.org");
        // The event is deleted on the server behind the screen's back, so the screen's own delete
        // fails. This event has no guests.
        String id = AppTestSupport.createEvent(app, token, "Deleted elsewhere", 1, null, null);
        AppTestSupport.api("/api/events/delete/?token=" + token, AppTestSupport.form("event_id", id));
        final Activity a = open(id);
        // Scene two is reached first, so Done can be checked after the failed delete.
        CreateEventActivityTest.toSceneTwo(a);
        shadowOf(a).clickMenuItem(R.id.action_delete_event);
        AppTestSupport.confirmLatestDialog();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() { return AppTestSupport.shows(a.getWindow().getDecorView(), "Event not found"); }
        });
        // After the error message, Done becomes enabled again and the screen has not finished.
        CreateEventActivityTest.waitEnabled(a, R.id.button_done);
        assertFalse(a.isFinishing());
    }
}
