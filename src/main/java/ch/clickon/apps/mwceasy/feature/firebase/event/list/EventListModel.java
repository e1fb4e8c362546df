package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import android.support.annotation.NonNull;

import com.google.firebase.database.Query;

import rx.Observable;

interface EventListModel {

    /* THERE ALWAYS MUST BE (AT LEAST) TWO SUBSCRIPTION METHODS, ONE TO PROVIDE THE DATA (e.g. SUBSCRIBE) AND ONE TO CANCEL LISTENING (e.g. UNSUBSCRIBE)*/
    @NonNull Observable<Boolean> subscribeToListVisibility();
    /**
     * Pairs with subscribeToListVisibility and ends the listening it started.
     */
    void unsubscribeFromListVisibility();

    @NonNull Query getListQuery();
}
