/*
 * Passes form posts straight through to Post, and turns a JSON array of rebate rules into Rebate
 * objects in array order.
 */
package com.belvotia.floatwindow.net;

import com.belvotia.floatwindow.util.Rebate;
import com.belvotia.pays.Post;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
	public static String getData(String url, NameValuePair[] data) {
		return Post.getData(url, data);
	}

	/**
	 * 解析返利规则 [{"min":..,"max":..,"rebate":..}]
	 */
	public static ArrayList<Rebate> parseList(JSONArray array) throws JSONException {
		ArrayList<Rebate> list = new ArrayList<Rebate>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			// A missing or non-integer field throws and the whole list is lost. An empty array
			// gives an empty list.
			list.add(new Rebate(obj.getInt("min"), obj.getInt("max"), obj.getInt("rebate")));
		}
		return list;
	}
}
