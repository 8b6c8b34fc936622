/*
 * Callbacks the game supplies for the init result, a finished sign-in with session, uid and name,
 * and backing out of sign-in.
 */
package com.belvotia.util;

/**
 * 初始化和登录的回调。
 */
public interface CallbackListener {
	public boolean init(boolean success);

	public void loginReback(String sessionid, String uid, String username);

	public void loginBackKey(boolean flag);
}
