/*
 * Hands an order created by the server to the SDK's online payment screen. The server's order id,
 * sign, create time and product texts are copied into an MzBuyInfo bundle together with the uid
 * and app id from Conet. The result is only printed, and nothing is sent back to the caller.
 */
package com.belvotia.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.belvotia.util.Conet;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;
import com.meizu.gamesdk.online.model.model.MzBuyInfo;

public class SdkPay {
	public static void payMeizu(Activity context, int money, String extra, String orderId, String goodsName_BD,
			String sign, String time, String userinfo, String product_body, String product_unit,String product_subject) {
		Bundle oBuyInfo = new MzBuyInfo()
        //  设置须计费道具的数量
		.setBuyCount(1)
	    //  设置开发者透传字段
		.setCpUserInfo(userinfo)
	    //  设置价格
		.setOrderAmount(money+".00")
	    //  设置计费点的订单号
		.setOrderId(orderId)
	    //  设置须计费道具的单价
		.setPerPrice(money+".00")
	    //  设置商品的描述
		.setProductBody(product_body)
	    //  设置须计费道具的ID
		.setProductId("0")
	    //  设置商品的简要描述
		.setProductSubject(product_subject)
	    //  设置须计费道具的单位
		.setProductUnit(product_unit)
	    //  设置签名值
		.setSign(sign)
	    //  设置签名类型
		.setSignType("md5")
	    //  设置创建时间
		.setCreateTime(Long.parseLong(time))
	    // 设置游戏的id
		.setAppid(Conet.gameInfor.getAppId_xiaomi())
	    //  设置用户UID
		.setUserUid(Conet.mz_uid)
	    //  设置支付类型
		.setPayType(0)
	    //  转换为Bundle对象
		.toBundle();
		MzGameCenterPlatform.payOnline(context, oBuyInfo,
		new MzPayListener() {
			@Override
			public void onPayResult(int code, Bundle info, String errorMsg) {
			switch (code) {
				case 0:// 成功
					MzBuyInfo payinfo = MzBuyInfo.fromBundle(info);
					System.out.println("success:" + payinfo.getOrderId());
					break;
				case 2:// 用户中途取消支付
					System.out.println("取消支付:" + code);
					break;
				default:// 失败
					System.out.println("支付失败code:" + code + ",errorMsg:" + errorMsg);
				break;
				}
			}
		});
	}
}
