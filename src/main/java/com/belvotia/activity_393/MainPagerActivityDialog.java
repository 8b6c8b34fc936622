package com.belvotia.activity_393;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvotia.biz.FatherBiz;
import com.belvotia.pays.Post;
import com.belvotia.util.Conet;
import com.belvotia.util.Operate;
import com.belvotia.util.Util;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONObject;

/**
 * 平台菜单：其他渠道用平台账号登录
 */
public class MainPagerActivityDialog extends Dialog {
	private final Activity activity;
	private final EditText account;
	private final EditText password;

	public MainPagerActivityDialog(Activity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
		setContentView(Util.getResID(activity, "ledi_login", "layout"));
		account = findViewById(Util.getResID(activity, "ledi_login_account", "id"));
		password = findViewById(Util.getResID(activity, "ledi_login_password", "id"));
		findViewById(Util.getResID(activity, "ledi_login_btn", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// On a cancel, for example by the back key or cancel(), both static listeners are
				// told that sign-in was backed out of. Both must be set before the dialog is
				// shown.
				Operate.backListener.loginBackKey(true);
				Operate.loadPayBackLinstener.isloadBack(false);
			}
		});
	}

	private void login() {
		// The text fields are read here on the UI thread, before the worker starts, so the worker
		// never touches the views.
		final NameValuePair[] info = new NameValuePair[] {
				new NameValuePair("username", account.getText().toString()),
				new NameValuePair("password", password.getText().toString()),
				new NameValuePair("game_id", Conet.gid + ""),
				new NameValuePair("channel_id", Conet.qid),
				new NameValuePair("terminalid", Conet.imei2) };
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = Post.getData(Conet.loginUrl, info);
				// The message stays at the network-error text when the post returns null, and is
				// set to null only to signal success.
				String message = "网络异常";
				try {
					if (result != null) {
						// Any JSON error in either branch is caught and leaves the message at the
						// network-error text. In the success branch, fields already stored before
						// the error stay in Conet.
						if (FatherBiz.getResult(result) == 0) {
							JSONObject data = new JSONObject(FatherBiz.getResultData(result));
							Conet.uid_ = data.getString("uid");
							Conet.session_id = data.getString("session_id");
							Conet.userName = data.getString("username");
							message = null;
						} else {
							// When the result is non-zero, the server's msg field becomes the
							// toast text, for example a wrong-password message.
							message = new JSONObject(result).getString("msg");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String toast = message;
				// The toast and dismiss touch views, so the outcome is handed back to the UI
				// thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (toast != null) {
							Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
						} else {
							dismiss();
							// This passes the values stored in Conet by the worker, which finished
							// writing them before posting this runnable.
							Operate.backListener.loginReback(Conet.session_id, Conet.uid_, Conet.userName);
						}
					}
				});
			}
		}).start();
	}
}
