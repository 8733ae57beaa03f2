/*
 * Hosts a two-tab ranking screen. Two radio buttons swap child fragments in the bangdan_fl
 * container, a back button returns to MainActivity, and a help button shows a BangDanHelpWindow
 * popup. The first tab's fragment is installed in onCreateView. Each tab click creates a new
 * fragment instance, so the list reloads its data on every switch.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;

import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.json.response.UserBasicInfo;

import java.util.List;

public class BangDanFragment extends Fragment  implements View.OnClickListener{
	
	private RadioButton bangdan_daren_bt1,bangdan_user_bt2;//bangdan_daren_bt1达人按钮，bangdan_user_bt2为网达按钮
	private View view;
	private FragmentManager mFragmentManager;//碎片管理者
	private FrameLayout bangdan_fl;//碎片容器
	private ListView bangdan_list;//榜单达人列表listView
	private List<UserBasicInfo> list;//榜单达人列表数据
	private ImageButton bangdan_back,helpButton;//榜单返回键和帮助键
	private BangDanHelpWindow helpWindow;//榜单帮助窗口
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is kept in a field because onClick looks up the title bar in it as the
		// popup anchor.
		view = inflater.inflate(R.layout.bangdan_fragment, null );
		
		view.findViewById(R.id.bangdan_fl);
		bangdan_daren_bt1 = (RadioButton)view.findViewById(R.id.bangdan_daren_bt1);  
		bangdan_user_bt2 = (RadioButton)view.findViewById(R.id.bangdan_user_bt2);//网达用户选择按钮
		UserBasicInfo info = new UserBasicInfo();
		info.getHeadimgurl();
		info.getSignature();
		bangdan_back = (ImageButton)view.findViewById(R.id.bangdan_back);//返回按钮
		helpButton = (ImageButton)view.findViewById(R.id.bangdan_help);//帮助按钮
		bangdan_back.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		
		//按钮添加点击监听
		bangdan_daren_bt1.setOnClickListener(this);
		bangdan_user_bt2.setOnClickListener(this);
		
		//开始数据显示的为，达人排行列表
		changFragment(new BangDanDaRenLiatItemsFragment());
		// The help window is created once per view and shown again on every help click.
		helpWindow = new BangDanHelpWindow(getActivity());
		return view;
	}
	
	//碎片切换
	private void changFragment(Fragment f){
		// The manager returned by getFragmentManager is the one of the host activity, not a child
		// manager; it is cached on first use.
		if (mFragmentManager == null) {
			mFragmentManager = this.getFragmentManager();
		}
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// replace removes whatever fragment the container holds, so only one tab's fragment is
		// present at a time.
		ft.replace(R.id.bangdan_fl, f);
		ft.commit();
	}
	
	@Override
	public void onClick(View v) {

		// Both colors are looked up on every click but used only by the two tab cases.
		int tc = getResources().getColor(R.color.radio_button_normal);
		int ts = getResources().getColor(R.color.radio_button_selected);
		
		int id = v.getId();
		switch (id) {
		//返回按钮
		case R.id.bangdan_back:
			Intent back = new Intent(getActivity(),MainActivity.class);
			getActivity().startActivity(back);
			getActivity().finish();
			break;
		
		//帮助按钮	
		case R.id.bangdan_help:
			// The title bar supplies the window token; Gravity.CENTER with zero offsets centers
			// the popup in the window.
			helpWindow.showAtLocation((View) view.findViewById(R.id.titlebar), Gravity.CENTER, 0, 0);
			break;
			
		//显示达人按钮
		case R.id.bangdan_daren_bt1:
			// Tab text colors are set by hand: the clicked tab gets the selected color and the
			// other the normal one.
			bangdan_daren_bt1.setTextColor(ts);
			bangdan_user_bt2.setTextColor(tc);
			changFragment(new BangDanDaRenLiatItemsFragment());
			break;
			
		//显示网达用户数据
		case R.id.bangdan_user_bt2:
			bangdan_daren_bt1.setTextColor(tc);
			bangdan_user_bt2.setTextColor(ts);
			changFragment(new BangDanUserFragment());
			break;

		default:
			break;
		}
		
	}

}
