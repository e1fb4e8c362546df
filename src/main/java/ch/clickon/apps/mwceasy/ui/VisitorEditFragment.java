/*
 * Lets the user edit, delete, badge and NFC-write one stored visitor, building on the add-visitor
 * form it extends. onCreate loads the visitor named by the activity intent's "visitor_id" extra;
 * onViewCreated fills the form from it and, for an archived event, disables every input, while the
 * options menu disables delete and save. Saving, deleting and the back key all end in
 * finishResultOK, which returns the visitor id to the caller. The arrived checkbox and the plus
 * seek bar do not wait for a save: each persists its own change at once and starts a server sync
 * through the app's NetworkOperationsManager. A discovered NFC tag leads, after a format check and
 * a confirmation dialog, to writing the current form values onto the badge.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;

import java.net.HttpURLConnection;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.BadgeWriter;
import ch.clickon.apps.mwceasy.data.BadgeWriter.FormatEnum;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkDataLoader;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperationsManager;
import ch.clickon.apps.mwceasy.data.operations.SyncRealTimeOperation;
import ch.clickon.apps.mwceasy.data.operations.UpdatePlusArrivedOperation;
import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.ui.dialogs.ConfirmDialog;
import ch.clickon.apps.mwceasy.ui.dialogs.InfoDialog;
import ch.clickon.apps.mwceasy.ui.utils.VisitorsAdapter;
import ch.clickon.apps.mwceasy.utils.Toaster;
import ch.clickon.apps.mwceasy.utils.permissions.FragmentRequestTarget;
import ch.clickon.apps.mwceasy.utils.permissions.manager.SimplePermissionCallbackImpl;
import ch.clickon.apps.mwceasy.utils.permissions.manager.StoragePermissionManager;

public class VisitorEditFragment extends VisitorAddFragment {

    /**
     * Used both as the log tag and as the fragment tag for every dialog this class shows.
     */
    private static final String TAG = VisitorEditFragment.class.getSimpleName();

    /**
     * Request code passed to the storage permission flow; onRequestPermissionsResult forwards
     * results only when the code matches it.
     */
    private static final int RC_STORAGE = 1;

    /**
     * Loaded once in onCreate and stays null when the intent has no "visitor_id" or the repository
     * finds no match; setVisitorData, the arrived listener, updateAvatar and finishResultOK check
     * for null.
     */
    private Visitor visitor;
    private StoragePermissionManager storagePermissionManager;

    private Button bDelete;
    private View viewShowBadge;

    /**
     * Kept so onNfcIntent can tell whether a write confirmation is already on screen and ignore
     * further tag intents until it is gone.
     */
    private ConfirmDialog writeBadeDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_edit_visitor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so the badge button's permission flow can
        // use it as soon as the view is clickable.
        storagePermissionManager = new StoragePermissionManager(new FragmentRequestTarget(this));

        // The id is read from the host activity's intent rather than from fragment arguments, so
        // the activity must be started with this extra.
        String visitorId = activity.getIntent().getStringExtra("visitor_id");

        if (visitorId != null) {
            visitor = visitorsRepository.getVisitorById(visitorId);

        } else {
            Log.e(TAG, "Visitor id not initialized");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initButtons(view);

        // The listener is attached here, before onViewCreated calls setVisitorData, so the
        // programmatic setChecked there also reaches it; the hasArrived comparison below makes
        // that call a no-op because the box then matches the stored value.
        cbArrived.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Update the status locally and remotely
                if (visitor != null && visitor.hasArrived() != isChecked) {
                    visitor.setHasArrived(isChecked);
                    // The new status comes from VisitorsAdapter.adjustArrivedDbStatus, and the
                    // branch below is chosen on this adjusted value, not on the status the visitor
                    // had before the tap.
                    visitor.setDbStatus(VisitorsAdapter.adjustArrivedDbStatus(visitor.getDbStatus()));
                    visitorsRepository.updateVisitor(visitor);

                    // Sync the change with the server
                    if (AbstractNetworkDataLoader.isNetworkAvailable(activity)) {
                        // Status 1 is an entry inserted locally, so the server gets the whole
                        // visitor (ADD). Status 2 is an edited entry, so it gets a full UPDATE.
                        // Any other status sends only the arrived flag. Without a network the
                        // change stays queued locally (status 3) for the next sync.
                        if (visitor.getDbStatus() == 1) {
                            syncRealTimeVisitor(visitor.getVisitorId(), SyncRealTimeOperation.SyncType.ADD);
                        } else if (visitor.getDbStatus() == 2) {
                            syncRealTimeVisitor(visitor.getVisitorId(), SyncRealTimeOperation.SyncType.UPDATE);
                        } else {
                            syncRealTimeVisitor(visitor.getVisitorId(), SyncRealTimeOperation.SyncType.ARRIVED);
                        }
                    }
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags refresh the label here; setProgress calls from updatePlusSeekBar
                // arrive with fromUser false, which is why setVisitorData updates the label
                // itself.
                if (fromUser) {
                    updatePlusCount(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving happens once the finger lifts, and only when the final position differs
                // from the stored count: with plusArrived at 2, dragging to 4 and back to 2 writes
                // and syncs nothing.
                if (seekBar.getProgress() != plusArrived) {
                    plusArrived = seekBar.getProgress();
                    visitor.setPlusArrived(plusArrived);
                    visitorsRepository.updateVisitor(visitor);

                    // Sync the change with the server
                    syncPlusArrived();
                }
            }
        });

        return view;
    }

    /**
     * Wires the delete button and reveals the badge button; for an archived event the badge button
     * is shown disabled and never gets a click listener.
     */
    protected void initButtons(View contentView) {
        bDelete = (Button) contentView.findViewById(R.id.bDelete);
        bDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDeleteDialog();
            }
        });

        viewShowBadge = contentView.findViewById(R.id.button_show_badge);
        viewShowBadge.setVisibility(View.VISIBLE);
        // The archived flag is looked up again here and in onViewCreated, onCreateOptionsMenu and
        // setVisitorData rather than cached, so each call asks the repository.
        if (eventsRepository.getIsEventArchived(eventId)) {
            viewShowBadge.setEnabled(false);
        } else {
            viewShowBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowBadgeClicked();
                }
            });
        }
    }

    /**
     * Writes the number as text; used for both drag feedback and the initial value.
     */
    protected void updatePlusCount(int plusProgress) {
        tvPlusCount.setText(String.valueOf(plusProgress));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The superclass sets up the form first, so the visitor's values written by setVisitorData
        // replace whatever it put in the fields.
        super.onViewCreated(view, savedInstanceState);
        setVisitorData();

        if (eventsRepository.getIsEventArchived(eventId)) {
            sSalutation.setEnabled(false);
            etFirstName.setEnabled(false);
            etLastName.setEnabled(false);
            etEmail.setEnabled(false);
            etPhone.setEnabled(false);
            etCompany.setEnabled(false);
            etInvited.setEnabled(false);
            etDescription.setEnabled(false);
            cbArrived.setEnabled(false);
            cbVip.setEnabled(false);
            bDelete.setEnabled(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates through the activity's inflater instead of the one passed in, after the
        // superclass has added its own items.
        activity.getMenuInflater().inflate(R.menu.edit_visitor_menu, menu);
        if (eventsRepository.getIsEventArchived(eventId)) {
            menu.findItem(R.id.action_delete).setEnabled(false);
            menu.findItem(R.id.action_done).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the two items handled here so the event is consumed; any other item gets
        // the superclass's answer.
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.action_delete:
                showConfirmDeleteDialog();
                break;
            case R.id.action_done:
                onUpdateVisitor();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    protected void onLastEditTextPressed() {
        // Routes the last field's action to the same save path as the done menu item.
        onUpdateVisitor();
    }

    /**
     * Copies the stored visitor into the form; with a null visitor every field keeps the state the
     * superclass gave it.
     */
    private void setVisitorData() {
        // visitor_id empty or not found
        if (visitor != null) {
            String salutation = visitor.getSalutation();
            setSalutationSpinnerItem(salutation);
            setSalutationImage(salutation);

            etFirstName.setText(visitor.getFirstName());
            // Move cursor to right-most position
            etFirstName.setSelection(etFirstName.getText().length());
            etLastName.setText(visitor.getLastName());
            etEmail.setText(visitor.getEmail());
            etPhone.setText(visitor.getPhone());
            etCompany.setText(visitor.getCompany());
            etDescription.setText(visitor.getDescription());
            cbVip.setChecked(visitor.isVip());
            cbArrived.setChecked(visitor.hasArrived());

            // Both counts go into the superclass's shared fields, which the seek bar listener and
            // onUpdateVisitor read later.
            plusArrived = visitor.getPlusArrived();
            plusInvited = visitor.getPlusInvited();
            // With no invited guests (0) the invited field is left untouched and the seek bar
            // keeps its layout state, so only visitors with plusInvited above 0 get an enabled
            // seek bar.
            if (plusInvited > 0) {
                etInvited.setText(String.valueOf(plusInvited));
                updatePlusCount(plusArrived);
                updatePlusSeekBar();
                // Enable the +Arrived seekBar
                if (!eventsRepository.getIsEventArchived(eventId)) {
                    seekBar.setEnabled(true);
                    tvPlusCount.setEnabled(true);
                }
            }
        }
    }

    /**
     * Maps the stored code to a spinner position: "2" to 1, "3" to 2, and "1", null, empty or any
     * other code to 0. onUpdateVisitor maps back position 0 to "1", so a visitor stored with, say,
     * "4" is saved as "1".
     */
    private void setSalutationSpinnerItem(String salutation) {
        if (salutation != null && !salutation.isEmpty()) {
            if (salutation.equals("2")) {
                sSalutation.setSelection(1);
            } else if (salutation.equals("3")) {
                sSalutation.setSelection(2);
            } else {
                sSalutation.setSelection(0);
            }
        } else {
            sSalutation.setSelection(0);
        }
    }

    /**
     * A remote image wins whenever a downloader exists and the visitor has a non-empty URL;
     * otherwise the code picks a bundled drawable, and a code outside "1", "2" and "3" leaves the
     * avatar unchanged.
     */
    private void setSalutationImage(String salutation) {
        String image = visitor.getImageMedium();
        if (downloader != null && image != null && !image.isEmpty()) {
            downloader.loadImage(image, ivAvatar);
        } else {
            if (salutation == null || salutation.isEmpty() || salutation.equals("1")) {
                ivAvatar.setImageResource(R.drawable.ic_logo_large);
            } else if (salutation.equals("3")) {
                ivAvatar.setImageResource(R.drawable.female_large);
            } else if (salutation.equals("2")) {
                ivAvatar.setImageResource(R.drawable.male_large);
            }
        }
    }

    /**
     * The maximum is set before the progress so the progress is not clamped by an older, smaller
     * maximum: with an old max of 3, setting progress 4 before max 5 would leave the bar at 3.
     */
    protected void updatePlusSeekBar() {
        seekBar.setMax(plusInvited);
        seekBar.setProgress(plusArrived);
    }

    /**
     * Calls the superclass avatar logic only when no remote image applies, so the picture loaded
     * by setSalutationImage stays in place for visitors with an image URL.
     */
    @Override
    protected void updateAvatar() {
        if (visitor == null) {
            // No visitor
            super.updateAvatar();
        } else {
            String image = visitor.getImageMedium();
            if (downloader == null || image == null || image.isEmpty()) {
                // No remote avatar
                super.updateAvatar();
            }
        }
    }

    @Override
    protected boolean isDataValid() {
        return super.isDataValid();
    }

    /**
     * Writes the form into the loaded visitor object and persists it; nothing is sent to the
     * server from this path, and the stored status decides what a later sync does.
     */
    private void onUpdateVisitor() {
        if (isDataValid()) {
            visitor.setFirstName(etFirstName.getText().toString());
            visitor.setLastName(etLastName.getText().toString());
            String title = visitorsRepository.constructTitle(visitor.getFirstName(), visitor.getLastName());
            visitor.setTitle(title);
            visitor.setEmail(etEmail.getText().toString());
            visitor.setPhone(etPhone.getText().toString());
            visitor.setCompany(etCompany.getText().toString());
            visitor.setDescription(etDescription.getText().toString());
            visitor.setPlusArrived(plusArrived);
            try {
                // A blank or non-numeric invited field, such as "" or "abc", throws here and is
                // only logged, so the visitor keeps its previous invited count.
                visitor.setPlusInvited(Integer.parseInt(etInvited.getText().toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            visitor.setVip(cbVip.isChecked());

            // Reverse of setSalutationSpinnerItem; a position outside 0 to 2 leaves the stored
            // salutation as it was.
            int position = sSalutation.getSelectedItemPosition();
            if (position == 0) {
                visitor.setSalutation("1");
            } else if (position == 1) {
                visitor.setSalutation("2");
            } else if (position == 2) {
                visitor.setSalutation("3");
            }

            visitor.setHasArrived(cbArrived.isChecked());

            int dbStatus = adjustUpdatedStatus(visitor.getDbStatus());
            Log.e("TAG", "Status to update: " + dbStatus);
            visitor.setDbStatus(dbStatus);

            // The save counts as done only when updateVisitor returns exactly 1; any other value
            // keeps the screen open and shows the failure toast.
            boolean isSuccess = visitorsRepository.updateVisitor(visitor) == 1;
            if (isSuccess) {
                finishResultOK();
            } else {
                Toast.makeText(activity, "Failed to update " + title, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Worked values: 0 becomes 2, 2 stays 2, 1 stays 1.
     */
    private int adjustUpdatedStatus(int currentDbStatus) {
        // A change made to an inserted entry (1) keeps its status; any other entry is marked as updated (2)
        return (currentDbStatus != 1) ? 2 : currentDbStatus;
    }

    /**
     * Shared exit for save, delete and back. With a null visitor no result is set, so the caller
     * receives the activity's default canceled result.
     */
    protected void finishResultOK() {
        if (visitor != null) {
            // Return visitor_id as an update result
            Intent returnIntent = new Intent();
            returnIntent.putExtra("visitor_id", visitor.getVisitorId());
            activity.setResult(Activity.RESULT_OK, returnIntent);
        }
        activity.finish();
    }

    /**
     * Nothing is deleted until the user confirms; the dialog body embeds the same title built from
     * first and last name.
     */
    private void showConfirmDeleteDialog() {
        String visitorTitle = visitorsRepository.constructTitle(visitor.getFirstName(), visitor.getLastName());
        ConfirmDialog dialog = ConfirmDialog.newInstance(
                visitorTitle,
                getResources().getString(R.string.confirm_delete_visitor_dialog_text, visitorTitle),
                R.string.yes,
                R.string.no);
        dialog.setOnConfirmListener(new ConfirmDialog.IOnConfirmListener() {
            @Override
            public void onConfirmed() {
                onDeleteConfirmed();
            }
        });
        dialog.show(getFragmentManager(), TAG);
    }

    /**
     * On success the result still carries the deleted visitor's id, so the caller gets the same
     * "visitor_id" extra after a delete as after an update.
     */
    private void onDeleteConfirmed() {
        boolean isSuccess = visitorsRepository.deleteVisitor(visitor) == 1;
        if (isSuccess) {
            finishResultOK();
        } else {
            String title = visitorsRepository.constructTitle(visitor.getFirstName(), visitor.getLastName());
            Toast.makeText(activity, "Failed to delete " + title, Toast.LENGTH_LONG).show();
        }
    }

    private void onShowBadgeClicked() {
        // Skips the flow when the view is gone or the fragment is detached, since the permission
        // flow needs both the view and the fragment.
        if (contentView != null && isAdded()) {
            storagePermissionManager.startPermissionFlow(contentView, R.string.storage_permission_needed_print_qr_code, RC_STORAGE,
                    new SimplePermissionCallbackImpl() {
                        @Override
                        protected void onPermissionPresent() {
                            // Runs at once when storage permission is already held.
                            new Navigator().navigateToBadge(activity, eventId, visitor.getVisitorId());
                        }

                        @Override
                        protected void onPermissionGranted() {
                            // Runs later, after the system permission dialog, so the activity,
                            // event id and visitor id are checked again before navigating.
                            if (activity != null && eventId != null && visitor.getVisitorId() != null) {
                                new Navigator().navigateToBadge(activity, eventId, visitor.getVisitorId());
                            }
                        }
                    });
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for RC_STORAGE reach the permission manager, which then calls the granted
        // callback set in onShowBadgeClicked.
        if (requestCode == RC_STORAGE) {
            storagePermissionManager.onRequestPermissionResult(permissions, grantResults);
        }
    }

    /**
     * Handles an NFC intent handed in from outside; a write happens only after every check below
     * passes and the user confirms.
     */
    public void onNfcIntent(Intent intent) {
        // If badge writing dialog is already shown, intent is not propagated
        if (writeBadeDialog != null && writeBadeDialog.isAdded()) {
            Log.d(TAG, "Dialog is already shown");
        } else {
            String intentAction = intent.getAction();
            // Only tag-discovered and NDEF-discovered actions are handled; any other intent action
            // is ignored without a message.
            if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intentAction) || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intentAction)) {
                // Check if event's badge format supports writing
                boolean isEventBadgeWritable = eventsRepository.getIsEventBadgeWritableById(eventId);
                if (!isEventBadgeWritable) {
                    Log.i(TAG, getString(R.string.event_not_support_badge_writing));

                } else {
                    // Declared final so the confirm listener below can capture it; the tag seen
                    // when the dialog opened is the one written on confirmation.
                    final Tag detectedTag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                    if (detectedTag == null) {
                        Log.w(TAG, "detectedTag not initialized");
                    } else {
                        final FormatEnum formatEnumValue = resolveFormatEnumValue();
                        // A null format means resolveFormatEnumValue already logged or toasted why
                        // the badge cannot be written, and invalid form data also stops here
                        // without a dialog.
                        if (formatEnumValue != null && isDataValid()) {
                            writeBadeDialog = ConfirmDialog.newInstance(
                                    activity.getResources().getString(R.string.confirm_write_badge_title),
                                    activity.getResources().getString(R.string.confirm_write_badge_text),
                                    R.string.yes,
                                    R.string.no);
                            writeBadeDialog.setOnConfirmListener(new ConfirmDialog.IOnConfirmListener() {
                                @Override
                                public void onConfirmed() {
                                    onWriteBadgeConfirmed(detectedTag, formatEnumValue);
                                }
                            });
                            writeBadeDialog.show(getFragmentManager(), TAG);
                        }
                    }
                }
            }

        }
    }

    /**
     * Writes the values currently in the form, which may differ from what is stored if the user
     * has not saved yet.
     */
    private void onWriteBadgeConfirmed(Tag detectedTag, FormatEnum formatEnum) {
        Visitor visitorToWrite = constructVisitorToWrite();

        BadgeWriter badgeWriter = new BadgeWriter(activity);
        // The event's permanent-badge flag decides whether BadgeWriter is asked to make the tag
        // read-only.
        boolean makeReadOnly = eventsRepository.getIsEventBadgePermanentById(eventId);
        boolean isWriteSuccess = badgeWriter.writeTag(detectedTag, visitorToWrite, makeReadOnly, formatEnum);

        if (isWriteSuccess) {
            Toast.makeText(activity, R.string.tag_write_success, Toast.LENGTH_LONG).show();
            Log.d(TAG, getString(R.string.tag_write_success));
        } else {
            Toast.makeText(activity, R.string.tag_write_fail, Toast.LENGTH_LONG).show();
            Log.w(TAG, getString(R.string.tag_write_fail));
        }
    }

    /**
     * Maps the event's badge format string to a writable format: "clickon" gives CLICK_ON and
     * "vcard" gives VCARD. "mwc", "ey" and unknown strings return null with a toast; a null or
     * empty format returns null with only a log line.
     */
    private FormatEnum resolveFormatEnumValue() {
        FormatEnum ret = null;
        String format = eventsRepository.getEventBadgeFormatById(eventId);
        if (format == null || format.isEmpty()) {
            // Event badge format not found
            Log.w(TAG, "Badge format of event is null or empty");
        } else {
            if (format.equals("clickon")) {
                ret = FormatEnum.CLICK_ON;
            } else if (format.equals("mwc")) {
                // Unsupported format
                Log.w(TAG, "MWC Badges are not writable");
                Toast.makeText(activity, "MWC Badges are not writable", Toast.LENGTH_LONG).show();
            } else if (format.equals("ey")) {
                // Unsupported format
                Log.w(TAG, "NFC ID Badges are not writable");
                Toast.makeText(activity, "NFC ID Badges are not writable", Toast.LENGTH_LONG).show();
            } else if (format.equals("vcard")) {
                ret = FormatEnum.VCARD;
            } else {
                // Format not recognized
                Log.w(TAG, "Badge format \"" + format + "\" not recognized");
                Toast.makeText(activity, "Badge format \"" + format + "\" not recognized", Toast.LENGTH_LONG).show();
            }
        }

        return ret;
    }

    /**
     * Builds a fresh Visitor for the badge from the form, taking the id and the country from the
     * stored visitor since the form has no country field; other fields such as the plus counts and
     * VIP flag are not set here.
     */
    private Visitor constructVisitorToWrite() {
        Visitor badgeVisitor = new Visitor();
        badgeVisitor.setVisitorId(visitor.getVisitorId());
        badgeVisitor.setFirstName(etFirstName.getText().toString());
        badgeVisitor.setLastName(etLastName.getText().toString());
        badgeVisitor.setEmail(etEmail.getText().toString());
        badgeVisitor.setPhone(etPhone.getText().toString());
        badgeVisitor.setDescription(etDescription.getText().toString());
        badgeVisitor.setCompany(etCompany.getText().toString());
        badgeVisitor.setCountry(visitor.getCountry());

        // Same position-to-code mapping as onUpdateVisitor, applied to the badge copy.
        int position = sSalutation.getSelectedItemPosition();
        if (position == 0) {
            badgeVisitor.setSalutation("1");
        } else if (position == 1) {
            badgeVisitor.setSalutation("2");
        } else if (position == 2) {
            badgeVisitor.setSalutation("3");
        }

        return badgeVisitor;
    }

    /**
     * Sends the current plusArrived count for this visitor; an expired session logs the user out,
     * a status error shows the server's message, and success needs no further action.
     */
    private void syncPlusArrived() {
        NetworkOperationsManager operationManager = ((EventsApp) activity.getApplicationContext()).getNetworkOperationsManager();
        operationManager.executeOperation(new UpdatePlusArrivedOperation(activity, eventId, visitor.getVisitorId(), plusArrived),
                new AbstractNetworkOperation.NetworkOperationListener() {
                    @Override
                    public void onOperationStarted(NetworkOperation operation) {
                    }

                    @Override
                    public void onOperationFinished(NetworkOperation operation) {
                        UpdatePlusArrivedOperation syncOperation = (UpdatePlusArrivedOperation) operation;
                        if (syncOperation.isSessionExpired()) {
                            doLogout();
                        } else if (!syncOperation.hasNoStatusError()) {
                            Toaster.showMessage(activity, syncOperation.getStatusMessage());
                        }
                    }
                });
    }

    /**
     * The id is final so the completion listener can use it to reset the local status after an
     * arrived sync.
     */
    private void syncRealTimeVisitor(final String visitorId, SyncRealTimeOperation.SyncType syncType) {
        NetworkOperationsManager operationManager = ((EventsApp) activity.getApplicationContext()).getNetworkOperationsManager();
        operationManager.executeOperation(new SyncRealTimeOperation(activity, eventId, visitorId, syncType),
                new AbstractNetworkOperation.NetworkOperationListener() {
                    @Override
                    public void onOperationStarted(NetworkOperation operation) {
                        Log.d(TAG, "Syncing real time visitor started");
                    }

                    @Override
                    public void onOperationFinished(NetworkOperation operation) {
                        SyncRealTimeOperation syncOperation = (SyncRealTimeOperation) operation;
                        if (syncOperation.isSessionExpired()) {
                            doLogout();
                        } else if (!syncOperation.hasNoStatusError()) {
                            Toaster.showMessage(activity, syncOperation.getStatusMessage());

                        } else {
                            // On success only an ARRIVED sync touches local data here; ADD and
                            // UPDATE results leave the stored status as it is.
                            if (syncOperation.getSyncType() == SyncRealTimeOperation.SyncType.ARRIVED) {
                                // Single visitor synced, reset the entry's dbStatus
                                resetSingleVisitorDbStatus(visitorId);

                                // The arrival dialog appears only for HTTP 201 (created), not for
                                // other success codes.
                                if (syncOperation.getStatusCode() == HttpURLConnection.HTTP_CREATED) {
                                    // Show the server's response message
                                    showVisitorArrivedDialog(syncOperation);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Re-reads the visitor from the repository by id instead of using the field, then stores
     * status 0; the local variable shadows the field.
     */
    private void resetSingleVisitorDbStatus(String visitorId) {
        Visitor visitor = visitorsRepository.getVisitorById(visitorId);
        if (visitor != null) {
            visitor.setDbStatus(0);
            visitorsRepository.updateVisitor(visitor);
        } else {
            Log.e(TAG, "Visitor with id \"" + visitorId + "\" not found");
        }
    }

    /**
     * The dialog title is built from the repository's copy of the visitor and its body is the
     * server's status message.
     */
    private void showVisitorArrivedDialog(SyncRealTimeOperation operation) {
        Visitor arrivedVisitor = visitorsRepository.getVisitorById(operation.getVisitorId());
        InfoDialog dialog = InfoDialog.newInstance(visitorsRepository.constructTitle(
                arrivedVisitor.getFirstName(), arrivedVisitor.getLastName()), operation.getStatusMessage());
        dialog.show(getFragmentManager(), TAG);
    }

    /**
     * Finishes without saving the form; only changes already persisted, such as the arrived
     * checkbox or the plus seek bar, remain, yet the caller still gets RESULT_OK with the id.
     */
    public void onBackPressed() {
        finishResultOK();
    }
}
