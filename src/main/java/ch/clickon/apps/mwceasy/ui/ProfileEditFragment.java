/*
 * Lets the user edit the stored profile and request a password reset. The form is filled from the
 * user stored in AppUserSettings once the view exists. The done menu action, or finishing the
 * phone field, validates the form and sends salutation, names and phone through
 * UpdateProfileDataModel. On success the stored user is updated from the form and the toolbar and
 * navigation header are refreshed. The reset link asks for confirmation first, and both requests
 * share one ProgressHelper loader.
 */
package ch.clickon.apps.mwceasy.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.User;
import ch.clickon.apps.mwceasy.data.models.ResetPasswordDataModel;
import ch.clickon.apps.mwceasy.data.models.UpdateProfileDataModel;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkDataLoader;
import ch.clickon.apps.mwceasy.ui.dialogs.ConfirmDialog;
import ch.clickon.apps.mwceasy.ui.utils.progress.ProgressHelper;
import ch.clickon.apps.mwceasy.utils.Toaster;
import ch.clickon.apps.mwceasy.utils.ToolbarUpdatable;

public class ProfileEditFragment extends AbstractPersonEditFragment {

    private static final String TAG = ProfileEditFragment.class.getSimpleName();
    public static final String FRAGMENT_TAG = ProfileEditFragment.class.getSimpleName();

    private ResetPasswordDataModel remindDataModel;
    private UpdateProfileDataModel updateDataModel;

    private EditText etUsername;

    private ProgressHelper progressHelper;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateToolbar();

        updateDataModel = new UpdateProfileDataModel(activity);
        // Each model gets its own listener, so profile updates and reset requests are handled by
        // separate response methods.
        updateDataModel.setDataLoadListener(editListener);

        remindDataModel = new ResetPasswordDataModel(activity);
        remindDataModel.setDataLoadListener(remindListener);

