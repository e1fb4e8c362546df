/*
 * Downloads a PDF into a file named badge.pdf that the FileManager creates, hands the transfer to
 * a FileDownloader, and translates that downloader's callback into the PDF callback.
 * downloadPdfFile creates the file, reports the start, and then hands off.
 * FileDownloadCallbackImpl relays the outcome.
 */
package ch.clickon.apps.mwceasy.feature.badge.pdfdownload;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.utils.FileManager;
import ch.clickon.apps.mwceasy.utils.FileManagerMessenger;
import ch.clickon.apps.mwceasy.utils.NoMountedStorageException;

import java.io.File;

public class PdfDownloadServiceImpl implements PdfDownloadService {

    @NonNull
    private final FileDownloader fileDownloader;

    @NonNull
    private final FileManager fileManager;

    @NonNull
    private final FileManagerMessenger messenger;

    /**
     * Every download asks the FileManager for this same file name.
     */
    @NonNull
    private final String PDF_FILE_NAME = "badge.pdf";

    public PdfDownloadServiceImpl(@NonNull FileDownloader fileDownloader,
                                  @NonNull FileManager fileManager,
                                  @NonNull FileManagerMessenger messenger) {
        this.fileDownloader = fileDownloader;
        this.fileManager = fileManager;
        this.messenger = messenger;
    }

    @Override
    public void downloadPdfFile(@NonNull String pdfUrl, @NonNull final PdfDownloadCallback callback) {
        try {
            File file = fileManager.createFile(PDF_FILE_NAME);
            // Start is reported only after the file was created. If storage is not mounted, the
            // caller gets a failure with no start or finished event.
            callback.onPdfDownloadStarted();
            fileDownloader.downloadFile(pdfUrl, file, new FileDownloadCallbackImpl(callback));
        } catch (NoMountedStorageException e) {
            e.printStackTrace();
            callback.onPdfDownloadFailure(messenger.getNoMountedStorageMessage());
        }
    }

    /**
     * Static, so it keeps no reference to the service; it only adapts one callback interface to
     * the other.
     */
    static class FileDownloadCallbackImpl implements FileDownloader.FileDownloadCallback{

        private PdfDownloadCallback callback;

        public FileDownloadCallbackImpl(PdfDownloadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void fileDownloadProgress(int progress) {

        }

        @Override
        public void fileDownloadSuccess(@NonNull File file) {
            // Finished is signalled before the outcome, here and on failure alike, so callers see
            // finished first and the result second.
            callback.onPdfDownloadFinished();
            callback.onPdfDownloadSuccess(file);
        }

        @Override
        public void fileDownloadFailure(@NonNull String errorMessage) {
            callback.onPdfDownloadFinished();
            callback.onPdfDownloadFailure(errorMessage);
        }
    }

}
