/*
 * Holds one comment entry as seven strings, covering the header image, masked nickname, product,
 * order time, visa state and comment text, each with a plain getter and setter. No field is parsed
 * or checked, so orderCreatTime stays in whatever text form it was given.
 */
package com.taldator.net.response;

public class CommentData {
	private String headerImg;
	/**
	 * nickNameMask is stored exactly as given; this class applies no masking of its own.
	 */
	private String nickNameMask;
	private String productId;
	private String productName;
	private String orderCreatTime;
	private String visaState;
	private String commentContent;
	public String getHeaderImg() {
		return headerImg;
	}
	public void setHeaderImg(String headerImg) {
		this.headerImg = headerImg;
	}
	public String getNickNameMask() {
		return nickNameMask;
	}
	public void setNickNameMask(String nickNameMask) {
		this.nickNameMask = nickNameMask;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getOrderCreatTime() {
		return orderCreatTime;
	}
	public void setOrderCreatTime(String orderCreatTime) {
		this.orderCreatTime = orderCreatTime;
	}
	public String getVisaState() {
		return visaState;
	}
	public void setVisaState(String visaState) {
		this.visaState = visaState;
	}
	public String getCommentContent() {
		return commentContent;
	}
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
}
