/*
 * Sets up cookies for WebViews through the process-wide CookieManager.
 */
package com.solvivik.mz;

import android.app.Activity;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

public class WebCookie {
	/**
	 * 让 WebView 接受 cookie，thirdParty 决定是否接受第三方 cookie
	 */
	public static void configWebView(Activity activity, WebView webView, boolean thirdParty) {
		CookieManager manager = CookieManager.getInstance();
		manager.setAcceptCookie(true);
		// Third-party cookies are switched per WebView, while accepting first-party cookies is a
		// global setting.
		manager.setAcceptThirdPartyCookies(webView, thirdParty);
	}

	/**
	 * 给 url 设置一条 cookie
	 */
	public static void synCookies(Context context, String url, String cookie) {
		CookieManager manager = CookieManager.getInstance();
		manager.setCookie(url, cookie);
		// flush writes cookies to persistent storage right away instead of waiting for a later
		// sync.
		manager.flush();
	}
}
