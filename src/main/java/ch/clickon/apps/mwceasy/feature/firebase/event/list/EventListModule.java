/*
 * Supplies the event-list objects, each built from the one before. The reference provider comes
 * from the base reference and auth providers, the repository from it plus the IO scheduler, and
 * the model from the repository. The presenter comes from the model, the main-thread scheduler and
 * the view held here. All four bindings are per-activity scoped. The module needs its view at
 * construction, so each fragment creates its own.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.AuthProvider;
import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Provides;

import javax.inject.Named;

import rx.Scheduler;

@dagger.Module
class EventListModule {
    /*
        ------------------------------------------------------------
        Member variables
        ------------------------------------------------------------
    */
    @NonNull
    private final EventListView view;

    /*
        ------------------------------------------------------------
        Constructors or Factories
        ------------------------------------------------------------
     */
    EventListModule(@NonNull EventListView view) { // NOTE: THE VIEW REFERENCE IS THE CREATION CONTEXT OF THE MODULE
        // The view is handed only to the presenter.
        this.view = view;
    }

    /*
        ------------------------------------------------------------
        Business logic
        ------------------------------------------------------------
     */
    @Provides
    @PerActivity
    EventListReferenceProvider provideEventListReferenceProvider(@NonNull BaseReferenceProvider baseReferenceProvider,
                                                                 @NonNull AuthProvider authProvider) {
        return new EventListReferenceProviderImpl(baseReferenceProvider, authProvider);
    }

    /**
     * The name selects the IO scheduler from the two Scheduler bindings, which share a type and
     * would otherwise clash.
     */
    @Provides
    @PerActivity
    EventListRepository provideEventListRepository(@NonNull EventListReferenceProvider eventListReferenceProvider,
                                                   @Named("IOScheduler") @NonNull Scheduler ioScheduler) {
        return new EventListRepositoryImpl(eventListReferenceProvider, ioScheduler);
    }

    @Provides
    @PerActivity
    EventListModel provideEventListModel(@NonNull EventListRepository eventListRepository) {
        return new EventListModelImpl(eventListRepository);
    }

    /**
     * The presenter receives the main-thread scheduler, picked by its name, not the IO one.
     */
    @Provides
    @PerActivity
    EventListPresenter provideEventListPresenter(@NonNull EventListModel eventListModel,
                                                 @Named("MainThread") @NonNull Scheduler mainThreadScheduler) {
        return new EventListPresenterImpl(view, eventListModel, mainThreadScheduler);
    }
}
