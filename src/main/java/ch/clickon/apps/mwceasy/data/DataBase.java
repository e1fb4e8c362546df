/*
 * Opens the app's SQLite database through ORMLite. On first use it creates the Visitor, Event and
 * PendingPurchase tables, and it migrates older schemas one version at a time up to version 27.
 * The platform calls onUpgrade with the stored and current versions, and onUpgrade picks the step
 * for the stored version. Each step changes the schema and calls onUpgrade again with the next
 * version. Databases older than version 19 are rebuilt instead, and the three DAOs are created
 * lazily and cached on the helper.
 */
package ch.clickon.apps.mwceasy.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.data.entities.PendingPurchase;
import ch.clickon.apps.mwceasy.data.entities.Visitor;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DataBase extends OrmLiteSqliteOpenHelper {

    private static final String TAG = DataBase.class.getSimpleName();

    /**
     * Versions that have an upgrade step; each case label in onUpgrade uses one of them.
     */
    private static final int DB_VERSION_19  = 19;
    private static final int DB_VERSION_20  = 20;
    private static final int DB_VERSION_21  = 21;
    private static final int DB_VERSION_22  = 22;
    private static final int DB_VERSION_23  = 23;
    private static final int DB_VERSION_24  = 24;
    private static final int DB_VERSION_25  = 25;
    private static final int DB_VERSION_26  = 26;
    private static final int DB_VERSION_27 = 27;

    /**
     * Raising this needs a new case and step in onUpgrade for the previous value. Without one, the
     * default branch does nothing for that version, yet the platform still stores the new version
     * number.
     */
    private static final int DB_CURRENT_VERSION = DB_VERSION_27;

    /**
     * Cached DAOs, null until a getter or an upgrade step first asks for one.
     */
    private Dao<Visitor, String> visitorsDao;
    private Dao<Event, String> eventsDao;
    private Dao<PendingPurchase, String> pendingPurchaseDao;


    /**
     * The null cursor factory selects the default. Comparing the stored version with this one
     * decides whether onCreate or onUpgrade runs when the database is opened.
     */
    public DataBase(Context context, String dbName) {
        super(context, dbName, null, DB_CURRENT_VERSION);
    }

    /**
     * Runs only when the database does not exist yet, so it builds the latest schema directly with
     * no upgrade steps. A failure is printed, not rethrown, and the open goes on with whatever
     * tables were made.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Visitor.class);
            TableUtils.createTable(connectionSource, Event.class);
            TableUtils.createTable(connectionSource, PendingPurchase.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each case applies one step, and that step calls onUpgrade again with oldVersion + 1. The
     * chain ends in the default branch once oldVersion equals newVersion. An SQLException in a
     * step is rethrown, as in resetDbVersionPre19, so the upgrade is rolled back and the stored
     * version stays unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Each step upgrades by one version and recurses until newVersion is reached
        switch (oldVersion) {
            case DB_VERSION_19:
                Log.d(TAG, "Update DB from version 19");
                upgradeFromVersion19(sqLiteDatabase, connectionSource, oldVersion, newVersion);
                break;
            case(DB_VERSION_20):
                Log.d(TAG, "Update DB from version 20");
                upgradeFromVersion20(sqLiteDatabase, connectionSource, oldVersion, newVersion);
                break;
            case(DB_VERSION_21):
                Log.d(TAG, "Update DB from version 21");
                upgradeFromVersion21(sqLiteDatabase, connectionSource, oldVersion, newVersion);
                break;
            // Version 22's step makes no schema change; it only loads the events DAO and moves on
            // to 23.
            case(DB_VERSION_22):
                Log.d(TAG, "Update DB from version 22");
                upgradeFromVersion22(sqLiteDatabase, connectionSource, oldVersion, newVersion);
                break;
            case(DB_VERSION_23):
                Log.d(TAG, "Update DB from version 23");
                upgradeFromVersion23(sqLiteDatabase, connectionSource, oldVersion, newVersion);
                break;
            // Example, from 24 to 27: the steps for 24, 25 and 26 add plus_arrived, plus_invited
            // and keyword. The chain then reaches the default branch with 27 and returns.
            case(DB_VERSION_24):
                Log.d(TAG, "Update DB from version 24");
                upgradeFromVersion24(sqLiteDatabase, connectionSource, oldVersion, newVersion);
                break;
            case(DB_VERSION_25):
                Log.d(TAG, "Update DB from version 25");
                upgradeFromVersion25(sqLiteDatabase, connectionSource, oldVersion, newVersion);
                break;
            case(DB_VERSION_26):
                Log.d(TAG, "Update DB from version 26");
                upgradeFromVersion26(sqLiteDatabase, connectionSource, oldVersion, newVersion);
                break;
            // Reached when the chain arrives at newVersion, for versions below 19, and for any
            // other version without a case, where nothing is done.
            default: {
                if(oldVersion == newVersion) {
                    Log.d(TAG, "Upgraded to latest database version " + newVersion);
                    return;
                }
                // Versions before 19 are not migrated step by step. No further steps run, since
                // onCreate already creates the current schema.
                if (oldVersion < DB_VERSION_19) {
                    resetDbVersionPre19(sqLiteDatabase);
                }
            }
        }
    }

    /**
     * Drops the Visitor and Event tables with errors ignored, then recreates the tables through
     * onCreate, so existing visitor and event rows are lost. It uses the helper's own
     * connectionSource field, not the one passed to onUpgrade.
     */
    private void resetDbVersionPre19(SQLiteDatabase sqLiteDatabase) {
        try {
            TableUtils.dropTable(connectionSource, Visitor.class, true);
            TableUtils.dropTable(connectionSource, Event.class, true);
            onCreate(sqLiteDatabase, connectionSource);
            Log.d(TAG, "Database upgraded successfully");
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e(TAG, "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }

    private void upgradeFromVersion19(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Creates the PendingPurchase table from its entity class, then continues at version
            // 20.
            TableUtils.createTable(connectionSource, PendingPurchase.class);
            onUpgrade(sqLiteDatabase, connectionSource, oldVersion + 1, newVersion);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void upgradeFromVersion20(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            eventsDao = getEventsDao();
            // ADD COLUMN gives existing rows NULL in each new column.
            eventsDao.executeRaw("ALTER TABLE " + Event.DB_TABLE_NAME + " ADD COLUMN start_milliseconds INTEGER;");
            eventsDao.executeRaw("ALTER TABLE " + Event.DB_TABLE_NAME + " ADD COLUMN end_milliseconds INTEGER;");
            onUpgrade(sqLiteDatabase, connectionSource, oldVersion + 1, newVersion);
        } catch(SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void upgradeFromVersion21(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            eventsDao = getEventsDao();
            // SQLite gives the BOOLEAN type numeric affinity; existing events get NULL here.
            eventsDao.executeRaw("ALTER TABLE " + Event.DB_TABLE_NAME + " ADD COLUMN qr_code_enabled BOOLEAN;");
            onUpgrade(sqLiteDatabase, connectionSource, oldVersion + 1, newVersion);
        } catch(SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void upgradeFromVersion22(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            eventsDao = getEventsDao();
            onUpgrade(sqLiteDatabase, connectionSource, oldVersion + 1, newVersion);
        } catch(SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void upgradeFromVersion23(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            eventsDao = getEventsDao();
            // All three ALTER statements belong to step 23, and each runs only if the one before
            // succeeded.
            eventsDao.executeRaw("ALTER TABLE " + Event.DB_TABLE_NAME + " ADD COLUMN category INTEGER;");
            eventsDao.executeRaw("ALTER TABLE " + Event.DB_TABLE_NAME + " ADD COLUMN expected_guest_count INTEGER;");
            eventsDao.executeRaw("ALTER TABLE " + Event.DB_TABLE_NAME + " ADD COLUMN rsvp_enabled BOOLEAN;");
            onUpgrade(sqLiteDatabase, connectionSource, oldVersion + 1, newVersion);
        } catch(SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void upgradeFromVersion24(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            visitorsDao = getVisitorsDao();
            // Steps 24 to 26 each add one column to the visitors table through the cached visitors
            // DAO.
            visitorsDao.executeRaw("ALTER TABLE " + Visitor.DB_TABLE_NAME + " ADD COLUMN plus_arrived INTEGER;");
            onUpgrade(sqLiteDatabase, connectionSource, oldVersion + 1, newVersion);
        } catch(SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void upgradeFromVersion25(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            visitorsDao = getVisitorsDao();
            visitorsDao.executeRaw("ALTER TABLE " + Visitor.DB_TABLE_NAME + " ADD COLUMN plus_invited INTEGER;");
            onUpgrade(sqLiteDatabase, connectionSource, oldVersion + 1, newVersion);
        } catch(SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void upgradeFromVersion26(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            visitorsDao = getVisitorsDao();
            // Last step; its recursive call arrives with 27, which the default branch treats as
            // done.
            visitorsDao.executeRaw("ALTER TABLE " + Visitor.DB_TABLE_NAME + " ADD COLUMN keyword TEXT;");
            onUpgrade(sqLiteDatabase, connectionSource, oldVersion + 1, newVersion);
        } catch(SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    /**
     * Created on first call and kept on this helper. The upgrade steps fill the same field, so
     * later callers reuse that DAO.
     */
    public Dao<Visitor, String> getVisitorsDao() throws SQLException {
        if(visitorsDao == null) {
            visitorsDao = getDao(Visitor.class);
        }
        return visitorsDao;
    }

    /**
     * Same lazy caching as getVisitorsDao, for events.
     */
    public Dao<Event, String> getEventsDao() throws SQLException {
        if(eventsDao == null) {
            eventsDao = getDao(Event.class);
        }
        return eventsDao;
    }

    /**
     * Same lazy caching, for pending purchases; no upgrade step sets this field.
     */
    public Dao<PendingPurchase, String> getPendingPurchaseDao() throws SQLException {
        if(pendingPurchaseDao == null) {
            pendingPurchaseDao = getDao(PendingPurchase.class);
        }
        return pendingPurchaseDao;
    }
}
