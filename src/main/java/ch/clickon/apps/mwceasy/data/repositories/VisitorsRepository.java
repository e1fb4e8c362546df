/*
 * Stores, counts, searches and updates the visitors of one event in the local ORMLite database,
 * scoping almost every query by the event id fixed at construction. Imported lists replace an
 * event's rows in a batch, while single visitors come from badge scans or direct adds and pass
 * through the same trimming and keyword step before insert. A db_status column tracks pending
 * local changes (1 added, 2 updated, 3 arrival changed); the sync methods read those rows, and
 * later id or arrival updates set them back to 0. List screens set the search text and arrival
 * filter first, then call filterVisitors, which applies the sort chosen in app settings and the
 * event's name format. Most methods log database errors and return 0, null, false or an empty list
 * instead of throwing.
 */
package ch.clickon.apps.mwceasy.data.repositories;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import ch.clickon.apps.mwceasy.AppSettings;
import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.entities.Icons;
import ch.clickon.apps.mwceasy.data.entities.Images;
import ch.clickon.apps.mwceasy.data.entities.Properties;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.operations.AbstractSyncVisitorOperation;
import ch.clickon.apps.mwceasy.data.tasks.UpdateIdsTask;
import ch.clickon.apps.mwceasy.utils.RandomStringGenerator;
import ch.clickon.badgereader.entities.Badge;
import ch.clickon.badgereader.entities.ClickOnBadge;
import ch.clickon.badgereader.entities.MwcBadge;
import ch.clickon.badgereader.entities.VCardBadge;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Not thread-confined by itself: searchQuery and hasArrivedFilter are plain mutable fields shared
 * by every caller of this instance.
 */
public class VisitorsRepository {

    /**
     * Values passed to setSpinnerFilter; only VISITORS_ARRIVED turns the arrival filter on.
     */
    public static final int VISITORS_ALL = 0;
    public static final int VISITORS_ARRIVED = 1;

    private static final String TAG = VisitorsRepository.class.getSimpleName();

    /**
     * Obtained once in the constructor; when it or its DAO is null, the methods that catch
     * NullPointerException log "Database not initialized" and return their default value.
     */
    private DataBase dataBase;

    private final Context context;
    private final String eventId;
    /**
     * Read only by createVisitorQueryBuilder, so set it before calling filterVisitors; null and
     * empty both mean no text filter.
     */
    private String searchQuery;
    /**
     * When false, filterVisitors matches arrived and not-arrived rows; when true, only arrived
     * rows.
     */
    private boolean hasArrivedFilter;


    /**
     * Requires the application object to be an EventsApp, since the cast fails otherwise; context
     * is also kept for resources, toasts and settings.
     */
    public VisitorsRepository(Context context, String eventId) {
        this.context = context;
        this.eventId = eventId;
        dataBase = ((EventsApp) context.getApplicationContext()).getDataBase();
    }

    /**
     * Takes the database from the given EventsApp, so the context passed in need not belong to
     * that application.
     */
    public VisitorsRepository(EventsApp eventsApp, Context context, String eventId) {
        this.context = context;
        this.eventId = eventId;
        dataBase = eventsApp.getDataBase();
    }



