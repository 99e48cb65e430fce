/*
 * Forwards each broadcast it receives, with no filtering of its own, to
 * MainActivity.handleWechatResult; the intent filter used at registration decides which intents
 * arrive.
 */
package com.fennozo.cn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivityBroadcastReceiver extends BroadcastReceiver {
	final MainActivity activity;
	
	ActivityBroadcastReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.handleWechatResult(intent);
	}
}
