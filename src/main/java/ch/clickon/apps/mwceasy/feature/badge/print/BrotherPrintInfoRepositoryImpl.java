/*
 * Reads the Brother print settings from the app's default shared preferences, using string
 * resources both as preference keys and as fallback values for settings that were never stored.
 * Port, custom paper location and scale are not stored settings but fixed values computed in code,
 * and PrinterInfoMapper receives them alongside the user-chosen model, IP address, label and
 * orientation.
 */
package ch.clickon.apps.mwceasy.feature.badge.print;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.R;

public class BrotherPrintInfoRepositoryImpl implements BrotherPrintInfoRepository {

	@NonNull
	private final Context context;

	@NonNull
	private final SharedPreferences preferences;

	public BrotherPrintInfoRepositoryImpl(@NonNull Context context) {
		this.context = context;
		this.preferences =  PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	public String getModel() {
		String key = context.getString(R.string.printer_model_preference_key);
		String defaultValue = context.getString(R.string.default_printer_model_value);
		return preferences.getString(key, defaultValue);
	}

	@Override
	public String getPort() {
		// Always "net", so with this implementation the mapper's bluetooth branch is never taken.
		return "net";
	}

	@Override
	public String getCustomPaper() {
		// Directory holding the custom paper files
		return Environment.getExternalStorageDirectory().toString() + "/customPaperFileSet/";
	}

	@Override
	public double getScaleValue() {
		// Fixed at 0 regardless of any preference.
		return 0;
	}

	@Override
	public String getIpAddress() {
		String key = context.getString(R.string.printer_ip_address_key);
		// Unlike the other settings there is no resource default, so an unset address yields an
		// empty string.
		return preferences.getString(key, "");
	}

	@Override
	public String getLabelName() {
		String key = context.getString(R.string.paper_size_preference_key);
		String defaultValue = context.getString(R.string.default_paper_size_value);
		return preferences.getString(key, defaultValue);
	}

	@Override
	public String getOrientation() {
		String key = context.getString(R.string.print_orientation_preference_key);
		String defaultValue = context.getString(R.string.default_print_orientation_value);
		return preferences.getString(key, defaultValue);
	}

}
