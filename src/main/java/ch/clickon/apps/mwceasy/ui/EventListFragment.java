/*
 * Hosts the user's event list as a ViewPager of event tab fragments, with an options menu and an
 * add-event button. Loading runs through EventsDataModel, whose onLoadStarted and onLoadFinished
 * callbacks drive the progress indicator and, on success, store the events in EventsRepository and
 * tell each known tab to display them. When the repository holds events with unsynced changes, a
 * refresh first runs one SyncMultiVisitorsOperation per event. A shared pair of counters and a
 * round number then decide when every operation has finished, and after that the fragment either
 * loads or offers a force refresh. Expired sessions found by a session check, a load or a sync
 * lead to doLogout.
 */
package ch.clickon.apps.mwceasy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.data.models.EventsDataModel;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkDataLoader;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperationsManager;
import ch.clickon.apps.mwceasy.data.operations.AbstractSyncVisitorOperation;
import ch.clickon.apps.mwceasy.data.operations.CheckSessionOperation;
import ch.clickon.apps.mwceasy.data.operations.SyncMultiVisitorsOperation;
import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;
import ch.clickon.apps.mwceasy.data.tasks.UpdateArrivalsTask;
import ch.clickon.apps.mwceasy.data.tasks.UpdateIdsTask;
import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.ui.dialogs.ConfirmDialog;
import ch.clickon.apps.mwceasy.ui.utils.TabsPagerAdapter;
import ch.clickon.apps.mwceasy.ui.utils.progress.ProgressFactory;
import ch.clickon.apps.mwceasy.ui.utils.progress.ProgressHelper;
import ch.clickon.apps.mwceasy.ui.widgets.SlidingTabLayout;
import ch.clickon.apps.mwceasy.utils.AnalyticsTracker;
import ch.clickon.apps.mwceasy.utils.SwipeRefreshable;
import ch.clickon.apps.mwceasy.utils.Toaster;
import ch.clickon.apps.mwceasy.utils.ToolbarUpdatable;

import java.util.ArrayList;
import java.util.List;

