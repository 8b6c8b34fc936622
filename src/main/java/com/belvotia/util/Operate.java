/*
 * Static entry points that a game calls to start the platform SDK, take payments, query bound
 * payment cards and show or remove the floating menu. init stores the channel data in Conet and
 * starts getGameInformation on a worker thread. Its result, like every other network call here, is
 * posted to the shared handler as a numbered message and handled on the handler's looper. Because
 * all state lives in static fields of this class and of Conet, init must complete before payMoney,
 * startMain or the float-view methods are called. A payment runs payMoney, then getCard (message
 * 6), then methodOfGetMoney, then a recharge activity; the order status is then polled by
 * payfinish and payfinishagain, which end with message 8 or 9.
 */
package com.belvotia.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.belvotia.activity_393.BuyRechargeActivity2;
import com.belvotia.activity_393.BuyRechargeDialogActivity;
import com.belvotia.activity_393.MainPagerActivityDialog;
import com.belvotia.bean.Body;
import com.belvotia.bean.MsgKey;
import com.belvotia.bean.MsgManager;
import com.belvotia.bean.MsgTask;
import com.belvotia.biz.FatherBiz;
import com.belvotia.biz.GameInforBiz;
import com.belvotia.floatwindow.net.HttpUtil;
import com.belvotia.floatwindow.util.FloatView;
import com.belvotia.floatwindow.util.Rebate;
import com.belvotia.pays.Post;
import com.belvotia.sdk.HttpCon;
import com.belvotia.sdk.SdkInit;
import com.belvotia.sdk.SdkLogin;
import com.belvotia.sdk.SdkPay;
import com.belvotia.view.Ledi_dialog;
import com.belvotia.view.MyDialog;
import com.meizu.gamesdk.online.core.MzGameBarPlatform;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every member is static, so one payment flow at a time shares these
 * fields.
 */
public class Operate {

	/**
	 * Set by payMoney and used to start the recharge activities and to stop startServiceIntent, so
	 * it is null until a payment has begun.
	 */
	static Activity context;
	/**
	 * Set by init and used for toasts and for the Meizu SDK start-up in message 3.
	 */
	static Activity activity;
	private static final int RESULATE_INIT_SURE = 33;
	/**
	 * Replaced on each getGameInformation call and used only to parse the successful response.
	 */
	private static GameInforBiz biz;// 用来初始化的对象
	public static LoadPayCallBackLinstener loadPayBackLinstener;
	private static String PayStatus;
	private static String YiPayBindResult;
	private static final int RESET_PASSWORD_SUCCESS = 1;
	/**
	 * Saved only on the Meizu payment path so that message 2995 can pass the goods name on to
	 * SdkPay.payMeizu once the order data arrives.
	 */
	static String goodsName_BD;// 支付用的商品名称
	static int fee_BD;// 支付金额
	static String extraInfo;// 透传信息
	public static Intent startServiceIntent;
	public static Intent isReLandIntent = null;
	public static PayCallBack payCallBack;
	public static CallbackListener backListener;
	public static boolean issuccess = false;
	private static MsgTask msgTask;
	static MsgKey msgkey;
	static Application activity2;
	static Dialog dialog;
	static Dialog rechargDialog;
	/**
	 * Written by the status pollers before they post message 9, which hands it to
	 * payCallBack.payFail.
	 */
	static String messages;// 用来接受支付失败返回的msg消息
	// 用来存放绑定的支付数据集合
	static ArrayList<Body> arraylist = null;

	public static void setOperateGame(OperateGame operateGame) {
		Conet.operateGame = operateGame;
	}

