// Stand-in for WeChat's SDK: the API the app pays through.
package com.b.a.b.h;

public interface a_2 {
	boolean a(String appId);

	boolean b();

	boolean a(com.b.a.b.g.a_2 request);
}
