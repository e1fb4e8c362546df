package ch.clickon.apps.mwceasy.feature.manageevent.data.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;

/**
 * Manage event api interface for updating event.
 * <p/>
 * The service will return a possible error message or response code through the passed
 * interface.
 */
public interface UpdateEventService {

    /**
     * Callback for update event service.
     */
    interface UpdateEventServiceCallback {

        /**
         * Called when event update is successful.
         *
         * @param message server update event success message.
         */
        void onUpdatesEventSuccess(@NonNull String message);

        /**
         * Called when update event fails.
         *
         * @param message possible failure message
         */
        void onUpdateEventFailure(@NonNull String message);

        /**
         * Called when the store should be opened.
         */
        void onOpenStore();

        /**
         * Called when the session has expired.
         *
         * @param errorMessage message received from the server.
         */
        void onSessionExpired(@NonNull String errorMessage);

        /**
         * Called when opening the store needs a confirmation first.
         *
         * @param message message for confirmation
         */
        void onConfirmOpenStore(@NonNull String message);
    }

    /**
     * Asynchronously update event.
     *
     * @param eventDataEntry    input data for updating event.
     * @param callback          callback for arriving result.
     */
    void updateEvent(@NonNull EventDataEntry eventDataEntry,
                                @NonNull UpdateEventServiceCallback callback);
}
