/*
 * Feeds a spinner with two visitor-count labels read from the repository: position 0 shows the
 * invited total and position 1 the arrived count. Calling updateItems after the repository changes
 * rebuilds both labels with fresh counts.
 */
package ch.clickon.apps.mwceasy.ui.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

public class ArrivedSpinnerAdapter extends ArrayAdapter<String> {

    private Context context;
    private VisitorsRepository repository;

    public ArrivedSpinnerAdapter(Context context, int resource, VisitorsRepository repository) {
        super(context, resource);
        this.context = context;
        this.repository = repository;

        setDropDownViewResource(R.layout.spinner_dropdown_item);

        updateItems();
    }

    /**
     * Clearing first keeps the list at exactly two entries however often this runs.
     */
    public void updateItems() {
        clear();

        String allVisitors = context.getResources().getString(R.string.all_invited, repository.getVisitorsCount());
        String arrivedVisitors = context.getResources().getString(R.string.all_arrived, repository.getArrivedVisitorsCount());

        insert(allVisitors, 0);
        insert(arrivedVisitors, 1);
    }
}
