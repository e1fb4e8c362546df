/*
 * Shows progress through a SwipeRefreshLayout's refreshing spinner.
 */
package ch.clickon.apps.mwceasy.ui.utils.progress;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

public class SwipeLoader implements ProgressLoader {

    private SwipeRefreshLayout mSwipeLayout;
    private boolean mIsInProgress;

    private static final int DELAY_MILLIS = 0;

    protected SwipeLoader() {
        super();
    }

    @Override
    public void setView(View rootView) {
        // Only a SwipeRefreshLayout is accepted; any other view, and null, gets
        // IllegalArgumentException.
        if (!(rootView instanceof SwipeRefreshLayout)){
            throw new IllegalArgumentException();
        }
        this.mSwipeLayout = (SwipeRefreshLayout) rootView;
    }

    @Override
    public void startProgress() {
        // Even with a zero delay, the change is posted to a Handler on the calling thread's
        // Looper, so it runs after the current message and isInProgress keeps its old value until
        // then.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
                mIsInProgress = true;
            }
        }, DELAY_MILLIS);
    }

    @Override
    public void stopProgress() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(false);
                mIsInProgress = false;
            }

        }, DELAY_MILLIS);
    }

    @Override
    public boolean isInProgress() {
        return this.mIsInProgress;
    }
}
