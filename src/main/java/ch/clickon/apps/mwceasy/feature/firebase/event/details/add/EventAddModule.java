/*
 * Supplies the add-event screen's objects to an injection component. The repository is built from
 * a base reference provider and the I/O scheduler, and the map creator from an entry appender and
 * the auth provider. The model combines those two, and the presenter combines the model, the
 * main-thread scheduler and the view given to this module. Each binding is marked per activity, so
 * one component should reuse a single object of each.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.AuthProvider;
import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventMapEntryAppender;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Provides;

import javax.inject.Named;

import rx.Scheduler;

/**
 * Provides the dependencies of the event add screen
 */
@dagger.Module
class EventAddModule {

    /**
     * The one screen-specific input; the graph cannot supply it, so callers construct the module
     * with it.
     */
    @NonNull private final EventAddView view;

    EventAddModule(@NonNull EventAddView view) {
        this.view = view;
    }

    @Provides
    @PerActivity
    EventAddRepository provideEventAddRepository(@NonNull BaseReferenceProvider refProvider,
                                                 @NonNull @Named("IOScheduler") Scheduler ioScheduler) {
        return new EventAddRepositoryImpl(refProvider, ioScheduler);
    }

    @Provides
    @PerActivity
    EventAddMapCreator provideEventAddMapCreator(@NonNull EventMapEntryAppender eventMapEntryAppender,
                                                 @NonNull AuthProvider authProvider) {
        return new EventAddMapCreatorImpl(eventMapEntryAppender, authProvider);
    }

    @Provides
    @PerActivity
    EventAddModel provideEventAddModel(@NonNull EventAddRepository repository, @NonNull EventAddMapCreator mapCreator) {
        return new EventAddModelImpl(repository, mapCreator);
    }

    @Provides
    @PerActivity
    EventAddPresenter provideEventAddPresenter(@NonNull EventAddModel model,
                                               @NonNull @Named("MainThread") Scheduler scheduler) {
        return new EventAddPresenterImpl(view, model, scheduler);
    }
}
