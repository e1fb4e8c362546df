/*
 * Builds the visitor list adapter off the main thread, hands it to a listener and signals the
 * start and end of the work through onTaskStatusChanged. The constructor creates a
 * VisitorsRepository for the given event id, and the adapter receives it together with the visitor
 * list and two row layouts. The listener must be set before execute, because onPreExecute and
 * onPostExecute both call it directly.
 */
package ch.clickon.apps.mwceasy.data.tasks;

import android.content.Context;
import android.os.AsyncTask;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;
import ch.clickon.apps.mwceasy.ui.utils.VisitorsAdapter;

import java.util.ArrayList;

public class InitializeVisitorAdapterTask extends AsyncTask<String, Void, VisitorsAdapter> {
    private ArrayList<Visitor> visitors;
    private VisitorsRepository repository;
    private Context context;
    private OnInitializeAdapterListener listener;

    public InitializeVisitorAdapterTask(Context context, ArrayList<Visitor> visitors, String eventId) {
        this.context = context;
        this.visitors = visitors;
        this.repository = new VisitorsRepository(context, eventId);
    }

    public void setOnInitializeAdapterListener(OnInitializeAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onTaskStatusChanged(true);
    }

    @Override
    protected VisitorsAdapter doInBackground(String... strings) {

        // Passes one layout for visitor rows and one for section rows; the adapter is built on the
        // worker thread and handed over only in onPostExecute.
        return new VisitorsAdapter(context,
                R.layout.list_item_visitor,
                R.layout.list_item_visitor_section,
                visitors, repository);
    }

    @Override
    protected void onPostExecute(VisitorsAdapter visitorsAdapter) {
        super.onPostExecute(visitorsAdapter);
        // The running state is cleared before the adapter is delivered.
        listener.onTaskStatusChanged(false);
        listener.onAdapterInitialized(visitorsAdapter);
    }

    public interface OnInitializeAdapterListener {
        void onAdapterInitialized(VisitorsAdapter adapter);
        void onTaskStatusChanged(boolean isRunning);
    }
}
