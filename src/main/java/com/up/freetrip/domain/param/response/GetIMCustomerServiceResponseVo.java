/*
 * Response type extending ResponseVo with one extra level of nesting. Its data is a holder whose
 * only public field is the IMCustomerService, and both levels start null.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.im.group.IMCustomerService;
import com.up.freetrip.domain.param.ResponseVo;

/**
 * @Package: com.up.freetrip.domain.param.response
 * @ClassName: GetIMCustomerServiceResponseVo
 * @Description: 获取我的即时聊天客户服务响应
 */
public class GetIMCustomerServiceResponseVo extends ResponseVo {
    public IMCustomerServiceResponseData data;

    public static class IMCustomerServiceResponseData {
        public IMCustomerService customerService;
    }
}