public class EventListFragment extends AbstractFragment implements AbstractNetworkDataLoader.DataLoadListener,
        SwipeRefreshable {

    /**
     * Read once in handleIntentData and written back as false, so recreating the fragment from the
     * same activity intent does not force another refresh.
     */
    public static final String EXTRA_FORCE_REFRESH = "extra_force_refresh";
    /**
     * -1 means no tab was requested. A requested value is reset to -1 in the intent after it is
     * read.
     */
    public static final String EXTRA_INITIAL_TAB = "extra_initial_tab_position";

    public static final String FRAGMENT_TAG = EventListFragment.class.getSimpleName();
    public static final int RC_ADD_EVENT = 0;
    private static final String TAG = EventListFragment.class.getSimpleName();

    /**
     * Cleared in onViewCreated and set again only when cached events are shown, so onResume checks
     * the session just for that case. The other branches go to the network anyway.
     */
    private boolean checkSessionOnResume = true;

    private NetworkOperationsManager operationManager;

    private EventsDataModel dataModel;
    private EventsRepository eventsRepo;
    private boolean forceRefresh;
    private int initialTabPosition;

    private ViewGroup contentView;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressHelper progressHelper;
    /**
     * SWIPE is set by swipeRefresh and reset to CONTENT as soon as a swipe loader starts, so only
     * the next loader uses the swipe indicator.
     */
    private ProgressFactory.ProgressType progressType = ProgressFactory.ProgressType.CONTENT;

    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager tabsViewPager;
    private TabsPagerAdapter tabsAdapter;
    /**
     * Filled by tabInstantiateListener in the order the adapter creates tabs, not by page index.
     * displayEvents walks this list.
     */
    private ArrayList<AbstractEventsTabFragment> tabFragments;

    /**
     * syncableEventsCount is the size of the current sync list, and syncedEventsCount counts
     * operations of the current round that have ended. synListener compares the two.
     */
    private int syncableEventsCount;
    private int syncedEventsCount;
    // Identifies the current sync round; finish callbacks of earlier rounds are ignored.
    private int syncRound;

    /**
     * Assigned in onCreate from getActivity(), so the host must be an AppCompatActivity. It is
     * used from onCreate on.
     */
    private AppCompatActivity activity;

    private interface SyncOperationsListener {
        void onOperationSynced();
    }

    /**
     * Callback for getting information, when all event operations have been finished.
     */
    private SyncOperationsListener synListener = new SyncOperationsListener() {

        @Override
        public void onOperationSynced() {
            // Acts only on the last callback of a round. With 3 events, the counts go 1/3, 2/3,
            // 3/3, and only then is the repository asked whether any event still needs syncing. If
            // one does, the loader is stopped because no load follows unless the dialog is
            // confirmed. With an empty sync list, no operation runs and nothing calls this.
            if (syncableEventsCount == syncedEventsCount) {
                Log.d(TAG, "Finished syncing all syncable events");
                if (eventsRepo.getHasEventsToSync()) {
                    Log.e(TAG, "Not all events were synced successfully");
                    progressHelper.stopLoader();
                    showForceRefreshConfirmDialog();
                } else {
                    loadEvents();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Kept in this field for later calls. The cast fails with ClassCastException if the host
        // is not an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();

        updateToolbarTitle();

        eventsRepo = new EventsRepository(activity);
        dataModel = new EventsDataModel(activity);
        dataModel.setDataLoadListener(this);
        operationManager = ((EventsApp) activity.getApplicationContext()).getNetworkOperationsManager();
        // The adapter and the tab list are built before any view exists, so tabs instantiated
        // later can report through tabInstantiateListener into an existing list.
        tabsAdapter = new TabsPagerAdapter(this, getFragmentManager(), tabInstantiateListener);
        tabFragments = new ArrayList<>(tabsAdapter.getCount());
        progressHelper = new ProgressHelper(activity);

        // Must follow the creation of eventsRepo, because it queries upcoming events.
        handleIntentData();
    }

    private void handleIntentData() {
        Intent intent = activity.getIntent();

        forceRefresh = intent.getBooleanExtra(EXTRA_FORCE_REFRESH, false);
        if (forceRefresh) {
            intent.putExtra(EXTRA_FORCE_REFRESH, false);
        }

        // With no tab requested, the timeline tab is picked when upcoming events exist. Otherwise
        // the value stays -1 and the pager keeps its first page.
        initialTabPosition = intent.getIntExtra(EXTRA_INITIAL_TAB, -1);
        if (initialTabPosition == -1) {
            if (eventsRepo.getUpcomingEvents(EventsRepository.SortEnum.DEFAULT).size() > 0) {
                initialTabPosition = TabsPagerAdapter.PAGE_TIMELINE_EVENTS;
            }
        } else {
            intent.putExtra(EXTRA_INITIAL_TAB, -1);
        }
    }

    private void updateToolbarTitle() {
        if (activity instanceof ToolbarUpdatable) {
            ((ToolbarUpdatable) activity).setToolbarTitle(R.string.your_events);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.fragment_events_list, null, false);

        tabsViewPager = (ViewPager) contentView.findViewById(R.id.events_pager);
        // On a fresh creation, pager fragments left in the FragmentManager by an earlier instance
        // are removed, so stale tabs are not reused in place of new ones that report to
        // tabInstantiateListener.
        if (savedInstanceState == null) {
            removeOldPagerFragmentInstances(tabsViewPager.getId());
        }
        // Keeping every page offscreen-alive means all tabs get instantiated and stay in
        // tabFragments, so displayEvents reaches each of them.
        tabsViewPager.setOffscreenPageLimit(tabsAdapter.getCount());
        tabsViewPager.setAdapter(tabsAdapter);
        if (initialTabPosition != -1) {
            setTabPagerItem(initialTabPosition);
        }

        mSlidingTabLayout = (SlidingTabLayout) contentView.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setViewPager(tabsViewPager);
        mSlidingTabLayout.setCustomTabColorizer(tabColorizer);
        mSlidingTabLayout.setOnPageChangeListener(pageChangeListener);

        contentView.findViewById(R.id.fab_add_event).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.reportAddEventViewClicked(TAG);
                openAddEventActivity();
            }
        });

        return contentView;
    }

    /**
     * Callback for adding new tab fragments to an ArrayList
     */
    private TabsPagerAdapter.OnTabInstantiateListener tabInstantiateListener = new TabsPagerAdapter.OnTabInstantiateListener() {
        // Skips null fragments. When the repository already has events, the tab is told to show
        // them once added, which covers tabs created after displayEvents ran. The index is not
        // used.
        @Override
        public void onTabInstantiated(AbstractEventsTabFragment fragment, int index) {
            if (fragment != null) {
                if (eventsRepo.hasEvents()) {
                    fragment.displayEventsWhenAdded();
                }
                tabFragments.add(fragment);
            }
        }
    };

    /**
     * Callback for tab interactions.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        // Reports which tab the user entered. Positions outside the three constants are ignored.
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case TabsPagerAdapter.PAGE_TOP_EVENTS:
                    AnalyticsTracker.reportTopEventsEntered(TAG);
                    break;
                case TabsPagerAdapter.PAGE_TIMELINE_EVENTS:
                    AnalyticsTracker.reportTimelineEventsEntered(TAG);
                    break;
                case TabsPagerAdapter.PAGE_ARCHIVED_EVENTS:
                    AnalyticsTracker.reportArchivedEventsEntered(TAG);
                    break;
            }
        }

    };

    /**
     * Returns the same indicator and divider color for every tab position.
     */
    private SlidingTabLayout.TabColorizer tabColorizer = new SlidingTabLayout.TabColorizer() {
        @Override
        public int getIndicatorColor(int i) {
            return getResources().getColor(R.color.white);
        }

        @Override
        public int getDividerColor(int i) {
            return getResources().getColor(R.color.dark_grey);
        }
    };

    public void setTabPagerItem(int position) {
        tabsViewPager.setCurrentItem(position);
    }

    /**
     * Entries in the FragmentManager's list can be null, so they are skipped. Each match is
     * removed in its own committed transaction.
     */
    private void removeOldPagerFragmentInstances(int pagerId) {
        FragmentManager fm = getFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && getIsFragmentPagerInstance(fragment, pagerId)) {
                fm.beginTransaction().remove(fragment).commit();
            }
        }
    }

    /**
     * Matches the "android:switcher:<pagerId>:" tag prefix given to pager fragments. For pager id
     * 42, "android:switcher:42:1" matches, while "android:switcher:420:1" does not, thanks to the
     * trailing colon.
     */
    private boolean getIsFragmentPagerInstance(Fragment fragment, int pagerId) {
        boolean hasInstance = false;
        String fragmentTag = fragment.getTag();
        if (fragmentTag != null) {
            hasInstance = fragmentTag.startsWith("android:switcher:" + pagerId + ":");
        }
        return hasInstance;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        checkSessionOnResume = false;

        // A forced refresh with pending changes shows cached events and syncs first, and
        // synListener then triggers the load. Without pending changes it loads directly.
        if (forceRefresh) {
            if (eventsRepo.getHasEventsToSync()) {
                // Sync current events, that the user won't loose data.
                displayEvents();
                syncEvents();
            } else {
                loadEvents();
            }
            // Set back to default
            activity.getIntent().putExtra(EXTRA_FORCE_REFRESH, false);
        } else if (eventsRepo.hasEvents()) {
            displayEvents();
            checkSessionOnResume = true;
        } else {
            loadEvents();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume follows onViewCreated, so the flag set there is seen on the first resume. It is
        // cleared so later resumes skip the check.
        if (checkSessionOnResume) {
            checkSessionOnResume = false;
            checkSession();
        }
    }

    /**
     * A session check for the user. If the session expired, he gets logged out.
     */
    private void checkSession() {
        // Without a network nothing happens. The finish callback acts only on a
        // CheckSessionOperation reporting an expired session.
        if (AbstractNetworkDataLoader.isNetworkAvailable(activity)) {
            CheckSessionOperation operation = new CheckSessionOperation(activity);
            operationManager.executeOperation(operation, new AbstractNetworkOperation.NetworkOperationListener() {
                @Override
                public void onOperationStarted(NetworkOperation operation) {
                }

                @Override
                public void onOperationFinished(NetworkOperation operation) {
                    if (operation instanceof CheckSessionOperation) {
                        CheckSessionOperation checkSessionOperation = (CheckSessionOperation) operation;

                        if (checkSessionOperation.isSessionExpired()) {
                            doLogout();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates through the activity's menu inflater rather than the one passed in.
        activity.getMenuInflater().inflate(R.menu.events_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the two items handled here. Other items take the superclass result.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_firebase:
                new Navigator().navigateToEventList(activity);
                break;
            case R.id.action_refresh:
                refreshEventsMenuItemClick();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void refreshEventsMenuItemClick() {
        refreshEvents();
    }

    private void openAddEventActivity() {
        new Navigator().navigateToCreateEventForResult(activity, RC_ADD_EVENT);
    }

    /**
     * Displays a confirm dialog, telling, that not all events could be synced successfully and must do a force refresh or
     * cancel the refreshing operation.
     */
    private void showForceRefreshConfirmDialog() {
        // Shown only with a network. Otherwise the loader is already stopped and nothing follows.
        // Confirming restarts the content loader and loads, while declining does nothing more.
        if (AbstractNetworkDataLoader.isNetworkAvailable(activity)) {
            ConfirmDialog dialog = ConfirmDialog.newInstance(
                    getResources().getString(R.string.confirm_force_refresh_dialog_title),
                    getResources().getString(R.string.confirm_force_refresh_dialog_text),
                    R.string.yes, R.string.no);
            dialog.setOnConfirmListener(new ConfirmDialog.IOnConfirmListener() {
                @Override
                public void onConfirmed() {
                    progressHelper.startContentLoader(contentView);
                    loadEvents();
                }
            });
            // show can throw IllegalStateException once the host has saved its state. A short
            // toast is shown instead of the dialog.
            try {
                dialog.show(getFragmentManager(), TAG);
            } catch (IllegalStateException e) {
                Toast.makeText(activity, "Reopen activity", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    private void loadEvents() {
        dataModel.loadData();
    }

    @Override
    public void onLoadStarted() {
        startProgressLoader();
    }

    private void startProgressLoader() {
        // Each sync operation calls this when it starts, so this guard lets only the first one
        // start an indicator.
        if (progressHelper.isInProgress()) {
            Log.d(TAG, "Progress loader already started");
        } else {
            switch (progressType) {
                case CONTENT:
                    progressHelper.startContentLoader(contentView);
                    break;
                case SWIPE:
                    progressHelper.startSwipeLoader(swipeRefreshLayout);
                    progressType = ProgressFactory.ProgressType.CONTENT;
                    break;
                default:
                    progressHelper.startContentLoader(contentView);
                    break;
            }
        }
    }

    @Override
    public void onLoadFinished(int error) {
        // Stops the indicator for every outcome before handling the error code.
        progressHelper.stopLoader();

        switch (error) {
            case AbstractNetworkDataLoader.ERROR_NONE:
                // The repository list is replaced before the tabs are told to display, so they
                // show the freshly loaded events.
                saveEvents();
                displayEvents();
                break;
            case AbstractNetworkDataLoader.ERROR_SESSION_EXPIRED:
                doLogout();
                break;
            case AbstractNetworkDataLoader.ERROR_NO_ITEMS:
                // Only logged. The tabs are not redrawn and the cached list stays.
                Log.e(TAG, "No items");
                break;
            default:
                // Prefers the data model's status message and falls back to the generic
                // failed_to_load text.
                String message = dataModel.getStatusMessage();
                if (message != null) {
                    Toaster.showMessage(activity, message);
                } else {
                    Toast.makeText(activity, R.string.failed_to_load, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void saveEvents() {
        ArrayList<Event> events = dataModel.getEvents();
        eventsRepo.initFreshEventsList(events);
    }

    /**
     * Displays all created event tab fragments.
     */
    private void displayEvents() {
        // Tabs not yet instantiated are absent here. tabInstantiateListener flags them instead
        // when the repository has events.
        for (AbstractEventsTabFragment tabFragment : tabFragments) {
            if (tabFragment != null) {
                tabFragment.displayEventsWhenAdded();
            }
        }
    }

    public void refreshEventsOnUi() {
        displayEvents();
    }

    /**
     * When offline, only a toast is shown, and neither the counters nor the round change.
     */
    private void syncEvents() {
        if (!AbstractNetworkDataLoader.isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        } else {
            ArrayList<Event> eventsToSync = eventsRepo.getEventsToSync();
            // A new round makes callbacks from earlier rounds stop counting. If round 1 has 3
            // events and a refresh starts before they end, syncRound becomes 2 and the counters
            // reset to 0 of the new size, so late round-1 results are not counted.
            syncRound++;
            syncableEventsCount = eventsToSync.size();
            syncedEventsCount = 0;
            for (final Event event : eventsToSync) {
                synSingleEvent(event.getId());
            }
        }
    }

    private void synSingleEvent(final String eventId) {
        // Captures the round at launch so the finish callback can tell whether it is still
        // current.
        final int round = syncRound;
        if (!AbstractNetworkDataLoader.isNetworkAvailable(activity)) {
            Log.e(TAG, "Could not sync event" + eventId + " because of internet connection");
            // An event skipped for lack of network still counts as finished, so the round can
            // reach its total.
            syncedEventsCount++;
            synListener.onOperationSynced();
        } else {
            SyncMultiVisitorsOperation syncOperation = new SyncMultiVisitorsOperation(activity, eventId);
            operationManager.executeOperation(syncOperation, new AbstractNetworkOperation.NetworkOperationListener() {
                @Override
                public void onOperationStarted(NetworkOperation operation) {
                    Log.d(TAG, "Started syncing event " + eventId);
                    if (isAdded()) {
                        startProgressLoader();
                    }
                }

                @Override
                public void onOperationFinished(NetworkOperation operation) {
                    // Results that arrive while the fragment is not added are neither handled nor
                    // counted.
                    if (isAdded() && operation instanceof SyncMultiVisitorsOperation) {
                        SyncMultiVisitorsOperation syncMultiVisitorsOperation = (SyncMultiVisitorsOperation) operation;
                        handleSyncMultiVisitorsResponse(syncMultiVisitorsOperation);

                        Log.d(TAG, "Finished syncing event " + eventId + " successfully: " + syncMultiVisitorsOperation.hasNoStatusError());

                        // The response is applied whatever the round, and only the counting is
                        // limited to the current round.
                        if (round == syncRound) {
                            syncedEventsCount++;
                            synListener.onOperationSynced();
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks the operation result, if the session has expired or not all ids could be synced successfully.
     */
    private void handleSyncMultiVisitorsResponse(SyncMultiVisitorsOperation operation) {
        // An expired session logs out, and a status error shows the server message. On success,
        // the event is flagged as synced and the local visitors database is updated, with id pairs
        // first when present, or arrivals alone.
        if (operation.isSessionExpired()) {
            doLogout();
        } else if (!operation.hasNoStatusError()) {
            Toaster.showMessage(activity, operation.getStatusMessage());
        } else {
            // All server visitors have been synced. Set the flag.
            eventsRepo.setEventVisitorsSynced(operation.getEventId(), true);
            // Visitors have been synced successfully to the server but not to the database.
            // They must be synced now.
            VisitorsRepository visitorsRepo = new VisitorsRepository(activity, operation.getEventId());
            if (operation.hasIdPairs()) {
                updateClientServerIds(operation.getIdPairs(), operation.getArrivedIds(), visitorsRepo);
            } else if (operation.hasArrivedIds()) {
                ArrayList<String> arrivedIds = operation.getArrivedIds();
                updateArrivedInDatabase(arrivedIds, visitorsRepo);
            }
        }
    }

    /**
     * Updates all arrived visitor ids in database.
     */
    private void updateArrivedInDatabase(ArrayList<String> arrivedIds, VisitorsRepository visitorsRepo) {
        UpdateArrivalsTask task = new UpdateArrivalsTask(visitorsRepo, arrivedIds);
        // Without a listener, nothing is notified when the arrival update ends.
        task.setUpdateArrivedDBListener(null);
        task.execute();
    }

    /**
     * Updates all visitor ids which have been synced before, first.
     */
    private void updateClientServerIds(ArrayList<AbstractSyncVisitorOperation.IdPair> idPairs,
                                       final ArrayList<String> arrivedIds,
                                       final VisitorsRepository visitorsRepo) {
        // The arrival update is started from the completion callback, so it runs only after the id
        // update reports that it is done.
        visitorsRepo.handleClientServerIds(idPairs, new UpdateIdsTask.OnUpdateIdsListener() {
            @Override
            public void onIdsUpdated(ArrayList<AbstractSyncVisitorOperation.IdPair> idPairs, int updateCount, int deleteCount) {
                updateArrivedInDatabase(arrivedIds, visitorsRepo);
            }
        });
    }

    /**
     * Pending local changes are synced first, and the load then follows through synListener.
     */
    public void refreshEvents() {
        if (eventsRepo.getHasEventsToSync()) {
            syncEvents();
        } else {
            loadEvents();
        }
    }

    @Override
    public void swipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        // When offline, the swipe spinner is stopped at once. Otherwise the layout and the SWIPE
        // type are stored, so the next startProgressLoader uses the swipe indicator.
        if (!AbstractNetworkDataLoader.isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
            swipeRefreshLayout.setRefreshing(false);
        } else {
            this.swipeRefreshLayout = swipeRefreshLayout;
            progressType = ProgressFactory.ProgressType.SWIPE;
            if (eventsRepo.getHasEventsToSync()) {
                syncEvents();
            } else {
                loadEvents();
            }
        }
    }

    /**
     * On any tab other than index 0, moves to the top events tab and consumes the press. On the
     * first tab it returns false so the caller handles back.
     */
    public boolean onBackPressed() {
        boolean handled = false;
        if (tabsViewPager.getCurrentItem() != 0) {
            setTabPagerItem(TabsPagerAdapter.PAGE_TOP_EVENTS);
            handled = true;
        }
        return handled;
    }

}
