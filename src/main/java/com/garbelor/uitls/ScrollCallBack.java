package com.garbelor.uitls;

/**
 * 滚动回调: ScrollViewContainer tells its screen which way the content is being scrolled.
 */
public interface ScrollCallBack {

	/** iMoveUp: the content moves up (the user reads on); false when it moves back down. */
	void onScroll(boolean iMoveUp);
}
