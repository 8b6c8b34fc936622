/*
 * Robolectric tests for the floating menu button and for the platform sign-in dialog opened once
 * Conet.sdkTypes names another channel. They check where the button is placed and that it is
 * removed, the notice-then-sign-in flow with a wrong and then a right password, and that
 * cancelling sign-in goes back.
 */
package com.solvivik.mz;

import static com.solvivik.mz.Launch.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belvotia.activity_393.MainPagerActivityDialog;
import com.belvotia.util.Conet;
import com.belvotia.util.Operate;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The floating menu and the platform menu of the other channels. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void floatingButtonShowsAtThePointAndOpensTheMenu() throws Exception {
		platform();
		MainActivity activity = launch();
		// With this sdkTypes value, a tap on the button must open MainPagerActivityDialog.
		Conet.sdkTypes = "qq";
		int before = views(activity).size();
		Operate.showFloatView(activity, 30, 40, false);
		// The second call reuses the stored point and replaces the first button, so exactly one
		// view is added and it sits at 30, 40.
		Operate.showFloatView(activity, 0, 0, true);
		assertEquals(before + 1, views(activity).size());
		// The new button is the view appended after those present before.
		View button = views(activity).get(before);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.getLayoutParams();
		assertEquals(30, params.x);
		assertEquals(40, params.y);
		button.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof MainPagerActivityDialog);
		Operate.destoryFloatView(activity);
		assertFalse(views(activity).contains(button));
	}

	private static List<View> views(MainActivity activity) {
		// The views that Robolectric's window manager shadow holds for this activity.
		return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
	}

	@Test
	public void otherChannelsSeeTheNoticeThenSignInAtThePlatform() throws Exception {
		// Turning on notice_status must make startMain show the notice before the sign-in dialog.
		platform().games.get("3369").put("notice_status", 1);
		MainActivity activity = launch();
		assertTrue(waitFor(100, () -> url(activity) != null));
		Conet.sdkTypes = "qq";
		Operate.startMain(activity);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("停服维护公告", ((TextView) notice.findViewById(R.id.ledi_notice_text)).getText().toString());
		// Tapping the notice button must open the sign-in dialog.
		notice.findViewById(R.id.c1wan_log_dialog_btn).performClick();
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login instanceof MainPagerActivityDialog);
		((EditText) login.findViewById(R.id.ledi_login_account)).setText("player1");
		((EditText) login.findViewById(R.id.ledi_login_password)).setText("wrong");
		login.findViewById(R.id.ledi_login_btn).performClick();
		// The wrong password must show the server's msg as a toast, while the same dialog stays
		// usable for a retry.
		assertTrue(waitFor(100, () -> ShadowToast.showedToast("账号或密码错误")));
		((EditText) login.findViewById(R.id.ledi_login_password)).setText("secret1");
		login.findViewById(R.id.ledi_login_btn).performClick();
		// Success reaches the activity through loginReback: uid 5001, a 36-character session id
		// equal to Conet.session_id, and a cookie naming the account.
		assertTrue(waitFor(100, () -> "5001".equals(activity.uid)));
		assertEquals(Conet.session_id, activity.ssionid);
		assertEquals(36, activity.ssionid.length());
		assertEquals("app_channel_user=player1", cookie());
		// The dialog dismisses itself after a successful sign-in.
		assertFalse(login.isShowing());
	}

	@Test
	public void cancellingThePlatformSignInGoesBack() throws Exception {
		platform();
		MainActivity activity = launch();
		assertTrue(waitFor(100, () -> url(activity) != null));
		Conet.sdkTypes = "qq";
		Operate.startMain(activity);
		// cancel() triggers the dialog's cancel listener, whose back callbacks must lead to the
		// toast checked next.
		ShadowDialog.getLatestDialog().cancel();
		assertTrue(waitFor(0, () -> ShadowToast.showedToast("登录返回")));
	}
}
