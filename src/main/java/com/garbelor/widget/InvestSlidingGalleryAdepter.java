/*
 * Feeds investment items to SlidingGalleryAdepter, using each item's thumbnail address and the
 * invest_sliding_gallery_item layout instead of the banner layout.
 */
package com.garbelor.widget;

import android.content.Context;

import com.garbelor.R;
import com.garbelor.json.response.GetInvestmentResult0;

import java.util.List;

/**
 * 投资视频轮播的适配器.
 */
public class InvestSlidingGalleryAdepter extends SlidingGalleryAdepter<GetInvestmentResult0> {

	public InvestSlidingGalleryAdepter(Context context, List<GetInvestmentResult0> list) {
		super(context, list, R.layout.invest_sliding_gallery_item);
	}

	@Override
	protected String imageUrl(GetInvestmentResult0 item) {
		return item.getThumbnail();
	}
}
