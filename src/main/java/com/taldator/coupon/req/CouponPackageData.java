/*
 * Holds the user, platform, channel and package identifiers sent in a coupon package request,
 * which CouponPackageRequestVo wraps. Every setter returns this, so a request body can be built in
 * one chain.
 */
package com.taldator.coupon.req;

import java.io.Serializable;

public class CouponPackageData implements Serializable {
	/**
	 * All four values are plain Strings with no checks, and any value never set stays null.
	 */
	private String uid;
	private String platform;
	private String channel;
	private String package_id;



	public String getUid() {
		return uid;
	}

	public CouponPackageData setUid(String uid) {
		this.uid = uid;
		return this;
	}

	public String getPlatform() {
		return platform;
	}

	public CouponPackageData setPlatform(String platform) {
		this.platform = platform;
		return this;
	}

	public String getChannel() {
		return channel;
	}

	public CouponPackageData setChannel(String channel) {
		this.channel = channel;
		return this;
	}

	public String getPackage_id() {
		return package_id;
	}

	public CouponPackageData setPackage_id(String package_id) {
		this.package_id = package_id;
		return this;
	}
}
