/*
 * Resets an event's guest list through the event endpoint and reports the outcome to a callback.
 * resetGuests enqueues an asynchronous call that carries the session token read at construction.
 * Retrofit then calls onResponse or onFailure. onResponse passes through onResetGuestsResponse and
 * onSuccessResponse, so a success needs both the HTTP code and the status code in the body to be
 * 200.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.reset;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.networking.rest.ResponseStatus;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class implements the logic for resetting guest list via the manage event api.
 */
public class ResetEventGuestsServiceImpl implements ResetEventGuestsService {

    /**
     * Used for both checks: the HTTP status and the status code inside the response body.
     */
    private static final int SUCCESS = 200;

    @NonNull
    private final EventApiEndpoint endpoint;
    @NonNull
    private final String token;
    @NonNull
    private final String eventId;

    public ResetEventGuestsServiceImpl(@NonNull EventApiEndpoint endpoint,
                                       @NonNull AppUserSettings userSettings,
                                       @NonNull String eventId) {
        this.endpoint = endpoint;
        // The session id is read only once, here, so this instance keeps sending that token even
        // if the stored session changes later.
        token = userSettings.getSessionId();
        this.eventId = eventId;
    }

    @Override
    public void resetGuests(@NonNull String eventId, @NonNull ResetGuestsServiceCallback callback) {
        enqueueResetGuestsCall(eventId, callback);
    }

    private void enqueueResetGuestsCall(@NonNull String eventId,
                                        @NonNull final ResetGuestsServiceCallback callback) {
        // The event id sent comes from the method argument, not from the field set in the
        // constructor.
        final Call<ResetEventGuestsResponse> call = endpoint.resetEventGuests(eventId, token);

        // enqueue returns at once; onFailure is Retrofit's path for requests that got no usable
        // response, such as network errors.
        call.enqueue(new Callback<ResetEventGuestsResponse>() {
            @Override
            public void onResponse(Call<ResetEventGuestsResponse> call,
                                   Response<ResetEventGuestsResponse> response) {
                onResetGuestsResponse(response, callback);
            }

            @Override
            public void onFailure(Call<ResetEventGuestsResponse> call, Throwable t) {
                callback.onResetGuestsFailure(t.getMessage());
            }
        });
    }

    private void onResetGuestsResponse(Response<ResetEventGuestsResponse> response,
                                       @NonNull ResetGuestsServiceCallback callback) {
        // Any HTTP code other than 200, for example 201 or 404, fails with the HTTP reason phrase,
        // and the body is not read.
        if (response.code() == SUCCESS) {
            onSuccessResponse(response.body(), callback);
        } else {
            callback.onResetGuestsFailure(response.message());
        }
    }

    /**
     * Handles the successful server request response.
     */
    private void onSuccessResponse(ResetEventGuestsResponse response,
                                   @NonNull ResetGuestsServiceCallback callback) {
        ResponseStatus status = response.getStatus();
        int code = status.getCode();
        String message = status.getMessage();

        // Only the body status decides here: HTTP 200 with a body status of 500 still reports a
        // failure, with the server's message.
        if (code == SUCCESS) {
            callback.onResetGuestsSuccess(message);
        } else {
            callback.onResetGuestsFailure(message);
        }
    }
}
