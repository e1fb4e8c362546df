/*
 * Turns GuestDetailsModule.provideGuestMapEntryAppender into a Provider. On each get it fetches a
 * status parser from statusParserProvider and hands it to the module. Nothing is cached, so with
 * the module as shown every call returns a new GuestMapEntryAppenderImpl.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestStatusParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuestDetailsModule_ProvideGuestMapEntryAppenderFactory
    implements Factory<GuestMapEntryAppender> {
  private final GuestDetailsModule module;

  private final Provider<GuestStatusParser> statusParserProvider;

  public GuestDetailsModule_ProvideGuestMapEntryAppenderFactory(
      GuestDetailsModule module, Provider<GuestStatusParser> statusParserProvider) {
    // These asserts run only with JVM assertions enabled, so otherwise a null argument goes
    // unnoticed until get.
    assert module != null;
    this.module = module;
    assert statusParserProvider != null;
    this.statusParserProvider = statusParserProvider;
  }

  @Override
  public GuestMapEntryAppender get() {
    return Preconditions.checkNotNull(
        module.provideGuestMapEntryAppender(statusParserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestMapEntryAppender> create(
      GuestDetailsModule module, Provider<GuestStatusParser> statusParserProvider) {
    return new GuestDetailsModule_ProvideGuestMapEntryAppenderFactory(module, statusParserProvider);
  }
}
