package ch.clickon.apps.mwceasy.data;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BadgeWriterTest {

    @Test
    public void tagOnEditScreenWritesTheFormAsClickOnBadge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = AppTestSupport.logIn(app, "writer@example.org");
        String eventId = AppTestSupport.createEvent(app, token, "clickon",
                "[{\"id\":\"w12\",\"firstname\":\"Tom\",\"lastname\":\"Ford\",\"email\":\"tom@example.org\",\"country_code\":\"CH\"}]");
        Intent start = new Intent(app, VisitorEditActivity.class).putExtra("event_id", eventId).putExtra("visitor_id", "w12");
        ActivityController<VisitorEditActivity> controller = Robolectric.buildActivity(VisitorEditActivity.class, start).setup();
        ((EditText) controller.get().findViewById(R.id.etCompany)).setText("Acme");

        List<NdefMessage> written = new ArrayList<>();
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, AppTestSupport.ndefTag(new byte[]{1, 2}, written)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.tag_write_success), ShadowToast.getTextOfLatestToast());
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
        assertEquals("w12 Tom Ford tom@example.org Acme CH", read[0].getUid() + " " + read[0].getFirstName() + " "
                + read[0].getLastName() + " " + read[0].getEmail() + " " + read[0].getCompany() + " " + read[0].getCountry());
    }
}
