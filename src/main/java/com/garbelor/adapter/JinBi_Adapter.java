/*
 * Lists coin records as two-column rows: the mode text, and the amount prefixed with a sign chosen
 * by the record's type. getView recycles rows through a ViewHolder kept in the view tag.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.response.GetJinBiResult;

import java.util.ArrayList;
import java.util.List;

public class JinBi_Adapter extends BaseAdapter{
	/**
	 * setData swaps this reference; the list view redraws only after notifyDataSetChanged.
	 */
	List<GetJinBiResult> list;
	Context context;
	LayoutInflater inflater;
	
	public JinBi_Adapter(Context context,List<GetJinBiResult> list){
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		List<String> selectList = new ArrayList<String>();
	}
	
	public void setData(List<GetJinBiResult> list){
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
		ViewHolder holder;
		if(convertView==null){
			// A row is inflated only when no recycled view is offered; otherwise the holder cached
			// in its tag is reused.
			convertView=inflater.inflate(R.layout.jinbi_fragment_items, null);
			holder = new ViewHolder();
			holder.jinbi_items_tv1 = (TextView)convertView.findViewById(R.id.jinbi_items_tv1);
			holder.jinbi_items_tv2 = (TextView)convertView.findViewById(R.id.jinbi_items_tv2);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		GetJinBiResult jbParam = list.get(position);
		holder.jinbi_items_tv1.setText(jbParam.getMode());
		// The type must be non-null because equals is called on it; type "1" shows number "50" as
		// "+50", and any other type shows "-50".
		if(jbParam.getType().equals("1")){
			holder.jinbi_items_tv2.setText("+"+jbParam.getNumber());
		}else{
			holder.jinbi_items_tv2.setText("-"+jbParam.getNumber());
		}
		return convertView;
	}

	/**
	 * Holds the mode and amount text views of one row.
	 */
	public static class ViewHolder{
		TextView jinbi_items_tv1;
		TextView jinbi_items_tv2;
	}
}
