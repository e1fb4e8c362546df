/*
 * Sends the badge with the send-to field set to "admin" and relies on the base class for the
 * request, the two-step response check and the callback reporting; its constructor passes every
 * argument through unchanged.
 */
package ch.clickon.apps.mwceasy.feature.badge.sendto;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;

public class SendToAdminServiceImpl extends AbstractSendToServiceImpl {

    /**
     * Passed as the send-to argument of every request made by this class.
     */
    private static final String SEND_TO = "admin";

    public SendToAdminServiceImpl(@NonNull BadgeApiEndpoint endpoint,
                                  @NonNull AppUserSettings settings,
                                  @NonNull String eventId,
                                  @NonNull String guestId) {
        super(endpoint, settings, eventId, guestId);
    }

    @Override
    protected String getSendToField() {
        return SEND_TO;
    }
}
