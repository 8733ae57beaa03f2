package com.garbelor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 轮播图: a Gallery in which one fling moves exactly one picture, as the arrow keys do. The
 * ImageFlingListener hears each fling as the key it stands for (KEYCODE_DPAD_LEFT for a fling
 * to the right, back to the picture before; KEYCODE_DPAD_RIGHT for one to the left).
 */
@SuppressWarnings("deprecation")
public class SlidingGallery extends Gallery {

	private ImageFlingListener mImageFlingListener;

	public SlidingGallery(Context context) {
		super(context);
	}

	public SlidingGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageFlingListener(ImageFlingListener listener) {
		mImageFlingListener = listener;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int keyCode = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, null);
		if (mImageFlingListener != null) {
			mImageFlingListener.onFlingEvent(keyCode);
		}
		return true;
	}

	public interface ImageFlingListener {
		void onFlingEvent(int keyCode);
	}
}
