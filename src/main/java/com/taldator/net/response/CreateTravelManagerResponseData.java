/*
 * Carries one travel manager id as a string, with no check, so it may be null or empty.
 */
package com.taldator.net.response;

/**
 * 下单前生成or初始化 客管 id
 */
public class CreateTravelManagerResponseData {
    private String travel_manager_id;
    
    public String getTravel_manager_id() {
        return travel_manager_id;
    }
    
    public void setTravel_manager_id(String travel_manager_id) {
        this.travel_manager_id = travel_manager_id;
    }
}
