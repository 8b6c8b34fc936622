/*
 * Starts the SDK login and chains it to the server check. A successful SDK result stores the name,
 * session and uid in Conet and sends code 2993 to the static handler, which calls
 * HttpCon.userLoginMeizu. Its 2994 reply is accepted only with a non-empty uid and session id;
 * these are stored in Conet and passed to Operate.backListener. Otherwise a toast asks the user to
 * log in again. The Activity from the latest loginMZ call is kept for the toast and the check.
 */
package com.belvotia.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belvotia.util.Conet;
import com.belvotia.util.Operate;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;

public class SdkLogin {
	static Activity mActiviy;
	//登录方法填一个Activity实例
	static public void loginMZ(Activity activity) {
		//初始化登录信息
		mActiviy = activity;
		MzGameCenterPlatform.login(activity , new MzLoginListener() {
			@Override
			public void onLoginResult(int code, MzAccountInfo accountInfo, String errorMsg) {
				switch (code) {
				case 0:
					//登录成功之后执行的一个操作
					String uid = accountInfo.getUid();
					String session = accountInfo.getSession();//自己保存的信息
					String name = accountInfo.getName();
					Conet.mz_name=name;
					Conet.mz_session=session;
					Conet.mz_uid=uid;//这些信息在二次校验时使用，也就是用于跟我们的服务器通信的时候使用
					// A null uid stops the chain here, with no message and no toast.
					if(uid!=null){
						handler.sendEmptyMessage(2993);
					}
					System.out.println("魅族登录成功uid：" + accountInfo.getUid());
					break;
				case 2:
					System.out.println("取消登录");
					break;
				default:
					System.out.println("登录失败 : "+errorMsg+" , code = "+code);
					break;
				}
			}
		});
	}
	
	static 
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2993://魅族登录成功之后，跟我们的服务器通信做二次校验.
				HttpCon.userLoginMeizu(mActiviy, Conet.mz_name, Conet.mz_session,Conet.mz_uid,  handler);
				break;
			case 2994://我们自己的服务器返回的校验结果
				Bundle data = msg.getData();
				String username = data.getString("username");
				String uid = data.getString("44755_uid");
				String sessionid = data.getString("44755_sessionid");
				// Failure replies from HttpCon carry an empty Bundle, so these checks are what
				// turn them into the toast.
				if(uid!=null && sessionid!=null && !uid.equals("") && !sessionid.equals("")){
					Conet.userName=username;
					Conet.uid_=uid;//这些参数来自我们自己的服务器校验
					Conet.session_=sessionid;
					Operate.backListener.loginReback(Conet.session_, Conet.uid_, username);//把登录成功之后参数告诉CP
				}else{
					showToast("用户信息校验失败,请重新登录");
				}
				break;
			}
		}
		private void showToast(String string) {
			Toast.makeText(mActiviy, string, Toast.LENGTH_SHORT).show();
		}
		
	};
}
