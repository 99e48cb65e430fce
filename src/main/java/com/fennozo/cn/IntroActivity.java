/*
 * Splash screen: when a network is connected it posts OpenMainRunnable to run two seconds later,
 * otherwise it shows an alert whose only button goes to ExitDialogListener, and nothing else is
 * started.
 */
package com.fennozo.cn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

public class IntroActivity extends Activity {

	/**
	 * Public and static, so any class can reach the latest splash created; onCreate sets it and
	 * nothing here clears it.
	 */
	public static IntroActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);

		IntroActivity.instance = this;

		if (isNetworkConnected()) {
			new Handler().postDelayed(new OpenMainRunnable(this), 2000);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.ic_launcher);
			builder.setTitle(R.string.app_name);
			builder.setMessage("网络连接不可用，请检查网络设置。");
			builder.setPositiveButton("结束", new ExitDialogListener(this));
			builder.show();
		}
	}

	private boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
