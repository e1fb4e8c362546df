/*
 * Robolectric tests of the profile screen. openProfile logs in and starts HomeActivity with an
 * extra that selects the profile position directly. The tests edit the form fields and then read
 * the user back from the server with serverUser, checking that a valid edit was saved, that a
 * too-short first name was rejected without changing the server, and that a password reset needs a
 * confirmation before it is sent.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ch.clickon.apps.mwceasy.R;

import static ch.clickon.apps.mwceasy.AppTestSupport.api;
import static ch.clickon.apps.mwceasy.AppTestSupport.confirmLatestDialog;
import static ch.clickon.apps.mwceasy.AppTestSupport.logIn;
import static ch.clickon.apps.mwceasy.AppTestSupport.setAndroidId;
import static ch.clickon.apps.mwceasy.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity activity;

    private void openProfile(String username) throws Exception {
        setAndroidId(app);
        logIn(app, username);
        // The extra makes HomeActivity open on the profile screen instead of the default event
        // list.
        Intent intent = HomeActivity.getCallingIntent(app).putExtra(HomeActivity.EXTRA_NAVIGATION_ITEM_POSITION, HomeActivity.PROFILE_POSITION);
        activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private JsonObject serverUser(String username) throws Exception {
        // Logs in again with the password "secret1" to read the current stored user; the result is
        // the "User" object of the response.
        return api("/api/events/login/", null, username + ":secret1").getAsJsonObject("User");
    }

    @Test
    public void editedProfileIsSavedOnTheServer() throws Exception {
        openProfile("profile@example.org");
        // The form starts with the server's first name "Anna".
        assertEquals("Anna", ((EditText) activity.findViewById(R.id.etFirstname)).getText().toString());
        type(R.id.etFirstname, "Berta");
        type(R.id.etPhone, "+41 44 000 00 00");
        ((Spinner) activity.findViewById(R.id.sSalutation)).setSelection(2);
        shadowOf(activity).clickMenuItem(R.id.action_done);
        waitForToast("Your profile was updated");
        JsonObject user = serverUser("profile@example.org");
        assertEquals("Berta", user.get("firstname").getAsString());
        assertEquals("3", user.get("salutation").getAsString());
        assertEquals("+41 44 000 00 00", user.get("phone").getAsString());
    }

    @Test
    public void resetPasswordAfterConfirm() throws Exception {
        openProfile("reset@example.org");
        activity.findViewById(R.id.tvShowRemind).performClick();
        // The reset is only requested after the dialog is confirmed; the toast echoes the
        // account's address.
        confirmLatestDialog();
        waitForToast("We sent instructions to reset your password to reset@example.org");
    }

    @Test
    public void tooShortNameShowsAHintAndSendsNothing() throws Exception {
        openProfile("short@example.org");
        type(R.id.etFirstname, "B");
        shadowOf(activity).clickMenuItem(R.id.action_done);
        waitForToast(app.getString(R.string.validate_longer_first_name));
        // The server still has the old name, so the invalid edit was never sent.
        assertEquals("Anna", serverUser("short@example.org").get("firstname").getAsString());
    }
}
