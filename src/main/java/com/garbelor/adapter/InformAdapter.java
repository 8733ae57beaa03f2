/*
 * Shows message records as rows with their content and a relative age computed from the insert
 * date, such as "3天前更新". Rows are recycled through a ViewHolder kept in the view tag. Tapping a
 * row's layout passes that message's id to HttpMethod.IreadMessage, but only while its iread field
 * is "0". The Click that handles the tap also serves as that request's callback.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.MyMessageResult0;
import com.garbelor.json.response.ReadMessageParam;
import com.garbelor.uitls.HttpResponseCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InformAdapter extends BaseAdapter {
	List<MyMessageResult0> list;
	Context context;
	LayoutInflater inflater;

	public InformAdapter(Context context, List<MyMessageResult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged to redraw.
	 */
	public void setData(List<MyMessageResult0> list) {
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
		if (convertView == null) {
			// A new row is inflated only when there is no recycled view; otherwise its cached
			// holder is reused.
			convertView = inflater.inflate(R.layout.inform_list__items, null);
			holder = new ViewHolder();
			holder.my_message_tv = (TextView) convertView
					.findViewById(R.id.my_message_tv);
			holder.inform_list_time = (TextView) convertView
					.findViewById(R.id.inform_list_time);
			holder.inform_layout = (LinearLayout) convertView
					.findViewById(R.id.inform_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyMessageResult0 mParam = (MyMessageResult0) getItem(position);
		
		holder.my_message_tv.setText(mParam.getContent());
		String insertdate = mParam.getInsertdate();
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			Date insertDate = formatter.parse(insertdate);
			Date nowDate = new Date();
			// Only the largest nonzero unit is shown: 90 minutes ago gives c = 5,400,000 ms, so
			// day is 0 and hour is 1, giving "1小时前更新"; 2 days 5 hours gives "2天前更新".
			long c = nowDate.getTime() - insertDate.getTime();
			long day = c / (24 * 60 * 60 * 1000);
			long hour = c / (60 * 60 * 1000);
			long min = c / (60 * 1000);
			String updateTime;
			if (day > 0) {
				updateTime = day + "天前更新";
			} else if (hour > 0) {
				updateTime = hour + "小时前更新";
			} else {
				updateTime = min + "分钟前更新";
			}
			holder.inform_list_time.setText(updateTime);
		} catch (Exception e) {
			// A null or malformed date throws and clears the text, so a recycled row never shows
			// another message's age.
			holder.inform_list_time.setText("");
		}
		
		// The listener is rebuilt on every bind so that it holds this row's position.
		holder.inform_layout.setOnClickListener(new Click(position));
		
		return convertView;
	}

	public class Click implements View.OnClickListener, HttpResponseCallBack {
		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.inform_layout:
				MyMessageResult0 mParam = list.get(position);
				String iread = mParam.getIread();
				// Putting the constant first keeps a null iread from throwing; any value other
				// than "0" sends nothing.
				if("0".equals(iread)){
					String magid = mParam.getMsgid();
					ReadMessageParam rParam = new ReadMessageParam();
					rParam.setMsgid(magid);
					// This Click is passed as the callback, so the request's outcome comes back to
					// the three methods below.
					HttpMethod.IreadMessage(context, this, rParam);
				}
				break;

			default:
				break;
			}

		}

		@Override
		public void onSuccess(String result, String httpTag) {
			
		}

		@Override
		public void onFailure(Exception e, String httpTag) {
			
		}

		@Override
		public void onFinish(int result, String httpTag) {
			
		}
		
	}

	/**
	 * Cached child views of one message row.
	 */
	public static class ViewHolder {
		TextView my_message_tv;
		TextView inform_list_time;
		LinearLayout inform_layout;
	}
}
