package com.garbelor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.uitls.HttpUtils;
import com.garbelor.uitls.Shared;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in back end: each test answers from its
 * own replies folder, written with {@link #reply}, and reads what the app sent with {@link #sent}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

	private static StandInServer server;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected File replies;

	private final List<org.robolectric.android.controller.ActivityController<?>> started =
			new java.util.ArrayList<org.robolectric.android.controller.ActivityController<?>>();

	/**
	 * Closes the screens the test started, last first, so that what they left running (banner
	 * scrolling) no longer reaches a shown view in the next test.
	 */
	@org.junit.After
	public void closeScreens() {
		for (int i = started.size() - 1; i >= 0; i--) {
			try {
				started.get(i).pause().stop().destroy();
			} catch (RuntimeException e) {
				// a screen that finished itself is already on its way out
			}
		}
	}

	@Before
	public void startServer() throws IOException {
		replies = folder.newFolder("replies");
		if (server == null) {
			server = new StandInServer(0, replies);
		}
		// A free port, so that test runs side by side don't meet; the app's server_url setting
		// names a fixed one.
		HttpUtils.serverUrl = "http://127.0.0.1:" + server.port() + "/";
		server.setReplies(replies);
		server.clear();
		// The app's cache is static and outlives a test: each test starts without one.
		com.garbelor.GlobalApplication.cache.clear();
	}

	/** The back end answers from this folder from now on. */
	protected void answerFrom(File folder) {
		server.setReplies(folder);
	}

	/** The back end answers requests of this method code with this JSON. */
	protected void reply(String method, String json) throws IOException {
		Files.write(new File(replies, method + ".json").toPath(), json.getBytes("UTF-8"));
	}

	/** The back end answers a request of this method code with Error "0", this result0 and one page. */
	protected void replyOk(String method, String result0) throws IOException {
		reply(method, "{\"Error\":\"0\",\"PageCount\":\"1\",\"result0\":" + result0 + "}");
	}

	/** The requests of this method code that the app sent, as NewDataSet objects, oldest first. */
	protected List<JSONObject> sentAll(String method) throws Exception {
		List<JSONObject> list = new java.util.ArrayList<JSONObject>();
		for (String body : server.received()) {
			if (body.startsWith("{")) {
				JSONObject set = new JSONObject(body).getJSONObject("NewDataSet");
				if (method.equals(set.getJSONObject("Context").getString("Method"))) {
					list.add(set);
				}
			}
		}
		return list;
	}

	/** The Param of the last request of this method code, or null when none was sent. */
	protected Object sent(String method) throws Exception {
		List<JSONObject> list = sentAll(method);
		return list.isEmpty() ? null : list.get(list.size() - 1).get("Param");
	}

	/** Runs the main looper until the requests in flight are answered and handled. */
	protected void settle() throws InterruptedException {
		int quiet = 0;
		for (int i = 0; i < 250 && quiet < 5; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
			boolean idle = !server.busy() && !requesting() && shadowOf(Looper.getMainLooper()).isIdle();
			quiet = idle ? quiet + 1 : 0;
		}
		ShadowLooper.idleMainLooper();
	}

	/** Whether a thread of the app's request layer is sending or reading a request. */
	private static boolean requesting() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith("com.garbelor.uitls.HttpUtils")
						|| frame.getClassName().startsWith("com.garbelor.uitls.UploadUtil")) {
					return true;
				}
			}
		}
		return false;
	}

	/** Writes an 8 by 8 green PNG picture to the file, making its folder if need be. */
	protected static void greenPicture(File file) throws IOException {
		file.getParentFile().mkdirs();
		java.awt.image.BufferedImage green = new java.awt.image.BufferedImage(8, 8,
				java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				green.setRGB(x, y, 0x00FF00);
			}
		}
		javax.imageio.ImageIO.write(green, "png", file);
	}

	/** Signs in, as a reply to 400101 would: the stored client id and key. */
	protected void signIn() {
		Shared.getInstance(RuntimeEnvironment.getApplication()).putString("client_id", "u1");
		Shared.getInstance(RuntimeEnvironment.getApplication()).putString("client_key", "k1");
	}

	/** Starts the activity the intent names, as the system would, and lets its requests settle. */
	@SuppressWarnings("unchecked")
	protected <A extends Activity> A start(Intent intent) throws Exception {
		Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
		org.robolectric.android.controller.ActivityController<A> controller =
				Robolectric.buildActivity(type, intent).setup();
		started.add(controller);
		A activity = controller.get();
		settle();
		return activity;
	}

	/** Opens a fragment in BaseActivity, as FragmentHelper.getFragmentIntent's callers do. */
	protected FragmentActivity open(Class<?> fragment, Bundle args) throws Exception {
		return start(FragmentHelper.getFragmentIntent(RuntimeEnvironment.getApplication(),
				fragment.getSimpleName(), fragment.getName(), args, 0, 0, BaseActivity.class));
	}

	/** Recreates the screen that the test started last, as a rotation does, and gives the new one. */
	@SuppressWarnings("unchecked")
	protected <A extends Activity> A rotate() throws Exception {
		org.robolectric.android.controller.ActivityController<?> controller = started.get(started.size() - 1);
		controller.recreate();
		settle();
		return (A) controller.get();
	}

	/** The activity that the app started last, started. */
	protected <A extends Activity> A next() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return start(intent);
	}

	/** The intent that the app started last, or null. */
	protected Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected void click(View view) throws InterruptedException {
		view.performClick();
		settle();
	}

	protected void click(Activity activity, int id) throws InterruptedException {
		click(activity.findViewById(id));
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts of the shown TextViews under the view, in order. */
	protected static List<String> texts(View view) {
		List<String> list = new java.util.ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return list;
		}
		if (view instanceof TextView) {
			list.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				list.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return list;
	}

	protected static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The number of data rows a list shows (its header and footer rows left out). */
	protected static int rows(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Scrolls a PullRefreshAndLoadMoreListView to its last row, which asks for the next page. */
	protected void loadMore(ListView list) throws InterruptedException {
		list.setSelection(list.getCount() - 1);
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
	}

	/** Pulls a PullToRefreshListView down from its top, which asks for the first page again. */
	protected void pullToRefresh(ListView list) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
		for (int y = 85; y <= 400; y += 35) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 400, 0));
		settle();
	}

	/** Opens the fragment in BaseActivity as its callers do: a FragmentHelper intent with one extra. */
	protected FragmentActivity open(Class<?> fragment, String key, java.io.Serializable value) throws Exception {
		return start(FragmentHelper.getFragmentIntent(RuntimeEnvironment.getApplication(),
				fragment.getSimpleName(), fragment.getName(), null, 0, 0, BaseActivity.class)
				.putExtra(key, value));
	}

	/** The class name of the fragment that a FragmentHelper intent opens. */
	protected static String fragmentOf(Intent intent) {
		return intent.getBundleExtra(FragmentHelper.ACTIVITY_PARAM).getString(FragmentHelper.FRAGMENT_NAME);
	}

	/** Checks that the app opened this fragment in BaseActivity last, and gives that intent. */
	protected Intent opened(Class<?> fragment) {
		Intent intent = nextIntent();
		assertEquals(fragment.getName(), fragmentOf(intent));
		return intent;
	}

	/** The Param of the last request of this method code, as an object. */
	protected JSONObject param(String method) throws Exception {
		return (JSONObject) sent(method);
	}

	/** The popup window shown last. */
	protected static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The drawable resource that the background of the view of this id was made from. */
	protected static int background(Activity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** The message of the alert dialog shown last. */
	protected static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The title of the alert dialog shown last, or null. */
	protected static CharSequence dialogTitle() {
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle();
	}

	/** The view of data row i of the list, scrolled to when off screen. */
	protected static View row(ListView list, int i) {
		int position = list.getHeaderViewsCount() + i;
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			list.setSelection(position);
			list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
			list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		}
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The texts that data row i of the list shows, whether on screen or not. */
	protected static List<String> rowTexts(ListView list, int i) {
		return texts(list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list));
	}

	/** The texts of all data rows of the list, on screen or not. */
	protected static List<String> rowTexts(ListView list) {
		List<String> all = new java.util.ArrayList<String>();
		for (int i = 0; i < rows(list); i++) {
			all.addAll(rowTexts(list, i));
		}
		return all;
	}
}
