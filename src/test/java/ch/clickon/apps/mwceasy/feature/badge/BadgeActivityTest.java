/*
 * Drives the badge screen end to end under Robolectric. Each test logs a user in through the
 * shared support helpers, creates an event with one guest, opens BadgeActivity on that guest, and
 * then acts through views and menu items. Loading, printing and sending finish asynchronously, so
 * tests poll the presenter's pdfFile field and the snackbar text instead of sleeping. The print
 * tests steer the printer layer through the JVM-wide system properties stub.brother.printers and
 * stub.brother.spool.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.stream.IntStream;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.settings.SettingsActivity;

import static ch.clickon.apps.mwceasy.AppTestSupport.api;
import static ch.clickon.apps.mwceasy.AppTestSupport.createEvent;
import static ch.clickon.apps.mwceasy.AppTestSupport.guest;
import static ch.clickon.apps.mwceasy.AppTestSupport.logIn;
import static ch.clickon.apps.mwceasy.AppTestSupport.prepareDevice;
import static ch.clickon.apps.mwceasy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The badge screen against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BadgeActivityTest {

    /**
     * Robolectric's application for the current test, used as the context for every helper call
     * and preference lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BadgeActivity activity;
    /**
     * Cast to the implementation class so tests can read its pdfFile field; only open assigns it,
     * so a test that builds its own activity must not use it.
     */
    private BadgePresenterImpl presenter;

    /**
     * System properties live for the whole JVM, so without clearing them a printer list or spool
     * folder set by one test would still apply in whichever test runs next.
     */
    @After
    public void tearDown() {
        System.clearProperty("stub.brother.printers");
        System.clearProperty("stub.brother.spool");
    }

    /** Logs a new user in, creates an event with one guest and opens the guest's badge. */
    private void open(String username, String guestEmail) throws Exception {
        // The returned token is needed both to create the event and to look the guest up.
        String token = logIn(app, username);
        prepareDevice(app);
        // The guest list is a JSON array string holding one guest whose email is guestEmail;
        // passing an empty string gives a guest without an address.
        String eventId = createEvent(app, token, "Gala", 0, null,
                "[{\"firstname\":\"Tom\",\"lastname\":\"Baker\",\"email\":\"" + guestEmail + "\",\"company\":\"ACME\"}]");
        // setup() takes the activity through create, start and resume, so the presenter has
        // started loading before the wait below; the guest id comes from the guest record found by
        // first name.
        activity = Robolectric.buildActivity(BadgeActivity.class,
                BadgeActivity.getCallingIntent(app, eventId, guest(token, eventId, "Tom").get("id").getAsString())).setup().get();
        presenter = (BadgePresenterImpl) activity.getComponent().badgePresenter();
        // Returns only once the presenter holds a downloaded PDF, so every test that calls open
        // starts from a badge that has finished loading.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return presenter.pdfFile != null;
            }
        });
    }

    private String waitForMessage() throws Exception {
        // A one-element array lets the anonymous Callable hand the found view back out, because a
        // captured local must be effectively final.
        final TextView[] text = new TextView[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The snackbar hangs off the window's decor view, not the content layout, so it is
                // searched from there; the lookup stays null until a snackbar is shown.
                text[0] = (TextView) activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
                return text[0] != null;
            }
        });
        return text[0].getText().toString();
    }

    @Test
    public void showsTheGuestsBadgePdf() throws Exception {
        open("badge-show@example.org", "tom@example.org");
        // The subtitle puts the last name first, then a comma and the first name.
        assertEquals("Baker, Tom", activity.getSupportActionBar().getSubtitle());
        final ImageView badge = (ImageView) activity.findViewById(R.id.image_view_badge);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return badge.getDrawable() != null;
            }
        });
        // The drawable is cast to BitmapDrawable to read its raw pixels; any other drawable type
        // would fail the cast.
        Bitmap bitmap = ((BitmapDrawable) badge.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // A badge rendered as one flat colour gives exactly one distinct pixel value, so requiring
        // more than one checks that the PDF page actually drew content.
        assertTrue(IntStream.of(pixels).distinct().count() > 1);
    }

    @Test
    public void printsOnTheChosenBrotherPrinterAndNotifiesThePrintServer() throws Exception {
        // A fresh temporary folder per run keeps files from earlier runs out of the lookup further
        // down.
        File spool = Files.createTempDirectory("spool").toFile();
        System.setProperty("stub.brother.spool", spool.getPath());
        // Two printers are offered, so the test shows that the one named in the preferences is
        // chosen rather than the first in the list.
        System.setProperty("stub.brother.printers", "QL_710W@127.0.0.7,QL_720NW@127.0.0.9");
        // commit() writes synchronously, so the preferences are in place before open builds the
        // activity that reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.printer_model_preference_key), "Brother QL-720NW")
                .putString(app.getString(R.string.printer_ip_address_key), "127.0.0.9").commit();
        open("badge-print@example.org", "tom@example.org");
        activity.findViewById(R.id.view_print).performClick();
        assertEquals("ERROR_NONE", waitForMessage());
        // listFiles returns entries in no fixed order, so whichever of the first two entries ends
        // in .txt is read as the job's settings file.
        String settings = FileUtils.readFileToString(spool.listFiles()[0].getName().endsWith(".txt")
                ? spool.listFiles()[0] : spool.listFiles()[1], "UTF-8");
        // All three settings must appear, which shows the job went to the QL_720NW model picked in
        // the preferences and not to QL_710W.
        assertTrue(settings.contains("model=QL_720NW") && settings.contains("label=W62") && settings.contains("orientation=LANDSCAPE"));
        // The print server is queried afterwards, and the last entry in its items array is taken
        // as the job this test caused.
        JsonArray jobs = api("/events/cli/print.php", null).getAsJsonArray("items");
        JsonObject job = jobs.get(jobs.size() - 1).getAsJsonObject();
        assertEquals("Tom ACME", job.get("firstname").getAsString() + " " + job.get("company").getAsString());
    }

    @Test
    public void printerThatDoesNotAnswerShowsTheError() throws Exception {
        // An empty printer list means nothing answers the print request, so the attempt ends in a
        // communication error.
        System.setProperty("stub.brother.printers", "");
        open("badge-noprinter@example.org", "tom@example.org");
        activity.findViewById(R.id.view_print).performClick();
        assertEquals("ERROR_COMMUNICATION_ERROR", waitForMessage());
    }

    @Test
    public void sendsTheBadgeToTheAdmin() throws Exception {
        open("badge-admin@example.org", "tom@example.org");
        // clickMenuItem runs the options-menu handler directly, without opening the menu first.
        shadowOf(activity).clickMenuItem(R.id.action_send_to_admin);
        assertEquals("Badge sent to badge-admin@example.org", waitForMessage());
    }

    @Test
    public void sendToAGuestWithoutEmailShowsTheServersReason() throws Exception {
        // An empty guestEmail creates the guest with no address, so the server refuses the send
        // and its reason text reaches the snackbar.
        open("badge-noemail@example.org", "");
        shadowOf(activity).clickMenuItem(R.id.action_send_to_guest);
        assertEquals("This guest has no e-mail address", waitForMessage());
        // The failed send must not hide the badge: the content view stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_view).getVisibility());
    }

    @Test
    public void refreshDownloadsThePdfAgain() throws Exception {
        open("badge-refresh@example.org", "tom@example.org");
        final File pdf = presenter.pdfFile;
        // Deleting first means any non-zero length seen later comes from the new download, since
        // File.length() returns 0 for a missing file.
        assertTrue(pdf.delete());
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return pdf.length() > 0;
            }
        });
    }

    @Test
    public void tapOnTheBadgeShowsTheQrCodeEnlarged() throws Exception {
        open("badge-qr@example.org", "tom@example.org");
        activity.findViewById(R.id.image_view_badge).performClick();
        // Idling the main looper runs the pending fragment transaction, so the QR dialog fragment
        // exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is expected at index 1 of the fragment list, after the fragment the activity
        // already hosts.
        final Dialog dialog = ((ShowQrCodeDialog) activity.getSupportFragmentManager().getFragments().get(1)).getDialog();
        // The QR image arrives asynchronously, so the poll passes only once the dialog's image
        // view has a drawable.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Picasso batches its results by the clock
                return ((ImageView) dialog.findViewById(R.id.image_view_qr_code)).getDrawable() != null;
            }
        });
    }

    @Test
    public void tapOnTheBadgeOfAGuestTheServerLacksShowsNoQrCode() throws Exception {
        String token = logIn(app, "badge-missing@example.org");
        prepareDevice(app);
        // Passing null instead of a JSON array creates the event with no guests.
        String eventId = createEvent(app, token, "Gala", 0, null, null);
        // The guest id was never given to this event, so the lookup fails; open is not used
        // because it would wait for a PDF that never arrives.
        activity = Robolectric.buildActivity(BadgeActivity.class, BadgeActivity.getCallingIntent(app, eventId, "4711")).setup().get();
        assertEquals("Guest not found", waitForMessage());
        activity.findViewById(R.id.image_view_badge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the already hosted fragment remains, which shows that tapping the badge adds no QR
        // dialog when no guest was loaded.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void menuOpensThePrintSettings() throws Exception {
        open("badge-settings@example.org", "tom@example.org");
        shadowOf(activity).clickMenuItem(R.id.action_open_settings);
        // getNextStartedActivity returns the intent Robolectric recorded when the settings screen
        // was started.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
