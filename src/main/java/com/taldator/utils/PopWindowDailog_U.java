/*
 * Builds pick-one popups on a PopupWindowsView. They all inflate popwindow_select_layout and share
 * one title-bar setup through TopContent_U: dark text on main_bg_shape, a left image that
 * dismisses, and a hidden right image. Plain pickers feed a string array to SingleSelectAdapter
 * and report the tapped row index through DialogOnItemClickListener. The address picker instead
 * hands the popup and its listener to SingleAddressAdapter, where each row holds a
 * TimeGridViewAdapter grid. A tapped cell in that grid reports an address-time string through
 * TimeOnItemClickListener. In every picker a choice dismisses the popup before the listener is
 * called.
 */
package com.taldator.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.view.GridViewWithScroll;
import com.taldator.net.response.DeliveryInfo;
import com.taldator.net.response.ticket.InfoList;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class PopWindowDailog_U {
    /**
     * Shows one row per string in contextArray under the given title. contextArray must not be
     * null because SingleSelectAdapter reads its length. The listener receives the tapped row's
     * index, for example 2 for the third string. It may be null, in which case a tap only closes
     * the popup.
     */
    public static void showPersonSelectPrice(Context mContext, String title, String[] contextArray, final DialogOnItemClickListener dialogListener) {
        View popview = View.inflate(mContext, R.layout.popwindow_select_layout, null);
        NoFadingListView popListViewLayout = (NoFadingListView) popview.findViewById(R.id.pop_select_layout);
        SingleSelectAdapter assocSelectAdapter = new SingleSelectAdapter(mContext, contextArray);
        popListViewLayout.setAdapter(assocSelectAdapter);

        final PopupWindowsView wheelPopupWindowsView = new PopupWindowsView(mContext, popview, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);

        TopContent_U.setPopWindowTopCenterTitleTextView(wheelPopupWindowsView, title);
        TopContent_U.setPopWindowTopTitleTextColor(mContext, wheelPopupWindowsView, R.color.dark_black_text_color);
        TopContent_U.setPopWindowTopTitleBackGround(wheelPopupWindowsView, R.drawable.main_bg_shape);
        // Closing through the left image never reaches the listener, so a cancel produces no
        // callback.
        TopContent_U.setPopWindowTopLeftImageView(wheelPopupWindowsView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelPopupWindowsView.dismiss();
            }
        });
        TopContent_U.setPopWindowTopRightImageView(wheelPopupWindowsView).setVisibility(View.GONE);

        popListViewLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // Dismissal comes first, so the popup is already closed even when the listener is
                // null or throws.
                wheelPopupWindowsView.dismiss();
                if (null != dialogListener) {
                    dialogListener.onItem(position);
                }
            }
        });
        wheelPopupWindowsView.show();
    }


    /**
     * Unlike the other pickers, the list itself gets no item click listener, so tapping an address
     * name does nothing. Only a time cell inside a row makes a choice, which SingleAddressAdapter
     * reports through the listener as a name-time string.
     */
    public static void showSelectAddress(Context mContext, String title, List<InfoList.AddressSourceVal> addressSourceValue, final TimeOnItemClickListener dialogListener) {
        View popview = View.inflate(mContext, R.layout.popwindow_select_layout, null);
        final PopupWindowsView wheelPopupWindowsView = new PopupWindowsView(mContext, popview, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);

        TopContent_U.setPopWindowTopCenterTitleTextView(wheelPopupWindowsView, title);
        TopContent_U.setPopWindowTopTitleTextColor(mContext, wheelPopupWindowsView, R.color.dark_black_text_color);
        TopContent_U.setPopWindowTopTitleBackGround(wheelPopupWindowsView, R.drawable.main_bg_shape);
        TopContent_U.setPopWindowTopLeftImageView(wheelPopupWindowsView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelPopupWindowsView.dismiss();
            }
        });
        TopContent_U.setPopWindowTopRightImageView(wheelPopupWindowsView).setVisibility(View.GONE);

        NoFadingListView popListViewLayout = (NoFadingListView) popview.findViewById(R.id.pop_select_layout);
        // The adapter is created after the popup because each row's time grid needs the popup in
        // order to dismiss it.
        SingleAddressAdapter assocSelectAdapter = new SingleAddressAdapter(mContext, addressSourceValue, wheelPopupWindowsView, dialogListener);
        popListViewLayout.setAdapter(assocSelectAdapter);
        wheelPopupWindowsView.show();
    }

    /**
     * Returns the shown popup so the caller can dismiss it later. Each row shows a delivery's
     * description; deliveryList must not be null. The listener gets the tapped row index and may
     * be null.
     */
    public static PopupWindowsView showDeliveryTypeView(Context mContext, final DialogOnItemClickListener dialogListener, ArrayList<DeliveryInfo> deliveryList) {
        View popview = View.inflate(mContext, R.layout.popwindow_select_layout, null);
        NoFadingListView popListViewLayout = (NoFadingListView) popview.findViewById(R.id.pop_select_layout);
        // Row i shows deliveryList.get(i).getStrategy_des(), so the index given to the listener
        // maps straight back to deliveryList; with three deliveries, tapping the last row yields
        // 2.
        String[] deliveryArray = new String[deliveryList.size()];
        for (int i = 0; i < deliveryArray.length; i++) {
            deliveryArray[i] = deliveryList.get(i).getStrategy_des();
        }
        popListViewLayout.setAdapter(new SingleSelectAdapter(mContext, deliveryArray));

        final PopupWindowsView wheelPopupWindowsView = new PopupWindowsView(mContext, popview, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);

        // No center title is set here, unlike the other two pickers.
        TopContent_U.setPopWindowTopTitleTextColor(mContext, wheelPopupWindowsView, R.color.dark_black_text_color);
        TopContent_U.setPopWindowTopTitleBackGround(wheelPopupWindowsView, R.drawable.main_bg_shape);
        TopContent_U.setPopWindowTopLeftImageView(wheelPopupWindowsView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelPopupWindowsView.dismiss();
            }
        });
        TopContent_U.setPopWindowTopRightImageView(wheelPopupWindowsView).setVisibility(View.GONE);

        popListViewLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                wheelPopupWindowsView.dismiss();
                if (null != dialogListener) {
                    dialogListener.onItem(position);
                }
            }
        });
        wheelPopupWindowsView.show();
        return wheelPopupWindowsView;
    }

    /**
     * Adapter over a fixed string array that reuses row views through a ViewHolder kept in each
     * view's tag. Every row has item id 0, so callers must tell rows apart by position.
     */
    public static class SingleSelectAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private String[] mStrData;

        public SingleSelectAdapter(Context context, String[] strData) {
            mContext = context;
            mStrData = strData;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // strData must not be null, because its length is read without a check.
            return mStrData.length;
        }

        @Override
        public String getItem(int position) {
            return mStrData[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when the list offers no recycled view; otherwise the
            // holder saved in the tag avoids another findViewById.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = mLayoutInflater.inflate(R.layout.widget_text_view, parent, false);
                viewHolder.textView = (TextView) view.findViewById(R.id.tv_visa_people_select_info);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();

            }
            String str = getItem(position);
            viewHolder.textView.setText(str);
            return view;
        }

        private class ViewHolder {
            public TextView textView;
        }

    }

    /**
     * Each row shows an address name above a grid of its times. getView ignores the recycled view
     * and inflates a fresh row, with a new TimeGridViewAdapter and click listener, on every call.
     * Each listener is therefore bound to its own row's name and time list.
     */
    public static class SingleAddressAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        List<InfoList.AddressSourceVal> mAddressSourceValue;
        PopupWindowsView mWheelPopupWindowsView;
        TimeOnItemClickListener mDialogListener;

        public SingleAddressAdapter(Context context, List<InfoList.AddressSourceVal> addressSourceValue, PopupWindowsView wheelPopupWindowsView, TimeOnItemClickListener dialogListener) {
            mDialogListener = dialogListener;
            mContext = context;
            mAddressSourceValue = addressSourceValue;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mWheelPopupWindowsView = wheelPopupWindowsView;
        }

        @Override
        public int getCount() {
            // A null list shows no rows instead of failing.
            return null == mAddressSourceValue ? 0 : mAddressSourceValue.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every position; getView reads mAddressSourceValue directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View convertView = mLayoutInflater.inflate(R.layout.item_address_select_view, parent, false);
            TextView addressName = (TextView) convertView.findViewById(R.id.addressName);

            GridViewWithScroll addressTimeGrid = (GridViewWithScroll) convertView.findViewById(R.id.addressTimeGrid);

            final InfoList.AddressSourceVal addressSourceVal = mAddressSourceValue.get(position);

            final String name = addressSourceVal.getName();

            addressName.setText(name);

            final List<String> time = addressSourceVal.getTime();

            TimeGridViewAdapter timeGridViewAdapter = new TimeGridViewAdapter(mContext, time);
            addressTimeGrid.setAdapter(timeGridViewAdapter);

            addressTimeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // Here position is the tapped cell in this row's time grid, not the address row.
                // The whole popup is dismissed, and then the listener gets the name and time
                // joined by a hyphen. For example, name "North Gate" with time "09:30" yields
                // "North Gate-09:30".
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mWheelPopupWindowsView.dismiss();
                    String t = time.get(position);

                    String item = name + "-" + t;
                    if (null != mDialogListener) {
                        mDialogListener.onItem(item);
                    }
                }
            });

            return convertView;
        }

    }

    /**
     * Adapter for one address's time cells. It reuses convertView and stores the TextView itself
     * as the tag rather than a holder; item ids are always 0.
     */
    public static class TimeGridViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;
        private List<String> mStrData;

        public TimeGridViewAdapter(Context context, List<String> strData) {
            mContext = context;
            mStrData = strData;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null time list shows an empty grid.
            return mStrData == null ? 0 : mStrData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView timeTxtv;

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_hot_visit_rate_view, null);
                timeTxtv = (TextView) convertView.findViewById(R.id.hotVisitRateCountryName);
                convertView.setTag(timeTxtv);
            } else {
                timeTxtv = (TextView) convertView.getTag();
            }

            String time = mStrData.get(position);
            timeTxtv.setText(time);

            return convertView;
        }

    }

    /**
     * Receives the zero-based index of the tapped row.
     */
    public interface DialogOnItemClickListener {
        void onItem(int position);
    }

    /**
     * Receives the chosen address and time as one name-time string.
     */
    public interface TimeOnItemClickListener {
        void onItem(String item);
    }

}
