package ch.clickon.apps.mwceasy.feature.firebase.event.details;

import android.support.annotation.NonNull;

import java.util.Map;

/**
 * Provides method to handle database entry to map conversion for an {@link EventEntry}.
 */
public interface EventMapEntryAppender {

    /**
     * Adds the entry's fields to the given map in place. Nothing is returned.
     */
    void appendMap(@NonNull Map<String, Object> map, @NonNull EventEntry eventEntry);
}
