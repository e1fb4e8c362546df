/*
 * Contract for creating an event from entered data, with the outcome reported through a
 * five-method callback.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.create;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;

public interface CreateEventService {

    /**
     * Receiver for results; the implementation shown calls one method per request.
     */
    interface CreateEventServiceCallback {

        void onOpenStore();

        void onConfirmOpenStore(@NonNull String message);

        void onSessionExpired(@NonNull String message);

        void onCreateEventSuccess(@NonNull String message);

        void onCreateEventFailure(@NonNull String message);
    }

    /**
     * Both arguments are required.
     */
    void createEvent(@NonNull EventDataEntry dataEntry, @NonNull CreateEventServiceCallback callback);
}
