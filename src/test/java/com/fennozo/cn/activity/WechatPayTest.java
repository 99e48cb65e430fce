/*
 * Robolectric tests of the in-page payment flow: the page navigates to a pay URL with URL-encoded
 * request JSON in wechatReqJsonObj, and MainActivity then starts the pay hand-off, reports an
 * error code through wechatPayAppAlert, or offers to download the app when its package is missing.
 */
package com.fennozo.cn.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.fennozo.cn.wxapi.WXAppRegister;
import com.fennozo.cn.wxapi.WXPayEntryActivity;
import com.fennozo.cn.wxapi.util.SignUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WechatPayTest {
	static final String RES_MSG = "{\"prepayid\":\"wx201\",\"noncestr\":\"n5\",\"timestamp\":\"1700000000\",\"package\":\"WXPay\"}";

	static String request(String appId, String resMsg) {
		// res_msg is inserted raw, as a nested JSON object rather than a quoted string.
		return "{\"app_id\":\"" + appId + "\",\"partner_id\":\"p1\",\"app_key\":\"k1\",\"res_msg\":" + resMsg + "}";
	}

	/**
	 * Takes the same path as a page navigation, with the request URL-encoded into
	 * wechatReqJsonObj, and returns what the WebView loaded last, usually the reply script.
	 */
	static String pageTold(MainActivity main, String json) throws Exception {
		String url = "fennozo://wechatPay?wechatReqJsonObj=" + URLEncoder.encode(json, "UTF-8");
		shadowOf(main.webView).getWebViewClient().shouldOverrideUrlLoading(main.webView, url);
		return shadowOf(main.webView).getLastLoadedUrl();
	}

	/**
	 * Registers a package under the name the pay flow looks for, so the app counts as installed.
	 */
	static void installWechat() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
	}

	@Test
	public void paymentLeftInWechatIsReportedToPage() throws Exception {
		installWechat();
		MainActivity main = MainActivityTest.start(null).get();
		pageTold(main, request("wxapp1", RES_MSG));

		Intent wechatReply = shadowOf(main).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), wechatReply.getComponent().getClassName());
		// The started intent targets WXPayEntryActivity, which finishes as soon as it is set up.
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, wechatReply).setup().get().isFinishing());
		ShadowLooper.idleMainLooper();

		String script = shadowOf(main.webView).getLastLoadedUrl();
		assertTrue(script, script.startsWith("javascript:wechatPayAppResponse('"));
		// The callback argument is URL-encoded JSON between single quotes, so splitting on the
		// quote leaves it at index 1.
		JSONObject result = new JSONObject(URLDecoder.decode(script.split("'")[1], "UTF-8"));
		assertEquals(-2, result.getInt("errCode"));
		assertEquals("wxapp1", result.getString("app_id"));
		assertFalse(main.payPending);
	}

	@Test
	public void malformedRequestsTellThePageWhy() throws Exception {
		installWechat();
		MainActivity main = MainActivityTest.start(null).get();
		// One alert code per malformed request, in this order: empty URL, truncated JSON, an
		// unencoded % sign, empty app_id, and a res_msg without package.
		main.handlePayUrl("");
		assertEquals("javascript:wechatPayAppAlert('PARAMETER_EMPTY');", shadowOf(main.webView).getLastLoadedUrl());
		assertEquals("javascript:wechatPayAppAlert('JSON');", pageTold(main, "{\"app_id\":"));
		// Sent raw: a % followed by a quote is not a valid escape, so URL decoding fails before
		// any JSON is read.
		main.handlePayUrl("fennozo://wechatPay?wechatReqJsonObj={\"body\":\"100%\"}");
		assertEquals("javascript:wechatPayAppAlert('PARAMETER_DECODING');", shadowOf(main.webView).getLastLoadedUrl());
		assertEquals("javascript:wechatPayAppAlert('EMPTY');", pageTold(main, request("", RES_MSG)));
		// res_msg lacks package, so strict parsing sets ERR_JSON and the alert names that code.
		assertEquals("javascript:wechatPayAppAlert('JSON Code:ERR_JSON');",
				pageTold(main, request("wxapp1", "{\"prepayid\":\"wx201\",\"noncestr\":\"n5\",\"timestamp\":\"1\"}")));
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void withoutWechatSetupIsOfferedAndCancelClearsPay() throws Exception {
		MainActivity main = MainActivityTest.start(null).get();
		pageTold(main, request("wxapp1", RES_MSG));
		// With the package missing, the payment stays pending and a setup dialog is offered; its
		// negative button clears it.
		assertTrue(main.payPending);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(main.payPending);
	}

	@Test
	public void setupDownloadsWechatAndResumeChecksAgain() throws Exception {
		byte[] apk = {'P', 'K', 3, 4, 42};
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/weixin.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			exchange.getResponseBody().write(apk);
			exchange.close();
		});
		server.start();
		try {
			ActivityController<MainActivity> controller = MainActivityTest.start(null);
			MainActivity main = controller.get();
			pageTold(main, request("wxapp1", RES_MSG));
			List<Runnable> downloads = new ArrayList<Runnable>();
			// Queues AsyncTask work instead of running it, so the download that the click starts
			// from WECHAT_DOWNLOAD_URL never runs.
			ShadowPausedAsyncTask.overrideExecutor(downloads::add);
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(1, downloads.size());
			assertTrue(main.insPending);

			// Runs tasks inline, then downloads from the local server through the same
			// runBackgroundTask path.
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
			main.runBackgroundTask("http://127.0.0.1:" + server.getAddress().getPort() + "/weixin.apk");
			ShadowLooper.idleMainLooper();
			Intent installer = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, installer.getAction());
			assertEquals("application/vnd.android.package-archive", installer.getType());
			File saved = new File(installer.getData().getPath());
			// The installer intent points at a file in the cache directory that holds exactly the
			// served bytes.
			assertEquals(main.getCacheDir(), saved.getParentFile());
			assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));

			installWechat();
			// With the package now present, resuming reports INS_OK to the page.
			controller.pause().resume();
			assertEquals("javascript:wechatPayAppAlert('INS_OK');", shadowOf(main.webView).getLastLoadedUrl());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void wechatRefreshRunsAppRegister() {
		Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
		// A receiver for this action must be a WXAppRegister; sending the broadcast checks only
		// that handling does not throw.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).get(0) instanceof WXAppRegister);
		RuntimeEnvironment.getApplication().sendBroadcast(refresh);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void signIsLowerCaseSha1() {
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SignUtil.sign("abc"));
	}
}
