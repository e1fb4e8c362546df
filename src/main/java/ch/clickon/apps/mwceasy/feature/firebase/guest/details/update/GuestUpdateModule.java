/*
 * Supplies the update feature's bindings for one activity, carrying the guest id and view that
 * only exist when the module is constructed. The presenter receives the view and main-thread
 * scheduler, the model is wired from the repository, name formatter, mapper and map creator, and
 * the repository combines the guest id with an event id and IO scheduler supplied elsewhere in the
 * graph. Each binding is PerActivity, giving one instance per component.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestNameFormatter;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntryMapper;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestMapEntryAppender;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Provides;

import javax.inject.Named;

import rx.Scheduler;

@dagger.Module
class GuestUpdateModule {

    /**
     * Child key of the guest node the repository reads, updates and removes.
     */
    @NonNull
    private final String guestId;
    /**
     * Passed only to the presenter, which drives it.
     */
    @NonNull
    private final GuestUpdateView view;

    GuestUpdateModule(@NonNull String guestId, @NonNull GuestUpdateView view) {
        this.guestId = guestId;
        this.view = view;
    }

    @PerActivity
    @Provides
    GuestUpdatePresenter provideGuestDetailsPresenter(@NonNull GuestUpdateModel model, @Named("MainThread") @NonNull Scheduler scheduler) {
        return new GuestUpdatePresenterImpl(view, model, scheduler);
    }

    @PerActivity
    @Provides
    GuestUpdateModel provideGuestUpdateModel(@NonNull GuestUpdateRepository repository, @NonNull GuestNameFormatter nameFormatter, @NonNull GuestEntryMapper mapper, @NonNull GuestUpdateMapCreator mapCreator) {
        return new GuestUpdateModelImpl(repository, nameFormatter, mapper, mapCreator);
    }

    @PerActivity
    @Provides
    GuestUpdateRepository provideGuestUpdateRepository(@Named("EventId") String eventId, @NonNull BaseReferenceProvider refProvider, @Named("IOScheduler") @NonNull Scheduler scheduler) {
        return new GuestUpdateRepositoryImpl(eventId, guestId, refProvider, scheduler);
    }

    @PerActivity
    @Provides
    GuestUpdateMapCreator provideGuestUpdateMapCreator(@NonNull GuestMapEntryAppender entryAppender) {
        return new GuestUpdateMapCreatorImpl(entryAppender);
    }
}
