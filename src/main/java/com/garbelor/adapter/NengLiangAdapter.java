/*
 * Shows energy ledger rows as two texts: the mode, and the number with a sign chosen by type.
 * Views are cached per row in a ViewHolder tag. setData only swaps the list, so the caller redraws
 * with notifyDataSetChanged.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.request.NengLiangParam;

import java.util.List;

/**
 * @ClassName: NengLiangAdapter
 * @Description: 能量流水记录
 */

public class NengLiangAdapter extends BaseAdapter {

	List<NengLiangParam> list;
	Context context;
	LayoutInflater inflater;

	public NengLiangAdapter(Context context, List<NengLiangParam> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<NengLiangParam> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions within the current list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Lookups run only when a row is first inflated.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.nengliang_fragment_items, null);
			holder = new ViewHolder();
			holder.nengliang_items_tv1 = (TextView) convertView
					.findViewById(R.id.nengliang_items_tv1);
			holder.nengliang_items_tv2 = (TextView) convertView
					.findViewById(R.id.nengliang_items_tv2);
 
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NengLiangParam nengLiangParam = list.get(position);
		String mode = nengLiangParam.getMode();
		String number = nengLiangParam.getNumber();
		holder.nengliang_items_tv1.setText(mode);
		// Type "1" adds a plus and any other type a minus, so a number of "20" shows as "+20" or
		// "-20". getType must not return null, or this line throws. The number is printed as
		// given, so one that already has a sign gets a second one.
		if(nengLiangParam.getType().equals("1"))
		{
			holder.nengliang_items_tv2.setText("+"+number);
		}else{
			holder.nengliang_items_tv2.setText("-"+number);
		}
		return convertView;
	}

	/**
	 * Holds the two text views of one ledger row.
	 */
	public static class ViewHolder {
		TextView nengliang_items_tv1;
		TextView nengliang_items_tv2;
	}

}
