package ch.clickon.apps.mwceasy.gcm;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import ch.clickon.apps.mwceasy.AppSettings;
import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkDataLoader;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperationsManager;
import ch.clickon.apps.mwceasy.data.operations.PushRegisterOperation;
import ch.clickon.apps.mwceasy.utils.TrackingUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class GcmManager implements AbstractNetworkOperation.NetworkOperationListener {

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static final String TAG = GcmManager.class.getSimpleName();

    private GoogleCloudMessaging gcm;
    private Activity activity;
    private String regId;

    public GcmManager(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(activity);
            regId = getRegistrationId();

            // An empty regId means there is no reusable registration. Either none is stored, the
            // app version differs, or the user differs or is unknown. Any of these triggers a
            // fresh registration.
            if (regId.isEmpty()) {
                registerInBackground();
            }
        } else {
            Log.e(TAG, "No valid Google Play Services APK found.");
        }
    }

    /* Check for existence of Google Play services.
     * If the error is recoverable by the user, the error dialog is shown.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        boolean result = false;

        // Also returns false for recoverable errors. The dialog's result comes back to the
        // activity with request code PLAY_SERVICES_RESOLUTION_REQUEST, and init has to run again
        // before any registration happens.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.e(TAG, "This device is not supported.");
            }
        } else {
            result = true;
        }
        return result;
    }

    /* Gets the current registration ID for application on GCM service.
     * If result is empty, the registration has failed.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    private String getRegistrationId() {
        AppSettings appSettings = new AppSettings(activity);
        String registrationId = appSettings.getGcmRegistrationId();

        // Relies on the settings returning an empty string rather than null when nothing is
        // stored.
        if (registrationId.isEmpty()) {
            Log.d(TAG, "Registration not found.");
            return "";
        }
		/* Check if app was updated; if so, it must clear the registration ID
		 * since the existing regID is not guaranteed to work with the new
		 * app version.
		 */
        int registeredVersion = appSettings.getGcmRegistrationVersion();
        int currentVersion = TrackingUtils.getAppVersionCode(activity);
        if (registeredVersion != currentVersion) {
            Log.d(TAG, "App version changed.");
            return "";
        }
		/* Check if value in settings identifies the same user as the current user.
		 * if not - that means another user has logged in so we should re register for now. */
        final String userIdFromSettings = appSettings.getGcmRegistrationUserId();
        // getUser() must return a user here; only its ID may be null.
        final String userIdFromDB = new AppUserSettings(activity).getUser().getId();

        if (userIdFromSettings == null || userIdFromDB == null) {
            Log.d(TAG, "User not identified");
            return "";
        }
        if (!userIdFromSettings.equals(userIdFromDB)) {
            Log.d(TAG, "User changed.");
            return "";
        }

        return registrationId;
    }

    private void registerInBackground() {
        // gcm.register blocks on the network and must not run on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Log.d(TAG, "Register In Background");
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(activity);
                    }
                    regId = gcm.register(SENDER_ID);

                    Log.d(TAG, "Registration ID from GCM: " + regId);

					/* Send the registration ID to your server. */
                    sendRegistrationIdToBackend(regId);

                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                return null;
            }
        }.execute(null, null, null);
    }

    /* Send regId to server and store it locally with app version
     * required to determine if a new regId needs to be generated
     * and registered
     */
    private void sendRegistrationIdToBackend(String regId) {
        // Assumes the application object is an EventsApp.
        NetworkOperationsManager networkOperationsManager = ((EventsApp) activity
                .getApplicationContext()).getNetworkOperationsManager();

        NetworkOperation operation = new PushRegisterOperation(activity, regId);
        networkOperationsManager.executeOperation(operation, this);
    }

    @Override
    public void onOperationStarted(NetworkOperation operation) {

    }

    @Override
    public void onOperationFinished(NetworkOperation operation) {
        if (operation instanceof PushRegisterOperation) {

            PushRegisterOperation registerOperation = (PushRegisterOperation) operation;
            // Any status other than 200 stores nothing. getRegistrationId then keeps returning
            // empty, and registration repeats on the next init.
            if (registerOperation.getStatusCode() == AbstractNetworkDataLoader.STATUS_CODE_SUCCESS) {
                storeRegistrationId(registerOperation.getRegId());
            }
        }
    }

    /* Stores the registration ID and the app version code in the application's
     * {@code SharedPreferences}.
     *
     * @param regId registration ID
     */
    private void storeRegistrationId(String regId) {
        Log.d(TAG, "Storing registration id to preferences");
        AppSettings appSettings = new AppSettings(activity);
        // getRegistrationId compares the version code and user ID saved here on the next start. A
        // mismatch in either one discards the stored regId.
        appSettings.setGcmRegistrationId(regId);
        appSettings.setGcmRegistrationVersion(TrackingUtils.getAppVersionCode(activity));

        AppUserSettings appUserSettings = new AppUserSettings(activity);
        appSettings.setGcmRegistrationUserId(appUserSettings.getUser().getId());
    }

}
