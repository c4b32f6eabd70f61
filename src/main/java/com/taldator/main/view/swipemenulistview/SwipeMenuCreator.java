/*
 * Single-method callback that receives a SwipeMenu through create.
 */
package com.taldator.main.view.swipemenulistview;

/**
 * 功能： 滑动View创建
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
