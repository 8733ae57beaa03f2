/*
 * Feeds a list of groups into an Android list view; each row shows the group's picture, name,
 * description, member count and a join/joined toggle. getView binds a recycled row through a
 * ViewHolder and attaches a fresh Click to the toggle and to the whole row, each holding the row's
 * position. Tapping the toggle sends a join or quit request with that Click as the callback;
 * onSuccess flips the row's ijoin flag and posts FREASH to mHandler, which redraws the list.
 * Tapping elsewhere on the row opens that group's post list. setData only swaps the list
 * reference, so the list is not redrawn until a notify call.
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

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.GroupPostListFragment;
import com.garbelor.json.request.GetAllGroup;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.JoinGroup;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

import org.json.JSONObject;

public class FiltrateAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<GetAllGroup> list;
	Context context;
	/**
	 * Message code that mHandler treats as a request to redraw; it ignores any other what value.
	 */
	private static final int FREASH = 0xFF;
	public FiltrateAdapter(Context context, List<GetAllGroup> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Built without a Looper argument, so it is bound to the thread that creates the adapter;
	 * sending FREASH here makes notifyDataSetChanged run on that thread rather than on whichever
	 * thread delivers the HTTP callback.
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

		}

	};

	public void setData(List<GetAllGroup> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		int count = list.size();

		return count;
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
		ViewHolder holder = null;
		// Only a newly inflated row looks up its child views. A recycled row reuses the holder
		// stored in its tag, so the tag has to be set here.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_list_item, null);
			holder = new ViewHolder();
			holder.groupImageView = (ImageView) convertView
					.findViewById(R.id.group_imageview);
			holder.groupNameTextView = (TextView) convertView.findViewById(R.id.group_name);
			holder.groupDescTextView = (TextView) convertView.findViewById(R.id.group_desc);
			
			holder.joinCountTextView = (TextView) convertView.findViewById(R.id.join_count_txt);
			
			holder.joinStatusTextView = (TextView) convertView.findViewById(R.id.join_status);
			
			holder.all_group_layout = (LinearLayout) convertView.findViewById(R.id.all_group_layout);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GetAllGroup gInfo = list.get(position);
		if(gInfo.getImgurl()!=null) 
			ImageTool.setCircleDownloadImage(context, gInfo.getImgurl(), holder.groupImageView);
		holder.groupNameTextView.setText(gInfo.getName());
		holder.groupDescTextView.setText(gInfo.getDescription());
		// Member count followed by the character 人, so 12 shows as 12人.
		holder.joinCountTextView.setText(gInfo.getSubcount()+"人");
		
		String iJoin = gInfo.getIjoin();
		// A trimmed ijoin of "1" marks the group as joined (已加入 with the quit background). Any
		// other non-null value shows 加入 with the join background.
		if(iJoin!=null) {
			iJoin = iJoin.trim();
			if("1".equals(iJoin)) {
				holder.joinStatusTextView.setText("已加入");
				holder.joinStatusTextView.setBackgroundResource(R.drawable.group_quxiao_bt);
			} else {
				holder.joinStatusTextView.setText("加入");
				holder.joinStatusTextView.setBackgroundResource(R.drawable.group_guanzhu_bt);
			}
		}
		
		
		// A new Click is created on every bind and carries this row's position, so a recycled view
		// acts on the item it currently shows.
		holder.joinStatusTextView.setOnClickListener(new Click(position));
		holder.all_group_layout.setOnClickListener(new Click(position));
		return convertView;
	}
	
	
	public static class ViewHolder {
		ImageView groupImageView;
		TextView  groupNameTextView;
		TextView  groupDescTextView;
		TextView  joinStatusTextView;
		TextView  joinCountTextView;
		LinearLayout all_group_layout;
		
	}
	
	
	/**
	 * Serves both as a row's tap handler and as the HTTP callback for the request that tap starts,
	 * so the response updates the same position.
	 */
	public class Click implements View.OnClickListener, HttpResponseCallBack {
		
        int position;
		
		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Dispatches on the tapped view's id, because the same Click type is attached to both
			// the toggle and the row layout.
			switch (v.getId()) {
			case R.id.join_status:
				GetAllGroup gParam = list.get(position);
				String iJoin = gParam.getIjoin();
				// Mirrors getView: "1" sends a quit, any other value sends a join, and a null flag
				// sends nothing.
				if(iJoin!=null) {
					if(iJoin.trim().equals("1")) {
						JoinGroup jParam = new JoinGroup();
						jParam.setGid(gParam.getGid());
						HttpMethod.quitGroup(context, this, jParam);
					} else {
						JoinGroup jParam = new JoinGroup();
						jParam.setGid(gParam.getGid());
						HttpMethod.joinGroup(context, this, jParam);
					}
				}
				 
				
				break;
			case R.id.all_group_layout:
				GetAllGroup gaParam = list.get(position);
				// Opens BaseActivity hosting GroupPostListFragment and passes the tapped group's
				// gid as the extra "gid".
				Intent intent = FragmentHelper.getFragmentIntent(context,
						"JoinGroupPostListFragment",
						GroupPostListFragment.class.getName(), null,
						0, 0, BaseActivity.class);
				intent.putExtra("gid", gaParam.getGid());
				context.startActivity(intent);
				
				break;
			default:
				break;
			}
		}

		@Override
		public void onSuccess(String result, String httpTag) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				
				// A response tagged 420153 whose Error is "0" sets the flag to "1", and one tagged
				// 420154 with Error "0" sets it to "0". Any other result, including a JSON parse
				// error caught below, leaves the row unchanged.
				if(httpTag.equals("420153")  && "0".equals(jsonObject.get("Error"))) {
			       list.get(position).setIjoin("1");
			       mHandler.sendEmptyMessage(FREASH);
				} 
				if(httpTag.equals("420154")  && "0".equals(jsonObject.get("Error"))) {
				       list.get(position).setIjoin("0");
				       mHandler.sendEmptyMessage(FREASH);
					}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFinish(int result, String httpTag) {
			
		}

		@Override
		public void onFailure(Exception e, String httpTag) {
			
		}
		
	}
}
