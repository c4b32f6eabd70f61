package com.taldator.net.response.holiday;

import java.io.Serializable;
import java.util.List;

public class ExtProductsList implements Serializable { 

    public String extProductType; //追加商品类型ID
    
    public String extProductClassId; //追加商品子类型ID
    
    public String extProductID; //追加商品ID
    
    //追加商品和非选择式商品产品区间定制
    /**
         * null 无此字段 或者 diyType == 1 跟之前一样无追加商品产品定制
         * 
         * diyType 2 多选式商品 (如 酒店枚数可追加任意枚数的单品 每个产品枚数选择进行追加)
         * diyType 3 多选式商品 (如 同一个单品只能追加一份 选择一枚选择不了另一枚)
         *  
    */
    public String diyType; 
    
    /**
     * Held as the string "0" or "1", not a boolean. It is null when never set.
     */
    public String isChoose; //选择追加那个商品 0 未选择 1 选择
    
    /**
     * Null, not empty, when never set.
     */
    public List<ExtBookingInfo> extBookingInfo;
}
