/*
 * Lets the user pick interest tags from eighteen buttons, marks the tags a server reply returns,
 * and sends the chosen set back. On view creation the buttons are indexed by their text, then
 * saved tags are requested. Replies reach onSuccess and are handed to mHandler by their tag
 * string, and each matching tag is toggled through interest. interest is the one place that
 * changes the shared state: the button background, the tagState slot and the comma-joined tag
 * string. The confirm button opens MainActivity, finishes the host activity and, if any tag is
 * chosen, sends that string.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.InterestParam;
import com.garbelor.json.request.PageParam;
import com.garbelor.uitls.HttpResponseCallBack;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @ClassName: MyPianHaoFragment 
 * @Description: 我的偏好Fragment
 */
public class MyPianHaoFragment extends Fragment implements View.OnClickListener,HttpResponseCallBack {
	//我的偏好
	private Button my_pianhao_bt;
	//用户兴趣标签
	private Button pianhao_bt_1,pianhao_bt_2,pianhao_bt_3,
					pianhao_bt_4,pianhao_bt_5,pianhao_bt_6,
					pianhao_bt_7,pianhao_bt_8,pianhao_bt_9,
					pianhao_bt_10,pianhao_bt_11,pianhao_bt_12,
					pianhao_bt_13,pianhao_bt_14,pianhao_bt_15,
					pianhao_bt_16,pianhao_bt_17,pianhao_bt_18;
	//返回按钮
	private ImageButton pianhao_back_ib;
	/**
	 * Highlight background per button index 0 to 17. Six drawables repeat three times, so button 7
	 * (index 6) gets the same one as button 1.
	 */
	private int []colors = {R.drawable.group_tag_red_bt,R.drawable.group_tag_yellow_bt,R.drawable.group_tag_wathet_bt,
							R.drawable.group_tag_blue_bt,R.drawable.group_tag_pink_bt,R.drawable.group_tag_violet_bt,
							R.drawable.group_tag_red_bt,R.drawable.group_tag_yellow_bt,R.drawable.group_tag_wathet_bt,
							R.drawable.group_tag_blue_bt,R.drawable.group_tag_pink_bt,R.drawable.group_tag_violet_bt,
							R.drawable.group_tag_red_bt,R.drawable.group_tag_yellow_bt,R.drawable.group_tag_wathet_bt,
							R.drawable.group_tag_blue_bt,R.drawable.group_tag_pink_bt,R.drawable.group_tag_violet_bt};
	/**
	 * Selection per button index: 0 means off with a white background, 1 means on. Every slot
	 * starts at 0.
	 */
	private int [] tagState = new int[18];
	/**
	 * Built in initViews from each button's label, so server tag names must match the label text
	 * exactly. If two labels were equal, the later button would replace the earlier one.
	 */
	private HashMap<String,Button> tagMap = new HashMap<String,Button>();
	/**
	 * Maps a label to its index into colors and tagState, filled with the same keys as tagMap.
	 */
	private HashMap<String,Integer> tagIndex = new HashMap<String,Integer>();
	private int  mPageCount = 0;//页数
	/**
	 * Sent as the page id, with mPageSize as the page size, in refreshData, so the request asks
	 * for page 1 of 10 entries.
	 */
	private int pageNum = 1;
	private int mPageSize = 10;
	/**
	 * Selected labels joined by commas in selection order, e.g. "A,B". It is empty when nothing is
	 * chosen.
	 */
	private String tag="";//兴趣标签
	/**
	 * Created with no Looper argument, so it runs on the thread that builds the fragment.
	 * onSuccess posts here so button changes and toasts run on that thread, whatever thread calls
	 * onSuccess.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try{
				// msg.obj is the raw reply body passed on by onSuccess.
				String backData = (String)msg.obj;
				JSONObject backJson = new JSONObject(backData);
				switch(msg.what){
				case 400140:
					// The value must be the JSON string "0"; a numeric 0 comes back as a number
					// and fails this test.
					if("0".equals(backJson.get("Error"))){
						Toast.makeText(getActivity(), "定制成功", Toast.LENGTH_SHORT).show();
					}
				break;
				case 400159:
					if("0".equals(backJson.get("Error"))){
						if(backJson.has("result0")){
							String tagName = backJson.getString("result0");
							// getString turns an array value into its JSON text, so the leading
							// bracket tells a list of tags from a single object.
							if(tagName.startsWith("[")){
							 JSONArray jsonArray = new JSONArray(tagName);
							 for(int i=0;i<jsonArray.length();i++){
								JSONObject json = jsonArray.getJSONObject(i);
								String tagText= json.getString("tag");
								if(tagMap.containsKey(tagText)){
									// A saved tag starts selected, as a tap would select it.
									interest(tagIndex.get(tagText), tagMap.get(tagText));
								}
								
							}
							}else{
							 // A single saved tag arrives as one object with the same tag field.
							 JSONObject jsonObject = backJson.getJSONObject("result0");
							 String tagText= jsonObject.getString("tag");
							 if(tagMap.containsKey(tagText)){
									interest(tagIndex.get(tagText), tagMap.get(tagText));
								}
							}
						}
						
					}
				break;

				default:
				break;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The buttons must exist before refreshData, since its reply is matched against their
		// labels.
		View view = inflater.inflate(R.layout.my_piao_hao_fragment, container,false);
		initViews(view);
		refreshData();
		return view;
	}

	private void initViews(View view) {
		my_pianhao_bt = (Button) view.findViewById(R.id.my_pianhao_bt);
		pianhao_bt_1 = (Button) view.findViewById(R.id.pianhao_bt_1);
		pianhao_bt_2 = (Button) view.findViewById(R.id.pianhao_bt_2);
		pianhao_bt_3 = (Button) view.findViewById(R.id.pianhao_bt_3);
		pianhao_bt_4 = (Button) view.findViewById(R.id.pianhao_bt_4);
		pianhao_bt_5 = (Button) view.findViewById(R.id.pianhao_bt_5);
		pianhao_bt_6 = (Button) view.findViewById(R.id.pianhao_bt_6);
		pianhao_bt_7 = (Button) view.findViewById(R.id.pianhao_bt_7);
		pianhao_bt_8 = (Button) view.findViewById(R.id.pianhao_bt_8);
		pianhao_bt_9 = (Button) view.findViewById(R.id.pianhao_bt_9);
		pianhao_bt_10 = (Button) view.findViewById(R.id.pianhao_bt_10);
		pianhao_bt_11 = (Button) view.findViewById(R.id.pianhao_bt_11);
		pianhao_bt_12 = (Button) view.findViewById(R.id.pianhao_bt_12);
		pianhao_bt_13 = (Button) view.findViewById(R.id.pianhao_bt_13);
		pianhao_bt_14 = (Button) view.findViewById(R.id.pianhao_bt_14);
		pianhao_bt_15 = (Button) view.findViewById(R.id.pianhao_bt_15);
		pianhao_bt_16 = (Button) view.findViewById(R.id.pianhao_bt_16);
		pianhao_bt_17 = (Button) view.findViewById(R.id.pianhao_bt_17);
		pianhao_bt_18 = (Button) view.findViewById(R.id.pianhao_bt_18);
		pianhao_back_ib = (ImageButton) view.findViewById(R.id.pianhao_back_ib);
		// Keys are read from the layout text, so they are whatever labels the layout supplies.
		tagMap.put(pianhao_bt_1.getText().toString(), pianhao_bt_1);
		tagMap.put(pianhao_bt_2.getText().toString(), pianhao_bt_2);
		tagMap.put(pianhao_bt_3.getText().toString(), pianhao_bt_3);
		tagMap.put(pianhao_bt_4.getText().toString(), pianhao_bt_4);
		tagMap.put(pianhao_bt_5.getText().toString(), pianhao_bt_5);
		tagMap.put(pianhao_bt_6.getText().toString(), pianhao_bt_6);
		tagMap.put(pianhao_bt_7.getText().toString(), pianhao_bt_7);
		tagMap.put(pianhao_bt_8.getText().toString(), pianhao_bt_8);
		tagMap.put(pianhao_bt_9.getText().toString(), pianhao_bt_9);
		tagMap.put(pianhao_bt_10.getText().toString(), pianhao_bt_10);
		tagMap.put(pianhao_bt_11.getText().toString(), pianhao_bt_11);
		tagMap.put(pianhao_bt_12.getText().toString(), pianhao_bt_12);
		tagMap.put(pianhao_bt_13.getText().toString(), pianhao_bt_13);
		tagMap.put(pianhao_bt_14.getText().toString(), pianhao_bt_14);
		tagMap.put(pianhao_bt_15.getText().toString(), pianhao_bt_15);
		tagMap.put(pianhao_bt_16.getText().toString(), pianhao_bt_16);
		tagMap.put(pianhao_bt_17.getText().toString(), pianhao_bt_17);
		tagMap.put(pianhao_bt_18.getText().toString(), pianhao_bt_18);
		// Each index is the button number minus one, the same position onClick passes to interest.
		tagIndex.put(pianhao_bt_1.getText().toString(), 0);
		tagIndex.put(pianhao_bt_2.getText().toString(), 1);
		tagIndex.put(pianhao_bt_3.getText().toString(), 2);
		tagIndex.put(pianhao_bt_4.getText().toString(), 3);
		tagIndex.put(pianhao_bt_5.getText().toString(), 4);
		tagIndex.put(pianhao_bt_6.getText().toString(), 5);
		tagIndex.put(pianhao_bt_7.getText().toString(), 6);
		tagIndex.put(pianhao_bt_8.getText().toString(), 7);
		tagIndex.put(pianhao_bt_9.getText().toString(), 8);
		tagIndex.put(pianhao_bt_10.getText().toString(), 9);
		tagIndex.put(pianhao_bt_11.getText().toString(), 10);
		tagIndex.put(pianhao_bt_12.getText().toString(), 11);
		tagIndex.put(pianhao_bt_13.getText().toString(), 12);
		tagIndex.put(pianhao_bt_14.getText().toString(), 13);
		tagIndex.put(pianhao_bt_15.getText().toString(), 14);
		tagIndex.put(pianhao_bt_16.getText().toString(), 15);
		tagIndex.put(pianhao_bt_17.getText().toString(), 16);
		tagIndex.put(pianhao_bt_18.getText().toString(), 17);
		
		// One listener serves every button; onClick tells them apart by view id.
		my_pianhao_bt.setOnClickListener(this);
		pianhao_bt_1.setOnClickListener(this);
		pianhao_bt_2.setOnClickListener(this);
		pianhao_bt_3.setOnClickListener(this);
		pianhao_bt_4.setOnClickListener(this);
		pianhao_bt_5.setOnClickListener(this);
		pianhao_bt_6.setOnClickListener(this);
		pianhao_bt_7.setOnClickListener(this);
		pianhao_bt_8.setOnClickListener(this);
		pianhao_bt_9.setOnClickListener(this);
		pianhao_bt_10.setOnClickListener(this);
		pianhao_bt_11.setOnClickListener(this);
		pianhao_bt_12.setOnClickListener(this);
		pianhao_bt_13.setOnClickListener(this);
		pianhao_bt_14.setOnClickListener(this);
		pianhao_bt_15.setOnClickListener(this);
		pianhao_bt_16.setOnClickListener(this);
		pianhao_bt_17.setOnClickListener(this);
		pianhao_bt_18.setOnClickListener(this);
		pianhao_back_ib.setOnClickListener(this);
	}
	/**
	 * 
	 * @Description: 刷新数据
	 */
	public void refreshData(){
		// Page values are sent as strings.
		PageParam pParma = new PageParam();
        pParma.setPageId(pageNum+"");
        pParma.setPageNumber(mPageSize+"");
        // The reply to this request comes back to this fragment through onSuccess.
        HttpMethod.getPersonalInterest(getActivity(),this, pParma);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Leaves for MainActivity first and then sends the tags, so the reply arrives after finish
		// has been called.
		case R.id.my_pianhao_bt:
			Intent intent = new Intent(getActivity(),MainActivity.class);
			getActivity().startActivity(intent);
			getActivity().finish();
			// With no tag selected, no request is made.
			if(tag!=null&&!"".equals(tag)){
				InterestParam iParam = new InterestParam();
				iParam.setTag(tag);
				HttpMethod.PersonalInterest(getActivity(), this,iParam);
			}
			break;
		case R.id.pianhao_bt_1:
			//按下标签
			interest(0,pianhao_bt_1);
			break;
		case R.id.pianhao_bt_2:
			interest(1,pianhao_bt_2);
			break;
		case R.id.pianhao_bt_3:
			interest(2,pianhao_bt_3);
			break;
		case R.id.pianhao_bt_4:
			interest(3,pianhao_bt_4);
			break;
		case R.id.pianhao_bt_5:
			interest(4,pianhao_bt_5);
			break;
		case R.id.pianhao_bt_6:
			interest(5,pianhao_bt_6);
			break;
		case R.id.pianhao_bt_7:
			interest(6,pianhao_bt_7);
			break;
		case R.id.pianhao_bt_8:
			interest(7,pianhao_bt_8);
			break;
		case R.id.pianhao_bt_9:
			interest(8,pianhao_bt_9);
			break;
		case R.id.pianhao_bt_10:
			interest(9,pianhao_bt_10);
			break;
		case R.id.pianhao_bt_11:
			interest(10,pianhao_bt_11);
			break;
		case R.id.pianhao_bt_12:
			interest(11,pianhao_bt_12);
			break;
		case R.id.pianhao_bt_13:
			interest(12,pianhao_bt_13);
			break;
		case R.id.pianhao_bt_14:
			interest(13,pianhao_bt_14);
			break;
		case R.id.pianhao_bt_15:
			interest(14,pianhao_bt_15);
			break;
		case R.id.pianhao_bt_16:
			interest(15,pianhao_bt_16);
			break;
		case R.id.pianhao_bt_17:
			interest(16,pianhao_bt_17);
			break;
		case R.id.pianhao_bt_18:
			interest(17,pianhao_bt_18);
			break;
		// Back returns to MainActivity without sending the selection.
		case  R.id.pianhao_back_ib:
			//返回
			Intent intent2 = new Intent(getActivity(),MainActivity.class);
			getActivity().startActivity(intent2);
			getActivity().finish();
			break;
		default:
			break;
		}
	}
	/**
	 * 设置偏好
	 * @param position
	 * @param btn
	 */
	public void interest(int position,Button btn){
		// The label is the tag's name inside the tag string.
		String tagName = btn.getText().toString();
		int state = tagState[position];
		// Going from off to on takes the colour from colors at the same index and appends the
		// name, adding a comma only when the string already has text.
		if(state==0){
			btn.setBackgroundResource(colors[position]);
			tagState[position] =1;
			 if("".equals(tag)){
				 tag+=tagName;
			 }else{
				 tag+=","+tagName;
			 }
		}else{
			btn.setBackgroundResource(R.drawable.group_tag_white_bt);
			// Removing "name," first handles a tag at the front or in the middle; the second
			// replace catches the last one. E.g. from "A,B,C", removing B gives "A,C". Removing C
			// from "A,C" finds no "C,", so the second replace gives "A," and the trailing comma is
			// cut to leave "A".
			tag = tag.replace(tagName+",", "");
			tag = tag.replace(tagName, "");
			//去掉末尾多余的逗号
			if(tag.endsWith(",")){
				tag = tag.substring(0, tag.length()-1);
			}
			
			tagState[position] = 0;
		}
	}
	@Override
	public void onSuccess(String result, String httpTag) {
		// Every reply is printed in full to standard output.
		System.out.println(result);
		try{
			// Only these two tags are handled; replies with any other tag are dropped.
			if(httpTag.equals("400140")){
				mHandler.sendMessage(mHandler.obtainMessage(400140, 0, 0, result));
			}
			else if(httpTag.equals("400159")){
				mHandler.sendMessage(mHandler.obtainMessage(400159, 0, 0, result));
			}
		}catch(Exception e){
			
		}
	}
	
	@Override
	public void onFailure(Exception error, String httpTag) {
		
	}
	@Override
	public void onFinish(int flag, String httpTag) {
		
	}

}
