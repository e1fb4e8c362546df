/*
 * Contract for printing a file, with the outcome reported through a success or failure callback
 * carrying a message.
 */
package ch.clickon.apps.mwceasy.feature.badge.print;

import android.support.annotation.NonNull;

import java.io.File;

public interface PrintService {

	void print(@NonNull File file, @NonNull PrintCallback callback);

	interface PrintCallback {

		void onPrintFinished(@NonNull String message);

		void onPrintFailure(@NonNull String message);
	}
}
