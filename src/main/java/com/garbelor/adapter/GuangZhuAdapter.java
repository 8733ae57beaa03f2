/*
 * Backs a list of MyGuanZhuUserResult0 rows showing a circular avatar, a nickname and a button
 * labelled 已关注 when isub is "1" or missing and 关注 otherwise. A tap does not act on the row's
 * stored isub: Click first sends HttpMethod.getUserBasicInfo for the row's userid. When that reply
 * (tag "400132") has Error "0" and a result0 object, the isub it carries picks abolishGuanZhu for
 * "1" or guanZhuUser for anything else. The reply to that second request sets the list item's isub
 * to "1" or "0" and posts FREASH so mHandler calls notifyDataSetChanged and the button is redrawn.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.request.UserIdParam;
import com.garbelor.json.request.ZuanShiParam;
import com.garbelor.json.response.MyGuanZhuUserResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 关注
 * 
 */
public class GuangZhuAdapter extends BaseAdapter {
	/**
	 * Message code that mHandler treats as a refresh request.
	 */
	private static final int FREASH = 0xff;
	Context context;
	/**
	 * Overwritten by every getView call with the row just bound; it carries nothing between calls.
	 */
	MyGuanZhuUserResult0 mParam;
	PageParam param;
	ZuanShiParam zuanshi;
	List<MyGuanZhuUserResult0> list;
	LayoutInflater inflater;
	/**
	 * Written by Click.onSuccess with the isub from the "400132" reply and shared by all Click
	 * instances; getView uses its own local of the same name.
	 */
	private String isub;
	/**
	 * Bound to the Looper of the constructing thread, so the refresh runs there regardless of
	 * which callback asks for it.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what == FREASH) {
					notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		};
	};

	public GuangZhuAdapter(Context context, List<MyGuanZhuUserResult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		new ArrayList<String>();
	}

	/**
	 * Swaps the reference without notifying, so the caller must trigger a refresh for the new rows
	 * to show.
	 */
	public void setData(List<MyGuanZhuUserResult0> list) {
		this.list = list;
	}

	public int getCount() {

		return list.size();
	}

	public Object getItem(int position) {

		return list.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A local holder keeps each getView call working on its own row's views.
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.guanzhu_list_item, null);
			holder = new ViewHolder();
			holder.guanzhu_iv = (ImageView) convertView
					.findViewById(R.id.guanzhu_iv);
			holder.guanzhu_tv = (TextView) convertView
					.findViewById(R.id.guanzhu_tv);
			holder.guanzhu_bt = (TextView) convertView
					.findViewById(R.id.guanzhu_bt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		mParam = list.get(position);

		if (mParam.getHeadimgurl() != null) {
			// Here a null URL is still passed on to ImageTool, which decides what the recycled
			// image view shows.
			ImageTool.setCircleDownloadImage(context, mParam.getHeadimgurl(), holder.guanzhu_iv);
		} else {
			ImageTool.setCircleDownloadImage(context, null, holder.guanzhu_iv);
		}

		holder.guanzhu_tv.setText(mParam.getNickname());
		
		// 1是已关注
		String isub = mParam.getIsub();
		if (isub != null) {
			isub = isub.trim();

			if (isub.equals("1")) {
				holder.guanzhu_bt.setText("已关注");
				holder.guanzhu_bt
						.setBackgroundResource(R.drawable.group_quxiao_bt);
			} else {
				holder.guanzhu_bt.setText("关注");
				holder.guanzhu_bt
						.setBackgroundResource(R.drawable.group__jiaru_bt);
			}
		} else {
			holder.guanzhu_bt.setText("已关注");
			holder.guanzhu_bt
					.setBackgroundResource(R.drawable.group_quxiao_bt);
		}
		// A new listener per bind captures the current position, so recycled rows act on the item
		// they now display.
		holder.guanzhu_bt.setOnClickListener(new Click(position)); 
		return convertView;
	}

	/**
	 * Each Click is both the button listener and the HTTP callback for the chain of requests its
	 * tap starts, all aimed at the same position.
	 */
	public class Click implements View.OnClickListener, HttpResponseCallBack {

		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Only the button id is handled; the first request only reads the user's current
			// state, and the real follow-state change waits for its reply.
			switch (v.getId()) {
			case R.id.guanzhu_bt:
				MyGuanZhuUserResult0 param = list.get(position);
				UserIdParam mParam = new UserIdParam();
				mParam.setUserid(param.getUserid());
				HttpMethod.getUserBasicInfo(context, this, mParam);
				break;
			}
		}

		@Override
		public void onFinish(int result, String httpTag) {

		}

		@Override
		public void onSuccess(String result, String httpTag) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// Tags other than the three handled here are ignored.
				switch (httpTag) {
				case "400133":
					// Only the string "0" counts as success; any other Error leaves the row
					// unchanged without a dialog.
					if ("0".equals(jsonObject.get("Error"))) {
						list.get(position).setIsub("1");
						mHandler.sendEmptyMessage(FREASH);
					}
					break;

				case "400134":
					if ("0".equals(jsonObject.get("Error"))) {
						list.get(position).setIsub("0");
						mHandler.sendEmptyMessage(FREASH);
					}
					break;

				case "400132":
					// Without result0, getJSONObject would throw into the catch and no follow-up
					// request would be sent.
					if ("0".equals(jsonObject.get("Error"))
							&& jsonObject.has("result0")) {
						JSONObject obj = jsonObject.getJSONObject("result0");
						isub = obj.getString("isub");
						if (isub != null) {
							isub = isub.trim();
							// Two UserIdParam objects carry the same userid, and only the one for
							// the chosen branch is sent.
							MyGuanZhuUserResult0 param = list.get(position);
							UserIdParam userParam = new UserIdParam();
							userParam.setUserid(param.getUserid());
							UserIdParam GZParam = new UserIdParam();
							GZParam.setUserid(param.getUserid());
							// 1已关注：取消关注，否则关注
							if (isub.equals("1")) {

								HttpMethod.abolishGuanZhu(context, this,
										userParam);
							} else {
								HttpMethod.guanZhuUser(context, this, GZParam);

							}
						}

					} 
					
					break;
				}
			} catch (Exception e) {
				// Malformed JSON or missing keys end here; no request follows and the button keeps
				// its label.
				e.printStackTrace();
			}

		}

		/**
		 * Failures are ignored, so the button keeps its previous state.
		 */
		@Override
		public void onFailure(Exception e, String httpTag) {

		}
	}

	/**
	 * Caches the row's avatar, name and button views for reuse in getView.
	 */
	public static class ViewHolder {
		ImageView guanzhu_iv;
		TextView guanzhu_tv, guanzhu_bt;

	}

}
