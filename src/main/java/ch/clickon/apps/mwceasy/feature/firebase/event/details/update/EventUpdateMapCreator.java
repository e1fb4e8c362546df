package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;

import java.util.Map;

/* package */ interface EventUpdateMapCreator {

  /**
   * Creates a map from the given EventEntry.
   * @return Map of EventEntry
   */
  @NonNull
  Map<String, Object> createMap(@NonNull EventEntry entry);

}
