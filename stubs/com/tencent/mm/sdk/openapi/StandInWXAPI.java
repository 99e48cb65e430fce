// Stand-in for WeChat's SDK and app. Registering and paying answer whether WeChat (com.tencent.mm)
// is installed; a pay request ends as when the user leaves WeChat without paying: the app's
// WXPayEntryActivity is started with a pay response (type 5, errCode -2). It never answers paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

class StandInWXAPI implements IWXAPI {
	static final String RESP_TYPE = "stand_in_resp_type";
	static final String RESP_ERR_CODE = "stand_in_resp_err_code";
	static final String RESP_ERR_STR = "stand_in_resp_err_str";

	final Context context;

	StandInWXAPI(Context context) {
		this.context = context;
	}

	@Override
	public boolean registerApp(String appId) {
		return isWXAppSupportAPI();
	}

	@Override
	public boolean isWXAppSupportAPI() {
		// Only checks that WeChat is installed; the SDK also checks the installed version supports
		// the API.
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public boolean sendReq(BaseReq req) {
		// req is never read or checked, unlike the SDK, which sends it to WeChat.
		Intent intent = new Intent();
		intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(RESP_TYPE, 5);
		intent.putExtra(RESP_ERR_CODE, -2);
		intent.putExtra(RESP_ERR_STR, "user left WeChat without paying");
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(RESP_TYPE)) return false;
		Resp resp = new Resp(intent.getIntExtra(RESP_TYPE, 0));
		resp.errCode = intent.getIntExtra(RESP_ERR_CODE, 0);
		resp.errStr = intent.getStringExtra(RESP_ERR_STR);
		handler.onResp(resp);
		return true;
	}

	static class Resp extends BaseResp {
		final int type;

		Resp(int type) {
			this.type = type;
		}

		@Override
		public int getType() {
			return type;
		}
	}
}
