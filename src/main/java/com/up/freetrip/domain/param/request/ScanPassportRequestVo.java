/*
 * Defines a POST request to the passport scanner path; it declares no payload field.
 */
package com.up.freetrip.domain.param.request;

import com.up.freetrip.domain.param.RequestVo;

/**
 * 扫描护照
 *
 */
public class ScanPassportRequestVo extends RequestVo {

	public ScanPassportRequestVo() {

		uri = "/scanner/passport";
		method = "POST";
	}
}
