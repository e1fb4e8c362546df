/*
 * Produces an EventUpdateMapCreator by first resolving an EventMapEntryAppender from its provider
 * and passing it to the module's provider method. A null result becomes a NullPointerException.
 * Every get() asks the appender provider again and gets a new creator, since the module method
 * constructs one per call.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventMapEntryAppender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventUpdateModule_ProvideEventUpdateMapCreatorFactory implements Factory<EventUpdateMapCreator> {
  private final EventUpdateModule module;

  private final Provider<EventMapEntryAppender> entryAppenderProvider;

  public EventUpdateModule_ProvideEventUpdateMapCreatorFactory(EventUpdateModule module, Provider<EventMapEntryAppender> entryAppenderProvider) {  
    // Null providers are caught here only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert entryAppenderProvider != null;
    this.entryAppenderProvider = entryAppenderProvider;
  }

  @Override
  public EventUpdateMapCreator get() {  
    return Preconditions.checkNotNull(
        module.provideEventUpdateMapCreator(entryAppenderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventUpdateMapCreator> create(EventUpdateModule module, Provider<EventMapEntryAppender> entryAppenderProvider) {  
    return new EventUpdateModule_ProvideEventUpdateMapCreatorFactory(module, entryAppenderProvider);
  }
}
