/*
 * Activity that the WeChat SDK delivers results to. Each incoming intent, at creation or later
 * through onNewIntent, is passed to handleIntent, which calls back onReq or onResp. For payment
 * responses the result fields are rebroadcast within the app under WECHAT_ACTION_RESULT and the
 * screen closes; other requests and responses are ignored and leave it open.
 */
package com.fennozo.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.fennozo.cn.R;
import com.fennozo.cn.common.AppConstants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
    private IWXAPI api;
        
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        //Notitile 없애기  
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        //Status 바 없애기  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        setContentView(R.layout.wx_pay_result);

        api = WXAPIFactory.createWXAPI(this, AppConstants.WECHAT_APP_ID);
        api.handleIntent(getIntent(), this);
    }    
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent current when the existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法    	
    @Override    
    public void onReq(BaseReq req) {
 
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override    
    public void onResp(BaseResp resp) {     
    	// 5: 위챗 결제 응답
    	if (resp.getType() == 5 ){
    		// 보내진 연동결과를 다시 발송
            Intent intent = new Intent( AppConstants.WECHAT_ACTION_RESULT );        	
            // Limiting the broadcast to this package means only the app's own receivers get the
            // payment result.
            intent.setPackage( getPackageName() );
            intent.putExtra( "errCode", resp.errCode );
            intent.putExtra( "errStr", resp.errStr );
            intent.putExtra( "openId", resp.openId );
            intent.putExtra( "transaction", resp.transaction );
            sendBroadcast(intent);     		
    		finish();
    	}
    }
}
