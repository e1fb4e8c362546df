package ch.clickon.apps.mwceasy.data.repositories;

import android.content.Context;
import android.util.Log;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.data.entities.EventBadge;
import ch.clickon.apps.mwceasy.data.entities.Icons;
import ch.clickon.apps.mwceasy.data.entities.Images;
import ch.clickon.apps.mwceasy.data.entities.Visitor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.message.BasicNameValuePair;

/**
 * Errors are printed and swallowed throughout. Callers get null, 0, false or an empty list instead
 * of an exception.
 */
public class EventsRepository {

    // Logging helper
    private static final String TAG = EventsRepository.class.getSimpleName();

    // Sort types for returned event list
    public enum SortEnum {
        DEFAULT,
        ASC,
        DSC
    }

    // Determines which type of events to retrieve
    private final static int PAST_EVENTS = 0;
    private final static int UPCOMING_EVENTS = 1;

    // Application context
    private final Context context;

    // Cached instance of the application specific database
    protected DataBase dataBase;

    // Constructor
    public EventsRepository(Context context) {
        this.context = context;
        initDataBase();
    }

    // Initialize the internal database ref
    private void initDataBase() {
        // The application context must be an EventsApp, otherwise this cast throws
        // ClassCastException.
        dataBase = ((EventsApp) context.getApplicationContext()).getDataBase();
    }

    /*************************************************** Getters ********************************************************/

    // Check if an event with the passed event ID exists
    public boolean getEventExists(String eventId) {
        return getEventById(eventId) != null;
    }


