/*
 * A notice dialog that shows the notice text from Conet.gameInfor; the caller wires up its button.
 * Conet.gameInfor must be set before this dialog is constructed.
 */
package com.belvotia.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.belvotia.util.Conet;
import com.belvotia.util.Util;

/**
 * 公告对话框，显示游戏信息里的公告，按钮 c1wan_log_dialog_btn 由调用者设置
 */
public class Ledi_dialog extends Dialog {
	public Ledi_dialog(Context context, int theme) {
		super(context, theme);
		setContentView(Util.getResID(context, "ledi_dialog_notice", "layout"));
		((TextView) findViewById(Util.getResID(context, "ledi_notice_text", "id")))
				.setText(Conet.gameInfor.getNotice());
	}
}
