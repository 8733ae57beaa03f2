/*
 * Shows a user's profile page: a header filled from one basic-info request, a four-tab ViewPager
 * of child lists, and buttons that open other pages inside BaseActivity through FragmentHelper
 * intents. onCreateView settles userid, then initViews binds the views, builds the child
 * fragments, wires the listeners and calls initData last to send the request. The HTTP callbacks
 * only post Messages to mHandler, which parses the JSON and writes the header, including a level
 * picture chosen from the energy value. The avatar URL is also downloaded, blurred with
 * RenderScript, shrunk and set as the header background. Tab taps and swipes both end in
 * MyOnPageChangeListener, which keeps one underline visible and recolors the labels.
 */
package com.garbelor.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garbelor.R;
import com.garbelor.adapter.FoundFragmentPagerAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.CircleImageView;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the tabs and header buttons, and as the HttpResponseCallBack
 * for the basic-info request.
 */
public class UserInfoFragment extends Fragment implements View.OnClickListener,HttpResponseCallBack {
private CircleImageView user_info_headurl;
private TextView user_info_nickname_txt;
private TextView use_info_fans;
private LinearLayout user_dongtai_bt;
private LinearLayout user_guanzhu_bt;
private LinearLayout user_fans_bt;
private LinearLayout user_group_bt;
private TextView user_dongtai_tv;
private TextView user_guanzhu_tv;
private TextView user_fans_tv;
private TextView user_group_tv;
private RelativeLayout user_edit;
private RelativeLayout daren_info_back;
private TextView user_info_guanzhu;
private TextView user_dongtai_line;
private TextView user_guanzhu_line;
private TextView user_fans_line;
private TextView user_group_line;
private TextView daren_info_signature_txt; 
private ImageView daren_info_background;
/**
 * normal is the label color of the current tab and selected the color of every other tab, as both
 * initViews and onPageSelected apply them.
 */
int normal,selected;
private View view;
private ImageView user_shumiao_image;
private ViewPager mViewPager;
/**
 * Child pages in tab order: 0 dongtai, 1 guanzhu, 2 fans, 3 group. The setCurrentItem numbers in
 * onClick and the cases in onPageSelected rely on this order.
 */
private List<Fragment> fragmentList;
private FragmentManager mFragmentManager;
protected SlidingMenu side_drawer;
private UserDongTaiFragment dongTaiFragment;
private UserGroupFragment groupFragment;
private FanSFragment fanSFragment;
private UserGuanZhuFragment guanZhuFragment;
private String userid;
private LinearLayout user_nengliang;
private LinearLayout user_jinbi;
/**
 * Passes the drawer and user id on to the child fragments. With the no-argument constructor both
 * start null: userid is later read from the intent, but side_drawer stays null.
 */
public UserInfoFragment(SlidingMenu side_drawer,String userid) {
		this.side_drawer = side_drawer;
		this.userid=userid;
}

/**
 * For FragmentHelper, which opens the page in BaseActivity with the "userid" extra.
 */
public UserInfoFragment() {
}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.user_info_fragment, container, false);
		// A userid given to the constructor wins. Only when it is null is the intent's "userid"
		// extra used, and that can itself be null if the extra is absent.
		if (userid == null) {
			userid = getActivity().getIntent().getStringExtra("userid");
		}
		initViews();
		return view;
	}

	/**
	 * Must run after view is inflated, since every lookup goes through view. It ends by starting
	 * the request, so mHandler finds the header views already bound.
	 */
	private void initViews() {
		 normal=getResources().getColor(R.color.radio_button_blue);
		selected= getResources().getColor(R.color.radio_button_selected);
		user_dongtai_bt=(LinearLayout) view.findViewById(R.id.user_dongtai_bt);
		user_guanzhu_bt=(LinearLayout) view.findViewById(R.id.user_guanzhu_bt);
		user_fans_bt=(LinearLayout) view.findViewById(R.id.user_fans_bt);
		user_group_bt=(LinearLayout) view.findViewById(R.id.user_group_bt);
		user_dongtai_tv=(TextView) view.findViewById(R.id.user_dongtai_tv);
		user_guanzhu_tv=(TextView) view.findViewById(R.id.user_guanzhu_tv);
		user_fans_tv=(TextView) view.findViewById(R.id.user_fans_tv);
		user_group_tv=(TextView) view.findViewById(R.id.user_group_tv);
		user_edit=(RelativeLayout) view.findViewById(R.id.user_edit);
		daren_info_back=(RelativeLayout) view.findViewById(R.id.daren_info_back);
		daren_info_signature_txt=(TextView) view.findViewById(R.id.daren_info_signature_txt);
		user_info_headurl=(CircleImageView) view.findViewById(R.id.user_info_headurl);
		user_info_nickname_txt=(TextView) view.findViewById(R.id.user_info_nickname_txt);
		use_info_fans=(TextView) view.findViewById(R.id.use_info_fans);
		user_info_guanzhu=(TextView) view.findViewById(R.id.user_info_guanzhu);
		user_dongtai_line=(TextView) view.findViewById(R.id.user_dongtai_line);
		user_guanzhu_line=(TextView) view.findViewById(R.id.user_guanzhu_line);
		user_fans_line=(TextView) view.findViewById(R.id.user_fans_line);
		user_group_line=(TextView) view.findViewById(R.id.user_group_line);
		daren_info_background=(ImageView) view.findViewById(R.id.daren_info_background);
		user_nengliang=(LinearLayout) view.findViewById(R.id.user_nengliang);
		user_jinbi=(LinearLayout) view.findViewById(R.id.user_jinbi);
		user_shumiao_image=(ImageView) view.findViewById(R.id.user_shumiao_image);
		mViewPager = (ViewPager) view.findViewById(R.id.user_frame);
		fragmentList=new ArrayList<Fragment>();
		// Only the dongtai and guanzhu pages receive userid; the fans and group pages get only the
		// drawer.
		dongTaiFragment=new UserDongTaiFragment(side_drawer,userid);
		guanZhuFragment=new UserGuanZhuFragment(side_drawer,userid);
		fanSFragment=new FanSFragment(side_drawer);
		groupFragment=new UserGroupFragment(side_drawer);
		fragmentList.add(dongTaiFragment);
		fragmentList.add(guanZhuFragment);
		fragmentList.add(fanSFragment);
		fragmentList.add(groupFragment);
     	// Sets tab 0's look by hand, the same state onPageSelected gives position 0, so the header
     	// matches the first page before any page change is reported.
     	user_dongtai_line.setVisibility(View.VISIBLE);
		user_guanzhu_line.setVisibility(View.GONE);
	    user_fans_line.setVisibility(View.GONE);
		user_group_line.setVisibility(View.GONE);
		user_dongtai_tv.setTextColor(normal);
		user_guanzhu_tv.setTextColor(selected);
		user_fans_tv.setTextColor(selected);
		user_group_tv.setTextColor(selected);
		mViewPager.setAdapter(new FoundFragmentPagerAdapter(getFragmentManager(), fragmentList));
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		user_dongtai_bt.setOnClickListener(this);
		user_guanzhu_bt.setOnClickListener(this);
		user_fans_bt.setOnClickListener(this);
		user_group_bt.setOnClickListener(this);
		user_edit.setOnClickListener(this);
		user_nengliang.setOnClickListener(this);
		user_jinbi.setOnClickListener(this);
		daren_info_back.setOnClickListener(this);
		initData();
	}
	
	private void initData() {
		// The response comes back through onSuccess with tag "400111" or through onFailure.
		HttpMethod.getMyBasicInfo(getActivity(), this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.daren_info_back:
			Intent  intent = FragmentHelper.getFragmentIntent(getActivity(), "InformFragment",
					InformFragment.class.getName(), null, 0, 0,
					BaseActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.user_edit:
			// Creates a new popup on every tap and shows it at the bottom center of xuanfu_layout.
			// Its item taps go to itemsOnClick, which relies on menuWindow being set here first.
			menuWindow = new EditDataPopwindow(getActivity(), itemsOnClick);
			menuWindow.showAtLocation((View) view.findViewById(R.id.xuanfu_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.user_nengliang:
			Intent  nenglaing = FragmentHelper.getFragmentIntent(getActivity(),
					"NengLiangFragment",
					NengLiangFragment.class.getName(), null, 0, 0,
					BaseActivity.class);
			getActivity().startActivity(nenglaing);
			break;
		case R.id.user_jinbi:
			// Reuses the "NengLiangFragment" tag string of the energy case but names
			// JinBiAndTiXianFragment as the class to show.
			Intent  intent_jinbi = FragmentHelper.getFragmentIntent(getActivity(),
					"NengLiangFragment",
					JinBiAndTiXianFragment.class.getName(), null, 0, 0,
					BaseActivity.class);
			getActivity().startActivity(intent_jinbi);
			break;
		case R.id.user_dongtai_bt:
			// Tab buttons only move the pager. The underline and colors change in onPageSelected,
			// which the move triggers.
			mViewPager.setCurrentItem(0);
			break;
		case R.id.user_guanzhu_bt:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.user_fans_bt:
			mViewPager.setCurrentItem(2);
			break;
		case R.id.user_group_bt:
			mViewPager.setCurrentItem(3);
			break;

		default:
			break;
		}
		
	}

	private EditDataPopwindow menuWindow;
	/**
	 * Handles the popup's items: each known item opens its page and then dismisses menuWindow,
	 * while any other id leaves the popup open.
	 */
	View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			Intent intent=null;
			switch (v.getId()) {
			case R.id.edit_data:
				intent = FragmentHelper.getFragmentIntent(getActivity(),
						"EditDataFragment",
						EditDataFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				getActivity().startActivity(intent);
				menuWindow.dismiss();
				break;
			case R.id.edit_shoucang:
				intent = FragmentHelper.getFragmentIntent(getActivity(),
						"ShouCangFragment",
						ShouCangFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				getActivity().startActivity(intent);
				menuWindow.dismiss();
				break;
			default:
				break;
			}

		}

	};
	@Override
	public void onSuccess(String result, String httpTag) {
		try {
		// Only the basic-info tag is forwarded, and other tags are ignored. The raw string rides
		// in msg.obj and is parsed on mHandler's thread.
		if(httpTag.equals("400111")){
			mHandler.sendMessage(mHandler.obtainMessage(400111, 0, 0, result));
		 } 
		} catch (Exception e){
			e.printStackTrace();
			// obtainMessage(what, obj) boxes the string resource id as an Integer, which the -1
			// case in handleMessage casts back.
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}
		}
	@Override
	public void onFailure(Exception error, String httpTag) {
		// Reports every failure the same way, whatever httpTag is.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
		
	}

	@Override
	public void onFinish(int what, String httpTag) {
		
		
	}
	/**
	 * new Handler() binds to the Looper of the thread that creates the fragment. View updates
	 * therefore happen on that thread, whatever thread the HTTP callbacks use.
	 */
	private  Handler mHandler=new Handler(){
		
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case -1:
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			case 400111:
				try {
					String result=(String) msg.obj;
					JSONObject json = new JSONObject(result);
				   // json.get returns the parsed value, so the test passes only when Error is the
				   // string "0". A numeric 0 is an Integer and fails, which skips the whole
				   // update.
				   if("0".equals(json.get("Error")) && json.has("result0")) {
					   JSONObject obj=json.getJSONObject("result0");
					   // getString throws JSONException for a missing key rather than returning
					   // null. A missing headimgurl, nickname, energy, subscribecout or goldcoin
					   // therefore ends the update in the catch below, and any fields set before
					   // it keep their new values.
					   if(obj.getString("headimgurl")!=null){
						   ImageTool.setCircleDownloadImage(getActivity(), obj.getString("headimgurl"), user_info_headurl);
							
						   // The same URL feeds both the round avatar and the blurred background.
						   setDownloadBlurImage(getActivity(),obj.getString("headimgurl"),daren_info_background);
					   }
					   user_info_nickname_txt.setText(obj.getString("nickname"));
					   if(obj.getString("energy").equals("0")){
					   }
					   // The energy value is shown in use_info_fans, and goldcoin in
					   // user_info_guanzhu.
					   use_info_fans.setText(obj.getString("energy"));
					   if(obj.getString("subscribecout").equals("0")){
					   }
					   user_info_guanzhu.setText(obj.getString("goldcoin"));
					   
					   if (obj.has("energy")) {
						   String  energy=obj.getString("energy");
						   // Non-numeric energy throws NumberFormatException, caught below, so the
						   // texts already set stay but no level is drawn. Levels run: under 30
						   // (negatives too) is 1, 30–59 is 2, 60–99 is 3, 100–199 is 4, and 200
						   // up is 5. For example, "75" picks shumiao_5_3 and the LV_3 label.
						   int energyInt=Integer.parseInt(energy);
						   if (energyInt<30) {
							   user_shumiao_image.setBackgroundResource(R.drawable.shumiao_1_3);
							   daren_info_signature_txt.setText("LV_1 种子");
						}else if (energyInt>=30 && energyInt<60) {
							user_shumiao_image.setBackgroundResource(R.drawable.shumiao_2_3);
							daren_info_signature_txt.setText("LV_2 树芽");
						}else if (energyInt>=60 && energyInt<100) {
							user_shumiao_image.setBackgroundResource(R.drawable.shumiao_5_3);
							daren_info_signature_txt.setText("LV_3 树苗");
						}else if (energyInt>=100 && energyInt<200) {
							user_shumiao_image.setBackgroundResource(R.drawable.shumiao_3_3);
							daren_info_signature_txt.setText("LV_4 小树");
						}else if (energyInt>=200) {
							user_shumiao_image.setBackgroundResource(R.drawable.shumiao_4_3);
							daren_info_signature_txt.setText("LV_5 树");
						}
						}
					   
				   }

				} catch (Exception e) {
					// Any parse or lookup error stops the update quietly; no error dialog is shown
					// on this path.
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
			
		}
	};
	/**
	 * Keeps the tab header in step with the pager, whether the page changed by a swipe or by
	 * setCurrentItem from onClick.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		@Override
		public void onPageSelected(int arg0) {
			// Each case shows exactly one underline and gives that tab's label the normal color.
			// Positions outside 0–3 change nothing.
			switch (arg0) {
			case 0:
				user_dongtai_line.setVisibility(View.VISIBLE);
				user_guanzhu_line.setVisibility(View.GONE);
				user_fans_line.setVisibility(View.GONE);
				user_group_line.setVisibility(View.GONE);
				user_dongtai_tv.setTextColor(normal);
				user_guanzhu_tv.setTextColor(selected);
				user_fans_tv.setTextColor(selected);
				user_group_tv.setTextColor(selected);
				break;
			case 1:
				user_dongtai_line.setVisibility(View.GONE);
				user_guanzhu_line.setVisibility(View.VISIBLE);
				user_fans_line.setVisibility(View.GONE);
				user_group_line.setVisibility(View.GONE);
				user_dongtai_tv.setTextColor(selected);
				user_guanzhu_tv.setTextColor(normal);
				user_fans_tv.setTextColor(selected);
				user_group_tv.setTextColor(selected);
				break;
			case 2:
				user_dongtai_line.setVisibility(View.GONE);
				user_guanzhu_line.setVisibility(View.GONE);
				user_fans_line.setVisibility(View.VISIBLE);
				user_group_line.setVisibility(View.GONE);
				user_dongtai_tv.setTextColor(selected);
				user_guanzhu_tv.setTextColor(selected);
				user_fans_tv.setTextColor(normal);
				user_group_tv.setTextColor(selected);
				break;
			case 3:
				user_dongtai_line.setVisibility(View.GONE);
				user_guanzhu_line.setVisibility(View.GONE);
				user_fans_line.setVisibility(View.GONE);
				user_group_line.setVisibility(View.VISIBLE);
				user_dongtai_tv.setTextColor(selected);
				user_guanzhu_tv.setTextColor(selected);
				user_fans_tv.setTextColor(selected);
				user_group_tv.setTextColor(normal);
				break;

			default:
				break;
			}
			
		}}
	 /**
     * 下载图片并模糊后设为背景
     */
	  public void setDownloadBlurImage(Context context,String imageUrl,final ImageView imageView){
			// Loads through ImageLoader's callback. A null drawable or a null target view leaves
			// the background as it was.
			ImageLoader loader=new ImageLoader(context);
			loader.loadDrawable(imageUrl, new ImageLoader.ImageCallback() {
				public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl) {
					if(imageDrawable!=null){
						Bitmap loadImageBitmap=imageDrawable.getBitmap();
						if(imageView!=null){						
							Bitmap bmp = loadImageBitmap; 
							blur(bmp, imageView);
						}
					}
				}
			});
		}
	/**
	 * Blurs with RenderScript's ScriptIntrinsicBlur, whose radius must lie in (0, 25], and 20 is
	 * inside that range. Any exception returns quietly and leaves the background unchanged.
	 */
	private void blur(Bitmap bkg, View view) {
		try {
			System.currentTimeMillis();
			float radius = 20;
			Bitmap overlay = small(bkg);
			// A mutable copy is needed as the destination, since copyTo writes the blurred pixels
			// into it.
			Bitmap bitmap = overlay.copy(overlay.getConfig(), true);
			RenderScript rs = RenderScript.create(getActivity());
			Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay,
					Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
			// The output allocation has the same type and size as the input, so copyTo fills
			// bitmap exactly.
			Allocation outputAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
			ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs,
					Element.U8_4(rs));
			blur.setRadius(radius);
			blur.setInput(overlayAlloc);
			blur.forEach(outputAlloc);
			outputAlloc.copyTo(bitmap);
			// The blurred result is then shrunk, so a 1000x500 image becomes 800x400 before it is
			// set as the background.
			bitmap=big(bitmap);
			view.setBackgroundDrawable(new BitmapDrawable(
					getResources(), bitmap));
			rs.destroy();
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * 按 0.8 倍缩放图片
	 * @param bitmap
	 * @return
	 */
	private static Bitmap big(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(0.8f, 0.8f); // 长和宽放大缩小的比例
		// filter true smooths pixels while scaling, and the width and height both come out at 0.8
		// of the input.
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

	/**
	 * 按原尺寸复制图片
	 * @param bitmap
	 * @return
	 */
	private static Bitmap small(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(1.0f, 1.0f); // 长和宽放大缩小的比例
		// With the identity matrix the result keeps the input's width and height, so the blur
		// works at full size.
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(),
				matrix, true);
		return resizeBmp;
	}
}
