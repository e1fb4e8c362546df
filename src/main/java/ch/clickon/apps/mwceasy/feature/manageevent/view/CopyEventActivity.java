/*
 * Hosts the event-copy screen. onCreate sets the layout, binds contentView, sets up the toolbar,
 * adds a CopyEventFragment for the event id from the launch intent, builds the
 * ManageEventComponent that getComponent exposes, and creates the accounts permission manager. The
 * fragment reports back through CopyEventListener. onEventCopied sends the user to HomeActivity
 * with a copied flag, and onOpenStore runs a permission flow before opening the store. Permission
 * results carrying RC_ACCOUNTS are passed to the same manager so that flow can complete.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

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

public class CopyEventActivity extends AbstractCompatActivity
        implements HasComponent<ManageEventComponent>, CopyEventFragment.CopyEventListener {

    /**
     * Written by getCallingIntent and read back in initializeActivity; the fragment later rejects
     * a null id.
     */
    public static final String INTENT_EXTRA_PARAM_EVENT_ID = "event_id";
    /**
     * Boolean extra, always set to true on the intent that onEventCopied sends to HomeActivity.
     */
    public static final String INTENT_EXTRA_COPIED_EVENT = "copied_event";

    /**
     * Shared by onOpenStore and onRequestPermissionsResult; results with any other request code
     * are not forwarded to the permission manager.
     */
    private static final int RC_ACCOUNTS = 1;

    @BindView(R.id.content_view)
    View contentView;

    private ManageEventComponent component;
    private AccountsPermissionManager accountsPermissionManager;


    /**
     * The only extra is the event id, stored under INTENT_EXTRA_PARAM_EVENT_ID.
     */
    @NonNull
    public static Intent getCallingIntent(@NonNull Context context, @NonNull String eventId) {
        Intent intent = new Intent(context, CopyEventActivity.class);
        intent.putExtra(INTENT_EXTRA_PARAM_EVENT_ID, eventId);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Must follow setContentView, because the content_view lookup searches the layout that has
        // just been set.
        ButterKnife.bind(this);

        setupUi();
        initializeActivity(savedInstanceState);
        initializeInjector();

        // onOpenStore later hands this manager contentView, which ButterKnife.bind has already set
        // at this point.
        accountsPermissionManager = new AccountsPermissionManager(new ActivityRequestTarget(this));
    }

    @Override
    public ManageEventComponent getComponent() {
        return component;
    }


    private void setupUi() {
        initToolbar();
    }


    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setHomeButtonUp(true);
    }


    private void initializeActivity(@Nullable Bundle savedInstanceState) {
        // A fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding another would stack a second copy in
        // fl_fragment.
        if (savedInstanceState == null) {
            String eventId = getIntent().getStringExtra(INTENT_EXTRA_PARAM_EVENT_ID);
            Fragment fragment = CopyEventFragment.newInstance(eventId);
            addFragment(R.id.fl_fragment, fragment, null);
        }
    }


    private void initializeInjector() {
        this.component = DaggerManageEventComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .eventModule(new EventModule())
                .manageEventModule(new ManageEventModule())
                .build();
    }


    @Override
    public void onEventCopied() {
        Intent intent = new Intent(this, HomeActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing HomeActivity in the task is reused and
        // receives the intent through onNewIntent. Activities above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(INTENT_EXTRA_COPIED_EVENT, true);
        // The key is a string literal here rather than a shared constant; the value selects the
        // events section.
        intent.putExtra("navigation_item_position", HomeActivity.EVENTS_POSITION);
        startActivity(intent);
        // Closes the copy screen after the hand-off.
        finish();
    }

    @Override
    public void onOpenStore() {
        // Only the two callbacks below are overridden, and both open the store. The first covers a
        // permission that is already held, and the second one that this request has just granted.
        accountsPermissionManager.startPermissionFlow(contentView,
                R.string.contacts_permission_needed_google_store,
                RC_ACCOUNTS,
                new SimplePermissionCallbackImpl() {
                    @Override
                    protected void onPermissionPresent() {
                        navigator.navigateToStore(CopyEventActivity.this);
                    }

                    @Override
                    protected void onPermissionGranted() {
                        navigator.navigateToStore(CopyEventActivity.this);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // super runs first so the base class handling is kept. Only RC_ACCOUNTS results are then
        // sent on to the manager.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_ACCOUNTS) {
            accountsPermissionManager.onRequestPermissionResult(permissions, grantResults);
        }
    }
}
