/*
 * Contract for deleting an event, reporting success or failure with a message.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.delete;

import android.support.annotation.NonNull;

public interface DeleteEventService {

    interface DeleteEventServiceCallback {

        void onDeleteEventSuccess(@NonNull String message);

        void onDeleteEventFailure(@NonNull String message);
    }

    /**
     * No event id is passed here; the implementation carries it.
     */
    void deleteEvent(@NonNull DeleteEventServiceCallback callback);
}
