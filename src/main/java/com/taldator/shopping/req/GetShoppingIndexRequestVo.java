/*
 * RequestVo wrapping a GetShoppingIndexRequestData payload; unlike the sibling requests, its
 * setData returns void and cannot be chained.
 */
package com.taldator.shopping.req;

import com.taldator.net.parent.request.RequestVo;

public class GetShoppingIndexRequestVo extends RequestVo
{
    private GetShoppingIndexRequestData data;
    
    public GetShoppingIndexRequestData getData()
    {
        return data;
    }

    public void setData(GetShoppingIndexRequestData data)
    {
        this.data = data;
    }

}
