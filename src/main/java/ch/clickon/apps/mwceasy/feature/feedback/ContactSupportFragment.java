/*
 * Shows the contact-support form, made of an account spinner, a topic spinner and a body text, and
 * acts as the view for a presenter that reads the form, submits it and reports back. The presenter
 * is created in onCreate and the views are bound in onCreateView. onViewCreated then asks the
 * presenter to fill the account spinner, so that order matters. The menu's send action starts
 * submission. Results come back as progress-loader calls and a message dialog whose positive
 * button tells the host, through ContactSupportListener, that support was contacted.
 */
package ch.clickon.apps.mwceasy.feature.feedback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.exception.IllegalContextInstanceException;
import ch.clickon.apps.mwceasy.ui.AbstractEntryFragment;
import ch.clickon.apps.mwceasy.ui.dialogs.InfoDialog;
import ch.clickon.apps.mwceasy.ui.utils.progress.ProgressHelper;
import ch.clickon.apps.mwceasy.utils.ToolbarUpdatable;

import java.util.List;

/**
 * Fragment class that handles contact support view actions.
 */
public class ContactSupportFragment extends AbstractEntryFragment
        implements ContactSupportView {

    public static final String FRAGMENT_TAG = ContactSupportFragment.class.getSimpleName();

    /**
     * Filled by the presenter from onViewCreated; the bound fields are package-visible so the
     * binder class can assign and clear them.
     */
    @BindView(R.id.spinner_account)
    Spinner accountSpinner;

    /**
     * This class sets no adapter on it; getTopic returns whatever item the spinner has selected.
     */
    @BindView(R.id.spinner_topic)
    Spinner topicSpinner;

    @BindView(R.id.edit_text_body)
    EditText body;

    private View contentView;
    private ProgressHelper progress;
    private ContactSupportPresenter presenter;
    /**
     * Set in onAttach to the hosting context; used only when the message dialog's positive button
     * is pressed.
     */
    private ContactSupportListener contactSupportListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the send action appears.
        setHasOptionsMenu(true);
        updateToolbarTitle();
        // Created here, before onViewCreated, which calls it.
        presenter = new ContactSupportPresenterImpl(this);
        progress = new ProgressHelper(activity);
    }

    private void updateToolbarTitle() {
        if (activity instanceof ToolbarUpdatable) {
            ToolbarUpdatable updatable = (ToolbarUpdatable) activity;
            updatable.setToolbarTitle(R.string.contact_support);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so container layout params are not applied; the view is
        // kept as the anchor for the progress loader.
        contentView = inflater.inflate(R.layout.fragment_contact_support, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so setAccountItems can already use accountSpinner.
        presenter.viewCreated();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here, on attach, rather than later
        // when the dialog is confirmed.
        if (context instanceof ContactSupportListener) {
            contactSupportListener = (ContactSupportListener) context;
        } else {
            throw new IllegalContextInstanceException("Context is not an instance of "
                    + ContactSupportListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates with the activity's inflater rather than the one passed in, then lets the
        // superclass add its own items.
        MenuInflater menuInflater = activity.getMenuInflater();
        menuInflater.inflate(R.menu.contact_support_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            // Send returns true so the event goes no further; all other ids go to the superclass.
            case R.id.action_send:
                presenter.sendClicked();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    @Override
    public void setAccountItems(List<String> accounts) {
        ArrayAdapter<String> spinnerArrayAdapter =
                new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, accounts);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(spinnerArrayAdapter);
    }

    @Override
    public String getAccount() {
        // The cast holds because the adapter set in setAccountItems holds strings.
        return (String) accountSpinner.getSelectedItem();
    }

    @Override
    public String getTopic() {
        return (String) topicSpinner.getSelectedItem();
    }

    @Override
    public String getBodyText() {
        return body.getText().toString();
    }

    @Override
    public void showMessage(String message) {
        // The same dialog is used for both success and failure messages, and confirming it calls
        // onSupportContacted in either case.
        String title = activity.getString(R.string.support);
        InfoDialog dialog = InfoDialog.newInstance(title, message);
        dialog.setInfoDialogListener(new InfoDialog.InfoDialogListener() {
            @Override
            public void onPositiveButtonClicked() {
                contactSupportListener.onSupportContacted();
            }
        });
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public void showProgressDialog() {
        // The loader is attached to the inflated content view; stopLoader needs no view.
        progress.startContentLoader(contentView);
    }

    @Override
    public void hideProgressDialog() {
        progress.stopLoader();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Activity getContext() {
        // The presenter uses this activity to look up accounts and to submit the form.
        return this.activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void logoutUser() {
        // Called by the presenter when the request reports an expired session.
        doLogout();
    }

    public interface ContactSupportListener {
        void onSupportContacted();
    }
}
