/*
 * Turns the init reply into a GameInfor and also keeps the raw data text in Conet.gamedata.
 */
package com.belvotia.biz;

import com.belvotia.bean.GameInfor;
import com.belvotia.util.Conet;

import org.json.JSONException;
import org.json.JSONObject;

public class GameInforBiz extends FatherBiz {
	/**
	 * 从初始化接口的返回值里取游戏信息，并保存到 Conet.gamedata
	 */
	public GameInfor getGameInformation(String str) throws JSONException {
		// Conet.gamedata is written before appid and appsecret are read, so it changes even when
		// the call then throws.
		Conet.gamedata = getResultData(str);
		JSONObject obj = new JSONObject(Conet.gamedata);
		// A missing notice_status gives 0 and a missing notice gives an empty string, but a
		// missing appid or appsecret throws.
		return new GameInfor(obj.getString("appid"), obj.getString("appsecret"),
				obj.optInt("notice_status"), obj.optString("notice"));
	}
}
