/*
 * Shows a community screen that switches between a hot-posts child fragment and a group child
 * fragment from a radio group, above a looping banner gallery. onCreateView inflates the layout,
 * wires the views and requests banner data. The HTTP callbacks pass the raw response to mHandler,
 * which parses it, fills mList and builds the adapter, the indicator dots and the image loads. A
 * thread started in onResume waits six untouched seconds and then posts SCROLL messages that
 * advance the gallery, and onPause clears mScrollThread so that loop ends. mPosition is shared by
 * that thread and by fling callbacks.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.BannerResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.widget.PostsSlidingGalleryAdepter;
import com.garbelor.widget.SlidingGallery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 社区主界面
 */
public class CommunityFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,SlidingGallery.ImageFlingListener,HttpResponseCallBack {
	
	private View view;
	private FragmentManager mFragmentManager;
	private GroupFragment groupFragment;
	private HotPostsFragment hotFragment;
	private RadioGroup mRadioGroup;
	private RadioButton hotRadioButton;
	private RadioButton groupRadioButton;
	private SlidingGallery mSlidingGallery;
	private PostsSlidingGalleryAdepter mAdapter;
	private ImageView[] mPostionViews;
	/**
	 * Message code for auto-scroll steps, kept apart from the 400167 code used for banner
	 * responses.
	 */
	private static final int SCROLL = 1;// 滚动
	private boolean mOnTouch = false;// 是否触摸
	/**
	 * Raised by the scroll thread and by flings, and sent as arg1 of SCROLL messages; the
	 * selection listener reduces gallery positions modulo mList.size().
	 */
	private int mPosition = 0;// 自动滚动到的索引
	/**
	 * Index of the dot drawn as focused, or -1 before the first selection.
	 */
	private int mPrePosition = -1;
	private boolean mAutoScroll = true;// 是否开启自动滚动
	/**
	 * Volatile so the scroll thread sees the write made by onPause; each thread compares this
	 * field with itself to know it is still the current one.
	 */
	private volatile Thread mScrollThread;
	private RelativeLayout slideLayout;
	private List<BannerResult0> mList = new ArrayList<BannerResult0>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.community_fragment, container,false);
		InitViews();
		// The reply comes back through onSuccess or onFailure, and onSuccess acts only on the tag
		// "400167".
		HttpMethod.getBanerHotList(getActivity(), this);
		return view;
	}
	
	@Override
	public void onResume() {
		// Each resume starts a new thread; replacing the field makes any older thread fail its
		// identity check, so only the newest posts scrolls.
		startAutoScroll();
		super.onResume();
	}
	
	@Override
	public void onPause() {
		// Clearing the reference is what stops the thread: it leaves at its next check, which may
		// be up to six seconds later.
		mScrollThread = null;
		super.onPause();
	}
	
	private void InitViews() {
		mRadioGroup = (RadioGroup) view.findViewById(R.id.community_radio_group);
		slideLayout = (RelativeLayout) view.findViewById(R.id.sliding_layout);
		mRadioGroup.setOnCheckedChangeListener(this);
		hotRadioButton = (RadioButton) view.findViewById(R.id.hot_radiobutton);
		groupRadioButton = (RadioButton) view.findViewById(R.id.group_radiobutton);
		
		mFragmentManager = getFragmentManager();
		hotFragment = new HotPostsFragment();
		groupFragment = new GroupFragment();
		changFragment(hotFragment);
		
		mSlidingGallery = (SlidingGallery) view.findViewById(R.id.sliding_gallery);
		mSlidingGallery.setAnimationDuration(800);
		mSlidingGallery.setSoundEffectsEnabled(false);
		// mOnTouch resets the scroll countdown while a finger is down; returning false lets the
		// gallery still handle the gesture.
		mSlidingGallery.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {// 开始触摸
					mOnTouch = true;
				} else if (action == MotionEvent.ACTION_UP) {// 触摸结束
					mOnTouch = false;
				}
				return false;
			}
		});
		mSlidingGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> arg0, View view,
							int position, long arg3) {
						// Gallery positions can run past the list, so for example position 7 with
						// 3 banners maps to dot 1.
						int curPostion = position % mList.size();
						setCurPoint(curPostion);
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		mSlidingGallery.setImageFlingListener(this);
		mSlidingGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Same modulo mapping, then the banner's pid is passed to a post detail screen
				// hosted in BaseActivity.
				int position = arg2 % mList.size();
				BannerResult0 result = mList.get(position);
				
				Intent intent = FragmentHelper.getFragmentIntent(getActivity(), "PostsDetailFragment",
						PostsDetailFragment.class.getName(),
						null, 0, 0, BaseActivity.class);
				intent.putExtra("pid", result.getPid());
				getActivity().startActivity(intent);
				
			}
		});
	}
	
	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			if (httpTag.equals("400167")) {
				mHandler.sendMessage(mHandler.obtainMessage(400167, 0, 0, result));
			}
		} catch (Exception e) {
			mHandler.sendMessage(mHandler.obtainMessage(-1, Integer.valueOf(R.string.response_server_error)));
			e.printStackTrace();
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Exception e, String httpTag) {
		mHandler.sendMessage(mHandler.obtainMessage(-1, Integer.valueOf(R.string.appServerErrorFail)));
	}
	
	@Override
	public void onFinish(int result, String httpTag) {
		
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 400167:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// An "Error" value of "0" means success; any other code is mapped to a string
					// resource and shown in a dialog.
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();
						if (json.has("result0")) {
							String result0 = json.getString("result0");
							// result0 may be an array or a single object; an array replaces mList,
							// while a single object is appended to the existing list.
							if (result0.startsWith("[")) {
								mList = g.fromJson(result0,new TypeToken<List<BannerResult0>>() {}.getType());
							} else {
								BannerResult0 bParam = new BannerResult0();
								bParam = g.fromJson(result0, BannerResult0.class);
								mList.add(bParam);
							}
							
							mAdapter = new PostsSlidingGalleryAdepter(getActivity(),
									mList);
							mSlidingGallery.setAdapter(mAdapter);
							refreshImage();
							// Dots are built only while mPostionViews is null, so later responses
							// reuse the first set.
							initSlidingPositionView();
							slideLayout.setVisibility(View.VISIBLE);
							mAdapter.notifyDataSetChanged();
						} else {
							slideLayout.setVisibility(View.GONE);
						}
					} else {
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					// Any parse failure hides the whole banner area.
					slideLayout.setVisibility(View.GONE);
					e.printStackTrace();
				}
				break;
			case SCROLL:
				// Selects the position with animation, then sends a right-key event to the
				// gallery.
				mSlidingGallery.setSelection(msg.arg1, true);
				mSlidingGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Replaces whatever occupies the container with f and commits at once.
	 */
	private void changFragment(Fragment f) {
		if (mFragmentManager == null) {
			mFragmentManager = getFragmentManager();
		}
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.community_fragment, f);
		ft.commit();
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		int normal = getResources().getColor(R.color.radio_button_normal);
		int selected = getResources().getColor(R.color.radio_button_selected);
		
		switch (checkedId) {
		case R.id.hot_radiobutton:
			hotRadioButton.setTextColor(selected);
			groupRadioButton.setTextColor(normal);
			changFragment(hotFragment);
			// The banner is shown only on the hot tab.
			slideLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.group_radiobutton:
			hotRadioButton.setTextColor(normal);
			groupRadioButton.setTextColor(selected);
			changFragment(groupFragment);
			slideLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	/***
	 * 初始化幻灯片索引图片
	 */
	private void initSlidingPositionView() {
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.view_points);
		if (mPostionViews == null) {
			// One 25 by 25 dot per banner, each starting in the normal image.
			mPostionViews = new ImageView[mList.size()];
			for (int i = 0; i < mList.size(); i++) {
				ImageView imageView = new ImageView(getActivity());
				imageView.setLayoutParams(new ViewGroup.LayoutParams(25, 25));
				imageView.setImageResource(R.drawable.ic_indicator_normal);
				layout.addView(imageView);
				mPostionViews[i] = imageView;
			}
		}
	}
	
	/***
	 * 设置当前点图片
	 * 
	 * @param curPostion
	 */
	private void setCurPoint(int curPostion) {
		// Focuses the new dot and resets the previous one, unless it is the same dot or none was
		// set yet.
		mPostionViews[curPostion].setImageResource(R.drawable.ic_indicator_focused);
		if (curPostion != mPrePosition && mPrePosition != -1) {
			mPostionViews[mPrePosition].setImageResource(R.drawable.ic_indicator_normal);
		}
		mPrePosition = curPostion;
	}
	
	/***
	 * 开启自动滚动
	 */
	private void startAutoScroll() {
		mScrollThread = new Thread() {
			public void run() {
				while (mAutoScroll && mScrollThread == this) {
					int count = 0;
					// Sixty ticks of 100 ms make six seconds; any tick with mOnTouch set restarts
					// the count at 0, so a scroll needs six seconds without touch.
					while (count < 60) {
						count++;
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (mOnTouch) {// 触摸之后重新计时
							count = 0;
						}
					}
					// Checked again after the wait so that a paused or replaced thread does not
					// post one last scroll.
					if (mScrollThread != this) {
						break;
					}
					mPosition++;
					Message msg = mHandler.obtainMessage(SCROLL, mPosition, 0);
					mHandler.sendMessage(msg);
				}
			}
		};
		mScrollThread.start();
	}
	
	/***
	 * 刷新图片
	 */
	private void refreshImage() {
		// Null URLs are skipped and the rest are trimmed; each finished load asks the adapter to
		// redraw the gallery.
		for (int i = 0; i < mList.size(); i++) {
			String imgUrl = mList.get(i).getImgurl();
			if (imgUrl == null) {
				continue;
			}
			final String temUrl = imgUrl.trim();
			ImageLoader loader = new ImageLoader(getActivity());
			loader.loadDrawable(temUrl, new ImageLoader.ImageCallback() {
				
				@Override
				public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl) {
					mAdapter.notifyDataSetChanged();
				}
			});
		}
	}
	
	/**
	 * Flings move mPosition the same way the gallery moved, so the next auto-scroll continues from
	 * where the user left it.
	 */
	public void onFlingEvent(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			mPosition--;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			mPosition++;
			break;
		}
	}
}
