/*
 * Response type extending ResponseVo whose data field holds a list of Continent objects. The field
 * stays null until setData assigns it.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.metadata.Continent;
import com.up.freetrip.domain.param.ResponseVo;

import java.util.List;

/**
 * @Description 洲的响应
 */
public class ContinentResponseVo extends ResponseVo{
    private List<Continent> data;

    public List<Continent> getData() {
        return data;
    }

    public void setData(List<Continent> data) {
        this.data = data;
    }
}
