/*
 * Robolectric tests of LoginActivity against a server started before each test. Each test gets a
 * freshly built login screen. The tests fill its fields, press its buttons, and then either wait
 * for a toast or, through assertHomeOpenedAs, for the activity to finish into HomeActivity with
 * the user and session stored in AppUserSettings. They cover password login, sign-up, Google
 * sign-in of an unknown account, the password reminder, client-side validation, and failed
 * sign-ins.
 */
package ch.clickon.apps.mwceasy.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.R;

import static ch.clickon.apps.mwceasy.AppTestSupport.api;
import static ch.clickon.apps.mwceasy.AppTestSupport.form;
import static ch.clickon.apps.mwceasy.AppTestSupport.setAndroidId;
import static ch.clickon.apps.mwceasy.AppTestSupport.startServer;
import static ch.clickon.apps.mwceasy.AppTestSupport.waitForToast;
import static ch.clickon.apps.mwceasy.AppTestSupport.waitUntilFinishing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LoginActivity activity;

    @Before
    public void setUp() {
        // The server must be running before the activity is built.
        startServer();
        setAndroidId(app);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Registers the account directly through the API with the password "secret1", so the UI tests
     * start from an existing user.
     */
    private static void signUpOnServer(String username) throws Exception {
        api("/api/events/signup/", form("user", "{\"username\":\"" + username + "\",\"password\":\"secret1\"}"));
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Waits for the activity to finish, then checks that home was opened, that the stored user
     * matches and that a session id was saved.
     */
    private void assertHomeOpenedAs(String username) throws Exception {
        waitUntilFinishing(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        AppUserSettings settings = new AppUserSettings(app);
        assertEquals(username, settings.getUser().getUsername());
        // Fails with a NullPointerException rather than an assertion error if no session id was
        // stored.
        assertFalse(settings.getSessionId().isEmpty());
    }

    @Test
    public void logInWithPassword() throws Exception {
        signUpOnServer("pw@example.org");
        type(R.id.etEmail, "pw@example.org");
        type(R.id.etPassword, "secret1");
        click(R.id.btnSubmit);
        assertHomeOpenedAs("pw@example.org");
    }

    @Test
    public void signUp() throws Exception {
        // Switches the form into sign-up mode, which is where the repeat-password and name fields
        // are used.
        click(R.id.tvSwitchMode);
        type(R.id.etEmail, "new@example.org");
        type(R.id.etPassword, "secret1");
        type(R.id.etPasswordRepeat, "secret1");
        type(R.id.etFirstname, "Nina");
        type(R.id.etLastname, "Neu");
        click(R.id.btnSubmit);
        assertHomeOpenedAs("new@example.org");
        // Shows that the name typed in the form is kept in the stored user.
        assertEquals("Nina", new AppUserSettings(app).getUser().getFirstName());
    }

    @Test
    public void googleSignInSignsUpAnUnknownAccountWithItsProfile() throws Exception {
        // The account is not signed up on the server beforehand; the test expects Google sign-in
        // to create it and store the last name "Green".
        shadowOf(AccountManager.get(app)).addAccount(new Account("gina.green@example.org", "com.google"));
        click(R.id.btnGoogleSignIn);
        assertHomeOpenedAs("gina.green@example.org");
        assertEquals("Green", new AppUserSettings(app).getUser().getLastName());
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() throws Exception {
        signUpOnServer("forgot@example.org");
        type(R.id.etEmail, "forgot@example.org");
        click(R.id.tvRemind);
        // The toast text is the reminder answer, which includes the typed address.
        waitForToast("We sent instructions to reset your password to forgot@example.org");
    }

    @Test
    public void invalidFormsShowAHintAndSendNothing() throws Exception {
        type(R.id.etEmail, "not-an-email");
        click(R.id.btnSubmit);
        // An invalid address is rejected before anything is sent.
        waitForToast(app.getString(R.string.validate_email_format));
        click(R.id.tvSwitchMode);
        type(R.id.etEmail, "mismatch@example.org");
        type(R.id.etPassword, "secret1");
        type(R.id.etPasswordRepeat, "secret2");
        click(R.id.btnSubmit);
        // Mismatched passwords are rejected in sign-up mode with their own hint.
        waitForToast(app.getString(R.string.login_validate_passwords_match));
        String remind = api("/api/events/remind/", form("user", "{\"username\":\"mismatch@example.org\"}")).toString();
        // A 404 from the reminder call proves the mismatched sign-up never created the account on
        // the server.
        assertTrue(remind, remind.contains("\"code\":404"));
    }

    @Test
    public void failedSignInsShowWhyAndStayLoggedOut() throws Exception {
        signUpOnServer("wrong@example.org");
        type(R.id.etEmail, "wrong@example.org");
        type(R.id.etPassword, "other");
        click(R.id.btnSubmit);
        waitForToast("Wrong username or password");
        click(R.id.btnGoogleSignIn);
        // No Google account has been added in this test, so Google sign-in fails with its own
        // message.
        waitForToast(app.getString(R.string.login_google_sign_in_failed));
        assertFalse(activity.isFinishing());
        // After both failures the screen stays open and no session is stored.
        assertNull(new AppUserSettings(app).getSessionId());
    }
}
