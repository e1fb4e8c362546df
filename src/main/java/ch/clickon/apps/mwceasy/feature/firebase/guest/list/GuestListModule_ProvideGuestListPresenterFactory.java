/*
 * Dagger factory that builds a GuestListPresenter through GuestListModule. Each get() first pulls
 * the event id, the model and the scheduler from their providers, in that order, and then passes
 * them to provideGuestListPresenter. The factory caches nothing itself, so every get() calls the
 * module again.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

@SuppressWarnings("all")
public final class GuestListModule_ProvideGuestListPresenterFactory
    implements Factory<GuestListPresenter> {
  private final GuestListModule module;

  private final Provider<String> eventIdProvider;

  private final Provider<GuestListModel> modelProvider;

  private final Provider<Scheduler> schedulerProvider;

  public GuestListModule_ProvideGuestListPresenterFactory(
      GuestListModule module,
      Provider<String> eventIdProvider,
      Provider<GuestListModel> modelProvider,
      Provider<Scheduler> schedulerProvider) {
    // These asserts only fire with assertions enabled; otherwise a null provider surfaces on the
    // first get().
    assert module != null;
    this.module = module;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GuestListPresenter get() {
    // A null presenter from the module throws here instead of being returned.
    return Preconditions.checkNotNull(
        module.provideGuestListPresenter(
            eventIdProvider.get(), modelProvider.get(), schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestListPresenter> create(
      GuestListModule module,
      Provider<String> eventIdProvider,
      Provider<GuestListModel> modelProvider,
      Provider<Scheduler> schedulerProvider) {
    return new GuestListModule_ProvideGuestListPresenterFactory(
        module, eventIdProvider, modelProvider, schedulerProvider);
  }
}
