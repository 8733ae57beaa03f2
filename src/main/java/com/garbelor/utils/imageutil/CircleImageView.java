/*
 * Each draw rebuilds a circular path centred in the area inside the padding, clips the canvas to
 * it, then lets ImageView draw as usual.
 */
package com.garbelor.utils.imageutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: an ImageView whose picture is drawn inside the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

	/**
	 * Reused on every draw and reset first, so drawing allocates no path.
	 */
	private final Path clip = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// With no room inside the padding, nothing is drawn, not even the unclipped picture.
		if (width <= 0 || height <= 0) {
			return;
		}
		clip.reset();
		// E.g. a 100x60 area with padding 10 gives centre (60, 40) and radius 30.
		clip.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
				Math.min(width, height) / 2f, Path.Direction.CW);
		// The restore keeps the clip from applying to later drawing on this canvas.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
