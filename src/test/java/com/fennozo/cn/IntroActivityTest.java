/*
 * Robolectric tests of the splash screen's two paths: with a network it starts MainActivity after
 * the two-second delay, passing tagName HOME and the incoming linkUrl, and finishes itself;
 * without one it starts nothing, stays open, and finishes only when the alert's button is pressed.
 */
package com.fennozo.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.fennozo.cn.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
	static final String LINK = "http://cn.shop.example/mobile/event";

	@Test
	public void splashOpensMainScreenOnHomeWithLinkUrl() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, new Intent().putExtra("linkUrl", LINK)).setup().get();
		// The splash registers itself as IntroActivity.instance during setup.
		assertSame(intro, IntroActivity.instance);
		// Nothing may start before the delay has elapsed.
		assertNull(shadowOf(intro).peekNextStartedActivity());

		// Advancing the paused main looper by two seconds runs the posted runnable.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent main = shadowOf(intro).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("HOME", main.getStringExtra("tagName"));
		assertEquals(LINK, main.getStringExtra("linkUrl"));
		assertTrue(intro.isFinishing());
	}

	@Test
	public void withoutNetworkAlertEndsSplash() {
		ConnectivityManager manager = (ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes isNetworkConnected return false.
		shadowOf(manager).setActiveNetworkInfo(null);
		IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
		// Idling past the delay shows that no runnable was posted on this path.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertNull(shadowOf(intro).getNextStartedActivity());
		assertFalse(intro.isFinishing());

		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets any work the click posted to the main looper run before the check.
		ShadowLooper.idleMainLooper();
		assertTrue(intro.isFinishing());
	}
}
