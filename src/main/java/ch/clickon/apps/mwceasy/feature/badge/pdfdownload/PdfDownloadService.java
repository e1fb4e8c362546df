/*
 * Contract for downloading a PDF from a URL, with a callback told when the download starts and
 * ends, and whether it succeeded with a file or failed with a message.
 */
package ch.clickon.apps.mwceasy.feature.badge.pdfdownload;

import android.support.annotation.NonNull;

import java.io.File;

public interface PdfDownloadService {

    void downloadPdfFile(@NonNull String pdfUrl, @NonNull PdfDownloadCallback callback);

    interface PdfDownloadCallback{

        void onPdfDownloadStarted();

        void onPdfDownloadSuccess(@NonNull File file);

        void onPdfDownloadFinished();

        void onPdfDownloadFailure(@NonNull String errorMessage);

    }

}
