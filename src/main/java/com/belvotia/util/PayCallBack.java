/*
 * Payment outcome callback: success carries the uid and amount, failure carries a message.
 */
package com.belvotia.util;

/**
 * 支付结果回调。
 */
public interface PayCallBack {
	public void paySuccess(String uid, int money);

	public void payFail(String msg);
}
