package com.garbelor.uitls;

/**
 * 网络请求的回调。HttpUtils calls it on the main thread: onSuccess with the reply body or
 * onFailure with the error, then onFinish. httpTag is the tag the request was sent with.
 */
public interface HttpResponseCallBack {

	void onSuccess(String result, String httpTag);

	void onFailure(Exception e, String httpTag);

	void onFinish(int result, String httpTag);
}
