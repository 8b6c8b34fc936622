/*
 * Shows the amount due, discount, coupon and balance from Conet, and starts a quick payment for
 * Conet.mMoney when the button is tapped. However the screen closes, it reports isPayBack(false)
 * to Operate.loadPayBackLinstener.
 */
package com.belvotia.activity_393;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvotia.util.Conet;
import com.belvotia.util.Operate;
import com.belvotia.util.Util;

/**
 * 平台充值界面：显示应付金额、折扣、代金券和余额
 */
public class BuyRechargeActivity2 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Util.getResID(this, "ledi_recharge", "layout"));
		((TextView) findViewById(Util.getResID(this, "ledi_recharge_info", "id"))).setText("应付：" + Conet.mMoney
				+ "元  折扣：" + Conet.mReDiscount + "折  代金券：" + Conet.coupon + "  余额：" + Conet.WallMoney);
		findViewById(Util.getResID(this, "ledi_recharge_btn", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The int amount is turned into text by concatenating it with an empty string, so
				// 30 is sent as "30".
				Operate.quickPayAndMoneylist(Conet.mMoney + "");
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		// This runs on every finish, whatever caused it, so Operate.loadPayBackLinstener must
		// already be set or this throws a NullPointerException.
		Operate.loadPayBackLinstener.isPayBack(false);
	}
}
