/*
 * Supplies user-facing messages for storage-not-mounted and missing-file errors.
 */
package ch.clickon.apps.mwceasy.utils;

import android.support.annotation.NonNull;

public interface FileManagerMessenger {

	@NonNull
	String getNoMountedStorageMessage();

	@NonNull
	String getFileNotExistMessage();
}
