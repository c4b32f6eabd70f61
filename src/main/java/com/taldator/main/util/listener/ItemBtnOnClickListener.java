package com.taldator.main.util.listener;

/**
 * Callback for a button inside a list row, given the row position.
 */
public interface ItemBtnOnClickListener {
    /** List item点击监听
     * @param position  位置*/
    void onClickItemBtn(int position);
}
