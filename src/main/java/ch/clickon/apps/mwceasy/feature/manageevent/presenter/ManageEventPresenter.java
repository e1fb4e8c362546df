/*
 * Contract the manage-event views call into. It covers setup and state saving, picker and
 * guest-counter input, moving between scene one and scene two, and submitting with done. It also
 * exposes the current scene, the data entry and the selected guest number to the view.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.presenter;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.model.GuestNumberModel;

public interface ManageEventPresenter {

    void initialize();

    void dateClicked();

    void timeClicked();

    void guestNumberChanged(int number);

    void guestNumberUpClicked();

    void guestNumberDownClicked();

    int getCurrentScene();

    @NonNull
    EventDataEntry getDataEntry();

    GuestNumberModel getSelectedGuestNumber();

    void sceneOneNextClicked();

    void sceneTwoPreviousClicked();

    void dateEntered(int year, int month, int dayOfMonth);

    void timeEntered(int hourOfDay, int minute);

    void doneClicked();

    void saveState();
}
