/*
 * Covers the Firebase event edit screen: loading an event into the form, saving a changed title,
 * deleting an event together with its guests, and asking nothing when delete is pressed before
 * anything has loaded. Events are written straight into the database. The screen is opened either
 * from the guest list's edit menu or by its own calling intent, and results are read back from
 * that event's database path.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.event.list.EventListActivity;
import ch.clickon.apps.mwceasy.feature.firebase.guest.list.GuestListActivity;

import static ch.clickon.apps.mwceasy.AppTestSupport.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventUpdateActivityTest {

    /**
     * Returns only once the title field has text, the sign that the event has loaded; an event
     * with an empty title would never satisfy the wait.
     */
    private static EventUpdateActivity openLoaded(Intent intent) throws Exception {
        final EventUpdateActivity activity = Robolectric.buildActivity(EventUpdateActivity.class, intent).setup().get();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((EditText) activity.findViewById(R.id.edit_text_title)).getText().length() > 0;
            }
        });
        return activity;
    }

    @Test
    public void guestListEditMenuOpensEventAndSavesNewTitle() throws Exception {
        String me = AppTestSupport.firebaseSignIn("fbupdate@example.org");
        // The event is seeded with this user as owner, so the test can check that a save keeps the
        // owner unchanged.
        AppTestSupport.firebaseRef("events/upd-1").setValue(map("title", "Old title", "owner", me, "sharedWith", map(me, true)));
        GuestListActivity guests = Robolectric.buildActivity(GuestListActivity.class,
                GuestListActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "upd-1")).setup().get();
        // The edit menu item starts EventUpdateActivity, and its recorded intent is passed to
        // openLoaded so the exact extras the guest list sent are used.
        shadowOf(guests).clickMenuItem(R.id.action_edit_event);

        EventUpdateActivity activity = openLoaded(shadowOf(guests).getNextStartedActivity());
        assertEquals("Old title", ((EditText) activity.findViewById(R.id.edit_text_title)).getText().toString());
        // The action bar title is also set from the loaded event.
        assertEquals("Old title", activity.getSupportActionBar().getTitle().toString());
        ((EditText) activity.findViewById(R.id.edit_text_title)).setText("New title");
        activity.findViewById(R.id.button_save).performClick();
        AppTestSupport.waitUntilFinishing(activity);
        Map<?, ?> stored = AppTestSupport.firebaseValue("events/upd-1", Map.class);
        assertEquals("New title", stored.get("title"));
        assertEquals(me, stored.get("owner"));
    }

    @Test
    public void deleteMenuRemovesEventWithGuestsAndReturnsToList() throws Exception {
        // The event has a guests child, so reading null for the whole event after the delete shows
        // the guests went with it.
        AppTestSupport.firebaseRef("events/del-1").setValue(map("title", "Doomed", "guests", map("g1", map("firstName", "Ann"))));
        EventUpdateActivity activity = openLoaded(EventUpdateActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "del-1"));
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        // Delete asks for confirmation first, and nothing is removed until the dialog is
        // confirmed.
        AppTestSupport.confirmLatestDialog();
        AppTestSupport.waitUntilFinishing(activity);
        assertNull(AppTestSupport.firebaseValue("events/del-1", Map.class));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventListActivity.class.getName(), list.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP makes the return to the list drop the screens stacked above it
        // instead of pushing a new list.
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void deleteBeforeTheEventLoadsAsksNothing() {
        // No event exists under this id, so the form never loads and the test does not wait for
        // it.
        EventUpdateActivity activity = Robolectric.buildActivity(EventUpdateActivity.class,
                EventUpdateActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "upd-missing")).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        // Idling runs anything the click posted, so a dialog shown later would still be caught by
        // the null check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
