/*
 * Checks the Firebase guest list for one event. A seeded guest appears as a row with its name and
 * company, and the row's arrived box writes the new status straight to the database. A row tap
 * opens the guest edit screen with both ids, and the add button opens the add form. A second test
 * checks the empty view for an event with no guests.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.add.GuestAddActivity;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.update.GuestUpdateActivity;

import static ch.clickon.apps.mwceasy.AppTestSupport.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuestListActivityTest {

    private static GuestListActivity open(String eventId) {
        return Robolectric.buildActivity(GuestListActivity.class,
                GuestListActivity.getCallingIntent(RuntimeEnvironment.getApplication(), eventId)).setup().get();
    }

    @Test
    public void listsGuestsTogglesCheckInAndOpensDetails() throws Exception {
        // Status 1 is seeded, so the row's arrived box starts unchecked.
        AppTestSupport.firebaseRef("events/gl-1/guests/g1").setValue(
                map("uid", "g1", "firstName", "Ada", "lastName", "Lovelace", "company", "Engines", "status", 1));
        GuestListActivity activity = open("gl-1");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_guests);
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for exactly one row means the seeded guest has been bound to the list.
                return list.getChildCount() == 1;
            }
        });
        View row = list.getChildAt(0);
        assertEquals("Ada Lovelace", ((TextView) row.findViewById(R.id.text_view_guest_title)).getText().toString());
        assertEquals("Engines", ((TextView) row.findViewById(R.id.text_view_company)).getText().toString());
        CheckBox arrived = (CheckBox) row.findViewById(R.id.compound_arrived);
        assertFalse(arrived.isChecked());

        // Checking the box in the row writes status 2 to the database without opening the guest.
        arrived.performClick();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The database is polled rather than the view because the write completes
                // asynchronously; the value is compared as Long, the type Firebase returns for
                // whole numbers.
                return Long.valueOf(2).equals(AppTestSupport.firebaseValue("events/gl-1/guests/g1/status", Long.class));
            }
        });
        // A tap on the row itself, not on its box, opens the details.
        list.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuestUpdateActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("gl-1", details.getStringExtra("key_event_id"));
        // Both ids travel as extras, under key_event_id and key_guest_id.
        assertEquals("g1", details.getStringExtra("key_guest_id"));
        activity.findViewById(R.id.button_add).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's (static) click debouncer re-enable clicks
        assertEquals(GuestAddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eventWithoutGuestsShowsEmptyView() throws Exception {
        // No guests are seeded for this event id, so loading finds none and the empty view must
        // appear.
        final GuestListActivity activity = open("gl-empty");
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.view_no_guests).getVisibility() == View.VISIBLE;
            }
        });
    }
}
