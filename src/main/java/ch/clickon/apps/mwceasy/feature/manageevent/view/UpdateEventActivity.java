/*
 * Hosts UpdateEventFragment for the event id carried in the starting intent, builds the
 * ManageEventComponent that getComponent hands out, and turns the fragment's callbacks into
 * results or navigation. An update or a guest reset sets RESULT_OK with an EXTRA_EDIT_ACTION code
 * and finishes. A deletion sends the user back to HomeActivity instead. Opening the store first
 * runs an accounts permission flow whose answer returns through onRequestPermissionsResult under
 * RC_ACCOUNTS.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.internal.di.HasComponent;
import ch.clickon.apps.mwceasy.internal.di.components.DaggerManageEventComponent;
import ch.clickon.apps.mwceasy.internal.di.components.ManageEventComponent;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity;
import ch.clickon.apps.mwceasy.ui.HomeActivity;
import ch.clickon.apps.mwceasy.utils.permissions.ActivityRequestTarget;
import ch.clickon.apps.mwceasy.utils.permissions.manager.AccountsPermissionManager;
import ch.clickon.apps.mwceasy.utils.permissions.manager.SimplePermissionCallbackImpl;

/**
 * Activity containing the {@link UpdateEventFragment} to edit/reset a selected event.
 */
public class UpdateEventActivity extends AbstractCompatActivity implements HasComponent<ManageEventComponent>,
        UpdateEventFragment.UpdateEventListener {

    /**
     * Callers that started this activity for a result read EXTRA_EDIT_ACTION from the returned
     * intent: 1 after an update, 2 after a guest reset.
     */
    public static final String INTENT_EXTRA_PARAM_EVENT_ID = "event_id";
    public static final String EXTRA_EDIT_ACTION = "edit_action";
    public static final int EDIT_ACTION_UPDATE = 1;
    public static final int EDIT_ACTION_RESET = 2;
    private static final int RC_ACCOUNTS = 1;

    @BindView(R.id.content_view) View contentView;

    private AccountsPermissionManager accountsPermissionManager;
    private ManageEventComponent component;

    /**
     * initializeActivity reads the id back under the same key, so an intent built without this
     * extra hands the fragment a null id.
     */
    @NonNull
    public static Intent getCallingIntent(@NonNull Context context, @NonNull String eventId) {
        final Intent intent = new Intent(context, UpdateEventActivity.class);
        intent.putExtra(INTENT_EXTRA_PARAM_EVENT_ID, eventId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Binding has to follow setContentView, because the view binder looks up content_view in
        // the inflated layout.
        ButterKnife.bind(this);
        setupUi();
        initializeActivity(savedInstanceState);
        // getComponent returns null until this line has run.
        initializeInjector();

        // onOpenStore and onRequestPermissionsResult both use this manager, so it has to exist
        // before either runs.
        accountsPermissionManager = new AccountsPermissionManager(new ActivityRequestTarget(this));
    }

    private void setupUi() {
        initToolbar();
    }

    private void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setHomeButtonUp(true);
    }

    private void initializeActivity(@Nullable Bundle savedInstanceState) {
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // first creation avoids a second copy.
        if (savedInstanceState == null) {
            String eventId = getIntent().getStringExtra(INTENT_EXTRA_PARAM_EVENT_ID);
            Fragment fragment = UpdateEventFragment.newInstance(eventId);
            addFragment(R.id.fl_fragment, fragment, null);
        }
    }

    private void initializeInjector() {
        // Each activity instance builds its own component, including after a configuration change.
        component = DaggerManageEventComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .eventModule(new EventModule())
                .manageEventModule(new ManageEventModule())
                .build();
    }

    @Override
    public void onEventUpdated() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_EDIT_ACTION, EDIT_ACTION_UPDATE);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onEventDeleted() {
        final Intent intent = new Intent(UpdateEventActivity.this, HomeActivity.class);
        // CLEAR_TOP finishes any activities above an existing HomeActivity in the task; the extras
        // carry a forced refresh flag and the events navigation position.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_force_refresh", true);
        intent.putExtra("navigation_item_position", HomeActivity.EVENTS_POSITION);
        startActivity(intent);
        finish();
    }

    @Override
    public void onEventGuestsReset() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_EDIT_ACTION, EDIT_ACTION_RESET);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onOpenStore() {
        // Only the present and granted outcomes are overridden, and both open the store; other
        // outcomes keep SimplePermissionCallbackImpl's behaviour.
        accountsPermissionManager.startPermissionFlow(contentView,
                R.string.contacts_permission_needed_google_store,
                RC_ACCOUNTS,
                new SimplePermissionCallbackImpl() {
                    @Override
                    protected void onPermissionPresent() {
                        UpdateEventActivity.this.navigator.navigateToStore(UpdateEventActivity.this);
                    }

                    @Override
                    protected void onPermissionGranted() {
                        UpdateEventActivity.this.navigator.navigateToStore(UpdateEventActivity.this);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only RC_ACCOUNTS is handled here; other request codes are left to the superclass call
        // above.
        switch (requestCode) {
            case RC_ACCOUNTS: {
                accountsPermissionManager.onRequestPermissionResult(permissions, grantResults);
                break;
            }
        }
    }

    @Override
    public ManageEventComponent getComponent() {
        return component;
    }
}
