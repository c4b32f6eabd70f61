/*
 * Extends ResponseVo with data of type CreateTravelManagerResponseData, so callers reach the id
 * through getData().getTravel_manager_id().
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 下单前生成or初始化 客管 id
 *
 */
public class CreateTravelManagerResponseVo extends ResponseVo {
    private CreateTravelManagerResponseData data;
    
    public CreateTravelManagerResponseData getData() {
        return data;
    }
    
    public void setData(CreateTravelManagerResponseData data) {
        this.data = data;
    }
}
