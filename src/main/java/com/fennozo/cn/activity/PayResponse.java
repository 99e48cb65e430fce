/*
 * Parses a payment JSON string into four fields and records success or failure in result instead
 * of throwing.
 */
package com.fennozo.cn.activity;

import org.json.JSONException;
import org.json.JSONObject;

class PayResponse {
	String prepayId;
	String nonceStr;
	String timeStamp;
	String packageValue;
	PayErrorCode result;

	void parse(String content, boolean strict) {
		try {
			JSONObject json = new JSONObject(content);
			prepayId = read(json, "prepayid", strict);
			nonceStr = read(json, "noncestr", strict);
			timeStamp = read(json, "timestamp", strict);
			packageValue = read(json, "package", strict);
			result = PayErrorCode.ERR_OK;
		} catch (JSONException e) {
			e.printStackTrace();
			// Fields read before the failing key keep their new values.
			result = PayErrorCode.ERR_JSON;
		}
	}

	private static String read(JSONObject json, String key, boolean strict) throws JSONException {
		// Strict mode throws on a missing key, which parse turns into ERR_JSON; lenient mode
		// returns an empty string instead.
		return strict ? json.getString(key) : json.optString(key);
	}
}
