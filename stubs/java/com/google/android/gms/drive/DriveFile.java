// Stand-in for Drive's DriveFile: a file in the stand-in Drive folder.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;

public class DriveFile implements DriveResource {
    public static final int MODE_READ_ONLY = 268435456;

    public interface DownloadProgressListener {
        void onProgress(long bytesDownloaded, long bytesExpected);
    }

    private final DriveId driveId;

    DriveFile(DriveId driveId) {
        this.driveId = driveId;
    }

    public PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode,
            DownloadProgressListener listener) {
        // The mode is ignored, and progress is reported once as complete instead of during a
        // download.
        File file = new File(Drive.getFolder(client.getContext()), driveId.name);
        if (!file.isFile()) {
            return new PendingResult<>(new DriveApi.DriveContentsResult(new Status(1, "File not found"), null));
        }
        if (listener != null) {
            listener.onProgress(file.length(), file.length());
        }
        return new PendingResult<>(new DriveApi.DriveContentsResult(Status.RESULT_SUCCESS, new DriveContents(file, driveId)));
    }

    @Override
    public PendingResult<MetadataResult> getMetadata(GoogleApiClient client) {
        if (!new File(Drive.getFolder(client.getContext()), driveId.name).isFile()) {
            return new PendingResult<>(new MetadataResult(new Status(1, "File not found"), null));
        }
        return new PendingResult<>(new MetadataResult(Status.RESULT_SUCCESS, new Metadata(driveId)));
    }
}
