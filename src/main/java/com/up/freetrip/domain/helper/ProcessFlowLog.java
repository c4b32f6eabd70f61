/*
 * One entry in the handling history of a help request, held as plain fields with unchecked getters
 * and setters: its own logId, a helpId kept as a bare long rather than an object, the flow and
 * operator involved, a creation time and free text.
 */
package com.up.freetrip.domain.helper;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.account.Account;

public class ProcessFlowLog extends FreeTrip {

	private long logId;
	private long helpId;
	/**
	 * Stays 0 unless set; this class never numbers or orders entries itself.
	 */
	private int seq;
	private ProcessFlow flow;
	private Account operator;
	private long createTime;
	private String content;
	
	public long getLogId() {
		return logId;
	}

	public void setLogId(long logId) {
		this.logId = logId;
	}

	public long getHelpId() {
		return helpId;
	}

	public void setHelpId(long helpId) {
		this.helpId = helpId;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public ProcessFlow getFlow() {
		return flow;
	}

	public void setFlow(ProcessFlow flow) {
		this.flow = flow;
	}

	public Account getOperator() {
		return operator;
	}

	public void setOperator(Account operator) {
		this.operator = operator;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	

}
