/*
 * Binds a list of follow records to rows that show an avatar, nickname, signature, a VIP badge and
 * a follow button whose label and background depend on the isub field. A row is hidden when its
 * userid equals that of the object cached under "basicInfo". Tapping the avatar opens
 * OtherUserFragment for that user, and tapping the button sends a follow or unfollow request. The
 * Click that handles the tap is also the request's callback: it updates isub and posts to
 * mHandler, so the list is redrawn on the handler's thread.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbelor.GlobalApplication;
import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.OtherUserFragment;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.UserIdParam;
import com.garbelor.json.response.GetMyGuanZhuListResult0;
import com.garbelor.json.response.GetPersonageInfoResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

import org.json.JSONObject;

public class MyFansAdapter extends BaseAdapter {
	List<GetMyGuanZhuListResult0> list;
	Context context;
	LayoutInflater inflater;
	/**
	 * 0XFF is 255, the same number onSuccess passes to sendEmptyMessage, so those messages reach
	 * the redraw branch of mHandler.
	 */
	private static final int FREASH = 0XFF;

	public MyFansAdapter(Context context,
			java.util.List<GetMyGuanZhuListResult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only swaps the reference; the caller still has to call notifyDataSetChanged.
	 */
	public void setData(List<GetMyGuanZhuListResult0> list) {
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
			// A row is inflated only when no recycled view is given; otherwise the holder in its
			// tag is reused.
			convertView = inflater.inflate(R.layout.found_hot_list_item, null);
			holder = new ViewHolder();
			holder.fans_layout = (LinearLayout)convertView.findViewById(R.id.fans_layout);
			holder.hot_guanzhu_iv = (ImageView) convertView
					.findViewById(R.id.hot_guanzhu_iv);
			holder.guanzhu_name = (TextView) convertView
					.findViewById(R.id.guanzhu_name);
			holder.guanzhu_signature = (TextView) convertView
					.findViewById(R.id.guanzhu_signature);
			holder.guanzhu_bt = (TextView) convertView
					.findViewById(R.id.guanzhu_bt);
			holder.guanzhu_vip_image = (ImageView) convertView
					.findViewById(R.id.guanzhu_vip_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		GetMyGuanZhuListResult0 mParam = (GetMyGuanZhuListResult0) getItem(position);
		// The cache is read on every bind; if nothing is stored under "basicInfo", no row is
		// hidden.
		GetPersonageInfoResult0 basicInfo = (GetPersonageInfoResult0) GlobalApplication.cache.get("basicInfo");
		// The record's userid must be non-null because equals is called on it.
		if(basicInfo == null || !mParam.getUserid().equals(basicInfo.getUserid())){
			holder.fans_layout.setVisibility(View.VISIBLE);
			if (mParam.getHeadimgurl() != null) {
				ImageTool.setCircleDownloadImage(context,
						mParam.getHeadimgurl(), holder.hot_guanzhu_iv);
			}
			holder.guanzhu_name.setText(mParam.getNickname());
			String sig = mParam.getSignature();
			// The literal text "null" is shown as an empty signature.
			if ("null".equals(sig)) {
				sig = "";
			}
			holder.guanzhu_signature.setText(sig);
			String type = mParam.getType();
			// The badge is set to GONE for any type other than "1", so a recycled row never keeps
			// a badge from an earlier row.
			if ("1".equals(type)) {
				holder.guanzhu_vip_image.setVisibility(View.VISIBLE);
			} else {
				holder.guanzhu_vip_image.setVisibility(View.GONE);
			}
			String isub = mParam.getIsub();
			// A null isub is shown as "已关注", but the button click sends no request in that case.
			if(isub!=null){
				if (isub.trim().equals("1")) {
					holder.guanzhu_bt.setText("已关注");
					holder.guanzhu_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
				} else {
					holder.guanzhu_bt.setText("关注");
					holder.guanzhu_bt.setBackgroundResource(R.drawable.group_guanzhu_bt);
				}
			}else{
				holder.guanzhu_bt.setText("已关注");
				holder.guanzhu_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
			}
			
			// New listeners are made on each bind so that both capture this row's position.
			holder.hot_guanzhu_iv.setOnClickListener(new Click(position));
			holder.guanzhu_bt.setOnClickListener(new Click(position));
		}else{
			// Only visibility changes here; the hidden row keeps whatever text and listeners it
			// had before.
			holder.fans_layout.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the adapter.
	 * notifyDataSetChanged therefore runs there, not on the HTTP callback's thread. Messages with
	 * what -1 show the error whose id is in obj.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what == FREASH) {
					notifyDataSetChanged();
				}
				if (msg.what == -1) {
					Utils.showErrorDialog(context, (Integer) msg.obj);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public class Click implements View.OnClickListener, HttpResponseCallBack {
		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			// The list is read at click time, so the position captured at bind must still point to
			// the same record.
			GetMyGuanZhuListResult0 result0 = list.get(position);
			UserIdParam userParam = new UserIdParam();
			userParam.setUserid(result0.getUserid());

			switch (v.getId()) {
			case R.id.hot_guanzhu_iv:
				Intent intent = FragmentHelper.getFragmentIntent(
						context, "OtherUserFragment",
						OtherUserFragment.class.getName(), null, 0,
						0, BaseActivity.class);
				String userid = result0.getUserid();
				intent.putExtra("userid", userid);
				context.startActivity(intent);
				break;
			case R.id.guanzhu_bt:
				String isub = result0.getIsub();
				if(isub!=null){
					if (isub.trim().equals("1")) {
						// isub "1" calls abolishGuanZhu, and any other non-null value calls
						// guanZhuUser.
						HttpMethod.abolishGuanZhu(context, this, userParam);
					} else {
						HttpMethod.guanZhuUser(context, this, userParam);
					}
				}
				break;

			default:
				break;
			}

		}

		@Override
		public void onSuccess(String result, String httpTag) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(result);

				// The tag identifies which request returned. The Error value must be the string
				// "0"; org.json returns a bare JSON 0 as a number, which would not match.
				if (httpTag.equals("400133")) {
					if ("0".equals(jsonObject.get("Error"))) {
						// Updating isub in place makes the next getView show the new button state.
						list.get(position).setIsub("1");
						// 255 equals FREASH, so the handler calls notifyDataSetChanged.
						mHandler.sendEmptyMessage(255);
					}

				}
				if (httpTag.equals("400134")) {
					if ("0".equals(jsonObject.get("Error"))) {
						list.get(position).setIsub("0");
						mHandler.sendEmptyMessage(255);
					}
				}
			}  catch (Exception e) {
				e.printStackTrace();
				// A body that is not JSON, or one without an "Error" key (get then throws), shows
				// the server error string, whose resource id travels in obj.
				mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
			}
		}

		@Override
		public void onFailure(Exception e, String httpTag) {
			// Transport failures show a separate error string through the same -1 message.
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
		}

		@Override
		public void onFinish(int result, String httpTag) {

		}

	}

	/**
	 * Cached child views of one follow row, including the outer layout that is hidden for the
	 * matching user.
	 */
	public static class ViewHolder {
		LinearLayout fans_layout;
		ImageView hot_guanzhu_iv;
		TextView guanzhu_name;
		TextView guanzhu_signature;
		TextView guanzhu_bt;
		ImageView guanzhu_vip_image;
	}
}
