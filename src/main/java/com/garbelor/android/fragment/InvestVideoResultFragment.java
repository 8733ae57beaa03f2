/*
 * Shows two auto-scrolling galleries of investment results and opens a video detail screen when an
 * item is tapped. onCreateView sends a first request with an empty vnlid. Its response goes
 * through callBack into mHandler, which fills the upper gallery and the header texts and then
 * sends a second request with the first entry's vnlid. That second response fills the lower
 * gallery or hides its layout. Each gallery has a background thread that posts SCROLL or SCROLL2
 * to mHandler about every six seconds, so view changes run on the handler's thread, and each
 * gallery keeps its own touch flag, position counter and indicator-dot array.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.InvestIDParam;
import com.garbelor.json.response.GetInvestmentResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.widget.InvestSlidingGalleryAdepter;
import com.garbelor.widget.SlidingGallery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InvestVideoResultFragment extends Fragment implements View.OnClickListener,SlidingGallery.ImageFlingListener{
	private View view;
	private TextView invest_period;//赛事期号
	private TextView invset_name;
	private TextView invest_time;
	private TextView video_title;
	private TextView video_duration;
	private TextView video_title2;
	private TextView video_duration2;
	private LinearLayout myInvestLayout;
	private TextView invest_ranking;
	private TextView invest_profit;
	private InvestHelpWindow helpWindow;
	/**
	 * Replaced wholesale when a response holds a JSON array and appended to when it holds a single
	 * object; gallery positions index into it modulo its size.
	 */
	private List<GetInvestmentResult0> mInvests = new ArrayList<GetInvestmentResult0>();
	private List<GetInvestmentResult0> mInvests2 = new ArrayList<GetInvestmentResult0>();
	private ImageButton invest_ib;
	private ImageButton voide_invest_help;
	private InvestSlidingGalleryAdepter adepter;
	private InvestSlidingGalleryAdepter adepter2;
	private SlidingGallery mSlidingGallery;
	private SlidingGallery mSlidingGallery2;
	/**
	 * Indicator dots, one per item, built once by initSlidingPositionView and indexed by the
	 * modulo position.
	 */
	private ImageView[] mPostionViews;
	private ImageView[] mPostionViews2;
	private static final int SCROLL = 1; // 滚动
	private static final int SCROLL2 = 2; // 滚动
	private boolean mOnTouch = false; // 判断onTouch事件是否发生，防止发生onTouch事件的时候也调用自动轮换
	private boolean mAutoScroll = true; // 是否允许自动轮换
	/**
	 * Index of the dot currently focused, or -1 before any selection, so setCurPoint knows there
	 * is no earlier dot to reset.
	 */
	private int mPrePosition = -1;
	/**
	 * Counter sent to the gallery as the target selection; it only moves by one at a time and is
	 * never wrapped, because the selection listeners reduce positions modulo the list size.
	 */
	private int mPosition = 0;
	private boolean mOnTouch2 = false; // 判断onTouch事件是否发生，防止发生onTouch事件的时候也调用自动轮换
	private boolean mAutoScroll2 = true; // 是否允许自动轮换
	private int mPrePosition2 = -1;
	private int mPosition2 = 0;
	/**
	 * Identity of the current scroll thread; a thread keeps looping only while this field still
	 * points at it, so clearing or replacing the field stops the old thread.
	 */
	private volatile Thread mScrollThread;
	private volatile Thread mScrollThread2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.invest_video_result_fragment,
				container, false);
		this.view = view;
		initViews(view);
		InvestIDParam param = new InvestIDParam();
		param.setVnlid("");
		// The response comes back to callBack tagged "410131"; the second request is sent only
		// from that handler branch.
		HttpMethod.getLastInvestmentResult(getActivity(), callBack, param);
		return view;
	}
	
	@Override
	public void onResume() {
		// Each call starts a new scroll thread. A thread stops when its mAutoScroll flag reads
		// false or when it is no longer the current scroll thread.
		startAutoScroll();
		startAutoScroll2();
		super.onResume();
	}

	@Override
	public void onPause() {
		// Clearing the fields ends the threads, but each notices only at the top of its loop,
		// after finishing its current wait and posting one more scroll message.
		mScrollThread = null;
		mScrollThread2 = null;
		super.onPause();
	}
	
	private void initViews(View view) {
		invest_ib = (ImageButton) view.findViewById(R.id.invest_ib);
		voide_invest_help = (ImageButton) view.findViewById(R.id.voide_invest_help);
		invest_period = (TextView) view.findViewById(R.id.invset_period);
		invset_name = (TextView) view.findViewById(R.id.invset_name);
		invest_time = (TextView) view.findViewById(R.id.invest_time);
		video_title = (TextView) view.findViewById(R.id.video_title);
		video_duration = (TextView) view.findViewById(R.id.video_duration);
		video_title2 = (TextView) view.findViewById(R.id.video_title_mine);
		video_duration2 = (TextView) view.findViewById(R.id.video_duration_mine);
		
		myInvestLayout = (LinearLayout) view.findViewById(R.id.mine_invest);
		invest_ranking = (TextView) view.findViewById(R.id.invest_ranking);
		invest_profit = (TextView) view.findViewById(R.id.invest_profit);
		
		helpWindow = new InvestHelpWindow(getActivity());

		mSlidingGallery = (SlidingGallery) view.findViewById(R.id.invest_sg);
		// Each selection change animates for 1000 ms.
		mSlidingGallery.setAnimationDuration(1000);
		
		mSlidingGallery.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				// The touch flag holds the auto-scroll countdown at zero while a finger is down;
				// returning false leaves the event to the gallery for its own scrolling and
				// clicks.
				if (action == MotionEvent.ACTION_DOWN) {
					mOnTouch = true;
				} else if (action == MotionEvent.ACTION_UP) {
					mOnTouch = false;
				}
				return false;
			}
		});
		
		mSlidingGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View view,
					int position, long arg3) {
				// Gallery positions run past the list length, so they are reduced modulo the size;
				// e.g. position 7 with 3 items selects item 1.
				int curPostion = position % mInvests.size();
				setCurPoint(curPostion);

				adepter.notifyDataSetChanged();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		mSlidingGallery.setImageFlingListener(this);
		mSlidingGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Same modulo mapping as for selection; the chosen item's vid is passed to
				// VideoDetailFragment, hosted in BaseActivity.
				int position = arg2 % mInvests.size();
				Intent i = FragmentHelper.getFragmentIntent(getActivity(), "VideoDetailFragment",
						VideoDetailFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				i.putExtra("vid", mInvests.get(position).getVid());
				getActivity().startActivity(i);
			}
		});
		
		
		//--------------------------投注影片推荐数据----------------------------------------------
		mSlidingGallery2 = (SlidingGallery) view.findViewById(R.id.invest_sg_mine);
		mSlidingGallery2.setAnimationDuration(1000);
		
		mSlidingGallery2.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					mOnTouch2 = true;
				} else if (action == MotionEvent.ACTION_UP) {
					mOnTouch2 = false;
				}
				return false;
			}
		});
		
		// Mirrors the upper gallery's listener and drives the lower dots and the ranking and
		// profit texts through setCurPoint2.
		mSlidingGallery2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View view,
					int position, long arg3) {
				int curPostion = position % mInvests2.size();
				setCurPoint2(curPostion);

				adepter2.notifyDataSetChanged();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Both galleries report flings to onFlingEvent on this fragment.
		mSlidingGallery2.setImageFlingListener(this);
		mSlidingGallery2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				int position = arg2 % mInvests2.size();
				Intent i = FragmentHelper.getFragmentIntent(getActivity(), "VideoDetailFragment",
						VideoDetailFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				i.putExtra("vid", mInvests2.get(position).getVid());
				getActivity().startActivity(i);
			}
		});
		
		
		invest_ib.setOnClickListener(this);
		voide_invest_help.setOnClickListener(this);
	}
	

	/**
	 * 改变滚动广告的数据 改变大图图片
	 */
	private Handler mHandler = new Handler() {
		// Scroll threads and callBack post here, so the view updates below run on the handler's
		// thread rather than on theirs.
		public void handleMessage(android.os.Message msg) {
				String result;
				JSONObject jsonObject;
				switch (msg.what) {
					case SCROLL:
						// Selects the counter position, then sends the gallery a right key press.
						mSlidingGallery.setSelection(msg.arg1, true);
						mSlidingGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
						break;
					case SCROLL2:
						mSlidingGallery2.setSelection(msg.arg1, true);
						mSlidingGallery2.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
						break;
					case 410131:
						try {
							result = (String) msg.obj;
							jsonObject = new JSONObject(result);
							// Error must equal the string "0"; a numeric 0 comes back from get as
							// an Integer and does not match. Without result0, nothing on screen
							// changes.
							if ("0".equals(jsonObject.get("Error"))	&& jsonObject.has("result0")) {
									
								String result0 = jsonObject.getString("result0");
								Gson g = new Gson();
								// result0 may be an array or a single object: an array replaces
								// mInvests, while a single object is appended to whatever the list
								// already holds.
								if(result0.startsWith("[")){
									mInvests =  g.fromJson(result0,
											new TypeToken<List<GetInvestmentResult0>>() {
											}.getType());
								}else{
									GetInvestmentResult0 vo = new GetInvestmentResult0();
									vo = g.fromJson(result0, GetInvestmentResult0.class);
									mInvests.add(vo);
								}
								
								
								

							// The first entry drives the header texts and the second request; on
							// an empty list get throws, the catch prints the exception, and the
							// screen stays as it was.
							GetInvestmentResult0 vo =  mInvests.get(0);
							InvestIDParam param = new InvestIDParam();
							param.setVnlid(vo.getVnlid().trim());
							HttpMethod.getMyInvestmentResult(
									getActivity(), callBack, param);
							invest_period.setText(vo.getOrdername());
							if(vo.getName()!=null&&!"".equals(vo.getName()))
								invset_name.setText(vo.getName());
							// Only the part of each date before its first space is shown.
							invest_time.setText("活动时间："+ vo.getStartdate().split(" ")[0]
									+ " - "
									+ vo.getEnddate().split(" ")[0]);

								// A new adapter is set on every response. refreshImage starts the
								// thumbnail loads, and initSlidingPositionView builds the dots
								// that setCurPoint indexes.
								mSlidingGallery.setAdapter(adepter = new InvestSlidingGalleryAdepter(getActivity(), mInvests));
									refreshImage();
									initSlidingPositionView();
									adepter.notifyDataSetChanged();
							}

						} catch (Exception e) {
							e.printStackTrace();

						}
						break;

					case 410132:
						try {
							result = (String) msg.obj;
							jsonObject = new JSONObject(result);
							// The lower gallery is shown only when Error is the string "0" and
							// result0 is present. A missing result0 or a parse error hides
							// myInvestLayout; any other Error value leaves it unchanged.
							if ("0".equals(jsonObject.get("Error"))) {
								if (jsonObject.has("result0")) {
									
									String result0 = jsonObject.getString("result0");
									Gson g = new Gson();
									if(result0.startsWith("[")){
										mInvests2 =  g.fromJson(result0,
												new TypeToken<List<GetInvestmentResult0>>() {
												}.getType());
									}else{
										GetInvestmentResult0 vo = new GetInvestmentResult0();
										vo = g.fromJson(result0, GetInvestmentResult0.class);
										mInvests2.add(vo);
									}
									mSlidingGallery2.setAdapter(adepter2 = new InvestSlidingGalleryAdepter(getActivity(), mInvests2));
									refreshImage2();
									myInvestLayout.setVisibility(View.VISIBLE);
									initSlidingPositionView2();
									adepter2.notifyDataSetChanged();
								} else {
									myInvestLayout.setVisibility(View.GONE);
								}
							}

						} catch (Exception e) {
							myInvestLayout.setVisibility(View.GONE);
							e.printStackTrace();
						}
						break;
				}
		};
	};

	/**
	 * Forwards successful responses to mHandler with the tag number as the message's what; other
	 * tags, failures and finish events are ignored.
	 */
	HttpResponseCallBack callBack = new HttpResponseCallBack() {
		public void onSuccess(String result, String httpTag) {
			if (httpTag.equals("410131")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						410131, 0, 0, result));
			} else if (httpTag.equals("410132")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						410132, 0, 0, result));
			}
		}

		public void onFailure(Exception error, String httpTag) {

		}

		@Override
		public void onFinish(int taskid, String httpTag) {

		}
	};

	private void refreshImage(){
		// Each non-null thumbnail URL is trimmed and gets its own ImageLoader; the callback
		// ignores the drawable and only asks the adapter to redraw.
		for(int i=0;i<mInvests.size();i++){
			String imgUrl = mInvests.get(i).getThumbnail();
			if(imgUrl!=null){
				imgUrl = imgUrl.trim();
			final String temUrl = imgUrl;
			final ImageLoader imageLoader = new ImageLoader(getActivity());
			imageLoader.loadDrawable(temUrl, new ImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(BitmapDrawable imageDrawable,
						String imageUrl) {
					adepter.notifyDataSetChanged();
				}

			});
			}
		}
	}
	
	/**
	 * Same as refreshImage, for mInvests2 and adepter2.
	 */
	private void refreshImage2(){
		for(int i=0;i<mInvests2.size();i++){
			String imgUrl = mInvests2.get(i).getThumbnail();
			if(imgUrl!=null){
				imgUrl = imgUrl.trim();
			final String temUrl = imgUrl;
			final ImageLoader imageLoader = new ImageLoader(getActivity());
			imageLoader.loadDrawable(temUrl, new ImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(BitmapDrawable imageDrawable,
						String imageUrl) {
					adepter2.notifyDataSetChanged();
				}

			});
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.invest_ib:					//进入
			// Starts MainActivity and finishes the hosting activity, so Back does not return to
			// this screen.
			Intent invest = new Intent(getActivity(), MainActivity.class);
			getActivity().startActivity(invest);
			getActivity().finish();
			break;

		case R.id.voide_invest_help:
			// The popup is centred in the window of the titlebar view.
			helpWindow.showAtLocation((View) view.findViewById(R.id.titlebar), Gravity.CENTER, 0, 0);
            break;
		default:
			break;
		}
		
	}
	
	private void setCurPoint(int curPostion) {
		// Focuses the new dot and resets the previous one, unless it is the same dot or no dot has
		// been focused yet (-1).
		mPostionViews[curPostion].setImageResource(R.drawable.ic_indicator_focused);
		if (curPostion != mPrePosition && mPrePosition != -1)
			mPostionViews[mPrePosition].setImageResource(R.drawable.ic_indicator_normal);
		
			GetInvestmentResult0 vo = mInvests.get(curPostion);
			video_title.setText(vo.getTitle());
			int duration = 0;
			String durationString = "";
			try{
				// The value is truncated to an int and split by 60; e.g. "125.7" gives 125, shown
				// as 2'5''. A null or unparsable value leaves the text empty.
				duration = (int) Double.parseDouble(vo.getDuration());
				int minus = duration / 60;
				int seconds = duration % 60;
				durationString = minus + "'" + seconds + "''";
			}catch(Exception e){
				
			}
			video_duration.setText(durationString);
		mPrePosition = curPostion;
	}
	
	private void setCurPoint2(int curPostion) {
		mPostionViews2[curPostion].setImageResource(R.drawable.ic_indicator_focused);
		if (curPostion != mPrePosition2 && mPrePosition2 != -1)
			mPostionViews2[mPrePosition2].setImageResource(R.drawable.ic_indicator_normal);
		
		GetInvestmentResult0 vo = mInvests2.get(curPostion);
		video_title2.setText(vo.getTitle());
		int duration = 0;
		String durationString = "";
		try{
			duration = (int) Double.parseDouble(vo.getDuration());
			int minus = duration / 60;
			int seconds = duration % 60;
			durationString = minus + "'" + seconds + "''";
		}catch(Exception e){
			
		}
		video_duration2.setText(durationString);
		// Ranking and profit follow the selected item of the lower list.
		invest_ranking.setText(vo.getRanking());
		invest_profit.setText(vo.getProfit());
		mPrePosition2 = curPostion;
}

	private void startAutoScroll() {
		mScrollThread = new Thread() {
			public void run() {
				// Each round waits 60 steps of 100 ms, about six seconds, then advances mPosition
				// and posts it. A touch resets the step counter, so the full wait restarts after
				// the finger lifts.
				while (mAutoScroll && mScrollThread == this) {
					for (int i = 0;;) {
						if (i < 60) {
							i++;
						} else {
							break;
						}

						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (mOnTouch) {
							i = 0;
						}
					}

					mPosition++;

					Message msg = mHandler.obtainMessage(SCROLL, mPosition, 0);
					mHandler.sendMessage(msg);
				}
			};
		};
		mScrollThread.start();
	} 
	
	private void startAutoScroll2() {
		mScrollThread2 = new Thread() {
			public void run() {
				// Same loop as startAutoScroll, using the lower gallery's touch flag and counter.
				while (mAutoScroll2 && mScrollThread2 == this) {
					for (int i = 0;;) {
						if (i < 60) {
							i++;
						} else {
							break;
						}

						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (mOnTouch2) {
							i = 0;
						}
					}

					mPosition2++;

					Message msg = mHandler.obtainMessage(SCROLL2, mPosition2, 0);
					mHandler.sendMessage(msg);
				}
			};
		};
		mScrollThread2.start();
	} 

	private void initSlidingPositionView() {

		LinearLayout layout = (LinearLayout) view.findViewById(R.id.invest_points);
		if (mPostionViews == null) {
			// Dots are created only on the first call, each 25 by 25 pixels; later responses keep
			// the existing array and its length.
			mPostionViews = new ImageView[mInvests.size()];
			for (int i = 0; i < mInvests.size(); i++) {
				ImageView imageView = new ImageView(getActivity());
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(25, 25);
				imageView.setLayoutParams(layoutParams);
				imageView.setImageResource(R.drawable.ic_indicator_normal);
				layout.addView(imageView);
				mPostionViews[i] = imageView;
			}
			
		}
	}
	
	private void initSlidingPositionView2() {

		LinearLayout layout = (LinearLayout) view.findViewById(R.id.invest_points_mine);
		if (mPostionViews2 == null) {
			// Same one-time construction as initSlidingPositionView, sized by mInvests2.
			mPostionViews2= new ImageView[mInvests2.size()];
			for (int i = 0; i < mInvests2.size(); i++) {
				ImageView imageView = new ImageView(getActivity());
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(25, 25);
				imageView.setLayoutParams(layoutParams);
				imageView.setImageResource(R.drawable.ic_indicator_normal);
				layout.addView(imageView);
				mPostionViews2[i] = imageView;
			}
			
		}
	}
	
	@Override
	public void onFlingEvent(int keyCode) {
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
}
