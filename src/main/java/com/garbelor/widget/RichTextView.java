package com.garbelor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 富文本显示: shows the HTML body of a topic or an article (text and pictures from the back end).
 * Each setHtml loads a whole page of its own, so the view needs no set-up page before it: it is
 * ready as soon as it exists. The page tells the script object named "Android", when the screen
 * has added one, every picture's address (getAllimg, "a.jpg,b.jpg,") and the picture tapped
 * (showImage).
 */
public class RichTextView extends WebView {

	private static final String PAGE_HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
			+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
			+ "<style>body{margin:0;padding:0;color:#333333;font-size:16px;line-height:1.6;word-wrap:break-word;}"
			+ "img{max-width:100%;height:auto;}</style></head><body>";

	private static final String PAGE_FOOT = "<script>(function(){"
			+ "var imgs=document.getElementsByTagName('img');var all='';"
			+ "for(var i=0;i<imgs.length;i++){all+=imgs[i].src+',';"
			+ "imgs[i].onclick=function(){if(window.Android){window.Android.showImage(this.src);}};}"
			+ "if(all.length>0&&window.Android){window.Android.getAllimg(all);}"
			+ "})();</script></body></html>";

	public RichTextView(Context context) {
		super(context);
		init();
	}

	public RichTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		getSettings().setJavaScriptEnabled(true);
	}

	/**
	 * Hears once, on the main thread and after the code that set it has run, that the view can
	 * take setHtml.
	 */
	public void setOnInitialLoadListener(final AfterInitialLoadListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAfterInitialLoad(true);
			}
		});
	}

	/** Shows html (a body fragment, pictures by address) in place of what was shown. */
	public void setHtml(String html) {
		loadDataWithBaseURL(null, PAGE_HEAD + html + PAGE_FOOT, "text/html", "utf-8", null);
	}

	/** The same as setHtml. */
	public void setRichText(String text) {
		setHtml(text);
	}

	public interface AfterInitialLoadListener {
		void onAfterInitialLoad(boolean isReady);
	}
}
