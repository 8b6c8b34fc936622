/*
 * Base Activity that reports onCreate, onResume, onPause and onDestroy to SdkCycle, always after
 * the framework's own handler has run.
 */
package com.solvivik.mz;

import android.app.Activity;
import android.os.Bundle;

import com.belvotia.sdk.SdkCycle;

/**
 * 生命周期管理的基类，把各个生命周期事件转发给 SdkCycle（悬浮窗等）。
 */
public class BaseActivity extends Activity {
	
	
	/**
	 * 根据生命周期的变化，通知 SdkCycle 做相应处理。
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must come first, because it builds the platform object the later events use.
		SdkCycle.lifeCycleQT("onCreate", this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SdkCycle.lifeCycleQT("onResume", this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		SdkCycle.lifeCycleQT("onPause", this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SdkCycle.lifeCycleQT("onDestroy", this);
	}
}
