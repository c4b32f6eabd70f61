/*
 * Response type extending ResponseVo whose data wraps the messages as a public list of IMSection
 * objects in the sections field. Neither level has accessors.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.im.message.IMSection;
import com.up.freetrip.domain.param.ResponseVo;

import java.util.List;

/**
 * @Package: com.up.freetrip.domain.param.response
 * @ClassName: GetIMMessagesOfGroupResponseVo
 * @Description: 获取某群组消息列表响应
 */
public class GetIMMessagesOfGroupResponseVo extends ResponseVo {
    public GetIMMessagesOfGroupResponseData data;

    public static class GetIMMessagesOfGroupResponseData {
        public List<IMSection> sections;
    }
}
