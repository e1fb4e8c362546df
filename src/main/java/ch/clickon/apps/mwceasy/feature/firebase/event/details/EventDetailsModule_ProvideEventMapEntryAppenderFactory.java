/*
 * Dagger factory that calls EventDetailsModule.provideEventMapEntryAppender on each get, returning
 * a new EventMapEntryAppenderImpl every time; DaggerEventAddComponent wraps it in a ScopedProvider
 * to share one instance.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventDetailsModule_ProvideEventMapEntryAppenderFactory
    implements Factory<EventMapEntryAppender> {
  private final EventDetailsModule module;

  public EventDetailsModule_ProvideEventMapEntryAppenderFactory(EventDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventMapEntryAppender get() {
    // A null result from the module throws instead of being returned, because the provides method
    // is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideEventMapEntryAppender(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventMapEntryAppender> create(EventDetailsModule module) {
    return new EventDetailsModule_ProvideEventMapEntryAppenderFactory(module);
  }
}
