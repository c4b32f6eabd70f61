package com.taobao.sophix.listener;

/** Stands in for the Sophix hot-fix SDK's PatchLoadStatusListener: would hear how a patch load went. */
public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
