/*
 * Robolectric tests cover choosing a label printer from settings. Found printers are described in
 * a system property, and tearDown clears it. The first test opens the printer search from the
 * printer preference and picks the single found printer. It hands the search result back to
 * settings and checks the stored IP address and the preference summary. The second test opens the
 * search screen directly with no printers listed and checks that the empty view is shown.
 */
package ch.clickon.apps.mwceasy.feature.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersActivity;

import static ch.clickon.apps.mwceasy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The property is cleared so the printer list set here does not leak into other tests.
        System.clearProperty("stub.brother.printers");
    }

    private FindPrintersActivity findPrinters(Intent intent) {
        return Robolectric.buildActivity(FindPrintersActivity.class, intent).setup().get();
    }

    @Test
    public void choosingAFoundPrinterStoresItForPrinting() throws Exception {
        // The property lists one printer as a model and an address separated by @.
        System.setProperty("stub.brother.printers", "QL_720NW@127.0.0.9");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The settings screen uses a framework PreferenceFragment, so it is found through
        // getFragmentManager in the fl_fragment container.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fl_fragment);
        Preference printer = fragment.findPreference(app.getString(R.string.printer_preference_key));
        // Clicking the printer preference starts the search screen for a result.
        printer.performClick(fragment.getPreferenceScreen());
        ShadowActivity.IntentForResult search = shadowOf(settings).getNextStartedActivityForResult();

        FindPrintersActivity found = findPrinters(search.intent);
        final RecyclerView list = (RecyclerView) found.findViewById(R.id.recycler_view_printers);
        // This waits until the list has exactly one row, the one printer from the property.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        });
        // Clicking the row makes the search screen set RESULT_OK with the chosen printer in its
        // result intent.
        list.getChildAt(0).findViewById(R.id.item_content_view).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(found).getResultCode());

        // The result is delivered by hand. Settings then stores the IP under
        // printer_ip_address_key and sets a summary built from the model's display name and the
        // address.
        shadowOf(settings).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(found).getResultIntent());
        assertEquals("127.0.0.9", PreferenceManager.getDefaultSharedPreferences(app)
                .getString(app.getString(R.string.printer_ip_address_key), null));
        assertEquals(app.getString(R.string.printer_selected_summary, "Brother QL-720NW", "127.0.0.9"), printer.getSummary());
    }

    @Test
    public void noPrinterOnTheNetworkShowsTheNoPrintersView() throws Exception {
        // An empty property means discovery finds no printers.
        System.setProperty("stub.brother.printers", "");
        // The search screen is opened directly through its calling intent instead of through
        // settings.
        final FindPrintersActivity found = findPrinters(FindPrintersActivity.getCallingIntent(app, "m", "i", "a"));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return found.findViewById(R.id.view_group_no_printers).isShown();
            }
        });
        assertEquals(app.getString(R.string.no_printers_found),
                ((TextView) found.findViewById(R.id.text_view_no_printers)).getText().toString());
    }
}
