/*
 * Forwards print requests to the framework PrintManager held from construction, so the print
 * service depends on this plain class instead of the system service.
 */
package ch.clickon.apps.mwceasy.feature.badge.print;

import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

/*
 * Thin wrapper around the framework PrintManager.
 */
public class PrintManagerWrapper {

	@NonNull private final PrintManager manager;

	public PrintManagerWrapper(@NonNull PrintManager manager) {
		this.manager = manager;
	}

	/**
	 * Returns the framework's PrintJob unchanged; callers must be on KitKat or later.
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@NonNull
	PrintJob print(@NonNull String printJobName, @NonNull PrintDocumentAdapter documentAdapter,
				@Nullable PrintAttributes attributes) {
		return manager.print(printJobName, documentAdapter, attributes);
	}
}
