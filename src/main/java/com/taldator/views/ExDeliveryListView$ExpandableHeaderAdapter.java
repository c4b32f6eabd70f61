package com.taldator.views;

import android.view.View;

/**
 * ExDeliveryListView needs its ExpandableListAdapter to implement this too. It supplies the pinned
 * header state, and it stores the per-group click status.
 */
public interface ExDeliveryListView$ExpandableHeaderAdapter {
      //PINNED_HEADER_GONE 状态
        int PINNED_HEADER_GONE = 0;
//        PINNED_HEADER_VISIBLE 状态
        int PINNED_HEADER_VISIBLE = 1;
//        PINNED_HEADER_PUSHED_UP 状态
        int PINNED_HEADER_PUSHED_UP = 2;

        /**
         * Return the current state of the expandable header. 
         * 
         * groupPosition and the childPosition of the item that is the first visible item in
         * current screen.
         */
        int getExpandableHeaderState(int firstVisibleGroupPos,
                int firstVisibleChildPos);

        /**
     * Configure the header view to reflect the state provided
     */
        void configureExpandableHeader(View header, int firstVisibleGroupPos,
                int firstVisibleChildPos, int alpha);

        /**
         * The list treats 1 as expanded and 0 as collapsed.
         */
        int getGroupClickStatus(int groupPosition);

        /**
         * The list calls this on every expand or collapse it performs.
         */
        void setGroupClickStatus(int groupPosition, int status);

    }
