/*
 * Adapts GuestDetailsModule.provideGuestEntryMapper to a Provider. Each get first obtains a status
 * parser from statusParserProvider, passes it to the module and then rejects a null result.
 * Nothing is cached here, so every get yields whatever the module method returns for that call.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestStatusParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuestDetailsModule_ProvideGuestEntryMapperFactory
    implements Factory<GuestEntryMapper> {
  private final GuestDetailsModule module;

  private final Provider<GuestStatusParser> statusParserProvider;

  public GuestDetailsModule_ProvideGuestEntryMapperFactory(
      GuestDetailsModule module, Provider<GuestStatusParser> statusParserProvider) {
    assert module != null;
    this.module = module;
    assert statusParserProvider != null;
    this.statusParserProvider = statusParserProvider;
  }

  @Override
  public GuestEntryMapper get() {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideGuestEntryMapper(statusParserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestEntryMapper> create(
      GuestDetailsModule module, Provider<GuestStatusParser> statusParserProvider) {
    return new GuestDetailsModule_ProvideGuestEntryMapperFactory(module, statusParserProvider);
  }
}
