package com.garbelor;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in back end: each test answers from its
 * own replies folder, written with {@link #reply}, and reads what the app sent with {@link #sent}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

	/** The port of the server_url setting. */
	private static final int PORT = 18089;
	private static StandInServer server;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected File replies;

	@Before
	public void startServer() throws IOException {
		replies = folder.newFolder("replies");
		if (server == null) {
			server = new StandInServer(PORT, replies);
		}
		server.setReplies(replies);
		server.clear();
	}

	/** The back end answers requests of this method code with this JSON. */
	protected void reply(String method, String json) throws IOException {
		Files.write(new File(replies, method + ".json").toPath(), json.getBytes("UTF-8"));
	}

	/** The back end answers a request of this method code with Error "0" and this result0. */
	protected void replyOk(String method, String result0) throws IOException {
		reply(method, "{\"Error\":\"0\",\"result0\":" + result0 + "}");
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
			boolean idle = !server.busy() && shadowOf(Looper.getMainLooper()).isIdle();
			quiet = idle ? quiet + 1 : 0;
		}
		ShadowLooper.idleMainLooper();
	}
}
