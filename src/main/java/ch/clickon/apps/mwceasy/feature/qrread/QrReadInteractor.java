/*
 * Defines the data operations of the QR read flow, each reporting back through its own callback
 * type. These cover the invited and arrived guest counts and loading a visitor by id. They also
 * cover syncing a visitor in real time, with success, extended success, error and logged-out
 * outcomes, and marking a visitor as arrived by id.
 */
package ch.clickon.apps.mwceasy.feature.qrread;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.data.entities.Visitor;

public interface QrReadInteractor {

    interface LoadInvitedGuestCountCallback {

        void onInvitedGuestCountLoaded(int count);

    }

    interface LoadArrivedGuestCountCallback {

        void onArrivedGuestCountLoaded(int count);

    }

    /**
     * A loaded visitor is passed as non-null; a failed load is signalled by a separate method that
     * takes no argument.
     */
    interface LoadGuestCallback {

        void onGuestLoaded(@NonNull Visitor visitor);
        void onGuestLoadFailure();

    }

    /**
     * onSuccess carries only the visitor id while onSuccessExtended carries the whole Visitor;
     * both come with a message, and onLoggedOut takes none.
     */
    interface SyncRealTimeListener {

        void onSuccess(String visitorId, String message);
        void onSuccessExtended(Visitor visitor, String message);
        void onError(String error);
        void onLoggedOut();

    }

    void getInvitedGuestCount(@NonNull LoadInvitedGuestCountCallback callback);
    void getArrivedGuestCount(@NonNull LoadArrivedGuestCountCallback callback);
    void loadVisitor(@NonNull String visitorId, @NonNull LoadGuestCallback callback);
    void syncRealTimeVisitor(@NonNull Visitor visitorToSync, @NonNull SyncRealTimeListener listener);
    /**
     * Takes the visitor's id, unlike syncRealTimeVisitor, which takes a Visitor.
     */
    void setVisitorArrived(@NonNull String visitorId);

}
