/*
 * Intercepts each navigation: URLs starting with WECHAT_PAY_URL go to MainActivity.handlePayUrl
 * and are never loaded, and any other URL is loaded in the same WebView.
 */
package com.fennozo.cn.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fennozo.cn.common.AppConstants;

class MainWebViewClient extends WebViewClient {
	final MainActivity activity;
	
	MainWebViewClient(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(AppConstants.WECHAT_PAY_URL)) {
			activity.handlePayUrl(url);
		} else {
			view.loadUrl(url);
		}
		return true;
	}
}
