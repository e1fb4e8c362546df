/*
 * Shows an existing event, lets the user edit and save it, and offers deletion behind a
 * confirmation dialog. The event id arrives through the intent built by getCallingIntent, and
 * onCreate builds a fresh component that injects the presenter and navigator. The presenter is
 * started and stopped with the activity's visible lifecycle. It drives the screen through the view
 * methods here, such as showing the title and data or returning to the event list.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.OnClick;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.AbstractEventDetailsActivity;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;
import ch.clickon.apps.mwceasy.feature.firebase.guest.NoEventIdException;
import ch.clickon.apps.mwceasy.ui.dialogs.ConfirmDialog;

import javax.inject.Inject;

/**
 * Activity to show details of an event
 * plus update it
 */
public class EventUpdateActivity extends AbstractEventDetailsActivity implements EventUpdateView {

    /**
     * Key shared by getCallingIntent and onCreate; both must use it for the id to arrive.
     */
    private static final String EXTRA_EVENT_ID = "event_id";

    @Inject
    EventUpdatePresenter presenter;

    @NonNull
    public static Intent getCallingIntent(@NonNull Context context, @NonNull String eventId) {
        Intent caller = new Intent(context, EventUpdateActivity.class);
        caller.putExtra(EXTRA_EVENT_ID, eventId);

        return caller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing id throws before injection, so no presenter is ever built for a screen without
        // an event.
        String eventId = getIntent().getStringExtra(EXTRA_EVENT_ID);
        if (eventId == null) {
            throw new NoEventIdException();
        }

        initializeInjection(eventId);
    }

    private void initializeInjection(@NonNull String eventId) {
        // The update module carries the event id and this activity as view; the builder supplies
        // default Firebase and event-details modules.
        DaggerEventUpdateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .eventUpdateModule(new EventUpdateModule(eventId, this))
                .build()
                .inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs after onCreate has injected the presenter, so the field is set here; the stop call
        // in onStop pairs with this start.
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        presenter.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.event_update_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        int id = item.getItemId();
        switch (id) {
            // The presenter is told of the click; returning true marks the item consumed, so the
            // superclass never sees it.
            case R.id.action_delete:
                presenter.deleteClick();

                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void showTitle(@NonNull String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void showEventData(@NonNull EventEntry entry) {
        titleEditText.setText(entry.getTitle());
    }

    @Override
    public void showDeleteEventDialog(@NonNull String title) {
        // The event title serves both as the dialog heading and as the value inserted into the
        // confirmation text.
        final ConfirmDialog dialog = ConfirmDialog.newInstance(title,
                getResources().getString(R.string.confirm_delete_event_text, title),
                R.string.yes, R.string.no);
        dialog.setOnConfirmListener(new ConfirmDialog.IOnConfirmListener() {
            @Override
            public void onConfirmed() {
                presenter.deleteConfirmed();
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void openEventList() {
        // finish removes this activity after navigating, so pressing back does not return to it.
        navigator.navigateToEventListClearTop(this);

        finish();
    }

    @OnClick(R.id.button_save)
    void onSaveClicked() {
        presenter.saveClick(collectEventEntry());
    }
}
