/*
 * Screen operations the event list presenter drives: attaching and detaching the list query, the
 * progress, empty, list and error states, and opening the guest list or add-event screens.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import android.support.annotation.NonNull;

import com.google.firebase.database.Query;

interface EventListView {
    void showProgressBar();
    void attachEventListQuery(@NonNull Query query);

    void showNoEventsView();
    void showEventListView();

    void openGuestListScreen(@NonNull String eventId);
    void openEventAddScreen();

    void hideProgressBar();
    void detachEventListReference();

    void showErrorMessage(@NonNull String errorMessage);
}
