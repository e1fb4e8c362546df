package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.event.EventDto;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;

/**
 * Maps the data of {@link EventDto}
 * to object of {@link EventEntry}
 */
interface EventEntryMapper {

    /**
     * Must return a non-null entry for any event passed in.
     */
    @NonNull EventEntry transformEventDtoToEntry(@NonNull EventDto eventDto);
}
