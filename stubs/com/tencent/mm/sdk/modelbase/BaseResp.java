// Stand-in for WeChat's SDK: WeChat's response to a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;
	public String errStr;
	public String openId;
	public String transaction;

	public abstract int getType();
}
