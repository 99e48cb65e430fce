/*
 * Calls the same clearPayPending when the dialog is cancelled instead of answered with a button.
 */
package com.fennozo.cn.activity;

import android.content.DialogInterface;

class InsCancelListener implements DialogInterface.OnCancelListener {
	final MainActivity activity;
	
	InsCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.clearPayPending();
	}
}
