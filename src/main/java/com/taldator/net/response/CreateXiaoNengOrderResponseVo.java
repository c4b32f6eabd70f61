package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * @ 描述  创建一个小能提交
 *         
 */

public class CreateXiaoNengOrderResponseVo extends ResponseVo {

}
