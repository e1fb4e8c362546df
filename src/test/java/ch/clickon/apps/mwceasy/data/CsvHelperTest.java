/*
 * Runs the CSV import and export menu actions of VisitorsActivity from start to end. openEvent
 * logs in, creates an event and clicks a menu item. runDrivePicker then runs the
 * DrivePickerActivity the app started for a result, picks a file from the drive folder or picks
 * none, and passes the result back. clickDialog presses a button on the latest alert and idles the
 * looper, so the next dialog or task can appear. The import tests wait for the server to hold the
 * guests or for a support toast. The export test reads the file written into the drive folder.
 */
package ch.clickon.apps.mwceasy.data;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.drive.DrivePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.AppSettings;
import ch.clickon.apps.mwceasy.AppTestSupport;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.VisitorsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CsvHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests put CSV files in this folder to pick them in the Drive picker, and the export test
     * reads its file back from here.
     */
    private final File drive = new File(app.getFilesDir(), "drive");
    private VisitorsActivity activity;
    private String token;
    private String eventId;

    /**
     * Keeps token and eventId in fields for the later checks. guests may be null, which creates an
     * event with no guests.
     */
    private void openEvent(String user, String guests, int menuItem) throws Exception {
        token = AppTestSupport.logIn(app, user);
        eventId = AppTestSupport.createEvent(app, token, "Badges", 0, "clickon", guests);
        activity = Robolectric.buildActivity(VisitorsActivity.class,
                new Intent(app, VisitorsActivity.class).putExtra(VisitorsActivity.EXTRA_EVENT_ID, eventId)).setup().get();
        // Runs the work posted during setup before the menu item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(menuItem);
    }

    /** Runs the Drive picker the app started, taps the file named pick in its list (none: create) and hands its result back. */
    private void runDrivePicker(String pick) throws Exception {
        // The picker is not started right after the click, so the test polls until a
        // start-for-result is queued.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivityForResult() != null;
            }
        });
        // Taking the entry removes it from the queue. The same request intent builds the picker
        // and is passed back with the result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        DrivePickerActivity picker = Robolectric.buildActivity(DrivePickerActivity.class, started.intent).setup().get();
        // The file list is read as the first child of the picker's content view.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // A null pick skips the loop, so no item is clicked and the picker's own result is
        // returned. The export test uses this to create a new file.
        for (int i = 0; pick != null && i < list.getChildCount(); i++) {
            // Matching on the shown file name means only the wanted file is clicked, even when
            // other files sit beside it.
            if (((TextView) list.getChildAt(i)).getText().toString().equals(pick)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // Copies the picker's result code and data back to the activity as the result of its
        // request.
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button on the most recent alert, then idles the looper so the dialog that follows
     * appears before the next call.
     */
    private void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void importedCsvGuestsAreSavedAndSynced() throws Exception {
        drive.mkdirs();
        // A second file is present, so only the one picked by name may reach the server.
        Files.write(new File(drive, "a-other.csv").toPath(), "First Name;Last Name\nOla;Berg\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(drive, "b-guests.csv").toPath(),
                "First Name;Last Name;Email\nLea;Roth;lea@example.org\nMax;Vogt;max@example.org\n".getBytes(StandardCharsets.UTF_8));
        openEvent("import@example.org", null, R.id.action_import_csv);
        runDrivePicker("b-guests.csv");
        clickDialog(AlertDialog.BUTTON_POSITIVE); // encoding
        clickDialog(AlertDialog.BUTTON_POSITIVE); // import 2 guests
        // The event was created with no guests, so exactly two server items means both rows of
        // b-guests.csv were synced.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return AppTestSupport.api("/api/events/visitors/?token=" + token + "&id=" + eventId, null)
                        .getAsJsonArray("items").size() == 2;
            }
        });
    }

    @Test
    public void theLastChosenEncodingAppliesWhenConfirmedAsPreselected() throws Exception {
        drive.mkdirs();
        // Written in ISO 8859-1, so the umlauts decode correctly only if the Latin 1 choice is
        // applied.
        Files.write(new File(drive, "a-latin.csv").toPath(), "First Name;Last Name;Email\nJörg;Müller;joerg@example.org\n".getBytes(StandardCharsets.ISO_8859_1));
        // Saving encoding position 1 first makes it the preselected choice, so confirming without
        // picking applies it.
        new AppSettings(app).setEncodingPosition(1); // Windows (Latin 1)
        openEvent("latin@example.org", null, R.id.action_import_csv);
        runDrivePicker("a-latin.csv");
        clickDialog(AlertDialog.BUTTON_POSITIVE); // encoding, as preselected
        clickDialog(AlertDialog.BUTTON_POSITIVE); // import 1 guest
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return AppTestSupport.guest(token, eventId, "Jörg") != null;
            }
        });
        // The last name comes back as Müller only if the bytes were decoded with the saved
        // encoding.
        assertEquals("Müller", AppTestSupport.guest(token, eventId, "Jörg").get("lastname").getAsString());
    }

    @Test
    public void csvWithoutHeaderCanBeSentToSupport() throws Exception {
        drive.mkdirs();
        // A single row with no header line, so the columns cannot be mapped and the dialog offers
        // to send the file to support.
        Files.write(new File(drive, "a-list.csv").toPath(), "Lea,Roth\n".getBytes(StandardCharsets.UTF_8));
        openEvent("wrongcsv@example.org", null, R.id.action_import_csv);
        runDrivePicker("a-list.csv");
        clickDialog(AlertDialog.BUTTON_POSITIVE); // encoding
        clickDialog(AlertDialog.BUTTON_NEUTRAL); // send to support
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // String.valueOf turns a missing toast into the text null, so the check stays
                // false until the support toast appears.
                return String.valueOf(ShadowToast.getTextOfLatestToast()).contains("support received a-list.csv");
            }
        });
    }

    @Test
    public void csvWhoseRowsAllLackNamesOffersSupport() throws Exception {
        drive.mkdirs();
        // The only row has an empty first name, so it is skipped and the confirmation counts one
        // skipped guest.
        Files.write(new File(drive, "a-noname.csv").toPath(), "First Name,Last Name,Email\n,Roth,lea@example.org\n".getBytes(StandardCharsets.UTF_8));
        openEvent("nonamecsv@example.org", null, R.id.action_import_csv);
        runDrivePicker("a-noname.csv");
        clickDialog(AlertDialog.BUTTON_POSITIVE); // encoding
        // The message must equal the skipped-visitors text filled in with the count 1.
        assertEquals(app.getString(R.string.confirm_import_text_skipped_visitors, 1),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickDialog(AlertDialog.BUTTON_NEUTRAL); // send to support
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).contains("support received a-noname.csv");
            }
        });
    }

    @Test
    public void exportWritesTheGuestsAsCsvToDrive() throws Exception {
        // The storage write permission is granted to the application before the export runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The company holds quotes and a comma, to check CSV escaping on export.
        openEvent("export@example.org", "[{\"id\":\"x16\",\"firstname\":\"Kai\",\"lastname\":\"Lenz\",\"email\":\"kai@example.org\","
                + "\"company\":\"Hotel \\\"Post\\\", Bern\"}]",
                R.id.action_export_csv);
        // No file is picked, so the export creates a new file and the drive folder must then hold
        // exactly one file.
        runDrivePicker(null);
        File[] files = drive.listFiles();
        assertEquals(1, files.length);
        String csv = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        // The header line sets the column order of the exported file.
        assertTrue(csv, csv.startsWith("Email Address,First Name,Last Name,Phone,Description,Salutation,Company,Country,Visitor id,Event id,NFC id,VIP,Arrived,Plus_invited,Plus_arrived"));
        assertTrue(csv, csv.contains("kai@example.org,Kai,Lenz,") && csv.contains(",x16," + eventId + ","));
        // Inner quotes are doubled and the whole field is quoted, so Hotel "Post", Bern is written
        // as "Hotel ""Post"", Bern".
        assertTrue(csv, csv.contains(",\"Hotel \"\"Post\"\", Bern\","));
        assertEquals(app.getString(R.string.file_save_successfully), ShadowToast.getTextOfLatestToast());
    }
}
