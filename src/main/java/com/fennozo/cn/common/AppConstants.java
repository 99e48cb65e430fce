package com.fennozo.cn.common;

public final class AppConstants {
	/**
	 * App의 태그/채널 구분을 위한 채널명 및 디버깅 플래그 정의 
	 */
	public static final boolean DEBUG = false;
	public static final String CHANNEL = "SSG-chn";
	/**
	 * currentTag and clickedMenuId are mutable shared fields, not constants; any class can
	 * overwrite them at any time.
	 */
	public static String currentTag;
	public static int clickedMenuId;

	/**
	 * 메타 키 정의
	 */
	public static final String DEVICE_TOKEN_KEY = "deviceToken";
	
	/**
	 * Tab 키 정의
	 */
	public static final String HOME_TAG = "HOME";
	public static final String RECENT_TAG = "RECENT";
	public static final String MYPAGE_TAG = "MYPAGE";
	
	/**
	 * 사용자 관련 키 정의 
	 */
	public static final String USER_COOKIE_KEY = "userCookieKey";

	/**
	 * APP Install 파일 설정 키
	 */
	public static final String APP_NAME = "AppFENNOZO";
	
	/**
	 * 위챗 앱 ID
	 */
	public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	
	/**
	 * 위챗 결제 관련 
	 */
	public static final String WECHAT_PAY_URL = "fennozo://wechatPay";
	/**
	 * Ends with '=' so a query value can be appended directly; WECHAT_PAY_URL is the same scheme
	 * and path without the query.
	 */
	public static final String WECHAT_PAY_REQ_URL = "fennozo://wechatPay?wechatReqJsonObj=";
	public static final String WECHAT_DOWNLOAD_URL = "http://weixin.qq.com/d";
	
	/**
	 * 위챗 Permission Result
	 */
	public static final String WECHAT_PERMISSION_RESULT_ACTION = "com.fennozo.cn.wechat.permission.result";
	/**
	 * WXPayEntryActivity broadcasts the WeChat payment result under this action, limited to this
	 * app's package.
	 */
	public static final String WECHAT_ACTION_RESULT = "WECHAT_ACTION_RESULT";
		 
}
