/*
 * Receives the permissions that were asked for and their grant results when the flow ends.
 */
package com.cyroza.ecmall.gpermission;

import android.support.annotation.NonNull;

public interface GomePermissionListener {

    /**
     * 权限申请回调
     */
    void onGomePermission(@NonNull String[] permissions, @NonNull int[] grantResults);
}
