/*
 * Checks the Firebase guest edit screen: a seeded guest is loaded into the form, changes to
 * company and arrived state are saved back, and delete removes the guest after confirmation.
 * openLoaded writes the guest and waits until its first name is shown before a test acts.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;

import static ch.clickon.apps.mwceasy.AppTestSupport.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuestUpdateActivityTest {

    private static GuestUpdateActivity openLoaded(String eventId, String guestId) throws Exception {
        AppTestSupport.firebaseRef("events/" + eventId + "/guests/" + guestId).setValue(
                map("uid", guestId, "firstName", "Alan", "lastName", "Turing", "company", "Bletchley", "status", 2, "salutation", 1));
        final GuestUpdateActivity activity = Robolectric.buildActivity(GuestUpdateActivity.class,
                GuestUpdateActivity.getCallingIntent(RuntimeEnvironment.getApplication(), eventId, guestId)).setup().get();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-empty first name field marks the guest as loaded.
                return ((EditText) activity.findViewById(R.id.edit_text_first_name)).getText().length() > 0;
            }
        });
        return activity;
    }

    @Test
    public void showsGuestAndSavesChanges() throws Exception {
        GuestUpdateActivity activity = openLoaded("gu-1", "g1");
        // The title joins first and last name with a space.
        assertEquals("Alan Turing", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Bletchley", ((EditText) activity.findViewById(R.id.edit_text_company)).getText().toString());
        assertTrue(((CheckBox) activity.findViewById(R.id.compound_arrived)).isChecked());

        ((EditText) activity.findViewById(R.id.edit_text_company)).setText("Manchester");
        // Unchecking arrived changes the stored status from 2 to 1 on save.
        activity.findViewById(R.id.compound_arrived).performClick();
        activity.findViewById(R.id.button_save).performClick();
        AppTestSupport.waitUntilFinishing(activity);
        Map<?, ?> guest = AppTestSupport.firebaseValue("events/gu-1/guests/g1", Map.class);
        assertEquals("Manchester", guest.get("company"));
        // Firebase returns whole numbers as Long, hence 1L.
        assertEquals(1L, guest.get("status"));
        assertEquals("g1", guest.get("uid"));
    }

    @Test
    public void deleteMenuRemovesGuestAfterConfirm() throws Exception {
        GuestUpdateActivity activity = openLoaded("gu-2", "g2");
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        // Nothing is removed until the confirmation dialog is accepted.
        AppTestSupport.confirmLatestDialog();
        AppTestSupport.waitUntilFinishing(activity);
        assertNull(AppTestSupport.firebaseValue("events/gu-2/guests/g2", Map.class));
    }
}
