/*
 * Keeps at most one pending task per key and runs each once on the main thread after the task's
 * own delay. The map is synchronized so callers on any thread can start or remove tasks.
 */
package com.belvotia.bean;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 按 key 保存轮询任务，在主线程延时执行；remove 取消任务
 */
public class MsgManager {
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static final Map<MsgKey, MsgTask> tasks = Collections.synchronizedMap(new HashMap<MsgKey, MsgTask>());

	public static void startMsgTask(MsgKey key, MsgTask task) {
		// Any earlier task under an equal key is cancelled first, so restarting reschedules the
		// check instead of running it twice.
		removeMsgTask(key);
		tasks.put(key, task);
		handler.postDelayed(task, task.delay);
	}

	public static void removeMsgTask(MsgKey key) {
		MsgTask task = tasks.remove(key);
		if (task != null)
			handler.removeCallbacks(task);
	}
}
