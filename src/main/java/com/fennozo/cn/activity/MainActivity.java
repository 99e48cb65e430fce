/*
 * Hosts the shop's pages in a WebView with a bottom menu bar and bridges in-page WeChat payments
 * to the WeChat SDK. onCreate may register the device's push token with the server, then opens the
 * first page and wires up the menu; openPage turns a tag into a URL and reconfigures the WebView
 * on every call. A payment starts in handlePayUrl, which keeps the parsed request in resultJson
 * and sets payPending. The result arrives through a permission-guarded broadcast that
 * handleWechatResult handles, and replyToWeb reports every outcome to the page as a JavaScript
 * call and clears the pending state.
 */
package com.fennozo.cn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.fennozo.cn.R;
import com.fennozo.cn.common.AppConstants;
import com.fennozo.cn.common.HttpPostThread;
import com.fennozo.cn.common.JsBridge;
import com.fennozo.cn.common.PrefKeys;
import com.fennozo.cn.common.PrefsHelper;
import com.fennozo.cn.common.StringResponseHandler;
import com.fennozo.cn.wxapi.util.SignUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	/**
	 * Static handle to the most recently created instance, set in onCreate.
	 */
	public static Activity mMainActivity = null;
	
	/**
	 * Only senders that hold this permission can deliver broadcasts to resultReceiver, and the
	 * action below is the only action it listens for.
	 */
	private final String WECHAT_PERMISSION = "com.fennozo.cn.wechat.permission.result";
	private final String WECHAT_ACTION_RESULT = "WECHAT_ACTION_RESULT";
	
	private String responseMessage;
	private String appKey;
	private String partnerId;
	private String appId;
	/**
	 * Parsed payment JSON from handlePayUrl. handleWechatResult adds the result fields to it, and
	 * replyToWeb sets it back to null.
	 */
	private JSONObject resultJson;
	private IWXAPI wxApi;
	/**
	 * True from a validated pay request until replyToWeb or clearPayPending runs;
	 * handleWechatResult and resumePendingPay do nothing while it is false.
	 */
	boolean payPending;
	/**
	 * Checked together with payPending on each resume; resumePendingPay clears it before it checks
	 * WeChat again.
	 */
	boolean insPending;
	/**
	 * Stops showWechatSetupDialog from showing its dialog more than once until resetState clears
	 * this flag.
	 */
	boolean alerted;
	private BroadcastReceiver resultReceiver;
	
	//메뉴 변수
	private ImageButton menu_prev, menu_next, menu_home, menu_recent, menu_mypage;
	private String deviceToken;
	
	WebView webView;
    
	Dialog dialog;
	
	/**
	 * One listener is shared by all five menu buttons; it switches on the id of the clicked view.
	 */
	public View.OnClickListener Mymenu_onclick = new MenuClickListener(this);
	
	/**
	 * Clears the three payment flags and registers the result receiver. It is called once from
	 * onCreate, and onDestroy makes the matching unregister call.
	 */
	private void resetState() {
		payPending = false;
		insPending = false;
		alerted = false;

		registerResultReceiver();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		MainActivity.mMainActivity = this;
		
		String REGISTER_BASE_URL = "http://cn.shop.example/mobile/pushMesg/saveMobileDevice";
		Map<String, String> params = new HashMap<String, String>();
		deviceToken = getIntent().getStringExtra(AppConstants.DEVICE_TOKEN_KEY);
		
		// The token is posted on a new HttpPostThread only when the launching intent carries one;
		// the reply goes to a StringResponseHandler on a Handler created here.
		if (!TextUtils.isEmpty(deviceToken)) {
			String tempUserId	= PrefsHelper.getUserId(PrefKeys.USER_ID);
			
			params.put("mblDvcCode", "01");
			params.put("dvcToken", deviceToken);
			params.put("recvYn", "true");
			params.put("userId", tempUserId);
			
			new HttpPostThread(REGISTER_BASE_URL, params, new StringResponseHandler(), new Handler()).start();
		}
		
		
		// The linkUrl extra is removed after the first load because onResume, which runs right
		// after onCreate, loads any linkUrl still on the intent; without the removal the page
		// would load twice.
		openPage(getIntent().getStringExtra("tagName"), getIntent().getStringExtra("linkUrl"));
		setIntent(new Intent(getIntent()));
		getIntent().removeExtra("linkUrl");

		
		menu_prev   = (ImageButton)findViewById(R.id.menu_prev);
		menu_next   = (ImageButton)findViewById(R.id.menu_next);
		menu_home   = (ImageButton)findViewById(R.id.menu_home);
		menu_recent = (ImageButton)findViewById(R.id.menu_recent);
		menu_mypage = (ImageButton)findViewById(R.id.menu_mypage);
		
		
		menu_prev.setOnClickListener(Mymenu_onclick);
		menu_next.setOnClickListener(Mymenu_onclick);
		menu_home.setOnClickListener(Mymenu_onclick);
		menu_recent.setOnClickListener(Mymenu_onclick);
		menu_mypage.setOnClickListener(Mymenu_onclick);
		
		resetState();
	}

	/**
	 * Deletes every file under mDir and recurses into subdirectories, which are emptied but not
	 * deleted. A null argument means the app cache directory, and a directory that cannot be
	 * listed returns without doing anything.
	 */
	public void clearDirectory(File mDir) {
		File tmpFile = null;
		
		//-- 캐시 디렉토리 설정
		if (mDir==null) mDir = getCacheDir();
		if (mDir==null) return ;
		
		File[] files = mDir.listFiles();

		if (files == null) return ;

		try {
			for (int i=0; i<files.length; i++) {
				tmpFile = files[i];
				
				if (tmpFile.isDirectory()) {
					clearDirectory(tmpFile);
				} else {
					tmpFile.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		Log.d("============== ", "Shop-chn.onDestroy()");
		// 임시 파일 삭제
		clearDirectory(null);

		com.a.a.a.d.d(this);
		unregisterResultReceiver();
		// Clears the static handle only while it still points to this instance, so the reference
		// held by a newer instance survives.
		if (MainActivity.mMainActivity == this) MainActivity.mMainActivity = null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		// Back first walks the WebView history; only when there is no earlier page does it ask
		// whether to exit.
		if (webView.canGoBack() && webView!=null) {
			webView.goBack();
			return true;
		} else {
			AlertDialog.Builder alertDialogBuilder = buildExitDialog();
			
			// create alert dialog
			alertDialogBuilder.create();
			
			// show it
			alertDialogBuilder.show();
			return false;
		}
	}
	
	/**
	 * Builds the exit confirmation: the positive button gets a FinishActivityListener and the
	 * negative button a NoopClickListener, both bound to this activity.
	 */
	private AlertDialog.Builder buildExitDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		
		// set dialog message
		alertDialogBuilder.setIcon(R.drawable.ic_launcher);
		alertDialogBuilder.setTitle(R.string.app_name);
		alertDialogBuilder
			.setMessage("\u60a8\u7867\u5b9a\u8981\u9000\u5c80\u5417?")
			.setPositiveButton("结束", new FinishActivityListener(this))
			.setNegativeButton("没有", new NoopClickListener(this));

		return alertDialogBuilder;
	}
	
	/**
	 * Highlights at most one of home, recent and my page. Prev and next are never selected, and an
	 * unknown or null tag leaves all three cleared.
	 */
	public void selectMenu(String tagName){
		//메인페이지에서 열었을 경우 홈을 선택
		//최근본상품리스트에서 열었을 경우 최근본을 선택
		menu_home.setSelected(false);
		menu_recent.setSelected(false);
		menu_mypage.setSelected(false);
		
		
		if("HOME".equals(tagName))
			menu_home.setSelected(true);
		else if("RECENT".equals(tagName))
			menu_recent.setSelected(true);
		else if("MYPAGE".equals(tagName))
			menu_mypage.setSelected(true);
	}

	@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void openPage(String tagName, String linkUrl) {
		String url = "";
		
		if (TextUtils.isEmpty(tagName)) tagName = "HOME";
		
		// Stored so that onResume can restore the menu highlight through selectMenu.
		AppConstants.currentTag = tagName;
		
		if (tagName.equals("HOME")) {
			url = (TextUtils.isEmpty(linkUrl) || !isShopUrl(linkUrl)) ? "http://cn.shop.example/mobile/main?dvcCode=mbl" : linkUrl;
		} else {
			if(tagName.equals("RECENT")){
				url = "http://cn.shop.example/mobile/common/recentProductList";
			} else if(tagName.equals("MYPAGE")){
				url = "javascript:$('#gomypage2').trigger('click');";
			} else {
				url = "";
			}
		}
		
		// The WebView is looked up and reconfigured on every call, so the bridge and both clients
		// are set again each time.
		webView = (WebView)findViewById(R.id.webview);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Page scripts reach JsBridge under the name AppFENNOZO.
		webView.addJavascriptInterface(new JsBridge(this), "AppFENNOZO");
		webView.setWebViewClient(new MainWebViewClient(this));

		webView.setWebChromeClient(new MainChromeClient(this));
		webView.loadUrl(url);
		
		Log.d("mypage", "url = " + url);
	}

	private boolean isShopUrl(String linkUrl) {
		try {
			URI uri = new URI(linkUrl);
			String scheme = uri.getScheme();
			return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
					&& "cn.shop.example".equalsIgnoreCase(uri.getHost());
		} catch (URISyntaxException e) {
			return false;
		}
	}

	/**
	 * Shows a dialog that back and outside touches cannot dismiss, so the user must pick one of
	 * the two buttons; the left name goes on the positive button.
	 */
	public void showConfirmDialog(String message, String leftBtnName, DialogInterface.OnClickListener listenerLeft,
			String rightBtnName, DialogInterface.OnClickListener listenerRight) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setPositiveButton(leftBtnName, listenerLeft);
		builder.setNegativeButton(rightBtnName, listenerRight);
		builder.setCancelable(false);
		builder.show();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Restores the highlight saved by openPage, then loads any linkUrl still on the intent and
		// resumes a payment that is waiting on WeChat setup.
		selectMenu(AppConstants.currentTag);
		String linkUrl = getIntent().getStringExtra("linkUrl");
        if(!TextUtils.isEmpty(linkUrl))
        	openPage("HOME", linkUrl);
        
		resumePendingPay();
	}

	/**
	 * Offered when WeChat is not ready. The positive button runs WechatDownloadListener, and the
	 * negative button and cancelling each have their own listener.
	 */
	private AlertDialog.Builder buildInsNotFoundAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle(R.string.app_name);
		builder.setMessage("未设置微信应用。要设置吗？");
		
		builder.setPositiveButton("设置", new WechatDownloadListener(this));
		builder.setNegativeButton("取消", new InsCancelClickListener(this));
		builder.setCancelable(true);
		builder.setOnCancelListener(new InsCancelListener(this));
		return builder;
	}

	/**
	 * Completes a pending payment from a result broadcast. It is ignored unless a request is
	 * pending, its JSON is still held and the action matches. errCode defaults to -99 when the
	 * extra is missing and null strings become empty before the whole object goes to the page.
	 */
	void handleWechatResult(Intent intent) {
		if (intent == null || resultJson == null)		return;
		if (!payPending)								return;
		if (!WECHAT_ACTION_RESULT.equals(intent.getAction()))	return;
		
		try {
			resultJson.put("errCode", intent.getIntExtra("errCode", -99));
			resultJson.put("errStr", nullToEmpty(intent.getStringExtra("errStr")));
			resultJson.put("openId", nullToEmpty(intent.getStringExtra("openId")));
			resultJson.put("transaction", nullToEmpty(intent.getStringExtra("transaction")));
			
			replyToWeb(true, resultJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			// A failed put still ends the payment, which is then reported as JSON_RESULT.
			replyToWeb(false, "JSON_RESULT");
		}
	}
	
	/**
	 * Returns an empty string for both null and empty input, and otherwise the input unchanged.
	 */
	private String nullToEmpty(String string) {
		if (TextUtils.isEmpty(string))		return "";
		else								return string;
	}
	
	private void registerResultReceiver() {
		resultReceiver = new ActivityBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(WECHAT_ACTION_RESULT);
		// Passing WECHAT_PERMISSION makes Android deliver only broadcasts from senders that hold
		// it; the null scheduler runs onReceive on the main thread.
		registerReceiver(resultReceiver, filter, WECHAT_PERMISSION, null);
	}
	
	private void unregisterResultReceiver() {
		unregisterReceiver(resultReceiver);
	}
	
	/**
	 * Validates and starts a WeChat payment from a page URL. Each failure calls replyToWeb(false,
	 * code) with PARAMETER_EMPTY, PARAMETER_DECODING, JSON or EMPTY and returns before payPending
	 * is set. Otherwise the request is sent at once, or the setup dialog is shown and the payment
	 * stays pending for resumePendingPay.
	 */
	final void handlePayUrl(String payUrl) {
		if(payUrl == null || payUrl.length() <= 0) {
			replyToWeb(false, "PARAMETER_EMPTY");
			return;
		}
		try {
			payUrl = URLDecoder.decode(payUrl, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			e.printStackTrace();
			replyToWeb(false, "PARAMETER_DECODING");
			return;
		}
		
		try {
			// After decoding, the scheme prefix is stripped so only the JSON object is left; a URL
			// without the prefix is parsed as it is.
			payUrl = payUrl.replace("fennozo://wechatPay?wechatReqJsonObj=", "");
			resultJson = new JSONObject(payUrl);
			appId = resultJson.getString("app_id");
			partnerId = resultJson.getString("partner_id");
			appKey = resultJson.getString("app_key");
			responseMessage = resultJson.getString("res_msg");
		} catch (JSONException e) {
			e.printStackTrace();
			replyToWeb(false, "JSON");
			return;
		}
		
		if (TextUtils.isEmpty(appId) ||
				TextUtils.isEmpty(partnerId) ||
				TextUtils.isEmpty(appKey) ||
				TextUtils.isEmpty(responseMessage)) {
			replyToWeb(false, "EMPTY");
			return;
		}
		
		// Set before the readiness check so that a payment interrupted by the setup dialog can
		// resume in onResume.
		payPending = true;
		wxApi = WXAPIFactory.createWXAPI(this, appId);

		if(!isWechatReady()) {
			showWechatSetupDialog();
		} else {
			PayResponse res = new PayResponse();
			// Any result other than ERR_OK is reported to the page with its code, and nothing is
			// sent to WeChat.
			res.parse(responseMessage, true);
			if (res.result != PayErrorCode.ERR_OK) {
				replyToWeb(false, "JSON Code:" + res.result);
			} else {
				sendPayRequest(res);
			}
		}
	}
	
	/**
	 * Builds the PayReq from the stored ids and the parsed prepay data. The signing pairs are
	 * added in ascending key order because buildSignature joins them in list order. appkey takes
	 * part in the signature but is never set on the request.
	 */
	private void sendPayRequest(PayResponse res) {
		PayReq payRequest = new PayReq();
		payRequest.appId = appId;
		payRequest.partnerId = partnerId;
		payRequest.prepayId = res.prepayId;
		payRequest.nonceStr = res.nonceStr;
		payRequest.timeStamp = res.timeStamp;
		payRequest.packageValue = "Sign=" + res.packageValue;
		
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", payRequest.appId));
		signParams.add(new BasicNameValuePair("appkey", appKey));
		signParams.add(new BasicNameValuePair("noncestr", payRequest.nonceStr));
		signParams.add(new BasicNameValuePair("package", payRequest.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", payRequest.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", payRequest.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", payRequest.timeStamp));
		payRequest.sign = buildSignature(signParams);
		
		wxApi.sendReq(payRequest);
		
	}
	
	/**
	 * Joins the pairs as name=value separated by &, with no trailing &, and signs the result; for
	 * [(a,1),(b,2)] the string is a=1&b=2. The list must hold at least one pair, since the last
	 * pair is read after the loop.
	 */
	private String buildSignature(List<NameValuePair> params) {
		StringBuilder buffer = new StringBuilder();
		int i = 0;
		for(; i < params.size() -1; i++) {
			buffer.append(params.get(i).getName());
			buffer.append('=');
			buffer.append(params.get(i).getValue());
			buffer.append('&');
		}
		
		buffer.append(params.get(i).getName());
		buffer.append('=');

		String stringB = buffer.append(params.get(i).getValue()).toString();
		return SignUtil.sign(stringB);
	}
	
	/**
	 * wxApi must already have been created by handlePayUrl. Ready means registerApp returned true
	 * and isWXAppSupportAPI is true.
	 */
	private boolean isWechatReady() {
		boolean appInstalled = wxApi.registerApp(appId);
		boolean supportsPayment = wxApi.isWXAppSupportAPI();
		
		return appInstalled && supportsPayment;
	}

	/**
	 * Runs a script in the page by loading a javascript: URL; the added semicolon ends the
	 * statement.
	 */
	private void runJavascript(String method) {
		try {
			webView.loadUrl("javascript:" + method + ";");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Ends the current payment in every case by clearing resultJson and payPending. Success text
	 * goes URL-encoded to wechatPayAppResponse, while failure codes go to wechatPayAppAlert
	 * unencoded.
	 */
	private void replyToWeb(boolean success, String params) {
		if (success) {
			try {
				params = URLEncoder.encode(params, "UTF-8");
				// URLEncoder writes spaces as +, which the page would not read as spaces: {"a":"b
				// c"} becomes %7B%22a%22%3A%22b+c%22%7D and then %7B%22a%22%3A%22b%20c%22%7D.
				params = params.replace("+",  "%20");
				params = params.replace("%5C%2F", "%2F");	// replace \/ with /
				String script = "wechatPayAppResponse('" + params + "')";
				
				runJavascript(script);
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				runJavascript("wechatPayAppAlert('RESULT_ENCODING')");
			}
		} else {
			runJavascript("wechatPayAppAlert('" + params + "')");
		}
		
		resultJson = null;
		payPending = false;
	}
	
	/**
	 * Shows the WeChat setup dialog once; later calls do nothing until alerted is reset.
	 */
	private void showWechatSetupDialog() {
		if (alerted != true) {
			AlertDialog.Builder dialogBuilder = buildInsNotFoundAlert();
			dialogBuilder.create();
			dialogBuilder.show();
			
			alerted = true;
		}
	}

	/**
	 * Lets other classes end the pending state without sending a reply to the page.
	 */
	final void clearPayPending() {
		payPending = false;
	}
	
	/**
	 * Runs on every resume but acts only when a payment is pending and insPending is set. It
	 * clears insPending, calls showWechatSetupDialog if WeChat is still not ready, and otherwise
	 * reports INS_OK through the alert path, which also ends the payment.
	 */
	private void resumePendingPay() {
		if (payPending && insPending) {
			insPending = false;
			if (!isWechatReady()) {
				showWechatSetupDialog();
			} else {
				replyToWeb(false, "INS_OK");
			}
		}
	}

	/**
	 * Returns false only when the package manager throws NameNotFoundException for pkgName.
	 */
	private boolean isPackageInstalled(Context context, String pkgName) {
		boolean retVal = true;
		
		try {
			context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
		} catch(PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			retVal = false;
		}
		return retVal;
	}

	/**
	 * Starts an ApkDownloadTask for this activity with url as its one argument.
	 */
	final void runBackgroundTask(String url) {
		new ApkDownloadTask(this).execute(url);
	}
}
