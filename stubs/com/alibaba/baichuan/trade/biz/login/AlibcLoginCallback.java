package com.alibaba.baichuan.trade.biz.login;

/**
 * Stands in for the Alibaba Baichuan SDK's AlibcLoginCallback (Taobao sign-in service): the end
 * of a sign-in.
 */
public interface AlibcLoginCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
