/*
 * Data record for a distribution channel: id, name, description, Android and iOS download
 * addresses, create and modify times, usage counts per account kind, and a list of apps. It also
 * holds int constants naming known channel ids and account kinds. Times and counts are nullable
 * Long fields, but their getters return primitive long, mapping an unset field to 0. Their setters
 * take primitive long, so once a field is set it cannot go back to null through this class.
 */
package com.up.freetrip.domain.delivery;

import com.up.freetrip.domain.FreeTrip;

import java.util.List;

/**
 * Store channels.
 */
public class Channel extends FreeTrip {

	
    /**
     * 渠道id
     */
    private long channelId;
    
    /**
     * 渠道名称
     */
    private String name;
    
    /**
     * 渠道描述
     */
    private String description;
    
    /**
     * android app下载地址。
     */
    private String androidUrl;
    
    /**
     * iOS app下载地址。
     */
    private String iosUrl;
    
    /**
     * 创建时间。
     */
    private Long createTime;
    
    /**
     * 修改时间。
     */
    private Long lastModifyTime;
    
    /**
     * accountToken使用该渠道的次数。
     */
    private Long accountCount;
    
    /**
     * 绑定手机使用该渠道的次数。
     */
    private Long phoneCount;
    
    /**
     * 绑定微博使用该渠道的次数。
     */
    private Long weiboCount;
    
    /**
     * 绑定邮箱使用该渠道的次数。
     */
    private Long emailCount;
    
    /**
     * 基于渠道的移动应用。
     */
    private List<App> apps;
    
    
	// 合法的渠道：
    
    /**
     * 官方app
     */
    public static final int CH_OFFICAL=1;
    
    public static final int CH_WANMEI_APP=2;
     
    public static final int CH_NORVENIA_APP=3;
    
    public static final int CH_WX_NORVENIA=4;
    
    /**
     * This constant is 0, the same value an unset channelId holds by default, so a channel that
     * never got an id compares equal to it.
     */
    public static final int CH_WX_WANMEI=0;
    
    
    /**
     * Channel ids are plain int constants with no enum or lookup, so nothing stops two constants
     * from sharing a value. The sets in use are 0 to 4, 100 and 101, and 1120 to 1134 without
     * 1124.
     */
    public static final int CH_WX_I_LOVE_YOU=1120;
    
    public static final int CH_WX_WU_AI=1121;
    
    public static final int CH_WX_AI_TU = 1122;
    
    public static final int CH_WX_SHUI_SHOU = 1123;

    public static final int CH_WX_MAISILIN_YIMIN=1125;
    
    public static final int CH_WX_HUANJIN_GUOLV=1126;
    
    
    public static final int CH_WX_PU_TAO=1127;
    
    
    public static final int CH_WX_MAI_LE_GOU=1128;
    
    
    public static final int CH_WX_YANG_ZI=1129;
    
    
    public static final int CH_WX_51VISA=1130;
    
    
    public static final int CH_WX_TIANMA_JIAQI=1131;
    
    
    public static final int CH_WX_SAN_HE_LV_YOU=1132;
    
    
    public static final int CH_WX_WAN_GUO_TONG=1133;
    
    public static final int CH_WX_ITRIP=1134;
    
    
    /**
     * 清迈地图广告
     */
    public static final int CH_LS_OF_CHIANG_MAI_MAP_AD=100;
    
    
    public static final int CH_LS_OF_FUN_STONE=101;
    
    
    /**
     * 手机帐号
     */
    public static final int ACCOUNT_PHONE = 2000;
    
    /**
     * 微博帐号
     */
    public static final int ACCOUNT_WEIBO = 2001;
    
    /**
     * 电邮帐号
     */
    public static final int ACCOUNT_EMAIL = 2002;


	/**
	 * channelId is a primitive long, so unlike the Long fields it has no unset state and reads 0
	 * until assigned.
	 */
	public long getChannelId() {
		return channelId;
	}

	public void setChannelId(long channelId) {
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
	 * A null time reads as 0, so callers cannot tell an unset time from one stored as 0.
	 */
	public long getCreateTime() {
		return (createTime==null) ? 0 : createTime.longValue();
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getLastModifyTime() {
		return (lastModifyTime==null) ? 0 : lastModifyTime.longValue();
	}

	public void setLastModifyTime(long lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	/**
	 * Each count getter applies the same null-to-0 rule. For example, a channel whose weiboCount
	 * was never set reports 0 uses, the same as one set to 0.
	 */
	public long getAccountCount() {
		return accountCount==null ? 0 : accountCount.longValue();
	}

	public void setAccountCount(long accountCount) {
		this.accountCount = accountCount;
	}

	public long getPhoneCount() {
		return phoneCount==null ? 0 : phoneCount.longValue();
	}

	public void setPhoneCount(long phoneCount) {
		this.phoneCount = phoneCount;
	}

	public long getWeiboCount() {
		return weiboCount==null ? 0 : weiboCount.longValue();
	}

	public void setWeiboCount(long weiboCount) {
		this.weiboCount = weiboCount;
	}

	public long getEmailCount() {
		return emailCount==null ? 0 : emailCount.longValue();
	}

	public void setEmailCount(long emailCount) {
		this.emailCount = emailCount;
	}


	/**
	 * The list is stored and returned as the same object and is null if never set, so callers need
	 * a null check before iterating.
	 */
	public List<App> getApps() {
		return apps;
	}

	public void setApps(List<App> apps) {
		this.apps = apps;
	}

}
