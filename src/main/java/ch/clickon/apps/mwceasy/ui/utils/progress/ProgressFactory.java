/*
 * Maps a ProgressType to a newly built ProgressLoader: CONTENT yields a ContentLoader bound to the
 * stored context, and SWIPE yields a SwipeLoader that takes no context. Both methods log an
 * unrecognised type and return null for it.
 */
package ch.clickon.apps.mwceasy.ui.utils.progress;

import android.content.Context;
import android.util.Log;

public class ProgressFactory {
    private static final String TAG = ProgressFactory.class.getSimpleName();

    private Context mContext;

    protected ProgressFactory(Context context) {
        mContext = context;
    }

    /**
     * Variant without a caption, visible inside this package; ProgressHelper uses it for both the
     * plain content loader and the swipe loader.
     */
    protected ProgressLoader getProgressLoader(final ProgressType type){
        ProgressLoader loader = null;
        switch (type){
            case CONTENT:
                loader = new ContentLoader(mContext);
                break;
            case SWIPE:
                loader = new SwipeLoader();
                break;
            default:
                Log.e(TAG, "Type \"" + type + "\" not recognized");
                break;
        }
        return loader;
    }

    public ProgressLoader getProgressLoader(final ProgressType type, final String text){
        ProgressLoader loader = null;
        switch (type) {
            case CONTENT:
                // A null caption falls back to the one-argument constructor; for SWIPE the text is
                // ignored.
                if (text != null) {
                    loader = new ContentLoader(mContext, text);
                } else {
                    loader = new ContentLoader(mContext);
                }
                break;
            case SWIPE:
                loader = new SwipeLoader();
                break;
            default:
                Log.e(TAG, "Type \"" + type + "\" not recognized");
                break;
        }
        return loader;
    }

    public enum ProgressType {
        CONTENT, SWIPE
    }
}
