/*
 * Hit test for a view using raw screen coordinates.
 */
package ch.clickon.apps.mwceasy.ui.utils;

import android.view.View;

public class ViewUtils {

    /**
     * x and y are raw screen coordinates (MotionEvent.getRawX/getRawY).
     */
    public static boolean isPointInsideView(int x, int y, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Left and top edges count as inside, right and bottom do not; a 100 px wide view at x=50
        // covers 50 to 149.
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
