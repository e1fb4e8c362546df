/*
 * Drives the QR check-in screen. Each scanned id is looked up through the interactor: a visitor
 * who has already arrived is shown as such, and a new one is marked arrived locally, synced to the
 * server and shown as checked in. The presenter is itself the sync listener and both count
 * callbacks, so every interactor result comes back here and is forwarded to QrReadView. After
 * every scan, whether the visitor was found or not, the arrived count is reloaded and the view is
 * told to hold off the next result for 2000 ms.
 */
package ch.clickon.apps.mwceasy.feature.qrread;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.data.TitleConstructor;
import ch.clickon.apps.mwceasy.data.entities.Visitor;

public class QrReadPresenterImpl implements QrReadPresenter, QrReadInteractor.SyncRealTimeListener, QrReadInteractor.LoadInvitedGuestCountCallback, QrReadInteractor.LoadArrivedGuestCountCallback {
    private static final String TAG = QrReadPresenterImpl.class.getSimpleName();

    private final String eventId;
    private final QrReadView qrReadView;
    private final QrReadInteractor interactor;
    private final TitleConstructor titleConstructor;

    public QrReadPresenterImpl(QrReadInteractor interactor, TitleConstructor titleConstructor, QrReadView qrReadView, String eventId) {
        this.qrReadView = qrReadView;
        this.eventId = eventId;

        this.interactor = interactor;
        this.titleConstructor = titleConstructor;
    }

    @Override
    public void resume() {
        // Both counts are requested together; each comes back through onInvitedGuestCountLoaded or
        // onArrivedGuestCountLoaded.
        interactor.getInvitedGuestCount(this);
        interactor.getArrivedGuestCount(this);
    }

    @Override
    public void onQrScanned(String id) {
        interactor.loadVisitor(id, new QrReadInteractor.LoadGuestCallback() {
            @Override
            public void onGuestLoaded(@NonNull Visitor visitor) {
                onExistingVisitorScanned(visitor);
                onScannedVisitorLoadFinished();
            }

            @Override
            public void onGuestLoadFailure() {
                qrReadView.showNoVisitorMessage();
                onScannedVisitorLoadFinished();
            }

            // Both lookup outcomes share this helper, so an unknown id gets the same count refresh
            // and 2000 ms pause as a known one.
            private void onScannedVisitorLoadFinished() {
                interactor.getArrivedGuestCount(QrReadPresenterImpl.this);
                qrReadView.delayNextResult(2000);
            }
        });
    }

    private void onExistingVisitorScanned(@NonNull Visitor visitor) {
        if (visitor.hasArrived()) {
            showVisitorAlreadyCheckedIn(visitor);
        } else {
            checkInVisitor(visitor);
        }
    }

    private void showVisitorAlreadyCheckedIn(@NonNull final Visitor visitor) {
        titleConstructor.loadTitle(eventId, visitor, new TitleConstructor.LoadTitleCallback() {
            @Override
            public void onTitleLoaded(@NonNull String title) {
                String id = visitor.getVisitorId();
                qrReadView.showVisitorAlreadyCheckedIn(eventId, title, id);
            }
        });
    }

    /**
     * The arrived flag is written locally first, then the server sync is started, then the title
     * is loaded for the check-in message; the sync result arrives later through onLoggedOut,
     * onError, onSuccess or onSuccessExtended.
     */
    private void checkInVisitor(@NonNull Visitor visitor) {
        interactor.setVisitorArrived(visitor.getVisitorId());
        interactor.syncRealTimeVisitor(visitor, this);
        titleConstructor.loadTitle(eventId, visitor, new TitleConstructor.LoadTitleCallback() {
            @Override
            public void onTitleLoaded(@NonNull String title) {
                qrReadView.showVisitorCheckedIn(title);
            }
        });
    }

    @Override
    public void onLoggedOut() {
        qrReadView.logout();
    }

    @Override
    public void onError(String errorMessage) {
        qrReadView.showSyncErrorMessage(errorMessage);
    }

    /**
     * A plain success adds nothing to the screen; only a 201 response, routed to
     * onSuccessExtended, opens the arrived dialog.
     */
    @Override
    public void onSuccess(String visitorId, String message) {
        //nothing to do here
    }

    /**
     * The title is built from the visitor returned by the server and shown together with the
     * server's message.
     */
    @Override
    public void onSuccessExtended(Visitor visitor, final String message) {
        titleConstructor.loadTitle(eventId, visitor, new TitleConstructor.LoadTitleCallback() {
            @Override
            public void onTitleLoaded(@NonNull String title) {
                qrReadView.showVisitorArrivedDialog(title, message);
            }
        });

    }

    @Override
    public void onInvitedGuestCountLoaded(int count) {
        qrReadView.showInvitedCount(count);
    }

    @Override
    public void onArrivedGuestCountLoaded(int count) {
        qrReadView.showArrivedCount(count);
    }

}
