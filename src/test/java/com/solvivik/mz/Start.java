/*
 * Prints, rather than asserts, what a plain launch shows: each new toast while waiting for the
 * WebView URL, then the game bar calls recorded by MzGameBarPlatform, the loaded URL and the
 * cookie.
 */
package com.solvivik.mz;

import static com.solvivik.mz.Launch.*;

import com.meizu.gamesdk.online.core.MzGameBarPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches MainActivity under Robolectric with both stand-ins running, lets init and the
 * vendor sign-in finish, and prints what the app shows. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		platform();
		final MainActivity activity = launch();
		// A one-element array lets the lambda update the count printed so far. Only the latest
		// text is read, so two toasts between polls print once.
		final int[] toasts = { 0 };
		waitFor(100, () -> {
			if (ShadowToast.shownToastCount() > toasts[0]) {
				toasts[0] = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			return url(activity) != null;
		});
		System.out.println("game bar: " + MzGameBarPlatform.calls);
		System.out.println("WebView loaded: " + url(activity));
		System.out.println("cookie: " + cookie());
	}
}
