/*
 * Adapts the module's presenter method to a provider: each get resolves the model and a scheduler,
 * and the module builds the presenter with its stored view. The scheduler provider is typed only
 * as Scheduler, so the component must pass the main-thread one that the module's qualifier asks
 * for.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class EventAddModule_ProvideEventAddPresenterFactory implements Factory<EventAddPresenter> {
  private final EventAddModule module;

  private final Provider<EventAddModel> addModelProvider;

  private final Provider<Scheduler> schedulerProvider;

  public EventAddModule_ProvideEventAddPresenterFactory(
      EventAddModule module,
      Provider<EventAddModel> addModelProvider,
      Provider<Scheduler> schedulerProvider) {
    // Assertions run only when enabled; otherwise a null argument is first caught when get
    // dereferences it.
    assert module != null;
    this.module = module;
    assert addModelProvider != null;
    this.addModelProvider = addModelProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventAddPresenter get() {
    return Preconditions.checkNotNull(
        module.provideEventAddPresenter(addModelProvider.get(), schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventAddPresenter> create(
      EventAddModule module,
      Provider<EventAddModel> addModelProvider,
      Provider<Scheduler> schedulerProvider) {
    return new EventAddModule_ProvideEventAddPresenterFactory(
        module, addModelProvider, schedulerProvider);
  }
}
