/*
 * A Robolectric test of deleting an event from the guest list menu. It creates a past event with
 * one guest and deletes it after confirming. It then checks that the guest list finishes into
 * HomeActivity and that neither the server nor the local EventsRepository still has the event.
 */
package ch.clickon.apps.mwceasy.ui;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The event menu of the guest list (edit and copy are run in the manage-event tests). */
@RunWith(RobolectricTestRunner.class)
public class VisitorListFragmentEventMenuTest {

    @Test
    public void deletingPastEventRemovesItAndGoesHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.setAndroidId(app);
        String token = AppTestSupport.logIn(app, "menu1@example.org");
        // The -3 argument, compared with 0 in the other tests, makes this the past event the test
        // name refers to; it has one guest.
        String id = AppTestSupport.createEvent(app, token, "Old party", -3, null, "[{\"firstname\":\"Ann\"}]");
        VisitorsActivity visitors = AppTestSupport.openGuestList(app, id);
        shadowOf(visitors).clickMenuItem(R.id.action_delete_event);
        AppTestSupport.confirmLatestDialog();
        AppTestSupport.waitUntilFinishing(visitors);
        Intent home = shadowOf(visitors).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // This was the user's only event, so the server's list must be empty.
        assertEquals(0, AppTestSupport.api("/api/events/find/?token=" + token, null).getAsJsonArray("items").size());
        // The local copy must be gone as well.
        assertFalse(new EventsRepository(app).getEventExists(id));
    }
}
