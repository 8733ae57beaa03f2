/*
 * Shows BangDanDRUserParam rows in bangdan_list_items views, each with an avatar, nickname,
 * signature and follow button. getView binds a position-holding Click to the button. Click picks
 * follow or unfollow from the row's isub and sends the request, acting as its callback. A
 * successful reply flips isub and posts FREASH to mHandler, which calls notifyDataSetChanged so
 * getView redraws the button label; a nonzero Error is shown as a dialog straight from the
 * callback.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.request.BangDanDRUserParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.UserIdParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

import org.json.JSONObject;

public class Bangdan_DaRen_Adapter extends BaseAdapter {
	List<BangDanDRUserParam> list;
	LayoutInflater inflater;
	private static final int FREASH=0xff;
	Context context;
	/**
	 * Holds whichever item getView bound last; each getView call overwrites it.
	 */
	BangDanDRUserParam bdParam;
	public Bangdan_DaRen_Adapter(Context context,List<BangDanDRUserParam> list){
		this.list=list;
		this.context = context;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setData(List<BangDanDRUserParam> list){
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
		ImageView bangding_iv;
		TextView bangdan_tv1;
		TextView bangdan_tv2;
		Button bangdan_bt;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.bangdan_list_items, null);
			holder=new ViewHolder();
			
			holder.bangding_iv=(ImageView) convertView.findViewById(R.id.bangding_daren_iv);
			holder.bangdan_tv1=(TextView) convertView.findViewById(R.id.bangdan_tv1);
			holder.bangdan_tv2=(TextView) convertView.findViewById(R.id.bangdan_tv2);
			holder.bangdan_bt=(Button) convertView.findViewById(R.id.bangdan_bt);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		bdParam=list.get(position);
		String url = bdParam.getHeadimgurl();
		ImageTool.setCircleDownloadImage(context, url, holder.bangding_iv);
		String name=bdParam.getNickname();
		String signature=bdParam.getSignature();
		holder.bangdan_tv1.setText(name);
		// The literal text "null" from the server becomes an empty signature.
		if("null".equals(signature)){
			signature="";
		}
		holder.bangdan_tv2.setText(signature);
		
		// Only an isub equal to "1" shows 已关注 (followed) with the cancel background; null and
		// every other value show 关注 (follow).
		String isub=bdParam.getIsub();
		if(isub!=null){
			isub.trim();
			if(isub.equals("1")){
				holder.bangdan_bt.setText("已关注");
				holder.bangdan_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
			}else{
				holder.bangdan_bt.setText("关注");
				holder.bangdan_bt.setBackgroundResource(R.drawable.group_guanzhu_bt);
				
			}
		}else{
			holder.bangdan_bt.setText("关注");
			holder.bangdan_bt.setBackgroundResource(R.drawable.group_guanzhu_bt);
			
		}
		
		// A new Click on each bind captures the current position, so a recycled button acts on the
		// row it now shows.
		holder.bangdan_bt.setOnClickListener(new Click(position));
		return convertView;
	}
	
	public class Click implements View.OnClickListener,HttpResponseCallBack{

		int position;
		public Click(int position){
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bangdan_bt:
				BangDanDRUserParam user = list.get(position);
				String isub=user.getIsub();
				UserIdParam userParam=new UserIdParam();
				userParam.setUserid(user.getUserid());
				// Only an exact "1" unfollows through abolishGuanZhu; null and all other values
				// send guanZhuUser.
				if("1".equals(isub)){
					HttpMethod.abolishGuanZhu(context, this, userParam);
				}else{
					HttpMethod.guanZhuUser(context, this, userParam);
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
				// When Error is the JSON string "0", tag 400133 sets isub "1" and tag 400134 sets
				// it to "0". Other Error codes are mapped to a string resource by
				// Utils.getErrorResId and shown at once, not through mHandler.
				if(httpTag.equals("400133")){
					if("0".equals(jsonObject.get("Error"))){
						list.get(position).setIsub("1");
						mHandler.sendEmptyMessage(FREASH);
					}else{
						int intRid = Utils.getErrorResId(context, jsonObject.getString("Error"));
						Utils.showErrorDialog(context, intRid);
					}
				}
				if(httpTag.equals("400134")){
					if("0".equals(jsonObject.get("Error"))){
						list.get(position).setIsub("0");
						mHandler.sendEmptyMessage(FREASH);
					}else{
						int intRid = Utils.getErrorResId(context, jsonObject.getString("Error"));
						Utils.showErrorDialog(context, intRid);
					}
				}
			} catch (Exception e) {
				// Malformed JSON or a missing Error key is only logged, and the row is left
				// unchanged.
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
	
	/**
	 * With no Looper argument, handleMessage runs on the thread that built the adapter; FREASH is
	 * the only message it acts on.
	 */
	private Handler mHandler=new Handler(){
		@Override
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
		}
		
	};


}
