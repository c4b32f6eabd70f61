/*
 * Builds a one-shot permission request and either answers it at once or starts
 * GomePermissionActivity to carry it out. The Builder turns PermissionItem objects into permission
 * strings and dialog flags, and the private constructor copies them into a Bundle. applyPermission
 * first asks GomePermission which permissions still need requesting; when none do, the listener is
 * called directly. Otherwise the listeners are handed over through static setters on the activity,
 * which is then launched with the Bundle plus a "context|millis" key. Earlier permission
 * activities registered for the caller's class are finished when GomePermissionActivity is the top
 * activity.
 */
package com.cyroza.ecmall.gpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyroza.ecmall.gpermission.util.ActivityUtils;

import java.lang.ref.SoftReference;
import java.util.List;

public class GomePermissionManager {

    public static final int RXREQUESTCODE = 254;

    private Bundle mBundle;
    //权限监听
    private GomePermissionListener mGomePermissionListener;
    //权限设置监听
    private GomePermissionSettingListener mGomePermissionSettingListener;

    /**
     * The flags go in under fixed string keys that the launched activity reads back, so renaming a
     * key here breaks the hand-over. The listeners stay out of the Bundle and are passed by
     * applyPermission instead.
     */
    private GomePermissionManager(Builder builder) {
        this.mBundle = new Bundle();
        this.mBundle.putStringArray("intent_key_multiple_permissions", builder.mPermissions);
        this.mBundle.putBoolean("intent_key_dialog_cancel", builder.mDialogisCancel);
        this.mBundle.putBoolean("intent_key_show_rationale_dialog", builder.mDialogisShowRationale);
        this.mBundle.putBoolean("intent_key_show_dialog", builder.mDialogisShow);
        this.mGomePermissionListener = builder.mGomePermissionListener;
        this.mGomePermissionSettingListener = builder.mGomePermissionSettingListener;
    }

    /**
     * 申请权限
     *
     * @param context
     */
    public void applyPermission(Context context) {
        if (isStartPermissionActivity(context)) {
        	// The setters are static, so they must run before startActivity, and a later
        	// applyPermission call replaces these listeners.
        	GomePermissionActivity.setGomePermissionListener(mGomePermissionListener);
        	GomePermissionActivity.setGomePermissionSettingListener(mGomePermissionSettingListener);
        	Intent intent = new Intent(context, GomePermissionActivity.class);
            // Each call writes a fresh key, for example "<context>|1000", into the reused Bundle.
            // The "|" separator and the numeric millis are what the unregister paths in
            // GomePermissionListenerManager split and parse.
            mBundle.putString("intent_key_activity_classname",context.toString() + "|" + System.currentTimeMillis());
            intent.putExtras(mBundle);
           	context.startActivity(intent);
        }
    }

    /**
     * Des:是否需要开启权限界面
     * @param mContext
     * @return boolean
     */
    private boolean isStartPermissionActivity(Context mContext) {
        String[] mPermissions = mBundle.getStringArray("intent_key_multiple_permissions");
        List<String> requestPermission = GomePermission.requestPermission(mContext, mPermissions);
        //权限都已授予时直接回调，不开启权限界面
        if(mPermissions == null || requestPermission.size() > 0){
            //结果不使用，只为清理已有的权限界面
            if(!isHasGPListenerForActivity(mContext)){
            }
        }else{
            // When everything is granted and there is no listener, nothing is called and nothing
            // is started.
            if(mGomePermissionListener==null)
                return false;

            // new int[n] is all zeros, which equals PackageManager.PERMISSION_GRANTED, so two
            // permissions report {0, 0}. Returning false keeps the activity from starting.
            mGomePermissionListener.onGomePermission(mPermissions,new int[mPermissions.length]);
            return false;
        }
        // Reached when some permission still needs requesting or the permission array is null.
        return true;
    }

    
    private boolean isHasGPListenerForActivity(Context mContext){
        boolean isHasGPListener = false;
        // Uses the class name rather than the context|time key, so the substring lookup finds
        // registrations from every instance of the caller's class.
        if(GomePermissionListenerManager.getInstance().isContainsGomePermissionListeners(mContext.getClass().getName())){
            // isTopOfSystemPermissionDialog is true for any top activity other than
            // GomePermissionActivity, and false when the task query fails.
            if(ActivityUtils.isTopOfSystemPermissionDialog(mContext)){
                //如果此时是在系统权限中，此此界面的申请不了权限，只能另外开一个界面
                isHasGPListener = true;
            }else{
                //如果此时不在系统权限中，则把sdk内的权限界面finish掉，自己重新开启
                List<SoftReference<Activity>> activitySoftReference = GomePermissionListenerManager.getInstance().findPermissionActivityListener(mContext.getClass().getName());
                // Finishes each earlier permission activity still in memory and skips references
                // whose activity has been collected.
                for(SoftReference<Activity> theSoftReference :activitySoftReference){
                    if(theSoftReference == null){
                        continue;
                    }
                    if(theSoftReference.get() != null){
                        theSoftReference.get().finish();
                    }
                }
            }
        }else{
           //这个界面还没有注册，可以继续往下走
        }
        return isHasGPListener;
    }
    
    /**
     * Des:创造者 <br>
     */
    public static class Builder {

        private String[] mPermissions;

        /**
         * All three dialog flags default to true when their setters are not called.
         */
        private boolean mDialogisShow = true;

        private boolean mDialogisShowRationale = true;

        private boolean mDialogisCancel = true;

        private GomePermissionListener mGomePermissionListener;

        private GomePermissionSettingListener mGomePermissionSettingListener;

        /**
         * Only each item's permission string is kept; a null array or a null item throws
         * NullPointerException here.
         */
        public Builder(PermissionItem[] mPermissions) {
            this.mPermissions = new String[mPermissions.length];
            for (int i = 0; i < mPermissions.length; i++) {
                this.mPermissions[i] = mPermissions[i].permission;
            }
        }

        public Builder setDialogisShow(boolean isShow) {
            this.mDialogisShow = isShow;
            return this;
        }

        public Builder setDialogisShowRationale(boolean isShowRationale) {
            this.mDialogisShowRationale = isShowRationale;
            return this;
        }

        public Builder setDialogCancel(boolean isHasCancel) {
            mDialogisCancel = isHasCancel;
            return this;
        }

        public Builder setGomePermissionListener(GomePermissionListener mGomePermissionListener) {
            this.mGomePermissionListener = mGomePermissionListener;
            return this;
        }

        public Builder setGomePermissionSettingListener(GomePermissionSettingListener mGomePermissionSettingListener) {
            this.mGomePermissionSettingListener = mGomePermissionSettingListener;
            return this;
        }

        /**
         * Each call makes a new manager from the Builder's current state, so one Builder can
         * produce several requests.
         */
        public GomePermissionManager builder() {
            return new GomePermissionManager(this);
        }

    }
}
