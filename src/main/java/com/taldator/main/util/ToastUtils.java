/*
 * Shows short toasts. Every helper goes through toastDetails, which ignores a null context or
 * empty text, so the other helpers only pick a string resource or check a condition first.
 * toastError needs no caller context because it uses the application instance.
 */
package com.taldator.main.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.utils.Constants;

/**
 * 提示工具类
 */
public class ToastUtils {

    /**
     * 提示一段文字
     */
    public static void toastDetails(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示"操作成功"
     */
    public static void toastDetailsSuccess(Context context) {
        if (context == null) return;
        toastDetails(context, context.getString(R.string.success));
    }

    /**
     * 提示数据获取失败, 用应用的上下文
     */
    public static void toastError() {
        // Uses the application instance, so this can be called from code that holds no Activity;
        // it does nothing before that instance exists.
        Context context = FreeTripApp.getInstance();
        if (context == null) return;
        toastDetails(context, context.getString(R.string.get_data_failed_str));
    }

    /**
     * 调试提示: 只在调试版本(Constants.ISDEBUGF)中显示
     */
    public static void toastDebug(Context context, String message) {
        if (Constants.ISDEBUGF) {
            toastDetails(context, message);
        }
    }
}
