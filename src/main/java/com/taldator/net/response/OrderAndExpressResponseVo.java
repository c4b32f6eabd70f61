/*
 * Response that declares no payload field; callers see only the inherited ResponseVo members.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class OrderAndExpressResponseVo extends ResponseVo {
}
