/*
 * Ties the camera preview to the lifetime of a SurfaceView: the camera source starts drawing onto
 * the view's holder when the surface appears and stops when the surface goes away. Size or format
 * changes are ignored, and no start is attempted without the CAMERA permission.
 */
package ch.clickon.apps.mwceasy.feature.qrread;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * Runs the camera source on the surface while the surface exists.
 */
class SurfaceViewCallbackImpl implements SurfaceHolder.Callback {

    private static final String TAG = SurfaceViewCallbackImpl.class.getSimpleName();

    private final Context context;
    private final CameraSource cameraSource;
    private final SurfaceView surfaceView;

    SurfaceViewCallbackImpl(Context context, CameraSource cameraSource, SurfaceView surfaceView) {
        this.context = context;
        this.cameraSource = cameraSource;
        this.surfaceView = surfaceView;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If the permission is not granted yet, this callback does nothing, and the next
        // surfaceCreated is the next chance to start the camera.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException e) {
                // A failed start is only logged, so the preview just stays empty.
                Log.e(TAG, "Camera could not start", e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stopping on every teardown lets a later surfaceCreated start the same camera source
        // again.
        cameraSource.stop();
    }
}
