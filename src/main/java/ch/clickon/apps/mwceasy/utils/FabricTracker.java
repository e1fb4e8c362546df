/*
 * Starts Crashlytics crash reporting through Fabric with the application context, gated by a
 * switch that returns true.
 */
package ch.clickon.apps.mwceasy.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class FabricTracker {

	public static void init(@NonNull Context applicationContext) {
		if (isCrashlyticsEnabled()) {
			Fabric.with(applicationContext, new Crashlytics());
		}
	}

	private static boolean isCrashlyticsEnabled() {
		return true;
	}
}
