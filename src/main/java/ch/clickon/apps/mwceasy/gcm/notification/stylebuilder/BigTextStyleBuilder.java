/*
 * Builds an expanded text style whose body is the display text of the payload's description.
 */
package ch.clickon.apps.mwceasy.gcm.notification.stylebuilder;

import android.support.v4.app.NotificationCompat;

import ch.clickon.apps.mwceasy.gcm.payload.PushDescription;
import ch.clickon.apps.mwceasy.gcm.payload.PushPayload;

public class BigTextStyleBuilder implements StyleBuilder {

    @Override
    public NotificationCompat.Style getStyle(PushPayload payload) {
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(getBigText(payload));
        return style;
    }

    private CharSequence getBigText(PushPayload payload) {
        String result = null;
        PushDescription description = payload.getDescription();
        // Without a description the big text is null; no exception is raised and the style is
        // still returned.
        if(description != null){
            result = description.getDisplay();
        }
        return result;
    }

}
