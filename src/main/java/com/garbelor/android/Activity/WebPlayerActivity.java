/*
 * Plays a video page in a WebView under a title bar, with JavaScript and a WebChromeClient. It
 * pauses and resumes the WebView with the activity and destroys it when the activity is destroyed.
 */
package com.garbelor.android.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.garbelor.R;

/**
 * 网页播放器: plays the video page at the "player" extra, under the "title" extra.
 */
public class WebPlayerActivity extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_player_activity);
		Button back_btn = (Button) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView header_title = (TextView) findViewById(R.id.header_title);
		header_title.setText(getIntent().getStringExtra("title"));
		webView = (WebView) findViewById(R.id.content);
		webView.getSettings().setJavaScriptEnabled(true);
		// Keeps navigation inside this view instead of handing links to a browser.
		webView.setWebViewClient(new WebViewClient());
		// Lets the page's player run its video.
		webView.setWebChromeClient(new WebChromeClient());
		String player = getIntent().getStringExtra("player");
		// With no player extra the view stays blank and only the title shows.
		if (!TextUtils.isEmpty(player)) {
			webView.loadUrl(player);
		}
	}

	@Override
	protected void onPause() {
		// Stops the sound when the screen is left.
		webView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumed after super.onResume, the reverse of the order used in onPause.
		webView.onResume();
	}

	@Override
	protected void onDestroy() {
		// Destroyed before super.onDestroy while the activity still holds it.
		webView.destroy();
		super.onDestroy();
	}
}
