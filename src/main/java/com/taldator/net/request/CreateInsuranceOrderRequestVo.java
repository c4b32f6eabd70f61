/*
 * Carries the fields of an order-creation request: invoice details, product and insurance choices,
 * travellers, contact, coupon and ids. The invoice fields are public and have chaining setters
 * that return this, while the rest are private with setters that return nothing, so only the
 * former can be strung together. set(InvoiceParam) fills the invoice fields in one pass from an
 * InvoiceParam. The class itself extends RequestVo, so it also carries whatever that base defines.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CreateInsuranceOrderRequestVo extends RequestVo {
	
	private CreateInsuranceOrderRequestData data;

	public CreateInsuranceOrderRequestData getData() {
		return data;
	}

	public void setData(CreateInsuranceOrderRequestData data) {
		this.data = data;
	}
}
