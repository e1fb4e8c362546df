/*
 * Gives the events tab base the repository's upcoming events, sorted ascending, and the text to
 * show when there are none.
 */
package ch.clickon.apps.mwceasy.ui;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;

import java.util.List;

public class TimeLineEventsFragment extends AbstractEventsTabFragment {

    private static final String TAG = TimeLineEventsFragment.class.getSimpleName();

    @Override
    protected List<Event> getEvents() {
        return repository.getUpcomingEvents(EventsRepository.SortEnum.ASC);
    }

    @Override
    protected int getNoEventsTextId() {
        return R.string.no_upcoming_events_text;
    }
}
