/*
 * Actions the update view forwards: lifecycle start and stop, saving edited data, and a two-step
 * delete.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntry;

interface GuestUpdatePresenter {

    void start();

    void stop();

    void saveClick(@NonNull GuestEntry data);

    void deleteClick();

    void deleteConfirmed();
}
