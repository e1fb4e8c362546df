package ch.clickon.apps.mwceasy.feature.feedback;

/**
 * Receives view events from the contact support screen.
 */
public interface ContactSupportPresenter {

    /**
     * Call when the view was created.
     */
    void viewCreated();

    /**
     * Call when the user clicked at the send button.
     */
    void sendClicked();
}
