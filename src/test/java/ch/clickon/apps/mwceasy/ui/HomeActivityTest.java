/*
 * Robolectric tests for HomeActivity's navigation drawer and session handling. startHome logs a
 * user in and builds the activity. select fires a drawer item and idles the main looper so the
 * resulting fragment change or activity start takes effect. shown and assertLoggedOutToLogin then
 * inspect the outcome. The tests walk every drawer entry, confirm that log-off revokes the token
 * on the server, and confirm that an already revoked token sends the user back to login.
 */
package ch.clickon.apps.mwceasy.ui;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.feedback.ContactSupportFragment;
import ch.clickon.apps.mwceasy.feature.manageevent.view.CreateEventFragment;
import ch.clickon.apps.mwceasy.feature.settings.SettingsActivity;

import static ch.clickon.apps.mwceasy.AppTestSupport.api;
import static ch.clickon.apps.mwceasy.AppTestSupport.confirmLatestDialog;
import static ch.clickon.apps.mwceasy.AppTestSupport.logIn;
import static ch.clickon.apps.mwceasy.AppTestSupport.setAndroidId;
import static ch.clickon.apps.mwceasy.AppTestSupport.waitUntilFinishing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * JUnit creates a new test instance per test, so each test gets this field and a null activity
     * afresh.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by startHome or by the test itself; the helpers below need it to be non-null.
     */
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        setAndroidId(app);
    }

    /**
     * Logs in before building the activity, so HomeActivity starts with a stored session; returns
     * the token so tests can query the server with it.
     */
    private String startHome(String username) throws Exception {
        String token = logIn(app, username);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return token;
    }

    /**
     * Waits until the activity is finishing, then checks that LoginActivity was started and that
     * the stored session id is gone.
     */
    private void assertLoggedOutToLogin() throws Exception {
        waitUntilFinishing(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(new AppUserSettings(app).getSessionId());
    }

    private void select(int itemId) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        // Idling the main looper for one second lets posted fragment transactions and activity
        // starts run before the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Class<?> shown() {
        // Throws a NullPointerException if the container holds no fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass();
    }

    @Test
    public void eachDrawerItemOpensItsScreen() throws Exception {
        startHome("drawer@example.org");
        // Without any drawer selection, the event list is the default screen.
        assertEquals(EventListFragment.class, shown());
        select(R.id.navigation_item_profile);
        assertEquals(ProfileEditFragment.class, shown());
        select(R.id.navigation_item_add_event);
        assertEquals(CreateEventFragment.class, shown());
        // Granted before selecting the store, because without it the store entry first asks for
        // the permission instead of showing ProductsFragment.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        select(R.id.navigation_item_store);
        assertEquals(ProductsFragment.class, shown());
        select(R.id.navigation_item_contact_support);
        assertEquals(ContactSupportFragment.class, shown());
        select(R.id.navigation_item_events);
        assertEquals(EventListFragment.class, shown());
        select(R.id.navigation_item_settings);
        // Settings opens its own activity rather than replacing the fragment, so the check looks
        // at the next started intent.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        select(R.id.navigation_item_rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        // The rate entry builds a market URI from the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
    }

    @Test
    public void logOffAfterConfirmEndsTheSession() throws Exception {
        String token = startHome("logoff@example.org");
        select(R.id.navigation_item_log_off);
        // Log-off only proceeds after its confirmation dialog is accepted.
        confirmLatestDialog();
        assertLoggedOutToLogin();
        // The old token must now be rejected by the server, with code 401 in the Status object.
        assertEquals(401, api("/api/events/check_token/?token=" + token, "").getAsJsonObject("Status").get("code").getAsInt());
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        String token = logIn(app, "expired@example.org");
        // Revokes the token on the server before the activity exists, so the activity meets the
        // expired session during startup.
        api("/api/users/logoff/?token=" + token, null);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertLoggedOutToLogin();
    }
}
