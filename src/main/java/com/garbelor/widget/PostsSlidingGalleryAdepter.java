/*
 * Feeds community banners to SlidingGalleryAdepter, which loads each getImgurl address into the
 * shared sliding_gallery_item layout.
 */
package com.garbelor.widget;

import android.content.Context;

import com.garbelor.R;
import com.garbelor.json.response.BannerResult0;

import java.util.List;

/**
 * 社区/动态轮播图的适配器.
 */
public class PostsSlidingGalleryAdepter extends SlidingGalleryAdepter<BannerResult0> {

	public PostsSlidingGalleryAdepter(Context context, List<BannerResult0> list) {
		super(context, list, R.layout.sliding_gallery_item);
	}

	@Override
	protected String imageUrl(BannerResult0 item) {
		return item.getImgurl();
	}
}
