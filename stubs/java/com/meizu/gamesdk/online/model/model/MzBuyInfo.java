/* Stand-in for the vendor SDK's buy info (the real SDK is not served): a builder over a Bundle. */
package com.meizu.gamesdk.online.model.model;

import android.os.Bundle;

public class MzBuyInfo {
	private final Bundle bundle;

	public MzBuyInfo() {
		this(new Bundle());
	}

	private MzBuyInfo(Bundle bundle) {
		this.bundle = bundle;
	}

	private MzBuyInfo put(String key, String value) {
		bundle.putString(key, value);
		return this;
	}

	public MzBuyInfo setBuyCount(int count) {
		return put("buy_count", count + "");
	}

	public MzBuyInfo setCpUserInfo(String info) {
		return put("cp_user_info", info);
	}

	public MzBuyInfo setOrderAmount(String amount) {
		return put("order_amount", amount);
	}

	public MzBuyInfo setOrderId(String orderId) {
		return put("order_id", orderId);
	}

	public MzBuyInfo setPerPrice(String price) {
		return put("per_price", price);
	}

	public MzBuyInfo setProductBody(String body) {
		return put("product_body", body);
	}

	public MzBuyInfo setProductId(String id) {
		return put("product_id", id);
	}

	public MzBuyInfo setProductSubject(String subject) {
		return put("product_subject", subject);
	}

	public MzBuyInfo setProductUnit(String unit) {
		return put("product_unit", unit);
	}

	public MzBuyInfo setSign(String sign) {
		return put("sign", sign);
	}

	public MzBuyInfo setSignType(String type) {
		return put("sign_type", type);
	}

	public MzBuyInfo setCreateTime(long time) {
		return put("create_time", time + "");
	}

	public MzBuyInfo setAppid(String appId) {
		return put("app_id", appId);
	}

	public MzBuyInfo setUserUid(String uid) {
		return put("user_uid", uid);
	}

	public MzBuyInfo setPayType(int type) {
		return put("pay_type", type + "");
	}

	public Bundle toBundle() {
		return new Bundle(bundle);
	}

	public static MzBuyInfo fromBundle(Bundle bundle) {
		return new MzBuyInfo(new Bundle(bundle));
	}

	public String getOrderId() {
		return bundle.getString("order_id");
	}
}
