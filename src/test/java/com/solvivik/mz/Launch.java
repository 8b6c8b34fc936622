/*
 * Shared test helpers. platform() clears the mz.login property, the last buy info and the recorded
 * game bar calls, then starts a PlatformServer. launch() builds MainActivity through its full
 * lifecycle. The remaining helpers read the WebView and cookies and fire WebView client calls
 * directly.
 */
package com.solvivik.mz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.meizu.gamesdk.online.core.MzGameBarPlatform;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import platform.PlatformServer;

/** Test helper: the platform stand-in with fresh state, MainActivity launched as Android does, and waits on the main looper. */
public class Launch {
	public static PlatformServer platform() throws Exception {
		System.clearProperty("mz.login");
		MzGameCenterPlatform.lastBuyInfo = null;
		MzGameBarPlatform.calls.clear();
		// This runs on every call, so each test starts with a fresh server.
		return PlatformServer.start();
	}

	public static MainActivity launch() {
		// setup() runs create, start, resume and visible, as Android would for a normal launch.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Runs the main looper, advancing its clock stepMillis a round, until done or 200 rounds pass. */
	public static boolean waitFor(long stepMillis, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			// idleFor moves the looper clock forward so delayed posts come due. With a step of 0
			// it only runs what is already due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
			if (done.getAsBoolean())
				return true;
			// The real sleep gives background threads time to finish and post their results to the
			// main looper.
			Thread.sleep(20);
		}
		// The wait gives up after 200 rounds, which is at least 4 seconds of real sleep at 20 ms
		// per round.
		return false;
	}

	public static WebView webView(MainActivity activity) {
		return activity.findViewById(R.id.webview);
	}

	public static String url(MainActivity activity) {
		// Null until the WebView has loaded its first URL.
		return shadowOf(webView(activity)).getLastLoadedUrl();
	}

	public static String cookie() {
		// Reads the cookie stored for the root of the platform host.
		return CookieManager.getInstance().getCookie("http://api.portal.example/");
	}

	/** The game page asks for a resource, as the WebView would tell its client. */
	public static void loadResource(MainActivity activity, String url) {
		shadowOf(webView(activity)).getWebViewClient().onLoadResource(webView(activity), url);
	}
}
