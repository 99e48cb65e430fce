/*
 * Dialog button handler that drops the pending payment through MainActivity.clearPayPending,
 * ignoring which button was pressed.
 */
package com.fennozo.cn.activity;

import android.content.DialogInterface;

class InsCancelClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	InsCancelClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearPayPending();
	}
}
