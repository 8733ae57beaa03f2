/*
 * Runs a banner carousel above a six-page swipeable feed. initViews builds the pages, wires touch,
 * selection, fling and click listeners on the SlidingGallery, and requests the banners. The HTTP
 * callbacks post the reply to mHandler, which parses it on the main thread, installs the gallery
 * adapter, starts image loads and builds one indicator dot per banner. A background thread started
 * in onResume posts a SCROLL message after each wait of at least six seconds. That thread and the
 * fling callback both advance the shared counter mPosition, and the listeners fold gallery
 * positions back onto bannersList with a modulo.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.FriendWallFragmentPagerAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.Activity.WebActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.HomePageBanner;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.HomePageSlidingGalleryAdepter;
import com.garbelor.widget.SlidingGallery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FriendWallFragment extends Fragment implements HttpResponseCallBack, SlidingGallery.ImageFlingListener {

	private RelativeLayout slideLayout;
	private HomePageSlidingGalleryAdepter adepter;

	private GlobalProgressDialog progressDialog = null;
	private SlidingGallery mSlidingGallery;
	private ViewPager mViewPager;

	/**
	 * Set by the gallery's touch listener and read by the scroll thread; while it is true the
	 * countdown keeps restarting, so the carousel does not advance under a finger.
	 */
	private boolean mOnTouch = false;
	/**
	 * Index each SCROLL message sends to the gallery; it only moves by one per step, and the
	 * modulo in the listeners maps it onto a banner.
	 */
	private int mPosition = 0;
	/**
	 * Index of the dot currently drawn focused, or -1 when none is.
	 */
	private int mPrePosition = -1;
	private boolean mAutoScroll = true;
	/**
	 * The running scroll thread keeps going only while this still refers to it, so writing null or
	 * a newer thread here makes the old one exit at its next check.
	 */
	private volatile Thread mScrollThread;

	private ImageView[] mPostionViews;

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private List<HomePageBanner> bannersList = new ArrayList<HomePageBanner>();

	private static final int SCROLL = 1;
	private View view;
	
	/**
	 * Handed to the ViewPager in initViews; it stays null when the no-argument constructor is
	 * used.
	 */
	ViewPager.OnPageChangeListener pageListener;
	
	/** For FragmentHelper, which opens the page in BaseActivity; no page listener then. */
	public FriendWallFragment() {
	}

	public FriendWallFragment(ViewPager.OnPageChangeListener pageListener) {
		super();
		this.pageListener = pageListener;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.friendwall_fragment, container, false);
		initViews();
		return view;
	}

	@Override
	public void onResume() {
		// Each resume starts a scroll thread, and onPause stops it.
		startAutoScroll();
		super.onResume();
	}

	@Override
	public void onPause() {
		// Clearing the reference is what stops the scroll thread: its loop exits once
		// mScrollThread no longer equals itself, after its current wait.
		mScrollThread = null;
		super.onPause();
	}
	@SuppressWarnings("deprecation")
	private void initViews() {
		
		// Each page gets its own type string, "1" to "6", which it sends with its feed request. A
		// recreated view starts the list again.
		fragments.clear();
		fragments.add(new FriendWallItemFragment("1"));
		fragments.add(new FriendWallItemFragment("2"));
		fragments.add(new FriendWallItemFragment("3"));
		fragments.add(new FriendWallItemFragment("4"));
		fragments.add(new FriendWallItemFragment("5"));
		fragments.add(new FriendWallItemFragment("6"));
		
		mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
		FriendWallFragmentPagerAdapter mAdapetr = new FriendWallFragmentPagerAdapter(getActivity().getSupportFragmentManager(), fragments); 
		mViewPager.setAdapter(mAdapetr); 
		// With a null listener, page changes go unobserved.
		mViewPager.setOnPageChangeListener(pageListener);
		
		slideLayout = (RelativeLayout) view.findViewById(R.id.sliding_layout);
		mSlidingGallery = (SlidingGallery) view.findViewById(R.id.sliding_gallery);
		mSlidingGallery.setAnimationDuration(800);
		mSlidingGallery.setSoundEffectsEnabled(false);

		mSlidingGallery.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					mOnTouch = true;
					break;
				case MotionEvent.ACTION_UP:
					mOnTouch = false;
					break;

				default:
					break;
				}
				// Returning false lets the gallery still handle the event, so swipes and clicks
				// keep working.
				return false;
			}

		});

		mSlidingGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// For example, with 3 banners gallery position 7 lights dot 1.
				int curPostion = position % bannersList.size();
				setCurPoint(curPostion);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Flings report a direction key, so mPosition follows manual swipes and the next automatic
		// step continues from there.
		mSlidingGallery.setImageFlingListener(this);

		mSlidingGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				int position = index % bannersList.size();
				HomePageBanner banner = bannersList.get(position);
				// The banner's type string picks the target. Values 1 to 5 open a fragment page
				// inside BaseActivity, with 4 and 5 passing the banner's vid or pid. Value 7 opens
				// its link in WebActivity, and 6 or any other value does nothing.
				String type = banner.getType().trim();
				if ("1".equals(type)) {
					Intent voide_pk = FragmentHelper.getFragmentIntent(getActivity(), "VideoPKFragment", VideoPKFragment.class.getName(), null, 0, 0, BaseActivity.class);
					getActivity().startActivity(voide_pk);
				} else if ("2".equals(type)) {
					Intent invest = FragmentHelper.getFragmentIntent(getActivity(), "InvestVideoFragment", InvestVideoFragment.class.getName(), null, 0, 0,
							BaseActivity.class);
					getActivity().startActivity(invest);
				} else if ("3".equals(type)) {
					Intent bangdan = FragmentHelper.getFragmentIntent(getActivity(), "BangDanFragment", BangDanFragment.class.getName(), null, 0, 0, BaseActivity.class);
					getActivity().startActivity(bangdan);
				} else if ("4".equals(type)) {
					Intent i = FragmentHelper.getFragmentIntent(getActivity(), "VideoDetailFragment", VideoDetailFragment.class.getName(), null, 0, 0, BaseActivity.class);
					i.putExtra("vid", banner.getVid());
					getActivity().startActivity(i);
				} else if ("5".equals(type)) {
					Intent intent = FragmentHelper.getFragmentIntent(getActivity(), "PostsDetailFragment", PostsDetailFragment.class.getName(), null, 0, 0, BaseActivity.class);
					intent.putExtra("pid", banner.getPid());
					getActivity().startActivity(intent);
				} else if ("6".equals(type)) {
					// type 6 opens nothing
				} else if ("7".equals(type)) {
					Intent i = new Intent(getActivity(), WebActivity.class);
					i.putExtra("url", banner.getLinkurl());
					startActivity(i);
				}
			}
		});

		// The reply returns through onSuccess with tag 400152, or through onFailure.
		HttpMethod.getHomePageBanners(getActivity(), this);
	}

	/**
	 * Requests each banner's trimmed image URL and redraws the gallery whenever one arrives, so
	 * the adapter must already be set, as the 400152 handler does before calling this; null URLs
	 * are skipped.
	 */
	private void refreshImage() {
		for (int i = 0; i < bannersList.size(); i++) {
			String imgUrl = bannersList.get(i).getImgurl();

			if (null != imgUrl) {
				imgUrl = imgUrl.trim();
				String temUrl = imgUrl;
				ImageLoader loader = new ImageLoader(getActivity());
				loader.loadDrawable(temUrl, new ImageLoader.ImageCallback() {

					@Override
					public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl) {
						/**
						 * 当图片下载回来的时候再刷新
						 */
						adepter.notifyDataSetChanged();
					}
				});
			}
		}

	}

	/**
	 * Dots are built for each reply, one per banner, in the current view. Sizes are in pixels.
	 */
	private void initSlidingPositionView() {
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.view_points);
		// Old dots are removed and mPrePosition reset so that setCurPoint never indexes into a
		// previous, differently sized array.
		layout.removeAllViews();
		mPrePosition = -1;
		mPostionViews = new ImageView[bannersList.size()];
		for (int i = 0; i < bannersList.size(); i++) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setLayoutParams(new ViewGroup.LayoutParams(25, 25));
			imageView.setImageResource(R.drawable.ic_indicator_normal);
			layout.addView(imageView);
			mPostionViews[i] = imageView;
		}
	}

	/**
	 * Highlights dot curPostion and returns the previously focused dot to normal; selecting the
	 * same dot again just leaves it focused.
	 */
	private void setCurPoint(int curPostion) {
		mPostionViews[curPostion].setImageResource(R.drawable.ic_indicator_focused);
		if (curPostion != mPrePosition) {
			if ((-1) != mPrePosition) {
				mPostionViews[mPrePosition].setImageResource(R.drawable.ic_indicator_normal);
			}
		}
		mPrePosition = curPostion;
	}

	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Failure message: msg.obj carries the string resource to show.
			case -1:
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			case SCROLL:
				// msg.arg1 is the value of mPosition at the moment the thread posted.
				mSlidingGallery.setSelection(msg.arg1, true);
				// Key code 22 is KEYCODE_DPAD_RIGHT, so the gallery also steps one item to the
				// right.
				mSlidingGallery.onKeyDown(22, null);
				break;
			case 400152:
				try {
					String result = (String) msg.obj;
					JSONObject jsonObject = new JSONObject(result);
					// Only an Error value of "0" is acted on; any other value leaves the carousel
					// as it was.
					if ("0".equals(jsonObject.get("Error"))) {
						if (jsonObject.has("result0")) {
							String result0 = jsonObject.getString("result0");
							Gson g = new Gson();
							// result0 may hold a JSON array or a single object; an array replaces
							// bannersList, while a single object is appended to it.
							if (result0.startsWith("[")) {
								bannersList = g.fromJson(result0, new TypeToken<List<HomePageBanner>>() {
								}.getType());
							} else {
								HomePageBanner banner = new HomePageBanner();
								banner = g.fromJson(result0, HomePageBanner.class);
								bannersList.add(banner);
							}
							/**
							 * 初始化适配器
							 */
							adepter = new HomePageSlidingGalleryAdepter(getActivity(), bannersList);
							mSlidingGallery.setAdapter(adepter);
							/**
							 * 刷新图片资源
							 */
							refreshImage();
							/**
							 * 初始化下面的那几个点点
							 */
							initSlidingPositionView();
							/**
							 * 通知界面改变
							 */
							adepter.notifyDataSetChanged();
							slideLayout.setVisibility(View.VISIBLE);
						} else {
							/**
							 * 数据为空
							 */
							slideLayout.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
					// A parse or cast failure anywhere above hides the banner area.
					slideLayout.setVisibility(View.GONE);

					e.printStackTrace();
				}
				break;

			default:
				break;
			}

		};
	};

	/**
	 * The thread counts 60 ticks of 100 ms, then posts SCROLL with mPosition raised by one, while
	 * mAutoScroll is true and it is still the current mScrollThread. A touch resets the count, so
	 * the six seconds restart from the last tick spent touching. The thread only posts messages;
	 * mHandler does the gallery work on the main thread.
	 */
	private void startAutoScroll() {

		mScrollThread = new Thread() {

			@Override
			public void run() {
				while (mAutoScroll && mScrollThread == this) {
					int count = 0;
					while (count < 60) {
						count++;
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (mOnTouch) {
							count = 0;
						}
					}
					// Checked again after the wait, so a thread that was cleared or replaced
					// during its six seconds does not post one more step.
					if (mScrollThread != this) {
						break;
					}

					mPosition = mPosition + 1;
					Message msg = mHandler.obtainMessage(SCROLL, mPosition, 0);
					mHandler.sendMessage(msg);
				}
			}

		};
		mScrollThread.start();
	}

	@Override
	public void onFlingEvent(int keyCode) {
		// Left and right flings move mPosition by one; other codes leave it unchanged.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			mPosition--;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			mPosition++;
			break;

		default:
			break;
		}
	}

	@Override
	public void onFinish(int result, String httpTag) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		// Only the 400152 reply is handled; the raw text goes to the main thread for parsing.
		if (httpTag.equals("400152")) {
			mHandler.sendMessage(mHandler.obtainMessage(400152, 0, 0, result));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Every failure, whatever its tag, shows the same server error message.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}
}
