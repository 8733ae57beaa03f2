/*
 * Shows BangDanPTUserParam rows in bangdan_user_fragment views, each with an avatar, nickname,
 * signature and follow button. Each bind gives the button a Click holding the row position. Click
 * chooses follow or unfollow from isub and sends the request with itself as the callback. On a
 * successful reply it rewrites isub and posts FREASH, so mHandler calls notifyDataSetChanged and
 * the label is redrawn. A failed request shows a toast instead.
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
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.json.request.BangDanPTUserParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.UserIdParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

import org.json.JSONObject;

public class Bangdan_User_Adapter extends BaseAdapter{
	List<BangDanPTUserParam> list;
	LayoutInflater inflater;
	private static final int FREASH=0xff;//刷新
	View.OnClickListener listener;
	Context context;
	public Bangdan_User_Adapter(Context context,List<BangDanPTUserParam> list,View.OnClickListener listener){
		this.list=list;
		this.context = context;
		this.listener=listener;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setData(List<BangDanPTUserParam> list){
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
		ImageView bangdan_user_items_iv;
		TextView bangdan_user_items_tv1;
		TextView bangdan_user_items_tv2;
		public TextView bangdan_user_items_bt;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.bangdan_user_fragment, null);
			holder=new ViewHolder();
			
			holder.bangdan_user_items_iv=(ImageView) convertView.findViewById(R.id.bangdan_user_items_iv);
			holder.bangdan_user_items_tv1=(TextView) convertView.findViewById(R.id.bangdan_user_items_tv1);
			holder.bangdan_user_items_tv2=(TextView) convertView.findViewById(R.id.bangdan_user_items_tv2);
			holder.bangdan_user_items_bt=(TextView) convertView.findViewById(R.id.bangdan_user_items_bt);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		BangDanPTUserParam bdParam=list.get(position);
		String url = bdParam.getHeadimgurl();
		
		ImageTool.setCircleDownloadImage(context, url, holder.bangdan_user_items_iv);
		String name=bdParam.getNickname();
		String signature=bdParam.getSignature();
		holder.bangdan_user_items_tv1.setText(name);
		// A signature stored as the literal text "null" is shown as empty.
		if("null".equals(signature)){
			signature="";
		}
		holder.bangdan_user_items_tv2.setText(signature);
		
		String isub=bdParam.getIsub();
		// isub "1" gives 已关注 (followed) with the cancel background and any other non-null value
		// gives 关注 (follow); with a null isub neither label is set here, so the button keeps the
		// label and background it already had.
		if(isub!=null){
			isub.trim();
			if(isub.equals("1")){
				holder.bangdan_user_items_bt.setText("已关注");
				holder.bangdan_user_items_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
			}else{
				holder.bangdan_user_items_bt.setText("关注");
				holder.bangdan_user_items_bt.setBackgroundResource(R.drawable.group_guanzhu_bt);
			}
		}
		
		holder.bangdan_user_items_bt.setOnClickListener(listener);
		// Click captures this position, so the reply later updates the row that was bound here.
		holder.bangdan_user_items_bt.setOnClickListener(new Click(position));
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
			case R.id.bangdan_user_items_bt:
				
				BangDanPTUserParam user = list.get(position);
				String isub=user.getIsub();
				UserIdParam userParam=new UserIdParam();
				userParam.setUserid(user.getUserid());
				// Only an exact "1" sends abolishGuanZhu; null and every other value send
				// guanZhuUser.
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
				
				// If Error is the JSON string "0", tag 400133 sets isub "1" and tag 400134 sets it
				// to "0". Any other Error leaves the row as it was and shows nothing.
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
				// Malformed JSON or a missing Error key is only logged.
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(Exception e, String httpTag) {
			// Every failed request, whichever tag it has, shows 服务器异常 (server error) as a short
			// toast.
			Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onFinish(int result, String httpTag) {
			
		}
	}
	
	/**
	 * The Handler binds to the Looper of the thread that constructed the adapter, so
	 * notifyDataSetChanged runs there rather than on the callback's thread.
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
					String result=(String) msg.obj;
					@SuppressWarnings("unused")
					JSONObject jsonObject=new JSONObject(result);
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	};
}
