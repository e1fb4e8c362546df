/*
 * Base screen for editing one guest of an event. onCreate sets the layout, binds the views,
 * configures the toolbar, reads the required event id from the launching Intent and then injects
 * dependencies through a component built for that event. Callers must add the id with
 * putEventIdExtra before starting the activity. Subclasses read the form through collectGuestEntry
 * and report outcomes through the GuestDetailsView methods, which either show a Snackbar or finish
 * the screen.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestImageLoader;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.NoEventIdException;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity;

import javax.inject.Inject;

public abstract class AbstractGuestDetailsActivity extends AbstractCompatActivity implements GuestDetailsView {

    private static final String KEY_EVENT_ID = "key_event_id";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.guest_image_view)
    protected ImageView guestImageView;
    @BindView(R.id.edit_text_first_name)
    protected EditText firstNameEditText;
    @BindView(R.id.edit_text_last_name)
    protected EditText lastNameEditText;
    @BindView(R.id.edit_text_company)
    protected EditText companyEditText;
    @BindView(R.id.compound_arrived)
    protected CompoundButton hasArrivedButton;
    @BindView(R.id.button_save)
    protected View saveView;

    @Inject
    protected GuestImageLoader imageLoader;

    protected String eventId;

    /**
     * Uses the same key that retrieveIntentExtras reads, so launching without this call makes
     * onCreate throw.
     */
    public static void putEventIdExtra(@NonNull Intent intent, @NonNull String eventId) {
        intent.putExtra(KEY_EVENT_ID, eventId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guest_details);
        // Binding must come before initToolbar, which passes the bound toolbar field to
        // setSupportActionBar.
        ButterKnife.bind(this);

        initToolbar();
        // Must run before initializeInjection, because GuestModule is built from eventId.
        retrieveIntentExtras();
        initializeInjection();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        setHomeButtonUp(true);
    }

    private void retrieveIntentExtras() {
        eventId = getIntent().getStringExtra(KEY_EVENT_ID);
        // A missing extra aborts creation with NoEventIdException rather than injecting with a
        // null id.
        if (eventId == null) {
            throw new NoEventIdException();
        }
    }

    private void initializeInjection() {
        DaggerGuestDetailsComponent.builder().applicationComponent(getApplicationComponent())
                .guestModule(new GuestModule(eventId))
                .build()
                .inject(this);
    }

    @Override
    public void showErrorMessage(@NonNull String message) {
        // saveView serves as the anchor from which Snackbar finds a parent to show in.
        Snackbar.make(saveView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void closeSuccessfully() {
        finish();
    }

    @NonNull
    protected GuestEntry collectGuestEntry() {
        GuestEntry data = new GuestEntry();

        data.setFirstName(firstNameEditText.getText().toString());
        data.setLastName(lastNameEditText.getText().toString());
        data.setCompany(companyEditText.getText().toString());
        data.setCheckedIn(hasArrivedButton.isChecked());

        return data;
    }
}
