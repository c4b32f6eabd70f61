/*
 * A popup that lists an order's price breakdown, with one visa product line and optional insurance
 * rows. Callers fill it with setVisaData and either setInsuranceData, which uses one policy priced
 * per traveler, or setStarrInsuranceData, which prices each policy by its own buy count. Each
 * insurance setter clears the row container before adding rows, so the latest call replaces the
 * earlier rows. The popup is then shown with showUp near an anchor, or with show at the bottom
 * together with a shadow view that dismiss hides again.
 */
package com.taldator.elecVisa.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.DensityUtils;
import com.taldator.net.response.InsuranceDetail;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PopupOrderPriceDetail extends PopupWindow {
    private final Context mContext;
    private TextView mTvVisaProName;
    private TextView mTvVisaProPrice;
    private LinearLayout mLlInsuranceLayout;
    private LinearLayout mLlContentLayout;
    private View mShadowView;
    /**
     * Measured once in the constructor, before any insurance rows exist; rows added later do not
     * update these values.
     */
    private int popupHeight, popupWidth;

    // 继承PopupWindow类
    public PopupOrderPriceDetail(final Context context) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.order_price_detail, null);
        this.setFocusable(true);
        this.setTouchable(true);
        // Focusable and outside-touchable let a touch outside close the popup; the background
        // drawable is set because outside-touch dismissal depends on the popup having one.
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setContentView(view);

        initView(view);
        //获取弹出窗体的高度
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
    }

    private void initView(View view) {
        mTvVisaProName = (TextView) view.findViewById(R.id.tv_visa_pro_name);
        mTvVisaProPrice = (TextView) view.findViewById(R.id.tv_visa_pro_price);
        mLlInsuranceLayout = (LinearLayout) view.findViewById(R.id.ll_insurance_layout);
        mLlContentLayout = (LinearLayout) view.findViewById(R.id.ll_content_layout);
    }

    public void setVisaData(String visaName, String visaPrice) {
        // Concatenating with "" makes a null argument display as the text "null".
        mTvVisaProName.setText("" + visaName);
        mTvVisaProPrice.setText("" + visaPrice);
    }

    /**
     * 单个保险，按出行人数计算价格
     */
    public void setInsuranceData(InsuranceDetail insurance_select, int travelerNum, boolean isShowInsurance) {
        // The early return skips the clear below, so rows from an earlier call stay in the hidden
        // container.
        if (!isShowInsurance || insurance_select == null) {
            mLlInsuranceLayout.setVisibility(View.GONE);
            return;
        }

        mLlContentLayout.removeAllViews();
        // The check compares text, so only an empty price or exactly "0" hides the section; "0.00"
        // still shows a row.
        if (!TextUtils.isEmpty(insurance_select.getPrice()) && !TextUtils.equals("0", insurance_select.getPrice())) {
            mLlInsuranceLayout.setVisibility(View.VISIBLE);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_price_detail, null);
            TextView tv_pro_name = (TextView) view.findViewById(R.id.tv_pro_name);
            TextView tv_pro_price = (TextView) view.findViewById(R.id.tv_pro_price);
            tv_pro_name.setText(insurance_select.getName() + "X" + travelerNum + "份");
            // The total is the unit price times the traveler count. For example, "12.5" × 3 shows
            // "37.5", and "10" × 2 shows "20.0". A non-numeric price makes Double.parseDouble throw.
            tv_pro_price.setText(String.valueOf(BigDecimal.valueOf(Double.parseDouble(TextUtils.isEmpty(insurance_select.getPrice()) ? "0" : insurance_select.getPrice())).multiply(BigDecimal.valueOf(travelerNum)).doubleValue()));
            mLlContentLayout.addView(view);
        } else {
            mLlInsuranceLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Starr保险列表，按购买份数计算价格
     */
    public void setStarrInsuranceData(ArrayList<InsuranceDetail> starrInsuranceDetail) {
        // An empty list hides the section; a null list throws here.
        if (starrInsuranceDetail.size() > 0) {
            mLlContentLayout.removeAllViews();
            for (InsuranceDetail insuranceDetail : starrInsuranceDetail) {
                mLlInsuranceLayout.setVisibility(View.VISIBLE);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_price_detail, null);
                TextView tv_pro_name = (TextView) view.findViewById(R.id.tv_pro_name);
                TextView tv_pro_price = (TextView) view.findViewById(R.id.tv_pro_price);
                tv_pro_name.setText(insuranceDetail.getName());
                // Each row is that policy's price times its own buy count. For example, "15" with
                // a buy count of 2 shows "30.0", and an empty price counts as 0 and shows "0.0".
                tv_pro_price.setText(String.valueOf(BigDecimal.valueOf(Double.parseDouble(TextUtils.isEmpty(insuranceDetail.getPrice()) ? "0" : insuranceDetail.getPrice())).multiply(BigDecimal.valueOf(insuranceDetail.getBuyCount())).doubleValue()));
                mLlContentLayout.addView(view);
            }
        } else {
            mLlInsuranceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置窗口显示
     */
    public void showUp(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // With NO_GRAVITY the offsets are measured from the top-left, so the popup is centred
        // horizontally on the anchor and placed 10 px from the top. For example, an anchor at
        // x=100 and 200 wide, with a popup 120 wide, gives 100+100-60=140.
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth()/2 - popupWidth / 2, 10);
    }

    /**
     * 设置窗口显示
     *
     * @param v 窗口的parent view
     */
    public void show(View v, View shadowView) {
        // The shadow view from the first call is kept and later arguments are ignored, so the
        // first call must pass a non-null view.
        if (mShadowView == null) {
            mShadowView = shadowView;
        }
        mShadowView.setVisibility(View.VISIBLE);
        // The popup is anchored to the bottom and raised by 44dp, converted to pixels.
        showAtLocation(v, Gravity.BOTTOM, 0, DensityUtils.dip2px(mContext, 44));
    }

    @Override
    public void dismiss() {
        // PopupWindow also calls dismiss on an outside touch, so the shadow hides in that case as
        // well.
        super.dismiss();
        if (mShadowView != null) {
            mShadowView.setVisibility(View.GONE);
        }
    }

}
