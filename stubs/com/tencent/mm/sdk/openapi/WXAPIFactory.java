// Stand-in for WeChat's SDK: makes the stand-in API, com.b.a.b.h.c.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new com.b.a.b.h.c(context, appId);
	}
}
