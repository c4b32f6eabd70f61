/*
 * Response type extending ResponseVo. Its data does not hold the list directly; it wraps a public
 * list of IMGroup objects in the groups field.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.im.group.IMGroup;
import com.up.freetrip.domain.param.ResponseVo;

import java.util.List;

/**
 * @Package: com.up.freetrip.domain.param.response
 * @ClassName: GetIMGroupsResponseVo
 * @Description: 获取即时聊天群组列表响应
 */
public class GetIMGroupsResponseVo extends ResponseVo {
    public GetIMGroupsResponseData data;

    public static class GetIMGroupsResponseData {
        public List<IMGroup> groups;
    }
}
