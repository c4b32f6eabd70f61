package com.allezo;

public final class R {

    public static final class attr {
        public static final int layoutManager = 0x7f0101e6;
        public static final int reverseLayout = 0x7f0101e8;
        public static final int spanCount = 0x7f0101e7;
        public static final int stackFromEnd = 0x7f0101e9;

    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a0155;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a0156;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a0157;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 0x7f10000c;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100f1, 0x7f0101e6, 0x7f0101e7,
                0x7f0101e8, 0x7f0101e9, 0x7f0101ea, 0x7f0101eb,
                0x7f0101ec, 0x7f0101ed, 0x7f0101ee
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
    }

}
