/*
 * Loads the filtered visitor list from the given repository in the background and delivers it to a
 * listener, keeping an isRunning flag that callers can poll. The flag is set and
 * onTaskStatusChanged(true) is sent in onPreExecute; both are cleared in onPostExecute, all on the
 * main thread. The listener must be set before execute, because both methods call it directly.
 */
package ch.clickon.apps.mwceasy.data.tasks;

import android.os.AsyncTask;

import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

import java.util.ArrayList;

public class RetrieveVisitorsTask extends AsyncTask<String, Void, ArrayList<Visitor>> {
    private VisitorsRepository repository;
    private RetrieveVisitorsListener listener;
    /**
     * True from onPreExecute until onPostExecute; it stays true if the task is cancelled, since
     * onPostExecute then never runs.
     */
    private boolean isRunning;

    public RetrieveVisitorsTask(VisitorsRepository repository) {
        this.repository = repository;
    }

    public void setRetrieveVisitorsListener(RetrieveVisitorsListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        isRunning = true;
        listener.onTaskStatusChanged(true);
    }

    @Override
    protected ArrayList<Visitor> doInBackground(String... strings) {
        // The string arguments passed to execute are ignored; the result depends only on the
        // repository's filter.
        return repository.filterVisitors();
    }

    @Override
    protected void onPostExecute(ArrayList<Visitor> visitors) {
        super.onPostExecute(visitors);
        isRunning = false;
        listener.onTaskStatusChanged(false);
        listener.onVisitorsRetrieved(visitors);
    }

    public interface RetrieveVisitorsListener {
        void onVisitorsRetrieved(ArrayList<Visitor> visitors);
        void onTaskStatusChanged(boolean isRunning);
    }
}
