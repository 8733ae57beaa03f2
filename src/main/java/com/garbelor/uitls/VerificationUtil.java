package com.garbelor.uitls;

import java.util.regex.Pattern;

/**
 * 输入校验: the sign-in, sign-up, bind and forgotten-password screens check the phone number
 * here before they ask the server for a code.
 */
public class VerificationUtil {

	/** A mainland mobile number: 11 digits, "1" and then 3 to 9. */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean checkMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}
}
