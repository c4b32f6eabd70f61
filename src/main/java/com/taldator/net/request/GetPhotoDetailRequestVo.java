/*
 * Request that exposes its GetPhotoDetailRequestData payload as a public field, with no accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetPhotoDetailRequestVo extends RequestVo {
	public GetPhotoDetailRequestData data;
}
