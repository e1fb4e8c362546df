package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.guest.list.GuestListActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventListActivityTest {

    static Map<String, Object> event(String title, String owner, String... sharedWith) {
        Map<String, Object> event = new HashMap<>();
        Map<String, Object> shared = new HashMap<>();
        for (String uid : sharedWith) {
            shared.put(uid, true);
        }
        event.put("title", title);
        event.put("owner", owner);
        event.put("sharedWith", shared);
        return event;
    }

    @Test
    public void listsOwnAndSharedEventsAndOpensGuests() throws Exception {
        String other = AppTestSupport.firebaseSignIn("fblist-other@example.org");
        String me = AppTestSupport.firebaseSignIn("fblist-me@example.org");
        AppTestSupport.firebaseRef("events/list-own").setValue(event("Own party", me, me));
        AppTestSupport.firebaseRef("events/list-shared").setValue(event("Shared fair", other, other, me));
        AppTestSupport.firebaseRef("events/list-foreign").setValue(event("Foreign gala", other, other));

        EventListActivity activity = Robolectric.buildActivity(EventListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_events);
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        assertEquals("Own party", ((TextView) list.getChildAt(0).findViewById(R.id.text_view_title)).getText().toString());
        assertEquals("Shared fair", ((TextView) list.getChildAt(1).findViewById(R.id.text_view_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.view_no_events).getVisibility());

        list.getChildAt(1).performClick();
        Intent guests = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuestListActivity.class.getName(), guests.getComponent().getClassName());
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
        assertEquals(View.GONE, activity.findViewById(R.id.view_progress_bar).getVisibility());
    }
}
