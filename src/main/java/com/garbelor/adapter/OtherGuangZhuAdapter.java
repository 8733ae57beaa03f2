/*
 * Backs a list view of followed users, where each row shows a round avatar, a nickname, a
 * signature, a VIP badge and a follow-state button. For every row, getView decides whose entry to
 * leave blank. If GlobalApplication.cache holds a "basicInfo" profile, that profile's userid is
 * used; otherwise the userid given to the constructor is used. A row matching that id is cleared
 * through clearRow, and every other row is bound and gets a Click listener on its avatar. Tapping
 * an avatar opens OtherUserFragment inside BaseActivity with the row's "userid" as an extra.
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

import com.garbelor.GlobalApplication;
import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.OtherUserFragment;
import com.garbelor.json.response.GetMyGuanZhuListResult0;
import com.garbelor.json.response.GetPersonageInfoResult0;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

public class OtherGuangZhuAdapter extends BaseAdapter{
	/**
	 * The handler runs on the looper of the thread that built the adapter, so a message with what
	 * FREASH (255) redraws the list there; any exception while handling is only printed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				int what = msg.what;
				switch (what) {
				case FREASH:
					notifyDataSetChanged();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Used to blank the matching row only when no cached profile exists; see the else branch of
	 * getView.
	 */
	private String userid;
	List<GetMyGuanZhuListResult0>list;
	Context context;
	LayoutInflater inflater;
	public OtherGuangZhuAdapter(Context context,List<GetMyGuanZhuListResult0> list,String userid){
		this.list=list;
		this.context=context;
		this.userid=userid;
		inflater=(LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );  
	}
	/**
	 * Only the list reference is replaced; the list view redraws after notifyDataSetChanged is
	 * called or a FREASH message is sent.
	 */
	public void setData(List<GetMyGuanZhuListResult0> list){
		this.list=list;
	}	
	@Override
	public int getCount() {
		return list.size();
	}
	public Object getItem(int position) {
		return list.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	
	private static final int FREASH = 255;
	/**
	 * Views are recycled through the ViewHolder tag, so every branch below writes every holder
	 * field, either by binding or by clearRow. A reused row therefore never keeps another user's
	 * text, badge or click target.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.found_hot_list_item, null);
			holder=new ViewHolder();
			holder.hot_guanzhu_iv=(ImageView) convertView.findViewById(R.id.hot_guanzhu_iv);
			holder.guanzhu_vip_image=(ImageView) convertView.findViewById(R.id.guanzhu_vip_image);
			holder.guanzhu_name=(TextView) convertView.findViewById(R.id.guanzhu_name);
			holder.guanzhu_signature=(TextView) convertView.findViewById(R.id.guanzhu_signature);
			holder.guanzhu_bt=(TextView) convertView.findViewById(R.id.guanzhu_bt);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Read on every row and takes precedence over the constructor's userid whenever it is
		// present.
		final GetPersonageInfoResult0 basicInfo=(GetPersonageInfoResult0) GlobalApplication.cache.get("basicInfo");
		final GetMyGuanZhuListResult0 mParam=list.get(position);
		if (basicInfo!=null) {
			String userid=basicInfo.getUserid();
			// With a cached profile but no id, every row is returned cleared, without being bound.
			if (userid==null) {
				clearRow(holder);
				return convertView;
			}
			// A row whose getUserid() is null throws NullPointerException here; the matching row
			// is the one cleared.
			if (!mParam.getUserid().equals(userid)) {
				if (mParam.getHeadimgurl()!=null) {
					ImageTool.setCircleDownloadImage(context, mParam.getHeadimgurl(), holder.hot_guanzhu_iv);
				}
				holder.guanzhu_name.setText(mParam.getNickname());
				String signature=mParam.getSignature();
				// A signature that arrives as the literal text "null" is shown as empty.
				if("null".equals(signature)){
					signature="";
				}
				holder.guanzhu_signature.setText(signature);
				String type=mParam.getType();
				// Only type "1" shows the VIP badge; any other value, including null, hides it.
				if("1".equals(type)){
					holder.guanzhu_vip_image.setVisibility(View.VISIBLE);
				}else{
					holder.guanzhu_vip_image.setVisibility(View.GONE);
				}
				// An isub of "1" shows the followed label on the cancel background, and any other
				// non-null value shows the follow label. A null isub is treated as followed; for
				// example, "0" gives the follow label and null gives the followed label.
				String isub=mParam.getIsub();
				if (isub!=null) {
					isub.trim();
					if (isub.equals("1")) {
						holder.guanzhu_bt.setText("已关注");
						holder.guanzhu_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
					}else {
						holder.guanzhu_bt.setText("关注");
						holder.guanzhu_bt.setBackgroundResource(R.drawable.group_guanzhu_bt);
					}
				} else {
					holder.guanzhu_bt.setText("已关注");
					holder.guanzhu_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
				}
				// The position is captured here, but the list entry is read only when the avatar
				// is clicked.
				holder.hot_guanzhu_iv.setOnClickListener(new Click(position));
			} else {
				clearRow(holder);
			}
		} else {
			// No cached profile, so rows are compared against the id given to the constructor.
			if (!mParam.getUserid().equals(this.userid)) {
				if (mParam.getHeadimgurl()!=null) {
					ImageTool.setCircleDownloadImage(context, mParam.getHeadimgurl(), holder.hot_guanzhu_iv);
				}
				holder.guanzhu_name.setText(mParam.getNickname());
				String signature=mParam.getSignature();
				if("null".equals(signature)){
					signature="";
				}
				holder.guanzhu_signature.setText(signature);
				String type=mParam.getType();
				if("1".equals(type)){
					holder.guanzhu_vip_image.setVisibility(View.VISIBLE);
				}else{
					holder.guanzhu_vip_image.setVisibility(View.GONE);
				}
				String isub=mParam.getIsub();
				if (isub!=null) {
					isub.trim();
					if (isub.equals("1")) {
						holder.guanzhu_bt.setText("已关注");
						holder.guanzhu_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
					}else {
						holder.guanzhu_bt.setText("关注");
						holder.guanzhu_bt.setBackgroundResource(R.drawable.group_guanzhu_bt);
					}
				} else {
					holder.guanzhu_bt.setText("已关注");
					holder.guanzhu_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
				}
				holder.hot_guanzhu_iv.setOnClickListener(new Click(position));
			} else {
				clearRow(holder);
			}
		}
		
		return convertView;
	}
	/**
	 * Resets every view of the row: no image, no click listener, a hidden badge, empty texts, and
	 * background resource 0, which removes the button background.
	 */
	private void clearRow(ViewHolder holder){
		ImageTool.setCircleDownloadImage(context, null, holder.hot_guanzhu_iv);
		holder.hot_guanzhu_iv.setOnClickListener(null);
		holder.guanzhu_vip_image.setVisibility(View.GONE);
		holder.guanzhu_name.setText("");
		holder.guanzhu_signature.setText("");
		holder.guanzhu_bt.setText("");
		holder.guanzhu_bt.setBackgroundResource(0);
	}
	/**
	 * Looks up list.get(position) at click time, so if setData swapped the list after binding, the
	 * click uses the entry at that index in the current list.
	 */
	public class Click implements View.OnClickListener{
		int position;
		public Click(int position){
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			GetMyGuanZhuListResult0 result0= list.get(position);
			switch (v.getId()) {
			case R.id.hot_guanzhu_iv:
				 // The intent is built by FragmentHelper to host OtherUserFragment in
				 // BaseActivity, and the clicked row's userid is passed under "userid".
				 Intent intent = FragmentHelper.getFragmentIntent(context, "OtherUserFragment", OtherUserFragment.class.getName(), null, 0, 0,BaseActivity.class);  
				 String userid=result0.getUserid();
				 intent.putExtra("userid", userid);
			     context.startActivity(intent); 
				break;
			default:
				break;
			}
		}
		
	}
	public static class ViewHolder{
		 ImageView hot_guanzhu_iv;
		 ImageView guanzhu_vip_image;
		 TextView guanzhu_name;
		 TextView guanzhu_signature;
		 TextView guanzhu_bt;
	}
}
