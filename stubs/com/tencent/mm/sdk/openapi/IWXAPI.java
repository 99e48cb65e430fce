// Stand-in for WeChat's SDK: its API under the SDK's public names; com.b.a.b.h.c implements it.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
