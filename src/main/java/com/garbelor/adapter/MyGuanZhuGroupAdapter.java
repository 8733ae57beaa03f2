/*
 * Fills a list of communities, each row showing a circular image from imgurl, the name and the
 * description. Rows reuse their views through a ViewHolder stored as the view tag. setData only
 * replaces the backing list, so the caller must call notifyDataSetChanged to redraw.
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
import com.garbelor.json.response.MyGuanZhuGroupResult0;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

/**
 * @ClassName: MyGuanZhuGroupAdapter
 * @Description: 我关注的社区列表
 */

public class MyGuanZhuGroupAdapter extends BaseAdapter {

	List<MyGuanZhuGroupResult0> list;
	Context context;
	LayoutInflater inflater;

	public MyGuanZhuGroupAdapter(Context context,
			List<MyGuanZhuGroupResult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<MyGuanZhuGroupResult0> list) {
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
		// Ids are list positions, not community ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up once per inflated row; recycled rows take their holder back from the
		// tag.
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
		MyGuanZhuGroupResult0 mParam = (MyGuanZhuGroupResult0) getItem(position);
		// A null image URL starts no download, and the image view keeps whatever it showed before.
		if (mParam.getImgurl() != null) {
			ImageTool.setCircleDownloadImage( context,
					mParam.getImgurl(), holder.shequ_list_head);
		}
		holder.shequ_list_name.setText(mParam.getName());
		String description = mParam.getDescription();
		// A null description shows as empty text; the literal string "null" is shown as it is.
		if(description == null)
		{
			description = "";
		}
		holder.shequ_list_intro.setText(description);
		return convertView;
	}

	/**
	 * Holds the three views of one community row.
	 */
	public static class ViewHolder {
		ImageView shequ_list_head;
		TextView shequ_list_name;
		TextView shequ_list_intro;
	}

}
