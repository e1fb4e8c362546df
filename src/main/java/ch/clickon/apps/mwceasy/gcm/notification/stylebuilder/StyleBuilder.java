/*
 * Contract for turning a push payload into an expanded notification style.
 */
package ch.clickon.apps.mwceasy.gcm.notification.stylebuilder;

import android.support.v4.app.NotificationCompat;

import ch.clickon.apps.mwceasy.gcm.payload.PushPayload;

public interface StyleBuilder {

    NotificationCompat.Style getStyle(PushPayload payload);
}
