/*
 * Reads the device id, runs two small platform queries that post channel and game ids and store
 * one reply field in Conet, and shows a quit confirmation. The queries block until the request
 * returns or times out.
 */
package com.belvotia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;

import com.belvotia.pays.Post;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONObject;

public class UtilOthers {
	/**
	 * 取设备号
	 */
	public static void InitImei(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null ANDROID_ID leaves the previous Conet.imei2 untouched.
		if (id != null)
			Conet.imei2 = id;
	}

	/**
	 * 查询渠道的代金券，存到 Conet.coupon
	 */
	public static void doGetCouponPrice(String qid) {
		JSONObject obj = ask(Conet.couponUrl, new NameValuePair("channel_id", qid));
		if (obj != null)
			Conet.coupon = obj.optString("coupon", Conet.coupon);
	}

	/**
	 * 查询平台的打折开关，存到 Conet.is_discount
	 */
	public static void doPlatformSwitch() {
		JSONObject obj = ask(Conet.switchUrl, new NameValuePair("channel_id", Conet.qid));
		if (obj != null)
			Conet.is_discount = obj.optBoolean("is_discount", Conet.is_discount);
	}

	private static JSONObject ask(String url, NameValuePair channel) {
		// Each query sends the given channel pair plus game_id. A failed request or a reply that
		// is not JSON gives null.
		String result = Post.getData(url, new NameValuePair[] { channel,
				new NameValuePair("game_id", Conet.gid + "") });
		try {
			return result == null ? null : new JSONObject(result);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 退出确认框：确定 isComeForum(true)，取消 isComeForum(false)
	 */
	public static void finish_SDKExit(Activity activity, final Operate.QuitListener listener,
			View.OnClickListener clickListener) {
		// The dialog only reports the choice; any actual quitting is left to the listener.
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.isComeForum(true);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.isComeForum(false);
					}
				}).show();
	}
}
