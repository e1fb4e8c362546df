/*
 * Supplies non-null message strings for an incompatible OS version and a finished print.
 */
package ch.clickon.apps.mwceasy.feature.badge.print;

import android.support.annotation.NonNull;

public interface PrintManagerMessenger {

	@NonNull
	String getOsVersionNotCompatibleMessage();

	@NonNull
	String getPrintFinishedMessage();
}
