/*
 * Reads the top activity of the most recent running task to tell whether a permission screen is
 * showing. Both checks call ActivityManager.getRunningTasks(1) and compare the top activity's
 * class name with fixed names. An empty result or any exception gives false.
 */
package com.cyroza.ecmall.gpermission.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class ActivityUtils {
    /**
     * Des:最顶层界面是不是权限界面 <br>
     * @param mContext
     * @return boolean
     */
    public static boolean isExistActivity(Context mContext){
        // A missing service, a null topActivity or a security error lands in the empty catch and
        // gives false.
        try{
            ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (list != null && list.size() > 0) {
                ComponentName cpn = list.get(0).topActivity;
                // True for the SDK's own permission activity or for the package installer's grant
                // screen.
                return "com.cyroza.ecmall.gpermission.GomePermissionActivity".equals(cpn.getClassName()) || "com.android.packageinstaller.permission.ui.GrantPermissionsActivity".equals(cpn.getClassName());
            }
        }catch (Exception e){ }
        return false;
    }
    
    /**
     * Des:最顶层界面是否是系统权限界面 <br>
     * @param mContext
     * @return boolean
     */
    public static boolean isTopOfSystemPermissionDialog(Context mContext){
        try{
            ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (list != null && list.size() > 0) {
                ComponentName cpn = list.get(0).topActivity;
                // This is a negated test: any top activity other than GomePermissionActivity
                // counts as true, not only the system dialog.
                return !"com.cyroza.ecmall.gpermission.GomePermissionActivity".equals(cpn.getClassName());
            }
        }catch (Exception e){ }
        return false;
    }
}
