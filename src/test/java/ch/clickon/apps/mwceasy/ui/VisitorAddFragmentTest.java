/*
 * Robolectric tests of adding a guest. openForm creates an event, opens its guest list, taps the
 * add action, and builds VisitorAddActivity from the intent the list started for a result. A valid
 * form finishes with RESULT_OK, and once that result is handed back to the list the guest is
 * expected to reach the server. An invalid email keeps the form open and stores nothing locally.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitorAddFragmentTest {

    private String token;
    private String eventId;
    private VisitorsActivity list;
    private VisitorAddActivity add;

    /**
     * Sets the token, eventId, list and add fields in that order; the tests rely on all four.
     */
    private void openForm(String user) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        token = AppTestSupport.logIn(app, user);
        eventId = AppTestSupport.createEvent(app, token, "Fair", 0, null, null);
        list = AppTestSupport.openGuestList(app, eventId);
        shadowOf(list).clickMenuItem(R.id.action_add_guest);
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        add = Robolectric.buildActivity(VisitorAddActivity.class, next).setup().get();
    }

    private void fill(String firstName, String email) {
        ((EditText) add.findViewById(R.id.etFirstname)).setText(firstName);
        ((EditText) add.findViewById(R.id.etLastname)).setText("Black");
        ((EditText) add.findViewById(R.id.etEmail)).setText(email);
        // Pressing done both validates and submits the form.
        shadowOf(add).clickMenuItem(R.id.action_done);
    }

    @Test
    public void addedVisitorReachesTheServer() throws Exception {
        openForm("add9@example.org");
        fill("Eve", "eve@example.org");
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The two activities were built separately, so the add screen's result is handed to the
        // list by hand, as its onActivityResult would receive it.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return AppTestSupport.guest(token, eventId, "Eve") != null;
            }
        });
        // The email typed into the form is the one the server stores.
        assertEquals("eve@example.org", AppTestSupport.guest(token, eventId, "Eve").get("email").getAsString());
    }

    @Test
    public void invalidEmailShowsMessageAndSavesNothing() throws Exception {
        openForm("add9b@example.org");
        fill("Eve", "not-an-email");
        assertFalse(add.isFinishing());
        assertEquals(add.getString(R.string.validate_email_format), ShadowToast.getTextOfLatestToast());
        // The local repository for the event still holds no guests.
        assertEquals(0, new VisitorsRepository(add, eventId).getVisitorsCount());
    }
}
