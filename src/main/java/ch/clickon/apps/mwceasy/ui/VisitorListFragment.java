/*
 * Shows and manages the guest list of one event, whose id comes from the launching intent.
 * Visitors are fetched over the network through VisitorsDataModel and stored in
 * VisitorsRepository. The list itself is always read back from the repository by
 * RetrieveVisitorsTask and bound through a VisitorsAdapter built by InitializeVisitorAdapterTask,
 * so search, filter and sort changes are applied by setting repository state and calling
 * showDbVisitors again. Check-ins from list toggles, QR scans and NFC badges each start a
 * real-time sync operation. Bulk sync results are written back by UpdateSyncedVisitorsTask and
 * then patched into the in-memory visitors list.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ch.clickon.apps.mwceasy.AppSettings;
import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.Injection;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.BadgeReadHelper;
import ch.clickon.apps.mwceasy.data.CsvHelper;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.models.VisitorsDataModel;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkDataLoader;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperationsManager;
import ch.clickon.apps.mwceasy.data.networking.rest.RestClient;
import ch.clickon.apps.mwceasy.data.operations.AbstractSyncVisitorOperation;
import ch.clickon.apps.mwceasy.data.operations.SyncMultiVisitorsOperation;
import ch.clickon.apps.mwceasy.data.operations.SyncRealTimeOperation;
import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;
import ch.clickon.apps.mwceasy.data.tasks.InitializeVisitorAdapterTask;
import ch.clickon.apps.mwceasy.data.tasks.RetrieveVisitorsTask;
import ch.clickon.apps.mwceasy.data.tasks.UpdateIdsTask;
import ch.clickon.apps.mwceasy.data.tasks.UpdateSyncedVisitorsTask;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.delete.DeleteEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.view.UpdateEventActivity;
import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.ui.dialogs.BadgeVisitorCheckedInDialog;
import ch.clickon.apps.mwceasy.ui.dialogs.ConfirmDialog;
import ch.clickon.apps.mwceasy.ui.dialogs.ImportTypesDialog;
import ch.clickon.apps.mwceasy.ui.dialogs.InfoDialog;
import ch.clickon.apps.mwceasy.ui.dialogs.SingleChoiceDialog;
import ch.clickon.apps.mwceasy.ui.utils.ArrivedSpinnerAdapter;
import ch.clickon.apps.mwceasy.ui.utils.ViewFader;
import ch.clickon.apps.mwceasy.ui.utils.ViewUtils;
import ch.clickon.apps.mwceasy.ui.utils.VisitorsAdapter;
import ch.clickon.apps.mwceasy.ui.utils.progress.ProgressFactory;
import ch.clickon.apps.mwceasy.ui.utils.progress.ProgressHelper;
import ch.clickon.apps.mwceasy.utils.AnalyticsTracker;
import ch.clickon.apps.mwceasy.utils.CameraDetector;
import ch.clickon.apps.mwceasy.utils.CameraDetectorImpl;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;
import ch.clickon.apps.mwceasy.utils.Toaster;
import ch.clickon.apps.mwceasy.utils.permissions.FragmentRequestTarget;
import ch.clickon.apps.mwceasy.utils.permissions.RequestTarget;
import ch.clickon.apps.mwceasy.utils.permissions.manager.CameraPermissionManager;
import ch.clickon.apps.mwceasy.utils.permissions.manager.SimplePermissionCallbackImpl;
import ch.clickon.apps.mwceasy.utils.permissions.manager.StoragePermissionManager;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.zxing.integration.android.IntentIntegrator;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Acts as the listener for its own data model (load start and finish), for the search view (text
 * and focus) and for UpdateSyncedVisitorsTask, so those callbacks arrive on the overridden methods
 * below rather than on separate objects.
 */
