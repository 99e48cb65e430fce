/*
 * Tests HttpPostThread against a local HTTP server: the form it posts with its method and headers,
 * the fail result it sends to the Handler when the server is gone, and StringResponseHandler
 * reading a body as text.
 */
package com.fennozo.cn.common;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HttpPostThreadTest {
	@Test
	public void postsFormAndReportsFailure() throws Exception {
		final List<String> seen = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Records each request's method, User-Agent, Content-Type and body as one line, then
		// replies 200; a length of -1 means no response body.
		server.createContext("/register", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			for (int b; (b = in.read()) != -1; ) body.write(b);
			seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("User-Agent") + " "
					+ exchange.getRequestHeaders().getFirst("Content-Type") + " " + body.toString("UTF-8"));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/register";
		Map<String, String> params = new LinkedHashMap<String, String>();
		// Checks the form encoding: the space becomes + and the Hangul syllable becomes its three
		// UTF-8 bytes, %EA%B9%80.
		params.put("dvcToken", "tok 1");
		params.put("userId", "김");
		final List<String> results = new ArrayList<String>();
		// Outcomes arrive as Messages on the main looper, with the text under the key result.
		Handler handler = new Handler(Looper.getMainLooper(), message -> results.add(message.getData().getString("result")));

		HttpPostThread post = new HttpPostThread(url, params, new StringResponseHandler(), handler);
		post.start();
		// Waits at most 15 seconds, so a hung request cannot stall the test.
		post.join(15000);
		// With the server stopped, the second post's connection fails.
		server.stop(0);
		assertEquals(1, seen.size());
		assertEquals("POST Mobile application/x-www-form-urlencoded; charset=UTF-8 dvcToken=tok+1&userId=%EA%B9%80", seen.get(0));

		HttpPostThread refused = new HttpPostThread(url, params, new StringResponseHandler(), handler);
		refused.start();
		refused.join(15000);
		ShadowLooper.idleMainLooper();
		// Only the failure reached the handler; the successful post sent no message.
		assertEquals(1, results.size());
		assertEquals("fail", results.get(0));

		BasicHttpResponse saved = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		saved.setEntity(new StringEntity("saved", "UTF-8"));
		assertEquals("saved", new StringResponseHandler().handleResponse(saved));
	}
}
