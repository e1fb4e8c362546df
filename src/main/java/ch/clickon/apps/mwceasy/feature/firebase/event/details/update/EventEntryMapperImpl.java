/*
 * Copies only the title from the transfer object into a new entry; every other field of the entry
 * keeps the value its constructor gives it.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.event.EventDto;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;

/**
 * Implementation of {@link EventEntryMapper}
 */
class EventEntryMapperImpl implements EventEntryMapper {

    @NonNull
    @Override
    public EventEntry transformEventDtoToEntry(@NonNull EventDto eventDto) {
        EventEntry entry = new EventEntry();
        entry.setTitle(eventDto.getTitle());

        return entry;
    }
}
