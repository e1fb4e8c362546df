package ch.clickon.apps.mwceasy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.api.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: runs the backend stand-in, launches the MAIN/LAUNCHER activity of the manifest, follows the
 * activity it starts last (the one on top), prints the screen reached and saves its screenshot under target/screens/.
 * A fresh install shows the walkthrough (DemoActivity) over the login screen; later starts reach the login screen.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(AppTestSupport.PORT);
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            AppTestSupport.prepareDevice(context);
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = null;
            while (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
            }
            System.out.println("Screen reached: " + activity.getClass().getName());
            View view = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
