/*
 * Turns the module's map-creator method into a provider the component can wire in. It holds the
 * module and the providers of its two arguments, and each get resolves both arguments afresh and
 * calls the module. Nothing is cached here, so reuse of one instance has to come from whatever
 * wraps this factory.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import ch.clickon.apps.mwceasy.feature.firebase.commons.AuthProvider;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventMapEntryAppender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventAddModule_ProvideEventAddMapCreatorFactory implements Factory<EventAddMapCreator> {
  private final EventAddModule module;

  private final Provider<EventMapEntryAppender> entryAppenderProvider;

  private final Provider<AuthProvider> authProvider;

  public EventAddModule_ProvideEventAddMapCreatorFactory(
      EventAddModule module,
      Provider<EventMapEntryAppender> entryAppenderProvider,
      Provider<AuthProvider> authProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument passes and
    // fails later when get dereferences it.
    assert module != null;
    this.module = module;
    assert entryAppenderProvider != null;
    this.entryAppenderProvider = entryAppenderProvider;
    assert authProvider != null;
    this.authProvider = authProvider;
  }

  @Override
  public EventAddMapCreator get() {
    return Preconditions.checkNotNull(
        module.provideEventAddMapCreator(entryAppenderProvider.get(), authProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventAddMapCreator> create(
      EventAddModule module,
      Provider<EventMapEntryAppender> entryAppenderProvider,
      Provider<AuthProvider> authProvider) {
    return new EventAddModule_ProvideEventAddMapCreatorFactory(
        module, entryAppenderProvider, authProvider);
  }
}
