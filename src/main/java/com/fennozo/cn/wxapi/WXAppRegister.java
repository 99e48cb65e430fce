/*
 * Broadcast receiver that, on any broadcast it is sent, creates a WeChat API object and registers
 * the app ID with it; the intent's contents are ignored.
 */
package com.fennozo.cn.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fennozo.cn.common.AppConstants;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXAppRegister extends BroadcastReceiver {
	private static final String LOG_TAG = "ShopApp.Register";
	/** 
	 * 브로드캐스트를 받으면 위챗 앱 ID를 등록한다
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(LOG_TAG, "onReceive, AppRegister");
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(AppConstants.WECHAT_APP_ID);
	}

}
