/*
 * Applies a list of arrived visitor ids to the repository on a background thread, then tells a
 * listener the work is done. No result is passed on: the listener learns only that updateArrivals
 * returned, and a missing listener is logged instead.
 */
package ch.clickon.apps.mwceasy.data.tasks;

import android.os.AsyncTask;
import android.util.Log;

import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

import java.util.ArrayList;

public class UpdateArrivalsTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = UpdateArrivalsTask.class.getSimpleName();

    private VisitorsRepository repository;
    private ArrayList<String> arrivedIds;
    private SyncArrivedDBListener listener;

    public UpdateArrivalsTask(VisitorsRepository repository, ArrayList<String> arrivedIds) {
        this.repository = repository;
        this.arrivedIds = arrivedIds;
    }

    public void setUpdateArrivedDBListener(SyncArrivedDBListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The id list is handed over unchanged; how arrival flags are stored is left to the
        // repository.
        repository.updateArrivals(arrivedIds);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (listener != null) {
            listener.onTaskFinished();
        } else {
            Log.e(TAG, "SyncArrivedDBListener not set");
        }
    }

    public interface SyncArrivedDBListener {
        void onTaskFinished();
    }
}
