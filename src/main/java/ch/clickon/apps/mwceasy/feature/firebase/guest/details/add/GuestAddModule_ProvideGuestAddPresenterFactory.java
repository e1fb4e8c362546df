/*
 * Builds a GuestAddPresenter on demand by calling GuestAddModule.provideGuestAddPresenter with a
 * GuestAddModel and a Scheduler read from the injected providers at each get call; components
 * obtain it through create.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class GuestAddModule_ProvideGuestAddPresenterFactory implements Factory<GuestAddPresenter> {
  private final GuestAddModule module;
  private final Provider<GuestAddModel> addModelProvider;
  private final Provider<Scheduler> schedulerProvider;

  public GuestAddModule_ProvideGuestAddPresenterFactory(
      GuestAddModule module, Provider<GuestAddModel> addModelProvider,
      Provider<Scheduler> schedulerProvider) {
    assert module != null;
    this.module = module;
    assert addModelProvider != null;
    this.addModelProvider = addModelProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GuestAddPresenter get() {
    // Each call asks both providers again, so whether the model and scheduler are shared depends
    // on how those providers are scoped. A null result from the module makes checkNotNull throw a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGuestAddPresenter(addModelProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestAddPresenter> create(
      GuestAddModule module, Provider<GuestAddModel> addModelProvider,
      Provider<Scheduler> schedulerProvider) {
    return new GuestAddModule_ProvideGuestAddPresenterFactory(module, addModelProvider, schedulerProvider);
  }
}
