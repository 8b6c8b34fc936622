/*
 * Stand-in for the vendor game SDK's platform entry (the real SDK is not served): written from this
 * project's calls only. Sign-in answers code 0 with one local account (system properties mz.uid and
 * mz.name), a fresh session each time, or code 2 when mz.login=cancel. Billing answers unpaid unless a
 * test's own call sets pays, and keeps the last buy info that it was given.
 */
package com.meizu.gamesdk.online.core;

import android.app.Activity;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MzGameCenterPlatform {
	/** uid -> the session handed out last, which the vendor checks sign-ins against */
	public static final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	public static volatile boolean pays;
	public static volatile Bundle lastBuyInfo;
	private static String appId;

	public static void init(Activity activity, String appId, String appKey) {
		MzGameCenterPlatform.appId = appId;
	}

	public static void login(Activity activity, MzLoginListener listener) {
		if (appId == null) {
			listener.onLoginResult(1, null, "not initialized");
		} else if ("cancel".equals(System.getProperty("mz.login"))) {
			listener.onLoginResult(2, null, "cancelled");
		} else {
			String uid = System.getProperty("mz.uid", "20001");
			String session = UUID.randomUUID().toString();
			sessions.put(uid, session);
			listener.onLoginResult(0, new MzAccountInfo(uid, session, System.getProperty("mz.name", "mz_player")), null);
		}
	}

	public static void payOnline(Activity activity, Bundle buyInfo, MzPayListener listener) {
		lastBuyInfo = buyInfo;
		if (pays)
			listener.onPayResult(0, buyInfo, null);
		else
			listener.onPayResult(1, buyInfo, "unpaid (billing stand-in)");
	}
}
