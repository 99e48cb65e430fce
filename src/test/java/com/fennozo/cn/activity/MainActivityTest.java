/*
 * Robolectric tests of MainActivity started the way the splash starts it, with tagName HOME and a
 * linkUrl: the first page loaded, the WebView's bridge and clients, the menu bar's selection and
 * history moves, the back key, the native confirm dialog, and clean-up on destroy.
 */
package com.fennozo.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.fennozo.cn.R;
import com.fennozo.cn.common.JsBridge;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Page the home menu loads, and also the first page when linkUrl points at another host.
	 */
	static final String MAIN = "http://cn.shop.example/mobile/main?dvcCode=mbl";
	static final String RECENT = "http://cn.shop.example/mobile/common/recentProductList";

	/**
	 * setup runs create, start and resume, so the returned controller is already resumed.
	 */
	static ActivityController<MainActivity> start(String linkUrl) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("tagName", "HOME").putExtra("linkUrl", linkUrl);
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	/**
	 * Fills the shadow WebView's back and forward history; the last page given becomes the current
	 * entry that getUrl reports.
	 */
	static void visited(WebView web, String... pages) {
		for (String page : pages) shadowOf(web).pushEntryToHistory(page);
	}

	@Test
	public void homeOpensMainPageOrShopLinkWithBridgeAndClients() {
		// A link on another host is not opened; the main page is loaded instead.
		ShadowWebView web = shadowOf(start("http://evil.example/mobile/event").get().webView);
		assertEquals(MAIN, web.getLastLoadedUrl());
		assertTrue(web.getJavascriptInterface("AppFENNOZO") instanceof JsBridge);
		assertTrue(web.getWebViewClient() instanceof MainWebViewClient);
		assertTrue(web.getWebChromeClient() instanceof MainChromeClient);

		ActivityController<MainActivity> shop = start("https://cn.shop.example/mobile/event");
		MainActivity main = shop.get();
		assertTrue(main.webView.getSettings().getJavaScriptEnabled());
		assertEquals("https://cn.shop.example/mobile/event", shadowOf(main.webView).getLastLoadedUrl());
		main.findViewById(R.id.menu_recent).performClick();
		// After the recent menu click, pausing and resuming must not reload the link page.
		shop.pause().resume();
		assertEquals(RECENT, shadowOf(main.webView).getLastLoadedUrl());
	}

	@Test
	public void menuBarOpensPagesSelectsButtonsAndMovesInHistory() {
		MainActivity main = start(null).get();
		View home = main.findViewById(R.id.menu_home), recent = main.findViewById(R.id.menu_recent);
		assertTrue(home.isSelected());
		// getCurrent returns the drawable for the button's present state, so selection swaps
		// home_on for home_off.
		assertEquals(R.drawable.menu_btn_home_on, shadowOf(home.getBackground().getCurrent()).getCreatedFromResId());

		recent.performClick();
		assertEquals(RECENT, shadowOf(main.webView).getLastLoadedUrl());
		// Pushed after the click, so RECENT is the current entry with MAIN behind it.
		visited(main.webView, MAIN, RECENT);
		assertTrue(recent.isSelected());
		assertFalse(home.isSelected());
		assertEquals(R.drawable.menu_btn_home_off, shadowOf(home.getBackground().getCurrent()).getCreatedFromResId());

		// Prev and next walk the history instead of loading URLs, so the test checks getUrl rather
		// than the last loaded URL.
		main.findViewById(R.id.menu_prev).performClick();
		assertEquals(MAIN, main.webView.getUrl());
		main.findViewById(R.id.menu_next).performClick();
		assertEquals(RECENT, main.webView.getUrl());

		main.findViewById(R.id.menu_mypage).performClick();
		// My page loads no URL; it runs a script that clicks the element gomypage2 inside the
		// current page.
		assertEquals("javascript:$('#gomypage2').trigger('click');", shadowOf(main.webView).getLastLoadedUrl());
		assertTrue(main.findViewById(R.id.menu_mypage).isSelected());
		home.performClick();
		assertEquals(MAIN, shadowOf(main.webView).getLastLoadedUrl());
		assertTrue(home.isSelected());
	}

	@Test
	public void backKeyGoesBackElseAsksToQuit() {
		MainActivity main = start(null).get();
		visited(main.webView, MAIN, RECENT);
		// A key other than back is not consumed and changes neither the page nor the dialogs.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(RECENT, main.webView.getUrl());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With history behind it, back is consumed and moves one entry back without asking.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(MAIN, main.webView.getUrl());

		// At the first entry, back asks whether to quit; the negative button leaves the activity
		// running.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
	}

	@Test
	public void pageConfirmIsAnsweredWithTheButtonPressed() {
		WebView web = start(null).get().webView;
		// The receiver ignores notifications; the test reads each outcome from the JsResult
		// itself.
		JsResult.ResultReceiver page = r -> { };
		JsResult yes = new JsResult(page), no = new JsResult(page);
		shadowOf(web).getWebChromeClient().onJsConfirm(web, MAIN, "删除吗?", yes);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("删除吗?", shadowOf(dialog).getMessage().toString());
		// Back does not dismiss the confirm dialog, so the page always gets an explicit answer.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A second confirm gets its own dialog and listener and is answered with the negative
		// button.
		shadowOf(web).getWebChromeClient().onJsConfirm(web, MAIN, "删除吗?", no);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(yes.getResult());
		assertFalse(shadowOf(yes).wasCancelled());
		assertTrue(shadowOf(no).wasCancelled());
	}

	@Test
	public void leavingEmptiesCacheAndUnregistersReceiver() throws Exception {
		ActivityController<MainActivity> controller = start(null);
		File cached = new File(controller.get().getCacheDir(), "page.tmp");
		assertTrue(cached.createNewFile());
		Intent result = new Intent("WECHAT_ACTION_RESULT");
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(result));

		// Runs pause, stop and destroy in the order the system uses, then checks both clean-ups.
		controller.pause().stop().destroy();
		assertFalse(cached.exists());
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(result));
	}
}
