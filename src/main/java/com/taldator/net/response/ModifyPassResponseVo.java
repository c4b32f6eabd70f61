/*
 * Adds nothing to ResponseVo; only inherited members describe the reply.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class ModifyPassResponseVo extends ResponseVo {
}
