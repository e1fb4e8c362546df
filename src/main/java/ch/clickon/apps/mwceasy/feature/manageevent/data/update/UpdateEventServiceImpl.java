/*
 * Sends an event's edited settings to the event endpoint and sorts the server's answer into one of
 * several callback outcomes. updateEvent builds a JSON payload from the EventDataEntry and
 * enqueues an asynchronous call with the session token. Retrofit then hands the response to
 * onUpdateEventResponse. A non-200 HTTP code is a failure. For HTTP 200, the status code in the
 * body picks between session expiry, opening the store, confirming it first, success or failure.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.update;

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

/**
 * This class implements the Update event logic using the manage event api.
 */
public class UpdateEventServiceImpl implements UpdateEventService{

    /**
     * These are compared against the status code in the response body; only SUCCESS is also
     * compared against the HTTP code.
     */
    private static final int SUCCESS = 200;
    private static final int SESSION_EXPIRED = 401;
    private static final int OPEN_PURCHASE = 220;
    private static final int CONFIRM_OPEN_PURCHASE = 221;
    /**
     * The payload key for the device's time zone, sent next to the start time so the server can
     * read the milliseconds in local terms.
     */
    private static final String TIME_ZONE_NAME = "time_zone_name";

    @NonNull
    private final EventApiEndpoint endpoint;
    @NonNull
    private final String token;
    @NonNull
    private final String eventId;

    public UpdateEventServiceImpl(@NonNull EventApiEndpoint endpoint,
                                  @NonNull AppUserSettings userSettings,
                                  @NonNull String eventId) {
        this.endpoint = endpoint;
        // Read only once, so later session changes don't reach calls made through this instance.
        token = userSettings.getSessionId();
        this.eventId = eventId;
    }

    @Override
    public void updateEvent(@NonNull EventDataEntry eventDataEntry,
                            @NonNull UpdateEventServiceCallback callback) {
        // Building the payload can throw a JSONException before any request exists; it is turned
        // into a synchronous failure callback on the caller's thread.
        try {
            enqueueUpdateEventCall(eventDataEntry, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onUpdateEventFailure(e.getMessage());
        }
    }

    private void enqueueUpdateEventCall(@NonNull EventDataEntry eventDataEntry,
                                     @NonNull final UpdateEventServiceCallback callback)
            throws JSONException {
        // The whole event is sent as one JSON string, built by getAddField, together with the
        // token.
        Call<UpdateEventResponse> call = endpoint.updateEvent(getAddField(eventDataEntry), token);

        call.enqueue(new Callback<UpdateEventResponse>() {
            @Override
            public void onResponse(Call<UpdateEventResponse> call,
                                   Response<UpdateEventResponse> response) {
                onUpdateEventResponse(response, callback);
            }

            @Override
            public void onFailure(Call<UpdateEventResponse> call, Throwable t) {
                callback.onUpdateEventFailure(t.getMessage());
            }
        });
    }

    /**
     * Converts the event data entry into a json string to be sent to the backend.
     * <p/>
     */
    private String getAddField(@NonNull EventDataEntry eventDataEntry) throws JSONException {
        // The keys must match what the backend expects. The pick options add their value, not
        // their label, so a category shown as "Music" sends its value string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", eventDataEntry.getTitle());
        jsonObject.put("description", eventDataEntry.getDescription());
        jsonObject.put("start_milliseconds", eventDataEntry.getDateMillis());
        // Uses the device's default zone ID, for example "Europe/Zurich", not a zone stored with
        // the event.
        jsonObject.put(TIME_ZONE_NAME, TimeZone.getDefault().getID());
        jsonObject.put("name_format", eventDataEntry.getNameFormat().getValue());
        jsonObject.put("badge_format", eventDataEntry.getBadgeFormat().getValue());
        jsonObject.put("duration", eventDataEntry.getDuration().getValue());
        jsonObject.put("qr_code_enabled", eventDataEntry.isQrCodeEnabled());
        jsonObject.put("top", eventDataEntry.isTopEvent());
        // The category value must be a decimal string such as "3". Integer.parseInt throws
        // NumberFormatException otherwise, which the JSONException handler in updateEvent does not
        // catch.
        jsonObject.put("category", Integer.parseInt(eventDataEntry.getCategory().getValue()));
        jsonObject.put("rsvp_enabled", eventDataEntry.isRsvpEnabled());
        jsonObject.put("expected_guest_count", eventDataEntry.getGuestNumber().getValue());
        // The id comes from the constructor, so an instance only ever updates the event it was
        // built for.
        jsonObject.put("id", eventId);
        return jsonObject.toString();
    }

    private void onUpdateEventResponse(@NonNull Response<UpdateEventResponse> response,
                                       @NonNull UpdateEventServiceCallback callback) {
        // Only HTTP 200 reaches the body check; a 201 or a 401 HTTP code both become a plain
        // failure with the reason phrase.
        if (response.code() == SUCCESS) {
            onSuccessResponse(response.body(), callback);
        } else {
            callback.onUpdateEventFailure(response.message());
        }
    }

    /**
     * Handles the successful server request response.
     */
    private void onSuccessResponse(@NonNull UpdateEventResponse response,
                                   @NonNull UpdateEventServiceCallback callback) {
        ResponseStatus status = response.getStatus();
        int code = status.getCode();
        String message = status.getMessage();

        // The order matters: 220 and 221 lie inside the 2xx range, so they must be tested first.
        // Body status 220 opens the store, 221 asks for confirmation, 204 counts as success, and
        // 401 reports session expiry.
        if (code == SESSION_EXPIRED) {
            callback.onSessionExpired(message);
        } else if (code == OPEN_PURCHASE) {
            callback.onOpenStore();
        } else if (code == CONFIRM_OPEN_PURCHASE) {
            callback.onConfirmOpenStore(message);
        } else if (code >= 200 && code < 300) {
            callback.onUpdatesEventSuccess(message);
        } else {
            callback.onUpdateEventFailure(message);
        }
    }
}
