/*
 * setData rebuilds the day tabs from the journey's routes and selects the whole journey.
 * selectGroup marks the chosen tab and rebuilds the place row for that day, working out each
 * place's flat position. setSelection picks a day, then marks one of its places by poi id. The
 * place row always belongs to the last selected group, so setSelection only lines up with data
 * that setData has already loaded.
 */
package com.taldator.main.view.bottom.impl;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar under the journey map: a row of tabs, "全程" (the whole journey) then one per day, and
 * under it the places of the chosen day. A day tab reports the day (TYPE_CHILD) or the whole
 * journey (TYPE_FULL); a place reports its flat position in the list of all days, where each day
 * takes one slot for its header and one per place.
 */
public class MutipartBottomView extends LinearLayout {

    /**
     * TYPE_FULL comes only from the whole-journey tab, with a null route and -1 for both
     * positions. TYPE_CHILD comes with the day's route and index, and childPosition is always -1.
     */
    public enum RouteType {
        TYPE_FULL, TYPE_CHILD
    }

    /**
     * In onDayClick, groupPositon is the day index. In onItemClick, isfirst is true only for a
     * day's first place.
     */
    public interface ItemClickCallBack {
        /** A place was tapped; position is flat over all days (header slot plus places each). */
        void onItemClick(int position, boolean isfirst);

        void onDayClick(Route route, int groupPositon, int childPosition, RouteType type);
    }

    /**
     * Text colour of the chosen tab or place; every other one is dark grey.
     */
    private static final int SELECTED_COLOR = 0xFF7744CC;

    private final LinearLayout mDayRow;
    private final LinearLayout mSpotRow;
    private ItemClickCallBack mCallBack;
    /**
     * After setData this is the journey's own list, not a copy, so later changes to it change tab
     * clicks and positions.
     */
    private List<Route> mRoutes = new ArrayList<Route>();

    public MutipartBottomView(Context context) {
        this(context, null);
    }

    public MutipartBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MutipartBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        HorizontalScrollView dayScroll = new HorizontalScrollView(context);
        dayScroll.setHorizontalScrollBarEnabled(false);
        mDayRow = new LinearLayout(context);
        dayScroll.addView(mDayRow);
        addView(dayScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        HorizontalScrollView spotScroll = new HorizontalScrollView(context);
        spotScroll.setHorizontalScrollBarEnabled(false);
        mSpotRow = new LinearLayout(context);
        spotScroll.addView(mSpotRow);
        addView(spotScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItemClickCallBack(ItemClickCallBack callBack) {
        mCallBack = callBack;
    }

    public void setData(Journey journey) {
        // A null journey or route list leaves only the whole-journey tab.
        mRoutes = journey == null || journey.getRoutes() == null ? new ArrayList<Route>() : journey.getRoutes();
        mDayRow.removeAllViews();
        TextView full = makeTab("全程");
        full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGroup(-1);
                if (mCallBack != null) {
                    mCallBack.onDayClick(null, -1, -1, RouteType.TYPE_FULL);
                }
            }
        });
        mDayRow.addView(full);
        for (int i = 0; i < mRoutes.size(); i++) {
            final int group = i;
            // Days are labelled from D1, one more than the route's index.
            TextView day = makeTab("D" + (i + 1));
            day.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectGroup(group);
                    if (mCallBack != null) {
                        // The route is fetched from mRoutes at tap time, not when the tab was
                        // made.
                        mCallBack.onDayClick(mRoutes.get(group), group, -1, RouteType.TYPE_CHILD);
                    }
                }
            });
            mDayRow.addView(day);
        }
        // Starts on the whole journey, which leaves the place row empty.
        selectGroup(-1);
    }

    /** Chooses the day and marks its place with the given poi id (if it is there). */
    public void setSelection(int groupPosition, long poiId) {
        // Rebuilding the place row first makes its children line up index for index with the day's
        // scheduled spots.
        selectGroup(groupPosition);
        if (groupPosition < 0 || groupPosition >= mRoutes.size()) {
            return;
        }
        List<ScheduledSpot> spots = mRoutes.get(groupPosition).getScheduledSpots();
        // Bounded by both the spots and the row's children. A spot that is null never matches the
        // id.
        for (int i = 0; spots != null && i < spots.size() && i < mSpotRow.getChildCount(); i++) {
            Spot spot = spots.get(i).getSpot();
            mSpotRow.getChildAt(i).setSelected(spot != null && spot.getPoiId() == poiId);
            ((TextView) mSpotRow.getChildAt(i)).setTextColor(mSpotRow.getChildAt(i).isSelected() ? SELECTED_COLOR : Color.DKGRAY);
        }
    }

    private TextView makeTab(String text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(24, 16, 24, 16);
        return tab;
    }

    private void selectGroup(int group) {
        // Group -1 selects child 0, and any group with no tab selects nothing.
        for (int i = 0; i < mDayRow.getChildCount(); i++) {
            // Child 0 is the whole journey, child i + 1 is day i.
            boolean selected = i == group + 1;
            mDayRow.getChildAt(i).setSelected(selected);
            ((TextView) mDayRow.getChildAt(i)).setTextColor(selected ? SELECTED_COLOR : Color.DKGRAY);
        }
        mSpotRow.removeAllViews();
        // For the whole journey or an index out of range, the place row stays empty.
        if (group < 0 || group >= mRoutes.size()) {
            return;
        }
        List<ScheduledSpot> spots = mRoutes.get(group).getScheduledSpots();
        // Counts one header slot plus one per place for every earlier day. With day 0 holding 3
        // places and day 1 holding 2, day 2 starts at slot 4 + 3 = 7, and its places report 8, 9
        // and on.
        int firstSlot = 0;
        for (int g = 0; g < group; g++) {
            List<ScheduledSpot> s = mRoutes.get(g).getScheduledSpots();
            // A day whose spot list is null still takes its header slot.
            firstSlot += (s == null ? 0 : s.size()) + 1;
        }
        for (int i = 0; spots != null && i < spots.size(); i++) {
            Spot spot = spots.get(i).getSpot();
            // A null spot or title gives a blank place that can still be tapped.
            TextView place = makeTab(spot == null || spot.getTitle() == null ? "" : spot.getTitle());
            place.setTextColor(Color.DKGRAY);
            final int position = firstSlot + 1 + i;
            final boolean isFirst = i == 0;
            place.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onItemClick(position, isFirst);
                    }
                }
            });
            mSpotRow.addView(place);
        }
    }
}
