package ch.clickon.apps.mwceasy.data.repositories;

import android.content.Context;
import android.util.Log;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.entities.PendingPurchase;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pending purchases are keyed by sku. Database errors are logged and turned into an empty list,
 * null or 0.
 */
public class PendingPurchasesRepository {

    // Logging helper
    private static final String TAG = VisitorsRepository.class.getSimpleName();

    // Application context
    private final Context context;

    // Cached instance of the application specific database
    private DataBase dataBase;

    /*************************************************** Constructor ********************************************************/

    // Constructor
    public PendingPurchasesRepository(Context context) {
        this.context = context;
        // Requires an EventsApp context. The database is fetched only once here; unlike
        // EventsRepository, nothing re-fetches it if it is null.
        dataBase = ((EventsApp) context.getApplicationContext()).getDataBase();
    }

    /*************************************************** Getters ********************************************************/

    // Receives a list of pending purchases saved in the database
    public List<PendingPurchase> getPendingPurchases() {
        List<PendingPurchase> result = new ArrayList<>();

        try {
            // Get the PendingPurchase DAO
            Dao<PendingPurchase, String> purchasesDAO = dataBase.getPendingPurchaseDao();

            // Query the database for all pending purchases
            result = purchasesDAO.queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, "Failed to retrieve Pending purchases from database");
            e.printStackTrace();
        }

        return result;
    }

    // Receives a specific pending purchase
    public PendingPurchase getPendingPurchaseBySku(String sku) {
        PendingPurchase result = null;

        try {
            // Get the PendingPurchase DAO
            Dao<PendingPurchase, String> purchasesDAO = dataBase.getPendingPurchaseDao();

            // Query the database for the pending purchase with the given sku
            result = purchasesDAO.queryForId(sku);
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e(TAG, "Failed to retrieve Pending purchases from database");
        }

        return result;
    }

    /*************************************************** Setters ********************************************************/

    // Adds a pending purchase to the database according to a given sku
    public int addPendingPurchase(String sku) {
        int result = 0;
        try {
            // Get the PendingPurchase DAO
            Dao<PendingPurchase, String> purchasesDao = dataBase.getPendingPurchaseDao();

            // Returns the rows created, 1 on success. An insert the database rejects, such as a
            // repeated sku, is caught and returns 0.
            result = purchasesDao.create(new PendingPurchase(sku));
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e(TAG, "Failed to add Pending purchase \"" + sku + "\" to database");
        }

        return result;
    }

    // Deletes the pending purchase with the given sku from the database
    public int deletePendingPurchaseBySku(String sku) {
        // An unknown sku passes null on to deletePendingPurchase.
        return deletePendingPurchase(getPendingPurchaseBySku(sku));
    }

    /**
     * Returns the rows deleted, 0 if the delete fails.
     */
    public int deletePendingPurchase(PendingPurchase pendingPurchase) {
        int result = 0;

        try {
            // Get the PendingPurchase DAO
            Dao<PendingPurchase, String> purchasesDao = dataBase.getPendingPurchaseDao();

            result = purchasesDao.delete(pendingPurchase);
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e(TAG, "Failed to delete Pending purchase \"" + pendingPurchase.getSku() + "\" from database");
        }

        return result;
    }
}
