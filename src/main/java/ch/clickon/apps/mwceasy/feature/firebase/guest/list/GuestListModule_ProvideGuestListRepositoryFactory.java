/*
 * Dagger factory that builds a GuestListRepository through GuestListModule. It holds the module
 * plus providers for the event id, the base reference source, the status parser and a scheduler.
 * Each get() pulls those four values in parameter order and passes them to
 * provideGuestListRepository. Nothing is cached here, so every get() calls the module again.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestStatusParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

@SuppressWarnings("all")
public final class GuestListModule_ProvideGuestListRepositoryFactory
    implements Factory<GuestListRepository> {
  private final GuestListModule module;

  /**
   * Supplies the event id string, which the module reads under the EventId name and which selects
   * the database node the repository works on.
   */
  private final Provider<String> eventIdProvider;

  private final Provider<BaseReferenceProvider> refProvider;

  private final Provider<GuestStatusParser> statusParserProvider;

  private final Provider<Scheduler> schedulerProvider;

  public GuestListModule_ProvideGuestListRepositoryFactory(
      GuestListModule module,
      Provider<String> eventIdProvider,
      Provider<BaseReferenceProvider> refProvider,
      Provider<GuestStatusParser> statusParserProvider,
      Provider<Scheduler> schedulerProvider) {
    assert module != null;
    this.module = module;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert refProvider != null;
    this.refProvider = refProvider;
    assert statusParserProvider != null;
    this.statusParserProvider = statusParserProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GuestListRepository get() {
    // A null repository from the module throws here with an explanatory message rather than
    // leaking into the graph.
    return Preconditions.checkNotNull(
        module.provideGuestListRepository(
            eventIdProvider.get(),
            refProvider.get(),
            statusParserProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestListRepository> create(
      GuestListModule module,
      Provider<String> eventIdProvider,
      Provider<BaseReferenceProvider> refProvider,
      Provider<GuestStatusParser> statusParserProvider,
      Provider<Scheduler> schedulerProvider) {
    return new GuestListModule_ProvideGuestListRepositoryFactory(
        module, eventIdProvider, refProvider, statusParserProvider, schedulerProvider);
  }
}
