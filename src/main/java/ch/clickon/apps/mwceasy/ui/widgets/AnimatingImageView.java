/*
 * Image view that takes callbacks from AsyncImageDownloader and shows the resulting bitmap, fading
 * it in when it came from the network. The view's tag holds the URL the view currently expects, so
 * a finished or failed load for any other URL is ignored, which keeps a recycled view from showing
 * a stale image. An optional progress view is hidden once the image appears or the load fails. Two
 * flags choose how the bitmap is rescaled after it is set.
 */
package ch.clickon.apps.mwceasy.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.utils.ImageUtils;
import ch.clickon.apps.mwceasy.utils.AsyncImageDownloader;

public class AnimatingImageView extends ImageView implements
		AsyncImageDownloader.ImageLoaderListener {

	private static final String TAG = AnimatingImageView.class.getSimpleName();
	private boolean isFullScreenWidth;
	private boolean isScaleByLayoutHeight;
	private View progressView;

	public AnimatingImageView(Context context) {
		super(context);
	}

	public AnimatingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Drawable drawable = getDrawable();
		// Frame animations set as the drawable start as soon as the view is attached.
		if (drawable instanceof AnimationDrawable) {
			AnimationDrawable frameAnimation = (AnimationDrawable) drawable;
			frameAnimation.start();
		}

	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Drops any running fade whenever the window's visibility changes.
		clearAnimation();
	}

	public String getImageUrl() {
		return (String) getTag();
	}

	public void onImageLoadStarted(final String url, boolean fromCache) {
		setTag(url);
		// Only a network load blanks the old bitmap; a cache hit replaces it at once, so blanking
		// it first would only flicker.
		if (!fromCache) {
			setImageBitmap(null);
		}
	}

	public void onImageLoadFinished(Bitmap bitmap, String url, boolean fromCache) {
		String objTag = (String) getTag();
		if (objTag != null && objTag.equals(url)) {
			setBitmap(bitmap);
			if (!fromCache) {
				AlphaAnimation anim = new AlphaAnimation(0, 1);
				anim.setFillAfter(true);
				anim.setDuration(500);
				startAnimation(anim);
			} else {
				// A cached image skips the fade, so the animation-end hook is called directly to
				// hide the progress view.
				onAnimationEnd();
			}
			// When both flags are set, full-width scaling wins and height scaling is skipped.
			if (isFullScreenWidth) {
				ImageUtils.scaleImageToFullWidth(getContext(), this, bitmap);
			} else if (isScaleByLayoutHeight) {
				ImageUtils.scaleBitmapByImageViewHeight(this, bitmap);
			}
		}
	}

	protected void setBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap);
	}

	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		if (progressView != null) {
			progressView.setVisibility(View.GONE);
		}
	}

	public void onImageLoadError(String url, boolean fromCache) {
		Log.w(TAG, "Image \"" + url + "\" is failed to be downloaded");
		String objTag = (String) getTag();
		if (objTag != null && objTag.equals(url)) {
			setImageResource(R.drawable.ic_no_item_thumb);
			if (progressView != null) {
				progressView.setVisibility(View.GONE);
			}
		}
	}

	public void setImageUrl(String url) {
		setTag(url);
	}

	public void setProgressView(View progressBar) {
		this.progressView = progressBar;
	}

	public void setFullScreenWidth(boolean isFullScreenWidth) {
		this.isFullScreenWidth = isFullScreenWidth;
	}

	public void setScaleByLayoutHeight(boolean isScaleByLayoutHeight) {
		this.isScaleByLayoutHeight = isScaleByLayoutHeight;
	}
}
