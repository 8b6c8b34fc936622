/*
 * Shared static state for the whole SDK: fixed request addresses, followed by game, user, payment
 * and role values that several classes read and write.
 */
package com.belvotia.util;

import com.belvotia.bean.GameInfor;
import com.belvotia.floatwindow.util.Rebate;

import java.util.ArrayList;

/**
 * SDK 的全局数据：平台地址、游戏信息、用户、支付和角色数据。
 */
public class Conet {
	// 平台接口地址
	public static final String initUrl = "http://api.portal.example/sdk/init";
	public static final String couponUrl = "http://api.portal.example/sdk/coupon";
	public static final String switchUrl = "http://api.portal.example/sdk/switch";
	public static final String loginUrl = "http://www.portal.example/user-api_login";
	public static final String cardListUrl = "http://api.portal.example/pay/cardlist";
	public static final String platformCardUrl = "http://api.portal.example/pay/bindlist";
	public static final String YeeUrlBindStr = "http://api.portal.example/yeepay/bindlist";
	public static final String payStatusUrl = "http://api.portal.example/pay/status";

	// 游戏与渠道
	public static String sdkTypes = "";
	/**
	 * The channel id, sent as channel_id in login, coupon and switch requests.
	 */
	public static String qid = "";
	public static String gid1 = "";
	/**
	 * The numeric game id, sent as game_id text, for example 3369 becomes "3369".
	 */
	public static int gid;
	public static String gName = "";
	public static String packageName = "";
	public static String mainActivity = "";
	/**
	 * Set from the device's ANDROID_ID by UtilOthers.InitImei; it stays as it was when that id is
	 * null. Login sends it as terminalid.
	 */
	public static String imei2 = "";
	public static int verify;
	/**
	 * The raw data text of the init reply, written by GameInforBiz.
	 */
	public static String gamedata = "";
	/**
	 * Null until the init reply is parsed. SdkInit and Ledi_dialog both dereference it.
	 */
	public static GameInfor gameInfor;
	public static OperateGame operateGame;

	// 用户
	public static String userName = "";
	/**
	 * Written, together with session_id and userName, by the platform login dialog on success,
	 * then passed to loginReback.
	 */
	public static String uid_ = "";
	public static String session_ = "";
	public static String session_id = "";
	public static String mz_name = "";
	public static String mz_session = "";
	public static String mz_uid = "";

	// 支付
	public static String strBl = "";
	public static String payBl = "";
	public static int money;
	/**
	 * The amount shown as due on the recharge screen and passed as text to quickPayAndMoneylist.
	 */
	public static int mMoney;
	/**
	 * The recharge screen shows this value with 折. Its starting value of 10 prints as "10.0",
	 * because it is a double.
	 */
	public static double mReDiscount = 10;
	/**
	 * Set by doPlatformSwitch from is_discount. It is unchanged when the request fails or the
	 * reply lacks the field.
	 */
	public static boolean is_discount;
	public static String extra = "";
	public static String server_name = "";
	public static int sid;
	public static String uid = "";
	public static String mStatus = "";
	public static ArrayList<Rebate> mRebateList;
	public static String platAvailableMoney = "";
	/**
	 * Coupon text set by doGetCouponPrice. It keeps its earlier value when the request fails.
	 */
	public static String coupon = "";
	/**
	 * Shown as the balance on the recharge screen.
	 */
	public static String WallMoney = "";
	public static int taskIndex;

	// 角色
	public static String yue = "";
	public static String vip = "";
	public static String jibie = "";
	public static String gonghui = "";
	public static String roleName = "";
	public static String roleId = "";
	public static String serverName = "";
	public static String sid_ = "";
}
