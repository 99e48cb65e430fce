/*
 * Downloads the first URL argument into the app cache on a background thread, then on the main
 * thread opens it with an ACTION_VIEW package-archive intent; an IOException is logged and yields
 * null, which skips that step.
 */
package com.fennozo.cn.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

class ApkDownloadTask extends AsyncTask<String, Void, File> {
	final MainActivity activity;
	
	ApkDownloadTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected File doInBackground(String... urls) {
		// The name is fixed, so each download replaces the file the previous one left.
		File apk = new File(activity.getCacheDir(), "weixin.apk");
		try {
			InputStream in = new URL(urls[0]).openStream();
			OutputStream out = new FileOutputStream(apk);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			// The file is made readable by all, so the installer app, running outside this app,
			// can open a file in the private cache.
			apk.setReadable(true, false);
			return apk;
		} catch (IOException e) {
			Log.e("ApkDownloadTask", "download failed: " + urls[0], e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(File apk) {
		if (apk == null) return;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
}
