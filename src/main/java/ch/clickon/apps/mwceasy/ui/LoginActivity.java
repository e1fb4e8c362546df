/*
 * Runs the sign-in screen, which switches between a login form and a sign-up form with extra
 * fields. Each submit validates the fields, hands them to a network data model and waits for that
 * model's listener; the three user models share one listener class that opens the home screen on
 * status 200. Google sign-in goes through a GoogleApiClient: once connected, it reads the account
 * name and profile, fetches an access token in an AsyncTask and signs in with it. If the server
 * answers 404, it falls back to a sign-up from the profile. Started with the revoke flag, the same
 * client signs the Google account out instead.
 */
package ch.clickon.apps.mwceasy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.PendingPurchasesSubmitter;
import ch.clickon.apps.mwceasy.data.models.AbstractUserDataModel;
import ch.clickon.apps.mwceasy.data.models.GoogleSignInDataModel;
import ch.clickon.apps.mwceasy.data.models.LoginDataModel;
import ch.clickon.apps.mwceasy.data.models.ResetPasswordDataModel;
import ch.clickon.apps.mwceasy.data.models.SignUpDataModel;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkDataLoader;
import ch.clickon.apps.mwceasy.ui.utils.progress.ProgressHelper;
import ch.clickon.apps.mwceasy.utils.AnalyticsTracker;
import ch.clickon.apps.mwceasy.utils.FormValidator;
import ch.clickon.apps.mwceasy.utils.Toaster;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Log in with e-mail and password, sign up, sign in with Google or get a password reminder. A
 * successful log-in or sign-up opens HomeActivity.
 */
