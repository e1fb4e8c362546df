/*
 * Serves event lookups, edits and deletions from the local database through an ORMLite DAO taken
 * from the shared DataBase, and reports each outcome through the EventService callbacks. Each
 * callback method runs synchronously on the caller's thread. It calls the matching plain helper,
 * which catches SQLException, prints it and returns null or zero, then turns that value into a
 * success or failure callback. An update first loads the current row, copies the form entry onto
 * it and writes it back, so an id with no row fails before any write is attempted.
 */
package ch.clickon.apps.mwceasy.data.services;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class DatabaseEventServiceImpl implements EventService {

    /**
     * Database holder that supplies the events DAO on every call.
     */
    private DataBase dataBase;

    public DatabaseEventServiceImpl(@NonNull DataBase dataBase) {
        this.dataBase = dataBase;
    }

    @Override
    public void getEventById(@NonNull String id, @NonNull GetEventCallback callback) {
        Event event = getEventById(id);
        if (event != null) {
            callback.onSuccess(event);
        } else {
            callback.onNotFound();
        }
    }

    /**
     * Reports onFailed both when no event has the id and when the write changes no rows.
     */
    @Override
    public void updateEventById(@NonNull String id, @NonNull EventDataEntry dataEntry, @NonNull UpdateEventCallback callback) {
        Event event = getEventById(id);
        if (event != null) {
            // Copies every editable field from the form entry. Category and guest count arrive as
            // strings and are parsed to int, so a non-numeric value throws NumberFormatException
            // out of this method instead of reaching a callback.
            event.setTitle(dataEntry.getTitle());
            event.setDescription(dataEntry.getDescription());
            event.setStartMillis(dataEntry.getDateMillis());
            event.setDuration(dataEntry.getDuration().getValue());
            event.setNameFormat(dataEntry.getNameFormat().getValue());
            event.setCategoryId(Integer.parseInt(dataEntry.getCategory().getValue()));
            event.setExpectedGuestCount(Integer.parseInt(dataEntry.getGuestNumber().getValue()));
            event.setBadgeFormat(dataEntry.getBadgeFormat().getValue());
            event.setTop(dataEntry.isTopEvent());
            event.setIsQRCodeEnabled(dataEntry.isQrCodeEnabled());
            event.setIsRsvp(dataEntry.isRsvpEnabled());

            // Holds the number of rows ORMLite changed; it is also 0 when the helper caught an
            // SQLException.
            int rowsUpdated = updateEvent(event);
            if (rowsUpdated > 0) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }
        } else {
            callback.onFailed();
        }
    }

    @Override
    public void deleteEventById(@NonNull String id, @NonNull DeleteEventCallback callback) {
        // Zero both when nothing was deleted and when the helper caught an SQLException.
        int result = deleteEventById(id);
        if (result > 0) {
            callback.onSuccess();
        } else {
            callback.onFailed();
        }
    }

    /**
     * Returns null for a null or empty id, for an id with no row, or when the query throws
     * SQLException.
     */
    public Event getEventById(String id) {
        Event event = null;

        if (id != null && !id.isEmpty()) {
            try {
                Dao<Event, String> eventDao = getEventsDao();
                event = eventDao.queryForId(id);
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }

        return event;
    }

    /**
     * Writes all columns of the given event, matched by its id, and returns the changed row count,
     * or 0 after an SQLException.
     */
    public int updateEvent(Event event) {
        int rowsUpdated = 0;

        try {
            Dao<Event, String> eventsDao = getEventsDao();
            rowsUpdated = eventsDao.update(event);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return rowsUpdated;
    }

    private int deleteEventById(@NonNull String id) {
        int result = 0;

        try {
            Dao<Event, String> eventDao = getEventsDao();
            // Loads the row first and hands that object to delete, so the delete goes by the id of
            // the loaded event.
            result = eventDao.delete(getEventById(id));
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Fetched from DataBase on each call; any SQLException it throws is handled by the calling
     * helper.
     */
    private Dao<Event, String> getEventsDao() throws SQLException {
        return dataBase.getEventsDao();
    }
}
