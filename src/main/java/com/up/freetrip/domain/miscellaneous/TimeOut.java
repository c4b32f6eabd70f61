package com.up.freetrip.domain.miscellaneous;

/**
 * 超时时间
 */
public class TimeOut {

	/**
	 * Does not extend FreeTrip, unlike the other domain types. Both getters return 0 when unset.
	 */
	private Long dateTime;
	private Long threshold;
	
	/**
	 * @return dateTime 时间
	 */
	public long getDateTime() {
		return dateTime == null ? 0 : dateTime;
	}
	
	/**
	 * @param dateTime the dateTime to set
	 */
	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}

	/**
	 * @return threshold 时间阈值
	 */
	public long getThreshold() {
		return threshold == null ? 0 : threshold;
	}

	/**
	 * @param threshold the threshold to set
	 */
	public void setThreshold(long threshold) {
		this.threshold = threshold;
	}

	
	
	
}
