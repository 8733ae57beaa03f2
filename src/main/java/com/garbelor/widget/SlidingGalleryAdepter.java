package com.garbelor.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

/**
 * 轮播图的适配器: one picture per item, loaded by its address, in the item layout given. The list
 * never ends: position n shows item n modulo the list's size, so the gallery can go on turning;
 * the screens reduce positions the same way.
 */
public abstract class SlidingGalleryAdepter<T> extends BaseAdapter {

	private Context mContext;
	private List<T> mList;
	private int mLayout;

	protected SlidingGalleryAdepter(Context context, List<T> list, int layout) {
		this.mContext = context;
		this.mList = list;
		this.mLayout = layout;
	}

	/** The address of the item's picture. */
	protected abstract String imageUrl(T item);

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
			imageView = (ImageView) LayoutInflater.from(mContext).inflate(mLayout, parent, false);
		}
		ImageTool.setDownloadImage(mContext, imageUrl(mList.get(position % mList.size())), imageView);
		return imageView;
	}
}
