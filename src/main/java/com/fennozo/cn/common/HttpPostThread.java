package com.fennozo.cn.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Sends a form-encoded POST off the UI thread. The response goes only to responseHandler. Any
 * exception is reported to handler as a message with result "fail".
 */
public class HttpPostThread extends Thread{

	private HttpClient httpClient = null;
	private HttpPost httpPost = null;
	private String url = null;

	private ResponseHandler responseHandler = null;
	private Handler handler = null;

	//HTTP Post방식으로 데이터를 보내기 위한 데이터 매핑
	private Map params = null;

	public HttpPostThread(String url, Map params
			, ResponseHandler responseHandler, Handler handler) {
		super();
		this.url = url;
		this.params = params;
		this.responseHandler = responseHandler;
		this.handler = handler;
	}

	// HttpPost로 데이터 전송을 위한 메소드화
	public void setFormEntity(Map params) throws UnsupportedEncodingException {

		// A null map sends the POST with an empty body. Values must be non-null, since each is
		// converted with toString().
		if (params != null) {
			//POST 방식으로 request값을 넘겨주기 위함
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();

			Set<String> keys = params.keySet();
			Iterator<String> iterator = keys.iterator();


			while (iterator.hasNext()) {
				String key = iterator.next();
				NameValuePair nvp = new BasicNameValuePair(key,
						params.get(key).toString());
				nvps.add(nvp);
			}

			//UTF-8로 인코딩한다
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nvps, "UTF-8");
			// httpPost is created in run(), so this must be called after that assignment.
			httpPost.setEntity(entity);
		}
	}

	public void run() {

		Log.d("requestThread", "run");
		// Failures in building the entity, connecting or inside responseHandler all reach the
		// catch below.
		try {

			httpClient = new DefaultHttpClient();

			//------------- 응답 대기 / 네트워크 접속 제한 시간 설정
			HttpParams params = httpClient.getParams();
			// 접속 / 응답 대기 제한 시간을 10초로 설정
			HttpConnectionParams.setConnectionTimeout(params, 10000);
			// Both limits are in milliseconds: 10000 allows 10 seconds to connect and 10 seconds
			// without data while reading.
			HttpConnectionParams.setSoTimeout(params, 10000); // socket timeout
			//-------------

			//Post 형식으로 보내기 위해서 HttpPost 사용
			httpPost = new HttpPost(url);
			
			// mobile header값 설정
			httpPost.setHeader( "user-agent", "Mobile" );

			//Post 형식또한 데이터들을 entitiy에 들고가서 이를 post로 보내주기 위해서 embed받는다.
			//setFormEntity함수를 보면 nvp형식으로 데이터를보낸다.
			setFormEntity(this.params);

			//execute한 다음 응답은 responseHandler를 통해서 받는다.
			httpClient.execute(httpPost, responseHandler);
			httpClient.getConnectionManager().shutdown();

		}

		//실패시 이를 알리기 위해서 bundle을 더한다.
		catch (Exception e) {

			//메세지를 생성
			Message message = handler.obtainMessage();

			//번들객체에 담아서 전달한다
			Bundle bundle = new Bundle();
			// Only failure is signalled here; on success handler gets no message, so results must
			// come through responseHandler.
			bundle.putString("result", "fail");
			message.setData(bundle);

			//번들 객체를 전송한다
			handler.sendMessage(message);
		}
	}
}
