/*
 * Shows GetUserBanDangResult0 rows in found_hot_list_item views, each with an avatar, nickname,
 * signature, VIP badge and follow button. getView gives the avatar and the button a Click bound to
 * the row position. Clicking the avatar starts an activity for OtherUserFragment, and clicking the
 * button sends a follow or unfollow request with the Click as its callback. A successful reply
 * rewrites the row's isub and messages mHandler, which calls notifyDataSetChanged so the button is
 * redrawn; failures reach an error dialog through the same handler.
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
import com.garbelor.json.response.GetUserBanDangResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

import org.json.JSONObject;

public class BanDangAdapter extends BaseAdapter {
	List<GetUserBanDangResult0> list;
	LayoutInflater inflater;
	/**
	 * Message what that mHandler answers with notifyDataSetChanged; it must stay different from
	 * -1, the what used for error dialogs.
	 */
	private static final int FREASH=0xff;
	Context context;
	public BanDangAdapter(Context context,List<GetUserBanDangResult0> list){
		this.list=list;
		this.context = context;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setData(List<GetUserBanDangResult0> list){
		this.list=list;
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

	public static class ViewHolder{
		ImageView hot_guanzhu_iv;
		TextView guanzhu_name;
		TextView guanzhu_signature;
		ImageView guanzhu_vip_image;
		TextView guanzhu_bt;
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			// A new view stores its ViewHolder as its tag, so a recycled view skips the
			// findViewById lookups and reuses the holder from getTag.
			convertView=inflater.inflate(R.layout.found_hot_list_item, null);
			holder=new ViewHolder();
			
			holder.hot_guanzhu_iv=(ImageView) convertView.findViewById(R.id.hot_guanzhu_iv);
			holder.guanzhu_name=(TextView) convertView.findViewById(R.id.guanzhu_name);
			holder.guanzhu_signature=(TextView) convertView.findViewById(R.id.guanzhu_signature);
			holder.guanzhu_bt=(TextView) convertView.findViewById(R.id.guanzhu_bt);
			holder.guanzhu_vip_image=(ImageView) convertView.findViewById(R.id.guanzhu_vip_image);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		GetUserBanDangResult0 mParam= (GetUserBanDangResult0) getItem(position);
		String type=mParam.getType();
		// Any type other than "0", null included, shows the VIP badge.
		if("0".equals(type)){
			holder.guanzhu_vip_image.setVisibility(View.GONE);
		}else{
			holder.guanzhu_vip_image.setVisibility(View.VISIBLE);
		}
		if(mParam.getHeadimgurl()!=null){
			ImageTool.setCircleDownloadImage(context, mParam.getHeadimgurl(), holder.hot_guanzhu_iv);
		}
		
		holder.guanzhu_name.setText(mParam.getNickname());
		String signature=mParam.getSignature();
		// A signature holding the literal text "null" is shown as empty.
		if("null".equals(signature)){
			signature="";
		}
		holder.guanzhu_signature.setText(signature);
		// A trimmed isub of "1" shows 已关注 (followed) with the cancel background, and any other
		// value shows 关注 (follow); a null isub is also drawn as followed.
		String isub = mParam.getIsub();
		if(isub!=null){
			if(isub.trim().equals("1")){
				holder.guanzhu_bt.setText("已关注");
				holder.guanzhu_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
			}else{
				holder.guanzhu_bt.setText("关注");
				holder.guanzhu_bt.setBackgroundResource(R.drawable.group_guanzhu_bt);
			}
		}else{
			holder.guanzhu_bt.setText("已关注");
			holder.guanzhu_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
		}
		
		// Each Click keeps the position from bind time, and onClick tells the avatar and the
		// button apart by view id.
		holder.hot_guanzhu_iv.setOnClickListener(new Click(position));
		holder.guanzhu_bt.setOnClickListener(new Click(position));
		return convertView;
	}
	
	public class Click implements View.OnClickListener,HttpResponseCallBack{
		int position;
		public Click(int position){
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			GetUserBanDangResult0 result0=list.get(position);
			UserIdParam mUserIdParam=new UserIdParam();
			mUserIdParam.setUserid(result0.getUserid());
			switch (v.getId()) {
			case R.id.hot_guanzhu_iv:
				// The avatar opens OtherUserFragment inside BaseActivity, with the row's userid as
				// the "userid" extra.
				Intent intent = FragmentHelper.getFragmentIntent(context,"OtherUserFragment", OtherUserFragment.class.getName(), null, 0, 0, BaseActivity.class);
				String userid=result0.getUserid();
				intent.putExtra("userid", userid);
				context.startActivity(intent);
				break;
			case R.id.guanzhu_bt:
				String isub=result0.getIsub();
				// A null isub sends nothing; "1" goes to abolishGuanZhu, and any other value goes
				// to guanZhuUser, with this Click receiving the reply.
				if(isub!=null){
					if(isub.trim().equals("1")){
						HttpMethod.abolishGuanZhu(context, this, mUserIdParam);
					}else{
						HttpMethod.guanZhuUser(context, this, mUserIdParam);
					}
					
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onSuccess(String result, String httpTag) {
			try {
				JSONObject jsonObject=new JSONObject(result);
				// The match needs Error to be the JSON string "0", because "0".equals is false for
				// a numeric 0. Tag 400133 then sets isub "1" and tag 400134 sets "0", and the
				// redraw goes through mHandler.
				if(httpTag.equals("400133")){
					if("0".equals(jsonObject.get("Error"))){
						list.get(position).setIsub("1");
						mHandler.sendEmptyMessage(FREASH);
					}
				}
				if(httpTag.equals("400134")){
					if("0".equals(jsonObject.get("Error"))){
						list.get(position).setIsub("0");
						mHandler.sendEmptyMessage(FREASH);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A what of -1 makes handleMessage show the error.
				mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));    //服务器异常
			}
		}

		@Override
		public void onFailure(Exception e, String httpTag) {
			// A failed request shows appServerErrorFail through the same -1 message.
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
		}

		@Override
		public void onFinish(int result, String httpTag) {
			
		}
	}
	
	/**
	 * Built without a Looper, this Handler delivers on the Looper of the thread that created the
	 * adapter, so redraws and dialogs run there whatever thread the HTTP callback uses.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case FREASH:

					notifyDataSetChanged();
					break;
				case -1:
					// obj carries a string resource id, boxed to Integer by obtainMessage.
					Utils.showErrorDialog(context, (Integer) msg.obj);
					break;

				default:
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	};


}
