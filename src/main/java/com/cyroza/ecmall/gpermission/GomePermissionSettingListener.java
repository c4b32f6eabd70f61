package com.cyroza.ecmall.gpermission;

/***
 * Des:权限设置接口 用来回调权限同意接口 <br>
 */
public interface GomePermissionSettingListener {

    /**
     * Des:权限设置
     */
    void onGomePermissionSetting();
}
