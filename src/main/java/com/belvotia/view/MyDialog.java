/*
 * Builds a spinner dialog in the SDK's style; the caller shows and dismisses it.
 */
package com.belvotia.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.belvotia.util.Util;

/**
 * 加载中的对话框
 */
public class MyDialog {
	public static Dialog getDialog(Activity activity) {
		Dialog dialog = new Dialog(activity, Util.getResID(activity, "ledi_myDialogTheme", "style"));
		dialog.setContentView(new ProgressBar(activity));
		// Because the dialog is not cancelable, the back key cannot close it while work is
		// running.
		dialog.setCancelable(false);
		return dialog;
	}
}
