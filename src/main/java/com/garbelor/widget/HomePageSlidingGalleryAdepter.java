/*
 * Feeds home page banners to SlidingGalleryAdepter, which loads each banner's getImgurl address
 * into the sliding_gallery_item layout.
 */
package com.garbelor.widget;

import android.content.Context;

import com.garbelor.R;
import com.garbelor.json.response.HomePageBanner;

import java.util.List;

/**
 * 首页轮播图的适配器.
 */
public class HomePageSlidingGalleryAdepter extends SlidingGalleryAdepter<HomePageBanner> {

	public HomePageSlidingGalleryAdepter(Context context, List<HomePageBanner> list) {
		super(context, list, R.layout.sliding_gallery_item);
	}

	@Override
	protected String imageUrl(HomePageBanner item) {
		return item.getImgurl();
	}
}
