/*
 * Shows the print settings screen and carries the printer search between the settings fragment and
 * a separate finder screen. The fragment reports a click on its printer preference through the
 * listener callback. The activity then starts the search for a result and tells it under which
 * extra keys to return the model, IP address and MAC address. When the search ends with RESULT_OK,
 * the same keys are read back and the values go to the fragment, found again by its tag.
 */
package ch.clickon.apps.mwceasy.feature.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity;

/**
 * Hosts the print SettingsFragment, a framework fragment, and runs the printer search for it. The
 * chosen printer comes back in onActivityResult and is handed to the fragment.
 */
public class SettingsActivity extends AbstractCompatActivity implements SettingsFragment.SettingsFragmentListener {

    /**
     * The tag is how onActivityResult finds the fragment again, also after the activity was
     * recreated.
     */
    private static final String TAG_SETTINGS_FRAGMENT = "settings_fragment_tag";
    /**
     * Matched in onActivityResult to tell the printer search result apart from other results.
     */
    private static final int REQUEST_CODE_FIND_PRINTER = 1;
    /**
     * These three keys are handed to the search and read back from its result, so both sides use
     * the same names.
     */
    private static final String KEY_MODEL = "printer_model";
    private static final String KEY_IP_ADDRESS = "printer_ip_address";
    private static final String KEY_MAC_ADDRESS = "printer_mac_address";

    public static Intent getCallingIntent(@NonNull Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        initToolbar();
        // Only on first creation: after recreation the framework restores the fragment, and
        // replacing it would throw away the restored instance.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment, new SettingsFragment(), TAG_SETTINGS_FRAGMENT)
                    .commit();
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.print_settings_title);
        setSupportActionBar(toolbar);
        setHomeButtonUp(true);
    }

    @Override
    public void onPrinterPreferenceClicked() {
        navigator.navigateToFindPrinters(this, REQUEST_CODE_FIND_PRINTER, KEY_MODEL, KEY_IP_ADDRESS, KEY_MAC_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or any other request code leaves the printer preferences unchanged.
        if (requestCode == REQUEST_CODE_FIND_PRINTER && resultCode == RESULT_OK) {
            SettingsFragment fragment = (SettingsFragment) getFragmentManager().findFragmentByTag(TAG_SETTINGS_FRAGMENT);
            fragment.updatePrinterPreferences(data.getStringExtra(KEY_MODEL), data.getStringExtra(KEY_IP_ADDRESS),
                    data.getStringExtra(KEY_MAC_ADDRESS));
        }
    }
}
