// Stand-in for Mobile Vision's CameraSource. The "camera" is the image file named by the system
// property stub.camera.image: while started, a background thread reads it as a frame about ten
// times a second and gives it to the detector.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CameraSource {

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            // Ignored here; there is no lens to focus.
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }

    private final Detector<?> detector;
    private Thread thread;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /**
     * The surface is ignored, so no preview is drawn, unlike Mobile Vision, which shows the camera
     * preview on it.
     */
    public synchronized CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        if (thread != null) {
            return this;
        }
        String path = System.getProperty("stub.camera.image");
        if (path == null || !new File(path).isFile()) {
            throw new IOException("No camera image (stub.camera.image): " + path);
        }
        final File image = new File(path);
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try (InputStream in = new FileInputStream(image)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap != null) {
                            detector.receiveFrame(new Frame.Builder().setBitmap(bitmap).build());
                        }
                    } catch (IOException e) {
                        // the frame is skipped, as a camera drops one
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "CameraSource");
        thread.start();
        return this;
    }

    public synchronized void stop() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    public void release() {
        stop();
    }
}
