/*
 * Picks a white background drawable for a list row from its position, so that only the outer
 * corners of a group are rounded.
 */
package com.taldator.utils;

import com.taldator.main.R;

public class ViewBackground_U {


    /**
     * 获取样式
     */
    public static int getBackground(int item, int totalCount) {
        int resId = 0;
        if (totalCount == 1) {
            resId = R.drawable.item_round_rect_white_bg_selector;
        } else if (item == 0) {
            resId = R.drawable.item_top_round_rect_white_bg_selector;
        } else if (item == totalCount - 1) {
            resId = R.drawable.item_bottom_round_rect_white_bg_selector;
        } else {
            resId = R.drawable.item_rect_white_bg_selector;
        }
        return resId;
    }

}
