/*
 * Robolectric tests drive the Firebase sign-in screen from the outside. They cover reaching it
 * from the home menu through the event list, signing in with valid, wrong and too-short passwords,
 * and skipping the form when a user is already signed in. Each test starts signed out. The signIn
 * helper builds the screen, fills both fields and clicks sign-in. It returns at once, so callers
 * must idle the main looper or wait for the screen to finish before asserting. The next helper
 * reads and consumes the intent the screen started.
 */
package ch.clickon.apps.mwceasy.feature.firebase.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.event.list.EventListActivity;
import ch.clickon.apps.mwceasy.ui.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirebaseLoginActivityTest {

    /**
     * FirebaseAuth.getInstance() returns one shared instance whose session outlives a test.
     * Without this sign-out, a user left from an earlier test would make the login screen finish
     * as soon as it is created.
     */
    @Before
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * setup() runs create, start and resume, so the views exist before the fields are filled. The
     * click only starts the sign-in, and the result arrives later through a callback.
     */
    private static FirebaseLoginActivity signIn(String email, String password) throws Exception {
        final FirebaseLoginActivity activity = Robolectric.buildActivity(FirebaseLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edit_text_password)).setText(password);
        activity.findViewById(R.id.button_sign_in).performClick();
        return activity;
    }

    /**
     * Robolectric removes the intent from its queue when it returns it, so a second call gives the
     * following intent or null.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void restEventsMenuLeadsThroughLoginToFirebaseEvents() throws Exception {
        AppTestSupport.setAndroidId(RuntimeEnvironment.getApplication());
        AppTestSupport.logIn(RuntimeEnvironment.getApplication(), "fblogin@example.org");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_firebase);
        Intent list = next(home);
        assertEquals(EventListActivity.class.getName(), list.getComponent().getClassName());
        // With no Firebase user signed in, the event list starts the login screen instead of
        // showing events.
        EventListActivity guarded = Robolectric.buildActivity(EventListActivity.class, list).setup().get();
        assertEquals(FirebaseLoginActivity.class.getName(), next(guarded).getComponent().getClassName());

        // The same address as the backend login is used, so the account's database record can be
        // checked against it.
        FirebaseLoginActivity login = signIn("fblogin@example.org", "secret1");
        AppTestSupport.waitUntilFinishing(login);
        assertEquals(EventListActivity.class.getName(), next(login).getComponent().getClassName());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // After sign-in, the database node users/<uid> is read as a map, and its email field must
        // match the address typed in.
        assertEquals("fblogin@example.org", AppTestSupport.firebaseValue("users/" + uid, Map.class).get("email"));
    }

    @Test
    public void signedInUserGoesStraightOnAndWrongPasswordStays() throws Exception {
        AppTestSupport.firebaseSignIn("fbkept@example.org");
        // A user is already signed in, so the screen finishes during setup and forwards to the
        // event list without showing the form.
        FirebaseLoginActivity kept = Robolectric.buildActivity(FirebaseLoginActivity.class).setup().get();
        assertTrue(kept.isFinishing());
        assertEquals(EventListActivity.class.getName(), next(kept).getComponent().getClassName());

        // The user is signed out again, so the next screen shows the form instead of finishing
        // right away.
        FirebaseAuth.getInstance().signOut();
        FirebaseLoginActivity wrong = signIn("fbkept@example.org", "wrong-password");
        // Idling the main looper lets the failed sign-in callback run before the assertions check
        // that no user exists and no screen was started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(next(wrong));
    }

    @Test
    public void tooShortPasswordOnSignUpIsRefusedWithTheMessageShown() throws Exception {
        FirebaseLoginActivity login = signIn("fbshort@example.org", "abc");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The error text is searched for anywhere in the screen's view tree, not in one given
        // widget.
        assertTrue(AppTestSupport.shows(login.getWindow().getDecorView(), "Password should be at least 6 characters"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(next(login));
    }
}
