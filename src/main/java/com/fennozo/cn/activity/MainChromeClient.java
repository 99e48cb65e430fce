/*
 * Replaces the page's JavaScript confirm() with MainActivity's native confirm dialog; one
 * JsResultListener serves both buttons and settles the page's pending JsResult.
 */
package com.fennozo.cn.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MainChromeClient extends WebChromeClient {
	final MainActivity activity;
	
	MainChromeClient(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		JsResultListener listener = new JsResultListener(result);
		activity.showConfirmDialog(message, "确定", listener, "取消", listener);
		// Returning true tells the WebView that this client shows the dialog, so the page script
		// waits until confirm or cancel is called.
		return true;
	}

	static class JsResultListener implements DialogInterface.OnClickListener {
		final JsResult result;

		JsResultListener(JsResult result) {
			this.result = result;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				result.confirm();
			} else {
				result.cancel();
			}
		}
	}
}
