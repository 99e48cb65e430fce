/*
 * Holds the SharedPreferences key names that PrefsHelper and the JavaScript bridge use for stored
 * settings and credentials.
 */
package com.fennozo.cn.common;

public final class PrefKeys {
	/**
	 * Preference 키 정의
	 */
	public static String PUSH_RECEIVE = "key.pushreceive";
	public static String AUTO_LOGIN = "key.autologin";
	public static String VERTICAL_MODE = "key.verticalmode";
	public static String USER_ID = "key.userid";
	public static String USER_PASSWORD = "key.userpassword";
	
}
