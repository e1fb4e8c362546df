/*
 * Base screen for editing an event's details. onCreate inflates the shared layout, binds its views
 * with ButterKnife and installs the toolbar as action bar with an up button. Subclasses read the
 * form through collectEventEntry, and they show errors or close the screen through the
 * EventDetailsView methods.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity;

public abstract class AbstractEventDetailsActivity extends AbstractCompatActivity implements EventDetailsView {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.edit_text_title)
    protected EditText titleEditText;

    @BindView(R.id.button_save)
    protected View saveView;

    protected String eventId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; initToolbar then relies on the bound toolbar.
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        setHomeButtonUp(true);
    }

    @Override
    public void showErrorMessage(@NonNull String message) {
        // The snackbar is anchored on the save view, from which it finds a parent layout to show
        // in.
        Snackbar.make(saveView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void closeSuccessfully() {
        finish();
    }

    @NonNull
    protected EventEntry collectEventEntry() {
        EventEntry entry = new EventEntry();
        // Only the title is read from the form; an empty field gives an empty-string title.
        entry.setTitle(titleEditText.getText().toString());
        return entry;
    }
}
