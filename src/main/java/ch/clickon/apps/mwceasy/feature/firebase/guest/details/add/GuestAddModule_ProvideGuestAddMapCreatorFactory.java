/*
 * Factory that creates a GuestAddMapCreator through GuestAddModule, passing in a map entry
 * appender taken from its provider.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestMapEntryAppender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuestAddModule_ProvideGuestAddMapCreatorFactory implements Factory<GuestAddMapCreator> {
  private final GuestAddModule module;

  private final Provider<GuestMapEntryAppender> entryAppenderProvider;

  public GuestAddModule_ProvideGuestAddMapCreatorFactory(
      GuestAddModule module, Provider<GuestMapEntryAppender> entryAppenderProvider) {
    assert module != null;
    this.module = module;
    assert entryAppenderProvider != null;
    this.entryAppenderProvider = entryAppenderProvider;
  }

  /**
   * No caching happens here. Each get() fetches the appender and calls the module again, so reuse
   * depends on the ScopedProvider wrapper in the component. A null from the module throws
   * NullPointerException.
   */
  @Override
  public GuestAddMapCreator get() {
    return Preconditions.checkNotNull(
        module.provideGuestAddMapCreator(entryAppenderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses instead of the constructor.
   */
  public static Factory<GuestAddMapCreator> create(
      GuestAddModule module, Provider<GuestMapEntryAppender> entryAppenderProvider) {
    return new GuestAddModule_ProvideGuestAddMapCreatorFactory(module, entryAppenderProvider);
  }
}
