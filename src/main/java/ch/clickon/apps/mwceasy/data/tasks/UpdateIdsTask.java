/*
 * Applies the id pairs returned by a sync to the local visitors in the background. A pair whose
 * server id marks deletion removes the visitor with its client id; any other pair replaces the
 * client id with the server id. Pairs with a null id on either side are skipped. Deleted and
 * updated counts accumulate in fields during doInBackground and are read in onPostExecute,
 * starting from zero for each task instance.
 */
package ch.clickon.apps.mwceasy.data.tasks;

import android.os.AsyncTask;
import android.util.Log;

import ch.clickon.apps.mwceasy.data.operations.AbstractSyncVisitorOperation;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

import java.util.ArrayList;

public class UpdateIdsTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = UpdateIdsTask.class.getSimpleName();

    private final VisitorsRepository repository;
    private final ArrayList<AbstractSyncVisitorOperation.IdPair> idPairs;
    private OnUpdateIdsListener listener;
    /**
     * Sum of rows removed by deleteVisitor; written on the worker thread and read in onPostExecute
     * after it finishes.
     */
    private int deleteCount;
    /**
     * Number of pairs whose id update the repository reported as successful.
     */
    private int updateCount;

    public UpdateIdsTask(VisitorsRepository repository, ArrayList<AbstractSyncVisitorOperation.IdPair> idPairs) {
        this.repository = repository;
        this.idPairs = idPairs;
    }

    public void setOnUpdateIdsListener(OnUpdateIdsListener listener) {
        this.listener = listener;
    }


    @Override
    protected Void doInBackground(Void... voids) {
        for (AbstractSyncVisitorOperation.IdPair idPair : idPairs) {
            // Skipped pairs count towards neither total.
            if (idPair.getClientId() == null || idPair.getServerId() == null) {
                continue;
            }

            // a server id of "-1" marks the visitor for deletion
            if (idPair.getServerId().equals("-1")) {
                deleteCount += deleteVisitor(idPair);
            } else {
                updateCount += updateVisitor(idPair);
            }
        }

        return null;
    }

    /**
     * Runs on the main thread. The listener receives the full pair list, including skipped pairs.
     */
    @Override
    protected void onPostExecute(Void result) {
        if (listener != null) {
            listener.onIdsUpdated(idPairs, updateCount, deleteCount);
        } else {
            Log.e(TAG, "OnUpdateIdsListener not set");
        }
    }

    private int deleteVisitor(AbstractSyncVisitorOperation.IdPair idPair) {
        // Returns the raw row count, so the delete total adds whatever deleteVisitorById reports,
        // for example 0 when no visitor has that client id.
        int rowsAffected = repository.deleteVisitorById(idPair.getClientId());
        boolean isDeleted = (rowsAffected == 1);
        Log.d(TAG, "Id \"" + idPair.getClientId() + "\" is deleted successfully: " + isDeleted);
        return rowsAffected;
    }

    private int updateVisitor(AbstractSyncVisitorOperation.IdPair idPair) {
        // Maps the boolean result to 1 or 0 so it can be summed like the delete count.
        boolean isSuccess = repository.updateSingleClientServerId(idPair.getClientId(), idPair.getServerId());
        Log.d(TAG, "Id \"" + idPair.getClientId() + "\" updated to id \"" + idPair.getServerId() + "\" successfully: " + isSuccess);
        return isSuccess ? 1 : 0;
    }

    public interface OnUpdateIdsListener {
        void onIdsUpdated(ArrayList<AbstractSyncVisitorOperation.IdPair> idPairs, int updatedCount, int deletedCount);
    }
}
