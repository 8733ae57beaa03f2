package com.garbelor.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garbelor.R;
import com.garbelor.json.response.HomePageBanner;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

/**
 * 首页轮播图的适配器: one picture per banner, loaded by its address. The list never ends: position n shows
 * item n modulo the list's size, so the gallery can go on turning; the screens reduce positions
 * the same way.
 */
public class HomePageSlidingGalleryAdepter extends BaseAdapter {

	private Context mContext;
	private List<HomePageBanner> mList;

	public HomePageSlidingGalleryAdepter(Context context, List<HomePageBanner> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position % mList.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.sliding_gallery_item, parent, false);
		}
		ImageTool.setDownloadImage(mContext, mList.get(position % mList.size()).getImgurl(), imageView);
		return imageView;
	}
}