        progressHelper = new ProgressHelper(activity);
    }

    private void updateToolbar() {
        if (activity instanceof ToolbarUpdatable) {
            ToolbarUpdatable updatable = (ToolbarUpdatable) activity;
            updatable.setToolbarTitle(R.string.profile);
            // The subtitle is refreshed as well as the title, so calling this again after a save
            // updates what the toolbar shows.
            updatable.refreshToolbarSubtitle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        etUsername = (EditText) contentView.findViewById(R.id.etUsername);
        // The phone field ends the form: an Enter key-down or the IME done action submits the
        // update.
        etPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    onUpdateClicked();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs after the update is started.
                return false;
            }
        });

        // The inherited remind text view is reused as the reset-password link, with its text
        // replaced here.
        TextView tvShowRemind = (TextView) contentView.findViewById(R.id.tvShowRemind);
        tvShowRemind.setText(R.string.reset_password);
        tvShowRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmResetDialog();
            }
        });

        return contentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Inflates the menu with the activity's inflater into the menu passed in, after the
        // superclass has added its items.
        activity.getMenuInflater().inflate(R.menu.edit_profile_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            case R.id.action_done:

                // The done action submits the form and reports the item as handled; every other
                // item goes to the superclass.
                onUpdateClicked();
                handled = true;

                break;
            default:

                handled = super.onOptionsItemSelected(item);

                break;
        }

        return handled;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The form is filled only once the views exist, because setUserData writes into the
        // inherited fields.
        setUserData();
    }

    private void setUserData() {
        AppUserSettings settings = new AppUserSettings(activity);
        User user = settings.getUser();
        // If no user is stored, every field keeps its default content.
        if (user != null) {
            String userSalutation = user.getSalutation();
            // Salutation "3" selects position 2 and "2" selects position 1; any other value, null
            // included, leaves the current selection.
            if (userSalutation != null && !userSalutation.isEmpty() && userSalutation.equals("3")) {
                sSalutation.setSelection(2);
            } else if ("2".equals(userSalutation)) {
                sSalutation.setSelection(1);
            }

            etUsername.setText(user.getUsername());
            etFirstName.setText(user.getFirstName());
            etLastName.setText(user.getLastName());
            etPhone.setText(user.getPhone());

            // The avatar loads only when both an image downloader and an avatar value are present.
            if (downloader != null && user.getAvatar() != null) {
                downloader.loadImage(user.getAvatar(), ivAvatar);
            }
        }
    }

    private void onUpdateClicked() {
        // Nothing is sent when validation fails; the username is shown but is not part of the
        // update.
        if (isDataValid()) {
            // data is ok
            updateDataModel.setData(salutationVal,
                    etFirstName.getText().toString(),
                    etLastName.getText().toString(),
                    etPhone.getText().toString());
            // loadData calls editListener, whose start callback shows the loader.
            updateDataModel.loadData();
        }
    }

    @Override
    protected boolean isDataValid() {
        return super.isDataValid();
    }

    private void showConfirmResetDialog() {
        // The reset request is sent only after the user confirms in this dialog.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                getResources().getString(R.string.confirm_reset_password_dialog_title),
                getResources().getString(R.string.confirm_reset_password_dialog_text),
                R.string.yes, R.string.no);
        confirmDialog.setOnConfirmListener(new ConfirmDialog.IOnConfirmListener() {
            @Override
            public void onConfirmed() {
                onResetConfirmed();
            }
        });
        confirmDialog.show(getFragmentManager(), TAG);
    }

    private void onResetConfirmed() {
        // Session data is set on each confirmation, just before the request is sent.
        remindDataModel.setSessionData();
        remindDataModel.loadData();
    }

    private AbstractNetworkDataLoader.DataLoadListener editListener = new AbstractNetworkDataLoader.DataLoadListener() {

        @Override
        public void onLoadStarted() {
            progressHelper.startContentLoader(contentView);
        }

        @Override
        public void onLoadFinished(int error) {
            handleEditProfileResponse(error);
        }
    };

    private void handleEditProfileResponse(int error) {
        // The loader stops before any branch runs, so it ends on success, session expiry and
        // errors alike.
        progressHelper.stopLoader();

        switch (error) {
            case AbstractNetworkDataLoader.ERROR_NONE:

                // Success and unrecognized errors both show the server's status message at the top
                // of the screen.
                Toaster.showMessageTop(activity, updateDataModel.getStatusMessage());

                updateUser();

                refreshUserDataInUI();

                break;

            case AbstractNetworkDataLoader.ERROR_SESSION_EXPIRED:

                Log.e(TAG, "NetworkDataLoader.ERROR_SESSION_EXPIRED");

                // An expired session logs the user out without showing a toast.
                doLogout();

                break;
            default:

                Toaster.showMessageTop(activity, updateDataModel.getStatusMessage());

                Log.e(TAG, "Unrecognized error code: " + error);

                break;
        }
    }

    private void updateUser() {
        // Reads the stored user, overwrites first name, last name, phone and salutation with the
        // submitted form values, and saves it back; other stored fields, such as the username,
        // keep their values.
        AppUserSettings settings = new AppUserSettings(activity);
        User user = settings.getUser();
        user.setFirstName(etFirstName.getText().toString());
        user.setLastName(etLastName.getText().toString());
        user.setPhone(etPhone.getText().toString());
        user.setSalutation(salutationVal);
        settings.setUser(user);
    }

    private void refreshUserDataInUI() {
        // Runs after updateUser, so the toolbar and navigation header are refreshed after the new
        // values are saved.
        updateToolbar();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setUserDataToNavigationHeader();
        }
    }

    private AbstractNetworkDataLoader.DataLoadListener remindListener = new AbstractNetworkDataLoader.DataLoadListener() {

        @Override
        public void onLoadStarted() {
            progressHelper.startContentLoader(contentView);
        }

        @Override
        public void onLoadFinished(int error) {
            progressHelper.stopLoader();
            handleRemindResponse(error);
        }
    };

    private void handleRemindResponse(int error) {
        // Only ERROR_NONE shows the server message; every other code, session expiry included,
        // shows a toast with the numeric code and does not log out.
        switch (error) {
            case AbstractNetworkDataLoader.ERROR_NONE:
                Toaster.showMessageTop(activity, remindDataModel.getStatusMessage());
                break;
            default:
                Toaster.showMessageTop(activity, "Error code: " + error);
                break;
        }
    }

}
