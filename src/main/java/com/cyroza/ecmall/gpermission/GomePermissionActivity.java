/*
 * Runs a runtime-permission request inside a title-less activity and reports the outcome to
 * listeners keyed by the caller's class name. A caller sets the static listeners, then starts this
 * activity with the permission array, the dialog flags and its class name as extras. getIntentData
 * copies the listeners and a soft reference to this activity into GomePermissionListenerManager
 * under that name. onCreate then either reports success at once or asks the system, and
 * onRequestPermissionsResult decides whether to report, to explain with a GomePermissionDialog, or
 * to send the user to settings. Each path that ends the flow calls finish, and onDestroy removes
 * the three registrations under the same name.
 */
package com.cyroza.ecmall.gpermission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import com.cyroza.ecmall.gpermission.util.GomePermissionGoSetting;
import com.cyroza.ecmall.gpermission.util.GomePermissionName;
import com.cyroza.ecmall.gpermission.util.GomePermissionUtil;

import java.lang.ref.SoftReference;
import java.util.List;

@Keep
public class GomePermissionActivity extends Activity {

    /**
     * Extra keys read by getIntentData; the three boolean extras default to true when absent, and
     * the class name defaults to an empty string.
     */
    public static final String INTENT_KEY_MULTIPLE_PERMISSIONS = "intent_key_multiple_permissions";
    public static final String INTENT_KEY_DIALOG_CANCEL = "intent_key_dialog_cancel";
    public static final String INTENT_KEY_ACTIVITY_CLASSNAME = "intent_key_activity_classname";
    public static final String INTENT_KEY_SHOW_DIALOG = "intent_key_show_dialog";
    public static final String INTENT_KEY_SHOW_RATIONALE_DIALOG = "intent_key_show_rationale_dialog";
    private static final String TAG = "GomePermissionActivity";
    /**
     * Static slots a caller fills before starting the activity; they are read only in
     * getIntentData, and later callbacks use the copies registered in the manager.
     */
    private static GomePermissionListener mRxPermissionListener;
    private static GomePermissionSettingListener mRxPermissionSettingListener;
    private String[] mPermissions;
    /**
     * Whether the explanation dialog shows its cancel button.
     */
    private boolean mDialogHasCacel;
    /**
     * Shows the ask-again dialog when some denied permission can still be requested; when false,
     * the results are reported directly.
     */
    private boolean mDialogisShow;
    /**
     * Same choice for the case where no denied permission has a rationale left, which leads to the
     * settings dialog.
     */
    private boolean mDialogisShowRationale;
    private String mActivityName;
    private Context mContext;
    /**
     * Current explanation dialog, kept so closeDialog can dismiss it when the activity is
     * destroyed.
     */
    private Dialog mDialog = null;

    /**
     * Must be called before the activity starts, since the listener is picked up only in onCreate
     * through getIntentData.
     */
    public static void setGomePermissionListener(GomePermissionListener listener) {
        mRxPermissionListener = listener;
    }

    public static void setGomePermissionSettingListener(GomePermissionSettingListener listener) {
        mRxPermissionSettingListener = listener;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar; this call has to come before any content is set on the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initData must run first so that mPermissions and the listener entries exist when the
        // request starts.
        initData();
        //权限申请
        showApplyPermissionDialog();
    }

