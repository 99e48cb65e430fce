/*
 * Click handler for the dialog's go button that forwards the dialog's linkUrl to the next screen.
 * When the dialog reports the app is running, it opens MainActivity on the home tab and clears
 * activities above it; otherwise it starts IntroActivity. Either way the dialog then finishes.
 */
package com.fennozo.cn.common;

import android.content.Intent;
import android.view.View;

import com.fennozo.cn.IntroActivity;
import com.fennozo.cn.activity.MainActivity;

class GoClickListener implements View.OnClickListener {
	final MessageDialog dialog;

	GoClickListener(final MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.isRunning){
			Intent intent = new Intent(dialog, MainActivity.class);
			intent.putExtra("tagName", AppConstants.HOME_TAG);
			intent.putExtra("linkUrl", dialog.linkUrl);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			dialog.startActivity(intent);
			dialog.finish();
		}else{
			Intent intent = new Intent(dialog, IntroActivity.class);
			intent.putExtra("linkUrl", dialog.linkUrl);
			dialog.startActivity(intent);
			dialog.finish();
		}
	}
}
