/*
 * Turns permission strings into user-facing Chinese messages using the labels from
 * GomePermissionName. getPermissionDeniedMsg joins labels with 或者 into the denied-permission
 * prompt. getDeniedPermissionNames joins distinct labels with commas into one of two dialog texts.
 */
package com.cyroza.ecmall.gpermission.util;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.gpermission.R;

import java.util.List;

public class GomePermissionUtil {
    private static String getPermissionChinesePrompt(Context context,String msgName){
        // Without a context, the hard-coded format string is used instead of the resource; both
        // take the label text as %1$s.
        if(context==null){
            return String.format("需要在手机设置中打开示例商城的%1$s权限。",msgName);
        }
        return String.format(context.getString(R.string.gpermission_denied_msg),msgName);
    }

    public static String getPermissionDeniedMsg(Context context,String... names){
        GomePermissionName.init();
        String retString;
        if(names!=null&&names.length>0){
            StringBuilder stringBuilder = new StringBuilder();
            for(int i=0;i<names.length;i++){
                String chineseName = GomePermissionName.getPermissionName(names[i]);
                if(!TextUtils.isEmpty(chineseName)){
                    stringBuilder.append(chineseName);
                    // Each known label is followed by the two-character joiner 或者, which is
                    // trimmed from the end below; unknown permissions add nothing.
                    stringBuilder.append("或者");
                }
            }
            // For example, CAMERA and READ_CONTACTS give "相机或者联系人或者", trimmed to "相机或者联系人". Both
            // calendar permissions give "日历或者日历". If no label was found, the prompt is still
            // formatted with an empty name.
            if(!TextUtils.isEmpty(stringBuilder)){
                //去掉" 或者 "
                stringBuilder.delete(stringBuilder.length()-2, stringBuilder.length());
            }
            retString = getPermissionChinesePrompt(context,stringBuilder.toString());
        }else{
            // Null or empty input gives an empty string rather than a prompt.
            retString = "";
        }
        return retString;
    }
    
    public static String getDeniedPermissionNames(Context context,boolean isSetting,List<String> deniedPermissions){

        String permissionName = "";
        StringBuilder permissionSb = new StringBuilder();
        for (String permission : deniedPermissions) {
            String name = GomePermissionName.getPermissionName(permission);
            // Skips unknown permissions and labels already present, so SEND_SMS and READ_SMS add
            // 短信 only once.
            if (!TextUtils.isEmpty(name)&&permissionSb.indexOf(name)<0){
                permissionSb.append(name).append(",");
            }
        }
        String str;
        if(isSetting){
           str = context.getResources().getString(R.string.gpermission_dialog_msg_rationale);        
        }else{
           str = context.getResources().getString(R.string.gpermission_dialog_msg);
        }
        // Drops the trailing comma. When no known label was found, the result stays "" whatever
        // isSetting is. A null list or a null context throws NullPointerException.
        if (permissionSb.length()>0){
            permissionSb = permissionSb.deleteCharAt(permissionSb.length() - 1);
            permissionName = String.format(str, permissionSb);
        }
        
        return permissionName;
    }

}
