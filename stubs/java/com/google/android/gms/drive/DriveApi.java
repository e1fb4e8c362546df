// Stand-in for the Drive API (Drive.DriveApi): new contents, the open/create file pickers
// (DrivePickerActivity) and files by DriveId, all on the stand-in Drive folder.
package com.google.android.gms.drive;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.IOException;

public class DriveApi {

    public static class DriveContentsResult implements Result {
        private final Status status;
        private final DriveContents driveContents;

        DriveContentsResult(Status status, DriveContents driveContents) {
            this.status = status;
            this.driveContents = driveContents;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public DriveContents getDriveContents() {
            return driveContents;
        }
    }

    public static class OpenFileActivityBuilder {
        public OpenFileActivityBuilder setMimeType(String[] mimeTypes) {
            // MIME types are ignored, so the picker lists every file in the folder; Drive shows
            // only files of the given types.
            return this;
        }

        public IntentSender build(GoogleApiClient client) {
            return pickerSender(client.getContext(), new Intent(DrivePickerActivity.ACTION_OPEN));
        }
    }

    public static class CreateFileActivityBuilder {
        private MetadataChangeSet metadata;
        private DriveContents contents;

        public CreateFileActivityBuilder setInitialMetadata(MetadataChangeSet metadata) {
            this.metadata = metadata;
            return this;
        }

        public CreateFileActivityBuilder setInitialDriveContents(DriveContents contents) {
            this.contents = contents;
            return this;
        }

        public IntentSender build(GoogleApiClient client) {
            Intent intent = new Intent(DrivePickerActivity.ACTION_CREATE)
                    .putExtra(DrivePickerActivity.EXTRA_TITLE, metadata.title)
                    .putExtra(DrivePickerActivity.EXTRA_CONTENTS, contents.file.getPath());
            return pickerSender(client.getContext(), intent);
        }
    }

    private static IntentSender pickerSender(Context context, Intent intent) {
        intent.setClass(context, DrivePickerActivity.class);
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).getIntentSender();
    }

    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        try {
            File file = File.createTempFile("contents", null, client.getContext().getCacheDir());
            return new PendingResult<>(new DriveContentsResult(Status.RESULT_SUCCESS, new DriveContents(file, null)));
        } catch (IOException e) {
            return new PendingResult<>(new DriveContentsResult(new Status(1, e.getMessage()), null));
        }
    }

    public OpenFileActivityBuilder newOpenFileActivityBuilder() {
        return new OpenFileActivityBuilder();
    }

    public CreateFileActivityBuilder newCreateFileActivityBuilder() {
        return new CreateFileActivityBuilder();
    }

    public DriveFile getFile(GoogleApiClient client, DriveId driveId) {
        return new DriveFile(driveId);
    }
}
