/*
 * Shows a drop-down popup listing the journey's routes as groups with their scheduled spots as
 * children, all expanded and scrolled near the item the caller was viewing. The caller's flat
 * visible-item position is turned into a group and child index by getChildViewPosition, and those
 * are passed to the adapter and used to select a row. Group or child clicks report the position to
 * the listener and close the popup. A single shared instance holds the popup, positions and
 * listener, so they belong to whichever caller used it last.
 */
package com.taldator.main.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.taldator.main.R;
import com.taldator.main.adapter.ImageTextNavigateAdapter;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;

import java.util.List;

/**
 * @ClassName: ImageTextUtils
 * @Description: 导航条
 */

public class ImageTextUtils implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, View.OnClickListener {

  /**
   * Created lazily by getInstance and never replaced, so every caller shares these fields.
   */
  private static ImageTextUtils mInstance = null;

  public static ImageTextUtils getInstance() {
    if (mInstance == null) {
      mInstance = new ImageTextUtils();
    }
    return mInstance;

  }

  private PopupWindow popupWindow;
  private int firstChildPosition;
  private int firstGroupPosition;
  private OnPopuWindowsSpotClickListener mListener;
  

  /**
   * show 选择spot
   *
   * @param view
   * @return void
   */

  public void showPopuWindowSelectSpot(View view, final LayoutInflater mInflater, Journey mJourney, Context context, int firstVisibleItem) {

    // Starts as the flat position minus one; getChildViewPosition then reduces it to an index
    // inside one route.
    firstChildPosition = firstVisibleItem - 1;

    View contentView = mInflater.inflate(R.layout.imagetext_navigate_popuwindow, null);
    ExpandableListView expandableListView = (ExpandableListView) contentView.findViewById(R.id.imageTextExpandLV);
    expandableListView.setGroupIndicator(null);
    ImageTextNavigateAdapter imageTextNavigateAdapter = new ImageTextNavigateAdapter(context);

    expandableListView.setAdapter(imageTextNavigateAdapter);
    // Must run before setData, which reads the two positions it computes.
    getChildViewPosition(mJourney);
    imageTextNavigateAdapter.setData(mJourney, firstChildPosition, firstGroupPosition);
    for (int i = 0; i < imageTextNavigateAdapter.getGroupCount(); i++) {
      expandableListView.expandGroup(i);
    }

    popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
    popupWindow.setTouchable(true);
    // Returning false leaves every touch to the popup's normal handling.
    popupWindow.setTouchInterceptor(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return false;
      }
    });
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    if (view != null) {
      popupWindow.showAsDropDown(view, 0, 0);
    }
    expandableListView.setOnGroupClickListener(this);
    expandableListView.setOnChildClickListener(this);
    contentView.findViewById(R.id.popuWindowCanale).setOnClickListener(this);

    // Scrolls so the target child sits a few rows down; when it is under 3, e.g. 1, the group
    // header is selected instead of child 1 - 3 = -2.
    if (firstChildPosition - 3 < 0) {
      expandableListView.setSelectedGroup(firstGroupPosition);
    } else {
      expandableListView.setSelectedChild(firstGroupPosition, firstChildPosition - 3, true);
    }

  }

  /**
   * get Child position 计算 child position
   *
   * @return void
   */

  private void getChildViewPosition(Journey mJourney) {
    if (mJourney != null && mJourney.getRoutes() != null) {

      List<Route> routes = mJourney.getRoutes();
      for (int i = 0; i < routes.size(); i++) {
        Route route = routes.get(i);

        List<ScheduledSpot> scheduledSpots = route.getScheduledSpots();

        int size = scheduledSpots.size();

        // Worked example: item 7 with route sizes 3 and 4 gives 6; route 0 fails (6 > 3), becomes
        // 3 then 2; route 1 matches (2 <= 4), so group 1; the final step leaves child 1. If no
        // route matches, firstGroupPosition keeps its value from the previous call.
        if (firstChildPosition <= size) {
          firstGroupPosition = i;
          break;
        } else {
          firstChildPosition = firstChildPosition - size;
          if (firstChildPosition > 0) {
            firstChildPosition = firstChildPosition - 1;
          }
        }

      }

      if (firstChildPosition > 0) {
        firstChildPosition = firstChildPosition - 1;
      }
    }

  }

  /**
   * 设置spot点击监听
   *
   * @param listener
   * @return void
   */

  public void setpopuWindowsSpotClickListener(OnPopuWindowsSpotClickListener listener) {
    this.mListener = listener;
  }

  public static interface OnPopuWindowsSpotClickListener {
    /**
     * childPosition=-1就是没有
     *
     * @param groupPosition
     * @param childPosition
     * @return void
     */
    void selectSpotClick(int groupPosition, int childPosition);
  }

  @Override
  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

    // The popup is dismissed only when a listener is set.
    if (mListener != null) {

          mListener.selectSpotClick(groupPosition, childPosition);
      popupWindow.dismiss();
    }

    return false;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

    if (mListener != null) {

          mListener.selectSpotClick(groupPosition, -1);
      popupWindow.dismiss();
    }
    // Returning true marks the group click as handled, so tapping a header reports it with child
    // -1 instead of collapsing the group.
    return true;
  }

  @Override
  public void onClick(View v) {
    // Wired only to the popup's cancel view.
    popupWindow.dismiss();

  }

}
