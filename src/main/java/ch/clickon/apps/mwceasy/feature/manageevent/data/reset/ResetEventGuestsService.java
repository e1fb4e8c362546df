package ch.clickon.apps.mwceasy.feature.manageevent.data.reset;

import android.support.annotation.NonNull;

/**
 * Manage event api interface for resetting event guests.
 * <p/>
 * The service will return a possible error message or response code through the call back.
 */
public interface ResetEventGuestsService {

    /**
     * Call back for reset guests service.
     */
    interface ResetGuestsServiceCallback {

        /**
         * Called when guest reset is successful.
         * @param message server message for reset.
         */
        void onResetGuestsSuccess(@NonNull String message);

        /**
         * Called when guest reset fails.
         * @param message message for the failure if any.
         */
        void onResetGuestsFailure(@NonNull String message);
    }

    /**
     * Asynchronously reset event guests.
     *
     * @param eventId this is the id of the event for which the guest list will be reset.
     * @param callback this is the callback which will receive the request result.
     */
    void resetGuests(@NonNull String eventId, @NonNull ResetGuestsServiceCallback callback);
}
