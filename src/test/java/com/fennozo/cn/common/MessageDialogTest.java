/*
 * Tests the push-message popup: it shows the message, and its go button opens MainActivity with
 * CLEAR_TOP when isRunning is true or starts the splash otherwise, passing linkUrl either way;
 * both go and close finish the popup.
 */
package com.fennozo.cn.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fennozo.cn.IntroActivity;
import com.fennozo.cn.R;
import com.fennozo.cn.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {
	static final String LINK = "http://cn.shop.example/mobile/event/7";

	static MessageDialog popup(boolean isRunning) {
		Intent push = new Intent().putExtra("message", "新品上市").putExtra("linkUrl", LINK).putExtra("isRunning", isRunning);
		return Robolectric.buildActivity(MessageDialog.class, push).setup().get();
	}

	@Test
	public void goOpensRunningMainScreenOrStartsApp() {
		MessageDialog running = popup(true);
		assertEquals("新品上市", ((TextView)running.findViewById(R.id.popup_body)).getText().toString());
		running.findViewById(R.id.popup_btn_go).performClick();
		Intent main = shadowOf(running).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("HOME", main.getStringExtra("tagName"));
		assertEquals(LINK, main.getStringExtra("linkUrl"));
		// CLEAR_TOP closes whatever sits above an existing MainActivity in the task instead of
		// adding another on top.
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(running.isFinishing());

		MessageDialog notRunning = popup(false);
		notRunning.findViewById(R.id.popup_btn_go).performClick();
		// When the app is not running, the splash is started instead and gets the link, which it
		// then passes on, as IntroActivityTest shows.
		Intent intro = shadowOf(notRunning).getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
		assertEquals(LINK, intro.getStringExtra("linkUrl"));
		assertTrue(notRunning.isFinishing());
	}

	@Test
	public void closeEndsPopup() {
		MessageDialog popup = popup(true);
		popup.findViewById(R.id.popup_btn_close).performClick();
		assertTrue(popup.isFinishing());
		// Close only finishes the popup; no screen is opened.
		assertEquals(null, shadowOf(popup).getNextStartedActivity());
	}
}
