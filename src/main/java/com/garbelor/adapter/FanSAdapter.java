/*
 * Backs a list of MyFansResult0 rows, each showing a circular avatar, a nickname and a button
 * whose label and background follow the row's isub value. Tapping the button creates a request
 * through a Click bound to that row's position: HttpMethod.guanZhuUser when isub is "0", otherwise
 * HttpMethod.abolishGuanZhu. When the reply's Error is "0", Click flips isub in the shared list
 * and posts FREASH to mHandler, which calls notifyDataSetChanged so getView redraws the button;
 * any other Error opens an error dialog. The list given to the constructor or setData is read and
 * changed in place.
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
import com.garbelor.json.request.UserIdParam;
import com.garbelor.json.response.MyFansResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 粉丝（ 关注我的）
 * 
 */
public class FanSAdapter extends BaseAdapter implements HttpResponseCallBack {
	/**
	 * Message code posted to mHandler; only this value triggers a refresh.
	 */
	private static final int FREASH = 0xff;
	ViewHolder holder = null;
	Context context;
	private JSONObject obj;
	List<MyFansResult0> list;
	LayoutInflater inflater;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the adapter, so
	 * notifyDataSetChanged runs on that thread even when it is requested from an HTTP callback.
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

	public FanSAdapter(Context context, List<MyFansResult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		new ArrayList<String>();
	}

	/**
	 * Only swaps the reference and does not call notifyDataSetChanged, so the caller must refresh
	 * the view afterwards for new rows to appear.
	 */
	public void setData(List<MyFansResult0> list) {
		this.list = list;
	}

	/**
	 * A null list throws here, so constructor and setData callers must pass a non-null list.
	 */
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Ids are plain positions, so they shift whenever items are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row is available; the ViewHolder is stored as the
		// tag so later reuse skips the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fans_list_item, null);
			holder = new ViewHolder();
			holder.fans_iv = (ImageView) convertView.findViewById(R.id.fans_iv);
			holder.fans_tv = (TextView) convertView.findViewById(R.id.fans_tv);
			holder.fans_bt = (TextView) convertView.findViewById(R.id.fans_bt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyFansResult0 mParam = (MyFansResult0) list.get(position);
		// With a null URL the image view is not touched at all.
		if (mParam.getHeadimgurl() != null) {
			ImageTool.setCircleDownloadImage(context, mParam.getHeadimgurl(),
					holder.fans_iv);
		}
		String isub = mParam.getIsub();
		// Example: " 0 " trims to "0" and shows 关注 on the join background, "1" or any other value
		// shows 已关注, and a null isub leaves whatever label the recycled row had.
		if (isub != null) {// 0 未关注，其他为已关注
			if (isub.trim().equals("0")) {
				holder.fans_bt.setText("关注");
				holder.fans_bt.setBackgroundResource(R.drawable.group__jiaru_bt);
			} else {
				holder.fans_bt.setText("已关注");
				holder.fans_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
			}
		}

		holder.fans_tv.setText(mParam.getNickname());
		// A new listener on every bind captures the current position, so a recycled row acts on
		// the item it now shows.
		holder.fans_bt.setOnClickListener(new Click(position));
		return convertView;
	}

	/**
	 * Each Click is also the HTTP callback for its own request, so the reply updates exactly the
	 * row whose button was tapped.
	 */
	public class Click implements View.OnClickListener, HttpResponseCallBack {
		private int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fans_bt:
				MyFansResult0 mfParam = list.get(position);
				String isub = mfParam.getIsub();
				if (null != isub) {
					// "0" sends guanZhuUser for the row's userid, any other non-null value sends
					// abolishGuanZhu, and a null isub sends nothing.
					if (isub.equals("0")) {
						UserIdParam GZParam = new UserIdParam();
						GZParam.setUserid(mfParam.getUserid());
						HttpMethod.guanZhuUser(context, this, GZParam);
					} else {
						UserIdParam userParam = new UserIdParam();
						userParam.setUserid(mfParam.getUserid());
						HttpMethod.abolishGuanZhu(context, this, userParam);
					}

				}
				break;
			}
		}

		@Override
		public void onFinish(int result, String httpTag) {

		}

		@Override
		public void onSuccess(String result, String httpTag) {
			System.out.println(result);
			try {
				JSONObject jsonObject = new JSONObject(result);

				// Any tag other than the two handled here is ignored.
				switch (httpTag) {
				case "400133":
					// equals on the raw get() value matches only when Error is the string "0"; a
					// numeric 0 in the JSON goes to the error branch.
					if ("0".equals(jsonObject.get("Error"))){
						list.get(position).setIsub("1");
						mHandler.sendEmptyMessage(FREASH);
					}else{
						// The Error string is mapped to a string resource id and shown in a
						// dialog; isub stays unchanged.
						int intRid = Utils.getErrorResId(context,
								jsonObject.getString("Error"));
						Utils.showErrorDialog(context, intRid);
					}
					break;

				case "400134":
					if ("0".equals(jsonObject.get("Error"))) {
						list.get(position).setIsub("0");
						mHandler.sendEmptyMessage(FREASH);
					}else{
						int intRid = Utils.getErrorResId(context,
								jsonObject.getString("Error"));
						Utils.showErrorDialog(context, intRid);
					}
					
					break;

				}
			} catch (Exception e) {
				// Malformed JSON or a missing Error key ends here, leaving the row and its button
				// unchanged.
				e.printStackTrace();
			}

		}

		/**
		 * A failed request leaves isub and the button as they were.
		 */
		@Override
		public void onFailure(Exception e, String httpTag) {

		}

	}

	/**
	 * Holds the row's three views so getView can rebind a recycled row without lookups.
	 */
	public static class ViewHolder {
		ImageView fans_iv;
		TextView fans_tv;
		TextView fans_bt;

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
