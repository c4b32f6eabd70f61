/*
 * Server response whose data field holds the room-variant string; setData returns this so calls
 * can be chained.
 */
package com.taldator.jiesongjiroomv2;

import com.taldator.net.parent.response.ResponseVo;

public class TransferRoomTypeResponseVo extends ResponseVo
{
    private String data;

    public String getData()
    {
        return data;
    }

    public TransferRoomTypeResponseVo setData(String data)
    {
        this.data = data;
        return this;
    }

}
