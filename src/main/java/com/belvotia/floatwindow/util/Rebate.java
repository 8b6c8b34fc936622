/*
 * One discount rule that applies to amounts within an inclusive range.
 */
package com.belvotia.floatwindow.util;

/**
 * 一条返利规则：充值金额在 [min, max] 内时按 rebate 打折（90 即九折）
 */
public class Rebate {
	private int min;
	private int max;
	private int rebate;

	public Rebate(int min, int max, int rebate) {
		this.min = min;
		this.max = max;
		this.rebate = rebate;
	}

	/**
	 * 金额在范围内返回返利，否则返回 -1
	 */
	public int getRebate(int money) {
		// Both ends count. With min 10 and max 50, an amount of 50 returns the rebate and 51
		// returns -1.
		return money >= min && money <= max ? rebate : -1;
	}
}
