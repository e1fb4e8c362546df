/*
 * Builds an expanded picture style that takes its title from the payload's title and its summary
 * from the subtitle, with the bitmap loaded from the payload's picture URL. When there is no
 * images block or no picture URL, or the load throws IOException, the style gets a null bitmap.
 */
package ch.clickon.apps.mwceasy.gcm.notification.stylebuilder;

import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import ch.clickon.apps.mwceasy.gcm.payload.PushImage;
import ch.clickon.apps.mwceasy.gcm.payload.PushPayload;
import ch.clickon.apps.mwceasy.utils.BitmapUtils;

import java.io.IOException;

public class BigPictureStyleBuilder implements StyleBuilder {

    @Override
    public NotificationCompat.Style getStyle(PushPayload payload) {
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.setBigContentTitle(payload.getTitle());
        style.setSummaryText(payload.getSubTitle());
        style.bigPicture(getBigPictureBitmap(payload));

        return style;
    }

    private Bitmap getBigPictureBitmap(PushPayload payload) {
        Bitmap result = null;
        PushImage images = payload.getImages();
        if(images != null && images.getPictureUrl() != null){
            try {
                result = BitmapUtils.getBitmapFromUrl(images.getPictureUrl());
            } catch (IOException e) {
                // The IOException is only printed, so result stays null and getStyle still returns
                // a style.
                e.printStackTrace();
            }
        }
        return result;
    }
}
