/*
 * Runs the two server calls that follow the SDK's own steps: a second check of a fresh login and
 * the creation of a pay order. Each method packs values from the shared Conet fields into form
 * pairs, posts them on a new thread through Post.getData, parses the JSON reply and hands the
 * fields to the caller's Handler in a Bundle, one second later. Login results always come back
 * under code 2994, with an empty message on any failure, so the receiver must check the Bundle
 * itself. Order results come under 2995, and failures send nothing. Conet's session, uid and game
 * values must be set before either call.
 */
package com.belvotia.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belvotia.biz.FatherBiz;
import com.belvotia.pays.Post;
import com.belvotia.util.Conet;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpCon {
	
	//登录之后需要二次校验，把登录之后拿回来的各种数据再请求一次服务器。
		static public void userLoginMeizu(final Activity mActiviy,String mz_name, String mz_session, String mz_uid, final Handler handler){
		try {
			// Every value comes from Conet rather than from the method's arguments, so
			// Conet.mz_session and Conet.mz_uid must already hold the SDK login values when this
			// runs.
			final NameValuePair[] info = new NameValuePair[] {
	        					 	 new NameValuePair("app_id", Conet.gameInfor.getAppId_xiaomi()),
	        					 	 new NameValuePair("session_id", Conet.mz_session),
	        					 	 new NameValuePair("appsecret", Conet.gameInfor.getAppSecret_xiaomi()),
	        						 new NameValuePair("uid", Conet.mz_uid),		
	        						 new NameValuePair("game_id",Conet.gid+""),
	        						 new NameValuePair("channel_id",Conet.qid),
	        						 new NameValuePair("terminalid",Conet.imei2)
	        					 };
		new Thread(new Runnable() {
			@Override
			public void run() {
		    // The post runs off the calling thread, so the caller learns the outcome only through
		    // the Handler.
		    String mzLoginResult = Post.getData("http://www.portal.example/user-api_meizulogin", info);//获取魅族登录用户信息
			if((mzLoginResult!=null)&&(!"".equals(mzLoginResult))){
				System.out.println("魅族登录平台接口：" + mzLoginResult);
				// The raw reply goes through FatherBiz.getResult_oppo, and only a non-empty result
				// is parsed; a null or empty one falls to the failure message below.
				String infoResult = FatherBiz.getResult_oppo(mzLoginResult);//获取服务器返回值
				if((infoResult!=null)&&(!"".equals(infoResult))){
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(infoResult);
					String username = jsonObj.getString("username");
					Conet.userName= username;
					String uid_ = jsonObj.getString("uid");
					String sessionid_ = jsonObj.getString("session_id");
					// Shared state is written before the message goes out. Any missing key throws
					// JSONException, which skips the full message and sends the empty failure one
					// instead.
					Conet.payBl = jsonObj.getString("pay");//充值比例
					Message msg = new Message();
					msg.what=2994;//自定义标识
					Bundle data = new Bundle();
					data.putString("username",username);
					data.putString("44755_uid", uid_);
					data.putString("44755_sessionid", sessionid_);
					msg.setData(data);
					// These Bundle keys are the ones SdkLogin's handler reads back.
					handler.sendMessageDelayed(msg, 1000);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(2994);//返回值不全，按校验失败处理
				}
				}else handler.sendEmptyMessage(2994);
			 }else handler.sendEmptyMessage(2994);
			}
		}).start();
			} catch (Exception e) {
		}
}
    /**
     * Asks the server to create an order for fee, server sid and extra. The uid sent is
     * Conet.mz_uid, and context and goodsName do not enter the request.
     */
    static public void payMeizu(final Activity context, final int fee,final int sid,String uid, final String extra, final Handler handler, final String goodsName){
    System.out.println();
		try {
				final NameValuePair[] info = new NameValuePair[] {
						new NameValuePair("way", "MEIZUPAY"),
						new NameValuePair("uid", Conet.mz_uid),
								new NameValuePair("app_id", Conet.gameInfor.getAppId_xiaomi()),// SDK 参数,游戏的id
						        new NameValuePair("cash", fee+""),
						        new NameValuePair("extra", extra),
								new NameValuePair("game_id", Conet.gid+""),
								new NameValuePair("server_id", sid+""),
								new NameValuePair("to_username", Conet.userName)
				};
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					String  mzPayResult = Post.getData("http://api.portal.example/paymentmeizu/pay",info);
					System.out.println("meizu支付接口：" + mzPayResult);
					// Only a null reply is rejected here. The reply's value field holds a second
					// JSON text that is parsed again, and any parse error or missing key ends the
					// thread with no message to the handler.
					if(mzPayResult!=null){
						try {
							JSONObject jsonObj = new JSONObject(mzPayResult);
							String values = jsonObj.getString("value");
							JSONObject json = new JSONObject(values);
							String orderid = json.getString("cp_order_id");
							String sign = json.getString("sign");
							String create_time = json.getString("create_time");
							String user_info = json.getString("user_info");
							String product_body = json.getString("product_body");
							String product_unit = json.getString("product_unit");
							String product_subject = json.getString("product_subject");
							Message msg = new Message();
							msg.what=2995;///自定义标识
							Bundle data = new Bundle();
							data.putString("orderid", orderid);
							data.putString("sign", sign);
							data.putString("create_time", create_time);
							data.putString("user_info", user_info);
							data.putString("product_body", product_body);
							data.putString("product_unit", product_unit);
							data.putString("product_subject", product_subject);
							msg.setData(data);
							// These seven fields match the order arguments SdkPay.payMeizu takes.
							handler.sendMessageDelayed(msg, 1000);
						} catch (Exception e) {
						}
					}
				}
			}).start();
			} catch (Exception e) {
		}
	}
    
}
