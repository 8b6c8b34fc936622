package com.belvotia.util;

/**
 * 游戏交给 SDK 的操作对象，由 Operate.setOperateGame 保存。
 */
public interface OperateGame {
}