    /**
     * Any value other than VISITORS_ARRIVED, including VISITORS_ALL, clears the filter.
     */
    public void setSpinnerFilter(int spinnerFilter) {
        this.hasArrivedFilter = spinnerFilter == VISITORS_ARRIVED;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    /**
     * Uses getVisitorsCount, so a sum of plus_invited above zero also counts as having visitors.
     */
    public boolean hasVisitors() {
        return getVisitorsCount() > 0;
    }

    public boolean hasArrivedVisitors() {
        return getArrivedVisitorsCount() > 0;
    }

    /**
     * Counts rows of every event with no event filter and without adding plus_invited or
     * plus_arrived; returns 0 on error.
     */
    public long getVisitorsCountOfAllEvents() {
        long count = 0;
        try {
            Dao<Visitor, String> dao = dataBase.getVisitorsDao();
            QueryBuilder<Visitor, String> queryBuilder = dao.queryBuilder();
            queryBuilder.setCountOf(true);
            count = dao.countOf(queryBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            Log.e(TAG, "Database not initialized");
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Total headcount is the number of rows for this event plus the sum of their plus_invited,
     * e.g. 10 rows with plus_invited summing to 4 gives 14.
     */
    public int getVisitorsCount() {
        return getAllCount() + getInvitedCount();
    }

    /**
     * Plain row count for this event; the long result is cast to int.
     */
    private int getAllCount() {
        int count = 0;
        try {
            Dao<Visitor, String> dao = dataBase.getVisitorsDao();
            QueryBuilder<Visitor, String> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("event_id", eventId);
            queryBuilder.setCountOf(true);
            count = (int) dao.countOf(queryBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            Log.e(TAG, "Database not initialized");
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Uses a raw SUM over plus_invited for this event instead of loading rows; queryRawValue reads
     * the single value of the prepared statement string.
     */
    private int getInvitedCount() {
        int count = 0;
        try {
            Dao<Visitor, String> dao = dataBase.getVisitorsDao();
            QueryBuilder<Visitor, String> queryBuilder = dao.queryBuilder();
            queryBuilder.selectRaw("SUM(plus_invited)");
            queryBuilder.where().eq("event_id", eventId);
            count = (int) dao.queryRawValue(queryBuilder.prepareStatementString());
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            Log.e(TAG, "Database not initialized");
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Arrived headcount is arrived rows plus summed plus_arrived, e.g. 5 arrived rows and
     * plus_arrived values 2 and 1 give 8.
     */
    public int getArrivedVisitorsCount() {
        return getArrivedCount() + getArrivedPlusCount();
    }

    private int getArrivedCount() {
        int count = 0;
        try {
            Dao<Visitor, String> dao = dataBase.getVisitorsDao();
            QueryBuilder<Visitor, String> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("event_id", eventId)
                    .and().eq("arrived", true);
            queryBuilder.setCountOf(true);
            count = (int) dao.countOf(queryBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            Log.e(TAG, "Database not initialized");
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Loads only rows with plus_arrived of at least 1 and adds their values in Java, so rows with
     * 0 cost nothing.
     */
    private int getArrivedPlusCount() {
        int count = 0;
        try {
            Dao<Visitor, String> dao = dataBase.getVisitorsDao();
            QueryBuilder<Visitor, String> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("event_id", eventId).and()
                    .ge("plus_arrived", 1);
            // The cast relies on the query returning an ArrayList.
            ArrayList<Visitor> array = (ArrayList<Visitor>) queryBuilder.query();
            for (Visitor visitor : array) {
                count += visitor.getPlusArrived();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            Log.e(TAG, "Database not initialized");
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns the ids of this event's arrived rows through a raw query, where arrived is compared
     * to the stored value 1; updateArrivals uses it to know which rows to clear.
     */
    public ArrayList<String> getArrivedVisitorIds() {
        ArrayList<String> arrivedIds = new ArrayList<>();
        // Without an event id no row can match
        if (eventId == null) {
            return arrivedIds;
        }
        try {
            Dao<Visitor, String> dao = dataBase.getVisitorsDao();
            GenericRawResults<String[]> genericRawResults = dao.queryRaw("select id from "
                    + Visitor.DB_TABLE_NAME + " where event_id = ? and arrived = 1", eventId);
            List<String[]> results = genericRawResults.getResults();
            for (String[] rawResults : results) {
                // Only one column is selected, so each result row holds the id at index 0.
                arrivedIds.add(rawResults[0]);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return arrivedIds;
    }

    /**
     * Status 1 is the status addBadgeVisitor gives new visitors.
     */
    public ArrayList<Visitor> getAddedVisitors() {
        return getVisitorsByDbStatus(1);
    }

    public ArrayList<Visitor> getUpdatedVisitors() {
        return getVisitorsByDbStatus(2);
    }

    /**
     * Status 3 is the one setVisitorArrivedById resets to 0.
     */
    public ArrayList<Visitor> getArrivalChangedVisitors() {
        return getVisitorsByDbStatus(3);
    }

    /**
     * Returns this event's rows with the given db_status; an empty list on error.
     */
    private ArrayList<Visitor> getVisitorsByDbStatus(int dbStatus) {
        ArrayList<Visitor> visitors = new ArrayList<>();
        try {
            Dao<Visitor, String> visitorsDao = dataBase.getVisitorsDao();
            QueryBuilder<Visitor, String> queryBuilder = visitorsDao.queryBuilder();
            queryBuilder.where().eq("event_id", eventId)
                    .and().eq("db_status", dbStatus);
            visitors = (ArrayList<Visitor>) queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            Log.e(TAG, "Database not initialized");
            e.printStackTrace();
        }
        return visitors;
    }

    /**
     * Matches on both event and id, so an id from another event returns null; queryForFirst gives
     * null when nothing matches.
     */
    public Visitor getVisitorById(String visitorId) {
        Visitor visitor = null;
        try {
            Dao<Visitor, String> visitorsDao = dataBase.getVisitorsDao();
            QueryBuilder<Visitor, String> queryBuilder = visitorsDao.queryBuilder();
            queryBuilder.where().eq("event_id", eventId)
                    .and().eq("id", visitorId);
            visitor = queryBuilder.queryForFirst();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return visitor;
    }

    public Visitor getVisitorByEmail(String email) {
        Visitor visitor = null;
        try {
            Dao<Visitor, String> dao = dataBase.getVisitorsDao();
            QueryBuilder<Visitor, String> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("event_id", eventId)
                    .and().eq("email", email);
            visitor = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return visitor;
    }

    /**
     * Finds the visitor for a scanned NFC tag id within this event; null when none is stored.
     */
    public Visitor getVisitorByNfcId(String nfcTagId) {
        Visitor visitor = null;
        try {
            Dao<Visitor, String> dao = dataBase.getVisitorsDao();
            QueryBuilder<Visitor, String> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("event_id", eventId)
                    .and().eq("nfc_id", nfcTagId);
            visitor = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return visitor;
    }

    /**
     * True when a visitor with this exact email exists in this event; the email is compared as
     * passed, without trimming.
     */
    public boolean getVisitorExistByEmail(String email) {
        return getVisitorByEmail(email) != null;
    }



    /**
     * Replaces this event's visitors: existing rows are deleted first only when the headcount is
     * above zero, then the new list is inserted in one batch.
     */
    public void refreshVisitorsList(ArrayList<Visitor> visitors) {
        try {
            if (hasVisitors()) {
                deleteVisitors(eventId);
            }
            createVisitors(visitors);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by the event id passed in; the logged "out of" figure comes from getVisitorsCount
     * for this repository's event, which includes the plus_invited sum.
     */
    public void deleteVisitors(String eventId) {
        try {
            Dao<Visitor, String> visitorsDao = dataBase.getVisitorsDao();
            DeleteBuilder<Visitor, String> deleteBuilder = visitorsDao.deleteBuilder();
            deleteBuilder.where().eq("event_id", eventId);
            long preDeleteCount = getVisitorsCount();
            // delete returns the number of rows removed.
            long postDeleteCount = deleteBuilder.delete();
            Log.d(TAG, "Successfully deleted " + postDeleteCount + " out of " + preDeleteCount);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs all inserts inside callBatchTasks so they go to the database as one batch; any
     * exception from the batch is logged, not thrown.
     */
    private void createVisitors(final ArrayList<Visitor> visitors) throws SQLException {
        try {
            final Dao<Visitor, String> visitorsDao = dataBase.getVisitorsDao();
            visitorsDao.callBatchTasks(new Callable<Void>() {
                public Void call() throws Exception {
                    int count = 0;
                    for (Visitor visitor : visitors) {
                        // Visitors without a non-empty first and last name are skipped and count
                        // as not imported.
                        if (isVisitorValid(visitor)) {
                            setVisitorForeignObjects(visitor);
                            int returnValue = addSingleVisitor(visitorsDao, visitor);
                            // create returns the number of rows inserted, so only 1 counts as a
                            // success.
                            if (returnValue == 1) {
                                ++count;
                            }
                        }
                    }
                    Log.d(TAG, "Successfully created " + count
                            + " out of " + visitors.size());

                    // Show message if some of imported visitors were not really imported
                    if (count < visitors.size()) {
                        // Example: 10 visitors where 2 lack a last name give count 8, and the
                        // toast reports 8 out of 10.
                        String message = context.getString(R.string.imported__out_of_,
                                count, visitors.size());
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks names before trimming, so a name made only of spaces passes here and is trimmed to
     * empty later in addSingleVisitor.
     */
    private boolean isVisitorValid(Visitor visitor) {
        return visitor.getFirstName() != null && !visitor.getFirstName().isEmpty()
                && visitor.getLastName() != null && !visitor.getLastName().isEmpty();
    }

    /**
     * Copies all data from objects (e.g. Properties) to data fields of visitor
     */
    private void setVisitorForeignObjects(Visitor visitor) {
        // Flattens nested image and properties objects into the visitor's own fields before
        // insert; a missing nested object leaves the matching fields unchanged.
        Images image = visitor.getImage();
        if (image != null) {
            Icons icons = image.getIcons();
            if (icons != null) {
                visitor.setImageThumb(icons.getThumb());
                visitor.setImageMedium(icons.getMedium());
            }
        }
        Properties properties = visitor.getProperties();
        if (properties != null) {
            visitor.setVip(properties.isVip());
            visitor.setHasArrived(properties.hasArrived());
            visitor.setStatus(properties.getStatus());
            visitor.setSalutation(properties.getSalutation());
            visitor.setRealTime(properties.isRealTime());
        }
    }

    /**
     * Convenience overload that fetches the DAO; returns 0 when fetching the DAO or inserting
     * fails.
     */
    public int addSingleVisitor(Visitor visitor) {
        int returnValue = 0;
        try {
            Dao<Visitor, String> visitorsDao = dataBase.getVisitorsDao();
            returnValue = addSingleVisitor(visitorsDao, visitor);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Forces the row into this repository's event and trims names and email before building the
     * search keyword, so the keyword holds no stray spaces.
     */
    public int addSingleVisitor(Dao<Visitor, String> visitorsDao, Visitor visitor) {
        int returnValue = 0;
        try {
            visitor.setEventId(eventId);
            trimVisitorData(visitor);
            // The first name appears on both sides so a LIKE search for either order matches, e.g.
            // "John Doe John" contains both "John Doe" and "Doe John".
            visitor.setKeyword(visitor.getFirstName() + " " + visitor.getLastName()
                    + " " + visitor.getFirstName());
            returnValue = visitorsDao.create(visitor);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Only first name, last name and email are trimmed; null values stay null.
     */
    public void trimVisitorData(Visitor visitor) {
        if (visitor.getFirstName() != null) {
            visitor.setFirstName(visitor.getFirstName().trim());
        }
        if (visitor.getLastName() != null) {
            visitor.setLastName(visitor.getLastName().trim());
        }
        if (visitor.getEmail() != null) {
            visitor.setEmail(visitor.getEmail().trim());
        }
    }

    /**
     * Null names become empty strings, so with first name "Ada" and last name "Lovelace" the
     * result is "Ada Lovelace" or "Lovelace, Ada", and a missing first name gives "Lovelace, ".
     */
    public String constructTitle(String firstName, String lastName) {
        if (firstName == null) {
            firstName = "";
        }
        if (lastName == null) {
            lastName = "";
        }
        if (getIsFirstNameLastName()) {
            return firstName + " " + lastName;
        } else {
            return lastName + ", " + firstName;
        }
    }

    /**
     * Reads the event's name format and compares it with the first two entries of the
     * name_formats_values array: the first means first name first, the second last name first.
     */
    private boolean getIsFirstNameLastName() {
        String[] formats = context.getResources().getStringArray(R.array.name_formats_values);
        // A new EventsRepository is created on every call, so each title or sort does its own
        // event lookup.
        EventsRepository eventRepository = new EventsRepository(context);
        String eventFormat = eventRepository.getEventNameFormatById(eventId);
        boolean isFirstNameLastName;
        // A null or unrecognized format falls back to last name first, with an error logged.
        if (eventFormat == null) {
            isFirstNameLastName = false;
            Log.e(TAG, "Name format returned as null from event repository");
        } else if (eventFormat.equals(formats[0])) {
            isFirstNameLastName = true;
        } else if (eventFormat.equals(formats[1])) {
            isFirstNameLastName = false;
        } else {
            isFirstNameLastName = false;
            Log.e(TAG, "Name format \"" + eventFormat + "\" not recognized");
        }
        return isFirstNameLastName;
    }

    /**
     * Writes every field of the visitor by its id and returns the rows changed, 0 on error.
     */
    public int updateVisitor(Visitor visitor) {
        int returnValue = 0;
        try {
            Dao<Visitor, String> visitorsDao = dataBase.getVisitorsDao();
            returnValue = visitorsDao.update(visitor);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Builds a visitor from a scanned badge, marks them arrived and not VIP, inserts them with
     * status 1, and returns the visitor or null if the insert did not add exactly one row.
     */
    public Visitor addBadgeVisitor(Badge badge) {
        Visitor visitor = new Visitor();
        visitor.setVisitorId(getNewBadgeVisitorId(badge));
        visitor.setNfcTagId(badge.getTagId());
        visitor.setFirstName(badge.getFirstName());
        visitor.setLastName(badge.getLastName());
        // The title is built from the badge names before addSingleVisitor trims them.
        visitor.setTitle(constructTitle(badge.getFirstName(), badge.getLastName()));
        visitor.setEmail(badge.getEmail());
        visitor.setPhone(badge.getMobile());
        visitor.setCompany(badge.getCompany());
        visitor.setVip(false);
        visitor.setHasArrived(true);
        // The subtype checks are separate ifs rather than else-if, so a badge matching more than
        // one type gets each matching block applied in this order.
        if (badge instanceof MwcBadge) {
            visitor.setCountry(((MwcBadge) badge).getCountry());
        }
        if (badge instanceof VCardBadge) {
            visitor.setDescription(((VCardBadge) badge).getNote());
            visitor.setSalutation(((VCardBadge) badge).getPersonalTitle());
        }
        if (badge instanceof ClickOnBadge) {
            visitor.setCountry(((ClickOnBadge) badge).getCountry());
            visitor.setDescription(((ClickOnBadge) badge).getNote());
            visitor.setSalutation(((ClickOnBadge) badge).getPersonalTitle());
        }
        // Status 1 puts the visitor in getAddedVisitors and getVisitorsToSync.
        visitor.setDbStatus(1);
        if (addSingleVisitor(visitor) == 1) {
            return visitor;
        } else {
            return null;
        }
    }

    /**
     * Uses the badge uid when it is non-empty, otherwise a random 10-character numeric string.
     */
    private String getNewBadgeVisitorId(Badge badge) {
        String newId;
        if (badge.getUid() == null || badge.getUid().length() <= 0) {
            newId = RandomStringGenerator.generateRandomString(10,
                    RandomStringGenerator.Mode.NUMERIC);
        } else {
            newId = badge.getUid();
        }
        return newId;
    }

    /**
     * Looks the visitor up within this event first, then deletes that object.
     */
    public int deleteVisitorById(String visitorId) {
        return deleteVisitor(getVisitorById(visitorId));
    }

    /**
     * Returns the number of rows deleted, 0 on error.
     */
    public int deleteVisitor(Visitor visitor) {
        int returnValue = 0;
        try {
            Dao<Visitor, String> visitorsDao = dataBase.getVisitorsDao();
            returnValue = visitorsDao.delete(visitor);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Makes the arrived flags match the given id list: a null list is rejected, while an empty
     * list clears every arrival of this event.
     */
    public void updateArrivals(ArrayList<String> arrivedIds) {
        if (arrivedIds == null) {
            Log.e(TAG, "Arrived ids not initialized");
            return;
        }

        // Read before any change so the clear step works on the state as it was.
        ArrayList<String> earlierArrivedIds = getArrivedVisitorIds();

        try {
            Dao<Visitor, String> visitorsDao = dataBase.getVisitorsDao();

            // Firstly un-set all
            for (String visitorId : earlierArrivedIds) {
                setVisitorArrivedById(visitorsDao, false, visitorId);
            }

            // Secondly set arrived to those which are in the given list
            for (String visitorId : arrivedIds) {
                setVisitorArrivedById(visitorsDao, true, visitorId);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads and saves one row of this event; a missing id is logged, not thrown.
     */
    private void setVisitorArrivedById(Dao<Visitor, String> visitorDao, boolean hasArrived,
                                       String visitorId) throws SQLException {
        QueryBuilder<Visitor, String> queryBuilder = visitorDao.queryBuilder();
        queryBuilder.where()
                .eq("event_id", eventId)
                .and()
                .eq("id", visitorId);
        Visitor visitor = queryBuilder.queryForFirst();
        if (visitor != null) {
            visitor.setHasArrived(hasArrived);
            // An arrival-changed status is reset to 0 because the arrival now comes from the given
            // list; statuses 1 and 2 are kept.
            if (visitor.getDbStatus() == 3) {
                visitor.setDbStatus(0);
            }
            visitorDao.update(visitor);
        } else {
            Log.e(TAG, "Visitor with id not exist: " + visitorId);
        }
    }

    /**
     * Creates an UpdateIdsTask with this repository and the id pairs, attaches the listener and
     * starts it.
     */
    public void handleClientServerIds(ArrayList<AbstractSyncVisitorOperation.IdPair> idPairs,
                                      UpdateIdsTask.OnUpdateIdsListener listener) {
        UpdateIdsTask task = new UpdateIdsTask(this, idPairs);
        task.setOnUpdateIdsListener(listener);
        task.execute();
    }

    /**
     * Finds the row by its client id, gives it the server id and status 0, and returns true only
     * when the update reports exactly one row.
     */
    public boolean updateSingleClientServerId(String clientId, String serverId) {
        boolean success = false;
        Visitor visitor = getVisitorById(clientId);
        if (visitor == null) {
            Log.e(TAG, "Visitor with id \"" + clientId + "\" not found");
        } else {
            visitor.setVisitorId(serverId);
            visitor.setDbStatus(0);
            if (updateVisitor(visitor) == 1) {
                success = true;
            }
        }
        return success;
    }

    /**
     * Returns true when any row of this event has status 1, 2 or 3, and logs the first match's
     * name and status.
     */
    public boolean getHasVisitorsToSync() {
        boolean returnValue = false;
        try {
            Dao<Visitor, String> visitorsDao = dataBase.getVisitorsDao();;
            QueryBuilder<Visitor, String> queryBuilder = visitorsDao.queryBuilder();
            // The three clauses are combined by or, which matches this event with status 1, 2 or
            // 3.
            Where<Visitor, String> where = queryBuilder.where();
            where.or(
                    where.eq("event_id", eventId)
                            .and().eq("db_status", 1),
                    where.eq("event_id", eventId)
                            .and().eq("db_status", 2),
                    where.eq("event_id", eventId)
                            .and().eq("db_status", 3)
            );
            Visitor visitor = queryBuilder.queryForFirst();
            if (visitor != null) {
                returnValue = true;
                String name = constructTitle(visitor.getFirstName(), visitor.getLastName());
                Log.e(TAG, name + " needs update because status: " + visitor.getDbStatus());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return returnValue;

    }

    /**
     * Same condition as getHasVisitorsToSync, but returns every matching row instead of just
     * checking for one.
     */
    public ArrayList<Visitor> getVisitorsToSync() {
        ArrayList<Visitor> visitorsToSync = new ArrayList<>();
        try {
            Dao<Visitor, String> visitorsDao = dataBase.getVisitorsDao();;
            QueryBuilder<Visitor, String> queryBuilder = visitorsDao.queryBuilder();
            Where<Visitor, String> where = queryBuilder.where();
            where.or(
                    where.eq("event_id", eventId)
                            .and().eq("db_status", 1),
                    where.eq("event_id", eventId)
                            .and().eq("db_status", 2),
                    where.eq("event_id", eventId)
                            .and().eq("db_status", 3)
            );
            visitorsToSync = (ArrayList<Visitor>) queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return visitorsToSync;
    }

    /**
     * Runs the list query built from searchQuery, hasArrivedFilter and the sort setting; returns
     * an empty list on error.
     */
    public ArrayList<Visitor> filterVisitors() {
        ArrayList<Visitor> filteredVisitors = new ArrayList<>();
        try {
            QueryBuilder<Visitor, String> queryBuilder;
            Dao<Visitor, String> visitorDao = dataBase.getVisitorsDao();
            queryBuilder = createVisitorQueryBuilder(visitorDao);
            if (queryBuilder != null) {
                filteredVisitors = (ArrayList<Visitor>) queryBuilder.query();
            } else {
                Log.e(TAG, "Visitor query builder not initialized");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            Log.e(TAG, "Database not initialized");
            e.printStackTrace();
        }

        return filteredVisitors;
    }

    /**
     * Every query is limited to this event; the search text, when present, must occur anywhere in
     * the keyword.
     */
    private QueryBuilder<Visitor, String> createVisitorQueryBuilder(Dao<Visitor, String> visitorDao)
            throws SQLException {

        QueryBuilder<Visitor, String> queryBuilder = visitorDao.queryBuilder();
        Where<Visitor, String> where = queryBuilder.where();
        if (searchQuery == null || searchQuery.isEmpty()) {
            // Default search where clause
            where.eq("event_id", eventId)
                    .and().ge("arrived", hasArrivedFilter);
        } else {
            // Default with search query clause
            where.eq("event_id", eventId)
                    .and().like("keyword", new SelectArg("%" + searchQuery + "%"))
                    .and().ge("arrived", hasArrivedFilter);
        }


        adjustSorting(queryBuilder);

        return queryBuilder;
    }

    /**
     * Sort position 0 orders ascending and 1 descending, with the event's name format deciding
     * which name column comes first; any other position adds no ORDER BY.
     */
    private void adjustSorting(QueryBuilder<Visitor, String> queryBuilder)
            throws SQLException {
        int spinnerId = new AppSettings(context).getSortPosition();
        switch (spinnerId) {
            case 0:
                if (getIsFirstNameLastName()) {
                    queryBuilder.orderBy("firstname", true);
                    queryBuilder.orderBy("lastname", true);
                } else {
                    queryBuilder.orderBy("lastname", true);
                    queryBuilder.orderBy("firstname", true);
                }
                break;
            case 1:
                if (getIsFirstNameLastName()) {
                    queryBuilder.orderBy("firstname", false);
                    queryBuilder.orderBy("lastname", false);
                } else {
                    queryBuilder.orderBy("lastname", false);
                    queryBuilder.orderBy("firstname", false);
                }
                break;
        }
    }
}
