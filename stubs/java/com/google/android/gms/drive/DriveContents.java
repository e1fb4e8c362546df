// Stand-in for Drive's DriveContents: the bytes of a file, read and written through a local file.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveContents {
    final File file;
    private final DriveId driveId;
    private InputStream inputStream;

    DriveContents(File file, DriveId driveId) {
        this.file = file;
        this.driveId = driveId;
    }

    public DriveId getDriveId() {
        return driveId;
    }

    public InputStream getInputStream() {
        try {
            inputStream = new FileInputStream(file);
            return inputStream;
        } catch (FileNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends use of these contents and closes the stream that getInputStream handed out. */
    public void discard(GoogleApiClient client) {
        IOUtils.closeQuietly(inputStream);
    }

    public OutputStream getOutputStream() {
        try {
            return new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
