/*
 * Exercises the contact-support form reached from the home screen's navigation drawer, for a
 * logged-in user whose name is also registered as a device account. The send helper builds
 * HomeActivity, opens the support item, fills in the message and presses send. It can first log
 * the session off on the server. Each test then waits on the outcome: a result dialog, or the
 * activity finishing and starting the login screen.
 */
package ch.clickon.apps.mwceasy.feature.feedback;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.HomeActivity;
import ch.clickon.apps.mwceasy.ui.LoginActivity;

import static ch.clickon.apps.mwceasy.AppTestSupport.api;
import static ch.clickon.apps.mwceasy.AppTestSupport.logIn;
import static ch.clickon.apps.mwceasy.AppTestSupport.setAndroidId;
import static ch.clickon.apps.mwceasy.AppTestSupport.waitUntil;
import static ch.clickon.apps.mwceasy.AppTestSupport.waitUntilFinishing;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactSupportFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;
    /**
     * Kept from the last send so the session can be logged off on the server by its token.
     */
    private String token;

    /** Opens "contact support" from the home drawer, writes a message and sends it. */
    private void send(String username, String message, boolean sessionExpired) throws Exception {
        token = logIn(app, username);
        // Runs before HomeActivity is built, so the app sees the value from the start.
        setAndroidId(app);
        // Registering an account of type com.google under the same name lets the form's account
        // spinner offer and preselect the logged-in user.
        shadowOf(AccountManager.get(app)).addAccount(new Account(username, "com.google"));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.navigation_item_contact_support, 0);
        // Idling one second of main-looper time lets the drawer action swap the support fragment
        // in before its views are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The selected item must equal the username, which shows the account registered above was
        // chosen.
        assertEquals(username, ((Spinner) home.findViewById(R.id.spinner_account)).getSelectedItem());
        ((EditText) home.findViewById(R.id.edit_text_body)).setText(message);
        // Logging off after the form is filled but before sending makes the token invalid at the
        // moment of the request.
        if (sessionExpired) {
            api("/api/users/logoff/?token=" + token, "");
        }
        shadowOf(home).clickMenuItem(R.id.action_send);
    }

    @Test
    public void messageReachesSupportAndOkReturnsToTheEvents() throws Exception {
        send("support-ok@example.org", "The printer jams", false);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        // The latest dialog is the result of the send, and its message text is the success
        // wording.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank you, your message was sent to support",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Pressing OK should start HomeActivity again; the looper idle below lets that start be
        // recorded.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyMessageShowsTheServersAnswer() throws Exception {
        // An empty body is still sent, so the text shown is the server's answer rather than a
        // local check.
        send("support-empty@example.org", "", false);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals("Please write a message", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        send("support-expired@example.org", "Hello", true);
        // With the token already logged off, the screen finishes and the next started activity is
        // the login screen.
        waitUntilFinishing(home);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
