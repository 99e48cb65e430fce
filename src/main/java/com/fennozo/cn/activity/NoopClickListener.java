/*
 * Dialog button handler with an empty body; pressing the button only lets the dialog dismiss
 * itself.
 */
package com.fennozo.cn.activity;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	NoopClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
