/*
 * Clips the parent's drawing to a circle; the clip path is rebuilt on each size change and applied
 * around every draw.
 */
package ch.clickon.apps.mwceasy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * AnimatingImageView drawn inside a circle (avatars), for loaded bitmaps and resources alike.
 */
public class RoundedImageView extends AnimatingImageView {

	private final Path clip = new Path();

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		clip.reset();
		// The radius is half the shorter side, so a 200x100 view gets a circle of radius 50
		// centred at (100, 50).
		clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// save and restore keep the clip limited to this draw pass.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
