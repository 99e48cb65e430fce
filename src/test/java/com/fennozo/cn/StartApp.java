/*
 * Manual smoke run with no assertions: it walks the launcher path from splash to main screen, then
 * prints the URL the WebView loaded and which menu buttons are selected.
 */
package com.fennozo.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.fennozo.cn.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as the launcher does: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
		// Waits out the splash delay so that the main-screen intent has been started.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// Builds MainActivity from the exact intent the splash started, extras included.
		Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();

		System.out.println("WebView loaded: " + shadowOf((WebView)main.findViewById(R.id.webview)).getLastLoadedUrl());
		String[] names = {"prev", "next", "home", "recent", "mypage"};
		// ids and names are parallel arrays and must stay in the same order.
		int[] ids = {R.id.menu_prev, R.id.menu_next, R.id.menu_home, R.id.menu_recent, R.id.menu_mypage};
		for (int i = 0; i < ids.length; i++) {
			if (main.findViewById(ids[i]).isSelected()) System.out.println("Menu selected: " + names[i]);
		}
	}
}
