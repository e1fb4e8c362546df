/*
 * Actions the fragment forwards: lifecycle start and stop, event and add-button clicks.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import android.support.annotation.NonNull;

interface EventListPresenter {
    void start();

    void stop();

    void eventClick(@NonNull String id);

    void addEventClick();
}
