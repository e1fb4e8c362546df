package ch.clickon.apps.mwceasy.feature.badge.print;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Used by the native android print service to print a file by copying it to the print destination.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class PrintAdapter extends PrintDocumentAdapter {

	private File file; // What is printed
	private OnPrintFinish listener; // Finish listener
	private boolean written; // Whether this job's file reached the print destination

	public interface OnPrintFinish {
		void onPrintFinished();
	}

	/**
	 * Must be set before the framework calls onLayout or onWrite, since both read the file.
	 */
	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * Must be set before onFinish runs, because onFinish calls it once the file was written.
	 */
	public void setListener(OnPrintFinish listener) {
		this.listener = listener;
	}

	@Override
	public void onStart() {
		super.onStart();
		written = false;
	}

	@Override
	public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
	                     CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {

		if (cancellationSignal.isCanceled()) {
			callback.onLayoutCancelled();
		} else {
			PrintDocumentInfo pdi = new PrintDocumentInfo.Builder(file.getName())
				.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
				.build();
			// The layout is reported as changed every time, so the framework always asks for a
			// fresh write.
			callback.onLayoutFinished(pdi, true);
		}

	}

	/**
	 * Copies the file byte for byte. The requested pages are not used, and all pages are reported
	 * as written.
	 */
	@Override
	public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
	                    CancellationSignal cancellationSignal, WriteResultCallback callback) {
		InputStream input = null;
		OutputStream output = null;

		try {
			input = new FileInputStream(file);
			output = new FileOutputStream(destination.getFileDescriptor());

			byte[] buf = new byte[1024];
			int bytesRead;

			// read returns -1 at end of file, which ends the loop.
			while ((bytesRead = input.read(buf)) > 0) {
				output.write(buf, 0, bytesRead);
			}

			callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
			written = true;

		} catch (Exception e) {
			e.printStackTrace();
			callback.onWriteFailed(e.getMessage());
		} finally {
			closeStreams(input, output);
		}
	}

	/**
	 * A failure to close is only logged.
	 */
	private void closeStreams(InputStream input, OutputStream output) {
		try {
			if (null != input) input.close();
			if (null != output) output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Tells the owner that the framework is done with this print job, unless its file was
		// never written (the dialog was cancelled before the write, or the write failed).
		if (written) {
			listener.onPrintFinished();
		}
	}

}
