/*
 * Response that declares no payload field, so callers use only the inherited ResponseVo members.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class DeliverResponseVo extends ResponseVo {
}
