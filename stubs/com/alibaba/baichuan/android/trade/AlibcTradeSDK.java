package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

/**
 * Stands in for the Alibaba Baichuan trade SDK's AlibcTradeSDK (trade service). The service cannot
 * be reached here, so its start fails, on the main looper.
 */
public class AlibcTradeSDK {

    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(-1, "trade service not available");
            }
        });
    }
}
