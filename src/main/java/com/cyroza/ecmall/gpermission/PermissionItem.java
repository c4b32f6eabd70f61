/*
 * Wraps a permission name so that collections match items by that name alone, with equals and
 * hashCode kept in step.
 */
package com.cyroza.ecmall.gpermission;

import android.text.TextUtils;

/**
 * One permission to apply for, by its manifest name (e.g. Manifest.permission.CAMERA). Two items
 * are equal when they name the same permission.
 */
public class PermissionItem {

    public String permission;

    public PermissionItem(String permission) {
        this.permission = permission;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PermissionItem)) {
            return false;
        }
        // TextUtils.equals counts two null names as equal, matching the hash 0 that hashCode gives
        // null.
        return TextUtils.equals(permission, ((PermissionItem) o).permission);
    }

    @Override
    public int hashCode() {
        return permission == null ? 0 : permission.hashCode();
    }
}
