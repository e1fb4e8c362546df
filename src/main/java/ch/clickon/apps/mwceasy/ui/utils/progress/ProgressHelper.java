/*
 * Keeps one current progress loader for an activity: each start method asks ProgressFactory for a
 * loader of the right type, binds it to the given view, and then starts it on the UI thread.
 * stopLoader and isInProgress act on whichever loader was started last, and a new start call
 * replaces the field without calling stopProgress on the earlier loader.
 */
package ch.clickon.apps.mwceasy.ui.utils.progress;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

public class ProgressHelper {

    private static final String TAG = ProgressHelper.class.getSimpleName();

    private ProgressFactory factory;
    private ProgressLoader loader;
    private Activity mActivity;

    public ProgressHelper(Activity activity){
        mActivity = activity;
        factory = new ProgressFactory(activity);
    }

    public void startContentLoader(View rootView){
        loader = factory.getProgressLoader(ProgressFactory.ProgressType.CONTENT);
        // setView runs at once on the calling thread and throws if the root lacks the required
        // tagged views; only startProgress goes through the UI thread.
        loader.setView(rootView);
        startLoader();
    }

    public void startContentLoader(View rootView, String text){
        loader = factory.getProgressLoader(ProgressFactory.ProgressType.CONTENT, text);
        loader.setView(rootView);
        startLoader();
    }

    public void startSwipeLoader(SwipeRefreshLayout swipeLayout) {
        loader = factory.getProgressLoader(ProgressFactory.ProgressType.SWIPE);
        loader.setView(swipeLayout);
        startLoader();
    }

    private void startLoader(){
        // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
        // posts it, so callers may start or stop from background threads.
        mActivity.runOnUiThread(mStartProgressRunnable);
    }

    public void stopLoader(){
        mActivity.runOnUiThread(mStopProgressRunnable);
    }

    public boolean isInProgress(){
        boolean isInProgress;
        // Before any start method has run there is no loader, so this reports false.
        if (loader == null){
            Log.d(TAG, "Loader not initialized to check progress");
            isInProgress = false;
        } else {
            isInProgress = loader.isInProgress();
        }
        return isInProgress;
    }

    private final Runnable mStartProgressRunnable = new Runnable() {

        @Override
        public void run() {
            // The loader field is read when the runnable runs, not when it is posted, so a queued
            // start uses whichever loader is current at that moment.
            if (loader == null) {
                Log.e(TAG, "Loader not initialized to be started");
            } else {
                loader.startProgress();
            }
        }
    };

    private final Runnable mStopProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (loader == null) {
                Log.e(TAG, "Loader not initialized to be stopped");
            } else {
                loader.stopProgress();
            }

        }
    };
}
