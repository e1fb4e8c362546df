/*
 * Serializes an EventDataEntry into the JSON text sent as the "add" field when an event is copied.
 * It combines the entry's fields, the option values chosen by the user and the device's default
 * time zone into one JSONObject and returns it as a string.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.copy;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class CopyEventAddFieldBuilder implements FieldBuilder<EventDataEntry> {

    private static final String TIME_ZONE_NAME = "time_zone_name";

    @Override
    public String getField(@NonNull EventDataEntry dataEntry) {

        JSONObject json = new JSONObject();

        try {
            json.put("description", dataEntry.getDescription());
            json.put("title", dataEntry.getTitle());
            json.put("start_milliseconds", dataEntry.getDateMillis());
            // The time zone is the device's default at the moment of the call, not one stored in
            // the entry.
            json.put(TIME_ZONE_NAME, TimeZone.getDefault().getID());
            json.put("name_format", dataEntry.getNameFormat().getValue());
            json.put("badge_format", dataEntry.getBadgeFormat().getValue());
            json.put("duration", dataEntry.getDuration().getValue());
            json.put("qr_code_enabled", dataEntry.isQrCodeEnabled());
            json.put("top", dataEntry.isTopEvent());
            // The category value is parsed as an int; a non-numeric value throws
            // NumberFormatException, which the JSONException catch below does not handle.
            json.put("category", Integer.parseInt(dataEntry.getCategory().getValue()));
            json.put("rsvp_enabled", dataEntry.isRsvpEnabled());
            json.put("expected_guest_count", dataEntry.getGuestNumber().getValue());

        } catch (JSONException e) {
            // After a JSONException the keys added so far are still returned as a partial JSON
            // object.
            e.printStackTrace();
        }

        return json.toString();
    }
}
