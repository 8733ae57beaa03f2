/*
 * Shows one withdrawal record per row from a list of JinBiRecordresult0, with its number, a status
 * label and its insert date. getView reuses rows through a ViewHolder kept in a shared field and
 * turns the status code into display text.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.response.JinBiRecordresult0;
import com.garbelor.json.response.ProvideruserResult;

import java.util.ArrayList;
import java.util.List;

public class TiXian_Adapter extends BaseAdapter {
	List<JinBiRecordresult0> list;
	Context context;
	LayoutInflater inflater;
	/**
	 * Shared by all rows and reassigned on each getView call to the holder of the row being bound.
	 */
	ViewHolder holder=null;
	/**
	 * Holds the record bound most recently and is overwritten on every getView call.
	 */
	JinBiRecordresult0 jbParam;

	public static class ViewHolder {
		TextView tixian_items_tv1;
		TextView tixian_items_tv2;
		TextView tixian_items_tv3;
	}

	public TiXian_Adapter(Context context, List<JinBiRecordresult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		List<ProvideruserResult> provideruserList = new ArrayList<ProvideruserResult>();

	}

	/**
	 * Only swaps the reference; notifyDataSetChanged is needed for the rows to update.
	 */
	public void setData(List<JinBiRecordresult0> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tixian_fragment_items, null);
			holder = new ViewHolder();
			holder.tixian_items_tv1 = (TextView) convertView
					.findViewById(R.id.tixian_items_tv1);
			holder.tixian_items_tv2 = (TextView) convertView
					.findViewById(R.id.tixian_items_tv2);
			holder.tixian_items_tv3 = (TextView) convertView
					.findViewById(R.id.tixian_items_tv3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		jbParam = (JinBiRecordresult0) getItem(position);
		// tv1 shows the record number and tv3 the insert date; tv2 gets the status label below.
		holder.tixian_items_tv1.setText(jbParam.getNumber());
		holder.tixian_items_tv3.setText(jbParam.getInsertdate());
		String state = jbParam.getStatus();
		// Status 1 shows processing, 0 shows withdrawal failed and 2 shows withdrawal succeeded.
		// Any other code sets no text, so tv2 keeps whatever the recycled row last showed.
		if(state.equals("1")){
			holder.tixian_items_tv2.setText("处理中");
		}
		else if(state.equals("0")){
			holder.tixian_items_tv2.setText("提现失败");
		}
		else if(state.equals("2")){
			holder.tixian_items_tv2.setText("提现成功");
		}
	
		return convertView;
	}
}
