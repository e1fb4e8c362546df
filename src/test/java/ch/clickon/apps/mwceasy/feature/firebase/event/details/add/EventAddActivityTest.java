/*
 * Checks that adding an event from the Firebase event list stores it with the signed-in user as
 * owner and as a true entry in sharedWith. The add form is started from the intent the list's add
 * button produced. After the form finishes, the stored data is read back from the events node.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.event.list.EventListActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventAddActivityTest {

    @Test
    public void addButtonOpensFormThatStoresTheEventSharedWithItsOwner() throws Exception {
        // The returned id is what the stored owner and the sharedWith key must equal.
        String me = AppTestSupport.firebaseSignIn("fbadd@example.org");
        EventListActivity list = Robolectric.buildActivity(EventListActivity.class).setup().get();
        list.findViewById(R.id.button_add).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();

        EventAddActivity activity = Robolectric.buildActivity(EventAddActivity.class, add).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text_title)).setText("Added summit");
        activity.findViewById(R.id.button_save).performClick();
        AppTestSupport.waitUntilFinishing(activity);

        Map<?, ?> stored = null;
        // Events are stored under generated keys, so the new one is found by its title; if none
        // matches, stored stays null and the assertions fail with a NullPointerException.
        for (Object event : AppTestSupport.firebaseValue("events", Map.class).values()) {
            if ("Added summit".equals(((Map<?, ?>) event).get("title"))) {
                stored = (Map<?, ?>) event;
            }
        }
        assertEquals(me, stored.get("owner"));
        assertEquals(true, ((Map<?, ?>) stored.get("sharedWith")).get(me));
    }
}
