/*
 * Inflates sixin_list__items rows without binding any data. getCount reports a fixed five rows,
 * and getView only inflates or reuses the layout, tagging each new row with an empty ViewHolder.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garbelor.R;
import com.garbelor.json.request.BangDanDRUserParam;

import java.util.List;

public class SiXinAdapter extends BaseAdapter {
	List<BangDanDRUserParam> list;
	Context context;
	LayoutInflater inflater;

	public SiXinAdapter(Context context, List<BangDanDRUserParam> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Stores the list; getView does not read it.
	 */
	public void setData(List<BangDanDRUserParam> list) {
		this.list = list;
	}

	public static class ViewHolder {
	}

	@Override
	public int getCount() {
		return 5;
	}

	@Override
	public Object getItem(int position) {
		// Reads list directly, so position has to fall within the list given to the constructor or
		// setData.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sixin_list__items, null);
			ViewHolder holder = new ViewHolder();
			convertView.setTag(holder);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

}
