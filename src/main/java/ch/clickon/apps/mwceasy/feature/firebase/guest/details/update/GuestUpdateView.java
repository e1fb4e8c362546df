/*
 * Display operations the update presenter drives, added to the shared guest details view contract:
 * title, form data and the delete confirmation dialog.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestDetailsView;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntry;

interface GuestUpdateView extends GuestDetailsView {

    void showTitle(@NonNull String title);

    void showGuestData(@NonNull GuestEntry data);

    void showDeleteGuestDialog(@NonNull String name);
}
