/*
 * Robolectric tests that drive MainActivity against a local PlatformServer. They cover start-up
 * sign-in, failed init, cancelled or unconfirmed vendor sign-in, paying from the game page, and
 * the quit dialog. Each test first calls platform() to reset shared state, then launches the
 * activity and polls the main looper with waitFor.
 */
package com.solvivik.mz;

import static com.solvivik.mz.Launch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.belvotia.util.Operate;
import com.meizu.gamesdk.online.core.MzGameBarPlatform;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/** Start, vendor sign-in, vendor pay from the game page, exit. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@Test
	public void launchSignsInAndOpensTheGamePage() throws Exception {
		platform();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// The page loads only after asynchronous work, so the test polls until the WebView reports
		// a loaded page.
		assertTrue(waitFor(100, () -> url(activity) != null));
		assertEquals("http://api.portal.example/waplogin2/login?gid=3369&qid=11630&apptype=android", url(activity));
		// A channel-user cookie must already be set for the platform host when the page opens.
		assertEquals("app_channel_user=mz_20001", cookie());
		// With checkActivities on, starting an activity that nothing can resolve throws. The
		// client must still report the non-http link as handled, returning true.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(shadowOf(webView(activity)).getWebViewClient().shouldOverrideUrlLoading(webView(activity), "weixin://wap/pay?id=1"));
		controller.pause();
		// The game bar must record create, resume and pause in that order for this activity.
		assertEquals("[create@4, resume@4, pause@4]", MzGameBarPlatform.calls.toString());
	}

	@Test
	public void refusedOrFailedInitToastsAndDoesNotSignIn() throws Exception {
		// In the first run every request fails; in the second the game list is empty. Both must
		// end in the init-failure toast.
		platform().failing = true;
		launch();
		assertTrue(waitFor(100, () -> ShadowToast.showedToast("初始化失败")));
		ShadowToast.reset();
		platform().games.clear();
		MainActivity activity = launch();
		assertTrue(waitFor(100, () -> ShadowToast.showedToast("初始化失败")));
		// No page may load after a failed init, and this is checked over the full wait.
		assertFalse(waitFor(100, () -> url(activity) != null));
	}

	@Test
	public void cancelledOrUnconfirmedVendorSignInReachesNoGamePage() throws Exception {
		platform();
		// A cancelled vendor sign-in, chosen through the mz.login property, must never load the
		// game page.
		System.setProperty("mz.login", "cancel");
		MainActivity activity = launch();
		assertFalse(waitFor(100, () -> url(activity) != null));
		// With the server's pay field cleared, the user check must fail with a toast and still
		// load no page.
		platform().pay = null;
		MainActivity unconfirmed = launch();
		assertTrue(waitFor(100, () -> ShadowToast.showedToast("用户信息校验失败,请重新登录")));
		assertNull(url(unconfirmed));
	}

	@Test
	public void payFromTheGamePageReachesVendorBilling() throws Exception {
		PlatformServer server = platform();
		MainActivity activity = launch();
		assertTrue(waitFor(100, () -> url(activity) != null));
		// The bare wappay request comes first; billing is then checked for the request that
		// carries cash, uid and the other ids.
		loadResource(activity, "http://api.portal.example/wappay");
		loadResource(activity, "http://api.portal.example/wappay?cash=10&uid=u100&serverid=2&gameno=g1&extra=ex1&goodsid=7");
		assertTrue(waitFor(100, () -> MzGameCenterPlatform.lastBuyInfo != null));
		Bundle info = MzGameCenterPlatform.lastBuyInfo;
		// Cash 10 reaches the SDK as "10.00", with two decimals.
		assertEquals("10.00", info.getString("order_amount"));
		// The order must exist on the server and still be unpaid.
		assertEquals(Boolean.FALSE, server.orders.get(info.getString("order_id")));
		assertEquals("ex1", info.getString("cp_user_info"));
		assertEquals("20001", info.getString("user_uid"));
		// 32 characters is the length of an MD5 hex digest, as produced by MD5.getMD5.
		assertEquals(32, info.getString("sign").length());
	}

	@Test
	public void backKeyAsksBeforeQuitting() throws Exception {
		platform();
		MainActivity activity = launch();
		// Keys other than back must not be consumed.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// A step of 0 runs only the work already due, with no clock advance.
		assertTrue(waitFor(0, () -> ShadowToast.showedToast("暂不退出")));
		final boolean[] quit = { false };
		// finishGame must pass the positive answer to the listener as true.
		Operate.finishGame(activity, b -> quit[0] = b);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(0, () -> quit[0]));
	}
}
