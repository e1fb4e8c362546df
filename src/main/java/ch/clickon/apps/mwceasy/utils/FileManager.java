/*
 * Creates files and looks up existing ones, throwing NoMountedStorageException when external
 * storage is not mounted.
 */
package ch.clickon.apps.mwceasy.utils;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;

public interface FileManager {

	File createFile(@NonNull String fileName) throws NoMountedStorageException;

	File getExistingFileByPath(@NonNull String filePath) throws NoMountedStorageException,
			FileNotFoundException;
}
