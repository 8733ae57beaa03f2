package com.garbelor.uitls;

/**
 * MD5加密: passwords are sent to the server as their MD5.
 */
public class MD5Util {

	/** The MD5 of the text, as 32 lower-case hex digits. */
	public static String string2MD5(String text) {
		return Md5.md5LowerCase(text);
	}
}
