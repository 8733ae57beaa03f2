/*
 * Plays a Youku video whose id comes from the fragment arguments as "videoid", and switches to
 * full screen once the player reports it is ready. An anonymous YoukuBasePlayerManager links
 * player and fragment. Its screen callbacks show or hide the FrameLayout and the views given to
 * the two-argument constructor. Each lifecycle callback this class overrides is forwarded to the
 * manager.
 */
package com.garbelor.android.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garbelor.R;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;

import java.util.List;

public class PlayerFragment extends Fragment {
	private String vid;
	private String videoid = "";
	private List<View> otherViews;
	private FrameLayout layout;
	private YoukuBasePlayerManager basePlayerManager;
	private YoukuPlayerView mYoukuPlayerView;
	private YoukuPlayer youkuPlayer;
	private View view;
	
	public PlayerFragment() {
		super();
	}

	/**
	 * These views are hidden while the player is full screen and shown again in small-screen mode.
	 * The no-argument constructor leaves both fields null, and the callbacks then skip them.
	 */
	public PlayerFragment(List<View> views,FrameLayout layout) {
		super();
		this.otherViews = views;
		this.layout = layout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.player_fragment, container, false);
		// Arguments must be set before the view is created, because a null bundle makes getString
		// throw a NullPointerException.
		Bundle bundle = getArguments();
		vid = bundle.getString("vid");
		videoid = bundle.getString("videoid");
		InitViews();
		return view;
	}

	private void InitViews() {
		basePlayerManager = new YoukuBasePlayerManager(getActivity()) {

			@Override
			public void setPadHorizontalLayout() {

			}

			@Override
			public void onInitializationSuccess(YoukuPlayer player) {
				// Playback starts only here, after initialization succeeds, so youkuPlayer is
				// assigned before goPlay reads it.
				addPlugins();
				youkuPlayer = player;
				goPlay();
			}

			@Override
			public void onSmallscreenListener() {
				// Returning to small screen pauses playback and hands the screen back to the
				// surrounding views.
				basePlayerManager.onPause();
				if (layout != null)
					layout.setVisibility(View.GONE);
				if (otherViews != null) {
					for (View view : otherViews) {
						if (view != null) {
							view.setVisibility(View.VISIBLE);
						}
					}
				}
			}

			@Override
			public void onFullscreenListener() {
				if (layout != null)
					layout.setVisibility(View.VISIBLE);
				if (otherViews != null) {
					for (View view : otherViews) {
						if (view != null) {
							view.setVisibility(View.GONE);
						}
					}
				}
			}
		};
		// The manager's onCreate runs before the player view is initialized with it.
		basePlayerManager.onCreate();
		mYoukuPlayerView = (YoukuPlayerView) view
				.findViewById(R.id.full_holder);
		mYoukuPlayerView.setSmallScreenLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mYoukuPlayerView.setFullScreenLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		mYoukuPlayerView.initialize(basePlayerManager);
	}

	private void goPlay() {
		// An empty or null id only shows an error toast and plays nothing.
		if (TextUtils.isEmpty(videoid)) {
			Toast.makeText(getActivity(), "视频地址错误", 1000).show();
		} else {
			youkuPlayer.playVideo(videoid);
			youkuPlayer.getmMediaPlayerDelegate().goFullScreen();// 进入全屏播放
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		basePlayerManager.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		basePlayerManager.onLowMemory();
	}

	/**
	 * The manager gets these calls before the superclass does. onConfigurationChanged and
	 * onLowMemory call the superclass first.
	 */
	@Override
	public void onDestroy() {
		basePlayerManager.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		basePlayerManager.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		basePlayerManager.onResume();
		super.onResume();
	}

	@Override
	public void onStart() {
		basePlayerManager.onStart();
		super.onStart();
	}

	@Override
	public void onStop() {
		basePlayerManager.onStop();
		super.onStop();
	}
}
