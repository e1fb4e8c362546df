/*
 * Tests how the guest list reacts to server answers during a sync. Each test calls open first,
 * which signs in, creates a Gala event with one guest who has already arrived, and opens the list.
 * One test feeds back an activity result for that guest and waits for the already-checked-in
 * message. The other marks the guest as locally changed, posts the event's deletion to the server
 * and triggers a refresh, expecting the force-refresh dialog.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitorListFragmentSyncTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private String token;
    private String eventId;
    private VisitorsActivity activity;

    private void open(String user) throws Exception {
        token = AppTestSupport.logIn(app, user);
        eventId = AppTestSupport.createEvent(app, token, "Gala", 0, null,
                "[{\"id\":\"" + user + "-1\",\"firstname\":\"Ole\",\"lastname\":\"Dahl\",\"arrived\":true}]");
        activity = AppTestSupport.openGuestList(app, eventId);
    }

    @Test
    public void addedGuestAnswered201ShowsAlreadyCheckedIn() throws Exception {
        open("rtadd@example.org");
        shadowOf(activity).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("visitor_id", "rtadd@example.org-1"));
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppTestSupport.shows(activity.getWindow().getDecorView(), app.getString(R.string.badge_visitor_already_checked_in_message));
            }
        });
    }

    @Test
    public void failedSyncOnRefreshAsksToForceRefresh() throws Exception {
        open("rtrefresh@example.org");
        VisitorsRepository repo = new VisitorsRepository(app, eventId);
        Visitor ole = repo.getVisitorById("rtrefresh@example.org-1");
        // Status 2 is the value VisitorListFragmentTest gives a guest edited locally, so the
        // refresh has a pending change to send.
        ole.setDbStatus(2);
        repo.updateVisitor(ole);
        AppTestSupport.api("/api/events/delete/?token=" + token, "event_id=" + eventId);
        // SwipeRefreshLayout keeps its listener in the private field mListener and offers no
        // getter, so the test reads it by reflection and calls onRefresh as a pull would; a rename
        // of that field in the support library breaks this line.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipable_content))).onRefresh();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals(app.getString(R.string.confirm_force_refresh_dialog_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
