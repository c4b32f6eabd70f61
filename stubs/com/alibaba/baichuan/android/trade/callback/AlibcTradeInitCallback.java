package com.alibaba.baichuan.android.trade.callback;

/** Stands in for the Alibaba Baichuan trade SDK's AlibcTradeInitCallback: how the SDK's start went. */
public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
