/*
 * Holds six string fields of ticket extras behind plain accessors. The has and is fields are
 * strings, not booleans, so callers compare the text themselves and must allow for null.
 */
package com.taldator.net.response;

public class TicketExtra {
	/**
	 * Stored and returned as given; nothing here checks that it names an existing path.
	 */
	private String eticketPath;
	private String hasTickets;
	private String isSecondConfimTicket;
	private String isUploadTickets;
	private String type;
	private String stockType;

	public String getStockType() {
		return stockType;
	}

	public void setStockType(String stockType) {
		this.stockType = stockType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsUploadTickets() {
		return isUploadTickets;
	}

	public void setIsUploadTickets(String isUploadTickets) {
		this.isUploadTickets = isUploadTickets;
	}

	public String getIsSecondConfimTicket() {
		return isSecondConfimTicket;
	}

	public void setIsSecondConfimTicket(String isSecondConfimTicket) {
		this.isSecondConfimTicket = isSecondConfimTicket;
	}

	public String getHasTickets() {
		return hasTickets;
	}

	public void setHasTickets(String hasTickets) {
		this.hasTickets = hasTickets;
	}

	public String getEticketPath() {
		return eticketPath;
	}

	public void setEticketPath(String eticketPath) {
		this.eticketPath = eticketPath;
	}
}
