/*
 * Tests the JsBridge that the main screen exposes to page scripts as AppFENNOZO: saving auto-login
 * credentials in transformed form in the default SharedPreferences only when the flag is Y,
 * reading them back in clear through PrefsHelper, and copying text to the clipboard.
 */
package com.fennozo.cn.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.fennozo.cn.IntroActivity;
import com.fennozo.cn.R;
import com.fennozo.cn.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
	static Activity startApp() {
		// Goes through the splash and its two-second delay so that MainActivity gets the same
		// intent as at launch.
		IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return Robolectric.buildActivity(MainActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
	}

	static JsBridge page(Activity main) {
		return (JsBridge)shadowOf((WebView)main.findViewById(R.id.webview)).getJavascriptInterface("AppFENNOZO");
	}

	@Test
	public void autoLoginIsSavedEncryptedAndReadBack() {
		Activity main = startApp();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
		page(main).sendLoginResult("kim01", "secret!", "N");
		// A flag other than Y stores nothing at all.
		assertTrue(prefs.getAll().isEmpty());

		page(main).sendLoginResult("kim01", "secret!", "Y");
		assertEquals("Y", prefs.getString(PrefKeys.AUTO_LOGIN, ""));
		String storedId = prefs.getString(PrefKeys.USER_ID, ""), storedPassword = prefs.getString(PrefKeys.USER_PASSWORD, "");
		// Stored values are non-empty and do not contain the plain text, so they were saved
		// transformed.
		assertFalse(storedId.isEmpty() || storedId.contains("kim01"));
		assertFalse(storedPassword.isEmpty() || storedPassword.contains("secret!"));
		// PrefsHelper reverses the stored form and returns the original id and password.
		assertEquals("kim01", PrefsHelper.getUserId(PrefKeys.USER_ID));
		assertEquals("secret!", PrefsHelper.getUserPassword(PrefKeys.USER_PASSWORD));
	}

	@Test
	public void copyPutsTextOnClipboard() {
		Activity main = startApp();
		page(main).copyToClipboard("http://cn.shop.example/p/1");
		ClipboardManager clipboard = (ClipboardManager)main.getSystemService(Context.CLIPBOARD_SERVICE);
		// The first item of the primary clip holds the copied text.
		assertEquals("http://cn.shop.example/p/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
