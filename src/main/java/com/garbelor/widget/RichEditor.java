package com.garbelor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * 富文本编辑器: an editable page (contentEditable) whose script reports every change of the
 * text. The editor's HTML is kept here: typing, reported by the page, and insertImage and undo,
 * done here and shown by loading the page again, change it, and each change goes to the
 * OnTextChangeListener. Bold, italic, underline, headings, indent and alignment work on the
 * page's selection, and the page reports the result. When Enter is pressed the page calls
 * onEnterPressCallBack() on the script object named "Android", when the screen has added one.
 */
public class RichEditor extends WebView {

	private static final String BRIDGE_NAME = "RichEditorPage";

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<String> mHistory = new ArrayList<String>();
	private String mContents = "";
	private String mPlaceholder = "";
	private int mEditorHeight;
	private int mEditorFontSize = 16;
	// Set by setPadding, which the View constructor may call before this class is built; so
	// these fields take no initial value of their own.
	private int mEditorPaddingLeft;
	private int mEditorPaddingTop;
	private int mEditorPaddingRight;
	private int mEditorPaddingBottom;
	private boolean mBuilt;
	private OnTextChangeListener mTextChangeListener;

	public RichEditor(Context context) {
		super(context);
		init();
	}

	public RichEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	private void init() {
		getSettings().setJavaScriptEnabled(true);
		super.addJavascriptInterface(new PageBridge(), BRIDGE_NAME);
		mBuilt = true;
		load();
	}

	/** The least height of the editing area, in CSS pixels. */
	public void setEditorHeight(int px) {
		mEditorHeight = px;
		load();
	}

	/** The size of the text, in CSS pixels. */
	public void setEditorFontSize(int px) {
		mEditorFontSize = px;
		load();
	}

	/** Pads the text inside the editing area (CSS pixels). */
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		mEditorPaddingLeft = left;
		mEditorPaddingTop = top;
		mEditorPaddingRight = right;
		mEditorPaddingBottom = bottom;
		if (mBuilt) {
			load();
		}
	}

	/** The hint shown while the editor is empty. */
	public void setPlaceholder(String placeholder) {
		mPlaceholder = placeholder;
		load();
	}

	public void setOnTextChangeListener(OnTextChangeListener listener) {
		mTextChangeListener = listener;
	}

	/** Puts the HTML back as it was before its last change. */
	public void undo() {
		if (mHistory.isEmpty()) {
			return;
		}
		mContents = mHistory.remove(mHistory.size() - 1);
		load();
		textChanged();
	}

	/** Adds the picture at url at the end of the text. */
	public void insertImage(String url, String alt) {
		mHistory.add(mContents);
		mContents = mContents + "<img src=\"" + TextUtils.htmlEncode(url) + "\" alt=\""
				+ TextUtils.htmlEncode(alt) + "\">";
		load();
		textChanged();
	}

	/** Makes the block at the caret a heading h1..h6. */
	public void setHeading(int heading) {
		exec("formatBlock", "<h" + heading + ">");
	}

	public void setBold() {
		exec("bold", null);
	}

	public void setItalic() {
		exec("italic", null);
	}

	public void setUnderline() {
		exec("underline", null);
	}

	public void setIndent() {
		exec("indent", null);
	}

	public void setOutdent() {
		exec("outdent", null);
	}

	public void setAlignLeft() {
		exec("justifyLeft", null);
	}

	public void setAlignCenter() {
		exec("justifyCenter", null);
	}

	public void setAlignRight() {
		exec("justifyRight", null);
	}

	private void exec(String command, String value) {
		loadUrl("javascript:RE.exec('" + command + "'," + (value == null ? "null" : "'" + value + "'") + ");");
	}

	/** Shows the page again from the kept HTML and settings. */
	private void load() {
		String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
				+ "<style>html,body{margin:0;padding:0;}"
				+ "#editor{outline:0;color:#333333;word-wrap:break-word;min-height:" + mEditorHeight + "px;"
				+ "font-size:" + mEditorFontSize + "px;padding:" + mEditorPaddingTop + "px "
				+ mEditorPaddingRight + "px " + mEditorPaddingBottom + "px " + mEditorPaddingLeft + "px;}"
				+ "#editor:empty:before{content:attr(placeholder);color:#999999;}"
				+ "img{max-width:100%;height:auto;}</style></head><body>"
				+ "<div id=\"editor\" contenteditable=\"true\" placeholder=\"" + TextUtils.htmlEncode(mPlaceholder)
				+ "\">" + mContents + "</div><script>"
				+ "var RE={editor:document.getElementById('editor')};"
				+ "RE.report=function(){window." + BRIDGE_NAME + ".onTextChange(RE.editor.innerHTML);};"
				+ "RE.exec=function(command,value){document.execCommand(command,false,value);RE.report();};"
				+ "RE.editor.addEventListener('input',RE.report);"
				+ "RE.editor.addEventListener('keydown',function(e){"
				+ "if(e.keyCode==13&&window.Android){window.Android.onEnterPressCallBack();}});"
				+ "</script></body></html>";
		loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
	}

	/** A change reported by the page. */
	private void pageChanged(String html) {
		if (html.equals(mContents)) {
			return;
		}
		mHistory.add(mContents);
		mContents = html;
		textChanged();
	}

	private void textChanged() {
		if (mTextChangeListener != null) {
			mTextChangeListener.onTextChange(mContents);
		}
	}

	/** Called by the page's script, off the main thread. */
	private class PageBridge {
		@JavascriptInterface
		public void onTextChange(final String html) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					pageChanged(html);
				}
			});
		}
	}

	public interface OnTextChangeListener {
		void onTextChange(String text);
	}
}
