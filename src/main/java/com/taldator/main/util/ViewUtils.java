/*
 * Sets text on a TextView, parsing it as HTML so that markup renders as styled text; null or empty
 * text shows the fallback instead, and the fallback itself is not parsed.
 */
package com.taldator.main.util;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 视图工具类
 */
public class ViewUtils {

    /**
     * 把可能带 HTML 标记的文字显示到 view 上; 文字为空时显示 defaultText
     */
    public static void str2XmlView(String text, TextView view, String defaultText) {
        if (view == null) return;
        if (TextUtils.isEmpty(text)) {
            view.setText(defaultText);
        } else {
            view.setText(Html.fromHtml(text));
        }
    }

    /**
     * 同上, 文字为空时显示空串
     */
    public static void str2XmlView(String text, TextView view) {
        str2XmlView(text, view, "");
    }
}
