/*
 * Builds and posts one notification from a parsed PushPayload. showNotification asks
 * getNotificationBuilder for a builder, which fills in the title, text, icons, colour, sound, tap
 * intent and style, then adds heads-up priority, a cancel action and, when a labelled target
 * exists, an open action. Every notification uses NOTIFICATION_ID 1, so a new push replaces the
 * one still on screen instead of stacking. Icon names from the payload are looked up as drawables
 * and fall back to built-in icons when no drawable has that name.
 */
package ch.clickon.apps.mwceasy.gcm.notification;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.gcm.CloseNotificationReceiver;
import ch.clickon.apps.mwceasy.gcm.notification.intentfinder.AbstractTargetIntentFinder;
import ch.clickon.apps.mwceasy.gcm.notification.intentfinder.TargetIntentFinderFactory;
import ch.clickon.apps.mwceasy.gcm.notification.stylebuilder.StyleBuilder;
import ch.clickon.apps.mwceasy.gcm.notification.stylebuilder.StyleBuilderFactory;
import ch.clickon.apps.mwceasy.gcm.payload.PushImage;
import ch.clickon.apps.mwceasy.gcm.payload.PushPayload;
import ch.clickon.apps.mwceasy.utils.BitmapUtils;
import ch.clickon.apps.mwceasy.utils.Utils;

import java.io.IOException;

public class PushNotificationHelper {

    /**
     * This fixed id is shared by notify, the cancel broadcast and the target intent extras, which
     * lets the receivers identify the notification.
     */
    public static final int NOTIFICATION_ID = 1;

    protected Context context;
    protected PushPayload payload;

    public PushNotificationHelper(Context context, PushPayload payload) {
        this.context = context;
        this.payload = payload;
    }

    public void showNotification() {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is always 1, notifying again replaces the previous push notification.
        notificationManager.notify(NOTIFICATION_ID, getNotificationBuilder().build());
    }

    private NotificationCompat.Builder getNotificationBuilder() {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(payload.getTitle());
        builder.setContentText(payload.getSubTitle());
        builder.setSmallIcon(getSmallIconResId());
        // The bitmap is null when there is no image URL or the load throws, and the notification
        // then has no large icon.
        builder.setLargeIcon(getLargeIconBitmap());
        builder.setColor(context.getResources().getColor(R.color.primary));
        builder.setSound(getSoundUri());
        builder.setAutoCancel(true);
        // This may be null when no target activity is found, and the notification then has no tap
        // action.
        builder.setContentIntent(getTargetIntent());
        builder.setStyle(getStyle());
        addHeadsUp(builder);
        addCancelAction(builder);
        addTargetAction(builder);
        return builder;
    }

    private int getSmallIconResId() {
        int resId = R.drawable.ic_launcher_notification;
        PushImage images = payload.getImages();
        if (images != null) {
            if (images.getIcon() != null) {
                resId = Utils.getResId(images.getIcon(), R.drawable.class);
                // Utils.getResId returns -1 when no drawable has that name. For example, an
                // unknown icon "foo" falls back to ic_launcher_notification.
                if (resId == -1) {
                    // if no drawable resource with name icon found
                    resId = R.drawable.ic_launcher_notification;
                }
            }
        }
        return resId;
    }

    private Bitmap getLargeIconBitmap() {
        Bitmap bitmap = null;
        PushImage images = payload.getImages();
        if (images != null && images.getImageUrl() != null) {
            try {
                bitmap = BitmapUtils.getBitmapFromUrl(images.getImageUrl());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    private Uri getSoundUri() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    private NotificationCompat.Style getStyle() {
        NotificationCompat.Style result = null;
        StyleBuilder styleBuilder = StyleBuilderFactory.getStyleBuilder(payload);
        if (styleBuilder != null) {
            result = styleBuilder.getStyle(payload);
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addHeadsUp(NotificationCompat.Builder builder) {
        if (payload.getIsHeadsUp()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // High priority together with a vibration pattern lets the system show the
                // notification as heads-up. The empty array sets a pattern without any actual
                // vibration.
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setVibrate(new long[0]);
            }
        }
    }

    private void addCancelAction(NotificationCompat.Builder builder) {
        builder.addAction(R.drawable.ic_clear_white_24dp,
                context.getResources().getString(R.string.cancel), getCloseNotificationIntent());
    }

    private PendingIntent getCloseNotificationIntent() {
        // The broadcast carries the notification id so that CloseNotificationReceiver knows which
        // notification to dismiss.
        Intent deleteIntent = new Intent(context, CloseNotificationReceiver.class);
        deleteIntent.putExtra("EXTRA_NOTIFICATION_ID", NOTIFICATION_ID);
        return PendingIntent.getBroadcast(context, 0, deleteIntent, 0);
    }

    private void addTargetAction(NotificationCompat.Builder builder) {
        // This builds a second PendingIntent from the same target. The open action appears only
        // when an intent exists and the label is non-empty, so a URL with no target_label gives no
        // button.
        PendingIntent targetIntent = getTargetIntent();
        if (targetIntent != null) {
            String targetLabel = payload.getTargetLabel();
            if (targetLabel != null && !targetLabel.isEmpty()) {
                builder.addAction(getTargetActionResId(payload), targetLabel, targetIntent);
            }
        }
    }

    public PendingIntent getTargetIntent() {
        // The finder is chosen from the target URL and is null when no finder matches, in which
        // case this method returns null.
        AbstractTargetIntentFinder abstractTargetIntentFinder = TargetIntentFinderFactory
                .getTargetIntentFinder(context, payload.getTargetUrl());

        if (abstractTargetIntentFinder != null) {
            Intent intent = abstractTargetIntentFinder.getIntent();
            if (intent != null) {
                intent.putExtra("EXTRA_NOTIFICATION_ID", NOTIFICATION_ID);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and a newer
                // push replaces its extras.
                return PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }
        return null;
    }

    private int getTargetActionResId(PushPayload payload) {
        int resId = R.drawable.ic_open_in_new_white_24dp;
        String targetIcon = payload.getTargetIcon();
        if (targetIcon != null) {
            resId = Utils.getResId(targetIcon, R.drawable.class);
            // The same -1 fallback applies here: an unknown target_icon name uses
            // ic_open_in_new_white_24dp.
            if (resId == -1) {
                // if no drawable resource with name icon found
                resId = R.drawable.ic_open_in_new_white_24dp;
            }
        }
        return resId;
    }

}
