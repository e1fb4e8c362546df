/*
 * Shows an existing guest for editing and forwards user actions to a GuestUpdatePresenter. Its
 * calling intent carries an event id and a guest id; onCreate reads the guest id and then builds
 * the component that injects the presenter. The presenter is started in onStart and stopped in
 * onStop. The view methods here set the title, fill the guest fields and show a delete
 * confirmation dialog.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.OnClick;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.NoGuestIdException;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.AbstractGuestDetailsActivity;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntry;
import ch.clickon.apps.mwceasy.ui.dialogs.ConfirmDialog;

import javax.inject.Inject;

public class GuestUpdateActivity extends AbstractGuestDetailsActivity implements GuestUpdateView {

    private static final String KEY_GUEST_ID = "key_guest_id";

    /**
     * The event id goes in through the base class helper and the guest id under KEY_GUEST_ID,
     * which retrieveIntentExtras reads back.
     */
    @NonNull
    public static Intent getCallingIntent(@NonNull Context context, @NonNull String eventId, @NonNull String guestId) {
        Intent intent = new Intent(context, GuestUpdateActivity.class);
        AbstractGuestDetailsActivity.putEventIdExtra(intent, eventId);
        intent.putExtra(KEY_GUEST_ID, guestId);
        return intent;
    }

    private String guestId;

    @Inject GuestUpdatePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initializeInjection, because guestId is handed to GuestUpdateModule
        // there; swapping the two calls would pass null. A missing extra aborts with
        // NoGuestIdException.
        retrieveIntentExtras();
        initializeInjection();
    }

    private void retrieveIntentExtras() {
        guestId = getIntent().getStringExtra(KEY_GUEST_ID);
        if (guestId == null) throw new NoGuestIdException();
    }

    /**
     * GuestModule receives the eventId field inherited from the base class as it stands after
     * super.onCreate, and this activity is passed as the second GuestUpdateModule argument.
     */
    private void initializeInjection() {
        DaggerGuestUpdateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .guestModule(new GuestModule(eventId))
                .guestUpdateModule(new GuestUpdateModule(guestId, this))
                .build()
                .inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with presenter.stop in onStop, so each start is matched by a stop as the activity
        // goes in and out of view.
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.guest_update_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Delete is reported to the presenter and marked handled; any other item falls through
            // to the base class.
            case R.id.action_delete:
                presenter.deleteClick();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @OnClick(R.id.button_save)
    void onSaveClicked(){
        // The view binder ties this method to button_save with debouncing and passes the entry
        // built by collectGuestEntry.
        presenter.saveClick(collectGuestEntry());
    }

    @Override
    public void showTitle(@NonNull String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void showGuestData(@NonNull GuestEntry data) {
        imageLoader.loadGuestImage(data.getImageUrl(), data.getSalutation(), guestImageView);

        firstNameEditText.setText(data.getFirstName());
        lastNameEditText.setText(data.getLastName());
        companyEditText.setText(data.getCompany());

        hasArrivedButton.setChecked(data.isCheckedIn());
    }

    @Override
    public void showDeleteGuestDialog(@NonNull String title) {
        // title serves both as the dialog title and as the format argument of the confirmation
        // text. Confirming forwards to presenter.deleteConfirmed, and the dialog is shown without
        // a fragment tag.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(title,
                getResources().getString(R.string.confirm_delete_visitor_dialog_text, title),
                R.string.yes,
                R.string.no);
        confirmDialog.setOnConfirmListener(new ConfirmDialog.IOnConfirmListener() {
            @Override
            public void onConfirmed() {
                presenter.deleteConfirmed();
            }
        });
        confirmDialog.show(getSupportFragmentManager(), null);
    }
}