public class VisitorListFragment extends AbstractFragment implements AbstractNetworkDataLoader.DataLoadListener,
        SearchView.OnQueryTextListener, View.OnFocusChangeListener,
        UpdateSyncedVisitorsTask.OnUpdateSyncedVisitorsListener {
    private static final String TAG = VisitorListFragment.class.getSimpleName();

    /**
     * Permission request codes, matched in onRequestPermissionsResult to hand the result to the
     * permission manager that started the flow.
     */
    private static final int RC_STORAGE_PERMISSION = 11;
    private static final int RC_CAMERA_PERMISSION = 12;
    /**
     * Activity request codes, all dispatched in the switch of onActivityResult; Java rejects
     * duplicate case labels, so each must differ from the others and from
     * IntentIntegrator.REQUEST_CODE. Codes 3, 4 and 5 are passed on untouched to csvHelper.
     */
    public static final int REQUEST_CODE_EDIT_EVENT = 6;
    public static final int REQUEST_CODE_READ_FROM_DRIVE = 5;
    /**
     * Tag of the view that ViewFader fades in when a retained instance rebuilds its view.
     */
    protected static final String VIEW_TAG_CONTENT_CONTAINER = "tagContentContainer";
    private static final int REQUEST_CODE_EDIT_VISITOR = 1;
    private static final int REQUEST_CODE_ADD_VISITOR = 2;
    public static final int REQUEST_CODE_WRITE_TO_DRIVE = 3;
    public static final int REQUEST_CODE_RESOLUTION = 4;
    private static final int REQUEST_CODE_QR_READ = 7;
    /**
     * Both read from the launching intent in onCreate; eventId keys every repository, helper and
     * sync operation created here.
     */
    private String eventId;
    private String visitorsTargetUrl;
    /**
     * Reassigned on every attach, because the retained fragment outlives the activity it was first
     * attached to.
     */
    private AppCompatActivity activity;

    private VisitorsDataModel visitorsDataModel;
    private EventsRepository eventsRepository;
    private VisitorsRepository visitorsRepository;

    private MenuItem searchMenuItem;
    private MenuItem importMenuItem;
    private MenuItem scanQRCodeMenuItem;
    private MenuItem modifyMenuItem;
    private MenuItem addMenuItem;
    private MenuItem copyMenuItem;
    private MenuItem deleteMenuItem;
    private SearchView searchView;
    /**
     * Starts empty rather than null so onQueryTextChange and onFocusChange can call isEmpty on it
     * without a null check.
     */
    private String searchQuery = "";
    /**
     * Chooses the loader style for the next startProgressLoader call; only refreshVisitors sets
     * SWIPE, and startProgressLoader sets it back to CONTENT after using it once.
     */
    private ProgressFactory.ProgressType progressType = ProgressFactory.ProgressType.CONTENT;
    private CsvHelper csvHelper;
    private BadgeReadHelper badgeReadHelper;

    /**
     * True when onCreateView finds a view from an earlier pass, meaning the fields still hold the
     * previously loaded visitors.
     */
    protected boolean isInstanceRetained;
    private ViewGroup contentView;
    private VisitorsAdapter visitorsAdapter;
    /**
     * The list currently bound to the adapter; null until displayVisitors first runs, and sync
     * callbacks change its elements in place instead of replacing it.
     */
    private ArrayList<Visitor> visitors;

    private Spinner spinner;
    private TextView tvNoItems;
    private TextView tvArrivedCount;
    private ListView listView;
    private SwipeRefreshLayout swipeableLayout;
    private NetworkOperationsManager operationManager;
    private ProgressHelper progressHelper;

    private ArrivedSpinnerAdapter spinnerAdapter;
    /**
     * Set before each spinner setup so the first onItemSelected callback, which only reports the
     * initial selection, neither writes a filter nor reloads.
     */
    private boolean isSkippingSpinnerSelection;
    /**
     * Tracks whether spinner position 0 is selected; onBackPressed uses it to decide whether to
     * consume the back press.
     */
    private boolean isAllVisitorsSelected;
    /**
     * Read once in onCreate and again from repository state nowhere else, so it gates list taps
     * and FABs for the lifetime of this instance.
     */
    private boolean isEventEditable;

    private FloatingActionButton fabAddGuest;
    private FloatingActionButton fabCopyEvent;
    private FloatingActionButton fabQRCodeScan;
    private View importButtonsLayout;
    private StoragePermissionManager storagePermissionManager;
    private CameraPermissionManager cameraPermissionManager;

    /**
     * With the instance retained, onAttach runs again after a configuration change while onCreate
     * does not, so the helper created earlier must be pointed at the new activity here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
        // attach the updated context of hosting activity to the already existing CsvHelper instance
        if (csvHelper != null) {
            csvHelper.setActivity(activity);
        }
    }

    /**
     * Runs once per retained instance, so everything built here (repositories, helpers, permission
     * managers, listeners) survives activity re-creation and must not hold a view from one layout
     * pass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this object, with visitors, contentView and adapter, across configuration changes;
        // onCreateView relies on that to detect a retained instance.
        setRetainInstance(true);
        progressHelper = new ProgressHelper(activity);
        visitorsTargetUrl = activity.getIntent().getStringExtra("EXTRA_TARGET_URL");
        eventId = activity.getIntent().getStringExtra("EXTRA_EVENT_ID");
        eventsRepository = new EventsRepository(activity);
        boolean eventExists = eventsRepository.getEventExists(eventId);
        if (!eventExists) {
            activity.finish();
        }
        visitorsRepository = new VisitorsRepository(activity, eventId);
        isEventEditable = eventsRepository.getIsEventEditableById(eventId);
        operationManager = ((EventsApp) activity.getApplicationContext()).getNetworkOperationsManager();

        visitorsDataModel = new VisitorsDataModel(activity);
        visitorsDataModel.setDataLoadListener(this);
        csvHelper = new CsvHelper(activity, eventId);
        badgeReadHelper = new BadgeReadHelper(activity, eventId);
        badgeReadHelper.setBadgeReadResultListener(badgeReadResultListener);
        // Badge reading drives the shared progress loader; startProgressLoader(null) uses whatever
        // progressType is current.
        badgeReadHelper
                .setBadgeReadStateChangeListener(new BadgeReadHelper.OnBadgeReadStateChangeListener() {
                    @Override
                    public void onBadgeReadStateChanged(boolean isReading) {
                        if (isReading) {
                            startProgressLoader(null);
                        } else {
                            stopProgressLoader();
                        }
                    }
                });
        // Both managers report through the same fragment target; their results come back through
        // onRequestPermissionsResult, told apart by request code.
        RequestTarget target = new FragmentRequestTarget(this);
        storagePermissionManager = new StoragePermissionManager(target);
        cameraPermissionManager = new CameraPermissionManager(target);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Must be set before initSpinner attaches the adapter, since the spinner's first selection
        // callback comes after that.
        isSkippingSpinnerSelection = true;
        // Evaluated before contentView is replaced below, so it reflects whether a previous pass
        // had inflated a view.
        isInstanceRetained = contentView != null;
        // A fresh layout is inflated on every pass; all view fields below are rebound to it, and
        // the old view is dropped.
        contentView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout
                .fragment_visitors_list, null, false);
        swipeableLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipable_content);
        swipeableLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.swipe_progress));
        swipeableLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshVisitors();
            }
        });
        tvNoItems = (TextView) contentView.findViewById(R.id.no_items_text_view);
        tvArrivedCount = (TextView) contentView.findViewById(R.id.arrived_count);
        listView = (ListView) contentView.findViewById(R.id.visitors_list_view);
        // Read-only events ignore taps, so no edit screen can be opened for them.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isEventEditable) {
                    openVisitorEditActivityByPosition(position);
                }
            }
        });

        // Returning false leaves scrolling and item clicks to the list; the listener only toggles
        // whether pull-to-refresh is enabled.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleListViewTouchEvent((ListView) v, event);
                return false;
            }
        });
        initFloatingActionButton();
        initImportButtons();
        initSpinner();
        return contentView;
    }

    /**
     * Wires the three floating buttons; which one is shown is then decided by updateFabState from
     * the event flags and visitor count.
     */
    private void initFloatingActionButton() {
        fabAddGuest = (FloatingActionButton) contentView.findViewById(R.id.fab_add_guest);
        fabAddGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImportTypesDialog();
            }
        });

        fabCopyEvent = (FloatingActionButton) contentView.findViewById(R.id.fab_copy_event);
        fabCopyEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCopyEventClicked();
            }
        });

        fabQRCodeScan = (FloatingActionButton) contentView.findViewById(R.id.fab_scan_qr_code);
        fabQRCodeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQRCodeClicked();
            }
        });
        updateFabState();
    }

    /**
     * Lets the user choose between importing a CSV and adding visitors one at a time.
     * DialogFragment.show throws IllegalStateException once the activity has saved its state, so
     * that case is caught and the user is asked to reopen the screen.
     */
    private void showImportTypesDialog() {
        ImportTypesDialog dialog = ImportTypesDialog.newInstance();
        dialog.setOnImportTypeSelectedListener(new ImportTypesDialog.OnImportTypeSelectedListener() {
            @Override
            public void onImportFromDrive() {
                onImportCsvClicked();
            }

            @Override
            public void onAddOneByOne() {
                openVisitorAddActivity();
            }
        });
        try {
            dialog.show(getFragmentManager(), TAG);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Reopen activity", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wires the two inline import buttons to the same actions as the import dialog; their
     * visibility is decided by updateImportButtonsState.
     */
    private void initImportButtons() {
        importButtonsLayout = contentView.findViewById(R.id.import_buttons_view_group);

        contentView.findViewById(R.id.drive_import_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImportCsvClicked();
            }
        });

        contentView.findViewById(R.id.one_by_one_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVisitorAddActivity();
            }
        });

        updateImportButtonsState();
    }

    /**
     * Shows the import buttons only for an editable, non-archived event whose repository holds no
     * visitors. Example: editable, active event with 3 visitors hides them; the same event with 0
     * visitors shows them.
     */
    private void updateImportButtonsState() {
        if (isEventEditable && !isEventArchived()) {
            int visitorsCount = visitorsRepository.getVisitorsCount();
            if (visitorsCount == 0) {
                importButtonsLayout.setVisibility(View.VISIBLE);
            } else {
                importButtonsLayout.setVisibility(View.GONE);
            }
        } else {
            importButtonsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter reads its entries from the repository; a selected position is passed to the
     * repository as the filter index and the list is reloaded from the database.
     */
    private void initSpinner() {
        spinnerAdapter = new ArrivedSpinnerAdapter(activity, R.layout.spinner_item, visitorsRepository);
        spinner = (Spinner) contentView.findViewById(R.id.spinner_selection);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recorded even for the skipped first callback so onBackPressed sees the correct
                // selection from the start.
                isAllVisitorsSelected = position == 0;
                if (isSkippingSpinnerSelection) {
                    isSkippingSpinnerSelection = false;
                } else {
                    visitorsRepository.setSpinnerFilter(position);
                    showDbVisitors();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * A retained instance redisplays its in-memory list without touching the database or network.
     * Otherwise a force-refresh extra or an empty repository loads from the network, and a
     * repository that already has visitors is shown directly.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateArrivedCount();
        if (isInstanceRetained) {
            displayVisitors(visitors);
            ViewFader viewFader = new ViewFader(activity);
            viewFader.fadeInViewByTag(contentView, VIEW_TAG_CONTENT_CONTAINER);
        } else {
            boolean isForceRefresh = activity.getIntent().getBooleanExtra("extra_force_refresh", false);
            if (isForceRefresh) {
                loadVisitors();
            } else if (visitorsRepository.hasVisitors()) {
                showDbVisitors();
            } else {
                loadVisitors();
            }
        }
    }

    /**
     * Stores the item references that updateMenuItemsState dereferences, so that method is only
     * safe after this has run at least once.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.visitors_menu, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(activity.getString(R.string.search_query_hint));
        searchView.setOnQueryTextListener(this);
        searchView.setOnQueryTextFocusChangeListener(this);
        importMenuItem = menu.findItem(R.id.action_import_csv);
        scanQRCodeMenuItem = menu.findItem(R.id.action_qr_code_scan);
        modifyMenuItem = menu.findItem(R.id.action_edit_event);
        addMenuItem = menu.findItem(R.id.action_add_guest);
        copyMenuItem = menu.findItem(R.id.action_copy_event);
        deleteMenuItem = menu.findItem(R.id.action_delete_event);
        updateMenuItemsState();
        updateFabState();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Every handled item returns true; only unknown ids are logged and passed on to the superclass
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_edit_event:
                AnalyticsTracker.reportModifyEventViewClicked(TAG);
                openEditEventActivity();
                break;
            case R.id.action_copy_event:
                onCopyEventClicked();
                break;
            case R.id.action_sort_by:
                showSortByDialog();
                break;

            // The search item expands its SearchView action view, whose listeners were set in
            // onCreateOptionsMenu.
            case R.id.action_search: // nothing to do
                break;

            case R.id.action_import_csv:
                onImportCsvClicked();
                break;

            case R.id.action_export_csv:
                onExportToDriveClicked();
                break;

            case R.id.action_add_guest:
                openVisitorAddActivity();
                break;

            case R.id.action_sync_arrived:
                AnalyticsTracker.reportSyncEventViewClicked(TAG);
                syncVisitors();
                Toast.makeText(activity, R.string.syncing, Toast.LENGTH_SHORT).show();
                break;

            case R.id.action_qr_code_scan:
                onQRCodeClicked();
                break;

            case R.id.action_delete_event:
                onDeleteEventClicked();
                break;

            default:
                Log.e(TAG, "Unknown menu item");
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * Both the already-granted and the newly-granted paths export the in-memory visitors list,
     * that is, the list as currently filtered and searched.
     */
    private void onExportToDriveClicked() {
        AnalyticsTracker.reportExportAsCsvViewClicked(TAG);
        storagePermissionManager.startPermissionFlow(contentView, R.string.storage_permission_needed,
                RC_STORAGE_PERMISSION, new SimplePermissionCallbackImpl() {
                    @Override
                    protected void onPermissionPresent() {
                        csvHelper.exportToDrive(visitors);
                    }

                    @Override
                    protected void onPermissionGranted() {
                        csvHelper.exportToDrive(visitors);
                    }
                });
    }

    /**
     * The loader started on import progress is stopped when the reload started by onCsvImported
     * finishes, through visitorsRetrieveListener.
     */
    private void onImportCsvClicked() {
        AnalyticsTracker.reportImportFromCsvViewClicked(TAG);
        csvHelper.onImportFromDriveClicked(new CsvHelper.OnCsvImportListener() {
            @Override
            public void onImportInProgress(boolean isImporting) {
                progressHelper.startContentLoader(contentView, getString(R.string.importing));
            }

            @Override
            public void onCsvImported(boolean success) {
                showDbVisitors();
            }
        });
    }

    /**
     * Requires a rear camera; if QR scanning is not enabled for the event, the event edit screen
     * is opened instead of a scanner.
     */
    private void onQRCodeClicked() {
        AnalyticsTracker.reportQRCodeClicked(TAG);
        CameraDetector detector = new CameraDetectorImpl(activity, new OsVersionUtils());
        boolean hasRearCamera = detector.getHasRearCamera();
        if (hasRearCamera) {
            if (isQRCodeEnabled()) {
                performQRCodeClick();
            } else {
                openEditEventActivity();
            }
        } else {
            Snackbar.make(fabQRCodeScan, R.string.no_rear_camera, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * The scan starts either immediately when the camera permission is already present or after
     * the user grants it; the result arrives in onRequestPermissionsResult.
     */
    private void performQRCodeClick() {
        cameraPermissionManager.startPermissionFlow(contentView, R.string.camera_permission_needed_scan_qr_code,
                RC_CAMERA_PERMISSION, new SimplePermissionCallbackImpl() {
                    @Override
                    protected void onPermissionPresent() {
                        initiateQRCodeActivity();
                    }

                    @Override
                    protected void onPermissionGranted() {
                        initiateQRCodeActivity();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_STORAGE_PERMISSION) {
            storagePermissionManager.onRequestPermissionResult(permissions, grantResults);
        } else if (requestCode == RC_CAMERA_PERMISSION) {
            cameraPermissionManager.onRequestPermissionResult(permissions, grantResults);
        }
    }

    /**
     * With the Vision barcode API available, the in-app reader is started and its return is
     * handled by onQrCodeReadFinished. Otherwise the ZXing integrator starts a scan whose result
     * comes back under IntentIntegrator.REQUEST_CODE, where the scanned text is used as a visitor
     * id.
     */
    private void initiateQRCodeActivity() {
        if (isBarcodeVisionApiOperational()) {
            String title = eventsRepository.getEventTitleById(eventId);
            Navigator navigator = new Navigator();
            navigator.navigateToQrReading(activity, eventId, title, REQUEST_CODE_QR_READ);
        } else {
            IntentIntegrator integrator = new IntentIntegrator(activity);
            integrator.setOrientationLocked(false);
            integrator.initiateScan();
        }
    }

    /**
     * Builds a throwaway QR-only detector just to ask whether it is operational, and releases it
     * before returning the answer.
     */
    private boolean isBarcodeVisionApiOperational() {
        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(activity)
                        .setBarcodeFormats(Barcode.QR_CODE)
                        .build();
        boolean isOperational = barcodeDetector.isOperational();
        barcodeDetector.release();
        return isOperational;
    }

    private void openEditEventActivity() {
        Navigator navigator = new Navigator();
        navigator.navigateToUpdateEventForResult(activity, eventId, REQUEST_CODE_EDIT_EVENT);
    }

    /**
     * Losing focus with no query collapses the search view; losing it with a query clears the
     * filter and reloads. Gaining focus puts the stored query back into the view without
     * submitting it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (searchQuery.isEmpty()) {
                searchMenuItem.collapseActionView();
            } else {
                resetSearchQuery();
            }
        } else if (searchQuery != null) {
            searchView.setQuery(searchQuery, false);
        }
    }

    private void resetSearchQuery() {
        searchQuery = "";
        visitorsRepository.setSearchQuery(searchQuery);
        showDbVisitors();
    }

    /**
     * Skips the update when both the old and new text are empty, avoiding a needless database
     * reload. Example: old "", new "" does nothing; old "ab", new "" clears the filter and
     * reloads.
     */
    @Override
    public boolean onQueryTextChange(String newSearchQuery) {
        if (!newSearchQuery.isEmpty() || !searchQuery.isEmpty()) {
            searchQuery = newSearchQuery;
            visitorsRepository.setSearchQuery(searchQuery);
            showDbVisitors();
        }

        return true;
    }

    /**
     * Returning false leaves submit to the default SearchView behaviour, since filtering already
     * happens on every text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Called by pull-to-refresh. Without a network the spinner is stopped at once. With local
     * changes pending, the sync runs first and reloads afterwards; otherwise the list is reloaded
     * from the network directly.
     */
    private void refreshVisitors() {
        progressType = ProgressFactory.ProgressType.SWIPE;

        // test presence of an active internet connection
        if (!AbstractNetworkDataLoader.isNetworkAvailable(activity)) {
            swipeableLayout.setRefreshing(false);
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        } else {
            if (visitorsRepository.getHasVisitorsToSync()) {
                syncVisitorsRefreshing();
            } else {
                loadVisitors();
            }
        }

    }

    /**
     * Asynchronous: the task reads with the repository's current search, filter and sort, and its
     * listener passes the result to displayVisitors.
     */
    private void showDbVisitors() {
        RetrieveVisitorsTask visitorsRetrieveTask = new RetrieveVisitorsTask(visitorsRepository);
        visitorsRetrieveTask.setRetrieveVisitorsListener(visitorsRetrieveListener);
        visitorsRetrieveTask.execute();
    }

    /**
     * Stores the list and updates the counters at once; the adapter is built in a background task,
     * while the list view is made visible straight away. A null or empty list shows the "no items"
     * text instead.
     */
    private void displayVisitors(ArrayList<Visitor> visitors) {
        this.visitors = visitors;
        updateArrivedCount();
        updateImportButtonsState();
        if (visitors != null && visitors.size() > 0) {
            InitializeVisitorAdapterTask task = new InitializeVisitorAdapterTask
                    (activity, visitors, eventId);
            task.setOnInitializeAdapterListener(onAdapterInitializeListener);
            task.execute();
            listView.setVisibility(View.VISIBLE);
            tvNoItems.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            tvNoItems.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Results arriving after the fragment was removed are only logged, so no views of a detached
     * fragment are touched. The loader is stopped whenever the task stops running.
     */
    private final RetrieveVisitorsTask.RetrieveVisitorsListener visitorsRetrieveListener = new RetrieveVisitorsTask
            .RetrieveVisitorsListener() {
        @Override
        public void onVisitorsRetrieved(ArrayList<Visitor> visitors) {
            if (isAdded()) {
                displayVisitors(visitors);
            } else {
                Log.e(TAG, "Fragment is not added to activity");
            }
        }

        @Override
        public void onTaskStatusChanged(boolean isRunning) {
            if (!isRunning) {
                stopProgressLoader();
            }
        }
    };

    /**
     * Posted to the UI thread because it is also called from task and network callbacks; the count
     * is read from the repository when the runnable runs, not when it is posted.
     */
    private void updateArrivedCount() {
        if (isAdded()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvArrivedCount.setText(getString(R.string.arrived_count, visitorsRepository
                            .getArrivedVisitorsCount()));
                    spinnerAdapter.updateItems();
                }
            });
        }
    }

    @Override
    public void onLoadStarted() {
        startProgressLoader(getString(R.string.loading));
    }

    /**
     * On success the refresh time is stored, the downloaded visitors replace the repository
     * contents, and the list is read back from the database so filter and sort apply. An expired
     * session logs out; any other error shows the server message or a generic one and closes the
     * activity.
     */
    @Override
    public void onLoadFinished(int error) {
        if (isFragmentAttached()) {
            stopProgressLoader();
            switch (error) {
                case AbstractNetworkDataLoader.ERROR_NONE:
                    eventsRepository.setLastRefreshed(eventId);
                    saveVisitors();
                    showDbVisitors();
                    // An archived event that came back empty gets a specific empty-list text
                    // instead of the default one.
                    if (!visitorsDataModel.hasVisitors() && isEventArchived()) {
                        tvNoItems.setText(getString(R.string.no_visitors_in_archived_event));
                    }
                    break;

                case AbstractNetworkDataLoader.ERROR_SESSION_EXPIRED:
                    Log.e(TAG, "NetworkDataLoader.ERROR_SESSION_EXPIRED");
                    doLogout();
                    break;
                default:
                    String message = visitorsDataModel.getStatusMessage();
                    if (message != null) {
                        Toaster.showMessage(activity, message);
                    } else {
                        Toast.makeText(activity, R.string.failed_to_load, Toast.LENGTH_LONG).show();
                    }
                    activity.finish();
            }
        }
    }

    private boolean isFragmentAttached() {
        return getActivity() != null && isAdded();
    }

    /**
     * Results come back through onLoadStarted and onLoadFinished, because this fragment was
     * registered as the model's load listener in onCreate.
     */
    private void loadVisitors() {
        visitorsDataModel.loadData(eventId, visitorsTargetUrl);
    }

    private void saveVisitors() {
        ArrayList<Visitor> visitors = visitorsDataModel.getVisitors();
        visitorsRepository.refreshVisitorsList(visitors);
    }

    /**
     * Preselects the stored sort position; confirming stores the chosen index and reloads the list
     * from the database.
     */
    private void showSortByDialog() {
        String[] sortOptions = getResources().getStringArray(R.array.sort_by_options);
        SingleChoiceDialog dialog = SingleChoiceDialog.newInstance(R.string.sort_by,
                sortOptions, getSortPosition(), false);
        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                storeSortPosition(which);
                showDbVisitors();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), TAG);
    }

    /**
     * Started through the host activity with REQUEST_CODE_ADD_VISITOR; onActivityResult expects
     * the new visitor's id in the "visitor_id" extra.
     */
    private void openVisitorAddActivity() {
        Intent intent = new Intent(activity, VisitorAddActivity.class);
        intent.putExtra("event_id", eventId);
        getActivity().startActivityForResult(intent, REQUEST_CODE_ADD_VISITOR);
    }

    /**
     * Guards against taps on positions beyond the current list, which are reported to analytics
     * instead of opening an editor. Example: with 5 visitors, position 5 is reported.
     */
    private void openVisitorEditActivityByPosition(int position) {
        int size = visitors.size();
        if (position < size) {
            String visitorId = visitors.get(position).getVisitorId();
            openVisitorEditActivityById(visitorId);
        } else {
            AnalyticsTracker.reportVisitorsListInvalidIndexOpenEdit(TAG, size, position);
        }
    }

    private void openVisitorEditActivityById(String visitorId) {
        Intent intent = new Intent(activity, VisitorEditActivity.class);
        intent.putExtra("event_id", eventId);
        intent.putExtra("visitor_id", visitorId);
        getActivity().startActivityForResult(intent, REQUEST_CODE_EDIT_VISITOR);
    }

    /**
     * Visitor edits and adds are handled only on RESULT_OK; the CSV and Drive codes go straight to
     * csvHelper, which owns those flows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_EDIT_VISITOR:
                if (resultCode == Activity.RESULT_OK) {
                    String updatedVisitorId = data.getStringExtra("visitor_id");
                    onVisitorUpdated(updatedVisitorId);
                }
                break;
            case REQUEST_CODE_ADD_VISITOR:
                if (resultCode == Activity.RESULT_OK) {
                    String addedVisitorId = data.getStringExtra("visitor_id");
                    onVisitorAdded(addedVisitorId);
                }
                break;
            case REQUEST_CODE_WRITE_TO_DRIVE:
                csvHelper.onActivityResult(requestCode, resultCode, data);
                break;

            case REQUEST_CODE_RESOLUTION:
                csvHelper.onActivityResult(requestCode, resultCode, data);
                break;

            case REQUEST_CODE_READ_FROM_DRIVE:
                csvHelper.onActivityResult(requestCode, resultCode, data);
                break;

            case IntentIntegrator.REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The raw scanned text is looked up as a local visitor id in
                    // onQRCodeScanSuccess.
                    String visitorId = data.getStringExtra("SCAN_RESULT");
                    onQRCodeScanSuccess(visitorId);
                }
                break;

            case REQUEST_CODE_EDIT_EVENT:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra gives -1, which matches no case, and nothing is refreshed.
                    // Update and reset trigger the same refresh.
                    int editAction = data.getIntExtra("edit_action", -1);
                    switch (editAction) {
                        case UpdateEventActivity.EDIT_ACTION_UPDATE:
                            updateFabState();
                            updateImportButtonsState();
                            showDbVisitors();
                            break;
                        case UpdateEventActivity.EDIT_ACTION_RESET:
                            updateFabState();
                            updateImportButtonsState();
                            showDbVisitors();
                            break;
                    }
                }
                break;

            case REQUEST_CODE_QR_READ:
                onQrCodeReadFinished();
                break;

            default:
                break;
        }
    }

    /**
     * After the in-app reader returns, arrived ids are reread from the repository and applied to
     * the in-memory list so the check marks match the database.
     */
    private void onQrCodeReadFinished() {
        updateArrivedCount();
        ArrayList<String> arrivedIds = visitorsRepository.getArrivedVisitorIds();
        if (arrivedIds.size() > 0) {
            updateArrivedInUi(arrivedIds);
            visitorsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An id not found locally is ignored; an already-arrived visitor shows the checked-in dialog;
     * anyone else is checked in.
     */
    private void onQRCodeScanSuccess(String visitorId) {
        Visitor visitor = visitorsRepository.getVisitorById(visitorId);
        if (visitor != null) {
            if (visitor.hasArrived()) {
                showBadgeVisitorCheckedInDialog(visitor.getVisitorId());
            } else {
                performVisitorArrival(visitor);
            }
        }
    }

    /**
     * Marks the visitor arrived and adjusts its database status through the adapter's helper. Only
     * a write that reports exactly one updated row shows the green message and starts the ARRIVED
     * sync plus list refresh.
     */
    private void performVisitorArrival(Visitor visitor) {
        visitor.setHasArrived(true);
        visitor.setDbStatus(VisitorsAdapter.adjustArrivedDbStatus(visitor.getDbStatus()));
        int updated = visitorsRepository.updateVisitor(visitor);
        boolean hasBeenUpdated = updated == 1;
        if (hasBeenUpdated) {
            String title = visitorsRepository.constructTitle(visitor.getFirstName(), visitor
                    .getLastName());
            showSnackBarMessage(activity.getString(R.string._has_arrived, title), R.color.green);
            onScannedVisitorArrived(visitor.getVisitorId());
        }
    }

    /**
     * Archived events show only copy and delete; active events show import, scan, modify and add
     * and hide copy and delete.
     */
    private void updateMenuItemsState() {
        boolean isArchived = isEventArchived();
        importMenuItem.setVisible(!isArchived);
        scanQRCodeMenuItem.setVisible(!isArchived);
        modifyMenuItem.setVisible(!isArchived);
        addMenuItem.setVisible(!isArchived);
        copyMenuItem.setVisible(isArchived);
        deleteMenuItem.setVisible(isArchived);
    }

    /**
     * Picks at most one floating button. Not editable: none. Editable and archived: copy.
     * Editable, active, QR enabled and at least 10 visitors: scan. Any other editable active case:
     * add. Example: QR enabled with 9 visitors shows add; with 12 it shows scan.
     */
    private void updateFabState() {
        if (isEventEditable) {
            if (isEventArchived()) {
                setCopyFabVisible();
            } else {
                if (isQRCodeEnabled()) {
                    int visitorsCount = visitorsRepository.getVisitorsCount();
                    boolean enabledAndReachedLimit = visitorsCount >= 10;
                    if (enabledAndReachedLimit) {
                        setQRFabVisible();
                    } else {
                        setAddFabVisible();
                    }
                } else {
                    setAddFabVisible();
                }
            }
        } else {
            setFabsGone();
        }
    }

    /**
     * Each of these setters leaves exactly one button visible, or none for setFabsGone, so callers
     * never need to hide the others themselves.
     */
    private void setAddFabVisible() {
        fabAddGuest.setVisibility(View.VISIBLE);
        fabQRCodeScan.setVisibility(View.GONE);
        fabCopyEvent.setVisibility(View.GONE);
    }

    private void setQRFabVisible() {
        fabAddGuest.setVisibility(View.GONE);
        fabQRCodeScan.setVisibility(View.VISIBLE);
        fabCopyEvent.setVisibility(View.GONE);
    }

    private void setCopyFabVisible() {
        fabAddGuest.setVisibility(View.GONE);
        fabQRCodeScan.setVisibility(View.GONE);
        fabCopyEvent.setVisibility(View.VISIBLE);
    }

    private void setFabsGone() {
        fabAddGuest.setVisibility(View.GONE);
        fabQRCodeScan.setVisibility(View.GONE);
        fabCopyEvent.setVisibility(View.GONE);
    }

    private void onCopyEventClicked() {
        AnalyticsTracker.reportCopyEventViewClicked(TAG);
        Navigator navigator = new Navigator();
        navigator.navigateToCopyEvent(activity, eventId);
    }

    private void onDeleteEventClicked() {
        showDeleteConfirmDialog();
    }

    private void showDeleteConfirmDialog() {
        String eventTitle = eventsRepository.getEventTitleById(eventId);
        ConfirmDialog dialog = ConfirmDialog.newInstance(activity.getResources().getString(R.string
                        .confirm_delete_event_title),
                activity.getResources().getString(R.string.confirm_delete_event_text, eventTitle),
                R.string.yes, R.string.no);
        dialog.setOnConfirmListener(new ConfirmDialog.IOnConfirmListener() {
            @Override
            public void onConfirmed() {
                deleteEvent();
            }
        });
        dialog.show(getFragmentManager(), TAG);
    }

    /**
     * Deletes on the server first and only then locally. The home screen is opened only when
     * exactly one local event row was removed, with the back stack cleared to it and a forced
     * refresh of the events tab; a failure keeps the screen and shows the server message at the
     * top.
     */
    private void deleteEvent() {
        EventApiEndpoint endpoint = RestClient.getEventApiEndpoint(activity);
        AppUserSettings settings = new AppUserSettings(activity);
        DeleteEventService service = Injection.provideDeleteEventService(endpoint, settings, eventId);
        progressHelper.startContentLoader(contentView, null);
        service.deleteEvent(new DeleteEventService.DeleteEventServiceCallback() {
            @Override
            public void onDeleteEventSuccess(@NonNull String message) {
                stopProgressLoader();
                int result = eventsRepository.removeEventById(eventId);
                if (result == 1) {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("extra_force_refresh", true);
                    intent.putExtra("navigation_item_position", HomeActivity.EVENTS_POSITION);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }

            @Override
            public void onDeleteEventFailure(@NonNull String message) {
                stopProgressLoader();
                Toaster.showMessageTop(activity, message);
            }
        });

    }

    private boolean isEventArchived() {
        return eventsRepository.getIsEventArchived(eventId);
    }

    private boolean isQRCodeEnabled() {
        return eventsRepository.getIsQRCodeEnabled(eventId);
    }

    /**
     * After an edit, a visitor missing from the database means it was deleted, so a REMOVE sync is
     * sent and the list reloaded. Otherwise only the visible row is patched in place and an UPDATE
     * sync is sent.
     */
    private void onVisitorUpdated(String updatedVisitorId) {
        if (updatedVisitorId != null) {
            Visitor updatedVisitor = visitorsRepository.getVisitorById(updatedVisitorId);
            if (updatedVisitor == null) {
                // Visitor has been deleted
                syncRealTimeVisitor(updatedVisitorId, SyncRealTimeOperation.SyncType.REMOVE);
                showDbVisitors();
            } else {
                updateVisibleVisitorInListView(updatedVisitorId);
                syncRealTimeVisitor(updatedVisitorId, SyncRealTimeOperation.SyncType.UPDATE);
            }

        }
    }

    /**
     * The list is reloaded even when no id came back; only the sync needs the id.
     */
    private void onVisitorAdded(String addedVisitorId) {
        if (addedVisitorId != null) {
            syncRealTimeVisitor(addedVisitorId, SyncRealTimeOperation.SyncType.ADD);
        }
        showDbVisitors();
    }

    /**
     * Looks only at rows currently on screen; a visitor that is scrolled away is not patched here.
     * On a match the row is rebound through getView with its existing child view, whose index is
     * relative to the first visible row. Example: first visible 20, match at 23, child index 3.
     */
    private void updateVisibleVisitorInListView(String updatedVisitorId) {

        int startPos = listView.getFirstVisiblePosition();
        int endPos = listView.getLastVisiblePosition();

        for (int i = startPos; i <= endPos; i++) {
            Visitor visitor = (Visitor) listView.getItemAtPosition(i);
            if (updatedVisitorId.equals(visitor.getVisitorId())) {
                updateListViewVisitor(visitors.get(i), visitorsRepository.getVisitorById
                        (updatedVisitorId));
                View view = listView.getChildAt(i - startPos);
                visitorsAdapter.getView(i, view, listView);
                updateArrivedCount();
                break;
            }
        }
    }

    /**
     * Copies every displayed field from the database copy into the list element, so the adapter
     * shows fresh values without reloading the whole list, then rebuilds the title.
     */
    private void updateListViewVisitor(Visitor updatableVisitor, Visitor updatedDbVisitor) {
        updatableVisitor.setSalutation(updatedDbVisitor.getSalutation());
        updatableVisitor.setFirstName(updatedDbVisitor.getFirstName());
        updatableVisitor.setLastName(updatedDbVisitor.getLastName());
        updatableVisitor.setDescription(updatedDbVisitor.getDescription());
        updatableVisitor.setCompany(updatedDbVisitor.getCompany());
        updatableVisitor.setHasArrived(updatedDbVisitor.hasArrived());
        updatableVisitor.setPlusArrived(updatedDbVisitor.getPlusArrived());
        updatableVisitor.setPlusInvited(updatedDbVisitor.getPlusInvited());
        updatableVisitor.setVip(updatedDbVisitor.isVip());
        updatableVisitor.setImageThumb(updatedDbVisitor.getImageThumb());
        updatableVisitor.setDbStatus(updatedDbVisitor.getDbStatus());

        String title = visitorsRepository.constructTitle(updatedDbVisitor.getFirstName(),
                updatableVisitor.getLastName());
        updatableVisitor.setTitle(title);
    }

    /**
     * Without a network nothing is sent from here. The finished operation is handled by
     * handleRealTimeSyncOperation.
     */
    private void syncRealTimeVisitor(String visitorId, SyncRealTimeOperation.SyncType syncType) {
        // test presence of an active internet connection
        if (AbstractNetworkDataLoader.isNetworkAvailable(activity)) {
            SyncRealTimeOperation syncOperation = new SyncRealTimeOperation(activity, eventId,
                    visitorId, syncType);
            operationManager.executeOperation(syncOperation, new AbstractNetworkOperation.NetworkOperationListener() {
                @Override
                public void onOperationStarted(NetworkOperation operation) {
                    Log.d(TAG, "Syncing real time visitor started");
                }

                @Override
                public void onOperationFinished(NetworkOperation operation) {
                    handleRealTimeSyncOperation((SyncRealTimeOperation) operation);
                }
            });
        }
    }

    /**
     * Checked in order: an expired session logs out, a status error shows the server message, and
     * only a clean result branches on its sync type. ADD and ARRIVED react to HTTP 201 with a
     * message or dialog, and every handled type resets the visitor's database status; ADD results
     * with id pairs are written back by UpdateSyncedVisitorsTask, whose callbacks refresh the UI.
     */
    private void handleRealTimeSyncOperation(SyncRealTimeOperation operation) {
        if (operation.isSessionExpired()) {
            doLogout();
        } else if (!operation.hasNoStatusError()) {
            Toaster.showMessage(activity, operation.getStatusMessage());
        } else {
            switch (operation.getSyncType()) {
                case ADD:
                    if (operation.getStatusCode() == HttpURLConnection.HTTP_CREATED) {
                        String message = getResources().getString(R.string
                                .badge_visitor_already_checked_in_message);
                        showSnackBarMessage(message, R.color.red);
                    }
                    resetSingleVisitorDbStatus(operation.getVisitorId());
                    if (operation.hasIdPairs()) {
                        UpdateSyncedVisitorsTask task = new UpdateSyncedVisitorsTask
                                (visitorsRepository);
                        task.setOnUpdateSyncedVisitorsListener(this);
                        task.setIdPairs(operation.getIdPairs());
                        task.execute();
                    }
                    break;
                case ARRIVED:
                    resetSingleVisitorDbStatus(operation.getVisitorId());
                    int statusCode = operation.getStatusCode();
                    if (statusCode == HttpURLConnection.HTTP_CREATED) {
                        showVisitorArrivedDialog(operation);
                    }
                    break;
                case UPDATE:
                    resetSingleVisitorDbStatus(operation.getVisitorId());
                    break;
            }
        }
    }

    /**
     * The dialog title is the visitor's name and its body is the server's status message.
     */
    private void showVisitorArrivedDialog(SyncRealTimeOperation operation) {
        Visitor visitor = visitorsRepository.getVisitorById(operation.getVisitorId());
        InfoDialog dialog = InfoDialog.newInstance(visitorsRepository.constructTitle(visitor
                .getFirstName(), visitor.getLastName()), operation.getStatusMessage());
        dialog.show(getFragmentManager(), TAG);
    }

    /**
     * Setting the status to 0 after a successful sync; a visitor no longer in the database is only
     * logged.
     */
    private void resetSingleVisitorDbStatus(String visitorId) {
        Visitor visitor = visitorsRepository.getVisitorById(visitorId);
        if (visitor != null) {
            visitor.setDbStatus(0);
            visitorsRepository.updateVisitor(visitor);
        } else {
            Log.e(TAG, "Visitor with id \"" + visitorId + "\" not found");
        }
    }

    /**
     * The sync variant used by pull-to-refresh, with a loader shown while it runs. On success,
     * returned id pairs are applied through the repository and the list is then reloaded from the
     * network. An expired session logs out; any other error asks whether to reload anyway.
     */
    private void syncVisitorsRefreshing() {
        // test presence of an active internet connection
        if (AbstractNetworkDataLoader.isNetworkAvailable(activity)) {
            SyncMultiVisitorsOperation syncOperation = new SyncMultiVisitorsOperation(activity,
                    eventId);
            operationManager.executeOperation(syncOperation, new AbstractNetworkOperation.NetworkOperationListener() {
                @Override
                public void onOperationStarted(NetworkOperation operation) {
                    startProgressLoader(getString(R.string.syncing));
                }

                @Override
                public void onOperationFinished(NetworkOperation operation) {
                    stopProgressLoader();
                    SyncMultiVisitorsOperation syncMultiVisitorsOperation = (SyncMultiVisitorsOperation)
                            operation;
                    if (syncMultiVisitorsOperation.hasNoStatusError()) {
                        if (syncMultiVisitorsOperation.hasIdPairs()) {
                            visitorsRepository.handleClientServerIds(syncMultiVisitorsOperation
                                    .getIdPairs(), onIdsUpdatedListener);
                        }
                        loadVisitors();
                    } else if (syncMultiVisitorsOperation.isSessionExpired()) {
                        doLogout();
                    } else {
                        // an error occurred, ask user if he wants to force refresh
                        if (isAdded()) {
                            showForceRefreshConfirmDialog();
                        }
                    }

                }
            });
        }
    }

    /**
     * Confirming runs a plain network reload without retrying the sync.
     */
    private void showForceRefreshConfirmDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(getResources().getString(R.string
                        .confirm_force_refresh_dialog_title),
                getResources().getString(R.string.confirm_force_refresh_dialog_text),
                R.string.yes, R.string.no);
        dialog.setOnConfirmListener(new ConfirmDialog.IOnConfirmListener() {
            @Override
            public void onConfirmed() {
                loadVisitors();
            }
        });
        dialog.show(getFragmentManager(), TAG);

    }

    /**
     * Runs without any loader; used from the menu and after the adapter is built while local
     * changes are pending.
     */
    private void syncVisitors() {
        // test presence of an active internet connection
        if (AbstractNetworkDataLoader.isNetworkAvailable(activity)) {
            SyncMultiVisitorsOperation syncOperation = new SyncMultiVisitorsOperation(activity,
                    eventId);
            operationManager.executeOperation(syncOperation, new AbstractNetworkOperation.NetworkOperationListener() {
                @Override
                public void onOperationStarted(NetworkOperation operation) {
                }

                @Override
                public void onOperationFinished(NetworkOperation operation) {
                    handleSyncMultiVisitorsOperation((SyncMultiVisitorsOperation) operation);
                }
            });
        }
    }

    /**
     * An expired session logs out and a status error shows the server message. On success the
     * arrived ids and id pairs go to UpdateSyncedVisitorsTask, which writes them to the repository
     * and reports back through onSyncedVisitorsUpdated or onSyncedVisitorsDeleted.
     */
    private void handleSyncMultiVisitorsOperation(SyncMultiVisitorsOperation operation) {
        if (operation.isSessionExpired()) {
            doLogout();
        } else if (!operation.hasNoStatusError()) {
            Toaster.showMessage(activity, operation.getStatusMessage());
        } else {
            UpdateSyncedVisitorsTask task = new UpdateSyncedVisitorsTask(visitorsRepository);
            task.setOnUpdateSyncedVisitorsListener(this);
            task.setArrivedIds(operation.getArrivedIds());
            task.setIdPairs(operation.getIdPairs());
            task.execute();
        }
    }

    /**
     * The adapter is null while no non-empty list has been bound yet; then only the counters are
     * refreshed.
     */
    @Override
    public void onSyncedVisitorsUpdated(ArrayList<String> arrivedIds, ArrayList<AbstractSyncVisitorOperation.IdPair> idPairs) {
        updateArrivedCount();
        if (visitorsAdapter != null) {
            updateVisitorsUi(arrivedIds, idPairs);
        }
    }

    /**
     * Both updates change elements of the visitors list in place, so a single notifyDataSetChanged
     * redraws the rows afterwards.
     */
    private void updateVisitorsUi(ArrayList<String> arrivedIds, ArrayList<AbstractSyncVisitorOperation.IdPair> idPairs) {
        if (arrivedIds != null) {
            updateArrivedInUi(arrivedIds);
        }
        if (idPairs != null) {
            updateIdsInUI(idPairs);
        }
        visitorsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSyncedVisitorsDeleted() {
        showDbVisitors(); // refresh ListView in case of deleted visitors
    }

    /**
     * For every visitor whose UI type is 0, arrival becomes true exactly when its id appears in
     * arrivedIds; other UI types are left alone. Example: visitors A, B, C and arrivedIds [C]
     * leave A and B not arrived and C arrived.
     */
    private void updateArrivedInUi(ArrayList<String> arrivedIds) {
        Log.d(TAG, "updateArrivedInUi start");
        for (Visitor visitor : visitors) {
            if (visitor.getUiType() == 0) {
                visitor.setHasArrived(false);
                for (String id : arrivedIds) {
                    if (visitor.getVisitorId().equals(id)) {
                        visitor.setHasArrived(true);
                    }
                }
            }
        }
        Log.d(TAG, "updateArrivedInUi finish");
    }

    /**
     * Replaces each client-side id matched by a pair with the server id; visitors without an id
     * are skipped. It also stops the loader, which ends the sync loader when reached through
     * onIdsUpdatedListener.
     */
    private void updateIdsInUI(ArrayList<AbstractSyncVisitorOperation.IdPair> idPairs) {
        Log.d(TAG, "updateIdsInUI start");
        for (Visitor visitor : visitors) {
            String visitorId = visitor.getVisitorId();
            if (visitorId != null) {
                for (AbstractSyncVisitorOperation.IdPair idPair : idPairs) {
                    if (visitorId.equals(idPair.getClientId())) {
                        Log.d(TAG, "Visitor id " + visitor.getVisitorId() + " set to server id "
                                + idPair.getServerId());
                        visitor.setVisitorId(idPair.getServerId());
                    }
                }
            }
        }
        Log.d(TAG, "updateIdsInUI finish");
        stopProgressLoader();
    }

    @Override
    public void onResume() {
        super.onResume();
        csvHelper.onResume();
    }

    /**
     * Installed on every adapter built in onAdapterInitialized, so toggles in any row report back
     * here.
     */
    final private VisitorsAdapter.CompoundListener compoundClickedListener = new VisitorsAdapter.CompoundListener() {
        @Override
        public void onVisitorArrivedChanged(boolean isChecked) {
            updateArrivedCount();
        }

        @Override
        public void onRealTimeArrived(Visitor visitor) {
            syncRealTimeVisitor(visitor.getVisitorId(), SyncRealTimeOperation.SyncType.ARRIVED);
        }

        // Confirming resets the visitor: the toggle is unchecked and the adapter performs the
        // arrival change for that row.
        @Override
        public void onShowConfirmDialog(String dialogTitle, final CompoundButton compound) {
            ConfirmDialog dialog = ConfirmDialog.newInstance(
                    dialogTitle, activity.getString(R.string.confirm_arrival_dialog_text), R
                            .string.reset, R.string.cancel);
            dialog.setOnConfirmListener(new ConfirmDialog.IOnConfirmListener() {
                @Override
                public void onConfirmed() {
                    compound.setChecked(false);
                    visitorsAdapter.performArrival(compound);
                    if (spinner.getSelectedItemPosition() == 1) {
                        // with the arrived filter selected the visitor has to be hidden
                        // from the list now, so reload it from the db
                        showDbVisitors();
                    }
                }
            });
            dialog.show(getFragmentManager(), TAG);
        }
    };

    /**
     * The sort position is stored in AppSettings and read fresh each time, so it persists beyond
     * this fragment.
     */
    private int getSortPosition() {
        return new AppSettings(activity).getSortPosition();
    }

    private void storeSortPosition(int which) {
        new AppSettings(activity).setSortPosition(which);
    }

    /**
     * Returns true when it consumed the press by switching a filtered list back to position 0;
     * that selection change fires onItemSelected, which resets the filter and reloads.
     */
    public boolean onBackPressed() {
        boolean handled = false;
        if (!isAllVisitorsSelected) {
            spinner.setSelection(0);
            handled = true;
        }
        return handled;
    }

    /**
     * Results of the badge read come back through badgeReadResultListener and the state listener
     * set in onCreate.
     */
    public void onNfcIntent(Intent intent) {
        badgeReadHelper.onNfcIntent(intent);
    }

    /**
     * Unlike updateVisibleVisitorInListView, this scans the whole in-memory list, then redraws
     * through the adapter; the first match ends the scan.
     */
    private void updateBadgeVisitorInListView(String updatedVisitorId) {
        for (int i = 0; i < visitors.size(); i++) {
            if (updatedVisitorId.equals(visitors.get(i).getVisitorId())) {
                updateListViewVisitor(visitors.get(i), visitorsRepository.getVisitorById(updatedVisitorId));
                visitorsAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Installs the new adapter and makes the list visible. If the repository still holds unsynced
     * changes, a bulk sync is started. FABs and import buttons are recomputed because the visitor
     * count they depend on may have changed.
     */
    private InitializeVisitorAdapterTask.OnInitializeAdapterListener onAdapterInitializeListener = new InitializeVisitorAdapterTask
            .OnInitializeAdapterListener() {
        @Override
        public void onAdapterInitialized(VisitorsAdapter adapter) {
            Log.d(TAG, "onAdapterInitialized start");
            visitorsAdapter = adapter;
            visitorsAdapter.setToggleListener(compoundClickedListener);
            listView.setAdapter(visitorsAdapter);
            visitorsAdapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
            tvNoItems.setVisibility(View.GONE);
            if (visitorsRepository.getHasVisitorsToSync()) {
                Log.d(TAG, "onAdapterInitialized, sync visitors");
                syncVisitors();
            }
            stopProgressLoader();
            Log.d(TAG, "onAdapterInitialized finish");
            updateFabState();
            updateImportButtonsState();
        }

        // Only the start is handled here; the loader is stopped in onAdapterInitialized.
        @Override
        public void onTaskStatusChanged(boolean isRunning) {
            if (isRunning) {
                startProgressLoader(getString(R.string.loading));
            }
        }
    };

    /**
     * A badge check-in takes the same path as a QR check-in; a badge for an already-arrived
     * visitor shows the checked-in dialog, and a newly added visitor is synced with ADD and the
     * list reloaded.
     */
    private final BadgeReadHelper.OnBadgeReadResultListener badgeReadResultListener = new
            BadgeReadHelper.OnBadgeReadResultListener() {
                @Override
                public void onBadgeVisitorArrived(String visitorId) {
                    onScannedVisitorArrived(visitorId);
                }

                @Override
                public void onBadgeVisitorAlreadyArrived(String visitorId) {
                    showBadgeVisitorCheckedInDialog(visitorId);
                }

                @Override
                public void onBadgeVisitorAdded(String visitorId) {
                    syncRealTimeVisitor(visitorId, SyncRealTimeOperation.SyncType.ADD);
                    showDbVisitors();
                }

                @Override
                public void onShowSuccessMessage(String message) {
                    showSnackBarMessage(message, R.color.green);
                }

                @Override
                public void onShowErrorMessage(String message) {
                    showSnackBarMessage(message, R.color.red);
                }
            };

    /**
     * Receives the outcome of handleClientServerIds during the pull-to-refresh sync.
     */
    private UpdateIdsTask.OnUpdateIdsListener onIdsUpdatedListener = new UpdateIdsTask.OnUpdateIdsListener() {
        @Override
        public void onIdsUpdated(ArrayList<AbstractSyncVisitorOperation.IdPair> idPairs, int updateCount,
                                 int deleteCount) {
            // deleted visitors need a full reload, otherwise only the ids are replaced
            if (deleteCount > 0) {
                showDbVisitors();
            } else {
                updateIdsInUI(idPairs);
            }
        }
    };

    public void stopProgressLoader() {
        progressHelper.stopLoader();
    }

    /**
     * Shared by QR and badge check-ins: sends the ARRIVED sync, refreshes the matching list
     * element from the database and updates the counters.
     */
    private void onScannedVisitorArrived(String visitorId) {
        syncRealTimeVisitor(visitorId, SyncRealTimeOperation.SyncType.ARRIVED);
        updateBadgeVisitorInListView(visitorId);
        updateArrivedCount();
    }

    /**
     * Colors the snackbar background with the given color resource, green for success and red for
     * errors in the calls above.
     */
    private void showSnackBarMessage(String message, int colorResId) {
        Snackbar snackbar = Snackbar.make(contentView, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        int color = getResources().getColor(colorResId);
        snackBarView.setBackgroundColor(color);
        snackbar.show();
    }

    /**
     * The dialog offers to open the visitor's edit screen; an id with no local visitor only shows
     * a short toast.
     */
    private void showBadgeVisitorCheckedInDialog(final String visitorId) {
        Visitor visitor = visitorsRepository.getVisitorById(visitorId);
        if (visitor != null) {
            String title = visitorsRepository.constructTitle(visitor.getFirstName(), visitor
                    .getLastName());
            BadgeVisitorCheckedInDialog dialog = BadgeVisitorCheckedInDialog.newInstance(title);
            dialog.setOnBadgeVisitorCheckedInListener(new BadgeVisitorCheckedInDialog
                    .OnBadgeVisitorCheckedInListener() {
                @Override
                public void onViewVisitorClicked() {
                    openVisitorEditActivityById(visitorId);
                }
            });
            dialog.show(activity.getSupportFragmentManager(), TAG);
        } else {
            Toast.makeText(activity, "No visitor in local DB", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts only while the list is at its top, detected by comparing the entry id of the first
     * visible item with that of the first visitor. Pull-to-refresh is then disabled while the
     * touch lies inside the top row, so a drag starting on that row is not taken as a refresh;
     * otherwise the enabled state is left unchanged.
     */
    private void handleListViewTouchEvent(ListView listView, MotionEvent event) {

        if (visitorsAdapter != null && visitors != null && visitors.size() != 0) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            Visitor firstVisibleVisitor = visitorsAdapter.getItem(firstVisiblePosition);
            Visitor firstVisitor = visitors.get(0);
            if (firstVisibleVisitor.getEntryId() == firstVisitor.getEntryId()) {
                int touchX = (int) event.getRawX();
                int touchY = (int) event.getRawY();
                View firstView = listView.getChildAt(0);
                boolean isFirstViewTouched = ViewUtils.isPointInsideView(touchX, touchY, firstView);
                swipeableLayout.setEnabled(!isFirstViewTouched);
            }
        }
    }

    /**
     * Does nothing if a loader is already running, in which case progressType also stays as it
     * was. CONTENT shows the content overlay with the text; SWIPE uses the swipe indicator and
     * sets the type back to CONTENT; any other type shows the content loader without text.
     */
    public void startProgressLoader(String text) {
        if (progressHelper.isInProgress()) {
            Log.d(TAG, "Progress loader already started");
        } else {
            switch (progressType) {
                case CONTENT:
                    progressHelper.startContentLoader(contentView, text);
                    break;

                case SWIPE:
                    progressHelper.startSwipeLoader(swipeableLayout);
                    progressType = ProgressFactory.ProgressType.CONTENT;
                    break;

                default:
                    progressHelper.startContentLoader(contentView);
                    progressType = ProgressFactory.ProgressType.CONTENT;
                    break;
            }
        }
    }

}
