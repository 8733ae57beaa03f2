package com.garbelor.widget.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.R;

/**
 * 下拉刷新列表: a ListView whose first row is a header (layout pull_to_refresh_header) that is
 * hidden until the list, at its top, is dragged down: it opens by half the finger's travel.
 * Dragged past its full height (twice the header's 56dp of finger travel) and let go, the header
 * stays open as "正在刷新..." and the OnRefreshListener is called; the screen closes it with
 * onRefreshComplete() when its reply is in.
 * 
 * The header is list position 0, so the adapter's first row is at position 1.
 * The list listens to its own scrolling; a listener given to setOnScrollListener is called too.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/** Finger travel per pixel of header shown: the pull is damped by half. */
	private static final int RATIO = 2;

	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	private View mHeaderView;
	private View mHeaderProgress;
	private TextView mHeaderText;
	private int mHeaderHeight;

	private int mState = DONE;
	/** A drag that started with the header row in view is being followed. */
	private boolean mRecording;
	/** The list gave its own handling of this drag up for the pull. */
	private boolean mPulling;
	private float mStartY;

	private OnRefreshListener mOnRefreshListener;
	private OnScrollListener mOnScrollListener;
	protected int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mHeaderView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		mHeaderProgress = mHeaderView.findViewById(R.id.indicator);
		mHeaderText = (TextView) mHeaderView.findViewById(R.id.header_title);
		mHeaderView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeaderHeight = mHeaderView.getMeasuredHeight();
		setHeaderPadding(-mHeaderHeight);
		addHeaderView(mHeaderView, null, false);
		super.setOnScrollListener(this);
		updateHeader();
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/** Closes the header after a refresh. */
	public void onRefreshComplete() {
		mState = DONE;
		updateHeader();
	}

	/** The screen's own listener; the list keeps listening itself and passes every call on. */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mOnScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mScrollState = scrollState;
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mRecording = atTop();
			mPulling = false;
			mStartY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mRecording && atTop()) {
				mRecording = true;
				mStartY = ev.getY();
			}
			if (mRecording && mState != REFRESHING) {
				int shown = (int) ((ev.getY() - mStartY) / RATIO);
				if (shown > 0) {
					if (!mPulling) {
						// The list would scroll or take the drag for a tap: it is told to drop it.
						mPulling = true;
						MotionEvent cancel = MotionEvent.obtain(ev);
						cancel.setAction(MotionEvent.ACTION_CANCEL);
						super.onTouchEvent(cancel);
						cancel.recycle();
					}
					mState = shown >= mHeaderHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
					updateHeader();
					setHeaderPadding(shown - mHeaderHeight);
					return true;
				} else if (mPulling) {
					// Pushed back above where the pull began: the header closes and the list
					// takes the drag again from here.
					mPulling = false;
					mRecording = false;
					mState = DONE;
					updateHeader();
					MotionEvent down = MotionEvent.obtain(ev);
					down.setAction(MotionEvent.ACTION_DOWN);
					super.onTouchEvent(down);
					down.recycle();
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mRecording = false;
			if (mPulling) {
				mPulling = false;
				if (mState == RELEASE_TO_REFRESH && (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
					mState = REFRESHING;
					updateHeader();
					if (mOnRefreshListener != null) {
						mOnRefreshListener.onRefresh();
					}
				} else if (mState != REFRESHING) {
					mState = DONE;
					updateHeader();
				}
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** The header row is the first row shown, at the list's top edge. */
	private boolean atTop() {
		if (getFirstVisiblePosition() != 0) {
			return false;
		}
		return getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop();
	}

	private void setHeaderPadding(int top) {
		mHeaderView.setPadding(mHeaderView.getPaddingLeft(), top, mHeaderView.getPaddingRight(),
				mHeaderView.getPaddingBottom());
	}

	private void updateHeader() {
		switch (mState) {
		case PULL_TO_REFRESH:
			mHeaderProgress.setVisibility(View.GONE);
			mHeaderText.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			mHeaderProgress.setVisibility(View.GONE);
			mHeaderText.setText("松开刷新");
			break;
		case REFRESHING:
			mHeaderProgress.setVisibility(View.VISIBLE);
			mHeaderText.setText("正在刷新...");
			setHeaderPadding(0);
			break;
		default:
			mHeaderProgress.setVisibility(View.GONE);
			mHeaderText.setText("下拉刷新");
			setHeaderPadding(-mHeaderHeight);
			break;
		}
	}
}
