/*
 * Declares operations on a single event by id, with results delivered through callbacks: a lookup
 * that either hands over the event or reports it not found, and an update and a delete that report
 * only success or failure.
 */
package ch.clickon.apps.mwceasy.data.services;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;

public interface EventService {
    void getEventById(@NonNull String id, @NonNull GetEventCallback callback);
    void updateEventById(@NonNull String id, @NonNull EventDataEntry entry, @NonNull UpdateEventCallback callback);
    void deleteEventById(@NonNull String id, @NonNull DeleteEventCallback callback);

    interface GetEventCallback {
        void onSuccess(@NonNull Event event);
        void onNotFound();
    }

    interface UpdateEventCallback {
        void onSuccess();
        void onFailed();
    }

    interface DeleteEventCallback {
        void onSuccess();
        void onFailed();
    }
}
