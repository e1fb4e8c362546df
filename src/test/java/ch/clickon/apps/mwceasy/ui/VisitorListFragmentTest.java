/*
 * Exercises the guest list in VisitorsActivity against the server through AppTestSupport. Every
 * test first calls open, which signs in as its own user, creates a Gala event with the three
 * GUESTS and waits for the rows to read Cleo Brown, Bob Jones, Anna O'Neil. The helpers read names
 * from the ListView adapter, tap a row's check-in button and poll a guest's server record by first
 * name, so each test acts through the UI and checks the server, the dialogs or the local
 * VisitorsRepository.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitorListFragmentTest {

    /**
     * No ids are given, so the tests look up each guest's id on the server by first name; Bob
     * alone starts arrived, which the filter and check-out tests rely on.
     */
    private static final String GUESTS = "[{\"firstname\":\"Anna\",\"lastname\":\"O'Neil\"},"
            + "{\"firstname\":\"Bob\",\"lastname\":\"Jones\",\"arrived\":true},{\"firstname\":\"Cleo\",\"lastname\":\"Brown\"}]";

    private Application app;
    private String token;
    private String eventId;
    private VisitorsActivity activity;
    private ListView list;

    private void open(String user) throws Exception {
        app = RuntimeEnvironment.getApplication();
        token = AppTestSupport.logIn(app, user);
        eventId = AppTestSupport.createEvent(app, token, "Gala", 0, null, GUESTS);
        activity = AppTestSupport.openGuestList(app, eventId);
        list = (ListView) activity.findViewById(R.id.visitors_list_view);
        waitForNames("Cleo Brown,Bob Jones,Anna O'Neil");
    }

    /**
     * Joins First Last for rows of UI type 0 only, in adapter order, e.g. Cleo Brown,Bob Jones;
     * rows of other types are skipped, and a missing adapter gives an empty string.
     */
    private String names() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Visitor v = (Visitor) list.getAdapter().getItem(i);
            if (v.getUiType() == 0) {
                s.append(s.length() > 0 ? "," : "").append(v.getFirstName()).append(' ').append(v.getLastName());
            }
        }
        return s.toString();
    }

    /**
     * Compares the whole string, so both the set of rows and their order must match.
     */
    private void waitForNames(final String expected) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return expected.equals(names());
            }
        });
    }

    private JsonObject serverGuest(String firstName) throws Exception {
        return AppTestSupport.guest(token, eventId, firstName);
    }

    @Test
    public void loadsGuestsThenSearchesFiltersAndSorts() throws Exception {
        open("guests6@example.org");
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.action_search));
        // Passing false changes the text without submitting; lowercase bo is expected to keep only
        // Bob Jones, so the search must ignore case.
        search.setQuery("bo", false);
        waitForNames("Bob Jones");
        search.setQuery("o'n", false);
        waitForNames("Anna O'Neil");
        search.setQuery("", false);
        waitForNames("Cleo Brown,Bob Jones,Anna O'Neil");
        ((Spinner) activity.findViewById(R.id.spinner_selection)).setSelection(1);
        waitForNames("Bob Jones");
        ((Spinner) activity.findViewById(R.id.spinner_selection)).setSelection(0);
        waitForNames("Cleo Brown,Bob Jones,Anna O'Neil");
        shadowOf(activity).clickMenuItem(R.id.action_sort_by);
        // Idling the main looper lets the sort dialog open before getLatestAlertDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 is expected to order rows by first name ascending: Anna, Bob, Cleo, the reverse
        // of the order after open.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForNames("Anna O'Neil,Bob Jones,Cleo Brown");
    }

    /**
     * Only rows on screen have child views, so child i maps to adapter position
     * getFirstVisiblePosition() + i; a guest scrolled out of view fails with AssertionError, as
     * does an unknown name.
     */
    private void clickArrived(String firstName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Object v = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (((Visitor) v).getUiType() == 0 && ((Visitor) v).getFirstName().equals(firstName)) {
                list.getChildAt(i).findViewById(R.id.visitor_compound_button).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + firstName);
    }

    private void waitForServerArrived(final String firstName, final boolean arrived) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return serverGuest(firstName).get("arrived").getAsBoolean() == arrived;
            }
        });
    }

    @Test
    public void checkInSendsArrivalAndShowsServerMessageOn201() throws Exception {
        open("guests7@example.org");
        clickArrived("Anna");
        waitForServerArrived("Anna", true);
        // Marks Cleo as arrived directly on the server, behind the app, so the app still shows her
        // as not arrived and the tap that follows is expected to get the already-checked-in
        // answer.
        AppTestSupport.api("/api/visitors/arrived/?token=" + token, "event_id=" + eventId + "&"
                + AppTestSupport.form("arrived", "[{\"id\":\"" + serverGuest("Cleo").get("id").getAsString() + "\",\"arrived\":true}]"));
        clickArrived("Cleo");
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals(true, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Already checked in"));
    }

    @Test
    public void checkOutAsksFirstThenSendsIt() throws Exception {
        open("guests7b@example.org");
        // Bob starts arrived, so the tap is expected to raise a confirmation dialog, which is
        // accepted before the server is polled.
        clickArrived("Bob");
        AppTestSupport.confirmLatestDialog();
        waitForServerArrived("Bob", false);
    }

    @Test
    public void failedArrivalShowsServerMessageAndStaysPending() throws Exception {
        open("guests7c@example.org");
        final String annaId = serverGuest("Anna").get("id").getAsString();
        // Removes Anna on the server first, so the arrival that the tap sends concerns a guest the
        // server no longer has.
        AppTestSupport.api("/api/visitors/remove/?token=" + token, AppTestSupport.form("remove", "[\"" + annaId + "\"]") + "&event_id=" + eventId);
        clickArrived("Anna");
        AppTestSupport.waitForToast("Guest not found");
        // After the failure the local row keeps status 3, the value the sync test gives a guest
        // with a changed arrival, so it stays pending.
        assertEquals(3, new VisitorsRepository(activity, eventId).getVisitorById(annaId).getDbStatus());
    }

    @Test
    public void syncMenuSendsPendingChangesAndSwapsIds() throws Exception {
        open("guests8@example.org");
        // Dan's server id from a second event is given to the local guest Eve, so the id Eve is
        // sent with already exists on the server.
        String otherEvent = AppTestSupport.createEvent(app, token, "Other", 0, null, "[{\"firstname\":\"Dan\",\"lastname\":\"White\"}]");
        final String takenId = AppTestSupport.guest(token, otherEvent, "Dan").get("id").getAsString();
        final VisitorsRepository repo = new VisitorsRepository(activity, eventId);
        Visitor eve = new Visitor();
        eve.setVisitorId(takenId);
        eve.setFirstName("Eve");
        eve.setLastName("Black");
        // Three pending states are set up for one sync: status 1 for Eve, added only locally, 2
        // for Anna, whose company changed, and 3 for Cleo, whose arrival changed.
        eve.setDbStatus(1);
        repo.addSingleVisitor(eve);
        Visitor anna = repo.getVisitorById(serverGuest("Anna").get("id").getAsString());
        anna.setCompany("ACME");
        anna.setDbStatus(2);
        repo.updateVisitor(anna);
        Visitor cleo = repo.getVisitorById(serverGuest("Cleo").get("id").getAsString());
        cleo.setHasArrived(true);
        cleo.setDbStatus(3);
        repo.updateVisitor(cleo);

        shadowOf(activity).clickMenuItem(R.id.action_sync_arrived);
        waitForServerArrived("Cleo", true);
        assertEquals("ACME", serverGuest("Anna").get("company").getAsString());
        final String eveId = serverGuest("Eve").get("id").getAsString();
        // After the sync, Eve's server id must exist locally and the taken id must be gone,
        // meaning the local row was moved to the id the server chose.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return repo.getVisitorById(eveId) != null && repo.getVisitorById(takenId) == null;
            }
        });
    }
}
