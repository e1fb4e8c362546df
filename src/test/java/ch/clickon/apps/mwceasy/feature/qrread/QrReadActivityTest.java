/*
 * One test scans a guest's badge QR code and checks that the guest is marked as arrived. It
 * downloads the QR image for guest q14 from the backend into a temp file and passes its path
 * through a system property. It then registers a fake rear camera and grants the camera
 * permission. It opens the scan screen from the guest list's menu and fires the surface callbacks
 * by hand. It waits until both the server and the on-screen counter show one arrival, then checks
 * the local repository.
 */
package ch.clickon.apps.mwceasy.feature.qrread;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.BuildConfig;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;
import ch.clickon.apps.mwceasy.ui.VisitorsActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode gives real bitmap decoding, so the PNG's pixels can be read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrReadActivityTest {

    @After
    public void tearDown() {
        // The property is cleared so later tests in the same JVM don't see this test's image path.
        System.clearProperty("stub.camera.image");
    }

    @Test
    public void scanningTheBadgeQrChecksTheGuestIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final String token = AppTestSupport.logIn(app, "scanner@example.org");
        final String eventId = AppTestSupport.createEvent(app, token, "Badges", 0, "clickon",
                "[{\"id\":\"q14\",\"firstname\":\"Ida\",\"lastname\":\"Lund\"}]");
        File qr = File.createTempFile("badge-qr", ".png");
        // The image URL is built from the BuildConfig protocol and base URL, so it points at the
        // same backend as the API calls.
        try (InputStream in = new URL(BuildConfig.URL_PROTOCOL + "://" + BuildConfig.BASE_URL + "/files/qr/q14.png").openStream()) {
            Files.copy(in, qr.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("stub.camera.image", qr.getPath());
        // A back-facing camera is registered under id 0 with the CameraManager shadow, so the scan
        // screen finds a rear camera.
        CameraCharacteristics rear = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(rear).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", rear);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        VisitorsActivity list = Robolectric.buildActivity(VisitorsActivity.class,
                new Intent(app, VisitorsActivity.class).putExtra(VisitorsActivity.EXTRA_EVENT_ID, eventId)).setup().get();
        shadowOf(list).clickMenuItem(R.id.action_qr_code_scan);
        Intent scan = shadowOf(list).getNextStartedActivityForResult().intent;
        QrReadActivity activity = Robolectric.buildActivity(QrReadActivity.class, scan).setup().get();
        SurfaceView surface = (SurfaceView) activity.findViewById(R.id.camera_view);
        SurfaceHolder holder = surface.getHolder();
        // The fake holder does not call its callbacks on its own, so the test calls surfaceCreated
        // on each registered callback.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder); // the window creates the surface: the camera starts
        }

        final TextView arrivedCount = (TextView) activity.findViewById(R.id.arrived_count);
        // The expected counter text is the arrived_count string formatted with 1.
        final String oneArrived = app.getString(R.string.arrived_count, 1);
        // The wait needs both the server's arrived flag for q14 and the counter text, so neither
        // can pass alone.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return AppTestSupport.guest(token, eventId, "q14").get("arrived").getAsBoolean()
                        && arrivedCount.getText().toString().equals(oneArrived);
            }
        });
        assertTrue(new VisitorsRepository(app, eventId).getVisitorById("q14").hasArrived());
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(holder); // the screen closes: the camera stops
        }
    }
}
