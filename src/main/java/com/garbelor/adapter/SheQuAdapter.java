/*
 * Feeds a list of group results into list rows, each showing a round group image, the group name
 * and its description. getView reuses recycled rows through a ViewHolder cached in the row's tag
 * and binds the item at the requested position.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.response.GetAllGroupResult0;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

public class SheQuAdapter extends BaseAdapter {
	List<GetAllGroupResult0> list;
	LayoutInflater inflater;
	Context context;

	public SheQuAdapter(Context context, List<GetAllGroupResult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only replaces the reference; the caller still has to call notifyDataSetChanged for the list
	 * view to redraw.
	 */
	public void setData(List<GetAllGroupResult0> list) {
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
		// Positions serve as ids, so they shift whenever rows are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shequ_list_items, null);
			holder = new ViewHolder();
			holder.shequ_list_head = (ImageView) convertView
					.findViewById(R.id.shequ_list_head);
			holder.shequ_list_name = (TextView) convertView
					.findViewById(R.id.shequ_list_name);
			holder.shequ_list_intro = (TextView) convertView
					.findViewById(R.id.shequ_list_intro);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getItem reads the current list, so this reflects any list passed to setData.
		GetAllGroupResult0 mParam = (GetAllGroupResult0) getItem(position);
		// A null image URL leaves the image view as it was, which on a recycled row is the
		// previous group's image.
		if (mParam.getImgurl() != null) {
			ImageTool.setCircleDownloadImage(context, mParam.getImgurl(),
					holder.shequ_list_head);
		}
		holder.shequ_list_name.setText(mParam.getName());
		String str = mParam.getDescription();
		// A null description is shown as an empty string, so no text carries over from a recycled
		// row.
		if(str==null){
			str="";
		}
		holder.shequ_list_intro.setText(str);
		return convertView;
	}

	public static class ViewHolder {
		ImageView shequ_list_head;
		TextView shequ_list_name, shequ_list_intro;
	}
}
