package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * @ 描述   签证接口 Vo
 *         
 */

public class DeleteVisaResonseVo extends ResponseVo {

}
