/*
 * Produces an EventEntryMapper on each get() by calling the module's provider method, which builds
 * a new instance per call. A null result becomes a NullPointerException, and create is a static
 * shorthand for the constructor.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventUpdateModule_ProvideEventEntryMapperFactory implements Factory<EventEntryMapper> {
  private final EventUpdateModule module;

  public EventUpdateModule_ProvideEventEntryMapperFactory(EventUpdateModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public EventEntryMapper get() {  
    return Preconditions.checkNotNull(
        module.provideEventEntryMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventEntryMapper> create(EventUpdateModule module) {  
    return new EventUpdateModule_ProvideEventEntryMapperFactory(module);
  }
}
