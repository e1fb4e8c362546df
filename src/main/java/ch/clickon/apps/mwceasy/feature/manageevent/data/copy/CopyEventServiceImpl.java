/*
 * Sends a copy-event request and turns the reply into callback calls. The constructor fixes the
 * endpoint, the session token, the source event id and the field builder. copyEvent serializes the
 * entry, enqueues the call and returns at once. The HTTP code is checked first; only a 200 body is
 * read, and the status code inside it then picks which callback runs.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.copy;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.networking.rest.ResponseStatus;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CopyEventServiceImpl implements CopyEventService {

    /**
     * HTTP code of the reply itself; the other three constants are status codes inside the body.
     */
    private static final int SUCCESS = 200;

    private static final int SESSION_EXPIRED = 401;
    private static final int OPEN_PURCHASE = 220;
    private static final int CONFIRM_OPEN_PURCHASE = 221;

    @NonNull
    private final EventApiEndpoint endpoint;
    @NonNull
    private final String token;
    @NonNull
    private final String eventId;
    @NonNull
    private final FieldBuilder<EventDataEntry> addFieldBuilder;

    public CopyEventServiceImpl(@NonNull EventApiEndpoint endpoint,
                                @NonNull AppUserSettings settings,
                                @NonNull String eventId,
                                @NonNull FieldBuilder<EventDataEntry> addFieldBuilder) {
        this.endpoint = endpoint;
        // The token is read once here, so a session id that changes later is not seen by this
        // instance.
        this.token = settings.getSessionId();
        this.eventId = eventId;
        this.addFieldBuilder = addFieldBuilder;
    }

    @Override
    public void copyEvent(@NonNull EventDataEntry data,
                          @NonNull final CopyEventServiceCallback callback) {

        // enqueue runs the request asynchronously, so the callback is invoked later, not before
        // copyEvent returns.
        Call<CopyEventResponse> call = endpoint.copyEvent(addFieldBuilder.getField(data), eventId, token);

        call.enqueue(new Callback<CopyEventResponse>() {
            @Override
            public void onResponse(Call<CopyEventResponse> call, Response<CopyEventResponse> response) {
                onCopyEventResponse(response, callback);
            }

            @Override
            public void onFailure(Call<CopyEventResponse> call, Throwable t) {
                callback.onCopyEventFailure(t.getMessage());
            }
        });
    }

    private void onCopyEventResponse(@NonNull Response<CopyEventResponse> response,
                                     @NonNull CopyEventServiceCallback callback) {
        // Only exactly 200 counts here; a 201 or 204 goes to the failure callback with the HTTP
        // reason phrase.
        if(response.code() == SUCCESS) {
            onSuccessResponse(response.body(), callback);
        }else{
            callback.onCopyEventFailure(response.message());
        }
    }

    private void onSuccessResponse(@NonNull CopyEventResponse response,
                                   @NonNull CopyEventServiceCallback callback) {
        ResponseStatus status = response.getStatus();
        int statusCode = status.getCode();
        String statusMessage = status.getMessage();
        // 401, 220 and 221 are checked before the 2xx range because 220 and 221 lie inside it;
        // checked the other way round, both would be reported as success.
        if (statusCode == SESSION_EXPIRED) {
            callback.onSessionExpired(statusMessage);
        }
        else if (statusCode == OPEN_PURCHASE) {
            callback.onOpenStore();
        }
        else if (statusCode == CONFIRM_OPEN_PURCHASE) {
            callback.onConfirmOpenStore(statusMessage);
        }
        else if(statusCode >= 200 && statusCode < 300) {
            callback.onCopyEventSuccess(statusMessage);
        }
        else {
            // Any other body status, such as 404 or 500, becomes a failure carrying the server's
            // message.
            callback.onCopyEventFailure(statusMessage);
        }
    }
}
