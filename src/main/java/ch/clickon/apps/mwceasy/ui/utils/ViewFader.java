/*
 * Fades views in and out with the view property animator, using the platform's short animation
 * time unless a duration is given. Views to fade in are first set transparent and visible so they
 * rise from zero alpha.
 */
package ch.clickon.apps.mwceasy.ui.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

public class ViewFader {
    private Context mContext;

    public ViewFader(Context context) {
        mContext = context;
    }

    public void crossFade(final View fadeInView, final View fadeOutView) {
        int duration = mContext.getResources().getInteger(android.R.integer.config_shortAnimTime);
        crossFade(fadeInView, fadeOutView, duration);
    }

    public void crossFade(final View fadeInView, final View fadeOutView, int duration) {
        // Starting from zero alpha makes the fade visible even if the view was already shown.
        fadeInView.setAlpha(0f);
        fadeInView.setVisibility(View.VISIBLE);

        fadeInView.animate()
                .alpha(1f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fadeInView.setVisibility(View.VISIBLE);
                    }
                });

        fadeOutView.animate()
                .alpha(0f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // INVISIBLE rather than GONE keeps the faded view's layout space.
                        fadeOutView.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /**
     * A missing id or tag gives null, which fadeInView ignores.
     */
    public void fadeInViewById(View contentView, int viewId) {
        View view = contentView.findViewById(viewId);
        fadeInView(view);
    }

    public void fadeInViewByTag(View contentView, String tag) {
        View view = contentView.findViewWithTag(tag);
        fadeInView(view);
    }

    public void fadeInView(final View view) {
        if (view == null) {
            return;
        }

        final int shortAnimTime = mContext.getResources().getInteger(android.R.integer.config_shortAnimTime);

        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);

        // Clearing the listener drops any end callback left on this view's animator by an earlier
        // crossFade, which would otherwise run again.
        view.animate()
                .alpha(1f)
                .setDuration(shortAnimTime)
                .setListener(null);

    }
}