    private void initData() {
        mContext = this;
        GomePermissionName.init();
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With no extras the fields stay null and nothing is registered.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            mPermissions = bundle.getStringArray(GomePermissionActivity.INTENT_KEY_MULTIPLE_PERMISSIONS);
            mDialogHasCacel = bundle.getBoolean(GomePermissionActivity.INTENT_KEY_DIALOG_CANCEL, true);
            mDialogisShow = bundle.getBoolean(GomePermissionActivity.INTENT_KEY_SHOW_DIALOG, true);
            mDialogisShowRationale = bundle.getBoolean(GomePermissionActivity.INTENT_KEY_SHOW_RATIONALE_DIALOG, true);
            mActivityName = bundle.getString(GomePermissionActivity.INTENT_KEY_ACTIVITY_CLASSNAME, "");
            // 保存一份
            if (mRxPermissionListener != null) {
                // Entries are keyed by the caller's class name, so every later lookup and
                // onDestroy use mActivityName as the key.
                GomePermissionListenerManager.getInstance().registerGomePermissionListener(mActivityName, mRxPermissionListener);
            }
            if (mRxPermissionSettingListener != null) {
                GomePermissionListenerManager.getInstance().registerGomePermissionSettingListener(mActivityName, mRxPermissionSettingListener);
            }
            // Only a soft reference is stored, so the manager's entry does not by itself keep this
            // activity in memory.
            SoftReference<Activity> softReference = new SoftReference<>(this);
            GomePermissionListenerManager.getInstance().registerPermissionActivityListener(mActivityName, softReference);
        }
    }

    /**
     * 权限申请
     */
    private void showApplyPermissionDialog() {
        List<String> deniedPermissions = GomePermission.requestPermission(mContext, mPermissions);
        // If the returned list is non-empty, or no result listener is registered, the system
        // request is made and the answer arrives in onRequestPermissionsResult. Otherwise the
        // listener gets a zero-filled result array, where each entry equals
        // PackageManager.PERMISSION_GRANTED, and the activity closes without asking.
        if (deniedPermissions.size() > 0 || GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName) == null) {
            GomePermission.gomePermission((Activity) mContext, mPermissions);
        } else {
            GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName).onGomePermission(mPermissions, new int[mPermissions.length]);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only request code 254 is handled; any other code is ignored and the activity stays
            // open.
            case 254:
                // The denied list is recomputed from the permissions the system returned rather
                // than read from grantResults.
                List<String> deniedPermissions = GomePermission.requestPermission(mContext, permissions);
                if(deniedPermissions.size() > 0){
                    // Counts denied permissions for which shouldShowRequestPermissionRationale is
                    // false, which Android returns after the user chose not to be asked again.
                    // Example: two denied, both false, gives 2 == 2 and the settings path; if one
                    // is still true, 1 != 2 and the ask-again path is taken.
                    int tmpShouldCount = 0;
                    for (String deniedPermission : deniedPermissions) {
                        boolean shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale((Activity)mContext, deniedPermission);   //是否勾选[不再提示]
                        if(!shouldShowRequest) {
                            tmpShouldCount++;
                        }
                    }
                    //前往设置按钮
                    if(tmpShouldCount == deniedPermissions.size()){
                        // With the rationale dialog turned off, the listener receives the system's
                        // grantResults unchanged and the flow ends.
                        if(mDialogisShowRationale){
                            showTipDialog(true, deniedPermissions, permissions, grantResults);
                        }else{
                            if (GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName) != null) {
                                GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName).onGomePermission(permissions, grantResults);
                            }
                            finish();
                        }

                    //申请按钮
                    }else{
                        // Offers to ask again; when this dialog is disabled, the raw results are
                        // reported instead.
                        if(mDialogisShow){
                            showTipDialog(false, deniedPermissions, permissions, grantResults);
                        }else{
                            if (GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName) != null) {
                                GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName).onGomePermission(permissions, grantResults);
                            }
                            finish();
                        }
                    }
                }else{
                    // Nothing denied: report the results as given and close.
                    if (GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName) != null) {
                        GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName).onGomePermission(permissions, grantResults);
                    }
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, which avoids a leaked-window error,
        // and then the three entries registered in getIntentData are removed under the same key.
        closeDialog();
        GomePermissionListenerManager.getInstance().unRegiserGomePermissionListener(mActivityName);
        GomePermissionListenerManager.getInstance().unRegiserGomePermissionSettingListener(mActivityName);
        GomePermissionListenerManager.getInstance().unRegiserPermissionActivityListener(mActivityName);
        super.onDestroy();
    }

    private void closeDialog() {
        // Dismisses only a dialog still on screen; one already dismissed by its own button keeps
        // its reference.
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 提示用户去应用设置界面手动开启权限
     */
    private void showTipDialog(final boolean isGotoSetting, final List<String> deniedPermissions, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Settings mode shows the rationale text with the 去允许 button, and ask-again mode shows the
        // normal text with 允许; empty names leave the message views as they were.
        final GomePermissionDialog gomePermissionDialog = new GomePermissionDialog(mContext, R.style.GpermissionCustomDialog);
        gomePermissionDialog.setGomePermissionHasCancel(mDialogHasCacel);
        String permissionNames = GomePermissionUtil.getDeniedPermissionNames(GomePermissionActivity.this, isGotoSetting, deniedPermissions);
        if(isGotoSetting) {
            if (!TextUtils.isEmpty(permissionNames)) {
                gomePermissionDialog.setGomePermissionMessageRationale(permissionNames);
            }
            gomePermissionDialog.setGomePermissionOkButMessage("去允许");
        }else{
            if (!TextUtils.isEmpty(permissionNames)) {
                gomePermissionDialog.setGomePermissionMessage(permissionNames);
            }
            gomePermissionDialog.setGomePermissionOkButMessage("允许");
        }
        // OK in settings mode notifies the setting listener, opens the settings screen and
        // finishes without a result callback. OK in ask-again mode requests the same permissions
        // again, so the answer comes back through onRequestPermissionsResult and may show this
        // dialog again. Cancel reports the earlier grantResults and finishes.
        gomePermissionDialog.setOnClickListener(new GomePermissionDialog.GomePermissionDialogListener() {
            @Override
            public void onClick(boolean isOkBut) {
                if(isOkBut){
                    gomePermissionDialog.dismiss();
                    if(isGotoSetting) {
                        if (GomePermissionListenerManager.getInstance().findGomePermissionSettingListeners(mActivityName) != null) {
                            GomePermissionListenerManager.getInstance().findGomePermissionSettingListeners(mActivityName).onGomePermissionSetting();
                        }
                        GomePermissionGoSetting.gotoPermission(mContext);
                        finish();
                    }else{
                        GomePermission.gomePermission((Activity) mContext, permissions);
                    }
                }else{
                    if (GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName) != null) {
                        GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName).onGomePermission(permissions, grantResults);
                    }
                    finish();
                }
            }
        });
        // Stored so that onDestroy can close it.
        mDialog = gomePermissionDialog;
        try{
            mDialog.show();
        }catch (Exception e){}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press is consumed, so Back does not close the activity before a result is
        // reported; repeated key events fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
