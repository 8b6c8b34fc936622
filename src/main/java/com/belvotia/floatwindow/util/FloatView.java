/*
 * Adds one menu button to the activity's window and removes it again; only one button exists at a
 * time, held in the static field. The last position is remembered, so a later call with
 * useLastPoint set shows the button at the same point. A tap passes the activity to
 * Operate.startMain.
 */
package com.belvotia.floatwindow.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.belvotia.util.Operate;

/**
 * 悬浮菜单按钮：显示在游戏窗口的 (x, y) 处，点击打开平台菜单
 */
public class FloatView {
	public static KeyBackListener keyBackListener;
	private static Button button;
	private static int lastX;
	private static int lastY;

	public static void showFloatView(final Activity activity, int x, int y, boolean useLastPoint) {
		// Any existing button is removed first, so repeated calls never stack buttons.
		destoryFloatView(activity);
		// With useLastPoint set, x and y are ignored. For example, calling (30, 40, false) and
		// then (0, 0, true) shows the button at 30, 40 both times.
		if (!useLastPoint) {
			lastX = x;
			lastY = y;
		}
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// Gravity TOP|LEFT makes params.x and params.y offsets from the window's top-left corner.
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.x = lastX;
		params.y = lastY;
		button = new Button(activity);
		button.setText("菜单");
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Operate.startMain(activity);
			}
		});
		activity.getWindowManager().addView(button, params);
	}

	public static void destoryFloatView(Context context) {
		if (button != null) {
			((WindowManager) button.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(button);
			button = null;
		}
	}

	/**
	 * 游戏交给悬浮窗的返回键监听
	 */
	public interface KeyBackListener {
	}
}
