/*
 * Request that keeps its payload in a public data field, which callers assign directly.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetLocalPlayProductListRequestVo extends RequestVo {

	public GetLocalPlayProductListRequestData data ;

}
