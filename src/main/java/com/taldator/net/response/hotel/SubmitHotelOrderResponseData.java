/*
 * Order-submission result: the booked Room plus average price, trade id and total price strings.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;

public class SubmitHotelOrderResponseData implements Serializable {

	/**
	 * The field has the same name as its type. In declarations, Room names the class, while the
	 * bare name Room inside setRoom's body is this field.
	 */
	private Room Room;

	private String AVGPrice_BC; //订单价格

	private String tradeId; // 交易号

	private String TotalPrice_BC; // 总价格

	public Room getRoom() {
		return Room;
	}

	public void setRoom(Room room) {
		Room = room;
	}

	public String getAVGPrice_BC() {
		return AVGPrice_BC;
	}

	public void setAVGPrice_BC(String AVGPrice_BC) {
		this.AVGPrice_BC = AVGPrice_BC;
	}

	public String getTradeId() {
		return tradeId;
	}

	/**
	 * setTradeId and setTotalPrice_BC return this so calls can be chained, while setRoom and
	 * setAVGPrice_BC return void.
	 */
	public SubmitHotelOrderResponseData setTradeId(String tradeId) {
		this.tradeId = tradeId;
		return this;
	}

	public String getTotalPrice_BC() {
		return TotalPrice_BC;
	}

	public SubmitHotelOrderResponseData setTotalPrice_BC(String totalPrice_BC) {
		TotalPrice_BC = totalPrice_BC;
		return this;
	}
}
