package com.up.freetrip.domain.miscellaneous;

import com.up.freetrip.domain.FreeTrip;

/**
 * 日志
 */
public class BaseLog extends FreeTrip {

	/** 登录 */
	public static final int TYPE_LOGIN = 1001;
	/** 登出 */
	public static final int TYPE_LOGOUT = 1002;

	/**
	 * The boxed fields below read as 0 when unset, so unset and an explicit 0 cannot be told apart
	 * through the getters.
	 */
	private long logId;
	private Long accountId;
	private Integer moduleId;
	/**
	 * TYPE_LOGIN and TYPE_LOGOUT start at 1001, clear of the 0 that an unset type returns.
	 * OperationLog adds smaller values.
	 */
	private Integer type;
	private Long logTime;

	/**
	 * @return logId 日志ID
	 */
	public long getLogId() {
		return logId;
	}

	/**
	 * @param logId the logId to set
	 */
	public void setLogId(long logId) {
		this.logId = logId;
	}

	/**
	 * @return accountId 日志所属用户
	 */
	public long getAccountId() {
		return accountId == null ? 0 : accountId;
	}

	/**
	 * @param accountId the accountId to set
	 */
	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	/**
	 * @return moduleId 日志模块ID
	 */
	public int getModuleId() {
		return moduleId == null ? 0 : moduleId;
	}

	/**
	 * @param moduleId the moduleId to set
	 */
	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	/**
	 * @return type 日志类型
	 */
	public int getType() {
		return type == null ? 0 : type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return logTime 日志记录时间
	 */
	public long getLogTime() {
		return logTime == null ? 0 : logTime;
	}

	/**
	 * @param logTime the logTime to set
	 */
	public void setLogTime(long logTime) {
		this.logTime = logTime;
	}

}
