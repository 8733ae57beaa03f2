/*
 * Fills a list of followed users, one row each with a circular avatar, nickname, signature, a
 * badge shown when type is "1", and a follow button labelled from isub. Each row's avatar and
 * button get a Click bound to that row's position. Tapping the avatar starts BaseActivity hosting
 * OtherUserFragment for the user id. Tapping the button sends an unfollow or follow request, with
 * the same Click as the callback. On success Click rewrites isub in the shared list and posts to
 * mHandler, which redraws the list or shows an error dialog.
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
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.OtherUserFragment;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.UserIdParam;
import com.garbelor.json.response.GetMyGuanZhuListResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

import org.json.JSONObject;

/**
 * @ClassName: MyGuanZhuAdapter
 * @Description: 我的关注列表
 * 
 */

public class MyGuanZhuAdapter extends BaseAdapter {

	/**
	 * Backing rows, shared with Click, which edits isub in place after a request succeeds. setData
	 * only swaps this reference, so callers must call notifyDataSetChanged afterwards to redraw.
	 */
	List<GetMyGuanZhuListResult0> list;
	Context context;
	LayoutInflater inflater;
	private String userid;
	/**
	 * Message code that makes mHandler call notifyDataSetChanged; -1 shows the error whose id is in
	 * obj.
	 */
	private static final int FREASH = 0xff;

	public MyGuanZhuAdapter(Context context, List<GetMyGuanZhuListResult0> list,
    		String userid) {
		this.list = list;
		this.context = context;
		this.userid = userid;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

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
		// Ids are row positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder as its tag, so findViewById runs only when
		// a row is first inflated.
		if (convertView == null) {
			// Inflating with a null parent drops the root layout params declared in the layout
			// file.
			convertView = inflater.inflate(R.layout.found_hot_list_item, null);
			holder = new ViewHolder();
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
		// A null URL starts no download, and the image view keeps whatever image it last showed.
		if (mParam.getHeadimgurl() != null) {
			ImageTool.setCircleDownloadImage( context,
					mParam.getHeadimgurl(), holder.hot_guanzhu_iv);
		}
		holder.guanzhu_name.setText(mParam.getNickname());
		String signature = mParam.getSignature();
		// Only the literal text "null" is blanked; a real null goes straight to setText.
		if("null".equals(signature))
		{
			signature = "";
		}
		holder.guanzhu_signature.setText(signature);
		String type = mParam.getType();
		if ("1".equals(type)) {
			holder.guanzhu_vip_image.setVisibility(View.VISIBLE);
		} else {
			holder.guanzhu_vip_image.setVisibility(View.GONE);
		}
		String isub = mParam.getIsub();
		// After trimming, "1" shows the followed label on the cancel background, and any other
		// value shows the follow label; a null isub also shows the followed label.
		if(isub!=null)
		{
			if (isub.trim().equals("1")) {
				holder.guanzhu_bt.setText("已关注");
				holder.guanzhu_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
			} else {
				holder.guanzhu_bt.setText("关注");
				holder.guanzhu_bt.setBackgroundResource(R.drawable.group_guanzhu_bt);
			}
		}else
		{
			holder.guanzhu_bt.setText("已关注");
			holder.guanzhu_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
		}
		
		// Fresh listeners are attached on every bind, so a recycled row always acts on its current
		// position.
		holder.hot_guanzhu_iv.setOnClickListener(new Click(position));
		holder.guanzhu_bt.setOnClickListener(new Click(position));
		return convertView;
	}
	
	/**
	 * Serves as both the click listener and the HTTP callback for one row, so a response updates
	 * the same position that was tapped.
	 */
	public class Click implements View.OnClickListener, HttpResponseCallBack {
		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			GetMyGuanZhuListResult0 result0 = list.get(position);
			UserIdParam userParam = new UserIdParam();
			userParam.setUserid(result0.getUserid());
			switch (v.getId()) {
			case R.id.hot_guanzhu_iv:
				Intent intent =  FragmentHelper.getFragmentIntent(context,"OtherUserFragment",OtherUserFragment.class.getName(),
						null,0,0,BaseActivity.class);
				String userid = result0.getUserid();
				intent.putExtra("userid", userid);
				context.startActivity(intent);
				break;
			case R.id.guanzhu_bt:
				String isub = result0.getIsub();
				// A null isub sends no request, even though the row shows the followed label.
				if(isub!=null)
				{
					if (isub.trim().equals("1")) {
						// Passing this routes the response back to this Click, so onSuccess edits
						// this row's entry.
						HttpMethod.abolishGuanZhu(context, this, userParam);
					} else {
						HttpMethod.guanZhuUser(context, this, userParam);
					}
				}
				break;
			}
		}
		
		@Override
		public void onSuccess(String result, String httpTag) {
			System.out.println(result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				// The check matches only when Error is the JSON string "0"; a numeric 0 comes back
				// as an Integer and fails equals. Tag 400133 marks the entry "1", and tag 400134
				// marks it "0".
				if (httpTag.equals("400133") && "0".equals(jsonObject.get("Error"))) {
					list.get(position).setIsub("1");
					mHandler.sendEmptyMessage(FREASH);
				}
				if (httpTag.equals("400134") && "0".equals(jsonObject.get("Error"))) {
					list.get(position).setIsub("0");
					mHandler.sendEmptyMessage(FREASH);
				}
				
			} catch (Exception e) {
				// Reached when the body is not JSON or has no Error key; the server-error dialog
				// is then shown.
				e.printStackTrace();
				mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
			}

		}

		@Override
		public void onFailure(Exception e, String httpTag) {
			// Transport failures show their own message; onFinish does nothing.
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
		}

		@Override
		public void onFinish(int responseCode, String httpTag) {
		}

	};

	/**
	 * Caches the five views of one row so that recycled rows skip the lookups.
	 */
	public static class ViewHolder {
		ImageView hot_guanzhu_iv;
		TextView guanzhu_name;
		TextView guanzhu_signature;
		TextView guanzhu_bt;
		ImageView guanzhu_vip_image;

	}
	
	/**
	 * A Handler built without a Looper binds to the thread that constructs the adapter, so redraws
	 * and dialogs run there whichever thread delivers the callbacks.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			try {
				if (msg.what == FREASH) {
					notifyDataSetChanged();
				}
				if (msg.what == -1) {
					// obj holds a string resource id, boxed by obtainMessage; any exception from
					// showing the dialog is printed and swallowed.
					Utils.showErrorDialog(context, (Integer) msg.obj);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};


}
