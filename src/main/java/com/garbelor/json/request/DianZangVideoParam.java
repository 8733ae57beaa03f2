package com.garbelor.json.request;

/**
 * Request body of HttpMethod.dianZangVideo. No caller builds one yet, so it holds no field
 * and goes out as an empty Param object.
 */
public class DianZangVideoParam {

}
