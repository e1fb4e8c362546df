/*
 * Base form for editing a person's first name, last name, phone and salutation, with an avatar
 * view and an image downloader taken from the application. Subclasses give the layout id, and that
 * layout must contain every view looked up here. A spinner selection is mapped to a stored value
 * through a parallel string array. isDataValid checks the first name and then the last name,
 * showing one top toast for the first problem found.
 */
package ch.clickon.apps.mwceasy.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.widgets.RoundedImageView;
import ch.clickon.apps.mwceasy.utils.AsyncImageDownloader;
import ch.clickon.apps.mwceasy.utils.FormValidator;
import ch.clickon.apps.mwceasy.utils.Toaster;

public abstract class AbstractPersonEditFragment extends AbstractEntryFragment {

    private static final String TAG = AbstractPersonEditFragment.class.getSimpleName();

    protected RoundedImageView ivAvatar;
    protected EditText etLastName;
    protected EditText etFirstName;
    protected EditText etPhone;
    protected Spinner sSalutation;
    protected String salutationVal;
    protected ViewGroup contentView;
    protected AsyncImageDownloader downloader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The downloader stays null if no application object comes back.
        EventsApp app = (EventsApp) activity.getApplicationContext();
        if (app != null) {
            downloader = app.getImageDownloader();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentView = (ViewGroup) activity.getLayoutInflater()
                .inflate(getContentViewId(), null, false);

        ivAvatar = (RoundedImageView)contentView.findViewById(R.id.iv_avatar);

        etFirstName = (EditText)contentView.findViewById(R.id.etFirstname);
        // focusListener comes from the superclass and is shared by all three text fields.
        etFirstName.setOnFocusChangeListener(focusListener);

        etLastName = (EditText)contentView.findViewById(R.id.etLastname);
        etLastName.setOnFocusChangeListener(focusListener);

        etPhone = (EditText)contentView.findViewById(R.id.etPhone);
        etPhone.setOnFocusChangeListener(focusListener);

        sSalutation = (Spinner)contentView.findViewById(R.id.sSalutation);
        sSalutation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSalutationSelected(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return contentView;
    }

    protected void onSalutationSelected(int position) {
        // The spinner position indexes salutations_values, so that array must list its values in
        // the same order as the spinner's entries; position 1 takes the second value.
        salutationVal = getResources().getStringArray(R.array.salutations_values)[position];
    }

    /**
     * The checks stop at the first failure, so only one message shows. Example: a first name "A"
     * passes the empty check, fails hasEnoughChars with 2, and the last name is never checked.
     */
    protected boolean isDataValid() {
        boolean valid = false;

        if (FormValidator.isEditTextEmpty(etFirstName)) {
            Toaster.showMessageTop(activity, R.string.validate_enter_first_name);
        }
        else if (!FormValidator.hasEnoughChars(etFirstName, 2)) {
            Toaster.showMessageTop(activity, R.string.validate_longer_first_name);
        }
        else if (FormValidator.isEditTextEmpty(etLastName)) {
            Toaster.showMessageTop(activity, R.string.validate_enter_last_name);
        }
        else if (!FormValidator.hasEnoughChars(etLastName, 2)) {
            Toaster.showMessageTop(activity, R.string.validate_longer_last_name);
        }
        else {
            valid = true;
        }

        return valid;
    }

    protected abstract int getContentViewId();
}
