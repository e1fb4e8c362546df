/*
 * Dagger module that builds the guest-list chain of repository, model and presenter, each marked
 * per activity so one instance of each is shared within that scope. The repository gets the event
 * id, a root reference source, the status parser and the IO scheduler. The presenter gets the
 * main-thread scheduler, so its view updates are observed there.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestStatusParser;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import rx.Scheduler;

@Module
class GuestListModule {
  @NonNull
  private final GuestListView view;

  /**
   * The view is passed in by whoever creates the module, because it is the one dependency not
   * drawn from the graph.
   */
  GuestListModule(@NonNull final GuestListView view) {
    this.view = view;
  }

  @PerActivity
  @Provides
  GuestListRepository provideGuestListRepository(@Named("EventId") @NonNull final String eventId,
                                                 @NonNull final BaseReferenceProvider refProvider,
                                                 @NonNull final GuestStatusParser statusParser,
                                                 @Named("IOScheduler") @NonNull final Scheduler scheduler) {
    return new GuestListRepositoryImpl(eventId, refProvider, statusParser, scheduler);
  }

  @PerActivity
  @Provides
  GuestListModel provideGuestListModel(@NonNull final GuestListRepository repository) {
    return new GuestListModelImpl(repository);
  }

  @PerActivity
  @Provides
  GuestListPresenter provideGuestListPresenter(@Named("EventId") @NonNull final String eventId,
                                               @NonNull final GuestListModel model,
                                               @Named("MainThread") @NonNull final Scheduler scheduler) {
    return new GuestListPresenterImpl(eventId, view, model, scheduler);
  }
}
