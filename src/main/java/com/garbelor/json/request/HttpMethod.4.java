package com.garbelor.json.request;

import android.content.Context;
import android.telephony.TelephonyManager;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.HttpUtils;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;

/**
 * Static request helpers that build a JSON payload and send it over HTTP.
 */
public class HttpMethod {
	/**
	 * 房间取消收藏帖子
	 * 
	 * @param context
	 * @param handler
	 * @param data
	 */
	public static void cancelShouCangPost(Context context, HttpResponseCallBack handler, GetPostInfo data) {
		// When nothing has been stored, both credentials fall back to empty strings, and the
		// request is still built and sent with them.
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the READ_PHONE_STATE permission and throws SecurityException without
		// it. It can also return null on devices without a phone radio, and that value goes to
		// setDeviceID as is.
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		// The read-only flag, login mode, version and server type are the same fixed strings in
		// every method here, so a change to one of them has to be repeated in each method.
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		// The code given to setMethod and the third argument to doPost are written out separately
		// in every method of this class. Change both together, or the payload and the tag passed
		// to doPost will disagree.
		con.setMethod("420114");
		newDataSet.setContext(con);
		newDataSet.setParam(data);
		// The JSON is built before the network check, so this work is done even when the request
		// is then dropped.
		String js = newDataSet.getJson();
		// When the network is unavailable, only a toast is shown and the handler is never called.
		// Callers that wait on the handler to reset their own state must handle this path
		// themselves.
		if (Utils.isNetworkAvailable(context)) {
			HttpUtils.doPost(js, handler, "420114");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 获取视频PK
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getVideoPK(Context context, HttpResponseCallBack handler) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("410126");
		newDataSet.setContext(con);
		// This request takes no parameters, so an empty string is set as the param.
		newDataSet.setParam("");
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			HttpUtils.doPost(js, handler, "410126");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 获取分享的网址 （视频PK）
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getVideoPKShareUrl(Context context, HttpResponseCallBack handler, VideoPkIDParam param) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("410128");
		newDataSet.setContext(con);
		// Only the VideoPkIDParam differs between calls; the context part is the same as in the
		// other requests.
		newDataSet.setParam(param);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			HttpUtils.doPost(js, handler, "410128");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * ==============================================================运营PK模块=========================================
	 */

	/**
	 * 获取分享的网址 （投资标）
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getVideoInvestShareUrl(Context context, HttpResponseCallBack handler, InvestIDParam param) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("410136");
		newDataSet.setContext(con);
		// Uses the same InvestIDParam type as getLastInvestmentResult and getMyInvestmentResult.
		// The method code alone selects which of these requests the server receives.
		newDataSet.setParam(param);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			HttpUtils.doPost(js, handler, "410136");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 运营PK方
	 * 
	 * @param context
	 * @param handler
	 */
	public static void supportVideoPK(Context context, HttpResponseCallBack handler, VideoPKParam data, int side) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("410129");
		newDataSet.setContext(con);
		newDataSet.setParam(data);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {

			// Both sides send the same JSON, and its method stays "410129"; only the third
			// argument to doPost differs. A side of 0 selects "410129A" and every other value,
			// negative ones included, selects "410129B".
			if (side == 0) {
				HttpUtils.doPost(js, handler, "410129A");
			} else {
				HttpUtils.doPost(js, handler, "410129B");
			}

		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 获取投资信息
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getInvestment(Context context, HttpResponseCallBack handler) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("410130");
		newDataSet.setContext(con);
		// No parameters here either: an empty string is set as the param, as in getVideoPK.
		newDataSet.setParam("");
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			HttpUtils.doPost(js, handler, "410130");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 获取上次投资结果
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getLastInvestmentResult(Context context, HttpResponseCallBack handler, InvestIDParam param) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("410131");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			// Same param type as getMyInvestmentResult; only the method code 410131 versus 410132
			// separates the two requests.
			HttpUtils.doPost(js, handler, "410131");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 获取我的投资结果
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getMyInvestmentResult(Context context, HttpResponseCallBack handler, InvestIDParam param) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("410132");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			// Same payload shape as getLastInvestmentResult; the code 410132 is all that tells
			// them apart.
			HttpUtils.doPost(js, handler, "410132");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 投资
	 * 
	 * @param context
	 * @param handler
	 */
	public static void investmentVideo(Context context, HttpResponseCallBack handler, InvestmentVideoParam param) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("410133");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			HttpUtils.doPost(js, handler, "410133");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 收藏视频
	 * 
	 * @param context
	 * @param handler
	 */
	public static void shouCangVideo(Context context, HttpResponseCallBack handler, ShouCangVideoParam data) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("410106");
		newDataSet.setContext(con);
		newDataSet.setParam(data);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			// Saving and removing a saved video send the same ShouCangVideoParam; 410106 and
			// 410107 are the only difference.
			HttpUtils.doPost(js, handler, "410106");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 取消收藏视频
	 * 
	 * @param context
	 * @param handler
	 */
	public static void cancelShouCangVideo(Context context, HttpResponseCallBack handler, ShouCangVideoParam data) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("410107");
		newDataSet.setContext(con);
		newDataSet.setParam(data);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			// Mirror of shouCangVideo: same param type, code 410107 instead of 410106.
			HttpUtils.doPost(js, handler, "410107");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 视频库视频列表
	 * 
	 * @param context
	 * @param handler
	 */
	public static void VideoKuList(Context context, HttpResponseCallBack handler, PageParam data) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("410125");
		newDataSet.setContext(con);
		newDataSet.setParam(data);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			HttpUtils.doPost(js, handler, "410125");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 点赞视频
	 * 
	 * @param context
	 * @param handler
	 */
	public static void dianZangVideo(Context context, HttpResponseCallBack handler, DianZangVideoParam data) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("410121");
		newDataSet.setContext(con);
		newDataSet.setParam(data);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			HttpUtils.doPost(js, handler, "410121");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 关注用户
	 * 
	 * @param context
	 * @param handler
	 */
	public static void guanZhuUser(Context context, HttpResponseCallBack handler, UserIdParam data) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400133");
		newDataSet.setContext(con);
		newDataSet.setParam(data);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			// Following and unfollowing send the same UserIdParam; the code 400133 versus 400134
			// decides the action.
			HttpUtils.doPost(js, handler, "400133");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 取消关注
	 * 
	 * @param context
	 * @param handler
	 */
	public static void abolishGuanZhu(Context context, HttpResponseCallBack handler, UserIdParam data) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400134");
		newDataSet.setContext(con);
		newDataSet.setParam(data);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			// Mirror of guanZhuUser: same payload, code 400134 instead of 400133.
			HttpUtils.doPost(js, handler, "400134");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 我的关注用户
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getMyGuanZhuUser(Context context, HttpResponseCallBack handler, PageParam data, GlobalProgressDialog progressDialog) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400128");
		newDataSet.setContext(con);
		newDataSet.setParam("");
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			HttpUtils.doPost(js, handler, "400128");

			// The dialog is shown only after the post has been started, so the offline path never
			// opens it. A null dialog is allowed and skipped. The message is set to an empty
			// string before show.
			if (progressDialog != null) {
				progressDialog.setMessage("");
				progressDialog.show();
			}
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 我的粉丝用户
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getMyFansUser(Context context, HttpResponseCallBack handler, PageParam data, GlobalProgressDialog progressDialog) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400129");
		newDataSet.setContext(con);
		newDataSet.setParam("");
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			HttpUtils.doPost(js, handler, "400129");
			// Same rule as in getMyGuanZhuUser: the dialog appears only on the online path, and a
			// null dialog is skipped.
			if (progressDialog != null) {
				progressDialog.setMessage("");
				progressDialog.show();
			}
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 获取金币总数
	 * 
	 * @param context
	 * @param handler
	 * @param data
	 */
	public static void getJinBiSum(Context context, HttpResponseCallBack handler, PageParam data) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400155");
		newDataSet.setContext(con);
		newDataSet.setParam(data);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			// Unlike the two list requests above, this one does send its PageParam and shows no
			// progress dialog.
			HttpUtils.doPost(js, handler, "400155");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * ==============================================================圈子模块=========================================
	 */

	/**
	 * 建群
	 * 
	 * @param context
	 * @param handler
	 */
	public static void foundGroup(Context context, HttpResponseCallBack handler, FoundGroupParam data) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420152");
		newDataSet.setContext(con);
		newDataSet.setParam(data);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			// Unlike the lookups, a request like this one changes server state. It is posted once,
			// and nothing here retries it when the network is down.
			HttpUtils.doPost(js, handler, "420152");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 加入圈子
	 * 
	 * @param context
	 * @param handler
	 */
	public static void joinGroup(Context context, HttpResponseCallBack handler, JoinGroup data) {
		String clientid = Shared.getInstance(context).getString("client_id", "");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();

		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420153");
		newDataSet.setContext(con);
		newDataSet.setParam(data);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			// Sent once when online, like foundGroup. Offline, the join is dropped after the toast
			// and is not queued.
			HttpUtils.doPost(js, handler, "420153");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}
}