	/**
	 * 显示平台菜单
	 */
	public static void startMain(final Activity activity) {
		// Meizu builds log in through the Meizu SDK instead of showing the platform's own menu
		// dialog.
		if(Conet.sdkTypes.equals("meizu")){
			
			SdkLogin.loginMZ(activity);
			
		}else{
			
			final MainPagerActivityDialog dialog = new MainPagerActivityDialog(
					activity,
					Util.getResID(activity, "ledi_myDialogTheme", "style"));
			dialog.setCanceledOnTouchOutside(true);
			// When the init response turned on the notice, the notice dialog is shown first and
			// the menu dialog opens only after its button is tapped.
			if (Conet.gameInfor != null && Conet.gameInfor.getNoticeStatus() == 1) {
				final Ledi_dialog log_dialog = new Ledi_dialog(activity, Util.getResID(activity,
						"ledi_dialog_fullscrean", "style"));
				log_dialog.show();
				Button btn = log_dialog.findViewById(Util
						.getResID(activity, "c1wan_log_dialog_btn", "id"));
				btn.setOnClickListener(new View.OnClickListener() {
		
					@Override
					public void onClick(View v) {
						log_dialog.dismiss();
						dialog.show();
					}
				});
			} else
				dialog.show();
			
		}
		
	}

	/**
	 * 初始化
	 * 
	 * @param gid
	 *            联运自己申请的gid号
	 * @param gName
	 *            联运自己申请的游戏名称
	 * @param packagename
	 * @param mainname
	 * @param callBack
	 *            初始化回调接口
	 */
	public static void init(Activity context, String gid, String gName,
			String packagename, String mainname, CallbackListener callBack,
			LoadPayCallBackLinstener loadPayCallbackLinstener) {
		// Reads the channel id stored in the app's XML data before any request is built, because
		// getGameInformation sends it as channel_id.
		Conet.qid = Util.getXmlData(context, "TuiguangID", 0);// 获取渠道号
		Conet.gid1 = gid;
		activity = context;
		Conet.gName = gName; // 获得游戏名
		String pkName = activity.getPackageName();
		Conet.packageName = pkName;
		// The SDK type is the last segment of the package name, so "com.x.game.baidu" gives
		// "baidu" and "com.x.game.mz" is mapped to "meizu"; a name with no dots gives the whole
		// name.
		String[] array = pkName.split("\\.");
		String s = array[array.length - 1];
		if (s.equals("mz")) {
			Conet.sdkTypes = "meizu";
		} else {
			Conet.sdkTypes = s; // 获得sdk类型
		}
		Conet.mainActivity = mainname; // 获取mainactivity的名称
        // The IMEI is set up before the request thread starts, since getGameInformation sends
        // Conet.imei2.
        UtilOthers.InitImei(context);
		Operate.backListener = callBack;
		loadPayBackLinstener = loadPayCallbackLinstener;
		// Must come last: the request thread reads gid1, qid, gName and sdkTypes, which the lines
		// above set.
		getGameInformation(activity);
	}

	/**
	 * @param serverName
	 *            用户区服名称
	 * @param activity
	 * @param sid
	 *            用户平台id
	 * @param fee
	 *            用户充值平台币额度
	 * @param extras
	 *            用户透传信息
	 * @param uid
	 *            用户编号
	 * @param goodsName
	 *            商品名称(用于魅族支付)
	 * @param paycall
	 *            支付回调接口
	 */
	public static void payMoney(String serverName, Activity activity, int sid,
			int fee, String extras, String uid, final String goodsName,
			PayCallBack paycall) {
		// These Conet fields are read later by getCard, methodOfGetMoney and the handler, so they
		// have to be set before either payment branch starts.
		Conet.money = fee;
		Conet.extra = extras;
		Operate.context = activity;
		Conet.server_name = serverName;
		Conet.sid = sid;
		Conet.uid = uid;
		// The Meizu path is taken only when the "bl" flag from the init response is "1" and payBl
		// is "0"; the order data then comes back to the handler as message 2995.
		if(Conet.sdkTypes.equals("meizu") &&Conet.strBl.equals("1")&& Conet.payBl.equals("0")){
			goodsName_BD = goodsName;
			fee_BD = fee;
			extraInfo = extras;
			HttpCon.payMeizu(activity, fee, sid, uid, extras, handler,goodsName_BD);
		}else{
			payCallBack = paycall;
		    // The progress dialog stays up until message 6, 0 or 4 dismisses it; getCard posts 6
		    // on success and an empty message 0 when the request fails.
		    rechargDialog = MyDialog.getDialog(activity);
		    rechargDialog.show();
		    getCard();
		}
	    
	}

