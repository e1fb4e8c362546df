/*
 * Supplies the EventsApp instance by forwarding to ApplicationModule.provideEventsApp.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.EventsApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideEventsAppFactory implements Factory<EventsApp> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideEventsAppFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventsApp get() {
    // The module returns the application stored in its constructor, so repeated calls yield the
    // same object; a null one throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideEventsApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventsApp> create(ApplicationModule module) {
    return new ApplicationModule_ProvideEventsAppFactory(module);
  }
}
