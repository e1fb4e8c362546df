/*
 * A settings screen built from R.xml.preferences that keeps the summaries of the printer, paper
 * size and orientation preferences in step with stored values. A click on the printer preference
 * goes to the host activity, which must implement SettingsFragmentListener. The chosen printer
 * comes back through updatePrinterPreferences, which stores model and IP address and refreshes the
 * printer summary. Paper size and orientation summaries are refreshed when their keys change, but
 * only while the fragment is between onResume and onPause.
 */
package ch.clickon.apps.mwceasy.feature.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.exception.IllegalContextInstanceException;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    private SettingsFragmentListener listener;
    private ListPreference paperSizePref;
    private ListPreference orientationPref;
    private Preference printerPref;

    public interface SettingsFragmentListener {
        void onPrinterPreferenceClicked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences);
        // Throws IllegalContextInstanceException when the host activity lacks the interface, so a
        // wrong host fails at creation rather than at the first click.
        listener = getSettingsFragmentListener();

        printerPref = findPreference(getString(R.string.printer_preference_key));
        printerPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                listener.onPrinterPreferenceClicked();
                // Returning true marks the click as handled.
                return true;
            }
        });
        refreshPrinterSummary();

        // The casts assume these keys are declared as ListPreference in the XML; each field must
        // be set before its refresh method runs.
        paperSizePref = (ListPreference) findPreference(getString(R.string.paper_size_preference_key));
        refreshPaperSizeSummary();

        orientationPref = (ListPreference) findPreference(getString(R.string.print_orientation_preference_key));
        refreshOrientationSummary();
    }

    private SettingsFragmentListener getSettingsFragmentListener() {
        Context context = getActivity();

        if (!(context instanceof SettingsFragmentListener)) {
            throw new IllegalContextInstanceException("Context is not an instance of " + SettingsFragmentListener.class.getSimpleName());
        }

        return (SettingsFragmentListener) context;
    }

    private void refreshPaperSizeSummary() {
        // The summary shows getEntry, the display label of the chosen item, rather than the stored
        // value.
        String summary = getString(R.string.paper_size_summery, paperSizePref.getEntry());
        paperSizePref.setSummary(summary);
    }

    private void refreshOrientationSummary() {
        String summary = getString(R.string.print_orientation_summery, orientationPref.getEntry());
        orientationPref.setSummary(summary);
    }

    private void refreshPrinterSummary() {
        SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();
        String printerModel = sharedPreferences.getString(getString(R.string.printer_model_preference_key), null);
        String ipAddress = sharedPreferences.getString(getString(R.string.printer_ip_address_key), null);

        // The selected text needs both model and IP stored; if either is missing, the not-selected
        // text is shown.
        if (printerModel != null && ipAddress != null) {
            printerPref.setSummary(getString(R.string.printer_selected_summary, printerModel, ipAddress));
        } else {
            printerPref.setSummary(R.string.printer_not_selected_summary);
        }
    }

    public void updatePrinterPreferences(String printerModel, String ipAddress, String macAddress) {
        SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(getString(R.string.printer_model_preference_key), printerModel);
        edit.putString(getString(R.string.printer_ip_address_key), ipAddress);
        // apply writes to disk later but updates the in-memory values at once, so the refresh
        // below already reads the new model and IP.
        edit.apply();

        refreshPrinterSummary();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The change listener is active only between onResume and onPause, so summaries are not
        // updated while the fragment is in the background.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Printer keys are not handled here; their summary is refreshed directly by
        // updatePrinterPreferences.
        if (key.equals(paperSizePref.getKey())) {
            refreshPaperSizeSummary();
        } else if (key.equals(orientationPref.getKey())) {
            refreshOrientationSummary();
        }
    }
}
