/*
 * Passes guest counts and visitor lookups from the presenter through to GuestService, marks a
 * scanned visitor as arrived in the local store, and pushes that arrival to the server through the
 * application's NetworkOperationsManager. setVisitorArrived stores the arrived flag together with
 * db status 3. A finished sync is mapped onto exactly one SyncRealTimeListener callback. Only when
 * the sync reports no error is the visitor's db status set back to 0 through
 * resetSingleVisitorDbStatus. The getters do no work of their own; each just copies the service
 * callback's result into the caller's callback.
 */
package ch.clickon.apps.mwceasy.feature.qrread;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import java.net.HttpURLConnection;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkDataLoader;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperationsManager;
import ch.clickon.apps.mwceasy.data.operations.SyncRealTimeOperation;
import ch.clickon.apps.mwceasy.data.services.GuestService;

public class QrReadInteractorImpl implements QrReadInteractor {
    private static final String TAG = QrReadInteractorImpl.class.getSimpleName();

    private final GuestService guestService;
    private final String eventId;
    /**
     * The Activity serves both for the network availability check and, through
     * getApplicationContext, for reaching EventsApp; that cast fails if the application class is
     * not EventsApp.
     */
    private final Activity context;

    public QrReadInteractorImpl(Activity context, GuestService guestService, String eventId) {
        this.context = context;
        this.guestService = guestService;
        this.eventId = eventId;
    }

    @Override
    public void getInvitedGuestCount(@NonNull final LoadInvitedGuestCountCallback callback) {
        guestService.getInvitedGuestCount(new GuestService.LoadInvitedGuestCountCallback() {
            @Override
            public void onInvitedGuestCountLoaded(int count) {
                callback.onInvitedGuestCountLoaded(count);
            }
        });
    }

    @Override
    public void getArrivedGuestCount(@NonNull final LoadArrivedGuestCountCallback callback) {
        guestService.getArrivedGuestCount(new GuestService.LoadArrivedGuestCountCallback() {
            @Override
            public void onArrivedGuestCountLoaded(int count) {
                callback.onArrivedGuestCountLoaded(count);
            }
        });
    }

    @Override
    public void loadVisitor(@NonNull String id, @NonNull final LoadGuestCallback callback) {
        guestService.getGuestById(id, new GuestService.LoadGuestCallback() {
            @Override
            public void onGuestLoaded(@NonNull Visitor visitor) {
                callback.onGuestLoaded(visitor);

            }

            @Override
            public void onGuestLoadFailure() {
                callback.onGuestLoadFailure();
            }
        });
    }

    @Override
    public void setVisitorArrived(@NonNull String id) {
        // The visitor is loaded again by id rather than taken as an argument, so the arrival is
        // written only for visitors found in the local store; a failed lookup is silently ignored.
        guestService.getGuestById(id, new GuestService.LoadGuestCallback() {
            @Override
            public void onGuestLoaded(@NonNull Visitor visitor) {
                visitor.setHasArrived(true);
                // Status 3 stays on the record until a sync without status error resets it to 0 in
                // resetSingleVisitorDbStatus.
                visitor.setDbStatus(3);
                guestService.updateGuest(visitor);
            }

            @Override
            public void onGuestLoadFailure() {
                //nothing to do here
            }
        });
    }

    @Override
    public void syncRealTimeVisitor(@NonNull Visitor visitor, @NonNull final SyncRealTimeListener listener) {
        // Without network nothing is sent and the listener is never called, so the visitor keeps
        // status 3 and the caller gets no error either.
        if (AbstractNetworkDataLoader.isNetworkAvailable(context)) {
            NetworkOperationsManager operationManager = ((EventsApp) context.getApplicationContext()).getNetworkOperationsManager();
            SyncRealTimeOperation operation = new SyncRealTimeOperation(context, eventId, visitor, SyncRealTimeOperation.SyncType.ARRIVED);

            operationManager.executeOperation(operation, new AbstractNetworkOperation.NetworkOperationListener() {
                @Override
                public void onOperationStarted(NetworkOperation operation) {

                }

                @Override
                public void onOperationFinished(NetworkOperation operation) {
                    // The cast relies on the manager passing back the same SyncRealTimeOperation
                    // that was executed here.
                    handleRealTimeSyncOperation((SyncRealTimeOperation) operation, listener);
                }
            });
        }
    }

    /**
     * Checks run in a fixed order: expired session, then status error, then success. On success
     * the local status is reset before the listener is told. A 201 Created code is reported with
     * the full visitor through onSuccessExtended; any other code without error, such as 200, goes
     * to onSuccess with just the id.
     */
    private void handleRealTimeSyncOperation(SyncRealTimeOperation operation, SyncRealTimeListener listener) {
        if (operation.isSessionExpired()) {
            listener.onLoggedOut();
        } else if (!operation.hasNoStatusError()) {
            listener.onError(operation.getStatusMessage());
        } else {
            resetSingleVisitorDbStatus(operation.getVisitorId());

            if (operation.getStatusCode() == HttpURLConnection.HTTP_CREATED) {
                listener.onSuccessExtended(operation.getVisitor(), operation.getStatusMessage());
            } else {
                listener.onSuccess(operation.getVisitorId(), operation.getStatusMessage());
            }
        }
    }

    /**
     * Looks the visitor up by id again and writes status 0; a missing visitor is only logged.
     */
    public void resetSingleVisitorDbStatus(final String visitorId) {
        guestService.getGuestById(visitorId, new GuestService.LoadGuestCallback() {
            @Override
            public void onGuestLoaded(@NonNull Visitor visitor) {
                visitor.setDbStatus(0);
                guestService.updateGuest(visitor);
            }

            @Override
            public void onGuestLoadFailure() {
                Log.e(TAG, "Visitor with id \"" + visitorId + "\" not found");
            }
        });
    }
}
