/*
 * Defines the permissions the app always requires, phone state and external storage write, and
 * finds which of them a request lacks. It also names one page by full class name, which callers
 * can test with isGomeNeedfilterPage.
 */
package com.cyroza.ecmall.gpermission.util;

import android.Manifest;
import android.text.TextUtils;

import com.cyroza.ecmall.gpermission.PermissionItem;

import java.util.ArrayList;
import java.util.List;

public class NecessaryPermissionUtils {
    public static final String GOME_FILTER_NAME = "com.cyroza.ecmall.home.LaunchActivity";

    public static boolean isGomeNeedfilterPage(String mPageNameWithPath) {
        // This is an exact string match; null or empty input gives false.
        return !TextUtils.isEmpty(mPageNameWithPath) && mPageNameWithPath.equals(GOME_FILTER_NAME);
    }

    public static PermissionItem[] getGomeNecessaryPermissions() {
        // New PermissionItem objects are made on every call, so comparisons against them rely on
        // PermissionItem.equals.
        return new PermissionItem[]{new PermissionItem(Manifest.permission.READ_PHONE_STATE)
                ,new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE)};
    }

    public static List<PermissionItem> needNecessaryPermissions(PermissionItem[] mPermissions){
        List<PermissionItem> needNessaryPermission = new ArrayList<PermissionItem>();
        // A null request yields an empty list, not the full required set.
        if(mPermissions != null) {
            PermissionItem[] necessaryPermission = NecessaryPermissionUtils.getGomeNecessaryPermissions();
            for(int i=0;i<necessaryPermission.length;i++){
                if(!isContains(mPermissions,necessaryPermission[i])){
                    needNessaryPermission.add(necessaryPermission[i]);
                }
            }
        }
        return needNessaryPermission;
    }

    public static boolean isContains(PermissionItem[] mPermissions,PermissionItem necessaryPermission){
        boolean isHas = false;
        if(mPermissions != null && necessaryPermission != null) {
            for (int i = 0; i < mPermissions.length; i++) {
                // A null element in the array throws NullPointerException here, and the result
                // depends on how PermissionItem.equals compares items.
                if (mPermissions[i].equals(necessaryPermission)) {
                    isHas = true;
                    break;
                }
            }
        }
        return isHas;
    }




}
