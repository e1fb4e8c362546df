/*
 * Base activity for the app's screens; on creation it injects the navigator from the application
 * component, starts crash and analytics reporting, and dismisses a notification whose id came in
 * the launching intent. The system back button and the action-bar home button share one path: it
 * either finishes the activity or, for a screen opened from a push that is not the home screen,
 * starts the home screen first. Log-off sends a logout request through a data model whose listener
 * calls the overridable start and finish hooks. On a success status code it resets the stored user
 * and goes to login; any failure shows a toast.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.models.LogoutDataModel;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkDataLoader;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.utils.AnalyticsTracker;
import ch.clickon.apps.mwceasy.utils.LogOffable;
import ch.clickon.apps.mwceasy.utils.MintReporter;

import javax.inject.Inject;

public abstract class AbstractCompatActivity extends AppCompatActivity implements LogOffable {

    private static final String TAG = AbstractCompatActivity.class.getSimpleName();

    /**
     * Boolean intent extra read by performBackNavigation; when true, back leads to the home screen
     * instead of only closing this one.
     */
    public static final String EXTRA_STARTED_BY_PUSH = "started_by_push";

    @Inject
    protected Navigator navigator;

    /**
     * Kept in a field so the listener can read the status code and message after the request ends;
     * replaced on each doLogOff call.
     */
    private LogoutDataModel dataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so subclasses that call super.onCreate first can
        // already use navigator.
        getApplicationComponent().inject(this);

        MintReporter.init(this);
        AnalyticsTracker.init(this);

        closeNotificationIfNeeded();
    }

    /**
     * Casts the Application object, so the app must run with EventsApp as its application class or
     * this throws ClassCastException.
     */
    protected ApplicationComponent getApplicationComponent() {
        return ((EventsApp) getApplication())
                .getApplicationComponent();
    }

    /**
     * Returns a new module bound to this activity on every call.
     */
    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * Adds a Fragment to the activity content.
     * @param containerViewId id of the parent view for the new fragment
     * @param fragment fragment to be added to the activity content
     * @param tag name of the fragment. use null if not needed
     */
    protected void addFragment(@IdRes int containerViewId, @NonNull Fragment fragment,
                               @Nullable String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.add(containerViewId, fragment, tag);
        // commit schedules the transaction rather than running it at once, and throws
        // IllegalStateException if called after the activity state was saved.
        fragmentTransaction.commit();
    }

    private void closeNotificationIfNeeded() {
        // -1 means no id was passed; the key is a literal string, so senders must use exactly this
        // key.
        int notificationId = getIntent().getIntExtra("EXTRA_NOTIFICATION_ID", -1);
        if (notificationId != -1) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
            AnalyticsTracker.reportPushNotificationOpened();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            // The action-bar up arrow takes the same path as the system back button.
            case android.R.id.home:
                performBackNavigation();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /*
Override this to change if activity does not should finish when press back
 */
    @Override
    public void onBackPressed() {
        performBackNavigation();
    }

    private void performBackNavigation() {
        // Example: a push opens a detail screen with started_by_push true; back then starts
        // HomeActivity on the events item and closes the detail. Inside HomeActivity itself, or
        // without the extra, back just finishes.
        boolean isStartedByPush = getIntent().getBooleanExtra(EXTRA_STARTED_BY_PUSH, false);
        boolean isHomeActivity = this instanceof HomeActivity;

        if (isStartedByPush && !isHomeActivity) {
            startHomeActivity();
        } else {
            finish();
        }
    }

    private void startHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Tells HomeActivity which navigation item to show.
        intent.putExtra("navigation_item_position", HomeActivity.EVENTS_POSITION);
        startActivity(intent);
        finish();
    }

    /**
     * Does nothing when the activity has no support action bar.
     */
    protected void setHomeButtonUp(boolean isHomeButtonUp) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(isHomeButtonUp);
            actionBar.setDisplayHomeAsUpEnabled(isHomeButtonUp);
        }
    }

    @Override
    public void doLogOff() {
        // Without network no request is sent and the no-connection toast shows; the start and
        // finish hooks are not called in that case.
        if (AbstractNetworkDataLoader.isNetworkAvailable(this)) {
            dataModel = new LogoutDataModel(this);
            dataModel.setDataLoadListener(logoutListener);
            dataModel.doLogoutRequest();
        }
        else {
            showLogoutErrorMessage(getString(R.string.no_internet_connection));
        }
    }

    protected void onLogoutStarted() {
        // optional overwrite to show a progress message
    }

    protected void onLogoutFinished() {
        // optional overwrite to hide a progress message
    }

    /**
     * Created with the activity, so callbacks reach this instance and read whichever dataModel is
     * current when they fire.
     */
    private AbstractNetworkDataLoader.DataLoadListener logoutListener = new AbstractNetworkDataLoader.DataLoadListener() {

        @Override
        public void onLoadStarted() {
            onLogoutStarted();
        }

        @Override
        public void onLoadFinished(int error) {
            onLogoutFinished();

            switch (error) {
                // The transport worked, but the server status code still decides; any code other
                // than success shows the server's message.
                case AbstractNetworkDataLoader.ERROR_NONE:
                    if (dataModel.getStatusCode() == AbstractNetworkDataLoader.STATUS_CODE_SUCCESS) {
                        onLoggedOut();
                    }
                    else {
                        showLogoutErrorMessage(dataModel.getStatusMessage());
                    }
                    break;
                default:
                    // Every non-zero error is shown as no internet connection, whatever its cause.
                    showLogoutErrorMessage(getString(R.string.no_internet_connection));
                    break;
            }
        }
    };

    private void onLoggedOut() {
        // Clears the stored user before opening login and closing this screen; a new Navigator is
        // built here instead of using the injected field.
        new AppUserSettings(this).resetUser();
        new Navigator().navigateToLogin(this, true);
        finish();
    }

    private void showLogoutErrorMessage(String statusMessage) {
        Toast.makeText(this, statusMessage, Toast.LENGTH_SHORT).show();
    }
}
