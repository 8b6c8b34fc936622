/*
 * Drives the app's pay entry points against the PlatformServer and checks which recharge screen is
 * started, what it shows, and which toasts follow. signIn runs before each test and leaves server
 * and activity ready. pay loads a wappay URL into the page, and started then takes exactly one
 * started activity off the queue. Each test changes server state (rebates, failing, orders) before
 * the call whose reply depends on it.
 */
package com.solvivik.mz;

import static com.solvivik.mz.Launch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvotia.activity_393.BuyRechargeActivity2;
import com.belvotia.activity_393.BuyRechargeDialogActivity;
import com.belvotia.util.Conet;
import com.belvotia.util.Operate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/** The platform's recharge screens, the bound-card look-ups and the pay status. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private PlatformServer server;
	private MainActivity activity;

	/** Signed in with the recharge switches on, so that the game page's pay goes to the platform's screens. */
	@Before
	public void signIn() throws Exception {
		server = platform();
		// Set before launch so that the /sdk/init reply the app receives during start-up carries
		// this bl.
		server.bl = "0";
		// Cleared first so the wait below can only pass once start-up has set the flag again; a
		// value left over from an earlier test would let it pass early.
		Conet.is_discount = false;
		activity = launch();
		assertTrue(waitFor(100, () -> url(activity) != null && Conet.is_discount));
	}

	/**
	 * Only cash and uid vary; the other wappay fields are fixed. The test fails if no activity is
	 * started in time.
	 */
	private Intent pay(int cash, String uid) throws Exception {
		loadResource(activity, "http://api.portal.example/wappay?cash=" + cash + "&uid=" + uid
				+ "&serverid=2&gameno=g1&extra=ex1&goodsid=7");
		return started();
	}

	/**
	 * Polls with peek, which leaves the queue untouched, then pops one start so the next call sees
	 * only the following one.
	 */
	private Intent started() throws Exception {
		assertTrue(waitFor(100, () -> shadowOf(activity).peekNextStartedActivity() != null));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void payOpensTheRechargeScreens() throws Exception {
		// 105 lies in this band's min 100 to max 999, so the expected info text shows 8.5折 instead
		// of the default rebate of 90.
		server.rebates.getJSONObject(0).put("rebate", 85);
		// In the server's reset state, u100 has exactly one bound card (b1), which the list count
		// of 1 checks.
		Intent intent = pay(105, "u100");
		assertEquals(BuyRechargeDialogActivity.class.getName(), intent.getComponent().getClassName());
		BuyRechargeDialogActivity cards = Robolectric.buildActivity(BuyRechargeDialogActivity.class, intent).setup().get();
		assertEquals(1, ((ListView) cards.findViewById(R.id.ledi_recharge_cards)).getCount());
		assertTrue(((TextView) cards.findViewById(R.id.ledi_recharge_info)).getText().toString().startsWith("应付：90元  折扣：8.5折"));
		cards.finish();
		assertTrue(ShadowToast.showedToast("充值返回"));

		// u200 has no cards on the server and 50 is below the rebate band; under these conditions
		// the other recharge screen is expected, with the cash kept in Conet.mMoney.
		intent = pay(50, "u200");
		assertEquals(BuyRechargeActivity2.class.getName(), intent.getComponent().getClassName());
		assertEquals(50, Conet.mMoney);

		// While failing is set, every request gets HTTP 500. The pending dialog is expected to
		// close rather than stay up. loadResource is called directly because no activity start
		// follows, so started() would fail.
		server.failing = true;
		loadResource(activity, "http://api.portal.example/wappay?cash=20&uid=u100&serverid=2&gameno=g1&extra=ex1&goodsid=7");
		assertTrue(waitFor(100, () -> !ShadowDialog.getLatestDialog().isShowing()));
	}

	@Test
	public void cardLookUpsOpenTheCardScreen() throws Exception {
		pay(20, "u100");
		Operate.quickPay();
		assertEquals(BuyRechargeDialogActivity.class.getName(), started().getComponent().getClassName());
		// Built without an intent. The click must still fetch the cards, and the BodyList size of
		// 1 matches u100's single bound card.
		BuyRechargeActivity2 recharge = Robolectric.buildActivity(BuyRechargeActivity2.class).setup().get();
		recharge.findViewById(R.id.ledi_recharge_btn).performClick();
		Intent intent = started();
		assertEquals(BuyRechargeDialogActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getParcelableArrayListExtra("BodyList").size());
	}

	@Test
	public void payStatusReportsPaidUnknownAndPolls() throws Exception {
		pay(20, "u100");
		// No order named nope exists on the server, so /pay/status answers status 0 with 订单不存在.
		Operate.payfinish("nope");
		assertTrue(waitFor(0, () -> ShadowToast.showedToast("订单不存在")));

		// The order must exist before markPaid, which only replaces a present entry. Unpaid orders
		// are answered with status 3.
		server.orders.put("R1", false);
		Operate.payfinish("R1");
		// No success may appear while the order is still unpaid; payfinish keeps asking instead of
		// reporting.
		assertFalse(waitFor(100, () -> ShadowToast.showedToast("充值成功")));
		// Once paid, the next status request gets status 1, which should produce the 充值成功 toast.
		server.markPaid("R1");
		assertTrue(waitFor(500, () -> ShadowToast.showedToast("充值成功")));

		server.orders.put("R2", false);
		Operate.payfinish("R2");
		// R2 is never paid, so after enough unpaid answers payfinish is expected to stop and toast
		// 订单未支付.
		assertTrue(waitFor(10000, () -> ShadowToast.showedToast("订单未支付")));
	}
}
