/*
 * Maps Android dangerous-permission strings to the Chinese group label shown to users, building
 * the table lazily on first use. Several permissions share one label; for example, both location
 * permissions map to 位置信息. A permission that is not in the table yields null. destory drops the
 * table, and the next init or getPermissionName call rebuilds it.
 */
package com.cyroza.ecmall.gpermission.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Des: 权限中文名 <br>
 */
public class GomePermissionName {
    /**
     * This static table is shared by all callers and stays null until init runs.
     */
    private static Map<String,String> permissionNames =null;
    public static void init(){
        // The table is rebuilt only when it is missing or empty, so repeated calls do little and a
        // call after destory restores it.
        if(permissionNames==null||permissionNames.size()<=0){
            //权限名称
            permissionNames =new HashMap<String,String>();

            //日历
            permissionNames.put("android.permission.READ_CALENDAR", "日历");
            // Read and write permissions of a group share one label, so joined labels can repeat.
            // getDeniedPermissionNames removes repeats; getPermissionDeniedMsg does not.
            permissionNames.put("android.permission.WRITE_CALENDAR", "日历");

            //相机
            permissionNames.put("android.permission.CAMERA", "相机");

            //联系人
            permissionNames.put("android.permission.READ_CONTACTS", "联系人");
            permissionNames.put("android.permission.WRITE_CONTACTS", "联系人");
            permissionNames.put("android.permission.GET_ACCOUNTS", "联系人");

            //位置
            permissionNames.put("android.permission.ACCESS_FINE_LOCATION", "位置信息");
            permissionNames.put("android.permission.ACCESS_COARSE_LOCATION", "位置信息");

            //录音
            permissionNames.put("android.permission.RECORD_AUDIO", "音频");

            //手机通话
            permissionNames.put("android.permission.READ_PHONE_STATE", "手机信息");
            permissionNames.put("android.permission.CALL_PHONE", "手机信息");
            permissionNames.put("android.permission.READ_CALL_LOG", "手机信息");
            permissionNames.put("android.permission.WRITE_CALL_LOG", "手机信息");
            permissionNames.put("android.permission.USE_SIP", "手机信息");
            permissionNames.put("android.permission.PROCESS_OUTGOING_CALLS", "手机信息");

            //其他
            permissionNames.put("android.permission.BODY_SENSORS", "传感器");

            //短信
            permissionNames.put("android.permission.SEND_SMS", "短信");
            permissionNames.put("android.permission.RECEIVE_SMS", "短信");
            permissionNames.put("android.permission.READ_SMS", "短信");
            permissionNames.put("android.permission.RECEIVE_WAP_PUSH", "短信");
            permissionNames.put("android.permission.RECEIVE_MMS", "短信");

            //存储空间
            permissionNames.put("android.permission.READ_EXTERNAL_STORAGE", "存储卡");
            permissionNames.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储卡");
        }
    }

    public static String getPermissionName(String key){
        init();
        // Returns null for unknown keys, including a null key, since HashMap accepts null lookups.
        return permissionNames.get(key);
    }
    
    public static void destory(){
        // Only frees the table; it is rebuilt on the next lookup.
        permissionNames = null;
    }
}
