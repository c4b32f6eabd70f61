/*
 * Generic event holding an int type code, compared against the constants below, plus a payload of
 * type T, with setters that return this so calls can be chained.
 */
package com.taldator.otto.event;

public class CommonEvent<T> {
    public static final int type_close_visa_passenger_info = 0;//(VisaSelectPassengerActivity)关闭签证游客选择页面
    public static final int type_retry_take_photo = 2;//重新拍摄
    public static final int type_elec_visa_hall_refresh = 3;//通知电子签证刷新订单列表
    public static final int type_elec_visa_hall_close = 4;///通知电子签证关闭
    public static final int type_elec_visa_upload_pic_close = 5;///通知电子签证上传图片关闭
    public static final int type_daytour_hall_refresh = 6;//一日游刷新列表
    public static final int type_elec_person_info = 7;//电子签个人信息
    public static final int type_journey_list_refresh = 9;
    public static final int type_close_journey_all_ = 8; // 关闭-编辑行程-明细-城市列表
    public static final int type_close_act_passport_scan_info = 10; // 关闭护照扫描界面
    public static final int type_close_act_passport_scan = 1; // 关闭护照扫描界面

    /**
     * Not final, and it starts equal to type_close_journey_all_ (8), so a receiver cannot tell
     * these two apart by type alone.
     */
    public static int type_close_country_popu = type_close_journey_all_; // 关闭-编辑行程
    private int type;
    private T object;

    public T getObject() {
        return object;
    }

    /**
     * Returns the raw CommonEvent type, so chaining loses the T parameter.
     */
    public CommonEvent setObject(T object) {
        this.object = object;
        return this;
    }

    public int getType() {
        return type;
    }

    public CommonEvent setType(int type) {
        this.type = type;
        return this;
    }
}
