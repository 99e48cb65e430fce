/*
 * Dialog button listener that finishes the IntroActivity it was given, whichever button was
 * pressed.
 */
package com.fennozo.cn;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final IntroActivity activity;
	
	ExitDialogListener(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
    	activity.finish();
	}
}
