package com.garbelor.widget.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.garbelor.R;

/**
 * 下拉刷新和加载更多列表: a PullToRefreshListView with a footer row (layout load_more_footer).
 * While the screen says there is more (setHasMore(true)), reaching the last row calls the
 * OnLoadMoreListener once, and the footer shows "正在加载..." until onLoadMoreComplete().
 * 
 * The last row counts as reached when it is on screen and the list scrolls (a drag or fling
 * carries it there, or the scroll state changes while it shows, e.g. after setSelection of the
 * last row) or the list is laid out scrolled away from its top with it in view.
 */
public class PullRefreshAndLoadMoreListView extends PullToRefreshListView {

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private View mFooterView;
	private View mFooterProgress;
	private TextView mFooterText;

	private OnLoadMoreListener mOnLoadMoreListener;
	/** Nothing more is asked for until the screen has had a page and says there is more. */
	private boolean mHasMore = false;
	private boolean mLoadingMore = false;
	private boolean mInLayout = false;

	public PullRefreshAndLoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mFooterView = LayoutInflater.from(context).inflate(R.layout.load_more_footer, this, false);
		mFooterProgress = mFooterView.findViewById(R.id.indicator);
		mFooterText = (TextView) mFooterView.findViewById(R.id.id_tv_loadingmsg_1);
		addFooterView(mFooterView, null, false);
		updateFooter();
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		mOnLoadMoreListener = listener;
	}

	/** Whether the back end has another page; without more the footer is hidden. */
	public void setHasMore(boolean hasMore) {
		mHasMore = hasMore;
		updateFooter();
	}

	/** A page asked for by onLoadMore is in (or none was sent): the next end of list asks again. */
	public void onLoadMoreComplete() {
		mLoadingMore = false;
		updateFooter();
	}

	/** The footer can't be selected: asking for it selects the last row above it. */
	@Override
	public void setSelection(int position) {
		super.setSelection(Math.min(position, getCount() - getFooterViewsCount() - 1));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
		if (mOnLoadMoreListener != null && mHasMore && !mLoadingMore && !mInLayout && isLayoutRequested()
				&& getWidth() > 0 && getHeight() > 0) {
			// A setSelection or new rows move the rows only at the next layout, which is done
			// now, so that the rows on screen are the ones the list will show.
			measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
			layout(getLeft(), getTop(), getRight(), getBottom());
		}
		loadMoreAtEnd();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mInLayout = true;
		super.onLayout(changed, l, t, r, b);
		mInLayout = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		if (mScrollState != OnScrollListener.SCROLL_STATE_IDLE || firstVisibleItem > 0) {
			loadMoreAtEnd();
		}
	}

	/** Calls onLoadMore when the last row of the adapter is on screen and more is to be had. */
	private void loadMoreAtEnd() {
		if (mOnLoadMoreListener == null || !mHasMore || mLoadingMore) {
			return;
		}
		int rows = getCount() - getHeaderViewsCount() - getFooterViewsCount();
		if (rows <= 0 || getChildCount() == 0) {
			return;
		}
		int lastRow = getHeaderViewsCount() + rows - 1;
		if (getLastVisiblePosition() >= lastRow) {
			mLoadingMore = true;
			updateFooter();
			mOnLoadMoreListener.onLoadMore();
		}
	}

	private void updateFooter() {
		if (!mHasMore) {
			mFooterProgress.setVisibility(View.GONE);
			mFooterText.setVisibility(View.GONE);
			return;
		}
		mFooterProgress.setVisibility(mLoadingMore ? View.VISIBLE : View.GONE);
		mFooterText.setVisibility(View.VISIBLE);
		mFooterText.setText(mLoadingMore ? "正在加载..." : "加载更多");
	}
}
