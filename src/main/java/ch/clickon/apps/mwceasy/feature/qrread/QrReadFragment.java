/*
 * Runs camera-based QR check-in for one event. onViewCreated sets up a QR-only BarcodeDetector and
 * an autofocus CameraSource tied to the SurfaceView, and onActivityCreated builds the
 * QrReadPresenter by hand from the event and guest services. onResume then attaches a new
 * DetectProcessor so decoded values reach the presenter. The presenter drives the screen through
 * the QrReadView methods: guest counts, snackbar messages, dialogs, pauses between scans and
 * logout.
 */
package ch.clickon.apps.mwceasy.feature.qrread;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.Injection;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.TitleConstructor;
import ch.clickon.apps.mwceasy.data.services.EventService;
import ch.clickon.apps.mwceasy.data.services.GuestService;
import ch.clickon.apps.mwceasy.ui.AbstractFragment;
import ch.clickon.apps.mwceasy.ui.VisitorEditActivity;
import ch.clickon.apps.mwceasy.ui.dialogs.BadgeVisitorCheckedInDialog;
import ch.clickon.apps.mwceasy.ui.dialogs.InfoDialog;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

public class QrReadFragment extends AbstractFragment implements QrReadView {

    private static final String TAG = QrReadFragment.class.getSimpleName();

    private static final String ARGUMENT_KEY_EVENT_ID = "event_id";

    /**
     * Request code used when opening the visitor editor; it is the only request code this class
     * uses.
     */
    private static final int REQUEST_CODE_EDIT_VISITOR = 0;

    @BindView(R.id.camera_view)
    SurfaceView cameraSurfaceView;

    @BindView(R.id.invited_count)
    TextView tvInvitedCount;

    @BindView(R.id.arrived_count)
    TextView tvArrivedCount;

    /**
     * Kept from onCreateView as the anchor view for snackbars.
     */
    private View fragmentView;
    private BarcodeDetector barcodeDetector;
    private DetectProcessor detectProcessor;
    /**
     * Created in onActivityCreated, which the fragment lifecycle runs after onViewCreated and
     * before onResume, so it exists when onResume hands it to DetectProcessor.
     */
    private QrReadPresenter presenter;

    /**
     * Create a new instance of QrReadFragment.
     * @param eventId Id of the event which the qr guests should get checked in.
     * @return A new instance of fragment QrReadFragment.
     */
    public static QrReadFragment newInstance(String eventId) {

        Bundle argumentsBundle = new Bundle();
        argumentsBundle.putString(ARGUMENT_KEY_EVENT_ID, eventId);

        QrReadFragment fragment = new QrReadFragment();
        fragment.setArguments(argumentsBundle);

        return fragment;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // The id set by newInstance is read here and passed unchanged to the guest repository, the
        // interactor and the presenter.
        super.onActivityCreated(savedInstanceState);

        // Get arguments.
        final String eventId = getArguments().getString(ARGUMENT_KEY_EVENT_ID);

        // Presenter.
        initPresenter(eventId);

    }

    private void initPresenter(String eventId) {

        // The guest repository is scoped to this event id and backed by the application's
        // DataBase; the cast requires the application context to be an EventsApp.
        EventService eventService = Injection.provideEventService(activity);
        DataBase dataBase = ((EventsApp) activity.getApplicationContext()).getDataBase();
        GuestService repository = Injection.provideGuestRepository(dataBase, eventId);

        QrReadInteractor interactor = new QrReadInteractorImpl(activity, repository, eventId);
        TitleConstructor titleConstructor = new TitleConstructor(eventService);

        // The presenter is built directly rather than injected, and receives this fragment as its
        // view.
        presenter = new QrReadPresenterImpl(interactor, titleConstructor, this, eventId);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment.
        fragmentView = inflater.inflate(R.layout.fragment_qr_read, container, false);

        // Bind views.
        ButterKnife.bind(this, fragmentView);

        return fragmentView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // The detector decodes only QR_CODE; the CameraSource feeds camera frames to it, and
        // SurfaceViewCallbackImpl is given both the camera source and the surface view. No
        // processor is attached yet; that happens in onResume.
        super.onViewCreated(view, savedInstanceState);

        // Initialize BarcodeDetector.
        this.barcodeDetector = new BarcodeDetector.Builder(activity)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();

        // CameraSource.
        final CameraSource cameraSource = new CameraSource.Builder(activity, barcodeDetector)
                .setAutoFocusEnabled(true)
                .build();

        // SurfaceView callback.
        cameraSurfaceView.getHolder().addCallback(new SurfaceViewCallbackImpl(activity, cameraSource, cameraSurfaceView));

    }

