/*
 * Gives the events tab base the repository's top events, in the order the repository returns them,
 * and the text to show when the list is empty.
 */
package ch.clickon.apps.mwceasy.ui;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Event;

import java.util.List;

public class TopEventsFragment extends AbstractEventsTabFragment {

    private static final String TAG = TopEventsFragment.class.getSimpleName();

    @Override
    protected List<Event> getEvents() {
        return repository.getTopEvents();
    }

    @Override
    protected int getNoEventsTextId() {
        return R.string.no_top_events_text;
    }
}
