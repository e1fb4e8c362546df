package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ch.clickon.apps.mwceasy.feature.firebase.event.EventDto;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;

import rx.Observable;
import rx.functions.Func1;

/* package */ class EventUpdateModelImpl implements EventUpdateModel {

  @NonNull private final EventUpdateRepository repository;
  @NonNull private final EventEntryMapper mapper;
  @NonNull private final EventUpdateMapCreator mapCreator;

  /**
   * Written only when an event arrives through subscribeOnEventEntry. It stays null until the
   * first emission, which is why getTitle may return null.
   */
  private String eventTitle;


  /* package */ EventUpdateModelImpl(@NonNull EventUpdateRepository repository,
                                     @NonNull EventEntryMapper mapper, @NonNull EventUpdateMapCreator mapCreator) {
    this.repository = repository;
    this.mapper = mapper;
    this.mapCreator = mapCreator;
  }


  /**
   * Provides an observable that emits an EventEntry. The source is
   * the connected repository in Firebase where the EventDto is saved.
   * This EventDto is taken and transformed into a EventEntry.
   * @return Observable with an EventEntry
   */
  @NonNull
  @Override
  public Observable<EventEntry> subscribeOnEventEntry() {
    return repository.subscribeOnEvent().flatMap(new Func1<EventDto, Observable<EventEntry>>() {
      @Override
      public Observable<EventEntry> call(EventDto eventDto) {
        // The title is cached on every emission, so getTitle follows the latest value from the
        // database, not the first.
        eventTitle = eventDto.getTitle();

        EventEntry entry = mapper.transformEventDtoToEntry(eventDto);

        // Emits exactly one entry per DTO, so the stream carries as many items as the repository
        // delivers.
        return Observable.just(entry);
      }
    });
  }

  /**
   * Unsubscribes the DatabaseReference in {@link EventUpdateRepository}.
   */
  @Override
  public void unsubscribeFromEventEntry() {
    repository.unsubscribeFromEvent();
  }

  /**
   * Provides the event title.
   * @return Title of the event, null if {@link #subscribeOnEventEntry()} is not called before
   */
  @Nullable
  @Override
  public String getTitle() {
    return eventTitle;
  }

  /**
   * Updates the event in the repository by the given EventEntry.
   * @param entry With data to be uploaded through {@link EventUpdateRepository}
   * @return Observable with Void like {@link Single}
   */
  @NonNull
  @Override
  public Observable<Void> save(@NonNull EventEntry entry) {
    // The entry is flattened into a map before upload. The repository writes only the keys this
    // map contains.
    return repository.update(mapCreator.createMap(entry));
  }

  /**
   * Deletes the connected event.
   * @return Observable with Void like {@link Single}
   */
  @NonNull
  @Override
  public Observable<Void> delete() {
    return repository.delete();
  }

}
