package ch.clickon.apps.mwceasy.feature.manageevent.presenter;

/**
 * A presenter for updating an existing event
 */
public interface UpdateEventPresenter extends ManageEventPresenter {

    /**
     * The *Clicked methods only open a confirmation dialog; the *ConfirmClicked methods perform
     * the action.
     */
    void deleteEventClicked();

    void deleteEventConfirmClicked();

    void resetGuestsClicked();

    void resetGuestsConfirmClicked();
}
