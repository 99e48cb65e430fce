/*
 * Turns a string into hex SHA-1 text; checked algorithm and encoding exceptions are rethrown as
 * IllegalStateException.
 */
package com.fennozo.cn.wxapi.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {
	/**
	 * 문자열의 SHA-1 값을 소문자 16진수로 만든다.
	 */
	public static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// %02x keeps leading zeros and prints a negative byte unsigned, so -1 becomes ff
				// and 20 bytes always give 40 characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
