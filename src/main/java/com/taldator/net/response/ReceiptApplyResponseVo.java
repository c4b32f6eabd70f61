/*
 * Adds no members to ResponseVo, so it carries only inherited state.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class ReceiptApplyResponseVo extends ResponseVo {
}
