/*
 * Builds the flight-scheme list. Each row is one HolidayTransSchemeInfoBean with a header and two
 * containers: one for outbound segments (group type "1") and one for return segments (group type
 * "2"). setData stores the schemes along with two flags, freeType and transOptional, which decide
 * header visibility. getView clears both containers, then creates one
 * HolidayAirTicketItemChildView per non-null segment and appends it. Segment views are rebuilt on
 * every bind, and groups whose type is null, empty, or neither "1" nor "2" add nothing.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.String_U;
import com.taldator.bean.HolidayTransSchemeInfoBean;
import com.taldator.main.R;
import com.taldator.main.view.holiday.HolidayAirTicketItemChildView;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票适配器
 */
public class HolidayAirTicketAdapter extends BaseAdapter {

    private Context mContext;

    private ArrayList<HolidayTransSchemeInfoBean> mTransSchemeInfos;

    private LayoutInflater mInflater;

    private int mNowPosition = -1;

    /**
     * Compared with "1" in getView; together with mTransOptional it decides whether the header row
     * is shown.
     */
    private String mFreeType;

    private String mTransOptional;

    public HolidayAirTicketAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The list is stored as given, so null or empty yields zero rows, and notification happens on
     * every call.
     */
    public void setData(ArrayList<HolidayTransSchemeInfoBean> transSchemeInfos, String freeType, String transOptional) {
        mFreeType = freeType;
        mTransSchemeInfos = transSchemeInfos;
        mTransOptional = transOptional;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTransSchemeInfos == null ? 0 : mTransSchemeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through getItem; every position returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_holiday_air_ticket, null);
            mHolder.mHeadLayout = (RelativeLayout) convertView.findViewById(R.id.head_layout);
            mHolder.mHeadText = (TextView) convertView.findViewById(R.id.head_text);
            mHolder.mGoFlightLayout = (LinearLayout) convertView.findViewById(R.id.go_flight_layout);
            mHolder.mBackFlightLayout = (LinearLayout) convertView.findViewById(R.id.back_flight_layout);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // position is below getCount, so the list is non-null here; a null element still gets its
        // containers cleared, but header text and visibility keep their values from a previous
        // bind.
        HolidayTransSchemeInfoBean transSchemeInfo = mTransSchemeInfos.get(position);

        // Without this clearing, a recycled row would keep the previous scheme's segment views
        // next to the new ones.
        mHolder.mGoFlightLayout.removeAllViews();
        mHolder.mBackFlightLayout.removeAllViews();

        if (transSchemeInfo != null) {

            //标题：航班 + 中文序号
            mHolder.mHeadText.setText(mContext.getString(R.string.holiday_ada_flight) + String_U.toChinese((position + 1)));

            List<HolidayTransSchemeInfoBean.FlightSegmentGroupBean> flightSegmentGroup = transSchemeInfo.getFlightSegmentGroup();

            if (flightSegmentGroup != null && flightSegmentGroup.size() > 0) {
                for (int i = 0; i < flightSegmentGroup.size(); i++) {
                    HolidayTransSchemeInfoBean.FlightSegmentGroupBean segmentGroup = flightSegmentGroup.get(i);
                    if (segmentGroup != null && !TextUtils.isEmpty(segmentGroup.getType())) {
                        if (TextUtils.equals("1", segmentGroup.getType())) {
                            //去程
                            List<HolidayTransSchemeInfoBean.FlightSegmentGroupBean.FlightSegmentBean> flightSegment = segmentGroup.getFlightSegment();
                            if (flightSegment != null && flightSegment.size() > 0) {
                                // Both layouts are emptied at the start of each bind. Segment views
                                // are appended only while the layout holds fewer children than the
                                // group has segments. When it does add, every
                                // non-null segment is appended after any children already present.
                                if (mHolder.mGoFlightLayout.getChildCount() < flightSegment.size()) {
                                    for (int j = 0; j < flightSegment.size(); j++) {
                                        HolidayTransSchemeInfoBean.FlightSegmentGroupBean.FlightSegmentBean segment = flightSegment.get(j);
                                        if (segment != null) {
                                            HolidayAirTicketItemChildView itemChildView = new HolidayAirTicketItemChildView(mContext);
                                            // Each child view receives its own segment and the
                                            // group's type string, here always "1".
                                            itemChildView.setData(segment, segmentGroup.getType());
                                            mHolder.mGoFlightLayout.addView(itemChildView);
                                        }
                                    }
                                }
                            }
                        } else if (TextUtils.equals("2", segmentGroup.getType())) {
                            //返程
                            List<HolidayTransSchemeInfoBean.FlightSegmentGroupBean.FlightSegmentBean> flightSegment = segmentGroup.getFlightSegment();
                            if (flightSegment != null && flightSegment.size() > 0) {
                                // Worked case for the shared guard: a first return group with 2
                                // segments adds 2 views; a later type "2" group in the same scheme
                                // with 3 segments sees 2 < 3 and adds all 3, giving 5 children.
                                if (mHolder.mBackFlightLayout.getChildCount() < flightSegment.size()) {
                                    for (int j = 0; j < flightSegment.size(); j++) {
                                        HolidayTransSchemeInfoBean.FlightSegmentGroupBean.FlightSegmentBean segment = flightSegment.get(j);
                                        if (segment != null) {
                                            HolidayAirTicketItemChildView itemChildView = new HolidayAirTicketItemChildView(mContext);
                                            itemChildView.setData(segment, segmentGroup.getType());
                                            mHolder.mBackFlightLayout.addView(itemChildView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }


                // The header is visible only when freeType is "1" and transOptional is "0"; any
                // other combination, including null flags, hides it. For example, freeType "1"
                // with transOptional "1" gives GONE.
                if (TextUtils.equals("1", mFreeType)) {

                    if (TextUtils.equals("0",mTransOptional)){
                        mHolder.mHeadLayout.setVisibility(View.VISIBLE);
                    }else {
                        mHolder.mHeadLayout.setVisibility(View.GONE);
                    }

                }else {
                    mHolder.mHeadLayout.setVisibility(View.GONE);
                }

        }

        return convertView;
    }

    /**
     * Holds the header and both segment containers, found once per inflated row.
     */
    class ViewHolder {

        public RelativeLayout mHeadLayout;
        public TextView mHeadText;
        public LinearLayout mGoFlightLayout;
        public LinearLayout mBackFlightLayout;

    }

}
