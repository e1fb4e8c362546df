/*
 * Turns an EventEntry into the key/value map sent on update by leaving the field writing to an
 * EventMapEntryAppender.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventMapEntryAppender;

import java.util.HashMap;
import java.util.Map;

/* package */ class EventUpdateMapCreatorImpl implements EventUpdateMapCreator {

  @NonNull private final EventMapEntryAppender entryAppender;


  /* package */ EventUpdateMapCreatorImpl(@NonNull EventMapEntryAppender entryAppender) {
    this.entryAppender = entryAppender;
  }


  /**
   * Creates a map from the given EventEntry.
   * @return Map<String, Object> of EventEntry
   */
  @NonNull
  @Override
  public Map<String, Object> createMap(@NonNull EventEntry entry) {
    // A new map on every call means two saves never share keys or keep values left over from an
    // earlier entry.
    Map<String, Object> eventMap = new HashMap<>();
    entryAppender.appendMap(eventMap, entry);

    return eventMap;
  }

}
