/*
 * Produces an EventUpdatePresenter by resolving a model and a scheduler from their providers and
 * passing both to the module method, which pairs them with the view stored in the module. A null
 * result becomes a NullPointerException.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class EventUpdateModule_ProvideEventUpdatePresenterFactory implements Factory<EventUpdatePresenter> {
  private final EventUpdateModule module;

  private final Provider<EventUpdateModel> modelProvider;

  /**
   * The module method expects the main-thread scheduler, but this is a plain Provider<Scheduler>,
   * so the right scheduler depends on what the constructor is given.
   */
  private final Provider<Scheduler> schedulerProvider;

  public EventUpdateModule_ProvideEventUpdatePresenterFactory(EventUpdateModule module, Provider<EventUpdateModel> modelProvider, Provider<Scheduler> schedulerProvider) {  
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventUpdatePresenter get() {  
    return Preconditions.checkNotNull(
        module.provideEventUpdatePresenter(modelProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventUpdatePresenter> create(EventUpdateModule module, Provider<EventUpdateModel> modelProvider, Provider<Scheduler> schedulerProvider) {  
    return new EventUpdateModule_ProvideEventUpdatePresenterFactory(module, modelProvider, schedulerProvider);
  }
}
