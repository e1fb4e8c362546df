/*
 * Switches a screen between its content and a progress indicator by finding three tagged views
 * under a root view and cross-fading between the content and progress containers through a
 * ViewFader. setView must run before startProgress or stopProgress, since those use the containers
 * it stores; the in-progress flag is set right after each cross-fade call and returned by
 * isInProgress.
 */
package ch.clickon.apps.mwceasy.ui.utils.progress;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import ch.clickon.apps.mwceasy.ui.utils.ViewFader;

public class ContentLoader implements ProgressLoader {
    private static final String TAG = ContentLoader.class.getSimpleName();

    private static final String VIEW_TAG_CONTENT_CONTAINER = "tagContentContainer";
    private static final String VIEW_TAG_PROGRESS_BAR_CONTAINER = "tagProgressBarContainer";
    private static final String VIEW_TAG_PROGRESS_BAR_TEXT = "tagProgressBarText";

    private View mContentView;
    private View mProgressView;
    private boolean mIsInProgress;
    private final ViewFader viewFader;
    private final String text;

    protected ContentLoader(final Context context) {
        this(context, null);
    }

    protected ContentLoader(final Context context, final String text) {
        super();
        viewFader = new ViewFader(context);
        this.text = text;
    }

    @Override
    public void setView(View rootView) {
        // Both containers are required; a missing one is logged and rejected with
        // IllegalArgumentException.
        mContentView = rootView.findViewWithTag(VIEW_TAG_CONTENT_CONTAINER);
        if (mContentView == null){
            Log.e(TAG, "View with tag \"" + VIEW_TAG_CONTENT_CONTAINER + "\" not provided");
            throw new IllegalArgumentException();
        }

        mProgressView = rootView.findViewWithTag(VIEW_TAG_PROGRESS_BAR_CONTAINER);
        if (mProgressView == null){
            Log.e(TAG, "View with tag \"" + VIEW_TAG_PROGRESS_BAR_CONTAINER + "\" not provided");
            throw new IllegalArgumentException();
        }

        // The text view is optional: its text is replaced only when both the view and a caption
        // exist, so the one-argument constructor leaves the layout's own text in place.
        View progressBarText = rootView.findViewWithTag(VIEW_TAG_PROGRESS_BAR_TEXT);
        if (progressBarText != null && text != null) {
            ((TextView)progressBarText).setText(text);
        }
    }

    @Override
    public void startProgress() {
        // The progress container is passed first and the content container second; stopProgress
        // passes them in the opposite order.
        viewFader.crossFade(mProgressView, mContentView);
        this.mIsInProgress = true;
    }

    @Override
    public void stopProgress() {
        viewFader.crossFade(mContentView, mProgressView);
        this.mIsInProgress = false;
    }

    @Override
    public boolean isInProgress() {
        return this.mIsInProgress;
    }
}
