/*
 * Passes each model call straight to the repository it is built with and adds no logic. The
 * presenter therefore sees the repository's query and visibility stream unchanged. In the
 * component the repository is the one scoped instance also held by the repository provider.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import android.support.annotation.NonNull;

import com.google.firebase.database.Query;

import rx.Observable;

class EventListModelImpl implements EventListModel {
    /*
        ------------------------------------------------------------
        Member variables
        ------------------------------------------------------------
    */
    @NonNull
    private final EventListRepository repository;

    /*
        ------------------------------------------------------------
        Constructors or Factories
        ------------------------------------------------------------
     */
    EventListModelImpl(@NonNull EventListRepository repository) {
        // The repository is not checked for null here; the component's factory guarantees a
        // non-null one.
        this.repository = repository;
    }

    /*
        ------------------------------------------------------------
        Business logic
        ------------------------------------------------------------
    */
    @Override
    @NonNull
    public Query getListQuery() {
        return repository.getListQuery();
    }

    /**
     * Returns the repository's observable itself, so threading and error behaviour are whatever
     * the repository sets up.
     */
    @Override
    @NonNull
    public Observable<Boolean> subscribeToListVisibility() {
        return repository.subscribeToListVisibility();
    }

    @Override
    public void unsubscribeFromListVisibility() {
        repository.unsubscribeFromListVisibility();
    }
}
