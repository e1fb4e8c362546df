/*
 * Robolectric tests of editing a guest. openAnna creates an event whose only guest is Anna, opens
 * its guest list, taps her row, and builds VisitorEditActivity from the intent started for a
 * result. returnToList hands the edit screen's result back to the list, and waitForServer polls
 * the server's record of Anna. The tests cover saving a changed company, deleting the guest after
 * confirmation, and sending the plus-arrived count when the seek bar is released.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitorEditFragmentTest {

    private String token;
    private String eventId;
    private VisitorsActivity list;
    private VisitorEditActivity edit;

    /** Opens the guest list and taps its only guest, Anna (+2 invited). */
    private void openAnna(String user) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        token = AppTestSupport.logIn(app, user);
        // The event is created with Anna already on its guest list, with two extra people invited.
        eventId = AppTestSupport.createEvent(app, token, "Expo", 0, null,
                "[{\"firstname\":\"Anna\",\"lastname\":\"Smith\",\"plus_invited\":2}]");
        list = AppTestSupport.openGuestList(app, eventId);
        ListView listView = (ListView) list.findViewById(R.id.visitors_list_view);
        listView.performItemClick(listView.getChildAt(1), 1, 1);
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        edit = Robolectric.buildActivity(VisitorEditActivity.class, next).setup().get();
    }

    /**
     * Passes the edit result to the list, which is expected to send the change to the server.
     */
    private void returnToList() {
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
    }

    private void waitForServer(final String expected) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // String.valueOf turns a missing guest into "null", so waiting for "null" means
                // waiting until Anna is deleted.
                return String.valueOf(AppTestSupport.guest(token, eventId, "Anna")).contains(expected);
            }
        });
    }

    @Test
    public void savedEditIsSentToTheServer() throws Exception {
        openAnna("edit10@example.org");
        ((EditText) edit.findViewById(R.id.etCompany)).setText("ACME");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        returnToList();
        waitForServer("\"company\":\"ACME\"");
    }

    @Test
    public void deleteRemovesTheGuestOnTheServer() throws Exception {
        openAnna("edit10b@example.org");
        edit.findViewById(R.id.bDelete).performClick();
        AppTestSupport.confirmLatestDialog();
        returnToList();
        // Ends once the server no longer returns Anna.
        waitForServer("null");
    }

    @Test
    public void plusArrivedSeekBarIsSentOnRelease() throws Exception {
        openAnna("edit10c@example.org");
        SeekBar bar = (SeekBar) edit.findViewById(R.id.sbPlusGuests);
        bar.setProgress(2);
        // setProgress alone does not call onStopTrackingTouch, so the test calls the listener
        // directly to simulate releasing the bar.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // The seek bar position 2 is expected on the server as plus_arrived 2.
        waitForServer("\"plus_arrived\":2");
    }
}
