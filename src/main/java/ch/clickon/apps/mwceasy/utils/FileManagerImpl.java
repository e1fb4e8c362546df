/*
 * Resolves files on mounted external storage; new files go in a GuestList directory at the storage
 * root.
 */
package ch.clickon.apps.mwceasy.utils;

import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;

public class FileManagerImpl implements FileManager {

	private static final String DIRECTORY = "/GuestList";

	@Override
	public File createFile(@NonNull String fileName) throws NoMountedStorageException {
		File result;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			String root = Environment.getExternalStorageDirectory().toString();
			File directory = new File(root + DIRECTORY);
			//noinspection ResultOfMethodCallIgnored
			directory.mkdirs(); // Make directory if it doesn't yet exist
			result = new File(directory, fileName);
			// An existing file of that name is deleted so the caller writes from scratch; the
			// returned File is not created here.
			if (result.exists()) {
				//noinspection ResultOfMethodCallIgnored
				result.delete();
			}
		} else {
			throw new NoMountedStorageException();
		}
		return result;
	}

	@Override
	public File getExistingFileByPath(@NonNull String filePath) throws NoMountedStorageException,
			FileNotFoundException {
		File result;
		String state = Environment.getExternalStorageState();
		// The mount check applies even to a path outside external storage.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			result = new File(filePath);
			// A missing file is reported as FileNotFoundException rather than returned.
			if (!result.exists()) {
				throw new FileNotFoundException();
			}
		} else {
			throw new NoMountedStorageException();
		}
		return result;
	}
}
