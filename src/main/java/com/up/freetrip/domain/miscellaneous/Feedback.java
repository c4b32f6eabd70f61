package com.up.freetrip.domain.miscellaneous;

import com.up.freetrip.domain.FreeTrip;

/**
 * 反馈信息
 */
public class Feedback extends FreeTrip {

	/**
	 * sub* fields describe the account that submits the feedback. obj* fields describe the account
	 * it concerns.
	 */
	private long feedbackId;
	/**
	 * Unset account ids read as 0.
	 */
	private Long subAccountId;
	private String subAlias;
	private String subAvatar;
	private Long objAccountId;
	private String objAlias;
	private String objAvatar;
	private String title;
	private String content;
	/**
	 * Unset times read as 0.
	 */
	private Long createTime;
	private Long lastModifyTime;
	/**
	 * Unlike the other ids, an unset appId reads as 1000, not 0.
	 */
	private Long appId;

	/**
	 * @return feedbackId 反馈id
	 */
	public long getFeedbackId() {
		return feedbackId;
	}

	/**
	 * @param feedbackId the feedbackId to set
	 */
	public void setFeedbackId(long feedbackId) {
		this.feedbackId = feedbackId;
	}

	/**
	 * @return subAccountId 反馈主动方
	 */
	public long getSubAccountId() {
		return subAccountId == null ? 0 : subAccountId;
	}

	/**
	 * @param subAccountId the subAccountId to set
	 */
	public void setSubAccountId(long subAccountId) {
		this.subAccountId = subAccountId;
	}

	/**
	 * @return subAlias 反馈主动方昵称
	 */
	public String getSubAlias() {
		return subAlias;
	}

	/**
	 * @param subAlias the subAlias to set
	 */
	public void setSubAlias(String subAlias) {
		this.subAlias = subAlias;
	}

	/**
	 * @return subAvatar 反馈主动方头像
	 */
	public String getSubAvatar() {
		return subAvatar;
	}

	/**
	 * @param subAvatar the subAvatar to set
	 */
	public void setSubAvatar(String subAvatar) {
		this.subAvatar = subAvatar;
	}

	/**
	 * @return objAccountId 反馈被动方
	 */
	public long getObjAccountId() {
		return objAccountId == null ? 0 : objAccountId;
	}

	/**
	 * @param objAccountId the objAccountId to set
	 */
	public void setObjAccountId(long objAccountId) {
		this.objAccountId = objAccountId;
	}

	/**
	 * @return objAlias 反馈被动方昵称
	 */
	public String getObjAlias() {
		return objAlias;
	}

	/**
	 * @param objAlias the objAlias to set
	 */
	public void setObjAlias(String objAlias) {
		this.objAlias = objAlias;
	}

	/**
	 * @return objAvatar 反馈被动方头像
	 */
	public String getObjAvatar() {
		return objAvatar;
	}

	/**
	 * @param objAvatar the objAvatar to set
	 */
	public void setObjAvatar(String objAvatar) {
		this.objAvatar = objAvatar;
	}

	/**
	 * @return title 标题
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return content 反馈内容
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return createTime 反馈提交时间
	 */
	public long getCreateTime() {
		return createTime == null ? 0 : createTime;
	}

	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	/**
	 * @return lastModifyTime 反馈最后更新时间
	 */
	public long getLastModifyTime() {
		return lastModifyTime == null ? 0 : lastModifyTime;
	}

	/**
	 * @param lastModifyTime the lastModifyTime to set
	 */
	public void setLastModifyTime(long lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	/**
	 * @return appId 反馈应用标识(无值时为1000)
	 */
	public long getAppId() {
		// The setter takes a primitive, so once set, appId cannot return to the 1000 default
		// except by setting 1000 explicitly.
		return appId == null ? 1000L : appId;
	}

	/**
	 * @param appId the appId to set
	 */
	public void setAppId(long appId) {
		this.appId = appId;
	}

}
