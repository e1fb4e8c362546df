/*
 * Supplies the object graph for one event-update screen: a repository bound to the event id, a
 * mapper, a map creator, a model built from those three, and a presenter wired to the view. The
 * event id and view come from the constructor, so each screen needs its own module instance. All
 * five bindings are per-activity, so the presenter and model share one repository and its
 * listener.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventMapEntryAppender;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Provides;

import javax.inject.Named;

import rx.Scheduler;

@dagger.Module
/* package */ class EventUpdateModule {

  @NonNull private final String eventId;
  @NonNull private final EventUpdateView view;

  /* package */ EventUpdateModule(@NonNull String eventId,
                                  @NonNull EventUpdateView view) {
    this.eventId = eventId;
    this.view = view;
  }


  @Provides @PerActivity
  /* package */ EventUpdateRepository provideEventUpdateRepository(@NonNull BaseReferenceProvider refProvider,
              @Named("IOScheduler") @NonNull Scheduler scheduler) {
    // The repository gets the I/O scheduler, which its update and delete observables subscribe on.
    return new EventUpdateRepositoryImpl(eventId, refProvider, scheduler);
  }

  @Provides @PerActivity
  /* package */ EventEntryMapper provideEventEntryMapper() {
    return new EventEntryMapperImpl();
  }

  @Provides @PerActivity
  /* package */ EventUpdateMapCreator provideEventUpdateMapCreator(@NonNull EventMapEntryAppender entryAppender) {
    return new EventUpdateMapCreatorImpl(entryAppender);
  }

  @Provides @PerActivity
  /* package */ EventUpdateModel provideEventUpdateModel(@NonNull EventUpdateRepository repository,
                          @NonNull EventEntryMapper mapper, @NonNull EventUpdateMapCreator mapCreator) {
    return new EventUpdateModelImpl(repository, mapper, mapCreator);
  }

  @Provides @PerActivity
  /* package */ EventUpdatePresenter provideEventUpdatePresenter(@NonNull EventUpdateModel model,
                              @Named("MainThread") @NonNull Scheduler scheduler) {
    // The presenter gets the main-thread scheduler, on which it delivers results to the view.
    return new EventUpdatePresenterImpl(view, model, scheduler);
  }

}
