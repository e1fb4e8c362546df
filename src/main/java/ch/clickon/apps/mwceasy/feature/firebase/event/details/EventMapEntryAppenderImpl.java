/*
 * Writes an event entry's title into the given map under the key "title", replacing any earlier
 * value there; no other EventEntry field is copied.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details;

import android.support.annotation.NonNull;

import java.util.Map;

class EventMapEntryAppenderImpl implements EventMapEntryAppender {

    @Override
    public void appendMap(@NonNull Map<String, Object> map, @NonNull EventEntry eventEntry) {
        map.put("title", eventEntry.getTitle());
    }
}
