/*
 * A polling-task key whose equality and hash come only from index. Two keys with the same index
 * therefore replace each other in MsgManager.
 */
package com.belvotia.bean;

/**
 * 轮询任务的 key：序号相同即为同一个任务
 */
public class MsgKey {
	private int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MsgKey && ((MsgKey) o).index == index;
	}

	@Override
	public int hashCode() {
		return index;
	}
}
