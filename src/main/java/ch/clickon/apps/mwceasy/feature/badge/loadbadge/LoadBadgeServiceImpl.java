/*
 * Requests a badge over Retrofit with the event, the guest and the current session id, then sorts
 * the outcome into exactly one success or failure callback. A result counts as success only when
 * the HTTP code is 200, the body's own status code is also 200, and the body contains a badge. Any
 * other case reports a failure, with a message from the transport error, the HTTP response or the
 * body status.
 */
package ch.clickon.apps.mwceasy.feature.badge.loadbadge;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.networking.rest.ResponseStatus;
import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadBadgeServiceImpl implements LoadBadgeService {

    @NonNull
    private final BadgeApiEndpoint endpoint;

    @NonNull
    private final AppUserSettings settings;

    /**
     * Compared against both the HTTP status and the status code inside the response body.
     */
    private static final int SUCCESS = 200;

    public LoadBadgeServiceImpl(@NonNull final BadgeApiEndpoint apiEndpoint,@NonNull final AppUserSettings settings) {

        this.endpoint = apiEndpoint;
        this.settings = settings;
    }

    @Override
    public void loadBadge(@NonNull String eventId, @NonNull String guestId, @NonNull final LoadBadgeCallback callback) {

        enqueueCall(eventId, guestId, callback);
    }

    private void enqueueCall(@NonNull String eventId, @NonNull String guestId, @NonNull final LoadBadgeCallback callback) {

        // The session id is read from settings on every call, so the latest stored session is
        // used.
        final Call<LoadBadgeResponse> call = endpoint.loadBadge(eventId, guestId, settings.getSessionId());

        call.enqueue(new Callback<LoadBadgeResponse>() {
            @Override
            public void onResponse(Call<LoadBadgeResponse> call, Response<LoadBadgeResponse> response) {
                onCallResponse(response, callback);
            }

            @Override
            public void onFailure(Call<LoadBadgeResponse> call, Throwable t) {
                callback.onBadgeLoadFailure(t.getMessage());
            }
        });
    }

    private void onCallResponse(Response<LoadBadgeResponse> response, @NonNull final LoadBadgeCallback callback) {
        if (response.code() == SUCCESS) {
            onSuccessResponse(response.body(), callback);
        } else {
            callback.onBadgeLoadFailure(response.message());
        }
    }

    private void onSuccessResponse(LoadBadgeResponse response, @NonNull final LoadBadgeCallback callback) {

        // Example: an HTTP 200 whose body status is 500 still fails, with the body's status
        // message; a body status of 200 with no badge also fails with that message.
        final ResponseStatus status = response.getStatus();

        final int code = status.getCode();
        final String message = status.getMessage();

        if (code == SUCCESS) {
            final BadgeEntity badge = response.getBadge();
            if (badge != null) {
                callback.onBadgeLoaded(badge);
            } else {
                callback.onBadgeLoadFailure(message);
            }
        } else {
            callback.onBadgeLoadFailure(message);
        }
    }
}
