package com.garbelor.json.request;

/**
 * Request body of HttpMethod.loginOrRegisterByWX. No caller builds one yet, so it holds no field
 * and goes out as an empty Param object.
 */
public class WXParam {

}
