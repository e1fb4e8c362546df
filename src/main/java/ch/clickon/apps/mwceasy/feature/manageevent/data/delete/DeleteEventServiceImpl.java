/*
 * Deletes one event on the server, with the event id and session token fixed at construction.
 * deleteEvent enqueues the endpoint call, and the reply is judged twice: the HTTP code must be
 * 200, and the status code inside the body must also be 200 for success.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.delete;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.networking.rest.ResponseStatus;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteEventServiceImpl implements DeleteEventService {

    private static final int SUCCESS = 200;

    @NonNull
    private final EventApiEndpoint endpoint;

    @NonNull
    private final String token;

    /**
     * Each instance targets a single event, so deleting another one needs a new instance.
     */
    @NonNull
    private final String eventId;

    public DeleteEventServiceImpl(@NonNull EventApiEndpoint endpoint, @NonNull AppUserSettings userSettings, @NonNull String eventId) {
        this.endpoint = endpoint;
        // The token is captured once, so later session changes are not seen.
        token = userSettings.getSessionId();
        this.eventId = eventId;
    }

    @Override
    public void deleteEvent(@NonNull DeleteEventServiceCallback callback) {
        enqueueDeleteEventCall(callback);
    }

    private void enqueueDeleteEventCall(@NonNull final DeleteEventServiceCallback callback) {
        Call<DeleteEventResponse> call = endpoint.deleteEvent(eventId, token);
        call.enqueue(new Callback<DeleteEventResponse>() {
            @Override
            public void onResponse(Call<DeleteEventResponse> call, Response<DeleteEventResponse> response) {
                onDeleteEventResponse(response, callback);
            }

            @Override
            public void onFailure(Call<DeleteEventResponse> call, Throwable t) {
                // Network or conversion errors report the throwable's message.
                callback.onDeleteEventFailure(t.getMessage());
            }
        });
    }

    private void onDeleteEventResponse(@NonNull Response<DeleteEventResponse> response, @NonNull DeleteEventServiceCallback callback) {
        if (response.code() == SUCCESS) {
            onSuccessResponse(response.body(), callback);
        } else {
            // HTTP codes other than 200 report the HTTP reason phrase instead of a body message.
            callback.onDeleteEventFailure(response.message());
        }
    }

    private void onSuccessResponse(@NonNull DeleteEventResponse response, @NonNull DeleteEventServiceCallback callback) {
        ResponseStatus status = response.getStatus();
        int code = status.getCode();
        String message = status.getMessage();

        // Unlike event creation, only exactly 200 counts here, so a body status of 204 is a
        // failure.
        if (code == SUCCESS) {
            callback.onDeleteEventSuccess(message);
        } else {
            callback.onDeleteEventFailure(message);
        }
    }
}
