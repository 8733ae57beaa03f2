/*
 * Calls HttpMethod directly with a callback that logs each call it gets, in order, and checks the
 * request each method sends and the callbacks its outcome leads to.
 */
package com.garbelor.json.request;

import android.app.Application;

import com.garbelor.StandInTest;
import com.garbelor.uitls.HttpResponseCallBack;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HttpMethodTest extends StandInTest {

	private final List<String> calls = new ArrayList<String>();

	/**
	 * Logs only the event and tag, plus the result on success, so a single toString of calls shows
	 * their order.
	 */
	private final HttpResponseCallBack callBack = new HttpResponseCallBack() {
		@Override
		public void onSuccess(String result, String httpTag) {
			calls.add("success " + httpTag + " " + result);
		}

		@Override
		public void onFailure(Exception e, String httpTag) {
			calls.add("failure " + httpTag);
		}

		@Override
		public void onFinish(int result, String httpTag) {
			calls.add("finish " + httpTag);
		}
	};

	@Test
	public void loginReachesTheBackEndAndItsReplyTheCallback() throws Exception {
		reply("400101", "{\"Error\":\"0\"}");
		LoginByPWParam param = new LoginByPWParam();
		param.setMobile("13800000000");
		param.setPassword("secret");
		Application app = RuntimeEnvironment.getApplication();

		// The mobile and password go out in the request's Param under tag 400101, and the reply
		// reaches onSuccess, then onFinish.
		HttpMethod.Login(app, callBack, param);
		settle();

		JSONObject sent = param("400101");
		assertEquals("13800000000", sent.getString("mobile"));
		assertEquals("secret", sent.getString("password"));
		assertEquals("[success 400101 {\"Error\":\"0\"}, finish 400101]", calls.toString());
	}

	@Test
	public void aMethodWithoutReplyReachesOnFailure() throws Exception {
		// No reply is set for 400111, so its one request ends in onFailure, then onFinish.
		HttpMethod.getMyBasicInfo(RuntimeEnvironment.getApplication(), callBack);
		settle();

		assertTrue(sentAll("400111").size() == 1);
		assertEquals("[failure 400111, finish 400111]", calls.toString());
	}
}
