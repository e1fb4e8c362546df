/*
 * Callbacks a guest details screen offers, either to report an error or to close after success.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details;

import android.support.annotation.NonNull;

public interface GuestDetailsView {

    void showErrorMessage(@NonNull String s);

    void closeSuccessfully();
}
