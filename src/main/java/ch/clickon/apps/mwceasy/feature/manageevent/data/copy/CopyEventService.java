/*
 * Copies an event on the server and reports the outcome asynchronously through one of the callback
 * methods.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.copy;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;

public interface CopyEventService {

    void copyEvent(@NonNull EventDataEntry data, @NonNull CopyEventServiceCallback callback);

    interface CopyEventServiceCallback {

        void onCopyEventSuccess(@NonNull String message);

        void onCopyEventFailure(@NonNull String message);

        void onSessionExpired(@NonNull String message);

        /**
         * Receives no message, unlike the other outcomes.
         */
        void onOpenStore();

        void onConfirmOpenStore(@NonNull String message);
    }
}