	/**
	 * 初始化整个游戏的一些基本信息，以及平台的开关情况
	 */
	public static void getGameInformation(final Activity activity) {
		// Runs the request off the calling thread and reports through the handler: message 3 for
		// success, 2 for failure.
		new Thread() {
			@Override
			public void run() {
				try {
					biz = new GameInforBiz();
					HashMap<String, String> data = new HashMap<String, String>();
					data.put("g", "get");
					data.put("gid", Conet.gid1); // 游戏id
					data.put("channel_id", Conet.qid);
					data.put("new", "true");
					data.put("imei", Conet.imei2);
					data.put("gname", Conet.gName);
					data.put("channel", Conet.sdkTypes);
					// The response is fully parsed before result is checked, so a missing
					// "verify", "gid" or "bl" field throws and is reported as failure even when
					// result is 0.
					String strResult = FatherBiz.getString(Util
							.SplitJointStr(data), false);
					int result = FatherBiz.getResult(strResult);
					String infodata = FatherBiz.getResultData(strResult);
					JSONObject obj = new JSONObject(infodata);
					Conet.verify = obj.getInt("verify");
					Conet.gid = obj.getInt("gid");
					String bl_obj = FatherBiz.getResultBl(strResult);
					JSONObject j1 = new JSONObject(bl_obj);
					Conet.strBl = j1.getString("bl");
					System.out.println("进入初始化接口gid：" + Conet.gid + "，后缀名："
							+ Conet.sdkTypes);
					// Only result values 0 and 1 post a message; any other value leaves
					// backListener without a call.
					if (result == 0) {
						// 请求成功
						Conet.gameInfor = biz.getGameInformation(strResult);
						Message msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
					} else if (result == 1) {
						// 请求失败
						Message msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(2);// 请求或解析失败，按初始化失败处理
				}
			}
		}.start();

	}

	/**
	 * Picks the discount for the amount and opens the recharge page. The first rule whose
	 * getRebate is not -1 wins: a value of 95 gives mReDiscount 9.5, and 100 with discount on
	 * gives mMoney ceil(100*9.5/10) = 95. If no rule matches, the last pass sets 10, meaning full
	 * price.
	 */
	static void methodOfGetMoney(int moneys) {
		Conet.money = moneys;
		if (Conet.mRebateList != null && Conet.mRebateList.size() != 0) {
			for (int i = 0; i < Conet.mRebateList.size(); i++) {
				Rebate bate = Conet.mRebateList.get(i);
				// A null rule stops the search and keeps the discount from the last payment, as
				// does a null or empty rule list.
				if (bate == null)
					break;
				int _rebate = bate.getRebate(Conet.money);
				if (_rebate != -1) {
					Conet.mReDiscount = _rebate / 10.0;
					break;
				} else if (i == Conet.mRebateList.size() - 1)
					Conet.mReDiscount = 10;
			}
		}
		// With discounting off, the discount is forced back to 10 so the pages show no reduction.
		if (Conet.is_discount) {// 是否打折
			Conet.mMoney = (int) Math.ceil((moneys * Conet.mReDiscount) / 10);
		} else {
			Conet.mMoney = Conet.money;
			Conet.mReDiscount = 10;
		}
		// Closes the dialog that payMoney opened before moving on to the recharge page.
		if (rechargDialog != null)
			rechargDialog.dismiss();
		// 判断跳转页面
		if (arraylist != null && arraylist.size() > 0) {
			Intent intent = new Intent(context, BuyRechargeDialogActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("BodyList", arraylist);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context, BuyRechargeActivity2.class);
			context.startActivity(intent);
		}

	}

	/**
	 * Built when the class loads with the no-argument Handler constructor, so messages run on the
	 * looper of the thread that first loads Operate; worker threads here only post to it and never
	 * touch the UI directly.
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Also reached by getCard's empty message (what 0, no obj) after a failed request or
			// bad JSON, in which case only the dialog is closed.
			case 0:// 查询失败
				if (msg.obj != null)
					showToask((String) msg.obj);
				if (rechargDialog != null)
					rechargDialog.dismiss();
				break;
			case 1:
				if (rechargDialog != null)
					rechargDialog.dismiss();
				if (dialog != null)
					dialog.dismiss();
				Intent intent = new Intent(context, BuyRechargeActivity2.class);
				context.startActivity(intent);
				break;
			case 2:
				backListener.init(false);
				break;
			case 3:
				// An empty Conet.gamedata counts as a failed init even when the server reported
				// success.
				if (Conet.gamedata.equals("")) {
					backListener.init(false);
					break;
				}
				if (Conet.sdkTypes.equals("meizu")){
					SdkInit.initMZSDK(activity);
				}
				// Coupon price and platform switch requests run on their own thread and are not
				// awaited, so init(true) may fire before they finish.
				new Thread() {
					public void run() {
						UtilOthers.doGetCouponPrice(Conet.qid);
						UtilOthers.doPlatformSwitch();
					}
				}.start();

				backListener.init(true);
				System.out.println("初始化成功..............................");
				break;
			case 4:
				if (rechargDialog != null)
					rechargDialog.dismiss();
				break;
			case 5:
				// 判断跳转页面
				if (rechargDialog != null)
					rechargDialog.dismiss();
				if (arraylist != null && arraylist.size() > 0) {
					Intent intent1 = new Intent(context,
							BuyRechargeDialogActivity.class);
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList("BodyList", arraylist);
					intent1.putExtras(bundle);
					context.startActivity(intent1);

				} else {
					Intent intent2 = new Intent(context,
							BuyRechargeActivity2.class);
					context.startActivity(intent2);
				}
				break;
			case 6:// 获取券接口，点击充值后回调
				// Filled by getCard; any key its response lacked comes out null here, and status
				// defaults to "0".
				Map<String, Object> _objRes = (Map<String, Object>) msg.obj;
				Conet.mStatus = (String) _objRes.get("status");// 状态
				Conet.mRebateList = (ArrayList<Rebate>) _objRes.get("rebates");// 返利的规则
				Conet.platAvailableMoney = (String) _objRes
						.get("usable_coupon");// 查询可用的平台币
				Conet.coupon = (String) _objRes.get("coupon");// 查询代金券
				Conet.WallMoney = (String) _objRes.get("money");// 余额
				// Passes the amount saved by payMoney so that methodOfGetMoney can work out the
				// discount and pick the page.
				methodOfGetMoney(Conet.money);
				break;
			case 8:
				if (payCallBack != null)
					payCallBack.paySuccess(Conet.uid, Conet.money);
				// Both outcomes stop the service once and clear the intent, so a later message 8
				// or 9 does not stop it again.
				if (startServiceIntent != null) {
					context.stopService(startServiceIntent);
					startServiceIntent = null;
				}
				break;
			case 9:
				// Removes the polling task stored by payfinish, so a failure reported here also
				// stops further status checks.
				MsgManager.removeMsgTask(msgkey);
				if (payCallBack != null) {
					payCallBack.payFail(messages);
				}
				if (startServiceIntent != null) {
					context.stopService(startServiceIntent);
					startServiceIntent = null;
				}
				break;
			// Carries the Meizu order fields in the message Bundle; without an order id no payment
			// screen is opened.
			case 2995:
				Bundle b8 = msg.getData();
				String orderId = b8.getString("orderid");
				String mz_sign = b8.getString("sign");
				String create_time = b8.getString("create_time");
				String user_info = b8.getString("user_info");
				String product_body = b8.getString("product_body");
				String product_unit = b8.getString("product_unit");
				String product_subject = b8.getString("product_subject");
				if (orderId != null && !orderId.equals("")) {
					SdkPay.payMeizu(context, Conet.money, Conet.extra, orderId,goodsName_BD,
							mz_sign, create_time, user_info, product_body, product_unit,
							product_subject);
				}
				break;
			default:
				break;
			}
		}
	};

	public static void showFloatView(Activity pContext, int pointX, int pointY,
			boolean useLastPoint) {
		// These channels have no floating menu, so both overloads and destoryFloatView return at
		// once for them.
		if (Conet.sdkTypes.equals("baidu") || Conet.sdkTypes.equals("xiaomi") ||Conet.sdkTypes.equals("uc") || Conet.sdkTypes.equals("tengxun")) {
            return;
		}
		if(Conet.sdkTypes.equals("meizu")){
			MzGameBarPlatform mzPlatform = new MzGameBarPlatform(pContext, 4);
			mzPlatform.onActivityDestroy();
		}else
		    FloatView.showFloatView(pContext, pointX, pointY, useLastPoint);
	}

	/**
	 * Sets the back-key listener before showing, so the view has it from the start; unlike the
	 * other overload it has no Meizu branch.
	 */
	public static void showFloatView(Activity pContext, int pointX, int pointY,
			boolean useLastPoint, FloatView.KeyBackListener listener) {
		if (Conet.sdkTypes.equals("baidu") || Conet.sdkTypes.equals("xiaomi") || Conet.sdkTypes.equals("uc") || Conet.sdkTypes.equals("tengxun"))
			return;
		FloatView.keyBackListener = listener;
		FloatView.showFloatView(pContext, pointX, pointY, useLastPoint);
	}

	/**
	 * 销毁游戏菜单
	 */
	public static void destoryFloatView(Context pContext) {
		if (Conet.sdkTypes.equals("baidu") || Conet.sdkTypes.equals("xiaomi") || Conet.sdkTypes.equals("uc") || Conet.sdkTypes.equals("tengxun"))
			return;
		if(Conet.sdkTypes.equals("meizu")){
			MzGameBarPlatform mzPlatform = new MzGameBarPlatform(((Activity)pContext), 1);
	        mzPlatform.showGameBar();
		}else
		   FloatView.destoryFloatView(pContext);
	}

	/**
	 * 展示新规则绑定卡支付参数的展示
	 */
	private static void getCard() {
		// Asks the server for the discount rules, balances and bound cards for the current amount
		// and always posts one message when done.
		new Thread(new Runnable() {
			public void run() {
				// The encryptkey is made in two steps: MD5 of the fixed prefix plus uid, keep its
				// last ten characters, then MD5 of those. quickPay and quickPayAndMoneylist build
				// it the same way.
				String hashTail = MD5
						.getMD5("bindlist_type_2_by_id_" + Conet.uid);
				hashTail = hashTail.substring(hashTail.length() - 10);
				final Map<String, Object> _objRes = new HashMap<String, Object>();
				_objRes.put("status", "0");
				NameValuePair[] _pair = {
						new NameValuePair("identity_id", Conet.uid),
						new NameValuePair("identity_type", "2"),
						new NameValuePair("encryptkey", MD5.getMD5(hashTail)),
						new NameValuePair("sid", Conet.session_id),
						new NameValuePair("cash", Conet.money + ""),
						new NameValuePair("channel_id", Conet.qid),
						new NameValuePair("game_id", Conet.gid + ""),
						new NameValuePair("device", "android") };
				String _response = HttpUtil.getData(Conet.cardListUrl, _pair);
				System.out.println("进入支付：" + _response);
				Message msg = new Message();
				// A null or empty response, or a JSONException, leaves msg.what at 0 with no obj,
				// which case 0 treats as "close the dialog only".
				if (_response != null && !"".equals(_response)) {
					JSONObject _obj;
					try {
						_obj = new JSONObject(_response);
						if (_obj.has("status"))
							_objRes.put("status",
									_obj.getInt("status") + "");
						if (_obj.has("rebates")) {
							JSONArray array = _obj.getJSONArray("rebates");
							ArrayList<Rebate> mRebate = HttpUtil
									.parseList(array);
							_objRes.put("rebates", mRebate);
						}
						if (_obj.has("usable_coupon"))
							_objRes.put("usable_coupon",
									_obj.getInt("usable_coupon") + "");
						if (_obj.has("coupon"))
							_objRes.put("coupon", _obj.getString("coupon"));
						if (_obj.has("money"))
							_objRes.put("money", _obj.getString("money"));
						// arraylist is replaced only when "cardlist" is present; otherwise the
						// cards from an earlier query are still used to pick the page.
						if (_obj.has("cardlist")) {
							arraylist = new ArrayList<Body>();
							String cardlist = _obj.getString("cardlist");
							JSONArray arry = new JSONArray(cardlist);
							for (int i = 0; i < arry.length(); i++) {
								JSONObject listobject = arry.getJSONObject(i);
								Body body = new Body();
								if (listobject.has("bindid")) {
									body.setBindid(listobject
											.getString("bindid"));
								}

								if (listobject.has("card_last")) {

									body.setCard_last(listobject
											.getString("card_last"));
								}
								if (listobject.has("card_name")) {
									String cardnname = listobject
											.getString("card_name");
									// 卡名最后三个字为卡类型
									int index = cardnname.length() - 3;
									String type = cardnname.substring(index);
									String name = cardnname.substring(0, index);
									body.setCard_name(name);
									body.setCard_type(type);
								}
								arraylist.add(body);
							}

						}
						// what is set to 6 only after every field parsed, so a partial parse is
						// never handed to methodOfGetMoney.
						msg.obj = _objRes;
						msg.what = 6;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * 查询是否绑定支付p1wan光的充值卡
	 */
	public static void quickPay() {
		// Builds the request on the calling thread, so Conet.uid and session_id are read at call
		// time, not when the thread runs.
		String hashTail = MD5.getMD5("bindlist_type_2_by_id_" + Conet.uid);
		hashTail = hashTail.substring(hashTail.length() - 10);
		final NameValuePair[] binds_orderInfo = {
				new NameValuePair("identity_id", Conet.uid),
				new NameValuePair("identity_type", "2"),
				new NameValuePair("encryptkey", MD5.getMD5(hashTail)),
				new NameValuePair("sid", Conet.session_id),
				new NameValuePair("cash", Conet.money + ""),
				new NameValuePair("device", "android") };
		new Thread(new Runnable() {

			@Override
			public void run() {
				YiPayBindResult = Post.getData(Conet.platformCardUrl,
						binds_orderInfo);
				// The list is cleared before parsing, so a response without cards leaves it empty
				// and message 5 opens BuyRechargeActivity2.
				arraylist = new ArrayList<Body>();
				if (YiPayBindResult != null) {
					JSONObject obj;
					try {
						obj = new JSONObject(YiPayBindResult);
						if (obj.has("cardlist")) {
							String cardlist = obj.getString("cardlist");
							JSONArray arry = new JSONArray(cardlist);
							for (int i = 0; i < arry.length(); i++) {
								JSONObject listobject = arry.getJSONObject(i);
								Body body = new Body();
								if (listobject.has("bindid")) {
									body.setBindid(listobject
											.getString("bindid"));
								}

								if (listobject.has("card_last")) {

									body.setCard_last(listobject
											.getString("card_last"));
								}
								if (listobject.has("card_name")) {
									String cardnname = listobject
											.getString("card_name");

									int index = cardnname.length() - 3;
									String type = cardnname.substring(index);
									String name = cardnname.substring(0, index);
									body.setCard_name(name);
									body.setCard_type(type);
								}
								arraylist.add(body);
							}
							Message msg = new Message();
							msg.what = 5;
							handler.sendMessage(msg);
							return;
						} else if (obj.has("error_msg")) {
							String error_msg = obj.getString("error_msg");
							Message msg = new Message();
							msg.what = 0;
							msg.obj = error_msg;
							handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		}).start();

	}

	/**
	 * 点击充值后查询是否绑定支付p1wan光的充值卡
	 */
	public static void quickPayAndMoneylist(final String cash) {
		String hashTail = MD5.getMD5("bindlist_type_2_by_id_" + Conet.uid);
		hashTail = hashTail.substring(hashTail.length() - 10);

		try {
			// Unlike quickPay, it sends the uid, the URL-encoded server name and the given cash
			// string; an exception while building these makes the whole method do nothing.
			final NameValuePair[] binds_orderInfo = {
					new NameValuePair("uid", Conet.uid),
					new NameValuePair("sid", Conet.session_id),
					new NameValuePair("server_name",URLEncoder.encode(Conet.server_name, "UTF-8")),
					new NameValuePair("channel_id", Conet.qid),
					new NameValuePair("cash", cash),
					new NameValuePair("device","android"),
					new NameValuePair("identity_type","2"),
					new NameValuePair("encryptkey",MD5.getMD5(hashTail))};
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Posts to a different URL but handles the reply exactly as quickPay does: 5
					// with cards, 0 with error_msg, nothing otherwise.
					YiPayBindResult = Post
							.getData(Conet.YeeUrlBindStr, binds_orderInfo);
					arraylist = new ArrayList<Body>();
					if (YiPayBindResult != null) {
						JSONObject obj;
						try {
							obj = new JSONObject(YiPayBindResult);
							if (obj.has("cardlist")) {
								String cardlist = obj.getString("cardlist");
								JSONArray arry = new JSONArray(cardlist);
								for (int i = 0; i < arry.length(); i++) {
									JSONObject listobject = arry
											.getJSONObject(i);
									Body body = new Body();
									if (listobject.has("bindid")) {
										body.setBindid(listobject
												.getString("bindid"));
									}

									if (listobject.has("card_last")) {

										body.setCard_last(listobject
												.getString("card_last"));
									}
									if (listobject.has("card_name")) {
										String cardnname = listobject
												.getString("card_name");

										int index = cardnname.length() - 3;
										String type = cardnname
												.substring(index);
										String name = cardnname.substring(0,
												index);
										body.setCard_name(name);
										body.setCard_type(type);
									}
									arraylist.add(body);
								}
								Message msg = new Message();
								msg.what = 5;
								handler.sendMessage(msg);
								return;
							} else if (obj.has("error_msg")) {
								String error_msg = obj.getString("error_msg");
								Message msg = new Message();
								msg.what = 0;
								msg.obj = error_msg;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}
			}).start();

		} catch (Exception e) {
		}

	}

	/**
	 * First status check for an order: status 0 posts failure (9) with the server's msg, 1 posts
	 * success (8), and 3 means pending. Any other status, bad JSON or an empty reply ends without
	 * a callback.
	 */
	public static void payfinish(final String orderid) {
		final String keys = MD5.Stringmd5();
		final NameValuePair[] statusInfo = {
				new NameValuePair("orderid", orderid),
				new NameValuePair("key", keys) };
		new Thread(new Runnable() {

			@Override
			public void run() {
				PayStatus = Post.getData(Conet.payStatusUrl, statusInfo);
				if (PayStatus != null && !PayStatus.equals("")) {
					JSONObject obj;
					try {
						obj = new JSONObject(PayStatus);
						if (obj.has("status")) {
							int status = obj.getInt("status");
							switch (status) {
							case 0:
								messages = obj.getString("msg");
								Message msg1 = new Message();
								msg1.what = 9;
								handler.sendMessage(msg1);
								break;
							case 1:
								Message msg3 = new Message();
								msg3.what = 8;
								handler.sendMessage(msg3);
								break;
							case 3:
								// A pending order gets a new key from the incremented task index,
								// stored in msgkey so that messages 9 and payfinishagain can
								// remove this task later; the task waits 1000 ms and carries step
								// 1.
								Conet.taskIndex++;
								msgkey = new MsgKey();
								msgkey.setIndex(Conet.taskIndex);
								msgTask = new MsgTask(1000L, msgkey, keys,
										orderid, 1);
								MsgManager.startMsgTask(msgkey, msgTask);
								break;
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * Later status check, taking the key, task index and step i from the caller. Final answers (0
	 * or 1) post 9 or 8 and remove the stored task; a pending answer schedules the next check with
	 * step i + 1.
	 */
	public static void payfinishagain(final String orderid, final String key,
			final int taskIndex, final int i) {

		final NameValuePair[] statusInfo = {
				new NameValuePair("orderid", orderid),
				new NameValuePair("key", key) };
		new Thread(new Runnable() {

			@Override
			public void run() {
				PayStatus = Post.getData(Conet.payStatusUrl, statusInfo);
				if (PayStatus != null && !PayStatus.equals("")) {
					JSONObject obj;
					try {
						obj = new JSONObject(PayStatus);
						if (obj.has("status")) {
							int statu = obj.getInt("status");
							switch (statu) {
							case 0:
								messages = obj.getString("msg");
								Message msg2 = new Message();
								msg2.what = 9;
								handler.sendMessage(msg2);
								MsgManager.removeMsgTask(msgkey);
								break;
							case 1:
								Message msg1 = new Message();
								msg1.what = 8;
								handler.sendMessage(msg1);
								MsgManager.removeMsgTask(msgkey);
								break;
							case 3: {
								// 新任务使用局部的key，不覆盖已保存的msgkey
								MsgKey msgkey = new MsgKey();
								msgkey.setIndex(taskIndex);
								long times = 0;
								// The step sets the wait before the next check: 1 is 2 s, 2 and 3
								// are 5 s, 4 and 5 are 10 s, 6 is 300 s. For example a pending
								// answer at step 3 schedules step 4 after 5000 ms. Step 7 gives up
								// and reports failure with the server's msg; any other step
								// schedules with no delay.
								switch (i) {
								case 1:
									times = 2000;
									break;
								case 2:
									times = 5000;
									break;
								case 3:
									times = 5000;
									break;
								case 4:
									times = 10000;
									break;
								case 5:
									times = 10000;
									break;
								case 6:
									times = 300000;
									break;

								case 7:
									messages = obj.getString("msg");
									Message msg4 = new Message();
									msg4.what = 9;
									handler.sendMessage(msg4);
									return;
								}
								int index = i + 1;
								msgTask = new MsgTask(times, msgkey, key,
										orderid, index);
								MsgManager.startMsgTask(msgkey, msgTask);
								break;
							}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();

	}

	/**
	 * 退出游戏
	 */
	public static void finishGame(Activity context,
			QuitListener mQuitListener) {
		UtilOthers.finish_SDKExit(context, mQuitListener,mListener);

	}

	private static View.OnClickListener mListener;

	/**
	 * 弹出吐司
	 */
	public static void showToask(String toast) {
		// Uses the activity stored by init, so it needs init to have run first.
		Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 接收角色数据
	 * 
	 * @param yue
	 * @param vip
	 * @param jibie
	 * @param gonghui
	 * @param roleName
	 * @param roleId
	 * @param serverName
	 * @param sid
	 */
	public static void roleInfo(String yue, String vip, String jibie,
			String gonghui, String roleName, String roleId, String serverName,
			String sid) {
		// Only stores the role data in Conet for other parts of the SDK to read; nothing is sent
		// here.
		Conet.yue = yue;
		Conet.vip = vip;
		Conet.jibie = jibie;
		Conet.gonghui = gonghui;
		Conet.roleName = roleName;
		Conet.roleId = roleId;
		Conet.serverName = serverName;
		Conet.sid_ = sid;
	}

	// 退出接口回调
	public interface QuitListener {
		/**
		 * Passed through finishGame to UtilOthers.finish_SDKExit, which decides when to call it.
		 */
		public void isComeForum(boolean b);
	}

}
