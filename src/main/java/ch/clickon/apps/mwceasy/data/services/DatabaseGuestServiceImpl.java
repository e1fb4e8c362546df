/*
 * Answers guest queries for one event against the visitors table. The event id is fixed at
 * construction and added as an event_id filter to every count, lookup and delete query. Counts and
 * lookups build ORMLite query builders, run them synchronously and pass the outcome to the
 * GuestService callbacks; errors are printed and become a zero count or a failure callback.
 * Deleting compares the row count taken before the delete with the rows removed to pick one of
 * four outcomes. updateGuest applies no event filter and returns its result directly.
 */
package ch.clickon.apps.mwceasy.data.services;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.entities.Visitor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

public class DatabaseGuestServiceImpl implements GuestService {
    private final DataBase dataBase;
    /**
     * Every query built here is limited to rows whose event_id equals this value.
     */
    private final String eventId;

    public DatabaseGuestServiceImpl(@NonNull DataBase dataBase, @NonNull String eventId) {
        this.dataBase = dataBase;
        this.eventId = eventId;
    }

    @Override
    public void getInvitedGuestCount(@NonNull LoadInvitedGuestCountCallback callback) {
        // Stays 0 if the query fails with one of the caught exceptions, so the callback still
        // runs, with 0.
        int count = 0;

        try {
            Dao<Visitor, String> visitorDao = dataBase.getVisitorsDao();

            QueryBuilder<Visitor, String> visitorQB = visitorDao.queryBuilder();
            visitorQB.where().eq("event_id", eventId);
            // setCountOf turns the prepared query into a row count, which countOf needs; the long
            // result is narrowed to int.
            visitorQB.setCountOf(true);
            count = (int) visitorDao.countOf(visitorQB.prepare());
        } catch (SQLException | NullPointerException ex) {
            ex.printStackTrace();
        }

        callback.onInvitedGuestCountLoaded(count);
    }

    @Override
    public void getArrivedGuestCount(@NonNull LoadArrivedGuestCountCallback callback) {
        int count = 0;

        try {
            Dao<Visitor, String> visitorsDao = dataBase.getVisitorsDao();

            QueryBuilder<Visitor, String> visitorQB = visitorsDao.queryBuilder();
            // Counts only rows of this event whose arrived column is true.
            visitorQB.where().eq("event_id", eventId).and().eq("arrived", true);
            visitorQB.setCountOf(true);
            count = (int) visitorsDao.countOf(visitorQB.prepare());

        } catch (SQLException | NullPointerException ex) {
            ex.printStackTrace();
        }

        callback.onArrivedGuestCountLoaded(count);
    }

    @Override
    public void getGuestById(@NonNull String id, @NonNull LoadGuestCallback callback) {
        try {
            Dao<Visitor, String> visitorDao = dataBase.getVisitorsDao();
            QueryBuilder<Visitor, String> visitorQB = visitorDao.queryBuilder();
            // Matches the id only inside this event, so a guest id belonging to another event
            // gives onGuestLoadFailure.
            visitorQB.where()
                    .eq("event_id", eventId)
                    .and()
                    .eq("id", id);

            // queryForFirst returns null when nothing matches, and that case is reported the same
            // way as a query error.
            Visitor visitor = visitorQB.queryForFirst();
            if (visitor != null) {
                callback.onGuestLoaded(visitor);
            } else {
                callback.onGuestLoadFailure();
            }
        } catch (SQLException ex) {
            callback.onGuestLoadFailure();
            ex.printStackTrace();
        }
    }

    @Override
    public void deleteEventGuests(@NonNull DeleteEventGuestsCallback callback) {
        try {
            Dao<Visitor, String> visitorsDao = dataBase.getVisitorsDao();
            DeleteBuilder<Visitor, String> visitorDB = visitorsDao.deleteBuilder();
            visitorDB.where().eq("event_id", eventId);
            // Counted before the delete so the two numbers can be compared; getVisitorsCount
            // returns 0 on error, which makes a failed count look like an empty event.
            long guestCount = getVisitorsCount();

            long deletedCount = visitorDB.delete();
            // With 10 guests: 0 deleted gives onGuestsDeleteFailure, 7 gives
            // onGuestsDeletedPartially(10, 7) and 10 gives onGuestsDeleted(10). With 0 guests and
            // 0 deleted it is onNoGuestsToDelete. If the count was 0 but rows were still deleted,
            // the final branch reports onGuestsDeleted.
            if (guestCount == 0 && deletedCount == 0) {
                callback.onNoGuestsToDelete();
            } else if (guestCount > 0 && deletedCount == 0) {
                callback.onGuestsDeleteFailure();
            } else if (deletedCount > 0 && deletedCount < guestCount) {
                callback.onGuestsDeletedPartially(guestCount, deletedCount);
            } else {
                callback.onGuestsDeleted(deletedCount);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            callback.onGuestsDeleteFailure();
        }
    }

    /**
     * Same count as getInvitedGuestCount, but returned directly; 0 on error.
     */
    public int getVisitorsCount() {
        int count = 0;

        try {
            Dao<Visitor, String> visitorDao = dataBase.getVisitorsDao();
            QueryBuilder<Visitor, String> visitorQB = visitorDao.queryBuilder();
            visitorQB.where().eq("event_id", eventId);
            visitorQB.setCountOf(true);
            count = (int) visitorDao.countOf(visitorQB.prepare());
        } catch (SQLException | NullPointerException ex) {
            ex.printStackTrace();
        }

        return count;
    }

    @Override
    public boolean updateGuest(@NonNull Visitor visitor) {
        boolean isUpdated = false;

        try {
            Dao<Visitor, String> visitorsDao = dataBase.getVisitorsDao();
            int result = visitorsDao.update(visitor);

            // Only exactly one updated row counts as success; 0 rows, meaning no visitor with that
            // id, gives false.
            if (result == 1) {
                isUpdated = true;
            } else {
                isUpdated = false;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            isUpdated = false;
        }

        return isUpdated;
    }
}
