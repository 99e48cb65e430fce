package com.fennozo.cn.common;

public final class UrlConstants {
	/**
	 * URL 정의 
	 */
	public static final String HTTP_PREFIX = "http://";
	public static final String HTTPS_PREFIX = "https://";
	public static final String HOST = "cn.shop.example";
	public static final String HTTP_HOST = HTTP_PREFIX + HOST;
	public static final String HTTPS_HOST = HTTPS_PREFIX + HOST;
	
	public static final String PUSH_DEVICE_URL = HTTP_HOST + "/mobile/pushMesg/saveMobileDevice";
	public static final String MAIN_URL = HTTP_HOST + "/mobile/main?dvcCode=mbl";
	public static final String RECENT_PRODUCTS_URL = HTTP_HOST + "/mobile/common/recentProductList";
	/**
	 * Not a URL to fetch: loading this javascript: string in a WebView runs jQuery to click the
	 * element with id gomypage2.
	 */
	public static final String MYPAGE_SCRIPT = "javascript:$('#gomypage2').trigger('click');";
	public static final String LOGIN_FORM_URL = HTTPS_HOST + "/mobile/login/form";
	
	public static final String PC_MAIN_URL = HTTP_HOST + "/?pcKey=pc";
	
	public static final String LOGOUT_URL = HTTP_HOST + "/mobile/login/logout";
	
	
}
