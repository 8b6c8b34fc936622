/*
 * Holds the app id, app secret, notice switch and notice text taken from the platform's init
 * reply. All of them are fixed in the constructor.
 */
package com.belvotia.bean;

/**
 * 平台返回的游戏信息
 */
public class GameInfor {
	private String appId;
	private String appSecret;
	private int noticeStatus;
	private String notice;

	public GameInfor(String appId, String appSecret, int noticeStatus, String notice) {
		this.appId = appId;
		this.appSecret = appSecret;
		this.noticeStatus = noticeStatus;
		this.notice = notice;
	}

	/**
	 * Returns appId under this name. SdkInit passes it to the SDK's init call.
	 */
	public String getAppId_xiaomi() {
		return appId;
	}

	public String getAppSecret_xiaomi() {
		return appSecret;
	}

	public int getNoticeStatus() {
		return noticeStatus;
	}

	public String getNotice() {
		return notice;
	}
}
