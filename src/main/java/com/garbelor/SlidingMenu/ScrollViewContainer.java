package com.garbelor.SlidingMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.garbelor.uitls.ScrollCallBack;

/**
 * 上下两页的滚动容器: holds its pages one below the other and scrolls over them, so that pulling
 * the first page up past its end brings up the second (and pulling down at the top of the second
 * brings the first back). A page as tall as the container (match_parent, e.g. a ScrollView) keeps
 * the drag while it can still scroll itself that way; a wrap_content page is shown whole and
 * scrolled by the container.
 * 
 * ScrollCallBack (setOnScrollsLisener) hears which way the finger moves the content: onScroll(true)
 * when it starts moving up, onScroll(false) when it starts moving back down.
 */
public class ScrollViewContainer extends ViewGroup {

	private ScrollCallBack mCallBack;

	private OverScroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop;
	private int mMinFlingVelocity;
	private int mMaxFlingVelocity;

	private int mContentHeight;
	private float mDownY;
	private float mLastY;
	private boolean mDragging;
	/** The direction last told to the callback in this gesture: 1 up, -1 down, 0 none yet. */
	private int mToldDirection;
	private float mDirectionY;

	public ScrollViewContainer(Context context) {
		super(context);
		init(context);
	}

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScroller = new OverScroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	public void setOnScrollsLisener(ScrollCallBack callBack) {
		mCallBack = callBack;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
		int pageHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
		int total = getPaddingTop() + getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			LayoutParams lp = child.getLayoutParams();
			int childHeightSpec;
			if (lp.height == LayoutParams.MATCH_PARENT) {
				childHeightSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
			} else if (lp.height >= 0) {
				childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
			} else {
				childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			}
			child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), childHeightSpec);
			total += child.getMeasuredHeight();
		}
		setMeasuredDimension(width, resolveSize(total, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
					top + child.getMeasuredHeight());
			top += child.getMeasuredHeight();
		}
		mContentHeight = top + getPaddingBottom();
		if (getScrollY() > maxScroll()) {
			scrollTo(0, maxScroll());
		}
	}

	private int maxScroll() {
		return Math.max(0, mContentHeight - getHeight());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The direction is followed here, where every move passes, whoever scrolls.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mToldDirection = 0;
			mDirectionY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mDirectionY;
			if (Math.abs(dy) > mTouchSlop) {
				int direction = dy < 0 ? 1 : -1;
				if (direction != mToldDirection) {
					mToldDirection = direction;
					if (mCallBack != null) {
						mCallBack.onScroll(direction == 1);
					}
				}
				mDirectionY = ev.getY();
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mLastY = mDownY;
			mDragging = !mScroller.isFinished();
			if (mDragging) {
				mScroller.abortAnimation();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging) {
				float dy = ev.getY() - mDownY;
				if (Math.abs(dy) > mTouchSlop) {
					View page = pageAt(mDownY);
					// Finger up scrolls the content on (direction 1), finger down back (-1).
					int direction = dy < 0 ? 1 : -1;
					if (page == null || !page.canScrollVertically(direction)) {
						mDragging = true;
						mLastY = ev.getY();
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		default:
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mDownY = ev.getY();
			mLastY = mDownY;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
				mDragging = true;
				mLastY = ev.getY();
			}
			if (mDragging) {
				int dy = (int) (mLastY - ev.getY());
				scrollTo(0, Math.max(0, Math.min(maxScroll(), getScrollY() + dy)));
				mLastY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mDragging) {
				mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
				int velocity = (int) mVelocityTracker.getYVelocity();
				if (Math.abs(velocity) > mMinFlingVelocity) {
					mScroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, maxScroll());
					postInvalidateOnAnimation();
				}
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			endDrag();
			break;
		default:
			break;
		}
		return true;
	}

	private void endDrag() {
		mDragging = false;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			postInvalidateOnAnimation();
		}
	}

	/** The page under the point y of this view. */
	private View pageAt(float y) {
		int contentY = (int) y + getScrollY();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE && contentY >= child.getTop() && contentY < child.getBottom()) {
				return child;
			}
		}
		return null;
	}
}
