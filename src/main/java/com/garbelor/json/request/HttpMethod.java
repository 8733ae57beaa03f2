package com.garbelor.json.request;

import android.content.Context;
import android.telephony.TelephonyManager;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.HttpUtils;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;

/**
 * Static request methods that build a JSON request from client settings and
 * device data, then send it through HttpUtils.
 */
public class HttpMethod {

    /**
     * 密码登录
     */
    public static void Login(Context context, HttpResponseCallBack callBack, LoginByPWParam param) {
        // Every method here builds the same JContext apart from the method code, so a change to
        // the shared fields has to be made in each method. The client id and key come from Shared
        // and fall back to an empty string when nothing has been stored yet.
        String clientid = Shared.getInstance(context).getString("client_id", "");
        String clientkey = Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission and throws a SecurityException without
        // it. It returns null when no device id is available, and a null id is passed to the
        // context as it is.
        String imei = te.getDeviceId();
        NewDataSet newDataSet = new NewDataSet();
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        // The readonly, login mode, version and server type values are the same in every request
        // here. Only the method code changes from one method to the next.
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400101");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        // The JSON is built before the network check, so this work is done even when the device is
        // offline.
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // The third argument to doPost is the tag the callback receives. Here it matches the
            // method code, which lets one callback handle several request kinds.
            HttpUtils.doPost(js, callBack, "400101");
        } else {
            // When offline, nothing is posted and the callback is never called. The toast is the
            // only feedback.
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * verification code
     * POST
     */
    public static void getLoginVerificationCode(Context context, HttpResponseCallBack callBack, PhoneParam params) {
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
            HttpUtils.doPost(js, callBack, "400103");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 微信登录或注册
     */
    public static void loginOrRegisterByWX(Context context, HttpResponseCallBack callBack, WXParam params, GlobalProgressDialog dialog) {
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
        // When offline, nothing is sent, no dialog appears and no toast is shown. The caller gets
        // no signal at all.
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400104");
            // The dialog is optional. It is shown only after the request has been handed to
            // doPost, and only when the network is available.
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
        // Offline handling is the same as in loginOrRegisterByWX: nothing is posted and there is
        // no toast.
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400105");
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
            HttpUtils.doPost(js, callBack, "400107");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 修改密码验证
     */
    public static void getVerifyChangePass(Context context, HttpResponseCallBack callBack, VerifyChangePassParam params) {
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
        // The method code is 400108, which is lower than the codes of the methods declared just
        // above it. The server code, not the order in this file, decides which request is sent.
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
        // These requests carry no parameters, so an empty string fills the param slot instead of a
        // param object.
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
        // The dialog is shown only when a request is posted. Offline, the toast appears instead
        // and the dialog stays hidden.
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400132");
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
        // The dialog handling and the offline toast work the same way as in getUserGuanZhuList,
        // and this method takes the same param type.
        con.setMethod("400131");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400131");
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
        // getUserBasicInfoT sends the same method code. Callers tell the two replies apart only by
        // the tag passed to doPost.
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
        // This builds the same request as getUserBasicInfo. Only the callback tag differs.
        con.setMethod("400132");
        newDataSet.setContext(con);
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // The "_2" suffix lets one callback tell this reply apart from a plain "400132" reply,
            // because the request sent to the server is the same.
            HttpUtils.doPost(js, callBack, "400132_2");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 版本检测 无网络提示
     */
    public static void CheckUpdateNoNetWorkTip(Context context, HttpResponseCallBack callBack) {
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
        // This method and CheckUpdateWithNetWorkTip use the same method code and the same tag, so
        // the callback cannot tell which of the two sent the request.
        con.setMethod("400135");
        newDataSet.setContext(con);
        newDataSet.setParam("");
        String js = newDataSet.getJson();
        // With no else branch, an offline check finishes silently: nothing is posted, nothing is
        // shown and the callback is not called.
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400135");
        }
    }

    /**
     * 版本检测 有网络提示
     */
    public static void CheckUpdateWithNetWorkTip(Context context, HttpResponseCallBack callBack) {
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
        // This is the variant that tells the user when the network is unavailable. Otherwise it
        // matches CheckUpdateNoNetWorkTip.
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "400135");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 得到app下载页面地址
     */
    public static void getAPPDownloadUrl(Context context, HttpResponseCallBack callBack) {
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
        // The PageParam object is serialized as it is. This method adds no paging defaults or
        // checks.
        newDataSet.setParam(params);
        String js = newDataSet.getJson();
        // The dialog is optional. It is shown only after the request is posted, and it is not
        // shown when the device is offline.
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "410101");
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
        // This method takes no dialog, unlike getHomePageVideoList, so any progress UI is left to
        // the caller.
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(js, callBack, "410102");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }
}
