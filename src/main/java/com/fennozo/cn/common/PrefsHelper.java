/*
 * Reads and writes the app's default SharedPreferences, obtained through IntroActivity.instance,
 * which must be set before any method here runs. The user ID and password are encrypted with
 * StringCipher under separate cipher key names before storage and decrypted on read.
 * putPlainString stores its value as given. Every write uses commit, so it completes before the
 * method returns.
 */
package com.fennozo.cn.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fennozo.cn.IntroActivity;
import com.fennozo.cn.wxapi.crypto.StringCipher;

public class PrefsHelper {
	/**
	 * 저장된 사용자 아이디를 복호화하여 가져온다. 
	 * @param key
	 * @return
	 */
	public static String getUserId(String key) {
		String userIdEnc = PreferenceManager.getDefaultSharedPreferences(IntroActivity.instance).getString(key, "");
		String userId = "";
		try {
			// A missing key yields an empty string that still goes to decrypt; whatever decrypt
			// throws, the caller gets an empty string instead of an exception.
			userId = StringCipher.decrypt("USER_ID_CIPHER_KEY", userIdEnc);
		} catch (Exception e) {
			userId = "";
			e.printStackTrace();
		}
		return userId;
	}  
	public static void putPlainString(String key, String value) {  
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(IntroActivity.instance).edit();
		editor.putString(key,  value);
		editor.commit();
	}	
	/**
	 * 저장된 사용자 비밀번호를 복호화하여 가져온다. 
	 * @param key
	 * @return
	 */
	public static String getUserPassword(String key) {
		String userPasswordEnc = PreferenceManager.getDefaultSharedPreferences(IntroActivity.instance).getString(key, "");
		String userPassword = "";
		try {
			userPassword = StringCipher.decrypt("USER_PW_CIPHER_KEY", userPasswordEnc);
		} catch (Exception e) {
			userPassword = "";
			e.printStackTrace();
		}
		return userPassword;
	}
	public static void putUserId(String key, String value) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(IntroActivity.instance);
		String userId = "";
		try {
			userId = StringCipher.encrypt("USER_ID_CIPHER_KEY", value);
		} catch (Exception e) {
			// If encryption fails, the previously stored ID is replaced by an empty string rather
			// than kept.
			userId = "";
			e.printStackTrace();
		}
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key,  userId);
		editor.commit();
	}   
	public static void putUserPassword(String key, String value) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(IntroActivity.instance);
		String userPassword = ""; 
		try {
			userPassword = StringCipher.encrypt("USER_PW_CIPHER_KEY", value);
		} catch (Exception e) {
			// As with the ID, a failed encryption overwrites the stored password with an empty
			// string.
			userPassword = "";
			e.printStackTrace();
		}
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key,  userPassword);
		editor.commit();
	} 
}
