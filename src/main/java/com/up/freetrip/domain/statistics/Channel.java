/*
 * Mutable channel record holding identity, description, download URLs, a list of App objects,
 * timestamps and per-account-type counters, plus int codes for channels and account kinds. The
 * timestamp and counter getters turn an unset (null) field into 0. The channelId, name,
 * description, URLs and apps are returned exactly as stored and may be null.
 */
package com.up.freetrip.domain.statistics;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.delivery.App;

import java.util.List;

public class Channel extends FreeTrip {
	/**
	 * Channel codes are not ordered by kind: CH_OFFICAL is 1 and CH_WX_WANMEI is 0, so 0 is a real
	 * channel code rather than an unset marker.
	 */
	public static final int CH_WANMEI_APP = 2;
	public static final int CH_NORVENIA_APP = 3;
	public static final int CH_OFFICAL = 1;

	public static final int CH_WX_WANMEI = 0;
	public static final int CH_WX_NORVENIA = 4;

	// weixin
	public static final int CH_WX_I_LOVE_YOU = 1120;
	/**
	 * This block runs from 1120 to 1134 but skips 1124.
	 */
	public static final int CH_WX_WU_AI = 1121;
	public static final int CH_WX_AI_TU = 1122;
	public static final int CH_WX_SHUI_SHOU = 1123;
	public static final int CH_WX_MAISILIN_YIMIN = 1125;
	public static final int CH_WX_HUANJIN_GUOLV = 1126;
	public static final int CH_WX_PU_TAO = 1127;
	public static final int CH_WX_MAI_LE_GOU = 1128;
	public static final int CH_WX_YANG_ZI = 1129;
	public static final int CH_WX_51VISA = 1130;
	public static final int CH_WX_TIANMA_JIAQI = 1131;
	public static final int CH_WX_SAN_HE_LV_YOU = 1132;
	public static final int CH_WX_WAN_GUO_TONG = 1133;
	public static final int CH_WX_ITRIP = 1134;

	public static final int CH_LS_OF_CHIANG_MAI_MAP_AD = 100;
	public static final int CH_LS_OF_FUN_STONE = 101;

	/**
	 * These account-kind codes use the same numbers as Device's OS_ANDROID, OS_IOS and OS_WP (2000
	 * to 2002), so a bare int does not tell which set it came from.
	 */
	public static final int ACCOUNT_PHONE = 2000;
	public static final int ACCOUNT_WEIBO = 2001;
	public static final int ACCOUNT_EMAIL = 2002;

	private Long channelId;

	private String name;

	private String description;

	private String androidUrl;

	private String iosUrl;

	/**
	 * setApps stores the caller's list reference itself, so later changes to that list show
	 * through getApps.
	 */
	private List<App> apps;

	private Long createTime;

	private Long lastModifyTime;

	private Long accountCount;

	private Long phoneCount;

	private Long weiboCount;

	private Long emailCount;

	public Long getChannelId() {
		return channelId;
	}

	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	public String getIosUrl() {
		return iosUrl;
	}

	public void setIosUrl(String iosUrl) {
		this.iosUrl = iosUrl;
	}

	/**
	 * Declared as Long but never returns null here: an unset value is autoboxed to 0L. By
	 * contrast, getChannelId can return null.
	 */
	public Long getCreateTime() {
		return createTime == null ? 0 : createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getLastModifyTime() {
		return lastModifyTime == null ? 0 : lastModifyTime;
	}

	public void setLastModifyTime(Long lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	/**
	 * accountCount is stored on its own, and nothing in this class keeps it equal to phoneCount +
	 * weiboCount + emailCount.
	 */
	public Long getAccountCount() {
		return accountCount == null ? 0 : accountCount;
	}

	public void setAccountCount(Long accountCount) {
		this.accountCount = accountCount;
	}

	public Long getPhoneCount() {
		return phoneCount == null ? 0 : phoneCount;
	}

	public void setPhoneCount(Long phoneCount) {
		this.phoneCount = phoneCount;
	}

	public Long getWeiboCount() {
		return weiboCount == null ? 0 : weiboCount;
	}

	public void setWeiboCount(Long weiboCount) {
		this.weiboCount = weiboCount;
	}

	public Long getEmailCount() {
		return emailCount == null ? 0 : emailCount;
	}

	public void setEmailCount(Long emailCount) {
		this.emailCount = emailCount;
	}

	public List<App> getApps() {
		return apps;
	}

	public void setApps(List<App> apps) {
		this.apps = apps;
	}
}
