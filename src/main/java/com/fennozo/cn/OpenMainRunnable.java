/*
 * Runnable that opens MainActivity on the HOME tab. It passes along the linkUrl extra from
 * IntroActivity's intent, then finishes the intro screen.
 */
package com.fennozo.cn;

import android.content.Intent;

import com.fennozo.cn.activity.MainActivity;

class OpenMainRunnable implements Runnable {
	final IntroActivity activity;
	
	OpenMainRunnable(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intentMain = new Intent(activity, MainActivity.class);
		intentMain.putExtra("tagName", "HOME");
		intentMain.putExtra("linkUrl", activity.getIntent().getStringExtra("linkUrl"));
		activity.startActivity(intentMain);
		activity.finish();
	}
}
