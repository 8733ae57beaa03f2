/*
 * Shows one row per ZuanShiParam record: the record's mode text on the left and, on the right, its
 * number prefixed with a sign chosen by its type. Rows are recycled through a ViewHolder kept in
 * each view's tag. setData swaps the list that getCount, getItem and getView index directly.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.request.ZuanShiParam;

import java.util.ArrayList;
import java.util.List;

public class ZuanShiAdapter extends BaseAdapter {
	/**
	 * 上下文对象.
	 */
	Context context;

	/**
	 * 数据源list.
	 */
	List<ZuanShiParam> list2;

	/**
	 * 视图载入器.
	 */
	LayoutInflater inflater;

	/**
	 * 视图容器.
	 */
	public static class ViewHolder {
		TextView zuanshi_items_tv1;
		TextView zuanshi_items_tv2;
	}

	/**
	 * 构造方法.
	 * 
	 * @param c
	 *            上下文对象
	 * @param list
	 *            数据源
	 */
	public ZuanShiAdapter(Context c, List<ZuanShiParam> list) {
		this.list2 = list;
		this.context = c;
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		List<ZuanShiParam> listmonth = new ArrayList<ZuanShiParam>();

	}

	public void setData(List<ZuanShiParam> list) {
		this.list2 = list;
	}

	@Override
	public int getCount() {
		return list2.size();
	}

	@Override
	public Object getItem(int position) {
		return list2.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// The layout is inflated and its two TextViews are looked up only for a new row; recycled
		// rows take the holder from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zuanshi_fragment_items,
					null);
			holder = new ViewHolder();

			holder.zuanshi_items_tv1 = (TextView) convertView
					.findViewById(R.id.zuanshi_items_tv1);
			holder.zuanshi_items_tv2 = (TextView) convertView
					.findViewById(R.id.zuanshi_items_tv2);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ZuanShiParam zuanshi = list2.get(position);
		String laiyuan = zuanshi.getMode();
		String number = zuanshi.getNumber();

		holder.zuanshi_items_tv1.setText(laiyuan);
		// 类型为"1"表示增加，否则为减少
		String type = zuanshi.getType();
		// The number is shown as given with a prefix: number "20" with type "1" reads "+20", while
		// type "2", any other value or a null type reads "-20".
		if ("1".equals(type)) {
			holder.zuanshi_items_tv2.setText("+" + number);
		} else {
			holder.zuanshi_items_tv2.setText("-" + number);
		}
		return convertView;
	}

}
