/*
 * Initialises the Meizu game SDK with the app id and secret from Conet.gameInfor. The init reply
 * must already be parsed into that field, or this throws a NullPointerException.
 */
package com.belvotia.sdk;

import android.app.Activity;

import com.belvotia.util.Conet;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;

public class SdkInit {
	/**
	 * 用平台给的 appid 和 appsecret 初始化魅族 SDK
	 */
	public static void initMZSDK(Activity activity) {
		MzGameCenterPlatform.init(activity, Conet.gameInfor.getAppId_xiaomi(), Conet.gameInfor.getAppSecret_xiaomi());
	}
}
