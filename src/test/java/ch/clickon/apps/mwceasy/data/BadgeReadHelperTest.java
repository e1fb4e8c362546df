/*
 * Sends NFC intents to VisitorsActivity and checks how each badge read changes a guest. When a
 * format is given, BadgeWriter writes a badge into a tag that keeps what it receives, and those
 * NDEF messages go onto an ACTION_NDEF_DISCOVERED intent. The activity gets that intent through
 * newIntent. Each test logs in its own user and creates its own event. It then checks the local
 * VisitorsRepository, the server's guest record or the dialog shown.
 */
package ch.clickon.apps.mwceasy.data;

import android.app.Application;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;
import ch.clickon.apps.mwceasy.ui.VisitorsActivity;
import ch.clickon.apps.mwceasy.ui.dialogs.BadgeVisitorCheckedInDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BadgeReadHelperTest {

    /**
     * Every tap carries this tag id, and an unknown badge is stored under its hex form: 0x04,
     * 0xA1, 0x7F gives 04A17F.
     */
    private static final byte[] TAG_ID = {0x04, (byte) 0xA1, 0x7F};
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<VisitorsActivity> controller;

    /**
     * Starts a new VisitorsActivity for eventId and delivers one tap. With a null format the
     * intent carries only the tag id, so the badge reads as unknown.
     */
    private void tapBadge(String eventId, String visitorId, String email, BadgeWriter.FormatEnum format) {
        controller = Robolectric.buildActivity(VisitorsActivity.class,
                new Intent(app, VisitorsActivity.class).putExtra(VisitorsActivity.EXTRA_EVENT_ID, eventId)).setup();
        Intent nfc = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, TAG_ID);
        if (format != null) {
            Visitor v = new Visitor();
            v.setVisitorId(visitorId);
            v.setFirstName("Eva");
            v.setLastName("Berg");
            v.setEmail(email);
            List<NdefMessage> written = new ArrayList<>();
            // The writer fills written through the tag from ndefTag, and those messages become the
            // payload the reader receives.
            new BadgeWriter(controller.get()).writeTag(AppTestSupport.ndefTag(TAG_ID, written), v, false, format);
            nfc.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, written.toArray(new NdefMessage[0]));
        }
        controller.newIntent(nfc);
        // Idling the main looper runs the work the new intent posted, before the test checks any
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clickOnBadgeChecksTheGuestIn() throws Exception {
        final String token = AppTestSupport.logIn(app, "reader@example.org");
        final String eventId = AppTestSupport.createEvent(app, token, "Badges", 0, "clickon",
                "[{\"id\":\"r13\",\"firstname\":\"Eva\",\"lastname\":\"Berg\"}]");
        tapBadge(eventId, "r13", null, BadgeWriter.FormatEnum.CLICK_ON);
        // The check-in reaches the server asynchronously, so the test polls the server's record
        // first and only then checks the local copy.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return AppTestSupport.guest(token, eventId, "r13").get("arrived").getAsBoolean();
            }
        });
        assertTrue(new VisitorsRepository(app, eventId).getVisitorById("r13").hasArrived());
    }

    @Test
    public void vcardBadgeOfArrivedGuestFoundByEmailShowsCheckedInDialog() throws Exception {
        String token = AppTestSupport.logIn(app, "reader2@example.org");
        String eventId = AppTestSupport.createEvent(app, token, "Badges", 0, "vcard",
                "[{\"id\":\"r13b\",\"firstname\":\"Eva\",\"lastname\":\"Berg\",\"email\":\"eva@example.org\",\"arrived\":true}]");
        // The badge has no visitor id, so only the vCard email can match the guest, who is already
        // arrived in this event.
        tapBadge(eventId, null, "eva@example.org", BadgeWriter.FormatEnum.VCARD);
        // The checked-in dialog is looked up under the tag VisitorListFragment.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("VisitorListFragment")
                instanceof BadgeVisitorCheckedInDialog);
    }

    @Test
    public void unknownIdBadgeAddsTheGuestAsArrived() throws Exception {
        final String token = AppTestSupport.logIn(app, "reader3@example.org");
        // another guest: with none stored the list reloads from the server, racing the added one
        final String eventId = AppTestSupport.createEvent(app, token, "Badges", 0, "ey", "[{\"firstname\":\"Ola\",\"lastname\":\"Lind\"}]");
        tapBadge(eventId, null, null, null);
        // The added guest is found through the hex form of TAG_ID.
        final Visitor added = new VisitorsRepository(app, eventId).getVisitorByNfcId("04A17F");
        assertTrue(added.hasArrived());
        // The guest exists on the server only after sync, so the test polls for the id that was
        // given locally.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return AppTestSupport.guest(token, eventId, added.getVisitorId()) != null;
            }
        });
        JsonObject guest = AppTestSupport.guest(token, eventId, added.getVisitorId());
        // Joining nfc_id and firstname must give 04A17F 1EY Employee. This checks both the tag id
        // and the first name the server stored for the added guest.
        assertEquals("04A17F 1EY Employee", guest.get("nfc_id").getAsString() + " " + guest.get("firstname").getAsString());
        assertTrue(guest.get("arrived").getAsBoolean());
    }
}
