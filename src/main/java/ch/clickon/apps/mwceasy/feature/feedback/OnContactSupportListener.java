package ch.clickon.apps.mwceasy.feature.feedback;

/**
 * onStarted and onFinished bracket a request. In the shown implementation onFinished comes before
 * the outcome callback, so progress is hidden before any message appears.
 */
public interface OnContactSupportListener {
    /**
     * Notified when the contact request started.
     */
    void onStarted();

    /**
     * Notified when the contact request finished.
     */
    void onFinished();

    /**
     * Notified when the contact request was successfully notified.
     *
     * @param message the success message of the API.
     */
    void onSuccess(String message);

    /**
     * Notified when the contact request failed.
     *
     * @param message the failure message of the API.
     */
    void onFailure(String message);

    /**
     * Notified when the session has expired and the user needs to re-login.
     */
    void onSessionExpired();
}
