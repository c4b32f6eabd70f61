/*
 * Mutable event record that ties together a function code (fnId), an account, a client type, a
 * Device, a Channel, a Version, a Position and a creation time. The scalar getters replace null
 * with -1. The nested Device, Channel, Version and Position objects are returned as stored and may
 * be null, so callers must check them before reading their fields.
 */
package com.up.freetrip.domain.statistics;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.delivery.Version;
import com.up.freetrip.domain.metadata.Position;

public class Statistics extends FreeTrip {
	/**
	 * Function codes fall in blocks: 1000 to 1001 for journeys, 1028 to 1043 for view and access,
	 * 1060 to 1062 for downloads, and 1070 for launch.
	 */
	public static int FN_JOURNEY_CUSTOMIZE = 1000;
	public static int FN_JOURNEY_SHARE = 1001;

	public static int FN_VIEW_FLIHGT = 1028;
	public static int FN_VIEW_HOTEL = 1029;
	public static int FN_VIEW_VISA = 1030;
	public static int FN_VIEW_NECESSARY = 1031;
	public static int FN_VIEW_LINE = 1032;
	public static int FN_VIEW_INSURANCE = 1033;
	public static int FN_VIEW_WIFI = 1034;
	public static int FN_VIEW_PHONECARD = 1035;
	public static int FN_VIEW_TICKET = 1036;
	public static int FN_VIEW_PICKUP = 1037;
	public static int FN_VIEW_DAYTOUR = 1038;
	public static int FN_ACCESS_OFFICAL = 1040;
	public static int FN_ACCESS_CUSTOM_H5 = 1041;
	public static int FN_ACCESS_SHARE_H5 = 1042;
	public static int FN_ACCESS_LAND_PAGE = 1043;
	
	public static int FN_DOWNLOAD_FROM_OFFICIAL = 1060;
	public static int FN_DOWNLOAD_H5 = 1061;
	public static int FN_DOWNLOAD_LAND_PAGE = 1062;
	
	public static int FN_LAUNCH = 1070;
	
	/**
	 * The TYPE_ codes are not in numeric order: ANDROID is 3, IOS 4 and WP 5. Values 6 to 9 are
	 * unused, and TYPE_WEIXIN is 10.
	 */
	public static final int TYPE_WEB_MOBILE = 1;
	public static final int TYPE_WEB_PC = 2;
	public static final int TYPE_WP = 5;
	public static final int TYPE_IOS = 4;
	public static final int TYPE_ANDROID = 3;
	public static final int TYPE_WEIXIN = 10;
	
	private Long statisticsId;
	
	private Integer fnId;
	
	private Long accountId;
	
	private Integer type;
	
	private Device device;
	
	private Channel channel;
	
	private Version version;
	
	private Position position;
	
	private Long createTime;

	public Long getStatisticsId() {
		return statisticsId;
	}

	public void setStatisticsId(Long statisticsId) {
		this.statisticsId = statisticsId;
	}

	/**
	 * Declared as Integer but never returns null: an unset fnId comes back as -1, which callers
	 * cannot tell apart from an explicit -1.
	 */
	public Integer getFnId() {
		return fnId == null ? -1 : fnId.intValue();
	}

	public void setFnId(Integer fnId) {
		this.fnId = fnId;
	}

	/**
	 * An unset account reads as -1 here, whereas Report.getReportAccountId uses 0 for the same
	 * case.
	 */
	public Long getAccountId() {
		return accountId == null ? -1 : accountId.longValue();
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public Integer getType() {
		return type == null?-1:type.intValue();
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Device getDevice() {
		return device;
	}

	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public Version getVersion() {
		return version;
	}

	public void setVersion(Version version) {
		this.version = version;
	}

	public Position getPosition() {
		return position;
	}

	public void setPosition(Position position) {
		this.position = position;
	}

	/**
	 * An unset creation time reads as -1, unlike Channel.getCreateTime, which returns 0.
	 */
	public Long getCreateTime() {
		return createTime == null ? -1 : createTime.longValue();
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	
	
	
}
