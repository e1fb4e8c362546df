/*
 * Creates the presenter on demand by pulling a model and scheduler from their providers and
 * passing them to the module's provider method; a null result is rejected with a
 * NullPointerException carrying the given message. The static create method only wraps the
 * constructor.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class GuestUpdateModule_ProvideGuestDetailsPresenterFactory implements Factory<GuestUpdatePresenter> {
  private final GuestUpdateModule module;
  private final Provider<GuestUpdateModel> modelProvider;
  private final Provider<Scheduler> schedulerProvider;

  public GuestUpdateModule_ProvideGuestDetailsPresenterFactory(GuestUpdateModule module, Provider<GuestUpdateModel> modelProvider, Provider<Scheduler> schedulerProvider) {  
    // These checks run only when assertions are enabled; each provider is stored for later get
    // calls.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override 
  public GuestUpdatePresenter get() {  
    // Both providers are asked afresh on each call, so this factory by itself does not cache the
    // presenter.
    return Preconditions.checkNotNull(
        module.provideGuestDetailsPresenter(modelProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestUpdatePresenter> create(GuestUpdateModule module, Provider<GuestUpdateModel> modelProvider, Provider<Scheduler> schedulerProvider) {  
    return new GuestUpdateModule_ProvideGuestDetailsPresenterFactory(module, modelProvider, schedulerProvider);
  }
}
