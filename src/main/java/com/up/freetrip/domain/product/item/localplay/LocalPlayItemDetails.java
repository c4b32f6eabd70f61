/*
 * Extends BaseItemDetails with four text sections for a local-play item: spot introduction,
 * instructions, attention notes and more info. Each section has an int flag saying whether it is
 * shown. The flags are meant to hold SHOW_NO or SHOW_YES, and the setters store any int unchecked.
 */
package com.up.freetrip.domain.product.item.localplay;

import com.up.freetrip.domain.product.item.BaseItemDetails;

public class LocalPlayItemDetails extends BaseItemDetails {
	/**
	 * An unset flag is 0, equal to SHOW_NO, so a section whose flag was never set counts as hidden
	 * even if its text is filled in.
	 */
	public static final int SHOW_NO = 0;
	public static final int SHOW_YES = 1;

	/**景点介绍(玩乐)(0 = 不展示 1 = 展示)*/
	private int isShowSpotIntroduce;
	/**景点介绍*/
	private String spotIntroduce;

	/**产品须知(玩乐)(0 = 不展示 1 = 展示)*/
	private int isShowInstruction;
	/**产品须知*/
	private String instruction;
	/**注意事项(玩乐)(0 = 不展示 1 = 展示)*/
	private  int isShowAttention;
	/**注意事项*/
	private String attention;
	/**更多信息(玩乐)(0 = 不展示 1 = 展示)*/
	private int isShowMoreInfo;
	/**更多产品信息*/
	private String moreInfo;


	public int getIsShowSpotIntroduce() {
		return isShowSpotIntroduce;
	}

	public void setIsShowSpotIntroduce(int isShowSpotIntroduce) {
		this.isShowSpotIntroduce = isShowSpotIntroduce;
	}

	public int getIsShowInstruction() {
		return isShowInstruction;
	}

	public void setIsShowInstruction(int isShowInstruction) {
		this.isShowInstruction = isShowInstruction;
	}

	public int getIsShowAttention() {
		return isShowAttention;
	}

	public void setIsShowAttention(int isShowAttention) {
		this.isShowAttention = isShowAttention;
	}

	public int getIsShowMoreInfo() {
		return isShowMoreInfo;
	}

	/**
	 * The parameter is spelled isshowMoreInfo, but it writes isShowMoreInfo, the flag that governs
	 * moreInfo.
	 */
	public void setIsShowMoreInfo(int isshowMoreInfo) {
		this.isShowMoreInfo = isshowMoreInfo;
	}

	public String getSpotIntroduce() {
		return spotIntroduce;
	}

	public void setSpotIntroduce(String spotIntroduce) {
		this.spotIntroduce = spotIntroduce;
	}

	public String getInstruction() {
		return instruction;
	}

	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public String getMoreInfo() {
		return moreInfo;
	}

	public void setMoreInfo(String moreInfo) {
		this.moreInfo = moreInfo;
	}
}
