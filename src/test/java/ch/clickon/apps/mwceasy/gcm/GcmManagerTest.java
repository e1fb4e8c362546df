/*
 * After a login, starting the home screen registers the device for push; the test waits until a
 * registration id is stored and checks that it was saved for the logged-in user's id.
 */
package ch.clickon.apps.mwceasy.gcm;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ch.clickon.apps.mwceasy.AppSettings;
import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.ui.HomeActivity;

import static ch.clickon.apps.mwceasy.AppTestSupport.logIn;
import static ch.clickon.apps.mwceasy.AppTestSupport.setAndroidId;
import static ch.clickon.apps.mwceasy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GcmManagerTest {

    @Test
    public void homeStartRegistersTheDeviceOnTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        setAndroidId(app);
        logIn(app, "push@example.org");
        Robolectric.buildActivity(HomeActivity.class).setup();
        AppSettings settings = new AppSettings(app);
        // Registration finishes asynchronously, so this polls until the stored id is no longer
        // empty.
        waitUntil(() -> !settings.getGcmRegistrationId().isEmpty());
        assertEquals(new AppUserSettings(app).getUser().getId(), settings.getGcmRegistrationUserId());
    }
}
