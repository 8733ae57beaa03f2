/*
 * Builds and sends the app's server requests, one static method per call, for the account, video,
 * circle, article, topic and user calls that the method names and Chinese comments label. Most
 * methods follow one recipe: read the client id and key from Shared, read the device id from
 * TelephonyManager, fill a JContext with fixed fields plus a method code, put it and the caller's
 * parameter object into a NewDataSet, turn that into JSON with getJson, and hand the string to
 * HttpUtils.doPost with a code string and the caller's HttpResponseCallBack. Availability is
 * checked only after the JSON is built; offline, most methods show a toast and post nothing, while
 * a few stay silent. The three WeChat and Weibo user methods instead issue a GET to a
 * caller-supplied URL. No state is kept between calls; each call re-reads the credentials and
 * builds fresh objects.
 */
package com.garbelor.json.request;

import android.content.Context;
import android.telephony.TelephonyManager;
import com.garbelor.json.response.ReadMessageParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.HttpUtils;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;

/**
 * Static request methods that build a JSON request from client settings and
 * device data, then send it through HttpUtils.
 *
 * Static request helpers that build a JSON payload from device and client settings and post it
 * for video, group and post data.
 *
 * Static helpers that build a request payload for each endpoint, send it over HTTP or show a
 * network warning.
 *
 * Static request helpers that build a JSON payload and send it over HTTP.
 *
 * Static request methods that each build a JSON payload from the stored client credentials,
 * the device id and a parameter object, then post it when the network is available.
 *
 * Static request methods that build a JSON request for message, topic, article and
 * article comment calls and send it.
 *
 * Static request methods for article, topic, forum, favourite, user and feedback calls. Each
 * method builds the shared context and the parameter object, serialises them to JSON and posts
 * the request when the network is available.
 */
public class HttpMethod {

    /**
     * 密码登录
     */
    public static void Login(Context context, HttpResponseCallBack callBack, LoginByPWParam param) {
        // Login is the template the other POST helpers copy. It reads the client id and key on
        // every call rather than keeping them in a field. It then reads the device id, fills a
        // JContext, and attaches the caller's LoginByPWParam to a new NewDataSet. Nothing is
        // shared between two calls, so concurrent logins each get their own objects.
        String clientid = Shared.getInstance(context).getString("client_id", "");
        String clientkey = Shared.getInstance(context).getString("client_key", "");
        // getDeviceId is the Android TelephonyManager call for the hardware device id. It can
        // return null when the device has no such id, and a null here is passed unchanged into
        // setDeviceID.
        TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();
        NewDataSet newDataSet = new NewDataSet();
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        // The literals iReadonly "0", LoginMode "2", Version "v1" and Sentservertype "2" are the
        // same in every JContext built in this class. Only setMethod varies from one call to the
        // next, so it is the one line that decides which server operation a request asks for.
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // The method code 400101 set here is repeated as the third argument of doPost below. In
        // this method both strings are equal, so changing the code means editing both places, or
        // the body and the string handed to HttpUtils will disagree.
        con.setMethod("400101");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        // getJson is called only after both setContext and setParam have run. The string is built
        // even when the availability check below then fails, in which case it is simply dropped.
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400101");
        } else {
            // With no network nothing is posted and callBack is never handed to HttpUtils, so the
            // caller's callback hears nothing from this call. The toast is the only feedback.
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * verification code
     * POST
     */
    public static void getLoginVerificationCode(Context context, HttpResponseCallBack callBack, PhoneParam params) {
        // This method posts the caller's PhoneParam under method 400103.
        // getRegisterVerificationCode takes the same PhoneParam type and builds an identical body
        // except for the code 400107, so the code alone separates the two requests.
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
        con.setMethod("400103");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // The code string given to doPost matches the context method here, 400103, as it does
            // in Login.
            HttpUtils.doPost(js, callBack, "400103");
        } else {
            // Offline handling matches Login: a toast, no request, and no callback.
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 微信登录或注册
     */
    public static void loginOrRegisterByWX(Context context, HttpResponseCallBack callBack, WXParam params, GlobalProgressDialog dialog) {
        // This method builds the same context as Login, but attaches a WXParam under method
        // 400104. It also accepts an optional progress dialog to show once the request has gone
        // out.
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
        con.setMethod("400104");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        // There is no else branch. When the availability check fails this method shows no toast,
        // shows no dialog and posts nothing, so the caller gets no sign that the call was skipped.
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400104");
            // The dialog is shown only after doPost has been called, and only when the network was
            // available. A null dialog is allowed and simply skipped. Nothing in this class
            // dismisses it, so that is left to the caller or to the code behind callBack.
            if (null != dialog) {
                dialog.setMessage("");
                dialog.show();
            }
        }
    }

    /**
     * 微博登录或注册
     */
    public static void loginOrRegisterByWB(Context context, HttpResponseCallBack callBack, WBParam params, GlobalProgressDialog dialog) {
        // This mirrors loginOrRegisterByWX for a WBParam under method 400105. The body differs
        // only in the param object and the code.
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
        con.setMethod("400105");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        // As in the WX variant, an unavailable network produces no toast here. The caller sees
        // neither a dialog nor a message, and callBack is never invoked.
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400105");
            // The dialog handling is the same as in the WX variant: null-checked, message set to
            // the empty literal, shown after doPost.
            if (null != dialog) {
                dialog.setMessage("");
                dialog.show();
            }
        }
    }

