/*
 * Adds update-specific results (delete, update, guest reset) and delete or reset confirmation
 * prompts to ManageEventView.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.support.annotation.NonNull;

public interface UpdateEventView extends ManageEventView {

    void returnEventDeleteSuccess();

    void returnEventUpdateSuccess();

    void returnGuestResetSuccess();

    void showDeleteEventDialog(@NonNull String eventTitle);

    void showResetGuestsDialog();

}
