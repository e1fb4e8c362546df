package ch.clickon.apps.mwceasy.ui;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ch.clickon.apps.mwceasy.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private String startedBy() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void freshInstallOpensLogin() {
        assertEquals(LoginActivity.class.getName(), startedBy());
    }

    @Test
    public void loggedInUserOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.logIn(app, "launcher@example.org");
        assertEquals(HomeActivity.class.getName(), startedBy());
    }
}
