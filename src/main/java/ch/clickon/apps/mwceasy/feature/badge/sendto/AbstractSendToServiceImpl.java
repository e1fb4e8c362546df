/*
 * Sends a badge for one guest of one event through the badge endpoint and reports the outcome to a
 * SendToServiceCallback. sendBadge enqueues an asynchronous Retrofit call, and the subclass
 * supplies the recipient field through getSendToField. The reply passes two checks: the HTTP code
 * first, then the status code inside the response body. onSendSuccess fires only when both equal
 * 200.
 */
package ch.clickon.apps.mwceasy.feature.badge.sendto;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.networking.rest.ResponseStatus;
import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbstractSendToServiceImpl implements SendToService {

    /**
     * Compared against both the HTTP status code and the status code carried in the response body,
     * so both layers must report 200 for a success.
     */
    private static final int SUCCESS = 200;

    @NonNull
    private final BadgeApiEndpoint endpoint;

    @NonNull
    private final String token;

    @NonNull
    private final String eventId;

    @NonNull
    private final String guestId;

    public AbstractSendToServiceImpl(@NonNull BadgeApiEndpoint endpoint,
                                     @NonNull AppUserSettings settings,
                                     @NonNull String eventId,
                                     @NonNull String guestId) {
        this.endpoint = endpoint;
        // The session id is read once here and stored, so every call from this instance sends the
        // token that was current at construction.
        this.token = settings.getSessionId();
        this.eventId = eventId;
        this.guestId = guestId;
    }

    @Override
    public void sendBadge(@NonNull SendToServiceCallback callback) {
        enqueueCall(callback);
    }

    private void enqueueCall(@NonNull final SendToServiceCallback callback) {
        // Arguments are eventId, send-to field, guestId and token; only the send-to field depends
        // on the subclass.
        Call<SendToResponse> call = endpoint.sendBadgeTo(eventId, getSendToField(), guestId, token);
        call.enqueue(new Callback<SendToResponse>() {
            @Override
            public void onResponse(Call<SendToResponse> call, Response<SendToResponse> response) {
                onCallResponse(response, callback);
            }

            @Override
            public void onFailure(Call<SendToResponse> call, Throwable t) {
                // Failures with no HTTP response at all are reported with the throwable's message.
                callback.onSendFailure(t.getMessage());
            }
        });

    }

    private void onCallResponse(Response<SendToResponse> response,
                                @NonNull SendToServiceCallback callback) {
        // A non-200 HTTP reply fails with the HTTP reason message without reading the body; for
        // example, a 500 reply goes straight to onSendFailure.
        if (response.code() == SUCCESS) {
            onSuccessResponse(response.body(), callback);
        } else {
            callback.onSendFailure(response.message());
        }
    }

    private void onSuccessResponse(SendToResponse response,
                                   @NonNull SendToServiceCallback callback) {
        // Even with HTTP 200, the body's own status decides the outcome: HTTP 200 with a body
        // status of 404 still ends in onSendFailure, and the body's message is passed either way.
        ResponseStatus status = response.getStatus();
        int code = status.getCode();
        String message = status.getMessage();
        if (code == SUCCESS) {
            callback.onSendSuccess(message);
        } else {
            callback.onSendFailure(message);
        }
    }

    /**
     * Supplies the send-to argument of the endpoint call; both subclasses return a fixed string.
     */
    protected abstract String getSendToField();
}
