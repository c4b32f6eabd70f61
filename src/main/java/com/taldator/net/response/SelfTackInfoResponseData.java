/*
 * Pairs a self-pickup type code with a SelfTackInfoPickAddress holding the place, coordinates,
 * route and hours; the two are set independently, and no address is required for any code.
 */
package com.taldator.net.response;

public class SelfTackInfoResponseData {
	
	/** 自取类型
	 * 01：线下大使馆自取
	 * 02：线下快递自取
	 * 03：线下领区自取
	 */
	private String get_visa_type;
	private SelfTackInfoPickAddress pick_address_info;
	
	public String getGet_visa_type() {
		return get_visa_type;
	}
	public void setGet_visa_type(String get_visa_type) {
		this.get_visa_type = get_visa_type;
	}
	public SelfTackInfoPickAddress getPick_address_info() {
		return pick_address_info;
	}
	public void setPick_address_info(SelfTackInfoPickAddress pick_address_info) {
		this.pick_address_info = pick_address_info;
	}
	
}
