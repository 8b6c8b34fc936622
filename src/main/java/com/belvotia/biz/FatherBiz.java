/*
 * Sends the init request and reads single fields out of platform JSON replies. Every reader parses
 * the whole string again and throws JSONException when the text is not JSON or the field is
 * missing.
 */
package com.belvotia.biz;

import com.belvotia.pays.Post;
import com.belvotia.util.Conet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台接口的请求和返回值的解析。返回值形如
 * {"result":0,"msg":"","data":{...},"bl":{"bl":"1"}}
 */
public class FatherBiz {
	/**
	 * 请求平台的初始化接口，params 为 k=v&k=v；post 为 false 时用 GET
	 */
	public static String getString(String params, boolean post) {
		// For GET, the params go after a question mark and the body is null, which Post.request
		// treats as a GET.
		return post ? Post.request(Conet.initUrl, params) : Post.request(Conet.initUrl + "?" + params, null);
	}

	public static int getResult(String str) throws JSONException {
		// This throws if "result" is missing or is not a number.
		return new JSONObject(str).getInt("result");
	}

	public static String getResultData(String str) throws JSONException {
		// When data is an object, getString returns its JSON text, for example
		// "{\"uid\":\"5001\"}", ready to be parsed again.
		return new JSONObject(str).getString("data");
	}

	public static String getResultBl(String str) throws JSONException {
		return new JSONObject(str).getString("bl");
	}

	/**
	 * 登录校验接口的用户数据，解析不了返回 null
	 */
	public static String getResult_oppo(String str) {
		// Only a JSONException is turned into null. A null str is passed straight through to the
		// JSONObject constructor.
		try {
			return getResultData(str);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
