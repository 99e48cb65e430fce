/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface, using the activity
 * given at construction for system services. One method puts web-supplied text on the system
 * clipboard, and shows a toast instead on platforms too old for ClipboardManager. The other stores
 * the login ID and password, encrypted through PrefsHelper, when the page reports that auto-login
 * was chosen.
 */
package com.fennozo.cn.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.fennozo.cn.activity.MainActivity;

public class JsBridge {
	Activity activity;
	public JsBridge( Activity activity ) {
		super();
		this.activity = activity;
	}
	@JavascriptInterface
	@SuppressLint("NewApi")
	public void copyToClipboard( String content ){
		// ClipData and this ClipboardManager exist only from HONEYCOMB onward, so older platforms
		// get only a toast and nothing is copied.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = 
					ClipData.newPlainText("\u590d\u5236\u6210\u529f\u3002\u8bf7\u7528CTRL+V\u590d\u5236\u540e\u5206\u4eab\u5230SNS", content);        
			clipboard.setPrimaryClip(clip);
		}else{
			Toast.makeText(activity.getApplicationContext(), "现在不支持安卓系统.", Toast.LENGTH_SHORT).show();
		}
		
	}
	/**
	 * 로그인 결과를 받아 자동 로그인이 선택된 경우 
	 * 아이디와 비밀번호를 암호화하여 SharedPreferences에 저장한다.
	 * @param userLoginIdInput
	 * @param UserLoginPwdInput
	 * @param autoLoginChkInput
	 */
	@JavascriptInterface
	public void sendLoginResult(String userLoginIdInput, String UserLoginPwdInput, String autoLoginChkInput){
		Log.i("javascript bridge", "login result");
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MainActivity.mMainActivity);
		String autoLogin = pref.getString(PrefKeys.AUTO_LOGIN, "N");
		String userId = PrefsHelper.getUserId(PrefKeys.USER_ID);
		String userPassword = PrefsHelper.getUserPassword(PrefKeys.USER_PASSWORD);
		
		// Only a flag equal to "Y" saves anything; any other value leaves previously stored
		// credentials untouched, and a null flag throws NullPointerException on equals.
		if(autoLoginChkInput.equals("Y")){
			PrefsHelper.putPlainString(PrefKeys.AUTO_LOGIN, "Y");
			PrefsHelper.putUserId(PrefKeys.USER_ID, userLoginIdInput);
			PrefsHelper.putUserPassword(PrefKeys.USER_PASSWORD, UserLoginPwdInput);
			Log.i("success", "success info save");
		}
	}
}
