/*
 * Connects to Google Drive to export a visitor list as a CSV file and to import visitors from a
 * CSV file picked on Drive. Export turns the list into CSV text in the background, saves it to
 * local storage, copies it into new Drive contents and opens Drive's create-file screen. Import
 * opens Drive's file picker, asks which text encoding to use, parses the file and saves the
 * visitors after the user confirms. Copies of files that fail to parse can be uploaded to support.
 * The host activity must call onResume before either action and must forward onActivityResult,
 * because connection state and pending actions live in this object's fields.
 */
package ch.clickon.apps.mwceasy.data;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import ch.clickon.apps.mwceasy.AppSettings;
import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.models.SpreadSheetDataModel;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkDataLoader;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperationsManager;
import ch.clickon.apps.mwceasy.data.operations.AbstractJsonOperation;
import ch.clickon.apps.mwceasy.data.operations.SubmitCsvOperation;
import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;
import ch.clickon.apps.mwceasy.data.tasks.CsvGenerateTask;
import ch.clickon.apps.mwceasy.data.tasks.SaveVisitorsTask;
import ch.clickon.apps.mwceasy.ui.dialogs.ConfirmDialog;
import ch.clickon.apps.mwceasy.ui.dialogs.MissingFieldsDialog;
import ch.clickon.apps.mwceasy.ui.dialogs.SingleChoiceDialog;
import ch.clickon.apps.mwceasy.ui.dialogs.WrongCsvFormatDialog;
import ch.clickon.apps.mwceasy.utils.AnalyticsTracker;
import ch.clickon.apps.mwceasy.utils.FileStorageUtils;
import ch.clickon.apps.mwceasy.utils.Utils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.drive.MetadataChangeSet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class CsvHelper implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        DriveFile.DownloadProgressListener,
        CsvGenerateTask.CsvGenerateListener {

    private static final String TAG = CsvHelper.class.getSimpleName();

    /**
     * Replaced through setActivity, so the helper can be kept when the activity is recreated;
     * toasts, dialogs and result intents all use whichever activity is current.
     */
    private AppCompatActivity activity;
    /**
     * The list from the latest exportToDrive call; generateCsv reads it once the client is
     * connected.
     */
    private ArrayList<Visitor> visitors;
    /**
     * Records that an export is waiting for a connection. onConnected clears it and runs the
     * export, and cancelling the connection resolution also clears it.
     */
    private boolean isExportToDriveClicked;
    /**
     * Records that an import is waiting for a connection. It is handled the same way as the export
     * flag and takes priority over it in onConnected.
     */
    private boolean isImportFromDriveClicked;

    /**
     * Created once in onResume, so it stays null until then; both public Drive actions dereference
     * it.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Cleared when a new metadata fetch starts and set only when that fetch succeeds, so it is
     * null until the current file's result arrives or after a failed fetch.
     */
    private DriveResource.MetadataResult mMetaDataResult;

    private final String eventId;
    private final VisitorsRepository visitorsRepository;
    private final EventsRepository eventsRepository;
    /**
     * Set only by onImportFromDriveClicked, so the parse and save callbacks that call it assume an
     * import was started through that method.
     */
    private OnCsvImportListener importListener;


    /**
     * Both repositories are bound to this event id, so parsed visitors are checked and saved
     * against that event.
     */
    public CsvHelper(AppCompatActivity activity, String eventId) {
        this.activity = activity;
        this.eventId = eventId;

        this.visitorsRepository = new VisitorsRepository(activity, eventId);
        this.eventsRepository = new EventsRepository(activity);
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Connects first if needed; in that case the export flag makes onConnected call generateCsv
     * once the client is ready.
     */
    public void exportToDrive(ArrayList<Visitor> visitors) {
        this.visitors = visitors;
        isExportToDriveClicked = true;

        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        } else {
            generateCsv();
        }
    }

    /**
     * A null list only logs an error; otherwise the CSV is built off the main thread and
     * onCsvGenerated receives the text.
     */
    private void generateCsv() {
        if (this.visitors == null) {
            Log.e(TAG, "No visitors to generate CSV");
        } else {
            CsvGenerateTask csvGenerator = new CsvGenerateTask(this.visitors);
            csvGenerator.setCsvGenerateListener(this);
            csvGenerator.execute();
        }
    }

    @Override
    public void onCsvGenerated(String body) {
        String fileName = eventsRepository.getEventTitleById(eventId) + " "
                + Calendar.getInstance().getTimeInMillis() + ".csv";
        boolean savedToStorage = FileStorageUtils.saveTextFile(activity, fileName, body);

        if (savedToStorage) {
            saveToDrive(FileStorageUtils.getFile(activity, fileName));
        } else {
            Toast.makeText(activity, R.string.failed_to_save_to_storage, Toast.LENGTH_LONG).show();
        }


    }

    /**
     * A null file does nothing. Otherwise Drive creates empty contents asynchronously, and the
     * callback fills them from the file.
     */
    private void saveToDrive(final File file) {
        if (file != null) {
            Drive.DriveApi.newDriveContents(mGoogleApiClient)
                    .setResultCallback(new ResultCallback<DriveApi.DriveContentsResult>() {
                        @Override
                        public void onResult(@NonNull DriveApi.DriveContentsResult result) {
                            onNewDriveContentsResult(result, file);
                        }
                    });
        }
    }

    /**
     * The local file is read into memory in 256-byte chunks and written to the Drive contents.
     * Those contents, titled with the local file name and typed as text/csv, are then given to
     * Drive's create-file screen, where the user chooses where to save.
     */
    private void onNewDriveContentsResult(
            DriveApi.DriveContentsResult result, File file) {
        if (!result.getStatus().isSuccess()) {
            Log.e(TAG, "Failed to create new contents.");
            return;
        }
        Log.i(TAG, "New contents created.");

        DriveContents contents = result.getDriveContents();

        // Write the file data into it.
        OutputStream outputStream = contents.getOutputStream();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            Utils.inputToOutputStream(new FileInputStream(file), byteArrayOutputStream,
                    256 /* buffered size is in bytes */);
            outputStream.write(byteArrayOutputStream.toByteArray());
        } catch (IOException e) {
            Log.i(TAG, "Unable to write file contents.");
        }

        // Create the initial metadata - MIME type and title.
        MetadataChangeSet metadataChangeSet = new MetadataChangeSet.Builder()
                .setTitle(file.getName())
                .setMimeType("text/csv")
                .build();

        // Set up options to configure and display the create file activity.
        IntentSender intentSender = Drive.DriveApi
                .newCreateFileActivityBuilder()
                .setInitialMetadata(metadataChangeSet)
                .setInitialDriveContents(result.getDriveContents())
                .build(mGoogleApiClient);
        // The result reaches this class only if the host forwards onActivityResult with
        // REQUEST_CODE_CREATOR.
        try {
            // The create screen returns under REQUEST_CODE_CREATOR, which onActivityResult turns
            // into a success toast.
            activity.startIntentSenderForResult(
                    intentSender, REQUEST_CODE_CREATOR, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "Failed to launch file chooser.");
        }
    }

    /**
     * The listener is stored before connecting because the parse and save steps report through it
     * later. The same flag mechanism as export defers the picker until onConnected.
     */
    public void onImportFromDriveClicked(OnCsvImportListener importListener) {
        this.importListener = importListener;
        isImportFromDriveClicked = true;
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        } else {
            openImportIntentSender();
        }
    }

    /**
     * The picker result returns under REQUEST_CODE_OPENER, and onActivityResult passes it on only
     * when the result is RESULT_OK.
     */
    private void openImportIntentSender() {
        IntentSender intentSender = Drive.DriveApi
                .newOpenFileActivityBuilder()
                .setMimeType(getOpenFileMimeTypeArray())
                .build(mGoogleApiClient);
        try {
            activity.startIntentSenderForResult(intentSender, REQUEST_CODE_OPENER, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Log.w(TAG, "Unable to send intent", e);
        }
    }

    /**
     * The picker shows only files with these three MIME types, which covers CSV files labelled as
     * plain text or as a spreadsheet type.
     */
    private String[] getOpenFileMimeTypeArray() {
        List<String> mimes = new ArrayList<>();
        mimes.add("text/plain");
        mimes.add("text/csv");
        mimes.add("application/vnd.ms-excel");
        return mimes.toArray(new String[mimes.size()]);
    }

    /**
     * The chosen file's id is read from the picker's "response_drive_id" extra. The file is opened
     * read-only with this object as the progress listener, so onProgress logs the download while
     * it runs.
     */
    private void onReadFromDriveSuccess(Intent data) {
        final DriveId driveId = data.getParcelableExtra("response_drive_id");
        DriveFile driveFile = Drive.DriveApi.getFile(mGoogleApiClient, driveId);
        driveFile.open(mGoogleApiClient, DriveFile.MODE_READ_ONLY, this)
                .setResultCallback(new ResultCallback<DriveApi.DriveContentsResult>() {
                    @Override
                    public void onResult(@NonNull DriveApi.DriveContentsResult result) {
                        onOpenResult(result);
                    }
                });
    }

    /**
     * Loads the spreadsheet with the given resource id through SpreadSheetDataModel; its load
     * callbacks do nothing here.
     */
    private void loadSpreadSheet(String fileResourceId) {
        SpreadSheetDataModel spreadSheetDataModel = new SpreadSheetDataModel(activity);
        spreadSheetDataModel.setDataLoadListener(new AbstractNetworkDataLoader.DataLoadListener() {
            @Override
            public void onLoadStarted() {

            }

            @Override
            public void onLoadFinished(int loadState) {

            }
        });
        spreadSheetDataModel.loadData(fileResourceId);

    }

    /**
     * A failed open shows Drive's status message and stops the import. A successful open starts
     * the metadata lookup and then the encoding choice.
     */
    private void onOpenResult(DriveApi.DriveContentsResult result) {
        if (!result.getStatus().isSuccess()) {
            Toast.makeText(activity, result.getStatus().getStatusMessage(), Toast.LENGTH_LONG).show();
            return;
        } else {
            final DriveContents driveContents = result.getDriveContents();
            // Started before the encoding dialog so the file title is usually there if the CSV is
            // later sent to support.
            retrieveMetaDataResult(driveContents.getDriveId());
            showEncodingDialog(driveContents);
        }
    }

    /**
     * Retrieves the metadata result from the Google Drive API without blocking.
     * @param rid
     */
    private void retrieveMetaDataResult(final DriveId rid) {

        // The fetch completes asynchronously. Until it succeeds for this file the metadata is unset.
        mMetaDataResult = null;
        DriveFile googleDriveFile = Drive.DriveApi.getFile(mGoogleApiClient, rid);
        googleDriveFile.getMetadata(mGoogleApiClient)
                .setResultCallback(new ResultCallback<DriveResource.MetadataResult>() {
                    @Override
                    public void onResult(@NonNull DriveResource.MetadataResult mdRslt) {
                        if (mdRslt.getStatus().isSuccess()
                                && rid.equals(mdRslt.getMetadata().getDriveId())) {
                            mMetaDataResult = mdRslt;
                        }
                    }
                });
    }

    /**
     * The dialog preselects the encoding position saved from the last import. Confirming saves the
     * new position and parses with the matching value. Cancelling is reported to analytics and
     * leaves the opened contents unparsed.
     */
    private void showEncodingDialog(final DriveContents driveContents) {
        String[] encodingOptions = activity.getResources().getStringArray(R.array.encoding_options);
        SingleChoiceDialog dialog = SingleChoiceDialog.newInstance(R.string.encoding,
                encodingOptions, getEncodingPosition(), true);
        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                storeEncodingPosition(which);
                parseCsv(driveContents, getEncodingValue(which));
            }
        });
        dialog.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AnalyticsTracker.reportEncodingCanceled(TAG);
            }
        });

        // show throws IllegalStateException when the fragment manager refuses the transaction, for
        // example after the activity's state has been saved. That case is only logged.
        try {
            dialog.show(activity.getSupportFragmentManager(), TAG);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Buffers the whole stream in memory so the bytes can be parsed and, if needed, uploaded to
     * support after the Drive contents are discarded. Returns null if the copy fails.
     */
    private ByteArrayInputStream makeInputStreamCopy(InputStream is) {
        // Create a copy of the file, which will be used to send in to support if needed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bais = null;
        try {
            IOUtils.copy(is, baos);
            byte[] bytes = baos.toByteArray();
            bais = new ByteArrayInputStream(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bais;
    }

    /**
     * The contents are copied before they are discarded, so the parser and the support upload work
     * only from the in-memory copy. The same copy is passed to the parser and kept for the
     * dialogs.
     */
    private void parseCsv(DriveContents driveContents, String encoding) {
        Log.e("TAG", "Encoding: " + encoding);
        InputStream is = driveContents.getInputStream();
        final ByteArrayInputStream bais = makeInputStreamCopy(is);
        driveContents.discard(mGoogleApiClient);
        CsvParser parser = new CsvParser(visitorsRepository);


        parser.parse(bais, encoding, new CsvParser.CsvParseListener() {
            @Override
            public void onCsvParsed(ArrayList<Visitor> visitors, int skippedCount) {
                // Any parsed visitor leads to the confirmation dialog. An empty result reports a
                // failed import at once, and the support dialog appears only when rows were
                // skipped for missing mandatory fields; a file with no rows at all shows nothing
                // more.
                if (visitors.size() > 0) {
                    showCsvParseSuccessDialog(visitors, skippedCount);
                } else {
                    importListener.onCsvImported(false);
                    if (skippedCount > 0) {
                        showMissingMandatoryFieldsDialog(bais, skippedCount);
                    }
                }
            }

            @Override
            public void onNoHeaderFound(ByteArrayInputStream bais) {
                showWrongFormatDialog(bais);
            }
        });
    }

    /**
     * The values array is indexed by the option's position, so it must stay parallel to
     * R.array.encoding_options; for example position 1 selects the second value.
     */
    private String getEncodingValue(int which) {
        String[] array = activity.getResources().getStringArray(R.array.encoding_option_values);
        return array[which];
    }

    private int getEncodingPosition() {
        return new AppSettings(activity).getEncodingPosition();
    }

    private void storeEncodingPosition(int which) {
        new AppSettings(activity).setEncodingPosition(which);
    }

    /**
     * With skipped rows the message puts the skipped count first, then a blank line, then the
     * import count. For example, 2 skipped and 10 valid gives the skipped sentence, then the
     * sentence about importing 10. With no skipped rows only the import sentence is shown.
     * Declining leaves the database untouched.
     */
    private void showCsvParseSuccessDialog(final ArrayList<Visitor> csvVisitors, int skippedCount) {
        String toImportText = activity.getResources().getString(R.string.confirm_import_text, csvVisitors.size());
        String text;
        if (skippedCount > 0) {
            String skippedText = activity.getResources().getString(R.string.confirm_import_text_skipped_visitors,
                    skippedCount);
            text = skippedText + "\n\n" + toImportText;
        } else {
            text = toImportText;
        }
        ConfirmDialog dialog = ConfirmDialog.newInstance(activity.getResources().getString(R.string.confirm_import_title),
                text,
                R.string.yes, R.string.no);
        dialog.setOnConfirmListener(new ConfirmDialog.IOnConfirmListener() {
            @Override
            public void onConfirmed() {
                saveVisitorsToDb(csvVisitors);
            }


        });
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * The message reuses the skipped-visitors text, and the dialog's support action uploads the
     * in-memory copy of the file.
     */
    private void showMissingMandatoryFieldsDialog(final ByteArrayInputStream bais, int skippedCount) {
        String message = activity.getString(R.string.confirm_import_text_skipped_visitors, skippedCount);
        MissingFieldsDialog dialog = MissingFieldsDialog.newInstance(message);
        dialog.setSendToSupportListener(new MissingFieldsDialog.SendToSupportListener() {
            @Override
            public void onSendToSupportClicked() {
                submitCsv(bais);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    private void showWrongFormatDialog(final ByteArrayInputStream bais) {
        WrongCsvFormatDialog dialog = WrongCsvFormatDialog.newInstance();
        dialog.setOnWrongCsvFormatOptionsListener(new WrongCsvFormatDialog.OnWrongCsvFormatOptionsListener() {
            @Override
            public void onUploadFile() {
                submitCsv(bais);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * Uploads the copied CSV data in {@code bais} to support.
     *
     */
    private void submitCsv(final ByteArrayInputStream bais) {

        if (AbstractNetworkDataLoader.isNetworkAvailable(activity)) {
            SubmitCsvOperation operation = new SubmitCsvOperation(activity);
            if (mMetaDataResult == null) {
                Log.e(TAG, "No metadata for the imported file");
                return;
            }
            String fileName = mMetaDataResult.getMetadata().getTitle();
            operation.setData(eventId, bais, fileName);

            NetworkOperationsManager operationManager =
                    ((EventsApp) activity.getApplicationContext()).getNetworkOperationsManager();
            operationManager.executeOperation(operation, new AbstractNetworkOperation.NetworkOperationListener() {
                @Override
                public void onOperationStarted(NetworkOperation operation) {

                }

                @Override
                public void onOperationFinished(NetworkOperation operation) {
                    // Only JSON operations carry a status message, so only those produce a toast
                    // when they finish.
                    if (operation instanceof AbstractJsonOperation) {
                        AbstractJsonOperation op = (AbstractJsonOperation) operation;
                        Toast.makeText(activity, op.getStatusMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            });


        }
    }

    /**
     * Progress is switched on before the background save and off in its callback. The import
     * counts as successful when at least one visitor was saved, even if savedAll is false.
     */
    private void saveVisitorsToDb(ArrayList<Visitor> csvVisitors) {
        importListener.onImportInProgress(true);
        SaveVisitorsTask task = new SaveVisitorsTask(visitorsRepository, csvVisitors);
        task.setOnVisitorsSaveListener(new SaveVisitorsTask.OnVisitorsSaveListener() {
            @Override
            public void onVisitorsSaved(int count, boolean savedAll) {
                importListener.onImportInProgress(false);
                importListener.onCsvImported(count > 0);
            }
        });
        task.execute();
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (isImportFromDriveClicked) {
            // called by onImportFromDriveClicked
            isImportFromDriveClicked = false;
            openImportIntentSender();
        } else if (isExportToDriveClicked) {
            // called by exportToDrive
            isExportToDriveClicked = false;
            generateCsv();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Called when {@code mGoogleApiClient} is trying to connect but failed.
     * Handle {@code result.getResolution()} if there is a resolution
     * availabe.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // A failure with no pending action just disconnects, because no user is waiting on it.
        // Otherwise Play Services' error dialog is shown when there is no resolution, or its
        // resolution screen is launched.
        if (!isExportToDriveClicked && !isImportFromDriveClicked) {
            mGoogleApiClient.disconnect();
        } else {
            Log.i(TAG, "GoogleApiClient connection failed: " + connectionResult.toString());
            if (!connectionResult.hasResolution()) {
                // show the localized error dialog.
                GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), activity, 0).show();
                return;
            }
            try {
                // The result comes back under REQUEST_CODE_CONNECTION. Cancel clears both flags. On
                // RESULT_OK they stay set, so the pending action runs at the next onConnected.
                connectionResult.startResolutionForResult(activity, REQUEST_CODE_CONNECTION);
            } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, "Exception while starting resolution activity", e);
            }
        }
    }

    @Override
    public void onProgress(long bytesDownloaded, long bytesExpected) {
        Log.e(TAG, "expected: " + bytesExpected + ", downloaded: " + bytesDownloaded);
    }

    /**
     * The three request codes are distinct so onActivityResult can tell which screen returned. The
     * host must pass them through unchanged.
     */
    private static final int REQUEST_CODE_CREATOR = 3;
    private static final int REQUEST_CODE_CONNECTION = 4;
    private static final int REQUEST_CODE_OPENER = 5;

    /**
     * Implemented by the importing screen. onImportInProgress brackets the database save with true
     * and then false, and onCsvImported gives the final result of an import.
     */
    public interface OnCsvImportListener {
        void onCsvImported(boolean succeeded);
        void onImportInProgress(boolean started);
    }



    /**
     * Builds the client on the first call only, with the per-file Drive scope and this object as
     * both callback listeners. It connects on every call, and a connection that completes runs any
     * action still pending.
     */
    public void onResume() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(activity)
                    .addApi(Drive.API)
                    .addScope(Drive.SCOPE_FILE)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }

        mGoogleApiClient.connect();
    }

    /**
     * Export success only shows a toast. A cancelled connection resolution drops both pending
     * actions. A successful pick starts reading the chosen file. Other codes and other result
     * codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CREATOR:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(activity, R.string.file_save_successfully, Toast.LENGTH_LONG).show();
                }
                break;
            case REQUEST_CODE_CONNECTION:
                if (resultCode == Activity.RESULT_CANCELED) {
                    isExportToDriveClicked = false;
                    isImportFromDriveClicked = false;
                }
                break;
            case REQUEST_CODE_OPENER:
                if (resultCode == Activity.RESULT_OK) {
                    onReadFromDriveSuccess(data);
                }
                break;
            default:
                break;
        }
    }
}
