/*
 * Handles clicks on the five menu buttons. It records the clicked id in AppConstants.clickedMenuId
 * and steps the WebView back or forward for prev and next. For home, recent and my page it opens
 * the matching page and highlights that button.
 */
package com.fennozo.cn.activity;

import android.view.View;

import com.fennozo.cn.R;
import com.fennozo.cn.common.AppConstants;

class MenuClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	MenuClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppConstants.clickedMenuId = v.getId();
		
		
		switch(v.getId()) {
		case R.id.menu_prev:
			activity.webView.goBack();
			break;
		case R.id.menu_next:
			activity.webView.goForward();
			break;
		case R.id.menu_home:
			activity.openPage("HOME", null);
			activity.selectMenu("HOME");
			break;
		case R.id.menu_recent:
			activity.openPage("RECENT", null);
			activity.selectMenu("RECENT");
			break;
		case R.id.menu_mypage:
			
			activity.openPage("MYPAGE", null);
			activity.selectMenu("MYPAGE");
			break;
		}
	}

}
