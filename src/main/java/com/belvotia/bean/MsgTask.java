/*
 * A delayed job that MsgManager runs on the main thread. It asks Operate.payfinishagain to check
 * the order again, passing the key, the MsgKey's index and its own index.
 */
package com.belvotia.bean;

import com.belvotia.util.Operate;

/**
 * 延时 delay 毫秒后再查一次订单状态
 */
public class MsgTask implements Runnable {
	/**
	 * This field is package-private so that MsgManager can read it for postDelayed.
	 */
	final long delay;
	private MsgKey msgKey;
	private String key;
	private String orderid;
	private int index;

	public MsgTask(long delay, MsgKey msgKey, String key, String orderid, int index) {
		this.delay = delay;
		this.msgKey = msgKey;
		this.key = key;
		this.orderid = orderid;
		this.index = index;
	}

	@Override
	public void run() {
		Operate.payfinishagain(orderid, key, msgKey.getIndex(), index);
	}
}
