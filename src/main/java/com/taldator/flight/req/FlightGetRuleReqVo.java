/*
 * Request value for the flight ticket rule call. A RequestVo carries a single
 * FlightGetRuleReqData, whose five string fields hold trip type, destination country,
 * passed-through rule data, cabin class and carrier.
 */
package com.taldator.flight.req;

import com.taldator.net.parent.request.RequestVo;

import java.io.Serializable;

/**
 * 机票-退改签规则
 */
public class FlightGetRuleReqVo extends RequestVo {

	private FlightGetRuleReqData data;

	public FlightGetRuleReqData getData() {
		return data;
	}

	/**
	 * Returns this so the request can be built and filled in one chained expression.
	 */
	public FlightGetRuleReqVo setData(FlightGetRuleReqData data) {
		this.data = data;
		return this;
	}

	/**
	 * Serializable payload, and every setter returns the same object so the fields can be set in
	 * one chain.
	 */
	public static class FlightGetRuleReqData implements Serializable{

		/**
		 *         hasReturn	需要转成英文。其中“单程”= oneway	或	“往返”=return
		 *         toCountryName	需要英文、目的地国家
		 *         ticketRuleRQ	单程、往返，返回的字段，直接传递
		 *         flightclass	经济舱、公务舱等舱位
		 *         carrier	航空公司代码
		 */

		private String hasReturn;
		private String toCountryName;
		private String ticketRuleRQ;
		private String flightclass;
		private String carrier;

		public String getHasReturn() {
			return hasReturn;
		}

		public FlightGetRuleReqData setHasReturn(String hasReturn) {
			this.hasReturn = hasReturn;
			return this;
		}

		public String getToCountryName() {
			return toCountryName;
		}

		public FlightGetRuleReqData setToCountryName(String toCountryName) {
			this.toCountryName = toCountryName;
			return this;
		}

		public String getTicketRuleRQ() {
			return ticketRuleRQ;
		}

		public FlightGetRuleReqData setTicketRuleRQ(String ticketRuleRQ) {
			this.ticketRuleRQ = ticketRuleRQ;
			return this;
		}

		public String getFlightclass() {
			return flightclass;
		}

		public FlightGetRuleReqData setFlightclass(String flightclass) {
			this.flightclass = flightclass;
			return this;
		}

		public String getCarrier() {
			return carrier;
		}

		public FlightGetRuleReqData setCarrier(String carrier) {
			this.carrier = carrier;
			return this;
		}
	}
}
