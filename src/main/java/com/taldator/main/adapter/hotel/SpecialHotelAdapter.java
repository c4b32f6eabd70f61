/*
 * Binds a list of special hotel records to list rows, showing at most six of them. Each row shows
 * the hotel's names, star level, a whole-number price and a picture. setData swaps in the list and
 * refreshes, getCount caps the row count, and getView reuses inflated rows through a tagged
 * ViewHolder, filling them from the record at that position. Tapping a row works out a numeric
 * hotel id from the record, falling back to the tail of its URL. It then opens the hotel details
 * screen with default stay dates and guest counts from HotelMainActivity, or shows a toast when no
 * numeric id results.
 */
package com.taldator.main.adapter.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelDetailsActivity;
import com.taldator.main.activity.hotel.HotelMainActivity;
import com.taldator.main.util.StringUtils;
import com.taldator.net.response.hotel.SpecialHotelListData;

import java.util.ArrayList;

public class SpecialHotelAdapter  extends BaseAdapter
{
    private Context mContext;
    private LayoutInflater mInflater;
    private  ArrayList<SpecialHotelListData> mSpecialHotelListDataList;
    /**
     * Holder of the row being bound; getView reassigns it on every call, so its value only means
     * something during that call.
     */
    private  ViewHolder mHolder;
    private DataTransfer mDataTransfer; // 加载图片工具类

