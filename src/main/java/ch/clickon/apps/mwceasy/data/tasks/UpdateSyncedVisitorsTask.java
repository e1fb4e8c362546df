/*
 * Applies the results of a visitor sync to the local repository on a background thread, then
 * reports back on the main thread. The caller passes the repository to the constructor and sets
 * the listener, arrived ids and id pairs before calling execute(). doInBackground first records
 * arrivals, then walks the id pairs, deleting or re-keying local visitors and counting each kind.
 * onPostExecute reads those counts to pick exactly one listener callback.
 */
package ch.clickon.apps.mwceasy.data.tasks;

import android.os.AsyncTask;
import android.util.Log;

import ch.clickon.apps.mwceasy.data.operations.AbstractSyncVisitorOperation;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

import java.util.ArrayList;

public class UpdateSyncedVisitorsTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = UpdateSyncedVisitorsTask.class.getSimpleName();
    private final VisitorsRepository repository;
    private OnUpdateSyncedVisitorsListener listener;

    private ArrayList<AbstractSyncVisitorOperation.IdPair> idPairs;
    private ArrayList<String> arrivedIds;

    /**
     * Written only in doInBackground and read in onPostExecute, which AsyncTask runs on the main
     * thread after the background work has finished.
     */
    int deletedIdsCount = 0;
    int updatedIdsCount = 0;

    public UpdateSyncedVisitorsTask(VisitorsRepository repository) {
        this.repository = repository;
    }

    public void setOnUpdateSyncedVisitorsListener(OnUpdateSyncedVisitorsListener listener) {
        this.listener = listener;
    }

    public void setIdPairs(ArrayList<AbstractSyncVisitorOperation.IdPair> idPairs) {
        this.idPairs = idPairs;
    }

    public void setArrivedIds(ArrayList<String> arrivedIds) {
        this.arrivedIds = arrivedIds;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Arrivals are written before any client id is replaced, so they use the ids exactly as
        // they were passed in.
        updateArrivals();
        updateIds();
        return null;
    }

    private void updateArrivals() {
        if (arrivedIds != null) {
            repository.updateArrivals(arrivedIds);
        }
    }

    private void updateIds() {
        if (idPairs != null) {
            for (AbstractSyncVisitorOperation.IdPair idPair : idPairs) {
                // A pair missing either id is skipped and counts toward neither total.
                if (idPair.getClientId() == null || idPair.getServerId() == null) {
                    continue;
                }
                // A server id of "-1" sends the pair to deletion, and any other value replaces the
                // client id. Example: the pairs (a,"17") and (b,"-1") update a and delete b.
                if (idPair.getServerId().equals("-1")) {
                    deletedIdsCount += deleteVisitor(idPair);
                } else {
                    updatedIdsCount += updateVisitor(idPair);
                }
            }
        }

    }

    private int deleteVisitor(AbstractSyncVisitorOperation.IdPair idPair) {
        int result = repository.deleteVisitorById(idPair.getClientId());
        boolean isDeleted = result == 1;
        Log.d(TAG, "Id \"" + idPair.getClientId() + "\" is deleted successfully: " + isDeleted);
        return result;
    }

    private int updateVisitor(AbstractSyncVisitorOperation.IdPair idPair) {
        boolean isSuccess = repository.updateSingleClientServerId(idPair.getClientId(), idPair.getServerId());
        Log.d(TAG, "Id \"" + idPair.getClientId() + "\" updated to id \"" + idPair.getServerId() + "\" successfully: " + isSuccess);
        return isSuccess ? 1 : 0;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Log.d(TAG, "Updated visitor ids count: " + updatedIdsCount);
        Log.d(TAG, "Deleted visitors count: " + deletedIdsCount);
        // Any counted deletion wins. With one update and one deletion, only
        // onSyncedVisitorsDeleted fires. The listener must be set by this point, because it is
        // called without a null check.
        if (deletedIdsCount > 0) {
            listener.onSyncedVisitorsDeleted();
        } else {
            listener.onSyncedVisitorsUpdated(arrivedIds, idPairs);
        }
    }

    public interface OnUpdateSyncedVisitorsListener {
        void onSyncedVisitorsUpdated(ArrayList<String> arrivals, ArrayList<AbstractSyncVisitorOperation.IdPair> idPairs);
        void onSyncedVisitorsDeleted();
    }
}
