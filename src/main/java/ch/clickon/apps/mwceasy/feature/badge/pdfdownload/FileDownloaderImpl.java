/*
 * Downloads a URL into a local file on a background thread and reports the result on the Android
 * main thread. downloadFile wraps a DownloadObservable in an RxJava Observable. The
 * DownloadObservable does the blocking HTTP read and the file write. subscribeOn runs that work on
 * a fresh thread for each call, and observeOn delivers its emissions to DownloadSubscriber on the
 * main thread, which forwards them to the caller's callback. A success reaches the callback as the
 * written file, and any caught I/O error as a fixed short message.
 */
package ch.clickon.apps.mwceasy.feature.badge.pdfdownload;

import android.support.annotation.NonNull;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileDownloaderImpl implements FileDownloader{

    /**
     * Size of the copy buffer (1,048,576 bytes), so each read moves at most 1 MB.
     */
    private static final int MEGABYTE = 1024 * 1024;

    @Override
    public void downloadFile(@NonNull String fileUrl, @NonNull File file, @NonNull FileDownloadCallback callback) {
        // The call returns at once; the callback fires later, on the main thread.
        Observable.create(new DownloadObservable(fileUrl, file))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadSubscriber(callback));
    }

    private class DownloadSubscriber extends Subscriber<File> {

        @NonNull
        final FileDownloadCallback callback;

        public DownloadSubscriber(@NonNull FileDownloadCallback callback) {
            this.callback = callback;
        }

        /**
         * Left empty because the callback only hears about success or failure.
         */
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // The message is one of the fixed texts set in DownloadObservable, not the original
            // exception's text.
            callback.fileDownloadFailure(e.getMessage());
        }

        @Override
        public void onNext(File file) {
            callback.fileDownloadSuccess(file);
        }
    }

    private class DownloadObservable implements Observable.OnSubscribe<File>{

        private String url;
        private File file;

        public DownloadObservable(@NonNull String url, @NonNull File file) {
            this.url = url;
            this.file = file;
        }

        @Override
        public void call(Subscriber<? super File> subscriber) {
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(this.url);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                inputStream = urlConnection.getInputStream();
                // FileOutputStream truncates an existing file, so downloading to the same file
                // again replaces its old contents.
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[MEGABYTE];
                int bufferLength = 0;
                while ((bufferLength = inputStream.read(buffer)) > 0 ) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
                // Closed before onNext so every byte is in the file before the subscriber receives
                // it; the later closeQuietly then has nothing left to close.
                fileOutputStream.close();
                subscriber.onNext(file);
            } catch (FileNotFoundException e) {
                // FileNotFoundException and MalformedURLException are both subclasses of
                // IOException, so they must be caught ahead of it to get their own messages.
                // FileNotFoundException arises when the output file cannot be opened and, with
                // HttpURLConnection, on a not-found response.
                e.printStackTrace();
                subscriber.onError(new Throwable("File not found"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
                subscriber.onError(new Throwable("Malformed file url"));
            } catch (IOException e) {
                e.printStackTrace();
                subscriber.onError(new Throwable("IO exception"));
            } finally {
                // closeQuietly ignores null and swallows close errors, so cleanup works however
                // far the try got.
                IOUtils.closeQuietly(fileOutputStream);
                IOUtils.closeQuietly(inputStream);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            subscriber.onCompleted();
        }

    }
}