    public SpecialHotelAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }

    /**
     * Replaces the whole list rather than appending to it; null or empty input leaves an empty
     * list, so every later getCount returns 0.
     */
    public void setData(ArrayList<SpecialHotelListData> mSpecialHotelListDataList) {
        if(mSpecialHotelListDataList != null && mSpecialHotelListDataList.size() > 0)
            this.mSpecialHotelListDataList = mSpecialHotelListDataList;
        else
            this.mSpecialHotelListDataList = new ArrayList<SpecialHotelListData>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Starts at the cap of 6 and lowers it to the list size when there are 6 or fewer items,
        // e.g. 9 items give 6 rows and 4 items give 4; before setData the list is null and the
        // count is 0.
        int count = 6;
        if(mSpecialHotelListDataList == null)
            count = 0;
        else if(mSpecialHotelListDataList.size() <= 6)///最多显示6个定制酒店
            count = mSpecialHotelListDataList.size();

        return count;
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

        // First use inflates the row and tags it with a new ViewHolder; a recycled row reuses its
        // tag, so findViewById runs once per inflated view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hotel_special, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        }else{
            mHolder = (ViewHolder) convertView.getTag();
        }

        final SpecialHotelListData mSpecialHotelListData = mSpecialHotelListDataList.get(position);
        if(mSpecialHotelListData != null)
        {
            // Both name branches write a value, including empty text, so a recycled row never
            // keeps the previous hotel's name.
            if(!TextUtils.isEmpty(mSpecialHotelListData.getHotelNameCn()))
                mHolder.mHotelCNName.setText(mSpecialHotelListData.getHotelNameCn());
            else
                mHolder.mHotelCNName.setText("");

            if(!TextUtils.isEmpty(mSpecialHotelListData.getHotelNameEn()))
                mHolder.mHotelENName.setText(mSpecialHotelListData.getHotelNameEn());
            else
                mHolder.mHotelENName.setText("");
            ////显示评价
            String EvalStr = StringUtils.getCutString(mSpecialHotelListData.getAppraise());
            mHolder.mHotelEval.setText(EvalStr);
            mHolder.mHotelEval.setVisibility(View.GONE);

            ////显示星级
            try {
                // A missing or non-integer level makes parseInt throw, and the catch hides the
                // rating bar; e.g. "4" sets progress 4 and shows the bar.
                int rank = Integer.parseInt(mSpecialHotelListData.getLevel());
                mHolder.mRatingBar.setProgress(rank);
                mHolder.mRatingBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                mHolder.mRatingBar.setVisibility(View.GONE);
            }

            ////显示一口价
            // 将获取到的Price(比如923.0000) 转化为double ,再由转化为int型，再转化为String
            if (!TextUtils.isEmpty(mSpecialHotelListData.getPrice())) {
                try {

                    // The int cast truncates toward zero, e.g. "923.0000" shows as 923 and "923.9"
                    // also as 923; a price that fails to parse is shown as received.
                    double priceInt  = Double.parseDouble(mSpecialHotelListData.getPrice());
                    mHolder.mHotelPrice.setText(""+(int)priceInt);
                }catch (Exception e){

                    mHolder.mHotelPrice.setText(mSpecialHotelListData.getPrice());

                }

            } else {
                mHolder.mHotelPrice.setText("");
            }

            //显示背景图
            String imageUrl = mSpecialHotelListData.getPicture();
            // An empty picture value is replaced with a fixed URL string, so requestImage is still
            // called for this row's ImageView.
            if(TextUtils.isEmpty(imageUrl))
                imageUrl = "http://a";

             mDataTransfer.requestImage(mHolder.mHotelPic, imageUrl, R.drawable.ic_loading, ImageView.ScaleType.FIT_XY);

            // A new listener is set on each bind and captures this row's record, so a recycled row
            // opens the hotel it currently shows.
            mHolder.mSpecialhotelRootlayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String hotelID = mSpecialHotelListData.getHotelId();
                    String city = mSpecialHotelListData.getHotelOuterID();
                    // A present id equal to 0 is replaced by the text after the last slash of the
                    // record URL, e.g. ".../detail/1024" gives "1024"; an id that does not parse
                    // as a long is only logged and kept unchanged.
                    if (!TextUtils.isEmpty(hotelID)) {
                        try {
                            if (Long.parseLong(hotelID) == 0) {
                                String url = mSpecialHotelListData.getUrl();
                                hotelID = url.substring(url.lastIndexOf("/") + 1, url.length());

                            }
                        } catch (Exception e) {
                            Log_U.Log_d("adapter", "hotelId");
                        }
                    } else {
                        String url = mSpecialHotelListData.getUrl();
                        hotelID = url.substring(url.lastIndexOf("/") + 1, url.length());

                    }

                    // The id goes through StringUtils.StringGetInt and back to a String, and the
                    // numeric test then chooses between opening details and showing the toast.
                    hotelID = StringUtils.StringGetInt(hotelID) + "";
                    if (StringUtils.isNumeric(hotelID)) // 判断hotelID是数字：针对hotelID为0的情况
                    {
                        // Details open with default check-in and check-out dates, weekdays, night
                        // count and room, adult and child counts from HotelMainActivity; city id
                        // and child ages stay empty, and hotelOuterID is passed as the city
                        // argument.
                        HotelDetailsBean mDefaultHotelDetails = new HotelDetailsBean();
                        mDefaultHotelDetails.setCheckInDate(HotelMainActivity.getDefaultInRoomDate());
                        mDefaultHotelDetails.setCheckInWeek(HotelMainActivity.getDefaultInRoomWeek());
                        mDefaultHotelDetails.setCheckOutDate(HotelMainActivity.getDefaultOutRoomDate());
                        mDefaultHotelDetails.setCheckOutWeek(HotelMainActivity.getDefaultOutRoomWeek());
                        mDefaultHotelDetails.setDay(HotelMainActivity.getDefaultBetwedenDays());

                        mDefaultHotelDetails.setRoomCount(HotelMainActivity.getDefaultRoomCount());
                        mDefaultHotelDetails.setAdultCount(HotelMainActivity.getDefaultAdultCount());
                        mDefaultHotelDetails.setChildCount(HotelMainActivity.getDefaultChildrenCount());
                        mDefaultHotelDetails.setCityId("");
                        mDefaultHotelDetails.setChildAge("");
                        mContext.startActivity(HotelDetailsActivity.createIntent(mContext,hotelID, city, mDefaultHotelDetails));
                    }
                    else {
                        Toast_U.showToast(mContext, mContext.getString(R.string.specialhoteladapter_jingqingqidai));
                    }

                }
            });
        }

        return convertView;
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated.
     */
    class ViewHolder
    {
        public ImageView mHotelPic;                 //图片
        public TextView mHotelCNName;           //中文名
        public TextView mHotelENName;           //英文名
        public TextView mHotelPrice;                //价格
        public TextView mHotelEval;                 //评价
        public RatingBar mRatingBar;                //星级背景
        public LinearLayout mSpecialhotelRootlayout;//根布局

        public ViewHolder(View convertView) {
            mHotelPic = (ImageView) convertView.findViewById(R.id.hotel_pic_image);
            mHotelCNName = (TextView) convertView.findViewById(R.id.hotel_cn_name);
            mHotelENName = (TextView) convertView.findViewById(R.id.hotel_en_name);
            mHotelPrice = (TextView) convertView.findViewById(R.id.hotel_price);
            mHotelEval = (TextView) convertView.findViewById(R.id.hotel_eval);
            mRatingBar = (RatingBar) convertView.findViewById(R.id.hotel_diamond_rating);
            mSpecialhotelRootlayout = (LinearLayout) convertView.findViewById(R.id.specialhotel_rootlayout);
        }
    }
}
