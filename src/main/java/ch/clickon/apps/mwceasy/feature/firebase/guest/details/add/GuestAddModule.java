/*
 * Provides the add-guest objects (repository, map creator, model and presenter), each scoped per
 * activity. It holds the view so that the presenter can report back to the activity.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestMapEntryAppender;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Provides;

import javax.inject.Named;

import rx.Scheduler;

@dagger.Module
class GuestAddModule {
    /**
     * Supplied by the activity when the component is built; it is handed only to the presenter.
     */
    @NonNull
    private final GuestAddView view;

    GuestAddModule(@NonNull GuestAddView view) {
        this.view = view;
    }

    /**
     * The repository is tied to one event through the EventId value from GuestModule and runs its
     * work on the IO scheduler.
     */
    @PerActivity
    @Provides
    GuestAddRepository provideGuestAddReferenceProvider(@Named("EventId") String eventId,
                                                        @NonNull BaseReferenceProvider refProvider,
                                                        @Named("IOScheduler") @NonNull Scheduler scheduler) {
        return new GuestAddRepositoryImpl(eventId, refProvider, scheduler);
    }

    @PerActivity
    @Provides
    GuestAddMapCreator provideGuestAddMapCreator(@NonNull GuestMapEntryAppender entryAppender) {
        return new GuestAddMapCreatorImpl(entryAppender);
    }

    @PerActivity
    @Provides
    GuestAddModel provideGuestAddModel(@NonNull GuestAddRepository repository,
                                       @NonNull GuestAddMapCreator mapCreator) {
        return new GuestAddModelImpl(repository, mapCreator);
    }

    /**
     * The presenter gets the MainThread scheduler, as opposed to the IO scheduler given to the
     * repository.
     */
    @PerActivity
    @Provides
    GuestAddPresenter provideGuestAddPresenter(@NonNull GuestAddModel addModel,
                                               @Named("MainThread") @NonNull Scheduler scheduler) {
        return new GuestAddPresenterImpl(view, addModel, scheduler);
    }
}
