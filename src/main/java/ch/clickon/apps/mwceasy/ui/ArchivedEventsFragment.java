/*
 * Events tab that lists past events from the repository, sorted with SortEnum.DSC, and shows the
 * archived-events text when none exist.
 */
package ch.clickon.apps.mwceasy.ui;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;

import java.util.List;

public class ArchivedEventsFragment extends AbstractEventsTabFragment {

    private static final String TAG = ArchivedEventsFragment.class.getSimpleName();

    @Override
    protected List<Event> getEvents() {
        return repository.getPastEvents(EventsRepository.SortEnum.DSC);
    }

    @Override
    protected int getNoEventsTextId() {
        return R.string.no_archived_events_text;
    }
}
