/*
 * Activity styled as a popup that shows a message passed in its launch intent and offers go and
 * close buttons. onCreate reads the message, linkUrl and isRunning extras, then hands this
 * activity to GoClickListener and CloseClickListener, which read linkUrl and isRunning directly
 * from its package-private fields.
 */
package com.fennozo.cn.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennozo.cn.R;

public class MessageDialog extends Activity {
	boolean isRunning;
	String message;
	TextView messageView;
	ImageButton goButton;
	ImageButton closeButton;

	String linkUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// A fully transparent window background lets the underlying screen show around the popup
		// layout.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
		setContentView(R.layout.message_dialog);
		
		message = getIntent().getStringExtra("message");
		linkUrl = getIntent().getStringExtra("linkUrl");
		// Without this extra, isRunning is false, so the go button routes through IntroActivity.
		isRunning = getIntent().getBooleanExtra("isRunning", false);

		goButton = (ImageButton)findViewById(R.id.popup_btn_go);
		closeButton = (ImageButton)findViewById(R.id.popup_btn_close);
		
		messageView = (TextView)findViewById(R.id.popup_body);
		messageView.setText(message);
		
		goButton.setOnClickListener(new GoClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	

}
