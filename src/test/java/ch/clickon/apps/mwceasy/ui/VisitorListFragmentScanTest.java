/*
 * Checks that a barcode scan checks a guest in: it signs in, creates an event holding one guest
 * with id z14, and opens VisitorsActivity on that event. It then hands the activity a scan result
 * under the ZXing IntentIntegrator request code and polls the server until that guest reads as
 * arrived.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitorListFragmentScanTest {

    @Test
    public void zxingScannerResultChecksTheGuestIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final String token = AppTestSupport.logIn(app, "zxing@example.org");
        final String eventId = AppTestSupport.createEvent(app, token, "Badges", 0, "clickon",
                "[{\"id\":\"z14\",\"firstname\":\"Ole\",\"lastname\":\"Dahl\"}]");
        VisitorsActivity activity = Robolectric.buildActivity(VisitorsActivity.class,
                new Intent(app, VisitorsActivity.class).putExtra(VisitorsActivity.EXTRA_EVENT_ID, eventId)).setup().get();
        // SCAN_RESULT is the extra in which the ZXing scan intent returns the decoded text, so the
        // activity gets the id z14 as if it had been scanned.
        shadowOf(activity).callOnActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "z14"));
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return AppTestSupport.guest(token, eventId, "z14").get("arrived").getAsBoolean();
            }
        });
    }
}
