/*
 * Mutable report record with an id, account id, title, description, creation time and status.
 * Boxed fields let the getters return a default when a value was never set.
 */
package com.up.freetrip.domain.security;

import com.up.freetrip.domain.FreeTrip;

public class Report extends FreeTrip {
	public static final int STATUS_APPROVED = 1000;
	public static final int STATUS_REJECTED = 1001;

	private long reportId;

	private Long reportAccountId;

	private String title;

	private String description;

	private Long createTime;

	private Integer status;

	public long getReportId() {
		return reportId;
	}

	public void setReportId(long reportId) {
		this.reportId = reportId;
	}

	/**
	 * An unset account id reads as 0, so it looks the same as an account id explicitly set to 0.
	 */
	public long getReportAccountId() {
		return reportAccountId == null ? 0 : reportAccountId.longValue();
	}

	public void setReportAccountId(long reportAccountId) {
		this.reportAccountId = reportAccountId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * An unset creation time also reads as 0.
	 */
	public long getCreateTime() {
		return createTime == null ? 0 : createTime.longValue();
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	/**
	 * A report whose status was never set reads as STATUS_APPROVED (1000), so a rejection has to
	 * be set explicitly.
	 */
	public int getStatus() {
		return status == null ? STATUS_APPROVED : status.intValue();
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
