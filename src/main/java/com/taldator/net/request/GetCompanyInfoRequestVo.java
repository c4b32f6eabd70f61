package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 获取公司信息接口入参实体类
 *
 */
public class GetCompanyInfoRequestVo extends RequestVo {
}
