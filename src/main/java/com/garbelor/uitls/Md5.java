package com.garbelor.uitls;

import java.security.MessageDigest;

/**
 * MD5摘要: the screens name the pictures kept under down/image/ by the MD5 of their address.
 */
public class Md5 {

	/** The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits. */
	public static String md5LowerCase(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(bytes.length * 2);
			for (int i = 0; i < bytes.length; i++) {
				int b = bytes[i] & 0xff;
				if (b < 0x10) {
					hex.append('0');
				}
				hex.append(Integer.toHexString(b));
			}
			return hex.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are present on every Android device.
			throw new RuntimeException(e);
		}
	}
}
