/*
 * Robolectric tests drive the event creation screen through its two scenes against the live
 * backend. They cover a created event appearing in the home list, the title check on scene one, a
 * session ended on the server, and the store offer once earlier events are used up. waitEnabled
 * and toSceneTwo are package-visible statics that the copy and update tests also use. Every test
 * sets the Android id before logging in.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.EventListFragment;
import ch.clickon.apps.mwceasy.ui.HomeActivity;
import ch.clickon.apps.mwceasy.ui.LoginActivity;
import ch.clickon.apps.mwceasy.ui.ProductsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateEventActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * This polls until the view exists and is enabled. The null check comes first because the view
     * is absent until its scene is inflated, and isEnabled on null would throw.
     */
    static void waitEnabled(final Activity a, final int id) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(id) != null && a.findViewById(id).isEnabled();
            }
        });
    }

    /** Next on scene one once its options have loaded; returns when scene two's Done is enabled. */
    static void toSceneTwo(Activity a) throws Exception {
        // Next stays disabled until scene one's options have loaded, so clicking earlier would be
        // ignored.
        waitEnabled(a, R.id.button_next);
        a.findViewById(R.id.button_next).performClick();
        // Done exists only on scene two, so this wait also proves the scene changed.
        waitEnabled(a, R.id.button_done);
    }

    /**
     * The screen is built from its own calling intent and the title is filled in only after Next
     * is enabled. The method does not leave scene one.
     */
    private Activity start(String title) throws Exception {
        Activity a = Robolectric.buildActivity(CreateEventActivity.class, CreateEventActivity.getCallingIntent(app)).setup().get();
        waitEnabled(a, R.id.button_next);
        ((EditText) a.findViewById(R.id.edit_text_title)).setText(title);
        return a;
    }

    @Before
    public void setUp() {
        AppTestSupport.setAndroidId(app);
    }

    @Test
    public void createdEventAppearsInHomeList() throws Exception {
        String token = AppTestSupport.logIn(app, "create1@example.org");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.fab_add_event).performClick();
        // The add button starts the create screen for a result under RC_ADD_EVENT. The request is
        // kept so the result can be handed back to home later.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(EventListFragment.RC_ADD_EVENT, request.requestCode);
        final Activity a = Robolectric.buildActivity(CreateEventActivity.class, request.intent).setup().get();
        waitEnabled(a, R.id.button_next);
        ((EditText) a.findViewById(R.id.edit_text_title)).setText("Summer party");
        toSceneTwo(a);
        // The category spinner must offer exactly as many entries as the server's category list
        // returns for this user.
        int categories = AppTestSupport.api("/api/events/categories/?token=" + token, null).getAsJsonArray("items").size();
        assertEquals(categories, ((Spinner) a.findViewById(R.id.spinner_event_category)).getAdapter().getCount());
        a.findViewById(R.id.button_done).performClick();
        AppTestSupport.waitUntilFinishing(a);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Robolectric does not return the finished screen's result by itself. receiveResult
        // delivers RESULT_OK to home so its list reloads.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        final android.view.View list = home.getWindow().getDecorView();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() { return AppTestSupport.shows(list, "Summer party"); }
        });
    }

    @Test
    public void missingTitleShowsErrorAndStaysOnSceneOne() throws Exception {
        AppTestSupport.logIn(app, "create2@example.org");
        Activity a = start("");
        // With an empty title, Next sets an error on the title layout and never inflates scene
        // two, so Done stays null.
        a.findViewById(R.id.button_next).performClick();
        assertEquals(app.getString(R.string.validate_enter_title),
                ((TextInputLayout) a.findViewById(R.id.text_input_layout_title)).getError().toString());
        assertNull(a.findViewById(R.id.button_done));
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        String token = AppTestSupport.logIn(app, "create3@example.org");
        final Activity a = start("Late party");
        toSceneTwo(a);
        // Logging off on the server invalidates the token the app still holds, so saving with Done
        // is refused.
        AppTestSupport.api("/api/users/logoff/?token=" + token, null);
        a.findViewById(R.id.button_done).performClick();
        // peek leaves the intent queued, so the assertion below can still take it.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() { return shadowOf(a).peekNextStartedActivity() != null; }
        });
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void usedUpFreeEventsAskThenOpenStore() throws Exception {
        String token = AppTestSupport.logIn(app, "create4@example.org");
        // Ten events are added straight through the API before the screen tries to add an
        // eleventh, titled One too many.
        for (int i = 0; i < 10; i++) {
            AppTestSupport.api("/api/events/add/?token=" + token, AppTestSupport.form("add", "{\"title\":\"E" + i + "\"}"));
        }
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        final Activity a = start("One too many");
        toSceneTwo(a);
        a.findViewById(R.id.button_done).performClick();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() { return ShadowAlertDialog.getLatestAlertDialog() != null; }
        });
        // Confirming the dialog that appears after Done must open the products screen.
        AppTestSupport.confirmLatestDialog();
        assertEquals(ProductsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
