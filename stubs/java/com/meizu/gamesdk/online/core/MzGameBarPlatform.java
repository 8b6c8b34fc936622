/*
 * Stand-in for the vendor SDK's game bar (the real SDK is not served): records and logs each call
 * with the bar's position, marking calls to a bar that was never created.
 */
package com.meizu.gamesdk.online.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MzGameBarPlatform {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private final int position;
	private boolean created;

	public MzGameBarPlatform(Activity activity, int position) {
		this.position = position;
	}

	private void record(String call) {
		calls.add(call + "@" + position + (created ? "" : " (not created)"));
		System.out.println("game bar: " + call + " at " + position);
	}

	public void onActivityCreate() {
		created = true;
		record("create");
	}

	public void onActivityResume() {
		record("resume");
	}

	public void onActivityPause() {
		record("pause");
	}

	public void onActivityDestroy() {
		record("destroy");
	}

	public void showGameBar() {
		record("show");
	}
}
