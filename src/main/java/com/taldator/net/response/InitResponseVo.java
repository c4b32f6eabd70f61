/*
 * ResponseVo subtype that adds no fields or behavior.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class InitResponseVo extends ResponseVo {
}