    @Override
    public void onResume() {

        super.onResume();

        // Detection processor.
        detectProcessor = new DetectProcessor(presenter);
        // A new processor is created on every resume and replaces the previous one on the
        // detector; it starts unpaused.
        barcodeDetector.setProcessor(detectProcessor);

        // Presenter resume.
        presenter.resume();

    }

    @Override
    public void delayNextResult(final long delay) {

        // Pausing takes effect at once on the calling thread, so DetectProcessor drops detections
        // that arrive during the delay.
        detectProcessor.setReadPaused(true);

        // The Handler is created inside runOnUiThread so it binds to the main thread's looper; new
        // Handler() on a thread without a looper throws.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Wait given amount of delay before reading new qr codes again.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // With a delay of 2000, scans are ignored for about two seconds after the
                        // call. detectProcessor is read when this runs, so whichever processor is
                        // set at that moment is unpaused.
                        detectProcessor.setReadPaused(false);

                    }

                }, delay);

            }

        });

    }

    @Override
    public void showInvitedCount(int count) {

        // Sets the text directly, so callers must be on the UI thread; the count fills the
        // invited_count format string.
        tvInvitedCount.setText(getString(R.string.invited_count, count));

    }

    @Override
    public void showArrivedCount(final int count) {

        // Posted to the UI thread, so the arrived count can be updated from any calling thread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                tvArrivedCount.setText(getString(R.string.arrived_count, count));

            }

        });

    }

    @Override
    public void showNoVisitorMessage() {

        // Red backgrounds mark failures here and in showSyncErrorMessage; showVisitorCheckedIn
        // uses green for success.
        showSnackBarMessage(activity.getString(R.string.no_visitor), R.color.red);

    }

    @Override
    public void showSyncErrorMessage(String message) {

        showSnackBarMessage(message, R.color.red);

    }

    @Override
    public void showVisitorAlreadyCheckedIn(final String eventId, String title, final String visitorId) {

        // The dialog offers a view-visitor action that opens VisitorEditActivity with this visitor
        // and event id.
        BadgeVisitorCheckedInDialog dialog = BadgeVisitorCheckedInDialog.newInstance(title);

        dialog.setOnBadgeVisitorCheckedInListener(new BadgeVisitorCheckedInDialog.OnBadgeVisitorCheckedInListener() {
            @Override
            public void onViewVisitorClicked() {
                openVisitorEditActivityById(visitorId, eventId);
            }
        });

        dialog.show(activity.getSupportFragmentManager(), TAG);

    }

    @Override
    public void showVisitorCheckedIn(String title) {

        showSnackBarMessage(activity.getString(R.string._has_arrived, title), R.color.green);

    }

    @Override
    public void showVisitorArrivedDialog(String title, String message) {

        InfoDialog dialog = InfoDialog.newInstance(title, message);
        // Shown through getFragmentManager(), while showVisitorAlreadyCheckedIn uses the
        // activity's support fragment manager.
        dialog.show(getFragmentManager(), TAG);

    }

    @Override
    public void logout() {

        doLogout();

    }

    // ---------------------------------------------------------------------------------------------

    private void showSnackBarMessage(String message, int colorId) {

        // Anchored on fragmentView, so it needs onCreateView to have run first.
        Snackbar snackbar = Snackbar.make(fragmentView, message, Snackbar.LENGTH_LONG);

        View snackBarView = snackbar.getView();
        // colorId is a color resource id, not a color value; it is resolved to a color here.
        int color = getResources().getColor(colorId);
        snackBarView.setBackgroundColor(color);

        snackbar.show();

    }

    private void openVisitorEditActivityById(String visitorId, String eventId) {

        Intent intent = new Intent(activity, VisitorEditActivity.class);
        // The ids go under the event_id and visitor_id keys, and the editor is started for a
        // result under REQUEST_CODE_EDIT_VISITOR.
        intent.putExtra("event_id", eventId);
        intent.putExtra("visitor_id", visitorId);
        startActivityForResult(intent, REQUEST_CODE_EDIT_VISITOR);

    }

}