    // Retrieves and return an event according to its ID, if any event matches the parameter
    // Returns null otherwise
    public Event getEventById(String eventId) {
        Event result = null;

        // Null or empty ids return null without touching the database.
        if (eventId != null && !eventId.isEmpty()) {
            try {
                Dao<Event, String> eventDao = getEventsDao();
                result = eventDao.queryForId(eventId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    // Returns the pointer to the DAO of the Events table within the application specific internal database
    private Dao<Event, String> getEventsDao() throws SQLException {
        // Re-fetches the database from the application if the cached reference is null.
        if (dataBase == null) {
            initDataBase();
        }

        return dataBase.getEventsDao();
    }

    // Retrieves and returns the title of the event with the passed ID
    // In case no such event exists or an error occurs null is returned
    public String getEventTitleById(String eventId) {
        String result = null;

        Event targetEvent = getEventById(eventId);

        if (targetEvent != null) {
            result = targetEvent.getTitle();
        }

        return result;
    }

    // Gets the editable flag of the event referred by eventId
    // Returns false in case no such event can be retrieved from the database
    public boolean getIsEventEditableById(String eventId) {
        Event targetEvent = getEventById(eventId);

        return (targetEvent != null && targetEvent.isEditable());
    }

    // Retrieves and returns the event name format associated to the passed event ID.
    // Returns null in case no such event exists
    public String getEventNameFormatById(String eventId) {
        Event targetEvent = getEventById(eventId);

        return (targetEvent == null) ? null : targetEvent.getNameFormat();
    }

    // Retrieves and returns the event badge format associated to the passed event ID.
    // Returns null in case no such event exists
    public String getEventBadgeFormatById(String eventId) {
        Event targetEvent = getEventById(eventId);

        return (targetEvent == null) ? null : targetEvent.getBadgeFormat();
    }

    // Retrieves and returns the event badge permanence switch value associated to the passed event ID.
    // Returns false in case no such event exists
    public boolean getIsEventBadgePermanentById(String eventId) {
        Event targetEvent = getEventById(eventId);

        return (targetEvent != null && targetEvent.isBadgePermanent());
    }

    // Retrieves and returns the event badge writable switch value associated to the passed event ID.
    // Returns false in case no such event exists
    public boolean getIsEventBadgeWritableById(String eventId) {
        Event targetEvent = getEventById(eventId);

        return (targetEvent != null && targetEvent.isBadgeWritable());
    }

    // Returns the QR code switch value
    public boolean getIsQRCodeEnabled(String eventId) {
        Event event = getEventById(eventId);

        return (event != null && event.isQRCodeEnabled());
    }

    // Check if there are any events within the private or accessible events database
    public boolean hasEvents() {
        // A failed count also reads as 0, so a database error looks like having no events.
        return getEventsCount() > 0;
    }

    // Returns the number of events within the private or accessible events database
    public long getEventsCount() {
        long result = 0;
        try {
            Dao<Event, String> eventsDao = getEventsDao();
            result = eventsDao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Retrieves and returns the entire event list, with no particular sorting
    private ArrayList<Event> getAllEvents() {
        return getAllEvents(SortEnum.DEFAULT);

    }

    // Retrieves and returns all the events within the private or accessible events database
    public ArrayList<Event> getAllEvents(SortEnum sortEnum) {
        ArrayList<Event> result = new ArrayList<>();

        try {
            Dao<Event, String> eventsDao = getEventsDao();
            QueryBuilder<Event, String> queryBuilder = eventsDao.queryBuilder();

            // DEFAULT adds no ordering, so rows come back in whatever order the database returns.
            switch (sortEnum) {
                case ASC:
                    // Sorting here uses the "date" column, while getEventsByTime sorts on
                    // "start_milliseconds".
                    queryBuilder.orderBy("date", true);
                    break;
                case DSC:
                    queryBuilder.orderBy("date", false);
                    break;
            }

            result = (ArrayList<Event>) queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            Log.e(TAG, "Database not initialized");
            e.printStackTrace();
        }

        return result;
    }

    // Retrieves and returns all events within the internal database having the "top" attribute set
    public ArrayList<Event> getTopEvents() {
        ArrayList<Event> result = new ArrayList<>();

        try {
            Dao<Event, String> eventsDao = getEventsDao();
            QueryBuilder<Event, String> queryBuilder = eventsDao.queryBuilder();
            queryBuilder.where().eq("top", true);
            queryBuilder.orderBy("date", true);
            result = (ArrayList<Event>) queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    // Returns a list of all the events that are currently running and have not been ended yet
    public ArrayList<Event> getUpcomingEvents(SortEnum sortEnum) {
        return getEventsByTime(UPCOMING_EVENTS, sortEnum);
    }

    // Returns a list of all already terminated events
    public ArrayList<Event> getPastEvents(SortEnum sortEnum) {
        return getEventsByTime(PAST_EVENTS, sortEnum);
    }

    // Returns a list of events in the internal database according to their past or upcoming type
    private ArrayList<Event> getEventsByTime(int timeType, SortEnum sortEnum) {
        ArrayList<Event> result = new ArrayList<>();

        try {
            // Get the Events DAO
            Dao<Event, String> eventsDAO = getEventsDao();

            // Build the query for the requested events
            QueryBuilder<Event, String> queryBuilder = eventsDAO.queryBuilder();

            switch (timeType) {
                case UPCOMING_EVENTS:
                    // An event ending exactly now counts as upcoming (ge) and not past (lt), so
                    // the two lists never overlap.
                    queryBuilder.where().ge("end_milliseconds", new Date().getTime());
                    break;

                case PAST_EVENTS:
                    queryBuilder.where().lt("end_milliseconds", new Date().getTime());
                    break;

                // Any other timeType returns an empty list without querying.
                default:
                    return result;
            }

            switch (sortEnum) {
                case ASC:
                    queryBuilder.orderBy("start_milliseconds", true);
                    break;
                case DSC:
                    queryBuilder.orderBy("start_milliseconds", false);
                    break;
            }
            result = (ArrayList<Event>) queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    // Checks if the event with the passed ID is archived
    public boolean getIsEventArchived(String eventId) {
        boolean result = false;
        Event targetEvent = getEventById(eventId);

        if (targetEvent != null) {
            Date eventEndDate = new Date(targetEvent.getEndMillis());

            // Same boundary as PAST_EVENTS: archived only when the end is strictly before now. An
            // unknown id gives false.
            if (eventEndDate.compareTo(new Date()) < 0) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    // Calculates the event's end date by adding its duration days to its start date
    public long calculateEventEndMillis(Event targetEvent) {
        // Adds whole calendar days in the default time zone: a start of 1 March 10:00 with
        // duration "3" ends 4 March 10:00.
        Calendar c = Calendar.getInstance();
        Date startDate = new Date(targetEvent.getStartMillis());
        c.setTime(startDate);
        c.add(Calendar.DATE, getEventDurationDays(targetEvent));
        return c.getTime().getTime();
    }

    // Calculates the duration days of the passed event and returns the result as an integer
    private int getEventDurationDays(Event event) {
        // Missing or non-numeric durations fall back to one day. "0" makes the end equal the
        // start, and a negative number puts it before.
        int result = 1;

        String duration = event.getDuration();
        if (duration != null && !duration.isEmpty()) {
            try {
                result = Integer.parseInt(duration);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /*************************************************** Setters ********************************************************/

    // Replace the entire events list in the private or accessible events database with the passed list
    public void initFreshEventsList(ArrayList<Event> events) {
        // Ids and refresh times must be read before removeExistingEvents empties the table. Read
        // afterwards, both lists would be empty, so no visitors would be cleaned up and every
        // event would lose its last refresh time.
        ArrayList<String> previousEventIds = getEventIdList();
        List<BasicNameValuePair> prevRefreshList = retrieveLastRefreshes();

        removeExistingEvents();
        insertNewEvents(events, prevRefreshList);

        // Now check for deleted events and eventually remove the associated visitors of such events
        removeOutDatedVisitors(previousEventIds);
    }

    // Removes all the events in the private or accessible events database
    private void removeExistingEvents() {
        try {
            final Dao<Event, String> eventDao = getEventsDao();

            eventDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // The full list is re-read inside the batch and deleted as entities.
                    eventDao.delete(getAllEvents());
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Removes the eventId passed event and its visitors, then returns the number of rows affected
    public int removeEventById(String eventId) {
        int rowsAffected = 0;

        try {
            Dao<Event, String> eventDao = getEventsDao();
            rowsAffected = eventDao.delete(getEventById(eventId));

            // In case we successfully removed an event also remove its associated visitors
            if (rowsAffected == 1) {
                // No event id is bound here because deleteVisitors receives the id explicitly.
                VisitorsRepository visitorsRepository = new VisitorsRepository(context, null);
                visitorsRepository.deleteVisitors(eventId);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return rowsAffected;
    }

    // Inserts the passed events in the database
    private void insertNewEvents(final ArrayList<Event> events, final List<BasicNameValuePair> syncData) {
        try {
            final Dao<Event, String> eventsDao = getEventsDao();

            eventsDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (Event event : events) {

                        event.setStartMillis(event.getStartMillis());

                        // Set the event end
                        event.setEndMillis(calculateEventEndMillis(event));

                        // Set thumb
                        Images images = event.getImages();

                        if (images != null) {
                            Icons icons = images.getIcons();

                            // The thumb is set only when both images and icons are present;
                            // otherwise the received value is kept.
                            if (icons != null) {
                                event.setThumb(icons.getThumb());
                            }
                        }

                        // Extract necessary badge attributes
                        EventBadge badge = event.getBadge();
                        if (badge != null) {
                            event.setBadgeFormat(badge.getFormat());
                            event.setBadgePermanent(badge.isPermanent());
                            event.setBadgeWritable(badge.isWritable());
                        }

                        // Check if we already have a pre-existing event, if so get its last refresh date
                        updateEventRefreshData(event, syncData);


                        // A plain create, not an update, relies on removeExistingEvents having
                        // emptied the table first. A failed insert skips only that event.
                        try {
                            eventsDao.create(event);
                        } catch (SQLException e) {
                            Log.e(TAG, "Failed to insert event " + event.getId(), e);
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of rows updated, 0 if the update fails.
     */
    public int updateEvent(Event updatedEvent) {
        int rowsAffected = 0;

        try {
            final Dao<Event, String> eventsDao = getEventsDao();
            rowsAffected = eventsDao.update(updatedEvent);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return rowsAffected;
    }

    /**************************************** Additional methods *******************************************/

    // Return the id list of the current events within the private or accessible events database
    private ArrayList<String> getEventIdList() {
        ArrayList<String> ids = new ArrayList<>();

        ArrayList<Event> prevEvents = getAllEvents();

        for (Event prevEvent : prevEvents) {
            ids.add(prevEvent.getId());
        }

        return ids;
    }

    // Deletes the visitors of every previous event whose id is no longer found among the current events
    private void removeOutDatedVisitors(ArrayList<String> previousEventIds) {
        VisitorsRepository visitorsRepository = new VisitorsRepository(context, null);

        ArrayList<Event> currentEvents = getAllEvents();

        for (String previousEventId : previousEventIds) {
            if (!getEventExists(currentEvents, previousEventId)) {
                visitorsRepository.deleteVisitors(previousEventId);
            }
        }
    }

    // Checks if the passed previous event id exists within the current event list
    private boolean getEventExists(ArrayList<Event> currentEvents, String previousEventId) {
        for (Event event : currentEvents) {
            // A linear scan per previous id, so cleanup costs previous times current events.
            // Current event ids must be non-null.
            if (event.getId().equals(previousEventId)) {
                return true;
            }
        }

        return false;
    }

    // Cross-checks targetEvent within the prevRefreshList updating its corresponding latest refresh time,
    // leaving it untouched in case no such event has been found
    private void updateEventRefreshData(Event targetEvent, List<BasicNameValuePair> prevRefreshList) {
        // Determine if we already have an existing record, its last refresh timestamp will be used
        for (BasicNameValuePair syncDatum : prevRefreshList) {
            // Pairs are keyed by event id, and the first match wins. Events with no match keep the
            // refresh value they arrived with.
            if (targetEvent.getId().equals(syncDatum.getName())) {
                // Values are the strings written by retrieveLastRefreshes, so "12345" becomes
                // 12345L.
                targetEvent.setLastRefreshed(Long.parseLong(syncDatum.getValue()));
                break;
            }
        }
    }

    // Returns a list of basic name value pairs with the previous events' last refresh times, empty in case there are none
    private List<BasicNameValuePair> retrieveLastRefreshes() {
        List<BasicNameValuePair> syncData = new ArrayList<>();

        // Retrieve the previous records
        ArrayList<Event> prevEvents = getAllEvents();

        // For every previous event found save its visitor refresh data
        for (Event prevEvent : prevEvents) {
            syncData.add(new BasicNameValuePair(prevEvent.getId(), String.valueOf(prevEvent.getLastRefreshed())));
        }

        return syncData;
    }

    // Sets the last refreshed date of the given event
    public void setLastRefreshed(String eventId) {
        Event event = getEventById(eventId);

        if (event != null) {
            // Uses the device clock, the same clock getEventsByTime compares end times against.
            event.setLastRefreshed(System.currentTimeMillis());

            try {
                Dao<Event, String> eventsDao = getEventsDao();
                eventsDao.update(event);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    // Checks if there are any pending un-synced visitor data in any of the private or accessible event data-bases
    public boolean getHasEventsToSync() {
        return getEventsToSync().size() > 0;
    }

    // Looks for events with visitor data needing to be synced and returns the list
    public ArrayList<Event> getEventsToSync() {
        ArrayList<Event> result = new ArrayList<>();
        ArrayList<Event> allEvents = getAllEvents();

        // One VisitorsRepository per event, so this check queries visitors once for every stored
        // event.
        for (Event event : allEvents) {
            VisitorsRepository visitorsRepository = new VisitorsRepository(context, event.getId());

            if (visitorsRepository.getHasVisitorsToSync()) {
                result.add(event);
            }
        }

        return result;
    }

    // Marks the visitors of the given event that needed syncing as synced
    public void setEventVisitorsSynced(String eventId, boolean isSynced) {
        // Passing false does nothing.
        if (isSynced) {
            VisitorsRepository visitorsRepository = new VisitorsRepository(context, eventId);

            ArrayList<Visitor> visitors = visitorsRepository.getVisitorsToSync();

            for (Visitor visitor : visitors) {
                // Each visitor returned by getVisitorsToSync is reset to dbStatus 0 and written
                // back one at a time.
                visitor.setDbStatus(0);
                visitorsRepository.updateVisitor(visitor);
            }
        }
    }
}
