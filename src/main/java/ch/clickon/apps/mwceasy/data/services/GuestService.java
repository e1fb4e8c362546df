/*
 * Declares guest operations for an event, which the database implementation scopes to one event id
 * given at construction. Counts, a single-guest lookup and bulk deletion report through callbacks,
 * while updateGuest returns its result directly.
 */
package ch.clickon.apps.mwceasy.data.services;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.data.entities.Visitor;

public interface GuestService {
    void getInvitedGuestCount(@NonNull LoadInvitedGuestCountCallback callback);
    void getArrivedGuestCount(@NonNull LoadArrivedGuestCountCallback callback);
    void getGuestById(@NonNull String id, @NonNull LoadGuestCallback callback);
    void deleteEventGuests(@NonNull DeleteEventGuestsCallback callback);
    boolean updateGuest(@NonNull Visitor visitor);

    interface LoadInvitedGuestCountCallback {
        void onInvitedGuestCountLoaded(int count);
    }

    interface LoadArrivedGuestCountCallback {
        void onArrivedGuestCountLoaded(int count);
    }

    interface LoadGuestCallback {
        void onGuestLoaded(@NonNull Visitor visitor);
        void onGuestLoadFailure();
    }

    interface DeleteEventGuestsCallback {
        void onGuestsDeleted(long deletedCount);
        void onGuestsDeleteFailure();
        /**
         * invited is the guest count taken before the delete, and deleted is the number of rows
         * actually removed.
         */
        void onGuestsDeletedPartially(long invited, long deleted);
        void onNoGuestsToDelete();
    }
}
