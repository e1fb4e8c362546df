package ch.clickon.apps.mwceasy.feature.badge.sendto;

import android.support.annotation.NonNull;

/**
 * Sends a badge for the event and guest the implementation was built with.
 */
public interface SendToService {

    /**
     * Send badge via the API.
     * If the badge was sent successfully the callback will be notified by
     * {@link SendToServiceCallback#onSendSuccess(String)}, otherwise
     * {@link SendToServiceCallback#onSendFailure(String)}.
     *
     * @param callback the callback to intercept the API responses
     */
    void sendBadge(@NonNull SendToServiceCallback callback);

    /**
     * Each sendBadge call reports through one of these methods, with the API message or the error
     * text.
     */
    interface SendToServiceCallback {
        void onSendSuccess(@NonNull String response);
        void onSendFailure(@NonNull String error);
    }
}