public class LoginActivity extends AbstractCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Used both as the log tag and as the screen name passed to AnalyticsTracker.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Intent extra read once in onCreate; true asks for the Google account to be signed out when
     * the client connects.
     */
    private static final String EXTRA_REVOKE_ACCESS = "is_revoke_access";
    /**
     * Scope string for GoogleAuthUtil.getToken; the oauth2: prefix asks for an access token for
     * the Plus login scope.
     */
    private static final String GOOGLE_TOKEN_SCOPE = "oauth2:https://www.googleapis.com/auth/plus.login";

    private LoginDataModel loginDataModel;
    private SignUpDataModel signUpDataModel;
    private GoogleSignInDataModel googleSignInDataModel;
    private ResetPasswordDataModel remindDataModel;
    private ProgressHelper progressHelper;

    private GoogleApiClient googleApiClient;
    /**
     * Set only on a fresh start from the intent and cleared on the first connect or connection
     * failure, so any later connection signs in.
     */
    private boolean isRevokeAccess;
    /**
     * Account name and profile are kept from onConnected because a 404 from the Google sign-in
     * needs them later to sign up.
     */
    private String googleAccountName;
    private Person googlePerson;

    /**
     * False shows the login form; onSwitchModeClicked flips it and updates the fields and texts to
     * match.
     */
    private boolean isSignUpMode;
    private View contentView;
    private EditText etEmail;
    private EditText etPassword;
    private EditText etPasswordRepeat;
    private EditText etFirstName;
    private EditText etLastName;
    private View signUpFields;
    private Button btnSubmit;
    private TextView tvSwitchMode;

    public static Intent getCallingIntent(Context context) {
        return getCallingIntent(context, false);
    }

    /**
     * Starts a new task, so no screen of the logged-off user stays below the login. With
     * isRevokeAccess the Google account is signed out as well.
     */
    public static Intent getCallingIntent(Context context, boolean isRevokeAccess) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_REVOKE_ACCESS, isRevokeAccess);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();

        progressHelper = new ProgressHelper(this);
        loginDataModel = new LoginDataModel(this);
        loginDataModel.setDataLoadListener(new UserLoadListener(loginDataModel));
        signUpDataModel = new SignUpDataModel(this);
        signUpDataModel.setDataLoadListener(new UserLoadListener(signUpDataModel));
        googleSignInDataModel = new GoogleSignInDataModel(this);
        googleSignInDataModel.setDataLoadListener(new UserLoadListener(googleSignInDataModel));
        remindDataModel = new ResetPasswordDataModel(this);
        remindDataModel.setDataLoadListener(remindListener);

        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // Only on first creation: after recreation savedInstanceState is non-null, the extra is
        // ignored, and the sign-out is not repeated.
        isRevokeAccess = savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_REVOKE_ACCESS, false);
        if (isRevokeAccess) {
            // Connecting leads to onConnected, which sees the flag and signs the account out
            // instead of signing in.
            googleApiClient.connect();
        }
    }

    private void initViews() {
        contentView = findViewById(android.R.id.content);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etPasswordRepeat = (EditText) findViewById(R.id.etPasswordRepeat);
        etFirstName = (EditText) findViewById(R.id.etFirstname);
        etLastName = (EditText) findViewById(R.id.etLastname);
        signUpFields = findViewById(R.id.llSignUpFields);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        tvSwitchMode = (TextView) findViewById(R.id.tvSwitchMode);

        // Prefills the previous user's address, so a returning user only has to type the password.
        etEmail.setText(new AppUserSettings(this).getPrevUserUsername());

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all four views; what btnSubmit does depends on the current
                // mode.
                switch (v.getId()) {
                    case R.id.btnSubmit:
                        if (isSignUpMode) {
                            onSignUpClicked();
                        } else {
                            onLoginClicked();
                        }
                        break;
                    case R.id.btnGoogleSignIn:
                        // Sign-in starts with the connection; the rest runs in onConnected or
                        // onConnectionFailed.
                        googleApiClient.connect();
                        break;
                    case R.id.tvRemind:
                        onRemindClicked();
                        break;
                    case R.id.tvSwitchMode:
                        onSwitchModeClicked();
                        break;
                }
            }
        };
        btnSubmit.setOnClickListener(clickListener);
        findViewById(R.id.btnGoogleSignIn).setOnClickListener(clickListener);
        findViewById(R.id.tvRemind).setOnClickListener(clickListener);
        tvSwitchMode.setOnClickListener(clickListener);
    }

    private void onSwitchModeClicked() {
        // Only the switch into sign-up mode is reported, not the way back.
        if (!isSignUpMode) {
            AnalyticsTracker.reportSignUpHereViewClicked(TAG);
        }
        isSignUpMode = !isSignUpMode;
        signUpFields.setVisibility(isSignUpMode ? View.VISIBLE : View.GONE);
        btnSubmit.setText(isSignUpMode ? R.string.login_sign_up : R.string.login_log_in);
        tvSwitchMode.setText(isSignUpMode ? R.string.login_have_account : R.string.login_sign_up_here);
    }

    private void onLoginClicked() {
        // Each check shows its own message, and && stops at the first failure, so only one message
        // appears.
        if (isEmailValid() && isPasswordEntered()) {
            loginDataModel.setData(etEmail.getText().toString(), etPassword.getText().toString());
            loginDataModel.loadData();
        }
    }

    private void onSignUpClicked() {
        if (isSignUpDataValid()) {
            signUpDataModel.setData(etEmail.getText().toString(), etPassword.getText().toString(),
                    etFirstName.getText().toString(), etLastName.getText().toString());
            signUpDataModel.loadData();
        }
    }

    private void onRemindClicked() {
        // A reminder needs only the e-mail; the password field is not read.
        if (isEmailValid()) {
            remindDataModel.setUsernameData(etEmail.getText().toString());
            remindDataModel.loadData();
        }
    }

    private boolean isEmailValid() {
        boolean valid = FormValidator.isEmail(etEmail.getText().toString());
        if (!valid) {
            // Focus moves to the e-mail field so the user can correct it straight away.
            etEmail.requestFocus();
            Toaster.showMessageTop(this, R.string.validate_email_format);
        }
        return valid;
    }

    private boolean isPasswordEntered() {
        boolean entered = !FormValidator.isEditTextEmpty(etPassword);
        if (!entered) {
            Toaster.showMessageTop(this, R.string.login_validate_enter_password);
        }
        return entered;
    }

    /**
     * The checks run in a fixed order and stop at the first failure: e-mail, password, matching
     * repeat, first name, last name. For example, an empty first name with mismatched passwords
     * reports only the mismatch.
     */
    private boolean isSignUpDataValid() {
        boolean valid = false;
        if (isEmailValid() && isPasswordEntered()) {
            if (!FormValidator.passwordsMatch(etPassword, etPasswordRepeat)) {
                Toaster.showMessageTop(this, R.string.login_validate_passwords_match);
            } else if (FormValidator.isEditTextEmpty(etFirstName)) {
                Toaster.showMessageTop(this, R.string.validate_enter_first_name);
            } else if (FormValidator.isEditTextEmpty(etLastName)) {
                Toaster.showMessageTop(this, R.string.validate_enter_last_name);
            } else {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Reached when the Google client connects: either to sign the account out (after a log-off)
     * or to sign in with it.
     */
    @Override
    public void onConnected(Bundle bundle) {
        // Clearing the flag first means a later connect from the Google button signs in.
        if (isRevokeAccess) {
            isRevokeAccess = false;
            Plus.AccountApi.clearDefaultAccount(googleApiClient);
            Plus.AccountApi.revokeAccessAndDisconnect(googleApiClient);
        } else {
            // Name and profile are read while the client is connected; the token task then needs
            // only the account name, so the client can be disconnected first.
            googleAccountName = Plus.AccountApi.getAccountName(googleApiClient);
            googlePerson = Plus.PeopleApi.getCurrentPerson(googleApiClient);
            googleApiClient.disconnect();
            new GoogleTokenTask().execute(googleAccountName);
        }
    }

    /**
     * A suspended connection is left alone; nothing here reconnects the client.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }

    /**
     * No Google account to sign out is no error.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Cleared here too, so that the Google button signs in afterwards.
        if (isRevokeAccess) {
            isRevokeAccess = false;
        } else {
            Toaster.showMessageTop(this, R.string.login_google_sign_in_failed);
        }
    }

    /**
     * Fetches the Google access token off the main thread, then signs in with it.
     */
    private class GoogleTokenTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... accountNames) {
            String token = null;
            try {
                // getToken blocks on the network and must not run on the main thread; on failure,
                // null goes to onPostExecute.
                token = GoogleAuthUtil.getToken(LoginActivity.this, accountNames[0], GOOGLE_TOKEN_SCOPE);
            } catch (IOException | GoogleAuthException e) {
                Log.e(TAG, "Google token not received", e);
            }
            return token;
        }

        @Override
        protected void onPostExecute(String token) {
            // Null means the token fetch failed, and the cause was already logged in
            // doInBackground.
            if (token != null) {
                googleSignInDataModel.setData(token);
                googleSignInDataModel.loadData();
            } else {
                Toaster.showMessageTop(LoginActivity.this, R.string.login_google_sign_in_failed);
            }
        }
    }

    /**
     * A Google account without a user here (status 404) is signed up with its Google profile.
     */
    private void signUpWithGoogleProfile() {
        // googlePerson is set in onConnected, and this method runs only after the Google sign-in
        // request that follows it.
        Person.Name name = googlePerson.getName();
        // A profile without a gender is passed on as -1.
        int gender = googlePerson.hasGender() ? googlePerson.getGender() : -1;
        // The image url is null when the profile has no image.
        String imageUrl = googlePerson.getImage() != null ? googlePerson.getImage().getUrl() : null;
        // The account name serves as the e-mail, and no password is passed; this overload takes
        // the names, gender and image url instead.
        signUpDataModel.setData(googleAccountName, name.getGivenName(), name.getFamilyName(), gender, imageUrl);
        signUpDataModel.loadData();
    }

    /**
     * Pending purchases wait for the next log-in, so they are submitted here.
     */
    private void onLoggedIn() {
        new PendingPurchasesSubmitter(this).submitPendingPurchases();
        // Home opens and this activity finishes, so back from home does not return to the login.
        navigator.navigateToHome(this);
        finish();
    }

    /**
     * Login, sign-up and Google sign-in all end here; the model has stored the session on status
     * 200.
     */
    private class UserLoadListener implements AbstractNetworkDataLoader.DataLoadListener {

        /**
         * The model this listener belongs to; its status code and message are read, and it is
         * compared by identity to tell the Google sign-in apart.
         */
        private final AbstractUserDataModel model;

        UserLoadListener(AbstractUserDataModel model) {
            this.model = model;
        }

        @Override
        public void onLoadStarted() {
            // While a request runs, the loader covers the whole content view.
            progressHelper.startContentLoader(contentView);
        }

        @Override
        public void onLoadFinished(int error) {
            progressHelper.stopLoader();
            // Order matters: a transport error wins over any status, 200 logs in, 404 signs up
            // only for the Google model, and every other status shows the server's message. For
            // example, a 404 on the Google model calls signUpWithGoogleProfile, while a 404 on the
            // login model just shows the message.
            if (error != AbstractNetworkDataLoader.ERROR_NONE) {
                Toaster.showMessageTop(LoginActivity.this, R.string.no_internet_connection);
            } else if (model.getStatusCode() == AbstractNetworkDataLoader.STATUS_CODE_SUCCESS) {
                onLoggedIn();
            } else if (model == googleSignInDataModel && model.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                signUpWithGoogleProfile();
            } else {
                Toaster.showMessageTop(LoginActivity.this, model.getStatusMessage());
            }
        }
    }

    /**
     * The reminder shows the server's message after any answer, whatever its status code, and the
     * connection message only on a transport error.
     */
    private AbstractNetworkDataLoader.DataLoadListener remindListener = new AbstractNetworkDataLoader.DataLoadListener() {

        @Override
        public void onLoadStarted() {
            progressHelper.startContentLoader(contentView);
        }

        @Override
        public void onLoadFinished(int error) {
            progressHelper.stopLoader();
            if (error == AbstractNetworkDataLoader.ERROR_NONE) {
                Toaster.showMessageTop(LoginActivity.this, remindDataModel.getStatusMessage());
            } else {
                Toaster.showMessageTop(LoginActivity.this, R.string.no_internet_connection);
            }
        }
    };
}
