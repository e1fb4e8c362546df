/*
 * Shows toast messages from any thread by posting to the activity's UI thread. The overloads
 * accept text or a string resource id, plus an optional duration that defaults to LENGTH_LONG. The
 * plain variants use no gravity and no offset. The Top variants pin the toast to the top with a
 * 96-pixel vertical offset. Every overload ends in the five-argument showMessage.
 */
package ch.clickon.apps.mwceasy.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

public class Toaster {

    private static final int NO_Y_OFFSET = 0;
    private static final int DEFAULT_Y_OFFSET = 96;

    public static void showMessage(Activity activity, String message) {
        showMessage(activity, message, Toast.LENGTH_LONG, Gravity.NO_GRAVITY, NO_Y_OFFSET);
    }

    public static void showMessage(Activity activity, String message, int length) {
        showMessage(activity, message, length, Gravity.NO_GRAVITY, NO_Y_OFFSET);
    }

    public static void showMessage(Activity activity, int messageId) {
        // The resource is resolved on the calling thread, before the post to the UI thread.
        showMessage(activity, activity.getString(messageId), Toast.LENGTH_LONG, Gravity.NO_GRAVITY, NO_Y_OFFSET);
    }

    public static void showMessage(Activity activity, int messageId, int length) {
        showMessage(activity, activity.getString(messageId), length, Gravity.NO_GRAVITY, NO_Y_OFFSET);
    }

    public static void showMessageTop(Activity activity, String message) {
        showMessage(activity, message, Toast.LENGTH_LONG, Gravity.TOP, DEFAULT_Y_OFFSET);
    }

    public static void showMessageTop(Activity activity, String message, int duration) {
        showMessage(activity, message, duration, Gravity.TOP, DEFAULT_Y_OFFSET);
    }

    public static void showMessageTop(Activity activity, int messageId) {
        showMessage(activity, activity.getString(messageId), Toast.LENGTH_LONG, Gravity.TOP, DEFAULT_Y_OFFSET);
    }

    public static void showMessageTop(Activity activity, int messageId, int duration) {
        showMessage(activity, activity.getString(messageId), duration, Gravity.TOP, DEFAULT_Y_OFFSET);
    }

    public static void showMessage(final Activity activity, final String message, final int length, final int gravity,
            final int yOffset) {
        // Null or empty messages are dropped silently, so a blank toast never appears.
        if (message != null && !message.isEmpty()) {
            // runOnUiThread lets background callers show toasts; on the UI thread it runs
            // immediately.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(activity, message, length);
                    // The horizontal offset is always zero; only the vertical one varies.
                    toast.setGravity(gravity, 0, yOffset);
                    toast.show();
                }
            });
        }
    }

}
