/*
 * Holds a GET request for app upgrade info, carrying an AppUpgradeInfo payload that is read and
 * written through getData and setData.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.miscellaneous.AppUpgradeInfo;
import com.up.freetrip.domain.param.RequestVo;

public class AppUpgradeInfoRequestVo extends RequestVo {

	private AppUpgradeInfo data;

	/**
	 * The inherited uri and method are fixed here, and the payload stays null until setData is
	 * called.
	 */
	public AppUpgradeInfoRequestVo() {
		this.uri = "/miscell/app/upgrade/info";
		this.method = "GET";
	}

	public AppUpgradeInfo getData() {
		return data;
	}

	public void setData(AppUpgradeInfo data) {
		this.data = data;
	}

}