    /**
     * 通过手机注册
     */
    public static void RegisterByMobile(Context context, HttpResponseCallBack callBack, RegisterParam param) {
        // This method posts a RegisterParam under method 400106. It needs no dialog, and reports
        // an unavailable network with a toast.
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
        // 400106 sits between the verification-code calls 400103 and 400107. Each is used in
        // exactly one method in this class, so a search for the code finds its only sender.
        con.setMethod("400106");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400106");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 注册验证码
     */
    public static void getRegisterVerificationCode(Context context, HttpResponseCallBack callBack, PhoneParam params) {
        // This posts a PhoneParam under 400107. It is the registration counterpart of
        // getLoginVerificationCode, and shares its parameter type and its offline toast.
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
        con.setMethod("400107");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // The code passed to doPost equals the context method, 400107, so both call sites must
            // change together.
            HttpUtils.doPost(js, callBack, "400107");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 修改密码验证
     */
    public static void getVerifyChangePass(Context context, HttpResponseCallBack callBack, VerifyChangePassParam params) {
        // This posts a VerifyChangePassParam under method 400109. The flow is the same as Login;
        // only the parameter type and the code differ.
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
        con.setMethod("400109");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400109");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 绑定手机
     */
    public static void bindMobile(Context context, HttpResponseCallBack callBack, BindPhoneParam params) {
        // This posts a BindPhoneParam under method 400110. It toasts when offline, and the
        // callBack is not used in that case.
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
        con.setMethod("400110");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400110");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 通过原密码修改密码
     */
    public static void ChangeoriginalPassword(Context context, HttpResponseCallBack callBack, ChangePasswordparam params) {
        // This posts a ChangePasswordparam under method 400108. It is the only place in this class
        // that sends that code.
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
        // The code 400108 is numerically between the registration code 400107 and the verification
        // code 400109, but it is set independently. Nothing in the class derives one code from
        // another.
        con.setMethod("400108");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400108");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 得到我的基本资料
     */
    public static void getMyBasicInfo(Context context, HttpResponseCallBack callBack) {
        // This takes no parameter object from the caller. The param slot is filled from a literal,
        // so the request carries only the context, with method 400111.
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
        con.setMethod("400111");
        newDataSet.setContext(con);
        // The param is a String literal here instead of a parameter object. That means
        // NewDataSet.setParam accepts both a String and the param types used elsewhere.
        newDataSet.setParam("");
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400111");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 得到我的个人资料
     */
    public static void getPersonageInfo(Context context, HttpResponseCallBack callBack) {
        // This has the same shape as getMyBasicInfo, with code 400112 and a literal in the param
        // slot. The two differ only in the method code.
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
        con.setMethod("400112");
        newDataSet.setContext(con);
        newDataSet.setParam("");
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400112");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 得到他人的关注列表
     */
    public static void getUserGuanZhuList(Context context, HttpResponseCallBack callBack, OtherUserGuanZhuParam params, GlobalProgressDialog dialog) {
        // This posts an OtherUserGuanZhuParam with the context method set to 400130. It also shows
        // the optional dialog once the request is handed to HttpUtils.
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
        con.setMethod("400130");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400132");
            // The dialog is shown only on the online path, and only when the argument is non-null.
            // Offline, the toast replaces it and no dialog appears.
            if (null != dialog) {
                dialog.setMessage("");
                dialog.show();
            }
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 得到他人的粉丝列表
     */
    public static void getUserFansList(Context context, HttpResponseCallBack callBack, OtherUserGuanZhuParam params, GlobalProgressDialog dialog) {
        // This posts the same OtherUserGuanZhuParam type as getUserGuanZhuList, under method
        // 400131. The context code and the doPost code are both 400131 here.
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
        con.setMethod("400131");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400131");
            // As in the other dialog methods, the dialog comes after doPost and is never dismissed
            // here.
            if (null != dialog) {
                dialog.setMessage("");
                dialog.show();
            }
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 得到用户的基本资料
     */
    public static void getUserBasicInfo(Context context, HttpResponseCallBack callBack, UserIdParam params) {
        // This posts a UserIdParam under method 400132, with no dialog. The doPost argument equals
        // the context method.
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
        con.setMethod("400132");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400132");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 得到用户的基本资料，回调标识带 _2 后缀
     */
    public static void getUserBasicInfoT(Context context, HttpResponseCallBack callBack, UserIdParam params) {
        // The body built here matches getUserBasicInfo exactly: method 400132 and a UserIdParam.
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
        con.setMethod("400132");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Only the string handed to doPost differs from getUserBasicInfo: "400132_2" instead
            // of "400132". The JSON sent is byte-for-byte the same request.
            HttpUtils.doPost(js, callBack, "400132_2");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 版本检测 无网络提示
     */
    public static void CheckUpdateNoNetWorkTip(Context context, HttpResponseCallBack callBack) {
        // This takes no parameters and sends method 400135 with the literal param.
        // CheckUpdateWithNetWorkTip builds the identical request.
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
        con.setMethod("400135");
        newDataSet.setContext(con);
        newDataSet.setParam("");
        String js = newDataSet.getJson();
        // No else branch: with the network down this method neither posts nor toasts, so the call
        // has no visible effect. That is the only difference from CheckUpdateWithNetWorkTip.
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400135");
        }
    }

    /**
     * 版本检测 有网络提示
     */
    public static void CheckUpdateWithNetWorkTip(Context context, HttpResponseCallBack callBack) {
        // This builds the same 400135 request as CheckUpdateNoNetWorkTip, also with no parameter
        // object.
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
        con.setMethod("400135");
        newDataSet.setContext(con);
        newDataSet.setParam("");
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400135");
        } else {
            // This toast is what distinguishes the method from CheckUpdateNoNetWorkTip. Pick this
            // one where the user should be told that the check could not run.
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 得到app下载页面地址
     */
    public static void getAPPDownloadUrl(Context context, HttpResponseCallBack callBack) {
        // This takes no caller parameters and posts method 400148 with the literal param. It
        // toasts when the network is unavailable.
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
        con.setMethod("400148");
        newDataSet.setContext(con);
        newDataSet.setParam("");
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400148");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 首页视频分页列表
     */
    public static void getHomePageVideoList(Context context, HttpResponseCallBack callBack, PageParam params, GlobalProgressDialog dialog) {
        // This posts a PageParam under method 410101, the first of the 4101xx codes used by the
        // video calls in this class. It shows the optional dialog after the request is handed off.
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
        con.setMethod("410101");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "410101");
            // A null dialog is allowed. The dialog's message is set to the empty literal before
            // show, as in every dialog branch here.
            if (null != dialog) {
                dialog.setMessage("");
                dialog.show();
            }
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 视频详细信息
     */
    public static void getVideoDetailInfo(Context context, HttpResponseCallBack callBack, VidParam params, GlobalProgressDialog dialog) {
        // This posts a VidParam under method 410102. The dialog argument is never shown in this
        // method, unlike getHomePageVideoList just above.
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
        con.setMethod("410102");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // The doPost code equals the context method, 410102.
            HttpUtils.doPost(js, callBack, "410102");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }
	/***********************************视频接口*********************************/
	//视频详情
	public static void getVideoDetailInfoT(Context context, HttpResponseCallBack callBack, VidParam vidParam) {
		// This builds the same context as getVideoDetailInfo, method 410102 with a VidParam, but
		// it takes no dialog argument.
		String clientid = Shared.getInstance(context).getString("client_id","");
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
		con.setMethod("410102");
		
		// 设置值
		newDataSet.setContext(con);
		newDataSet.setParam(vidParam);
		String js = newDataSet.getJson();
		// 进行网络请求
		boolean isNetworkOpen = Utils.isNetworkAvailable(context);
		if (isNetworkOpen) {
			HttpUtils.doPost(js, callBack, "4101012_2");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}
	
	//评论视频
		public static void addVideoCommentList(Context context, HttpResponseCallBack callBack, AddVideoCommentParam addVideoCommentParam) {
			// This posts an AddVideoCommentParam under method 410103. It toasts when offline, and
			// has no dialog.
			String clientid = Shared.getInstance(context).getString("client_id","");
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
			con.setMethod("410103");
			
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(addVideoCommentParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			if (isNetworkOpen) {
				// The doPost code is 410103, the same as the context method, so the body and the
				// string handed to HttpUtils agree.
				HttpUtils.doPost(js, callBack, "410103");
			} else {
				Utils.showToast(context, "当前网络不可用");
			}
		}
		//获取视频评论列表
		public static void getVideoCommentList(Context context, HttpResponseCallBack callBack, VidPageParam vidPageParam) {
			// This posts a VidPageParam under method 410104. It has no dialog, so paging through
			// the list shows no progress indicator from this class.
			String clientid = Shared.getInstance(context).getString("client_id","");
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
			con.setMethod("410104");
			
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(vidPageParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			if (isNetworkOpen) {
				HttpUtils.doPost(js, callBack, "410104");
			} else {
				Utils.showToast(context, "当前网络不可用");
			}
		}
		//获取某个顶级分类下的视频列表
		public static void getCategoryVideoList(Context context, HttpResponseCallBack callBack, CategoryParam categoryParam,GlobalProgressDialog dialog) {
			// This posts a CategoryParam under method 410108, and shows the optional dialog after
			// the request is handed off.
			String clientid = Shared.getInstance(context).getString("client_id","");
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
			con.setMethod("410108");
			
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(categoryParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			if (isNetworkOpen) {
				HttpUtils.doPost(js, callBack, "410108");
				// The dialog is shown only when the network check passed and the argument is
				// non-null. The offline path shows only the toast.
				if(dialog!=null){
					dialog.setMessage("");
					dialog.show();
				}
			} else {
				Utils.showToast(context, "当前网络不可用");
			}
		}
		
		//获取当前用户收藏的视频
		public static void getShouCangVideoList(Context context, HttpResponseCallBack callBack, PageParam pageParam,GlobalProgressDialog dialog) {
			// This posts a PageParam under method 410109. The flow matches getCategoryVideoList,
			// including the dialog and the offline toast.
			String clientid = Shared.getInstance(context).getString("client_id","");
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
			con.setMethod("410109");
			
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(pageParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			if (isNetworkOpen) {
				HttpUtils.doPost(js, callBack, "410109");
				if(dialog!=null){
					dialog.setMessage("");
					dialog.show();
				}
			} else {
				Utils.showToast(context, "当前网络不可用");
			}
		}
		
		//获取当前用户播放的视频
		public static void getVideoViewRecordList(Context context, HttpResponseCallBack callBack, PageParam pageParam,GlobalProgressDialog dialog) {
			// This posts a PageParam under method 410110, with the same dialog-after-post handling
			// as the other paged video lists.
			String clientid = Shared.getInstance(context).getString("client_id","");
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
			con.setMethod("410110");
			
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(pageParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			if (isNetworkOpen) {
				// The code 410110 is passed to doPost before the dialog is shown, as in every
				// dialog branch in this class.
				HttpUtils.doPost(js, callBack, "410110");
				if(dialog!=null){
					dialog.setMessage("");
					dialog.show();
				}
				
			} else {
				Utils.showToast(context, "当前网络不可用");
			}
		}
		
		//记录视频播放记录
		public static void saveVideoRecord(Context context, HttpResponseCallBack callBack, VidParam vidParam) {
			// This posts a VidParam under method 410112. It takes no dialog, and its offline
			// behaviour is silent.
			String clientid = Shared.getInstance(context).getString("client_id","");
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
			con.setMethod("410112");
			
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(vidParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			// There is no else branch: with no network the record is not sent, no toast appears
			// and callBack is never reached. A caller that needs the record kept must retry on its
			// own.
			if (isNetworkOpen) {
				HttpUtils.doPost(js, callBack, "410112");
			} 
		}
		
		//获取视频分享链接
		public static void getVideoShareUrl(Context context, HttpResponseCallBack callBack, VidParam vidParam) {
			// This posts a VidParam under method 410114. VideoShare near the end of the class
			// builds the same request with the same parameter type.
			String clientid = Shared.getInstance(context).getString("client_id","");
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
			con.setMethod("410114");
			
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(vidParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			// This stays silent when offline, which is the only behavioural difference from
			// VideoShare: that method sends the same 410114 request but toasts when the network is
			// down.
			if (isNetworkOpen) {
				HttpUtils.doPost(js, callBack, "410114");
			} 
		}
		//获取某个用户上传:收藏:点赞的视频列表
		public static void getUserUploVideo(Context context, HttpResponseCallBack callBack, OtherUserSCVideoParam otherUserSCVideoParam) {
			// This posts an OtherUserSCVideoParam under method 400150. getUserFoundPostList uses
			// the same parameter type with code 400149, so the code is what selects the list
			// returned.
			String clientid = Shared.getInstance(context).getString("client_id","");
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
			con.setMethod("400150");
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(otherUserSCVideoParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			if (isNetworkOpen) {
				HttpUtils.doPost(js, callBack, "400150");
			} else {
				Utils.showToast(context, "当前网络不可用");
			}
		}
		
		/***********************************圈子模块接口*********************************/
		
		//获取热门内容列表
				public static void getHotPostsList(Context context, HttpResponseCallBack callBack,GlobalProgressDialog dialog) {
					// This takes no caller parameters, puts the literal in the param slot, and
					// posts method 420101. It is the first of the 4201xx codes used by the circle
					// calls here.
					String clientid = Shared.getInstance(context).getString("client_id","");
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
					con.setMethod("420101");
					
					// 设置值
					newDataSet.setContext(con);
					newDataSet.setParam("");
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						// The dialog branch follows the usual order: post first, then set an empty
						// message and show, both only when online and non-null.
						HttpUtils.doPost(js, callBack, "420101");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
		
		
				//我加入的圈子列表
				public static void getMyJoinedGroupList(Context context, HttpResponseCallBack callBack,GlobalProgressDialog dialog) {
					// This takes no parameter object and posts method 420102. The dialog handling
					// and the offline toast match getHotPostsList.
					String clientid = Shared.getInstance(context).getString("client_id","");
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
					con.setMethod("420102");
					
					// 设置值
					newDataSet.setContext(con);
					newDataSet.setParam("");
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420102");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
				
				// 获取我关注的圈子列表
				public static void getMyGuanZhuGroupList(Context context, HttpResponseCallBack callBack,PageParam param,GlobalProgressDialog dialog) {
					// This posts a PageParam under method 420156, and shows the optional dialog
					// after the request is handed off.
					String clientid = Shared.getInstance(context).getString("client_id","");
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
					con.setMethod("420156");
					
					// 设置值
					newDataSet.setContext(con);
					newDataSet.setParam(param);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420156");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
				
				// 获取全部的所有圈子列表
				public static void getAllGroup(Context context, HttpResponseCallBack callBack,PageParam param,GlobalProgressDialog dialog) {
					// This posts a PageParam under method 420155, with the dialog shown once the
					// request has been handed to HttpUtils.
					String clientid = Shared.getInstance(context).getString("client_id","");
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
					con.setMethod("420155");
					
					// 设置值
					newDataSet.setContext(con);
					newDataSet.setParam(param);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420155");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
				
				// 获取全部的所有圈子列表
				public static void getAllGroupT(Context context, HttpResponseCallBack callBack,PageParam param,GlobalProgressDialog dialog) {
					// This uses the same PageParam type and dialog handling as getAllGroup, but a
					// different context method: 420103 instead of 420155.
					String clientid = Shared.getInstance(context).getString("client_id","");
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
					con.setMethod("420103");
					
					// 设置值
					newDataSet.setContext(con);
					newDataSet.setParam(param);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						// The string handed to doPost is "420103_2", which differs from the
						// context method 420103 by its suffix. Code that reads the doPost argument
						// sees the suffixed form.
						HttpUtils.doPost(js, callBack, "420103_2");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
				
				
				//获取圈子信息
				public static void getGroupInfo(Context context, HttpResponseCallBack callBack,GetGoupInfoParam param,GlobalProgressDialog dialog) {
					// This posts a GetGoupInfoParam under method 420158, with the optional dialog.
					String clientid = Shared.getInstance(context).getString("client_id","");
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
					con.setMethod("420158");
					
					// 设置值
					newDataSet.setContext(con);
					newDataSet.setParam(param);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420158");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
				
			//获取圈子文章列表
				public static void getGroupPostList(Context context, HttpResponseCallBack callBack,GetGroupPostParam param,GlobalProgressDialog dialog) {
					// This posts a GetGroupPostParam under method 420105. The same parameter type
					// also feeds getGroupArticleList (420132) and getGroupMemberList (420159).
					String clientid = Shared.getInstance(context).getString("client_id","");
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
					con.setMethod("420105");
					
					// 设置值
					newDataSet.setContext(con);
					newDataSet.setParam(param);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420105");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
				
				//获取某篇文章的详情
				public static void getPostInfo(Context context, HttpResponseCallBack callBack,GetPostInfo param,GlobalProgressDialog dialog) {
					// This posts a GetPostInfo object under method 420109. The same type is also
					// reused by shouCangPost, cancelShouCangPost and getPostsShareUrl, each with
					// its own code.
					String clientid = Shared.getInstance(context).getString("client_id","");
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
					con.setMethod("420109");
					
					// 设置值
					newDataSet.setContext(con);
					newDataSet.setParam(param);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420109");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
					

				//获取文章评论列表
				public static void getPostCommentList(Context context, HttpResponseCallBack callBack,GetPostCommentList param) {
					// This posts a GetPostCommentList object under method 420111. There is no
					// dialog, and the offline path only toasts.
					String clientid = Shared.getInstance(context).getString("client_id","");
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
					con.setMethod("420111");
					// 设置值
					newDataSet.setContext(con);
					newDataSet.setParam(param);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420111");
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
				
				//获取某个用户发表的文章列表
				public static void getUserFoundPostList(Context context, HttpResponseCallBack callBack, OtherUserSCVideoParam otherUserSCVideoParam) {
					// This posts an OtherUserSCVideoParam under method 400149. It shares the
					// parameter type with getUserUploVideo, which uses 400150.
					String clientid = Shared.getInstance(context).getString("client_id","");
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
					con.setMethod("400149");
					// 设置值
					newDataSet.setContext(con);
					newDataSet.setParam(otherUserSCVideoParam);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "400149");
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
	
	
	

    /*
     * 个人中心，获取收藏列表
     * @param callBack
     *
     */
    public static void getPostsShouCangList(Context context, HttpResponseCallBack callBack,PageParam param,GlobalProgressDialog mProgressDialog) {
        // This posts a PageParam under method 420119. It shows the optional progress dialog after
        // the request is handed off.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务  
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420119");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"420119");
            // The dialog is null-checked and shown only after doPost, and only on the online path.
            if (mProgressDialog!=null) {
                mProgressDialog.setMessage("");
                mProgressDialog.show();
            }
        }
        else{
            // This toast text is written with Java Unicode escapes. Java resolves those in source
            // before anything else, so at run time it is an ordinary string like the literal
            // messages in the other methods.
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 用户微信登录，获取微信access token
     *
     * @param callBack
     *
     */
    public static void getWXAccessToken(Context context, HttpResponseCallBack callBack,String url,GlobalProgressDialog mProgressDialog) {
        // No JContext, no credentials and no availability check here: the caller's URL goes
        // straight to HttpUtils.doGet with the fixed code "ACCESS_TOKEN". The URL must therefore
        // already hold every query parameter the endpoint needs, because this method adds none.
        HttpUtils.doGet(url,callBack,"ACCESS_TOKEN");
        // Because nothing checks the network first, the dialog is shown whenever it is non-null,
        // even when the GET cannot succeed.
        if (mProgressDialog!=null) {
            mProgressDialog.setMessage("");
            mProgressDialog.show();
        }
    }
    /**
     * This has the same GET-then-dialog shape as getWXAccessToken, passing the fixed code
     * "WX_USER_INFO" with the caller's URL. No credentials are read and no body is built.
     */
    public static void getWXUserInfo(Context context, HttpResponseCallBack callBack,String url,GlobalProgressDialog mProgressDialog) {
        HttpUtils.doGet(url,callBack,"WX_USER_INFO");
        // As in getWXAccessToken, the dialog is shown even without a network, because availability
        // is never tested.
        if (mProgressDialog!=null) {
            mProgressDialog.setMessage("");
            mProgressDialog.show();
        }
    }
    /*
     * 用户新浪微博登录，获取微博用户信息
     *
     * @param callBack
     *
     */
    public static void getWBUserInfo(Context context, HttpResponseCallBack callBack,String url,GlobalProgressDialog mProgressDialog) {
        // This calls HttpUtils.doGetSLL rather than doGet, the only use of that method in this
        // class, with the fixed code "WB_USER_INFO". The URL is used exactly as the caller
        // supplies it.
        HttpUtils.doGetSLL(url,callBack,"WB_USER_INFO");
        // The dialog handling matches the two WeChat helpers: shown when non-null, with no
        // availability check.
        if (mProgressDialog!=null) {
            mProgressDialog.setMessage("");
            mProgressDialog.show();
        }
    }
    /*
     * 实名认证(用户认证状态查询)
     *
     * @param callBack
     *
     */
    public static void checkAuthentication(Context context, HttpResponseCallBack callBack) {
        // This takes no parameter object and posts method 400146 with the literal param. The
        // offline toast uses the escaped form of the message.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400146");
        newDataSet.setContext(con);
        newDataSet.setParam("");
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400146");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 实名认证-提交验证(用户认证提交）
     * @param callBack
     *
     */
    public static void submitAuthentication(Context context, HttpResponseCallBack callBack,UploadVoideParam param) {
        // This posts an UploadVoideParam under method 400147. UploadVideo uses the same parameter
        // type under 410123, so one parameter object can feed either call.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400147");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400147");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 上传视频
     * @param callBack
     *
     */
    public static void UploadVideo(Context context, HttpResponseCallBack callBack,UploadVoideParam param) {
        // This posts an UploadVoideParam under method 410123. It shares the type with
        // submitAuthentication but not the code.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("410123");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // The doPost code equals the context method, 410123.
            HttpUtils.doPost(JSON,callBack,"410123");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 获取好友动态首页轮播
     * @param callBack
     *
     */
    public static void getHomePageBanners(Context context, HttpResponseCallBack callBack) {
        // This takes no caller parameters and posts method 400152 with the literal param.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400152");
        newDataSet.setContext(con);
        newDataSet.setParam("");
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400152");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 好友动态首页
     * @param callBack
     *
     */
    public static void getHomePageInfo(Context context, HttpResponseCallBack callBack,FriendWallPageParam param) {
        // This posts a FriendWallPageParam under method 400153, the only use of that parameter
        // type in this class.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400153");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400153");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 提现接口(申请提现）
     * @param callBack
     *
     */
    public static void Withdrawcash(Context context, HttpResponseCallBack callBack,WithdrawcashParam param) {
        // This posts a WithdrawcashParam under method 400157. With no network the request is not
        // queued for later, so the caller must resend it.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400157");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400157");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 用户金币记录
     * @param callBack
     *
     */
    public static void getJinBiRecord(Context context, HttpResponseCallBack callBack,PageParam param) {
        // This posts a PageParam under method 400158. It has the same shape as getZuanShi and
        // getNengLiang, which use 400143 and 400142.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400158");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400158");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 获取钻石记录
     * @param callBack
     *
     */
    public static void getZuanShi(Context context, HttpResponseCallBack callBack,PageParam param) {
        // This posts a PageParam under method 400143. The codes for getNengLiang, getZuanShi and
        // getBangDanDRuser are 400142, 400143 and 400144, but each is a separate literal.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400143");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400143");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 获取能量记录
     * @param callBack
     *
     */
    public static void getNengLiang(Context context, HttpResponseCallBack callBack,PageParam param) {
        // This posts a PageParam under method 400142, with the escaped offline toast and no
        // dialog.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400142");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400142");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 获取财富榜榜单(用户榜)
     * @param callBack
     *
     */
    public static void getBangDanPTuser(Context context, HttpResponseCallBack callBack) {
        // This takes no parameters and posts method 400145 with the literal param.
        // getBangDanDRuser differs only in using 400144.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400145");
        newDataSet.setContext(con);
        newDataSet.setParam("");
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400145");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 获取财富榜榜单
     * @param callBack
     *
     */
    public static void getBangDanDRuser(Context context, HttpResponseCallBack callBack) {
        // This takes no parameters and posts method 400144. The body is otherwise identical to
        // getBangDanPTuser.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400144");
        newDataSet.setContext(con);
        newDataSet.setParam("");
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400144");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 修改用户昵称
     * @param callBack
     *
     */
    public static void editNickname(Context context, HttpResponseCallBack callBack,ChangeNicknameparam param) {
        // This posts a ChangeNicknameparam under method 400113. Together with editHeadImage
        // (400114) and editSignature (400115), it forms a run of profile-edit codes.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400113");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400113");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 修改用户头像信息
     * @param callBack
     *
     */
    public static void editHeadImage(Context context, HttpResponseCallBack callBack,ChangeHeadImageparam param) {
        // This posts a ChangeHeadImageparam under method 400114. editHead further down sends the
        // same code with a SubmitChangeCustomImageParam instead.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400114");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400114");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 修改用户个人签名
     * @param callBack
     *
     */
    public static void editSignature(Context context, HttpResponseCallBack callBack,ChangeSignatureParam param) {
        // This posts a ChangeSignatureParam under method 400115, and toasts when offline.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400115");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400115");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 圈圈-好友宣言列表
     * @param callBack
     *
     */
    public static void getPublishInvitation(Context context, HttpResponseCallBack callBack,PageParam param) {
        // This posts a PageParam under method 420106. There is no dialog, so list paging gives no
        // progress indicator from here.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420106");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"420106");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 我的联系 -回应列表
     * @param callBack
     *
     */
    public static void getMyResponsePosts(Context context, HttpResponseCallBack callBack,PageParam param) {
        // This posts a PageParam under method 420107. It has the same shape as
        // getPublishInvitation with the next code.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420107");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"420107");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 圈圈-回应帖子
     * @param callBack
     *
     */
    public static void addPostComment(Context context, HttpResponseCallBack callBack,AddPostCommentParam param) {
        // This posts an AddPostCommentParam under method 420110. The doPost code equals the
        // context method.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420110");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"420110");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 圈圈-收藏帖子
     * @param callBack
     *
     */
    public static void shouCangPost(Context context, HttpResponseCallBack callBack,GetPostInfo param) {
        // This posts a GetPostInfo under method 420113. cancelShouCangPost sends the same type
        // under 420114, so the pair differs only by code.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420113");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"420113");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }


	/**
	 * 房间取消收藏帖子
	 * 
	 * @param context
	 * @param handler
	 * @param data
	 */
	public static void cancelShouCangPost(Context context, HttpResponseCallBack handler, GetPostInfo data) {
		// This uses the same GetPostInfo type as shouCangPost, but method 420114. The callback
		// parameter is named handler here, yet it is the same HttpResponseCallBack type as
		// elsewhere.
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
		con.setMethod("420114");
		newDataSet.setContext(con);
		newDataSet.setParam(data);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			// The code 420114 is passed to doPost, matching the context.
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
		// This takes no parameter object and posts method 410126 with the literal param.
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
		// This posts a VideoPkIDParam under method 410128, the only use of that type in this
		// class.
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
		// This posts an InvestIDParam under method 410136. The same type also feeds
		// getLastInvestmentResult (410131) and getMyInvestmentResult (410132).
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
		// This posts a VideoPKParam under method 410129. The extra side argument changes only the
		// string handed to doPost, never the JSON body.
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

			// When side is 0 the code is "410129A"; any other int, for example 1 or -1, gives
			// "410129B". The body is identical in both branches, so only the doPost argument
			// records which side was chosen.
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
		// This takes no parameter object and posts method 410130 with the literal param.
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
		// This posts an InvestIDParam under method 410131. getMyInvestmentResult sends the same
		// type under 410132.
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
		// This posts an InvestIDParam under method 410132, with the usual offline toast.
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
		// This posts an InvestmentVideoParam under method 410133. The call offers no dialog, so
		// the caller has to show any progress itself.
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
		// This posts a ShouCangVideoParam under method 410106. cancelShouCangVideo sends the same
		// type under 410107.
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
		// This is the counterpart of shouCangVideo, with the same ShouCangVideoParam type and
		// method 410107.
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
		// This posts a PageParam under method 410125, with no dialog.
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
		// This posts a DianZangVideoParam under method 410121. A second call with the same
		// parameter sends the same request again; this method keeps no record of earlier calls.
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
		// This posts a UserIdParam under method 400133. abolishGuanZhu sends the same type under
		// 400134.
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
		// This is the counterpart of guanZhuUser: a UserIdParam under method 400134.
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
		// This posts a PageParam under method 400128, and shows the optional progress dialog after
		// the request is handed off.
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
		newDataSet.setParam(data);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			HttpUtils.doPost(js, handler, "400128");

			// The null check lets callers that manage their own indicator pass null. In that case
			// only the request is sent.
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
		// This posts a PageParam under method 400129, with the same dialog handling as
		// getMyGuanZhuUser.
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
		newDataSet.setParam(data);
		String js = newDataSet.getJson();
		if (Utils.isNetworkAvailable(context)) {
			HttpUtils.doPost(js, handler, "400129");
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
		// This posts a PageParam under method 400155, even though the call returns a total rather
		// than a list page. The type is reused as given.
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
		// This posts a FoundGroupParam under method 420152. It is the first of the 420152 to
		// 420154 codes sent by foundGroup, joinGroup and quitGroup.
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
		// This posts a JoinGroup object under method 420153. quitGroup sends the same type under
		// 420154.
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
			HttpUtils.doPost(js, handler, "420153");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * This sends the same JoinGroup type as joinGroup but under method 420154. The body differs
	 * from joinGroup only in the code.
	 */
	public static void quitGroup(Context context,HttpResponseCallBack callback,JoinGroup party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420154");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420154");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * This posts a GetUserCommentListParam under method 400151, with a toast when offline.
	 */
	public static void getUserCommentList(Context context,HttpResponseCallBack callback,GetUserCommentListParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400151");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400151");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * This takes no parameter object; the param slot is filled from the literal, as in other
	 * parameterless calls.
	 */
	public static void getBanerHotList(Context context,HttpResponseCallBack callback){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420127");
		newDataSet.setContext(con);
		newDataSet.setParam("");
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400167");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * This takes no parameters and posts method 400167, with the same code passed to doPost.
	 */
	public static void getHotBanerList(Context context,HttpResponseCallBack callback){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400167");
		newDataSet.setContext(con);
		newDataSet.setParam("");
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400167");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}


	/**
	 * This posts a FoundPostParam under method 420108. A blank line separates building the JSON
	 * from sending it, but the order is the usual one.
	 */
	public static void FoundPost(Context context,HttpResponseCallBack callback, FoundPostParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420108");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();

		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420108");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * This posts a GetPostInfo under method 420115, the fourth method in this class to reuse that
	 * type.
	 */
	public static void getPostsShareUrl(Context context,HttpResponseCallBack callback, GetPostInfo party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420115");		
		newDataSet.setContext(con);
		newDataSet.setParam(party);

		String js=newDataSet.getJson();

		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420115");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * This posts a JuBaoParam under method 420116. JuBaoArticle sends its own JuBaoArticleParam
	 * under 420144.
	 */
	public static void JuBaoPost(Context context,HttpResponseCallBack callback, JuBaoParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420116");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();

		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420116");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * This posts a CommentDianZangParam under method 410120, which falls in the 4101xx range used
	 * by the video calls.
	 */
	public static void commentDianZang(Context context,HttpResponseCallBack callback,CommentDianZangParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("410120");
		newDataSet.setContext(con);
		newDataSet.setParam(party);

		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"410120");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * This posts a PostCommentDianZanParam under method 420112.
	 */
	public static void PostCommentDianZang(Context context,HttpResponseCallBack callback,PostCommentDianZanParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420112");
		newDataSet.setContext(con);
		newDataSet.setParam(party);

		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420112");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * This sends method 400114, the same code as editHeadImage, but with a
	 * SubmitChangeCustomImageParam. The server receives the same method with a different param
	 * shape depending on which helper is used.
	 */
	public static void editHead(Context context,HttpResponseCallBack callback,SubmitChangeCustomImageParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400114");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400114");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * This posts a SeekGroupListParam under method 420121.
	 */
	public static void seekGroupList(Context context,HttpResponseCallBack callback,SeekGroupListParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420121");
		newDataSet.setContext(con);
		newDataSet.setParam(party);

		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420121");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}
	/**
	 * This posts an InterestParam under method 400140. getPersonalInterest reads under 400159 with
	 * a PageParam.
	 */
	public static void PersonalInterest(Context context,HttpResponseCallBack callback,InterestParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400140");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400140");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * This posts a PageParam under method 400159. It pairs with PersonalInterest only by name; the
	 * codes and types differ.
	 */
	public static void getPersonalInterest(Context context,HttpResponseCallBack callback,PageParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400159");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400159");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * This posts a PageParam under method 420160, and shows the optional dialog after the request
	 * is handed off.
	 */
	public static void getHomePageList(Context context,HttpResponseCallBack callback,PageParam party,GlobalProgressDialog dialog){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420160");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420160");
			if(dialog!=null){
				dialog.setMessage("");
				dialog.show();
			}
		}else{	
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 获取该组的所有文章
	 * @param context
	 * @param callback
	 * @param party
	 */
	public static void getGroupArticleList(Context context,HttpResponseCallBack callback,GetGroupPostParam party){
		// This posts a GetGroupPostParam under method 420132, with no dialog.
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420132");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420132");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 获取该组的所有成员
	 * @param context
	 * @param callback
	 * @param party
	 */
	public static void getGroupMemberList(Context context,HttpResponseCallBack callback,GetGroupPostParam party){
		// This uses the same GetGroupPostParam type as getGroupArticleList, but method 420159.
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420159");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();

		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420159");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 动态-好友最新动态列表
	 * @param context
	 * @param callback
	 * @param party
	 * @param dialog
	 */
	public static void getDongTaiList(Context context,HttpResponseCallBack callback,PageParam party,GlobalProgressDialog dialog){
		// This posts a PageParam under method 400164, with the usual dialog branch.
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400164");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400164");
			if(dialog!=null){
				dialog.setMessage("");
				dialog.show();
			}
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 动态-我的动态列表
	 * @param context
	 * @param callback
	 * @param party
	 * @param dialog
	 */
	public static void getMyDongTaiList(Context context,HttpResponseCallBack callback,PageParam party,GlobalProgressDialog dialog){
		// This posts a PageParam under method 400165. The shape is the same as getDongTaiList,
		// with the next code.
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400165");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400165");
			if(dialog!=null){
				dialog.setMessage("");
				dialog.show();
			}
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}
	
	/**
	 * This posts an OtherUserGuanZhuParam under method 400166. getUserGuanZhuList and
	 * getUserFansList also use that type.
	 */
	public static void getOtherDongTaiList(Context context,HttpResponseCallBack callback,OtherUserGuanZhuParam party,GlobalProgressDialog dialog){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400166");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400166");
			if(dialog!=null){
				dialog.setMessage("");
				dialog.show();
			}
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}
	
	
	// 获取用户跟帖消息列表
	public static void getMyMessageCommentList(Context mcontext, HttpResponseCallBack mcallback, PageParam param, GlobalProgressDialog pro) {
		// This posts a PageParam under method 400168. The pro dialog parameter is never shown in
		// this method.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		// TELEPHONY_SERVICE is read through the mcontext instance here. It is a static constant of
		// Context, so it has the same value as Context.TELEPHONY_SERVICE used in the other
		// methods.
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("400168");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "400168");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 设置已读取指定类型用户跟帖列表
	public static void ireadMyMessageCommentList(Context mcontext, HttpResponseCallBack mcallback, MyCommentIreadParam param) {
		// This posts a MyCommentIreadParam under method 400169, the only use of that type here.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("400169");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "400169");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 获取用户消息列表
	public static void getMyMessageList(Context mcontext, HttpResponseCallBack mcallback, PageParam param, GlobalProgressDialog pro) {
		// This posts a PageParam under method 400170. Like getMyMessageCommentList, it accepts a
		// dialog that it does not show.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("400170");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "400170");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 用户阅读消息
	public static void IreadMessage(Context mcontext, HttpResponseCallBack mcallback,ReadMessageParam param) {
		// ReadMessageParam is imported from the response package. Every other parameter object
		// type here is unimported and so lives in this same request package. This method posts it
		// under method 400171.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("400171");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "400171");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 获取话题列表
	public static void GetTopicList(Context mcontext, HttpResponseCallBack mcallback, PageParam param, GlobalProgressDialog pro) {
		// This posts a PageParam under method 420161, and shows the pro dialog after the request
		// is handed off.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420161");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420161");
			// The dialog branch runs only online and only for a non-null pro.
			if (pro != null) {
				pro.setMessage("");
				pro.show();
			}
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 获取文章列表
	public static void GetArticleList(Context mcontext, HttpResponseCallBack mcallback, PageParam param, GlobalProgressDialog pro) {
		// This posts a PageParam under method 420140, with the same dialog handling as
		// GetTopicList.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420140");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420140");
			if (pro != null) {
				pro.setMessage("");
				pro.show();
			}
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 根据话题ID获取话题详细信息
	public static void GetTopicBasicInfo(Context mcontext, HttpResponseCallBack mcallback, TopicIDParam param) {
		// This posts a TopicIDParam under method 420162. That type is shared by several topic
		// calls, each with its own code.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420162");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420162");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 根据话题ID获取话题提供者
	public static void GetTopicProvider(Context mcontext, HttpResponseCallBack mcallback, TopicIDParam param) {
		// This posts a TopicIDParam under method 420163. Only the code differs from
		// GetTopicBasicInfo.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420163");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420163");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 根据文章ID获取文章详细信息
	public static void GetArticleDetail(Context mcontext, HttpResponseCallBack mcallback, ArticleIdParam param, GlobalProgressDialog pro) {
		// This posts an ArticleIdParam under method 420135, and shows the pro dialog when it is
		// given.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420135");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420135");
			if (pro != null) {
				pro.setMessage("");
				pro.show();
			}
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 收藏文章
	public static void ShouCangArticle(Context mcontext, HttpResponseCallBack mcallback, ArticleIdParam param) {
		// This posts an ArticleIdParam under method 420137. cancelShouCangArticle sends the same
		// type under 420138.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420137");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420137");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 取消收藏文章
	public static void cancelShouCangArticle(Context mcontext, HttpResponseCallBack mcallback, ArticleIdParam param) {
		// This is the counterpart of ShouCangArticle: the same ArticleIdParam, with method 420138.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420138");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420138");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 给文章点赞
	public static void DianZanArticle(Context mcontext, HttpResponseCallBack mcallback, ArticleIdParam param) {
		// This posts an ArticleIdParam under method 420141.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420141");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420141");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 文章举报
	public static void JuBaoArticle(Context mcontext, HttpResponseCallBack mcallback, JuBaoArticleParam param) {
		// This posts a JuBaoArticleParam under method 420144.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420144");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420144");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 文章获取热门跟帖 
	public static void GetArticleHotCommentList(Context mcontext, HttpResponseCallBack mcallback, ArticleIdParam param, GlobalProgressDialog pro) {
		// This posts an ArticleIdParam under method 420147, with the dialog branch.
		// GetArticleCommentList uses its own ArticleCommentListParam under 420148.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420147");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420147");
			if (pro != null) {
				pro.setMessage("");
				pro.show();
			}
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 文章获取普通跟帖 
	public static void GetArticleCommentList(Context mcontext, HttpResponseCallBack mcallback, ArticleCommentListParam param, GlobalProgressDialog pro) {
		// This posts an ArticleCommentListParam under method 420148, and shows the pro dialog when
		// it is given.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420148");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420148");
			if (pro != null) {
				pro.setMessage("");
				pro.show();
			}
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 文章获取跟帖回复列表
	public static void GetArticleCommentGenPingList(Context mcontext, HttpResponseCallBack mcallback, ComentGenPingListParam param, GlobalProgressDialog pro) {
		// This posts a ComentGenPingListParam under method 420149. ArticleCommentDianZanUserList
		// reuses that type under 420150.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420149");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420149");
			if (pro != null) {
				pro.setMessage("");
				pro.show();
			}
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 文章添加跟帖 
	public static void AddArticleComment(Context mcontext, HttpResponseCallBack mcallback, AddArticleCommentParam param, GlobalProgressDialog pro) {
		// This posts an AddArticleCommentParam under method 420145, with the dialog shown after
		// the request is handed off.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420145");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420145");
			if (pro != null) {
				pro.setMessage("");
				pro.show();
			}
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 文章跟帖点赞
	public static void ArticleCommentDianZan(Context mcontext, HttpResponseCallBack mcallback, ArticleCommentCidParam param) {
		// This posts an ArticleCommentCidParam under method 420146. TopicForumDianZan sends the
		// same type under 420171.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420146");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420146");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 文章跟帖点赞List
	public static void ArticleCommentDianZanUserList(Context mcontext, HttpResponseCallBack mcallback, ComentGenPingListParam param) {
		// This posts a ComentGenPingListParam under method 420150, without a dialog.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420150");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420150");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}

    /**
     * 文章评论举报
     *
     * @param context
     * @param callback
     * @param mCid
     */
    public static void ArticleCommentJuBao(Context context,
                                           HttpResponseCallBack callback, ArticleCommentJuBaoParam mCid) {
        // This posts an ArticleCommentJuBaoParam under method 420151, built the same way as the
        // other article calls.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取 ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                ""); // 获取 ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420151");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(mCid);

        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // The doPost code equals the context method, 420151.
            HttpUtils.doPost(js, callback, "420151");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }

    }
    /**
     * 获取单一话题热门评论列表
     *
     * @param context
     * @param callback
     */
    public static void getTopicHotCommentList(Context context,
                                              HttpResponseCallBack callback, TopicIDParam tid) {
        // This posts a TopicIDParam under method 420173, with no dialog.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取 ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                ""); // 获取 ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420173");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(tid);

        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callback, "420173");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }

    }

    /**
     * 获取单一话题相关连的模块
     *
     * @param context
     * @param callback
     * @param tid
     * @param progressDialog
     */
    public static void getTopicRelevanceArticle(Context context,
                                                HttpResponseCallBack callback, TopicListParam tid,
                                                GlobalProgressDialog progressDialog) {
        // This posts a TopicListParam under method 420164, and shows the progress dialog after the
        // request is handed off.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取 ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                ""); // 获取 ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420164");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(tid);

        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callback, "420164");
            // The progressDialog is optional. A null one is skipped, and the offline path never
            // shows it.
            if (progressDialog!=null) {
                progressDialog.setMessage("");
                progressDialog.show();
            }
        } else {
            Utils.showToast(context, "当前网络不可用");
        }

    }

    /**
     * 获取单一话题讨论模块
     *
     * @param context
     * @param callback
     * @param tid
     * @param progressDialog
     */
    public static void getTopicForumList(Context context,
                                         HttpResponseCallBack callback, TopicListParam tid,
                                         GlobalProgressDialog progressDialog) {
        // This posts a TopicListParam under method 420174, with the same dialog handling as
        // getTopicRelevanceArticle.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420174");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(tid);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callback, "420174");
            if (progressDialog!=null) {
                progressDialog.setMessage("");
                progressDialog.show();
            }
        } else {
            Utils.showToast(context, "当前网络不可用");
        }

    }

    /**
     * 话题讨论 点赞
     */
    public static void TopicForumDianZan(Context context,
                                         HttpResponseCallBack Callback, ArticleCommentCidParam cid) {
        // This posts an ArticleCommentCidParam under method 420171, the same type
        // ArticleCommentDianZan sends under 420146.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420171");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(cid);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, Callback, "420171");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 添加话题讨论模块
     */
    public static void addTopicDiscuss(Context context,
                                       HttpResponseCallBack Callback, AddTipicDiscussParam atd) {
        // This posts an AddTipicDiscussParam under method 420170, the only use of that type.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420170");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(atd);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, Callback, "420170");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 收藏话题模块
     */
    public static void ShouCangTopic(Context context,
                                     HttpResponseCallBack Callback, TopicIDParam atd) {
        // This posts a TopicIDParam under method 420166. cancelShouCangTopic sends the same type
        // under 420167.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420166");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(atd);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, Callback, "420166");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 取消收藏话题模块
     */
    public static void cancelShouCangTopic(Context context,
                                           HttpResponseCallBack Callback, TopicIDParam atd) {
        // This is the counterpart of ShouCangTopic: a TopicIDParam under method 420167.
        String clientid = Shared.getInstance(context).getString("client_id", "");
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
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
        con.setMethod("420167");
        newDataSet.setContext(con);
        newDataSet.setParam(atd);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, Callback, "420167");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 获取收藏话题列表
     */
    public static void getShouCangTopicList(Context context,
                                            HttpResponseCallBack Callback, PageParam atd,
                                            GlobalProgressDialog progressDialog) {
        // This posts a PageParam under method 420165, and shows the progress dialog when it is
        // given.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420165");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(atd);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, Callback, "420165");
            if (progressDialog!=null) {
                progressDialog.setMessage("");
                progressDialog.show();
            }
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 获取收藏文章列表
     */
    public static void getShouCangArticleList(Context context,
                                              HttpResponseCallBack Callback, PageParam atd,
                                              GlobalProgressDialog progressDialog) {
        // This posts a PageParam under method 420139, with the same dialog handling as
        // getShouCangTopicList.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420139");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(atd);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, Callback, "420139");
            if (progressDialog!=null) {
                progressDialog.setMessage("");
                progressDialog.show();
            }
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 获取达人推荐列表
     */
    public static void getTuiJianUser(Context context,
                                      HttpResponseCallBack Callback) {
        // This takes no parameter object and posts method 400162 with the literal param.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400162");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam("");
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, Callback, "400162");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }
    /**
     * 获取达人文章列表
     */
    public static void getUserBanDangList(Context context,
                                          HttpResponseCallBack Callback, PageParam atd, GlobalProgressDialog progressDialog) {
        // This posts a PageParam under method 400163, with the optional dialog.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400163");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(atd);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, Callback, "400163");
            if (progressDialog!=null) {
                progressDialog.setMessage("");
                progressDialog.show();
            }
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 意见反馈
     */
    public static void feedback(Context context,
                                HttpResponseCallBack Callback, FeedbackParam feedbackParam) {
        // This posts a FeedbackParam under method 400137. Offline feedback is not stored for later
        // and is lost unless the caller resends it.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取ClientId
        String clientkey = Shared.getInstance(context).getString("client_key", "");// 获取ClientKey
        TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号
        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400137");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(feedbackParam);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, Callback, "400137");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }
    /**
     * 编辑用户信息
     */
    public static void EditInfo(Context context,
                                HttpResponseCallBack Callback, EditUserInfo info) {
        // This posts an EditUserInfo under method 400161, separate from the single-field edit
        // calls 400113 to 400115.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取ClientId
        String clientkey = Shared.getInstance(context).getString("client_key","");// 获取ClientKey
        TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400161");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(info);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, Callback, "400161");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 发现页文章
     */
    public static void FoundArticle(Context context,
                                    HttpResponseCallBack Callback, FoundArticleParam param) {
        // This posts a FoundArticleParam under method 420130.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");// 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420130");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(param);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, Callback, "420130");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 话题阅读记录
     */
    public static void TopicReadRecord(Context context,
                                       HttpResponseCallBack Callback, TopicIDParam tid) {
        // This posts a TopicIDParam under method 420168.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");// 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420168");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(tid);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, Callback, "420168");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 分享统计-文章 ArticleShare
     */
    public static void ArticleShare(Context context,
                                    HttpResponseCallBack Callback, ArticleIdParam id) {
        // This posts an ArticleIdParam under method 420143.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");// 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420143");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(id);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, Callback, "420143");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }

    }

    /**
     * 分享统计–动态 TopicShare
     */
    public static void TopicShare(Context context,
                                  HttpResponseCallBack Callback, TopicIDParam tid) {
        // This posts a TopicIDParam under method 420169.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");// 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420169");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(tid);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, Callback, "420169");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }

    }

    /**
     * 分享统计–视频 VideoShare
     */
    public static void VideoShare(Context context,
                                  HttpResponseCallBack Callback, VidParam tid) {
        // This sends the same 410114 request with a VidParam as getVideoShareUrl. The difference
        // is that this method toasts when offline, where getVideoShareUrl stays silent.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");// 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("410114");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(tid);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // The doPost code equals the context method, 410114.
            HttpUtils.doPost(js, Callback, "410114");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }

    }

}
