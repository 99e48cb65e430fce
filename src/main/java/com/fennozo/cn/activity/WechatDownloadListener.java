/*
 * Setup-offer button handler: sets MainActivity.insPending before starting runBackgroundTask with
 * WECHAT_DOWNLOAD_URL, whichever button it is attached to.
 */
package com.fennozo.cn.activity;

import android.content.DialogInterface;

import com.fennozo.cn.common.AppConstants;

class WechatDownloadListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	WechatDownloadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.insPending = true;
		activity.runBackgroundTask(AppConstants.WECHAT_DOWNLOAD_URL);
	}
}
