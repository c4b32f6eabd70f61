/*
 * A concrete AbsModel whose two fetch methods are empty, so calling them has no effect.
 */
package com.taldator.mvp;

import com.taldator.net.parent.request.RequestVo;

public class RequestModel extends AbsModel
{
    @Override
    void fetchRequestGson(RequestVo request, Class responseClass, String requestPath)
    {

    }

    @Override
    void fetchRequestFreeTrip(com.up.freetrip.domain.param.RequestVo requestVo, Class responseVo)
    {

    }
}
