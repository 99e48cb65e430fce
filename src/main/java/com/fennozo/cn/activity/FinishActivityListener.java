/*
 * Dialog button handler that finishes MainActivity whichever button it is attached to; the button
 * pressed is ignored.
 */
package com.fennozo.cn.activity;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	FinishActivityListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
