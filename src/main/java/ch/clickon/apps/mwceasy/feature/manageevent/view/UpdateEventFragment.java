/*
 * Edits an existing event: the event id comes from the fragment arguments, a Dagger component
 * built with that id injects an UpdateEventPresenter, and that presenter is handed to
 * ManageEventFragment before it is initialized. The delete and reset-guests menu actions go to the
 * presenter. The presenter answers through the UpdateEventView methods. These either open
 * confirmation dialogs that call back into the presenter, or report results to the host activity
 * through UpdateEventListener.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.exception.IllegalContextInstanceException;
import ch.clickon.apps.mwceasy.exception.NullEventIdException;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.UpdateEventPresenter;
import ch.clickon.apps.mwceasy.internal.di.components.DaggerUpdateEventComponent;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.GuestModule;
import ch.clickon.apps.mwceasy.internal.di.modules.UpdateEventModule;
import ch.clickon.apps.mwceasy.ui.dialogs.ConfirmDialog;

import javax.inject.Inject;

public class UpdateEventFragment extends ManageEventFragment implements UpdateEventView {

    /**
     * Bundle key shared by newInstance and getEventId; both must use the same string, or
     * getEventId finds no id and throws.
     */
    private static final String ARGUMENT_KEY_EVENT_ID = "event_id";

    /**
     * Set in onAttach and used by the result methods and openStore; it stays null until the
     * fragment is attached.
     */
    private UpdateEventListener updateEventListener;

    /**
     * Filled by inject(this) in initializeInjector, so it is null until onActivityCreated has run.
     */
    @Inject
    protected UpdateEventPresenter presenter;

    /**
     * Create a new instance of this fragment.
     * @param id Id of the event to edit.
     * @return A new instance of fragment UpdateEventFragment.
     */
    public static ManageEventFragment newInstance(@NonNull String id) {
        // newInstance is how the event id reaches the fragment; a fragment built any other way has
        // no id for getEventId to read.
        Bundle argumentsBundle = new Bundle();
        argumentsBundle.putString(ARGUMENT_KEY_EVENT_ID, id);

        ManageEventFragment fragment = new UpdateEventFragment();
        fragment.setArguments(argumentsBundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked, and the delete and reset actions
        // never appear.
        setHasOptionsMenu(true);

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // The host activity must implement UpdateEventListener; any other context fails at attach
        // time with IllegalContextInstanceException instead of later at the first result callback.
        if(context instanceof UpdateEventListener) {

            this.updateEventListener = (UpdateEventListener) context;

        } else {

            throw new IllegalContextInstanceException("Context is not an instance of " + UpdateEventListener.class.getSimpleName());

        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Order matters here: injection must fill presenter before it is copied into
        // super.presenter and before initialize() is called, otherwise both steps would work on a
        // null presenter.
        super.onActivityCreated(savedInstanceState);

        // Setup Dagger component.
        initializeInjector(getEventId());

        // Dependencies.
        super.presenter = presenter;

        // Presenter.
        presenter.initialize();

    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Initialize Dagger component.
     */
    private void initializeInjector(@NonNull String id) {

        // Each call builds a new component; GuestModule and UpdateEventModule receive the same
        // event id, and inject(this) is what sets the presenter field.
        DaggerUpdateEventComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(new ActivityModule(compatActivity))
            .guestModule(new GuestModule(id))
            .updateEventModule(new UpdateEventModule(this, id, restoredScene, dataEntry))
            .build().inject(this);

    }

    // ---------------------------------------------------------------------------------------------

    @NonNull
    private String getEventId() {

        // A missing id becomes a NullEventIdException, so callers can rely on a non-null return
        // value.
        String eventId = getArguments().getString(ARGUMENT_KEY_EVENT_ID);

        if(eventId == null) {

            throw new NullEventIdException();

        }

        return eventId;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.update_event_menu, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Starts as true so both items handled here report the event as consumed; only the default
        // branch asks the superclass.
        boolean handled = true;

        // Handle item selection.
        switch(item.getItemId()) {

            case R.id.action_delete_event:

                // Only passes the click on; in this class the delete itself is requested through
                // deleteEventConfirmClicked, which is reached only from the confirmation dialog.
                presenter.deleteEventClicked();
                break;

            case R.id.action_delete_event_guests:

                presenter.resetGuestsClicked();
                break;

            default:

                handled = super.onOptionsItemSelected(item);
                break;

        }

        return handled;

    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public void returnEventUpdateSuccess() {
        updateEventListener.onEventUpdated();
    }

    @Override
    public void returnEventDeleteSuccess() {
        updateEventListener.onEventDeleted();
    }

    @Override
    public void returnGuestResetSuccess() {
        updateEventListener.onEventGuestsReset();
    }

    @Override
    public void showDeleteEventDialog(@NonNull String eventTitle) {

        // The event title fills the format argument of the confirm text; the yes and no buttons
        // are passed as string resource ids, not strings.
        ConfirmDialog dialog = ConfirmDialog.newInstance(activity.getResources().getString(R.string.confirm_delete_event_title),
                activity.getResources().getString(R.string.confirm_delete_event_text, eventTitle),
                R.string.yes,
                R.string.no);

        // Only the confirm action is wired; declining calls nothing on the presenter from this
        // class.
        dialog.setOnConfirmListener(new ConfirmDialog.IOnConfirmListener() {
            @Override
            public void onConfirmed() {
                presenter.deleteEventConfirmClicked();
            }
        });

        dialog.show(getFragmentManager(), null);

    }

    @Override
    public void showResetGuestsDialog() {

        ConfirmDialog dialog = ConfirmDialog.newInstance(activity.getResources().getString(R.string.confirm_reset_visitors_title),
                activity.getResources().getString(R.string.confirm_reset_visitors_text),
                R.string.yes,
                R.string.no);

        dialog.setOnConfirmListener(new ConfirmDialog.IOnConfirmListener() {
            @Override
            public void onConfirmed() {
                // Same two-step flow as delete: the reset reaches the presenter only after the
                // user confirms.
                presenter.resetGuestsConfirmClicked();
            }
        });

        dialog.show(getFragmentManager(), null);

    }

    @Override
    public void openStore() {
        updateEventListener.onOpenStore();
    }

    // ---------------------------------------------------------------------------------------------

    public interface UpdateEventListener {
        /**
         * Implemented by the host activity; each method is called from exactly one view method of
         * this fragment.
         */
        void onEventUpdated();
        void onEventDeleted();
        void onEventGuestsReset();
        void onOpenStore();
    }

}
