// Stand-in for WeChat's SDK: makes the stand-in API, StandInWXAPI.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		// appId is ignored in this stub.
		return new StandInWXAPI(context);
	}
}
