/*
 * Prints through the Android framework print system on KitKat and later, failing at once with a
 * messenger text on older versions or when the file is missing. The single PrintAdapter is reused
 * for every job: each call points it at the new file and a new listener, and success reaches the
 * caller only when the adapter reports that its written job has finished.
 */
package ch.clickon.apps.mwceasy.feature.badge.print;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import ch.clickon.apps.mwceasy.feature.badge.BadgeMessenger;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import java.io.File;

public class PrintManagerServiceImpl implements PrintService {

	@NonNull private final PrintManagerWrapper printManager;
	@NonNull private final OsVersionUtils osVersionUtils;
	@NonNull private final BadgeMessenger messenger;
	@NonNull private final PrintAdapter printAdapter;

    // make package private to enable testing
	@VisibleForTesting PrintAdapterListenerImpl adapterListener;

	public PrintManagerServiceImpl(@NonNull PrintManagerWrapper printManager, @NonNull OsVersionUtils osVersionUtils,
								   @NonNull BadgeMessenger messenger, @NonNull PrintAdapter printAdapter) {
		this.printManager = printManager;
		this.osVersionUtils = osVersionUtils;
		this.messenger = messenger;
		this.printAdapter = printAdapter;
	}

	@Override
	public void print(@NonNull File file, @NonNull PrintService.PrintCallback callback) {
		if (osVersionUtils.isKitkat()) {
			printFile(file, callback);
		} else {
			callback.onPrintFailure(messenger.getOsVersionNotCompatibleMessage());
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void printFile(@NonNull File file, @NonNull PrintService.PrintCallback callback) {
		if (file.exists()) {
			printAdapter.setFile(file);
			adapterListener = new PrintAdapterListenerImpl(messenger, callback);
			printAdapter.setListener(adapterListener);

			// No preset attributes are passed, and the job is named after the file, e.g.
			// "badge.pdf".
			printManager.print(file.getName(), printAdapter, null);
		} else {
			callback.onPrintFailure(messenger.getFileNotExistMessage());
		}
	}

	@VisibleForTesting
	class PrintAdapterListenerImpl implements PrintAdapter.OnPrintFinish {

		@NonNull private final BadgeMessenger messenger;
		@NonNull private final PrintService.PrintCallback callback;

		public PrintAdapterListenerImpl(@NonNull BadgeMessenger messenger, @NonNull PrintService.PrintCallback callback) {
			this.messenger = messenger;
			this.callback = callback;
		}

		@Override
		public void onPrintFinished() {
			callback.onPrintFinished(messenger.getPrintFinishedMessage());
		}
	}
}
