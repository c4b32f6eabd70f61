package com.taldator.views;

public interface DampingListView$ScrollListener
    {
        /**
         * isUp is true after a top overscroll and false after a bottom overscroll.
         */
        public void scrollUpDown(boolean isUp);
    }
