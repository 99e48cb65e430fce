/*
 * Turns an HTTP response body into one String by reading it as UTF-8 line by line. It serves as
 * the ResponseHandler whose result HttpClient.execute returns.
 */
package com.fennozo.cn.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class StringResponseHandler implements ResponseHandler {

	public String readResponse(HttpResponse response) throws IOException {

		HttpEntity entity = response.getEntity();
		BufferedReader br = new BufferedReader(new InputStreamReader(entity
				.getContent(), "UTF-8"));
		String line = "";
		String result = "";
		while ((line = br.readLine()) != null) {
			// readLine drops line terminators, so a body "a\nb" comes back as "ab".
			result += line;
		}
		System.out.println(result);

		return result;
	}

	public Object handleResponse(HttpResponse response) throws IOException {
		return readResponse(response);
	}
}
