/*
 * Contract for fetching a URL into a given local file, with a callback that receives progress, the
 * written file, or an error message.
 */
package ch.clickon.apps.mwceasy.feature.badge.pdfdownload;

import android.support.annotation.NonNull;

import java.io.File;

public interface FileDownloader {

    void downloadFile(@NonNull String fileUrl, @NonNull File file, @NonNull FileDownloadCallback callback);

    interface FileDownloadCallback{

        void fileDownloadProgress(int progress);

        void fileDownloadSuccess(@NonNull File file);

        void fileDownloadFailure(@NonNull String errorMessage);

    }

}
