/*
 * An Activity that shows 18 tag buttons and builds a comma-separated string of the tags the user
 * picks. Tapping a tag button calls interest, which flips that tag's state, swaps its background
 * between its colour and white, and adds or removes its label in the tag string. The confirm
 * button sends the tag string through HttpMethod.PersonalInterest when it is non-empty, then opens
 * MainActivity and finishes this Activity. All three response callbacks are empty, so the outcome
 * of the request is never acted upon.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.InterestParam;
import com.garbelor.uitls.HttpResponseCallBack;

import java.util.HashMap;

public class GuidanceFragment extends Activity implements View.OnClickListener,HttpResponseCallBack{

	private Button my_pianhao_bt,pianhao_bt_1,pianhao_bt_2,pianhao_bt_3,pianhao_bt_4,pianhao_bt_5,
	pianhao_bt_6,pianhao_bt_7,pianhao_bt_8,pianhao_bt_9,pianhao_bt_10,pianhao_bt_11,pianhao_bt_12,
	pianhao_bt_13,pianhao_bt_14,pianhao_bt_15,pianhao_bt_16,pianhao_bt_17,pianhao_bt_18;
	
	/**
	 * Parallel to the button positions 0 to 17: the same six drawables repeat three times, so
	 * position i selected uses colors[i].
	 */
	private int[] colors = {R.drawable.group_tag_red_bt,R.drawable.group_tag_yellow_bt,R.drawable.group_tag_wathet_bt,R.drawable.group_tag_blue_bt,R.drawable.group_tag_pink_bt,R.drawable.group_tag_violet_bt,
	R.drawable.group_tag_red_bt,R.drawable.group_tag_yellow_bt,R.drawable.group_tag_wathet_bt,R.drawable.group_tag_blue_bt,R.drawable.group_tag_pink_bt,R.drawable.group_tag_violet_bt,
	R.drawable.group_tag_red_bt,R.drawable.group_tag_yellow_bt,R.drawable.group_tag_wathet_bt,R.drawable.group_tag_blue_bt,R.drawable.group_tag_pink_bt,R.drawable.group_tag_violet_bt};
	
	
	/**
	 * Per-position selection flag: 0 means not chosen and 1 means chosen; every position starts at
	 * 0.
	 */
	private int[] tagState = new int[18] ;
	/**
	 * Keyed by each button's displayed text, so two buttons with the same label would leave a
	 * single entry for the later one.
	 */
	private HashMap<String, Button> tagMap = new HashMap<String, Button>();
	/**
	 * Maps each button's displayed text to its zero-based position, matching the indexes passed to
	 * interest.
	 */
	private HashMap<String, Integer> tagIndex = new HashMap<String, Integer>();
	private int mPageCount = 0;
	private int pageNum = 1;
	private int mPageSize = 10;
	/**
	 * The comma-separated labels of the chosen buttons, in the order they were chosen; it is the
	 * empty string when none are chosen.
	 */
	private String tag = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guidance_fragment);
		initViews();
	}
	
	
	private void initViews() {
		my_pianhao_bt = (Button) findViewById(R.id.my_pianhao_bt);
		pianhao_bt_1 = (Button) findViewById(R.id.pianhao_bt_1);
		pianhao_bt_2 = (Button) findViewById(R.id.pianhao_bt_2);
		pianhao_bt_3 = (Button) findViewById(R.id.pianhao_bt_3);
		pianhao_bt_4 = (Button) findViewById(R.id.pianhao_bt_4);
		pianhao_bt_5 = (Button) findViewById(R.id.pianhao_bt_5);
		pianhao_bt_6 = (Button) findViewById(R.id.pianhao_bt_6);
		pianhao_bt_7 = (Button) findViewById(R.id.pianhao_bt_7);
		pianhao_bt_8 = (Button) findViewById(R.id.pianhao_bt_8);
		pianhao_bt_9 = (Button) findViewById(R.id.pianhao_bt_9);
		pianhao_bt_10 = (Button) findViewById(R.id.pianhao_bt_10);
		pianhao_bt_11 = (Button) findViewById(R.id.pianhao_bt_11);
		pianhao_bt_12 = (Button) findViewById(R.id.pianhao_bt_12);
		pianhao_bt_13 = (Button) findViewById(R.id.pianhao_bt_13);
		pianhao_bt_14 = (Button) findViewById(R.id.pianhao_bt_14);
		pianhao_bt_15 = (Button) findViewById(R.id.pianhao_bt_15);
		pianhao_bt_16 = (Button) findViewById(R.id.pianhao_bt_16);
		pianhao_bt_17 = (Button) findViewById(R.id.pianhao_bt_17);
		pianhao_bt_18 = (Button) findViewById(R.id.pianhao_bt_18);
		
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
	}
	
	@Override
	public void onClick(View v) {
		
		// Each pianhao_bt_N button passes position N-1 together with itself, which selects its
		// entry in tagState and colors.
		switch (v.getId()) {
		
		case R.id.pianhao_bt_18:
			interest(17,pianhao_bt_18);
			break;
		case R.id.pianhao_bt_5:
			interest(4,pianhao_bt_5);
			break;
		case R.id.pianhao_bt_11:
			interest(10,pianhao_bt_11);
			break;
		case R.id.pianhao_bt_14:
			interest(13,pianhao_bt_14);
			break;
		case R.id.pianhao_bt_8:
			interest(7,pianhao_bt_8);
			break;
		case R.id.pianhao_bt_15:
			interest(14,pianhao_bt_15);
			break;
		case R.id.pianhao_bt_10:
			interest(9,pianhao_bt_10);
			break;
		case R.id.pianhao_bt_17:
			interest(16,pianhao_bt_17);
			break;
		case R.id.pianhao_bt_13:
			interest(12,pianhao_bt_13);
			break;
		case R.id.pianhao_bt_16:
			interest(15,pianhao_bt_16);
			break;
		case R.id.pianhao_bt_12:
			interest(11,pianhao_bt_12);
			break;
		case R.id.pianhao_bt_9:
			interest(8,pianhao_bt_9);
			break;
		case R.id.pianhao_bt_6:
			interest(5,pianhao_bt_6);
			break;
		case R.id.pianhao_bt_4:
			interest(3,pianhao_bt_4);
			break;
		case R.id.pianhao_bt_3:
			interest(2,pianhao_bt_3);
			break;
		case R.id.pianhao_bt_2:
			interest(1,pianhao_bt_2);
			break;
		case R.id.pianhao_bt_7:
			interest(6,pianhao_bt_7);
			break;
		case R.id.pianhao_bt_1:
			interest(0,pianhao_bt_1);
			break;

		case R.id.my_pianhao_bt:
			
			// Nothing is sent when no tag is chosen, but the Activity still moves on to
			// MainActivity.
			if(tag != null && !"".equals(tag)){
				InterestParam iParam = new InterestParam();
				iParam.setTag(tag);
				// The request is started and the Activity finishes right after, without waiting
				// for a response.
				HttpMethod.PersonalInterest(GuidanceFragment.this,GuidanceFragment.this,iParam);
			}
			
			Intent intent = new Intent(GuidanceFragment.this,MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
	
	/**
	 * Toggles one tag and keeps tag in step with tagState for that position.
	 */
	public void interest(int position ,Button btn){
		String tagName = btn.getText().toString();
		int state = tagState[position];
		if(state == 0){
			btn.setBackgroundResource(colors[position]);
			tagState[position] = 1;
			// Adding a comma only after existing text keeps the string free of a leading comma.
			if("".equals(tag)){
				tag = tag + tagName;
			}else{
				tag = tag + "," + tagName;
			}
			
		}else{
			btn.setBackgroundResource(R.drawable.group_tag_white_bt);
			// Example removing B from "A,B,C": replacing "B," gives "A,C", and the plain replace
			// then finds nothing more.
			tag = tag.replace(tagName+",", "");
			// Example removing C from "A,B,C": there is no "C,", so this step gives "A,B," and the
			// trailing comma is stripped below.
			tag = tag.replace(tagName, "");
			// drop the comma left behind when the last tag was removed
			if(tag.endsWith(",")){
				tag = tag.substring(0, tag.length()-1);
			}
			
			// Resetting the flag means the next tap selects this tag again.
			tagState[position] = 0;
		}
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
