/*
 * Receives the add screen's save action with the entry the user filled in.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;

interface EventAddPresenter {

    void saveClick(@NonNull EventEntry entry);
}
