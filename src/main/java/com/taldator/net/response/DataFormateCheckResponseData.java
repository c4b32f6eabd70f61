/*
 * Adds nothing to ResponseVo, so it carries only what ResponseVo itself defines.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class DataFormateCheckResponseData extends ResponseVo{

}
