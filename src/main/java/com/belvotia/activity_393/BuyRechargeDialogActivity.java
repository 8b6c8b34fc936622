/*
 * Reuses the parent's recharge screen and layout and adds a list of the bound cards from the
 * Intent's "BodyList" extra. Each row shows the card's toString text, and the parent's pay button
 * is hidden.
 */
package com.belvotia.activity_393;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belvotia.bean.Body;
import com.belvotia.util.Util;

/**
 * 有绑定银行卡时的充值界面：在充值信息下列出卡（Intent 里的 "BodyList"）
 */
public class BuyRechargeDialogActivity extends BuyRechargeActivity2 {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The super call must come first, because it sets the layout that the lookups below
		// search.
		super.onCreate(savedInstanceState);
		((ListView) findViewById(Util.getResID(this, "ledi_recharge_cards", "id"))).setAdapter(new ArrayAdapter<Body>(this,
				android.R.layout.simple_list_item_1, getIntent().<Body>getParcelableArrayListExtra("BodyList")));
		findViewById(Util.getResID(this, "ledi_recharge_btn", "id")).setVisibility(View.GONE);
	}
}
