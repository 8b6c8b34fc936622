/*
 * Callbacks for a sign-in or recharge screen closing. The callers here pass false when the sign-in
 * dialog is cancelled or the recharge screen finishes.
 */
package com.belvotia.util;

/**
 * 登录界面和充值界面返回时的回调。
 */
public interface LoadPayCallBackLinstener {
	public void isloadBack(boolean isload);

	public void isPayBack(boolean isPay);
}
