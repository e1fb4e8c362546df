/*
 * Prints a file through the Brother SDK. print first applies the stored settings to the shared
 * Printer, then runs the job on a new background thread and reports the outcome on the Android
 * main thread. PrintObservable does the blocking work and emits one item or one error, and
 * PrintSubscriber turns that into the success or failure callback.
 */
package ch.clickon.apps.mwceasy.feature.badge.print;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import com.brother.ptouch.sdk.Printer;
import com.brother.ptouch.sdk.PrinterInfo;
import com.brother.ptouch.sdk.PrinterStatus;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrotherSdkPrintServiceImpl implements PrintService {

    /**
     * Forwards the emitted item to onPrintFinished and an error's message to onPrintFailure;
     * completion needs no action.
     */
    private class PrintSubscriber extends Subscriber<String> {

        @NonNull final PrintService.PrintCallback callback;

        public PrintSubscriber(@NonNull PrintService.PrintCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            callback.onPrintFailure(e.getMessage());
        }

        @Override
        public void onNext(String message) {
            callback.onPrintFinished(message);
        }
    }

	private class PrintObservable implements Observable.OnSubscribe<String> {
		private String fileName;
		private Printer printer;
		private OsVersionUtils osVersionUtils;

		public PrintObservable(@NonNull String fileName, @NonNull Printer printer, @NonNull OsVersionUtils osVersionUtils) {
			this.fileName = fileName;
			this.printer = printer;
			this.osVersionUtils = osVersionUtils;
		}

		@Override
		public void call(Subscriber<? super String> subscriber) {
			PrinterStatus result;

			// Each print is bracketed by starting and ending communication, and the result is only
			// inspected after the connection is closed.
			printer.startCommunication();
            // API 21 and later use the printPdfFile path and older versions use printPDF; each
            // first calls its matching page query on the same path.
            if (osVersionUtils.isApi21()) {
                printer.getPDFFilePages(fileName);
			    result = printer.printPdfFile(fileName, 1);
            } else {
                printer.getPDFPages(fileName);
                result = printer.printPDF(fileName, 1);
            }
			printer.endCommunication();

			// Success emits the error code's name, so the finished callback receives "ERROR_NONE";
			// any other code becomes a Throwable whose message is that code's name.
			PrinterInfo.ErrorCode errorCode = result.errorCode;
			if (errorCode == PrinterInfo.ErrorCode.ERROR_NONE) {
				subscriber.onNext(errorCode.name());
			} else {
				subscriber.onError(new Throwable(errorCode.name())); // Error message
			}

			subscriber.onCompleted();
		}
	}

	@NonNull private final Printer printer;
	@NonNull private final PrinterInfoMapper mapper;
    @NonNull private final OsVersionUtils osVersionUtils;

    public BrotherSdkPrintServiceImpl(@NonNull Printer printer, @NonNull PrinterInfoMapper mapper, @NonNull OsVersionUtils osVersionUtils) {
        this.printer = printer;
        this.mapper = mapper;
        this.osVersionUtils = osVersionUtils;
    }

	@Override
	public void print(@NonNull File file, @NonNull PrintService.PrintCallback callback) {
		// The mapper overwrites fields of the printer's current info, which is written back before
		// the job starts so the background thread prints with the stored settings.
		PrinterInfo printerInfo = printer.getPrinterInfo();

		PrinterInfo resultPrinterInfo = mapper.transform(printerInfo);
		printer.setPrinterInfo(resultPrinterInfo);

		// Print on a background thread and deliver the result on the main thread
		Observable
			.create(new PrintObservable(file.getAbsolutePath(), printer, osVersionUtils))
			.subscribeOn(Schedulers.newThread())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new PrintSubscriber(callback));
	}


}
