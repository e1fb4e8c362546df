/*
 * Callbacks the event details screens implement: show an error message, or close after a
 * successful action.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details;

import android.support.annotation.NonNull;

public interface EventDetailsView {
    void showErrorMessage(@NonNull String message);

    void closeSuccessfully();
}
