/*
 * Serializable holder of twenty String fields for one order's travel details. These are the
 * booker's names and identity documents, two flight groups that each have a number plus go and
 * back city and time, and a ship group. Every accessor stores or returns the field as it is. The
 * class enforces no link between groups, so a record may carry flight data, ship data, both or
 * neither.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class RiYouRoomTrafficInfo implements Serializable {

	/**
	 * As in RiYouRoomConfirmInfo, order ids are one String; any splitting is left to callers.
	 */
	private String orderids;
	/**
	 * Reservation names come in _cn and _en forms held separately, and neither is derived from the
	 * other.
	 */
	private String reservation_name_cn;
	private String reservation_name_en;
	/**
	 * The passport, gangao and taiwan document fields are independent strings, and none of them is
	 * required by this class.
	 */
	private String reservation_passport;
	private String reservation_gangao;
	private String reservation_taiwan;
	/**
	 * The departure_ and arrival_ groups share the same five-field layout: a flight number, then
	 * go and back city and time.
	 */
	private String departure_flight_num;
	private String departure_go_city;
	/**
	 * Times are text with no enforced format, so ordering them relies on the sender's format.
	 */
	private String departure_go_time;
	private String departure_back_city;
	private String departure_back_time;
	private String arrival_flight_num;
	private String arrival_go_city;
	private String arrival_go_time;
	private String arrival_back_city;
	private String arrival_back_time;
	/**
	 * The ship_ group is separate from the flight groups, and setting one does not clear the
	 * other.
	 */
	private String ship_arrival;
	private String ship_date;
	private String ship_num;
	private String ship_start;

	/**
	 * Accessors appear in a different order from the field declarations, and the order has no
	 * effect.
	 */
	public String getOrderids() {
		return orderids;
	}

	public void setOrderids(String orderids) {
		this.orderids = orderids;
	}

	public String getShip_arrival() {
		return ship_arrival;
	}

	public void setShip_arrival(String ship_arrival) {
		this.ship_arrival = ship_arrival;
	}

	public String getShip_date() {
		return ship_date;
	}

	public void setShip_date(String ship_date) {
		this.ship_date = ship_date;
	}

	public String getShip_num() {
		return ship_num;
	}

	public void setShip_num(String ship_num) {
		this.ship_num = ship_num;
	}

	public String getShip_start() {
		return ship_start;
	}

	public void setShip_start(String ship_start) {
		this.ship_start = ship_start;
	}

	public String getReservation_name_cn() {
		return reservation_name_cn;
	}

	public void setReservation_name_cn(String reservation_name_cn) {
		this.reservation_name_cn = reservation_name_cn;
	}

	public String getReservation_name_en() {
		return reservation_name_en;
	}

	public void setReservation_name_en(String reservation_name_en) {
		this.reservation_name_en = reservation_name_en;
	}

	public String getReservation_passport() {
		return reservation_passport;
	}

	public void setReservation_passport(String reservation_passport) {
		this.reservation_passport = reservation_passport;
	}

	public String getReservation_gangao() {
		return reservation_gangao;
	}

	public void setReservation_gangao(String reservation_gangao) {
		this.reservation_gangao = reservation_gangao;
	}

	public String getReservation_taiwan() {
		return reservation_taiwan;
	}

	public void setReservation_taiwan(String reservation_taiwan) {
		this.reservation_taiwan = reservation_taiwan;
	}

	public String getDeparture_flight_num() {
		return departure_flight_num;
	}

	public void setDeparture_flight_num(String departure_flight_num) {
		this.departure_flight_num = departure_flight_num;
	}

	public String getDeparture_go_city() {
		return departure_go_city;
	}

	public void setDeparture_go_city(String departure_go_city) {
		this.departure_go_city = departure_go_city;
	}

	public String getDeparture_go_time() {
		return departure_go_time;
	}

	public void setDeparture_go_time(String departure_go_time) {
		this.departure_go_time = departure_go_time;
	}

	public String getDeparture_back_city() {
		return departure_back_city;
	}

	public void setDeparture_back_city(String departure_back_city) {
		this.departure_back_city = departure_back_city;
	}

	public String getDeparture_back_time() {
		return departure_back_time;
	}

	public void setDeparture_back_time(String departure_back_time) {
		this.departure_back_time = departure_back_time;
	}

	public String getArrival_flight_num() {
		return arrival_flight_num;
	}

	public void setArrival_flight_num(String arrival_flight_num) {
		this.arrival_flight_num = arrival_flight_num;
	}

	public String getArrival_go_city() {
		return arrival_go_city;
	}

	public void setArrival_go_city(String arrival_go_city) {
		this.arrival_go_city = arrival_go_city;
	}

	public String getArrival_go_time() {
		return arrival_go_time;
	}

	public void setArrival_go_time(String arrival_go_time) {
		this.arrival_go_time = arrival_go_time;
	}

	public String getArrival_back_city() {
		return arrival_back_city;
	}

	public void setArrival_back_city(String arrival_back_city) {
		this.arrival_back_city = arrival_back_city;
	}

	public String getArrival_back_time() {
		return arrival_back_time;
	}

	public void setArrival_back_time(String arrival_back_time) {
		this.arrival_back_time = arrival_back_time;
	}
}
