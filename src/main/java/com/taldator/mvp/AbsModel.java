/*
 * Base for models, with one fetch hook for each of the two different classes named RequestVo.
 */
package com.taldator.mvp;

import com.up.freetrip.domain.param.RequestVo;

public abstract class AbsModel
{
    abstract void fetchRequestGson(com.taldator.net.parent.request.RequestVo request, Class responseClass, String requestPath);

    abstract void fetchRequestFreeTrip(RequestVo requestVo, Class responseVo);
}
