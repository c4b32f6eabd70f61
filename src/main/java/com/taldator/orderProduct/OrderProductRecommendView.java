/*
 * Shows a block of product recommendations under an order, headed by a title chosen from the order
 * type. initData applies a global switch and requires a non-empty country code, then starts a
 * GetRequestLoader with this view as its listener. onOrderProLoadFinish gives each child section
 * its list together with the stored type, then hides the section or sections that match the
 * order's own category. The type and country code used in the callback come from fields set in
 * initData, so initData must run before a result can arrive.
 */
package com.taldator.orderProduct;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.orderProduct.net.GetOrderProductResponseVo;
import com.taldator.orderProduct.net.GetRequestLoader;
import com.taldator.orderProduct.view.CouponView;
import com.taldator.orderProduct.view.DestinationView;
import com.taldator.orderProduct.view.FreeView;
import com.taldator.orderProduct.view.JieSongJiView;
import com.taldator.orderProduct.view.RiYouView;
import com.taldator.orderProduct.view.SimView;
import com.taldator.orderProduct.view.TicketView;
import com.taldator.orderProduct.view.WifiView;
import com.taldator.utils.Constants;

public class OrderProductRecommendView extends LinearLayout implements GetRequestLoader.OnOrderProductLoadListener {

    /**
     * 签证
     */
    public static final int type_visa = 1;
    /**
     * 保险
     */
    public static final int type_insurance = 2;
    /**
     * 照片打印
     */
    public static final int type_photo = 3;
    /**
     * 自由行订单
     */
    public static final int type_free = 4;
    /**
     * 跟团游订单
     */
    public static final int type_group = 5;
    /**
     * 接送机
     */
    public static final int type_transfer = 6;
    /**
     * 门票
     */
    public static final int type_ticket = 7;
    /**
     * 电话卡
     */
    public static final int type_sim = 8;
    /**
     * WIFI
     */
    public static final int type_wifi = 9;

    /**
     * 日游
     */
    public static final int type_riyou = 10;


    /**
     * Child sections taken from the inflated layout; each cast relies on the matching id in
     * view_order_product holding that view class.
     */
    private CouponView mCouponView;
    private TicketView mTicketView;
    private SimView mPhoneCardView;
    private RiYouView mRiYouView;
    private JieSongJiView mJieSongJiView;
    private DestinationView mDestinationView;
    private FreeView mFreeView;
    private WifiView mWifiView;
    private TextView mTvTitle;

    /**
     * Order type and country code kept from initData for use when the load result arrives.
     */
    private int mType;
    private String mCountryCode;

    public OrderProductRecommendView(Context context) {
        this(context, null);
    }

    public OrderProductRecommendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderProductRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true adds the layout's children to this view, so
        // findViewById on the returned view searches this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_product, this, true);

        setOrientation(LinearLayout.VERTICAL);

        mCouponView = (CouponView) view.findViewById(R.id.coupon);
        mTicketView = (TicketView) view.findViewById(R.id.ticket);
        mPhoneCardView = (SimView) view.findViewById(R.id.phoneCard);
        mRiYouView = (RiYouView) view.findViewById(R.id.riyou);
        mJieSongJiView = (JieSongJiView) view.findViewById(R.id.jiesongji);
        mDestinationView = (DestinationView) view.findViewById(R.id.destination);
        mFreeView = (FreeView) view.findViewById(R.id.free);
        mWifiView = (WifiView) view.findViewById(R.id.wifi);
        mTvTitle = (TextView) view.findViewById(R.id.titleView);
    }

    /**
     * Hides the section for products of the order's own category; for example, type_ticket (7)
     * hides the ticket section, and type_group (5) hides the riyou, jiesongji and free sections.
     * type_visa, type_insurance and type_photo hide nothing.
     */
    private void hideViewByType(int type) {
        switch (type) {
            case type_free:
                mFreeView.setVisibility(View.GONE);
                break;
            case type_group:
                mRiYouView.setVisibility(View.GONE);
                mJieSongJiView.setVisibility(View.GONE);
                mFreeView.setVisibility(View.GONE);
                break;
            case type_transfer:
                mJieSongJiView.setVisibility(View.GONE);
                break;
            case type_ticket:
                mTicketView.setVisibility(View.GONE);
                break;
            case type_sim:
                mPhoneCardView.setVisibility(View.GONE);
                break;
            case type_wifi:
                mWifiView.setVisibility(View.GONE);
                break;
            case type_riyou:
                mRiYouView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * The view is visible only when Constants.isOrderProduct is true and countryCode is non-empty;
     * for example, type 7 sets the title to "//  门票用户特惠  //" and starts the load.
     */
    public void initData(int type, String subOrderId, String countryCode) {

        if (Constants.isOrderProduct) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
            // Returning here leaves mType and mCountryCode unchanged and starts no request.
            return;
        }

        mType = type;
        mCountryCode = countryCode;

        // TextUtils.isEmpty is true for both null and "".
        if (TextUtils.isEmpty(mCountryCode)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            mTvTitle.setText("//  " + getNameByType(type) + "  //");

            // 加载商品
            new GetRequestLoader(getContext(), this).load(countryCode, subOrderId);
        }
    }

    @Override
    public void onOrderProLoadFinish(GetOrderProductResponseVo.GetOrderProductResponseData data) {

        if (data != null) {
            mCouponView.initData(data.getCoupon(), mType);
            // The coupon section is the only one that is also given the country code.
            mCouponView.setCountryCode(mCountryCode);
            mTicketView.initData(data.getTicket(), mType);
            mPhoneCardView.initData(data.getSim(), mType);
            mRiYouView.initData(data.getRiyou(), mType);
            mJieSongJiView.initData(data.getJiesongji(), mType);
            mDestinationView.initData(data.getDestination(), mType);
            mFreeView.initData(data.getFree(), mType);
            mWifiView.initData(data.getWifi(), mType);


            // Runs after every section has been filled, so the hides for the order's category are
            // applied last.
            hideViewByType(mType);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Maps each of the ten type constants to its title label; any other value gets the generic
     * "用户特惠".
     */
    private String getNameByType(int type) {

        String str;

        switch (type) {
            case type_free:
                str = "自由行用户特惠";
                break;
            case type_group:
                str = "跟团游用户特惠";
                break;
            case type_insurance:
                str = "保险用户特惠";
                break;
            case type_photo:
                str = "照片打印用户特惠";
                break;
            case type_sim:
                str = "电话卡用户特惠";
                break;
            case type_ticket:
                str = "门票用户特惠";
                break;
            case type_transfer:
                str = "接送机用户特惠";
                break;
            case type_visa:
                str = "签证用户特惠";
                break;
            case type_wifi:
                str = "WIFI用户特惠";
                break;
            case type_riyou:
                str = "日游用户特惠";
                break;
            default:
                str = "用户特惠";
                break;
        }

        return str;
    }
}
