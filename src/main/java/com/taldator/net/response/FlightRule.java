/*
 * Holds ticket rules for a flight: two rule strings, a nested TicketRuleResBC with endorse,
 * no-show and refund rule text, a FlightServiceFee, and lists of change, refund and baggage info.
 * The setters for the three ticket-rule fields return this so calls can be chained. setServiceFee
 * and the list setters return void, so a chain must end with one of them.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightRule implements Serializable{
	private String ticketRuleRQ;
	private String ticketRuleRes;
	private TicketRuleResBC ticketRuleResBC;
	private FlightServiceFee serviceFee;
	private ArrayList<FlightChangsInfo> changesInfoList;
	private ArrayList<FlightRefundInfo> refundInfoList;
	private ArrayList<FlightBaggageInfo> baggageInfoList;

	/**
	 * Static nested and Serializable, so it can be built without a FlightRule and is written out
	 * with the enclosing rule. Each setter returns this, so new
	 * TicketRuleResBC().setEndorseRules(a).setRefundRules(b) builds it in one expression.
	 */
	public static class TicketRuleResBC implements Serializable{
		private String endorseRules;
		private String noshowRules;
		private String refundRules;

		public String getEndorseRules() {
			return endorseRules;
		}

		public TicketRuleResBC setEndorseRules(String endorseRules) {
			this.endorseRules = endorseRules;
			return this;
		}

		public String getNoshowRules() {
			return noshowRules;
		}

		public TicketRuleResBC setNoshowRules(String noshowRules) {
			this.noshowRules = noshowRules;
			return this;
		}

		public String getRefundRules() {
			return refundRules;
		}

		public TicketRuleResBC setRefundRules(String refundRules) {
			this.refundRules = refundRules;
			return this;
		}
	}

	public TicketRuleResBC getTicketRuleResBC() {
		return ticketRuleResBC;
	}

	/**
	 * Returns this for chaining: rule.setTicketRuleRQ(q).setTicketRuleResBC(bc).setServiceFee(fee)
	 * compiles only because the void setServiceFee comes last.
	 */
	public FlightRule setTicketRuleResBC(TicketRuleResBC ticketRuleResBC) {
		this.ticketRuleResBC = ticketRuleResBC;
		return this;
	}

	public String getTicketRuleRQ() {
		return ticketRuleRQ;
	}

	public FlightRule setTicketRuleRQ(String ticketRuleRQ) {
		this.ticketRuleRQ = ticketRuleRQ;
		return this;
	}

	public String getTicketRuleRes() {
		return ticketRuleRes;
	}

	public FlightRule setTicketRuleRes(String ticketRuleRes) {
		this.ticketRuleRes = ticketRuleRes;
		return this;
	}

	public FlightServiceFee getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(FlightServiceFee serviceFee) {
		this.serviceFee = serviceFee;
	}

	public ArrayList<FlightChangsInfo> getChangesInfoList() {
		return changesInfoList;
	}

	public void setChangesInfoList(ArrayList<FlightChangsInfo> changesInfoList) {
		this.changesInfoList = changesInfoList;
	}

	public ArrayList<FlightRefundInfo> getRefundInfoList() {
		return refundInfoList;
	}

	public void setRefundInfoList(ArrayList<FlightRefundInfo> refundInfoList) {
		this.refundInfoList = refundInfoList;
	}

	public ArrayList<FlightBaggageInfo> getBaggageInfoList() {
		return baggageInfoList;
	}

	public void setBaggageInfoList(ArrayList<FlightBaggageInfo> baggageInfoList) {
		this.baggageInfoList = baggageInfoList;
	}
}
