/*
 * Sends a new event to the server and maps the reply onto the callback. createEvent turns the
 * entry into a JSON string, passes it with the session token to the endpoint, and enqueues the
 * call. The HTTP status is checked first, and then the status code inside the body picks which
 * callback fires. Errors while building the JSON are reported through the failure callback before
 * any request is made.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.create;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.networking.rest.ResponseStatus;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateEventServiceImpl implements CreateEventService {

    /**
     * SUCCESS is compared to the HTTP code; the other three are compared to the status code inside
     * the body.
     */
    private static final int SUCCESS = 200;
    private static final int SESSION_EXPIRED = 401;
    private static final int OPEN_PURCHASE = 220;
    private static final int CONFIRM_OPEN_PURCHASE = 221;

    private static final String TIME_ZONE_NAME = "time_zone_name";

    @NonNull
    private final EventApiEndpoint endpoint;

    /**
     * The session id is read once in the constructor, so a later change in the settings does not
     * reach this instance.
     */
    @NonNull
    private final String token;

    public CreateEventServiceImpl(@NonNull EventApiEndpoint endpoint, @NonNull AppUserSettings userSettings) {
        this.endpoint = endpoint;
        token = userSettings.getSessionId();
    }

    @Override
    public void createEvent(@NonNull EventDataEntry dataEntry, @NonNull CreateEventServiceCallback callback) {
        try {
            enqueueCreateEventCall(dataEntry, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onCreateEventFailure(e.getMessage());
        }
    }

    private void enqueueCreateEventCall(@NonNull EventDataEntry dataEntry, @NonNull final CreateEventServiceCallback callback) throws JSONException {
        Call<CreateEventResponse> call = endpoint.createEvent(getAddField(dataEntry), token);
        call.enqueue(new Callback<CreateEventResponse>() {
            @Override
            public void onResponse(Call<CreateEventResponse> call, Response<CreateEventResponse> response) {
                onCreateEventResponse(response, callback);
            }

            @Override
            public void onFailure(Call<CreateEventResponse> call, Throwable t) {
                // Network or conversion errors end here with the throwable's message.
                callback.onCreateEventFailure(t.getMessage());
            }
        });
    }

    private String getAddField(@NonNull EventDataEntry dataEntry) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("title", dataEntry.getTitle());
        json.put("description", dataEntry.getDescription());
        json.put("start_milliseconds", dataEntry.getDateMillis());
        json.put(TIME_ZONE_NAME, TimeZone.getDefault().getID());
        json.put("name_format", dataEntry.getNameFormat().getValue());
        json.put("badge_format", dataEntry.getBadgeFormat().getValue());
        json.put("duration", dataEntry.getDuration().getValue());
        json.put("qr_code_enabled", dataEntry.isQrCodeEnabled());
        json.put("top", dataEntry.isTopEvent());
        // The category value is parsed so it is sent as a JSON number, while the other option
        // values are put as returned.
        json.put("category", Integer.parseInt(dataEntry.getCategory().getValue()));
        json.put("rsvp_enabled", dataEntry.isRsvpEnabled());
        json.put("expected_guest_count", dataEntry.getGuestNumber().getValue());
        return json.toString();
    }

    private void onCreateEventResponse(@NonNull Response<CreateEventResponse> response, @NonNull CreateEventServiceCallback callback) {
        if (response.code() == SUCCESS) {
            onSuccessResponse(response.body(), callback);
        } else {
            // Any HTTP code other than 200, even 201, counts as a failure and passes the HTTP
            // reason phrase.
            callback.onCreateEventFailure(response.message());
        }
    }

    private void onSuccessResponse(@NonNull CreateEventResponse response, @NonNull CreateEventServiceCallback callback) {
        ResponseStatus status = response.getStatus();
        int code = status.getCode();
        String message = status.getMessage();

        if (code == SESSION_EXPIRED) {
            callback.onSessionExpired(message);
        } else if (code == OPEN_PURCHASE) {
            callback.onOpenStore();
        } else if (code == CONFIRM_OPEN_PURCHASE) {
            callback.onConfirmOpenStore(message);
        } else if (code >= 200 && code < 300) {
            callback.onCreateEventSuccess(message);
        } else {
            callback.onCreateEventFailure(message);
        }
    }
}
