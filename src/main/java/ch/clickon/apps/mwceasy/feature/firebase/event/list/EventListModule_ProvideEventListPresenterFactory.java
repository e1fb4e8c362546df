/*
 * Builds the presenter by resolving the model and main-thread scheduler providers on each get and
 * passing them to the module, which adds the view. A null result becomes NullPointerException with
 * a message. The constructor's asserts run only when assertions are enabled.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class EventListModule_ProvideEventListPresenterFactory
    implements Factory<EventListPresenter> {
  private final EventListModule module;

  private final Provider<EventListModel> modelProvider;

  private final Provider<Scheduler> schedulerProvider;

  public EventListModule_ProvideEventListPresenterFactory(
      EventListModule module,
      Provider<EventListModel> modelProvider,
      Provider<Scheduler> schedulerProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventListPresenter get() {
    // The model is resolved before the scheduler, so with scoped providers this first call also
    // creates the reference provider and repository behind it.
    return Preconditions.checkNotNull(
        module.provideEventListPresenter(modelProvider.get(), schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventListPresenter> create(
      EventListModule module,
      Provider<EventListModel> modelProvider,
      Provider<Scheduler> schedulerProvider) {
    return new EventListModule_ProvideEventListPresenterFactory(
        module, modelProvider, schedulerProvider);
  }
}
