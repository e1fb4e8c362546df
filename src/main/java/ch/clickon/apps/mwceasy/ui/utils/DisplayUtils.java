/*
 * Small helpers that read the current orientation from the resource configuration and the pixel
 * size of the activity's default display. Width and height each query the window manager again on
 * every call, so they follow rotation.
 */
package ch.clickon.apps.mwceasy.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

    /**
     * Returns false for any other orientation value, so this and isLandscapeMode can both be false
     * when the orientation is undefined.
     */
    public static boolean isPortraitMode(Activity context) {
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }

    public static boolean isLandscapeMode(Activity context) {
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

    public static double getDisplayHeight(Activity context) {
        Point size = getDisplaySize(context);
        return size.y;
    }

    public static double getDisplayWidth(Activity context) {
        Point size = getDisplaySize(context);
        return size.x;
    }

    /**
     * The display fills a new Point in pixels, with x as the width and y as the height.
     */
    private static Point getDisplaySize(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        return size;
    }
}
