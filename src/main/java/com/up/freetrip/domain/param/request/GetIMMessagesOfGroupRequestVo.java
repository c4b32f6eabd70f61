/*
 * Builds a GET request for the messages of one travel circle group within a start and end time
 * window.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

public class GetIMMessagesOfGroupRequestVo extends RequestVo {
	
	/**
	 * The group ID and both time bounds start at -1 until the caller sets them.
	 */
	public static class GetIMMessagesOfGroupRequestData {
		/**
		 * 群ID
		 */
		public long groupId = -1;
		
		/**
		 * 开始时间
		 */
		public long startTime = -1;
		
		/**
		 * 结束时间
		 */
		public long endTime = -1;
	}
	
	/**
	 * 请求数据
	 */
	public GetIMMessagesOfGroupRequestData data;
	
	public GetIMMessagesOfGroupRequestVo() {
		
		this.uri = "/travelCircle/group/msg/list";
		this.method = "GET";
	}
	
}
