/*
 * Checks that tapping a tag on VisitorEditActivity writes the guest form to the tag in the event's
 * badge format. tapTag logs in and creates an event with one guest whose id is w12 plus the
 * format. It opens the edit screen, changes the company, and sends an ACTION_TAG_DISCOVERED intent
 * whose tag adds every written NDEF message to written. The tests then read those messages back
 * with ClickOnBadgeReader, or check that nothing was written.
 */
package ch.clickon.apps.mwceasy.data;

import android.app.Application;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.VisitorEditActivity;
import ch.clickon.badgereader.ClickOnBadgeReader;
import ch.clickon.badgereader.entities.ClickOnBadge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BadgeWriterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every NDEF message written to the tag built in tapTag. JUnit creates a new instance
     * for each test, so each test starts with an empty list.
     */
    private final List<NdefMessage> written = new ArrayList<>();

    /** Opens the guest's edit screen in an event of the given badge format, sets the company and taps a tag. */
    private void tapTag(String user, String format) throws Exception {
        String token = AppTestSupport.logIn(app, user);
        // The guest id ends with the format, for example w12clickon, so each event has its own
        // guest.
        String eventId = AppTestSupport.createEvent(app, token, "Badges", 0, format,
                "[{\"id\":\"w12" + format + "\",\"firstname\":\"Tom\",\"lastname\":\"Ford\",\"email\":\"tom@example.org\",\"country_code\":\"CH\"}]");
        Intent start = new Intent(app, VisitorEditActivity.class).putExtra("event_id", eventId).putExtra("visitor_id", "w12" + format);
        ActivityController<VisitorEditActivity> controller = Robolectric.buildActivity(VisitorEditActivity.class, start).setup();
        ((EditText) controller.get().findViewById(R.id.etCompany)).setText("Acme");
        // Unlike the read tests, this intent carries the tag object itself, so the activity can
        // write to it.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, AppTestSupport.ndefTag(new byte[]{1, 2}, written)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tagOnEditScreenWritesTheFormAsClickOnBadge() throws Exception {
        tapTag("writer@example.org", "clickon");
        // For the clickon format the tap leaves a confirmation dialog open, and this confirms it.
        AppTestSupport.confirmLatestDialog();

        assertEquals(app.getString(R.string.tag_write_success), ShadowToast.getTextOfLatestToast());
        // A one-element array lets the anonymous listener hand the badge back. It stays null if
        // reading fails, and the assert below then throws.
        final ClickOnBadge[] read = new ClickOnBadge[1];
        new ClickOnBadgeReader().readTag(new Intent().putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, written.toArray(new NdefMessage[0])),
                new ClickOnBadgeReader.ClickOnTagReadListener() {
                    @Override
                    public void onReadSuccess(ClickOnBadge badge) {
                        read[0] = badge;
                    }

                    @Override
                    public void onReadingFailed(ClickOnBadgeReader.ErrorEnum errorEnum) {
                    }
                });
        // The guest data has no company, so Acme can only come from the edited field. This shows
        // the form is written, not the stored guest.
        assertEquals("w12clickon Tom Ford tom@example.org Acme CH", read[0].getUid() + " " + read[0].getFirstName() + " "
                + read[0].getLastName() + " " + read[0].getEmail() + " " + read[0].getCompany() + " " + read[0].getCountry());
    }

    @Test
    public void eventWithReadOnlyBadgeFormatWritesNothing() throws Exception {
        tapTag("writer2@example.org", "ey");
        // For the ey format no confirmation dialog appears and the tag receives no message.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(written.isEmpty());
    }
}
