/*
 * Hosts the main signed-in screen: a toolbar, a navigation drawer and one fragment container whose
 * content is swapped between the event list, event creation, profile, store and support screens.
 * Drawer taps, header taps, back presses, new intents and activity results all lead into the
 * select and show methods. Those methods reuse any fragment already registered under its tag and
 * replace the container only when that fragment is not yet added. Drawer-driven switches are
 * deferred through a Handler by a density-scaled delay. The class also builds the
 * ManageEventComponent returned by getComponent, routes the accounts permission flow for the
 * store, and cross-fades a loader during logout.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.User;
import ch.clickon.apps.mwceasy.feature.feedback.ContactSupportFragment;
import ch.clickon.apps.mwceasy.feature.manageevent.view.CreateEventFragment;
import ch.clickon.apps.mwceasy.feature.manageevent.view.ManageEventFragment;
import ch.clickon.apps.mwceasy.gcm.GcmManager;
import ch.clickon.apps.mwceasy.internal.di.HasComponent;
import ch.clickon.apps.mwceasy.internal.di.components.DaggerManageEventComponent;
import ch.clickon.apps.mwceasy.internal.di.components.ManageEventComponent;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule;
import ch.clickon.apps.mwceasy.ui.dialogs.ConfirmDialog;
import ch.clickon.apps.mwceasy.ui.utils.TabsPagerAdapter;
import ch.clickon.apps.mwceasy.ui.utils.ViewFader;
import ch.clickon.apps.mwceasy.utils.ToolbarUpdatable;
import ch.clickon.apps.mwceasy.utils.permissions.ActivityRequestTarget;
import ch.clickon.apps.mwceasy.utils.permissions.manager.AccountsPermissionManager;
import ch.clickon.apps.mwceasy.utils.permissions.manager.SimplePermissionCallbackImpl;

import com.squareup.picasso.Picasso;

public class HomeActivity extends AbstractNfcActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener,
        DrawerLayout.DrawerListener,
        ToolbarUpdatable, CreateEventFragment.CreateEventListener, ContactSupportFragment.ContactSupportListener,
        HasComponent<ManageEventComponent> {

    /**
     * DEFAULT_POSITION and EVENTS_POSITION share the value 0, so a missing or reset extra opens
     * the event list; selectInitialNavigationItem matches these values.
     */
    public static final int DEFAULT_POSITION = 0;
    public static final int EVENTS_POSITION = 0;
    public static final int ADD_EVENT_POSITION = 1;
    public static final int PROFILE_POSITION = 2;
    public static final int STORE_POSITION = 3;
    public static final int CONTACT_SUPPORT_POSITION = 4;
    /**
     * Request code shared by both accounts permission flows (the drawer store entry and
     * onOpenStore); onRequestPermissionsResult routes it back to accountsPermissionManager.
     */
    private static final int RC_ACCOUNTS = 1;
    /**
     * Int extra naming which drawer screen to open, one of the *_POSITION values above; it is read
     * on a fresh creation and on each new non-NFC intent.
     */
    public static final String EXTRA_NAVIGATION_ITEM_POSITION = "navigation_item_position";

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * Set in initNavigationViewHeader and read by setUserDataToNavigationHeader, so that method
     * needs the drawer to be built first.
     */
    private View header;

    private View fragmentContainer;
    private View progressLoader;

    private FragmentManager mFragmentManager;

    /**
     * Built once in onCreate by initializeInjector and returned from getComponent; it is null
     * before that.
     */
    private ManageEventComponent component;

    private AccountsPermissionManager accountsPermissionManager;

    /**
     * Drawer choices that performNavigationClick runs after its delay; performCorrespondingAction
     * maps each one to a fragment switch, a navigator call or the log-off dialog.
     */
    private enum Action {
        SHOW_EVENTS, SHOW_ADD_EVENT, SHOW_PROFILE, SHOW_STORE, SHOW_CONTACT_SUPPORT, OPEN_PLAY_STORE_APP,
        OPEN_SETTINGS, LOG_OFF
    }

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new GcmManager(this).init();
        setContentView(R.layout.activity_home);

        mFragmentManager = getSupportFragmentManager();
        initViews();
        initializeInjector();

        accountsPermissionManager = new AccountsPermissionManager(new ActivityRequestTarget(this));

        // Only on a fresh start; after recreation the FragmentManager restores the previously
        // shown fragment itself.
        if (savedInstanceState == null) {
            selectInitialNavigationItem(getIntent());
        }
    }

    private void initViews() {
        fragmentContainer =  findViewById(R.id.fragment_container);
        progressLoader = findViewById(R.id.progress_bar_loader);

        initToolbar();
        initNavigationDrawer();
    }

    private void initializeInjector() {
        this.component = DaggerManageEventComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .eventModule(new EventModule())
                .manageEventModule(new ManageEventModule())
                .build();
    }

    /**
     * Marks the drawer item and shows the matching screen; any position outside 0 to 4 falls back
     * to the event list, as does a missing extra.
     */
    private void selectInitialNavigationItem(Intent intent) {
        switch (getInitNavigationItemPosition(intent)) {
            case EVENTS_POSITION:
                selectEventsItem();
                break;
            case ADD_EVENT_POSITION:
                selectAddEventItem();
                break;
            case PROFILE_POSITION:
                selectProfileItem();
                break;
            case STORE_POSITION:
                selectStoreItem();
                break;
            case CONTACT_SUPPORT_POSITION:
                selectContactSupportItem();
                break;
            default:
                selectEventsItem();
        }
    }

    /**
     * Reads the position from the given intent, then resets the extra on the activity's own intent
     * to DEFAULT_POSITION. Example: launching with 2 opens the profile, and getIntent() afterwards
     * carries 0. When called from onNewNoneNfcIntent, the passed intent keeps its value while
     * getIntent() is reset.
     */
    private int getInitNavigationItemPosition(Intent intent) {
        int navigationItemPosition = intent.getIntExtra(EXTRA_NAVIGATION_ITEM_POSITION, DEFAULT_POSITION);
        resetInitNavigationItemPosition();
        return navigationItemPosition;
    }

    private void resetInitNavigationItemPosition() {
        getIntent().putExtra(EXTRA_NAVIGATION_ITEM_POSITION, DEFAULT_POSITION);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setHomeButtonUp(true);
        refreshToolbarSubtitle();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up indicator is replaced by the menu icon, and onOptionsItemSelected opens the
            // drawer for android.R.id.home, so the home button acts as a drawer toggle.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
        }
    }

    private void initNavigationDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(this);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The header is inflated and filled with user data before it is attached to the drawer.
        navigationView.addHeaderView(initNavigationViewHeader());
    }

    @NonNull
    private View initNavigationViewHeader() {
        // Inflated without a parent. The click listener on its root sends taps to onClick, which
        // reacts only when the clicked view's id is navigation_view_header_content.
        header = getLayoutInflater().inflate(R.layout.navigation_view_header, null);
        header.setOnClickListener(this);
        setUserDataToNavigationHeader();
        return header;
    }

    /**
     * Can be called again at any time; each call rereads the user from AppUserSettings and
     * rewrites the name, username and avatar.
     */
    public void setUserDataToNavigationHeader() {
        User user = new AppUserSettings(this).getUser();

        TextView tvFullName = (TextView) header.findViewById(R.id.tvFullName);
        tvFullName.setText(getString(R.string.fullname_placeholder, user.getFirstName(), user.getLastName()));
        TextView tvUsername = (TextView) header.findViewById(R.id.tvUsername);
        tvUsername.setText(user.getUsername());
        String avatarUrl = user.getAvatar();
        // The avatar loads only for a non-null, non-empty URL; otherwise the ImageView is left as
        // it is, and a failed Picasso load shows ic_no_item_thumb.
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            ImageView imageView = (ImageView) header.findViewById(R.id.iv_avatar);
            Picasso.with(this)
                    .load(user.getAvatar())
                    .error(R.drawable.ic_no_item_thumb)
                    .into(imageView);
        }
    }

    /**
     * Any NFC intent arriving here only produces a long toast; nothing is read from it.
     */
    @Override
    protected void onNewNfcIntent(Intent intent) {
        Toast.makeText(this, R.string.select_event_before_reading_badge, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onNewNoneNfcIntent(Intent intent) {
        // Merges the new extras into the activity's intent before selecting, so getIntent()
        // carries them afterwards. getInitNavigationItemPosition then resets the position extra
        // there to 0, while other extras such as copied_event stay.
        getIntent().putExtras(intent);
        selectInitialNavigationItem(intent);
        // When the intent flags a copied event and the event list is visible, the list is switched
        // to the timeline tab and reloaded.
        if(intent.getBooleanExtra("copied_event", false) && isEventsFragmentDisplayed()) {
            getEventsFragment().setTabPagerItem(TabsPagerAdapter.PAGE_TIMELINE_EVENTS);
            getEventsFragment().refreshEvents();
        }
    }

    private int getProfileMenuItemId() {
        // Returns the id of whichever item sits at index 1 of the drawer menu; onHeaderClicked
        // checks that item after scheduling the profile screen.
        MenuItem item = navigationView.getMenu().getItem(1);
        return item.getItemId();
    }

    /**
     * Linear scan of the drawer menu's items that checks the first item with the given id and
     * stops; an id that is not present leaves the check state unchanged.
     */
    private void setCheckedItemById(@IdRes int itemId) {
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == itemId) {
                item.setChecked(true);
                break;
            }
        }
    }

    /**
     * Each select method marks its drawer item and switches screens at once, unlike drawer taps,
     * which go through the delayed performNavigationClick.
     */
    private void selectEventsItem() {
        setCheckedItemById(R.id.navigation_item_events);
        showEventsFragment();
    }

    private void showEventsFragment() {
        // Reuses the instance registered under the tag when the FragmentManager still holds it,
        // otherwise creates one; showFragment decides whether a transaction is needed.
        EventListFragment fragment = (EventListFragment) mFragmentManager.findFragmentByTag(EventListFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new EventListFragment();
        }

        showFragment(fragment, EventListFragment.FRAGMENT_TAG);
    }

    private void selectAddEventItem() {
        setCheckedItemById(R.id.navigation_item_add_event);
        showAddEventFragment();
    }

    private void showAddEventFragment() {
        // Looked up by ManageEventFragment's tag but created through
        // CreateEventFragment.newInstance(), so whatever fragment is stored under that tag is
        // reused.
        ManageEventFragment fragment = (ManageEventFragment) mFragmentManager.findFragmentByTag(ManageEventFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = CreateEventFragment.newInstance();
        }

        showFragment(fragment, ManageEventFragment.FRAGMENT_TAG);
    }

    private void selectProfileItem() {
        setCheckedItemById(R.id.navigation_item_profile);
        showProfileFragment();
    }

    private void showProfileFragment() {
        ProfileEditFragment fragment = (ProfileEditFragment) mFragmentManager.findFragmentByTag(ProfileEditFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ProfileEditFragment();
        }

        showFragment(fragment, ProfileEditFragment.FRAGMENT_TAG);
    }

    private void selectStoreItem() {
        setCheckedItemById(R.id.navigation_item_store);
        showStoreFragment();
    }

    private void showStoreFragment() {
        ProductsFragment fragment = (ProductsFragment) mFragmentManager.findFragmentByTag(ProductsFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ProductsFragment();
        }

        showFragment(fragment, ProductsFragment.FRAGMENT_TAG);
    }

    private void selectContactSupportItem() {
        setCheckedItemById(R.id.navigation_item_contact_support);
        showContactSupportFragment();
    }

    private void showContactSupportFragment() {
        ContactSupportFragment fragment = (ContactSupportFragment) mFragmentManager.
                findFragmentByTag(ContactSupportFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ContactSupportFragment();
        }

        showFragment(fragment, ContactSupportFragment.FRAGMENT_TAG);
    }

    /**
     * Replaces the container contents only when the fragment is not already added, so selecting
     * the screen already shown does nothing. Example: tapping Events while the event list is shown
     * finds the tagged instance, sees isAdded() true and skips the transaction. The commit runs
     * asynchronously, so the new fragment is not yet attached when this returns.
     */
    private void showFragment(Fragment fragment, String fragmentTag) {
        if (!fragment.isAdded()) {
            FragmentTransaction fTransaction = mFragmentManager.beginTransaction();
            fTransaction.replace(R.id.fragment_container, fragment, fragmentTag);
            fTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean wasHandled;
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerLayout.openDrawer(Gravity.START);
                wasHandled = true;
                break;

            default:
                wasHandled = super.onOptionsItemSelected(item);
        }
        return wasHandled;
    }

    /**
     * Back is handled in this order: close an open drawer; otherwise let a visible event list
     * consume it; otherwise finish from the event list, or return to it from any other screen.
     */
    @Override
    public void onBackPressed() {
        if (isDrawerOpened()) {
            closeDrawer();
        } else {
            boolean isHandled = handleFragmentBackPressed();
            if (!isHandled) {
                performBackNavigation();
            }
        }
    }

    private void performBackNavigation() {
        if (isHomeFragmentDisplayed()) {
            finish();
        } else {
            selectEventsItem();
        }
    }

    /**
     * The event list counts as the home screen, so back from it finishes the activity.
     */
    private boolean isHomeFragmentDisplayed() {
        return isEventsFragmentDisplayed();
    }

    private boolean isEventsFragmentDisplayed() {
        EventListFragment fragment = getEventsFragment();
        return fragment != null && fragment.isVisible();
    }

    private EventListFragment getEventsFragment() {
        return (EventListFragment) mFragmentManager.findFragmentByTag(EventListFragment.FRAGMENT_TAG);
    }

    private boolean isProductsFragmentDisplayed() {
        ProductsFragment fragment = getProductsFragment();
        return fragment != null && fragment.isVisible();
    }

    private ProductsFragment getProductsFragment() {
        return (ProductsFragment) mFragmentManager.findFragmentByTag(ProductsFragment.FRAGMENT_TAG);
    }

    /**
     * Only the event list gets a say in back presses; other screens never consume them here.
     */
    private boolean handleFragmentBackPressed() {
        boolean isHandled = false;
        if(isHomeFragmentDisplayed()) {
            isHandled = handleEventsFragmentBackPressed();
        }
        return isHandled;
    }

    private boolean handleEventsFragmentBackPressed() {
        // Reached only after isHomeFragmentDisplayed() returned true, so the tagged fragment
        // exists here.
        EventListFragment fragment = (EventListFragment) mFragmentManager.findFragmentByTag(EventListFragment.FRAGMENT_TAG);
        return fragment.onBackPressed();
    }

    private boolean isDrawerOpened() {
        return drawerLayout.isDrawerOpen(Gravity.START);
    }

    private void closeDrawer() {
        drawerLayout.closeDrawers();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_view_header_content:
                onHeaderClicked();
                break;
        }
    }

    /**
     * Closes the drawer, schedules the profile screen through the delayed path and marks the menu
     * item at index 1 right away.
     */
    private void onHeaderClicked() {
        closeDrawer();
        performNavigationClick(Action.SHOW_PROFILE);
        setCheckedItemById(getProfileMenuItemId());
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        //Stub for drawer actions
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        //Stub for drawer actions
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        //Stub for drawer actions
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        //Stub for drawer actions
    }

    /**
     * Checks the tapped item and closes the drawer before acting; the store entry goes through the
     * permission flow first, and any unknown id returns false.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        boolean wasHandled = true;

        menuItem.setChecked(true);
        closeDrawer();

        switch (menuItem.getItemId()){
            case R.id.navigation_item_events:
                performNavigationClick(Action.SHOW_EVENTS);
                break;
            case R.id.navigation_item_add_event:
                performNavigationClick(Action.SHOW_ADD_EVENT);
                break;
            case R.id.navigation_item_profile:
                performNavigationClick(Action.SHOW_PROFILE);
                break;
            case R.id.navigation_item_store:
                onNavigateToStoreClicked();
                break;
            case R.id.navigation_item_contact_support:
                performNavigationClick(Action.SHOW_CONTACT_SUPPORT);
                break;
            case R.id.navigation_item_settings:
                performNavigationClick(Action.OPEN_SETTINGS);
                break;
            case R.id.navigation_item_rate:
                performNavigationClick(Action.OPEN_PLAY_STORE_APP);
                break;
            case R.id.navigation_item_log_off:
                performNavigationClick(Action.LOG_OFF);
                break;
            default:
                wasHandled = false;
        }
        return wasHandled;
    }

    /**
     * Opens the store screen whether the accounts permission was already held or has just been
     * granted; other outcomes are left to SimplePermissionCallbackImpl.
     */
    private void onNavigateToStoreClicked() {
        accountsPermissionManager.startPermissionFlow(fragmentContainer, R.string.contacts_permission_needed_google_store,
                RC_ACCOUNTS, new SimplePermissionCallbackImpl() {
                    @Override
                    protected void onPermissionPresent() {
                        performNavigationClick(Action.SHOW_STORE);
                    }

                    @Override
                    protected void onPermissionGranted() {
                        performNavigationClick(Action.SHOW_STORE);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only RC_ACCOUNTS results are forwarded, so the manager can invoke the callback of
        // whichever store flow started the request.
        switch (requestCode) {
            case RC_ACCOUNTS:
                accountsPermissionManager.onRequestPermissionResult(permissions, grantResults);
                break;
        }
    }

    /**
     * Defers the action by 150 ms per density unit: a density of 2.0 waits 300 ms and 3.0 waits
     * 450 ms, while the drawer closed just before animates. The Handler binds to the calling
     * thread's looper, which is the UI thread for these callbacks.
     */
    private void performNavigationClick(final Action action) {
        float density = getResources().getDisplayMetrics().density;
        long delayInMillisForCrossFade = (long) (150.0F * density);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                performCorrespondingAction(action);
            }
        }, delayInMillisForCrossFade);
    }

    /**
     * Fragment actions switch the container without touching the drawer check state; settings and
     * the Play Store open through the inherited navigator, and log-off asks for confirmation
     * first.
     */
    private void performCorrespondingAction(Action action) {
        switch(action) {
            case SHOW_EVENTS:
                showEventsFragment();
                break;
            case SHOW_ADD_EVENT:
                showAddEventFragment();
                break;
            case SHOW_PROFILE:
                showProfileFragment();
                break;
            case SHOW_STORE:
                showStoreFragment();
                break;
            case SHOW_CONTACT_SUPPORT:
                showContactSupportFragment();
                break;
            case OPEN_SETTINGS:
                navigator.navigateToSettings(this);
                break;
            case OPEN_PLAY_STORE_APP:
                navigator.navigateToPlayStore(this);
                break;
            case LOG_OFF:
                showLogOffDialog();
                break;
        }
    }

    private void showLogOffDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(
                getResources().getString(R.string.confirm_logoff_dialog_title),
                getResources().getString(R.string.confirm_logoff_dialog_text),
                R.string.yes, R.string.no);
        // Only confirmation triggers doLogOff.
        dialog.setOnConfirmListener(new ConfirmDialog.IOnConfirmListener() {
            @Override
            public void onConfirmed() {
                doLogOff();
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void setToolbarTitle(String title) {
        // The action bar may be absent, in which case title updates are dropped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void setToolbarTitle(@StringRes int resId) {
        setToolbarTitle(getString(resId));
    }

    @Override
    public void refreshToolbarSubtitle() {
        // Rereads the stored user on every call, so the subtitle follows the current username.
        AppUserSettings userSettings = new AppUserSettings(this);
        String username = userSettings.getUser().getUsername();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(username);
        }
    }

    @Override
    public void onEventCreated() {
        // Stores the events position, a force-refresh flag and the timeline tab on the activity's
        // intent, where later readers of getIntent() find them, then switches to the event list
        // immediately.
        Intent intent = getIntent();
        intent.putExtra(EXTRA_NAVIGATION_ITEM_POSITION, HomeActivity.EVENTS_POSITION);
        intent.putExtra("extra_force_refresh", true);
        intent.putExtra("extra_initial_tab_position", TabsPagerAdapter.PAGE_TIMELINE_EVENTS);

        selectEventsItem();
    }

    @Override
    public void onOpenStore() {
        // Same permission flow as the drawer's store entry, but it opens the store through
        // navigator.navigateToStore instead of swapping in the store fragment.
        accountsPermissionManager.startPermissionFlow(fragmentContainer, R.string.contacts_permission_needed_google_store,
                RC_ACCOUNTS, new SimplePermissionCallbackImpl() {
                    @Override
                    protected void onPermissionPresent() {
                        navigator.navigateToStore(HomeActivity.this);
                    }

                    @Override
                    protected void onPermissionGranted() {
                        navigator.navigateToStore(HomeActivity.this);
                    }
                });
    }

    @Override
    public void onSupportContacted() {
        navigator.navigateToEventsFragment(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 0 = create event, 1 = visitors, 2491 = billing
        switch (requestCode) {
            case 0: {
                onCreateEventActivityResult(resultCode);
                break;
            }
            case 1:
                onReturnedFromVisitorsActivity();
                break;
            case 2491:
                onBillingActivityResult(requestCode, resultCode,data);
                break;
        }
    }

    /**
     * After the visitors screen returns, a visible event list redraws its data; otherwise nothing
     * happens.
     */
    private void onReturnedFromVisitorsActivity() {
        if (isEventsFragmentDisplayed()) {
            getEventsFragment().refreshEventsOnUi();
        }
    }

    /**
     * Billing results reach the store fragment only while it is visible; otherwise they are
     * dropped.
     */
    private void onBillingActivityResult(int requestCode, int resultCode, Intent data) {
        if(isProductsFragmentDisplayed()) {
            getProductsFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only RESULT_OK counts: a visible event list is reloaded in place, otherwise onEventCreated
     * switches to it with the refresh extras. Any other result code changes nothing.
     */
    private void onCreateEventActivityResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            if(isEventsFragmentDisplayed()) {
                getEventsFragment().refreshEvents();
            } else {
                onEventCreated();
            }
        }
    }

    @Override
    protected void onLogoutStarted() {
        super.onLogoutStarted();
        // Fades between the loader and the fragment container during logout; onLogoutFinished
        // calls crossFade with the two views swapped.
        ViewFader viewFader = new ViewFader(this);
        viewFader.crossFade(progressLoader, fragmentContainer);
    }

    @Override
    protected void onLogoutFinished() {
        super.onLogoutFinished();
        ViewFader viewFader = new ViewFader(this);
        viewFader.crossFade(fragmentContainer, progressLoader);
    }

    @Override
    public ManageEventComponent getComponent() {
        return component;
    }
}
