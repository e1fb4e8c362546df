/*
 * Screen actions the QR presenter drives: scan outcomes and dialogs, sync errors, guest counts, a
 * pause before the next scan result is taken, and logout.
 */
package ch.clickon.apps.mwceasy.feature.qrread;

public interface QrReadView {
    void showVisitorArrivedDialog(String visitorName, String message);

    void showVisitorAlreadyCheckedIn(String eventId, String visitorName, String id);

    void showVisitorCheckedIn(String displayTitle);

    void showSyncErrorMessage(String message);

    void showNoVisitorMessage();

    void showInvitedCount(int invitedCount);

    void showArrivedCount(int arrivedCount);

    /**
     * Duration is given in milliseconds; the presenter passes 2000.
     */
    void delayNextResult(long millis);

    void logout();
}
