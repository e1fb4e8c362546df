package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntry;

/**
 * Handles the logic with Rx-Chains
 */
interface GuestAddPresenter {

    // intent to create a new guest
    void saveClick(@NonNull GuestEntry data);
}
