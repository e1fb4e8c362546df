/*
 * Checks which events the Firebase event list shows for the signed-in user and where a row leads.
 * Three events are seeded with different owner and sharedWith sets. The list must show exactly
 * those whose sharedWith includes the current user, and a tap opens that event's guest list. A
 * second test covers a user with no events.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.guest.list.GuestListActivity;

import static ch.clickon.apps.mwceasy.AppTestSupport.map;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventListActivityTest {

    @Test
    public void listsOwnAndSharedEventsAndOpensGuests() throws Exception {
        String other = AppTestSupport.firebaseSignIn("fblist-other@example.org");
        // Signing in second makes this the current user; the first sign-in only supplies another
        // id to own the other events.
        String me = AppTestSupport.firebaseSignIn("fblist-me@example.org");
        AppTestSupport.firebaseRef("events/list-own").setValue(map("title", "Own party", "owner", me, "sharedWith", map(me, true)));
        AppTestSupport.firebaseRef("events/list-shared").setValue(map("title", "Shared fair", "owner", other,
                "sharedWith", map(other, true, me, true)));
        // This event's sharedWith lacks the current user, so it must not appear among the rows.
        AppTestSupport.firebaseRef("events/list-foreign").setValue(map("title", "Foreign gala", "owner", other, "sharedWith", map(other, true)));

        EventListActivity activity = Robolectric.buildActivity(EventListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_events);
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for exactly two rows checks that the visible events arrived and that the
                // foreign one is absent.
                return list.getChildCount() == 2;
            }
        });
        // The own event is expected in the first row and the shared one in the second.
        assertEquals("Own party", ((TextView) list.getChildAt(0).findViewById(R.id.text_view_title)).getText().toString());
        assertEquals("Shared fair", ((TextView) list.getChildAt(1).findViewById(R.id.text_view_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.view_no_events).getVisibility());

        list.getChildAt(1).performClick();
        Intent guests = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuestListActivity.class.getName(), guests.getComponent().getClassName());
        // The guest list receives the event's database key under key_event_id.
        assertEquals("list-shared", guests.getStringExtra("key_event_id"));
    }

    @Test
    public void userWithoutEventsSeesEmptyView() throws Exception {
        AppTestSupport.firebaseSignIn("fblist-empty@example.org");
        final EventListActivity activity = Robolectric.buildActivity(EventListActivity.class).setup().get();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.view_no_events).getVisibility() == View.VISIBLE;
            }
        });
        // Once the empty view shows, the progress bar must be gone too, so loading actually
        // finished.
        assertEquals(View.GONE, activity.findViewById(R.id.view_progress_bar).getVisibility());
    }
}
