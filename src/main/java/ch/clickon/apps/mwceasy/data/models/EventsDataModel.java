/*
 * Loads the event list through the session-token path. loadNetworkData requests the find URL with
 * token and tracking parameters, parses the reply into an EventsResponse held in the shared
 * response field, and maps the outcome to an inherited error code. Callers read the result through
 * getEvents or hasEvents, which give null or false when nothing has been parsed.
 */
package ch.clickon.apps.mwceasy.data.models;

import android.app.Activity;
import android.util.Log;

import ch.clickon.apps.mwceasy.data.entities.Event;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;

public class EventsDataModel extends AbstractSessionDataModel {

    private String CONTENT_URL = "/api/events/find/";
    private static final String TAG = EventsDataModel.class.getSimpleName();

    public EventsDataModel(Activity activity) {
        super(activity);

        // Replaces the inherited gson before any load, so dates in the events are parsed with this
        // pattern.
        gson = new GsonBuilder().setDateFormat("yyyy.MM.dd HH:mm:ss").create();
    }


    @Override
    protected int loadNetworkData() {

        // Stays ERROR_NONE unless the session has expired or an exception occurs; an empty event
        // list is not an error.
        int returnCode = ERROR_NONE;
        try {

            final JsonElement root = httpRequester.doHttpRequest(updateUrl(CONTENT_URL));
            final JsonObject rootObject = root.getAsJsonObject();

            parseResponse(rootObject);

            // Session expiry is read from the parsed status before the event list is looked at.
            if(isSessionExpired()) {
                returnCode = ERROR_SESSION_EXPIRED;
            } else if(!hasEvents()) {
            }

        } catch (RuntimeException e) {
            // Covers a reply that is not a JSON object, from getAsJsonObject, and Gson parse
            // failures; both are reported as ERROR_JSON_SYNTAX.
            e.printStackTrace();
            Log.e(TAG, "Json parsing error");
            returnCode = ERROR_JSON_SYNTAX;
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from the request is reported as no connection.
            returnCode = ERROR_NO_CONNECTION;
        }

        return returnCode;
    }


    private void parseResponse(JsonObject rootObject) {
        response = gson.fromJson(rootObject, EventsResponse.class);
    }

    public EventsResponse getEventsResponse() {
        return (EventsResponse) response;
    }

    public boolean hasEvents() {
        final ArrayList<Event> events = getEvents();

        // Null lists and empty lists both count as no events.
        return events != null && events.size() > 0;
    }

    public ArrayList<Event> getEvents() {

        try {
            // Before any parse getEventsResponse() is null, so this dereference throws and null is
            // returned.
            return getEventsResponse().getEvents();
        } catch (NullPointerException e) {
            Log.e(TAG, "Getting events null pointer");
            return null;
        }
    }

    /**
     * The events are read from the "items" key, next to the inherited Status.
     */
    public class EventsResponse extends BaseResponse {

        @SerializedName("items")
        private ArrayList<Event> events;

        public ArrayList<Event> getEvents() {
            return events;
        }
    }
}
