/*
 * Checks that the Firebase guest add form, opened from a guest list's add button, stores a new
 * guest under the event. The stored guest carries the entered names, the company and the arrived
 * state. The guests node is read back after the form finishes and must hold exactly one child.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.guest.list.GuestListActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuestAddActivityTest {

    @Test
    public void addButtonOpensFormThatStoresCheckedInGuest() throws Exception {
        // No event is seeded for this id, yet the guest is written under it all the same.
        GuestListActivity list = Robolectric.buildActivity(GuestListActivity.class,
                GuestListActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "ga-1")).setup().get();
        list.findViewById(R.id.button_add).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();

        GuestAddActivity activity = Robolectric.buildActivity(GuestAddActivity.class, add).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text_first_name)).setText("Grace");
        ((EditText) activity.findViewById(R.id.edit_text_last_name)).setText("Hopper");
        ((EditText) activity.findViewById(R.id.edit_text_company)).setText("Navy");
        // Clicking turns the arrived box on, and the stored status 2 checked below is what a
        // checked box gives.
        activity.findViewById(R.id.compound_arrived).performClick();
        activity.findViewById(R.id.button_save).performClick();
        AppTestSupport.waitUntilFinishing(activity);

        Map<?, ?> guests = AppTestSupport.firebaseValue("events/ga-1/guests", Map.class);
        assertEquals(1, guests.size());
        // The guest's key is generated on save, so it is read from the map and must equal the uid
        // field stored inside the guest.
        String key = (String) guests.keySet().iterator().next();
        Map<?, ?> guest = (Map<?, ?>) guests.get(key);
        assertEquals(key, guest.get("uid"));
        assertEquals("Grace", guest.get("firstName"));
        assertEquals("Hopper", guest.get("lastName"));
        assertEquals("Navy", guest.get("company"));
        // Firebase returns whole numbers as Long, so the expected value is 2L rather than the int
        // 2.
        assertEquals(2L, guest.get("status"));
    }
}
