/*
 * Creates EventDataEntry objects for injection: each get takes a DateTimeFormatter from its
 * provider and calls the constructor, so every new entry starts with the current date and time at
 * the moment get runs.
 */
package ch.clickon.apps.mwceasy.feature.manageevent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDataEntry_Factory implements Factory<EventDataEntry>  {
  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

  public EventDataEntry_Factory(Provider<DateTimeFormatter> dateTimeFormatterProvider) {  
    assert dateTimeFormatterProvider != null;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
  }

  @Override
  public EventDataEntry get() {  
    return new EventDataEntry(dateTimeFormatterProvider.get());
  }

  public static Factory<EventDataEntry> create(Provider<DateTimeFormatter> dateTimeFormatterProvider) {  
    return new EventDataEntry_Factory(dateTimeFormatterProvider);
  }
}
