/*
 * Collects string constants used as key names. Each value is the key text itself, not data, and
 * the class has no logic, so changing a value changes the key that is stored or looked up.
 */
package com.garbelor.common;

public class Configuration {

	// 单品ID
	public static final String feature = "feature_id";

	// 礼券数
	public static final String COUPON_COUNT = "coupon_count";

	// 订单号
	public static final String ORDER_ID = "order_id";
	// 微信支付订单号
		public static final String WeIXIN_PAY_ORDER_ID = "weixin_pay_order_id";
		public static final String WeIXIN_PAY_ORDER_SINGLEORLONG = "weixin_pay_order_singleorlong";
	// 是否显示红包
	public static final String ISHOW_RED = "ishow_red";

	// 首个Activity
	public static final String FIRST_ACTIVITY = "first_activity";

	// 个推ID
	public static final String GFETUI_ID = "getui_id";

	public static final String CLIENT_KEY = "client_key";
	public static final String CLIENT_ID = "client_id";

	public static final String chuserid = "chuser_id";
	
}
