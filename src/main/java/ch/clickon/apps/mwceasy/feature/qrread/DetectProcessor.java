/*
 * Receives barcode detections from the vision Detector and passes the first decoded value to the
 * QrReadPresenter, unless reading is paused. QrReadFragment sets the pause flag to space out
 * scans.
 */
package ch.clickon.apps.mwceasy.feature.qrread;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

public class DetectProcessor implements Detector.Processor<Barcode> {

    @NonNull
    private final QrReadPresenter presenter;
    /**
     * False by default, so detections are forwarded as soon as the processor is set on a detector.
     */
    private boolean isReadPaused;

    DetectProcessor(@NonNull QrReadPresenter presenter) {

        this.presenter = presenter;

    }

    public void setReadPaused(boolean isReadPaused) {

        this.isReadPaused = isReadPaused;

    }

    @Override
    public void release() {
        // no-op
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {

        if (!isReadPaused) {

            final SparseArray<Barcode> barcodeList = detections.getDetectedItems();

            // Empty frames are ignored; when several codes are detected, only the value at index 0
            // is used.
            if (barcodeList.size() != 0) {

                presenter.onQrScanned(barcodeList.valueAt(0).displayValue);

            }

        }

    }

}
