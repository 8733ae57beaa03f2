/*
 * Binds group entries to list rows showing logo, name, description, member count and a join button
 * whose label and background follow isGuanzhu. Each bound row gets fresh Click objects holding the
 * position. Tapping the row opens the group's post list, and tapping the button sends a join or
 * quit request with Click as the callback. onSuccess updates the entry's flag on a reply whose
 * Error is "0" and sends FREASH to mHandler, which calls notifyDataSetChanged.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.GroupPostListFragment;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.JoinGroup;
import com.garbelor.json.response.GroupInfo;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 小组列表
 */
public class GroupListAdapter extends BaseAdapter {
	List<GroupInfo> list;
	Context context;
	LayoutInflater inflater;

	public GroupListAdapter(Context c, List<GroupInfo> list) {
		this.list = list;
		this.context = c;

		inflater = (LayoutInflater) c
				.getSystemService(c.LAYOUT_INFLATER_SERVICE);
		new ArrayList<GroupInfo>();
	}
	/**
	 * Message code that mHandler recognizes as a request to redraw the list.
	 */
	private static final int FREASH = 0xff;
	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged.
	 */
	public void setData(List<GroupInfo> list) {
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Bound to the thread that constructed the adapter. onSuccess sends FREASH here so the redraw
	 * runs on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case FREASH:
					notifyDataSetChanged();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	public static class ViewHolder {
		ImageView group_list_iv; // 列表logo
		TextView filtrate_list_tv1; // 名称
		TextView filtrate_list_tv2; // 描述
		TextView filtrate_list_tv3; // 小组人数
		Button filtrate_list_bt; // 关注与取消关注
		RelativeLayout my_join_group_layout;
	}

	public View getView(final int position, View v, ViewGroup parent) {

		// 先定义一个临时的ViewHolder对象
		ViewHolder holder;
		if (v == null) {

			// 用xml文件布局时用法

			v = inflater.inflate(R.layout.filtrate_list_items, null);

			holder = new ViewHolder();
			holder.group_list_iv = (ImageView) v.findViewById(R.id.group_list_iv);
			holder.filtrate_list_tv1 = (TextView) v
					.findViewById(R.id.filtrate_list_tv1);
			holder.filtrate_list_tv2 = (TextView) v
					.findViewById(R.id.filtrate_list_tv2);
			holder.filtrate_list_tv3 = (TextView) v
					.findViewById(R.id.filtrate_list_tv3);
			holder.filtrate_list_bt = (Button) v
					.findViewById(R.id.filtrate_list_bt);
			holder.my_join_group_layout = (RelativeLayout) v.findViewById(R.id.my_join_group_layout);
			
			
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		GroupInfo gInfo = (GroupInfo) this.getItem(position);

		if(gInfo.getImgurl()!=null){
			ImageTool.setCircleDownloadImage(context, 
					gInfo.getImgurl(),
					holder.group_list_iv);
		} else {
			ImageTool.setCircleDownloadImage(context, null, holder.group_list_iv);
		}
		
		holder.filtrate_list_tv1.setText(gInfo.getName());
		holder.filtrate_list_tv2.setText(gInfo.getDescription());
		holder.filtrate_list_tv3.setText(gInfo.getSubcount()+"人");
		// When the flag is false, the button shows the joined label with the quit background; when
		// true, it shows the join label. Both branches set text and background because rows are
		// recycled.
		boolean isGuanZhu = gInfo.isGuanzhu();
		if (!isGuanZhu) {
			holder.filtrate_list_bt.setText("已加入");
			holder.filtrate_list_bt
					.setBackgroundResource(R.drawable.group_quxiao_bt);
		} else {
			holder.filtrate_list_bt.setText("加入");
			holder.filtrate_list_bt
					.setBackgroundResource(R.drawable.group_guanzhu_bt);
		}

		holder.filtrate_list_bt.setOnClickListener(new Click(position));
		holder.my_join_group_layout.setOnClickListener(new Click(position));
		return v;
	}

	public class Click implements OnClickListener, HttpResponseCallBack {
		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.my_join_group_layout:
				GroupInfo info = list.get(position);
				String gid = info.getGid();
				// Opens GroupPostListFragment inside BaseActivity, passing the group's gid as an
				// extra.
				Intent i = FragmentHelper.getFragmentIntent(
						context, "JoinGroupPostList",
						GroupPostListFragment.class.getName(),
						null, 
						0, 0,
						BaseActivity.class);
				i.putExtra("gid", gid);
				context.startActivity(i);
				break;
			case R.id.filtrate_list_bt:
				GroupInfo gInfo = list.get(position);
				boolean is = gInfo.isGuanzhu();
				// true sends joinGroup and false sends quitGroup. Both use the same gid-only
				// parameter and this Click as the callback.
				if (is) {
					JoinGroup jParam = new JoinGroup();
					jParam.setGid(gInfo.getGid());
					HttpMethod.joinGroup(context, this, jParam);
				} else {
					JoinGroup jParam = new JoinGroup();
					jParam.setGid(gInfo.getGid());
					HttpMethod.quitGroup(context, this, jParam);
				}
				break;
			}
		}

		@Override
		public void onSuccess(String result, String httpTag) {
			try {
				// The reply is parsed before the tag is checked, so for any tag a reply that isn't
				// a JSON object throws and is only printed.
				JSONObject jsonObject = new JSONObject(result);
				// Tag 420153 with Error "0" sets the flag to false, and tag 420154 sets it to
				// true; FREASH then triggers the redraw. Error must be the string "0" for either
				// branch to run.
				if (httpTag.equals("420153")) {
					if("0".equals(jsonObject.get("Error"))){
					list.get(position).setGuanzhu(false);
					mHandler.sendEmptyMessage(FREASH);
					}
				}
				if (httpTag.equals("420154")){
					if("0".equals(jsonObject.get("Error"))){
					list.get(position).setGuanzhu(true);
					mHandler.sendEmptyMessage(FREASH);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onFailure(Exception e, String httpTag) {

		}

		@Override
		public void onFinish(int result, String httpTag) {
			
		}
	}

}
