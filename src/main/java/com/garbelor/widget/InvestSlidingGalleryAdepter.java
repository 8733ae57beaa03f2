package com.garbelor.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garbelor.R;
import com.garbelor.json.response.GetInvestmentResult0;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

/**
 * 投资视频轮播的适配器: one thumbnail per video of the round, loaded by its address. The list never ends:
 * position n shows item n modulo the list's size, so the gallery can go on turning; the screens
 * reduce positions the same way.
 */
public class InvestSlidingGalleryAdepter extends BaseAdapter {

	private Context mContext;
	private List<GetInvestmentResult0> mList;

	public InvestSlidingGalleryAdepter(Context context, List<GetInvestmentResult0> list) {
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
			imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.invest_sliding_gallery_item, parent, false);
		}
		ImageTool.setDownloadImage(mContext, mList.get(position % mList.size()).getThumbnail(), imageView);
		return imageView;
	}
}
