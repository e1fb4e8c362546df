/*
 * Picks the first screen at launch from stored state: home when a user is logged in, login
 * otherwise. It then finishes, so back from those screens does not return here.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.Activity;
import android.os.Bundle;

import ch.clickon.apps.mwceasy.AppSettings;
import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.navigation.Navigator;

public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Navigator navigator = new Navigator();
        if(new AppUserSettings(this).isUserLoggedIn()) {
            navigator.navigateToHome(this);
        } else {
            navigator.navigateToLogin(this);
        }
        // The first start shows the walkthrough once, over the screen opened above.
        AppSettings appSettings = new AppSettings(this);
        if (!appSettings.isDemoShown()) {
            // The flag is stored before the walkthrough starts, so it does not show again on later
            // launches.
            appSettings.setDemoShown(true);
            navigator.navigateToDemo(this);
        }
        finish();
    }
}
