/*
 * Callback for an item click, given the clicked view and its position.
 */
package com.taldator.countrylistview;

import android.view.View;

/**
 * 自定义点击Item事件
 */
public interface SortOnClickListener {
    void onClick(View v, int position);
}
