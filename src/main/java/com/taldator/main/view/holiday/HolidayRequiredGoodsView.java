/*
 * Builds the list of required-goods entries from a list of RExtBean. An entry is skipped when it
 * has no booking info or when every count is empty or "0". setData also records whether any
 * entry's type name is "保险", which isHasInsuranceProduct reports afterwards. getData returns the
 * list exactly as it was passed in.
 */
package com.taldator.main.view.holiday;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taldator.bean.HolidayNextItemClickBean;
import com.taldator.main.R;

import java.util.List;

public class HolidayRequiredGoodsView extends LinearLayout {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private LinearLayout mLlContentContainer;

    /**
     * The same list reference given to setData; it is not copied, and it is null until setData is
     * called.
     */
    private List<HolidayNextItemClickBean.RExtBean> mRExtBeanData;

    /**
     * Set true by setData when any entry's type is "保险". Nothing in this class sets it back to
     * false, so once true it stays true.
     */
    private boolean hasInsuranceProduct = false;

    public HolidayRequiredGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView();
    }

    public HolidayRequiredGoodsView(Context context) {
        this(context,null);
    }

    public HolidayRequiredGoodsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void initView() {
        View rootView = mLayoutInflater.inflate(R.layout.view_holiday_required_goods, this,true);
        mLlContentContainer = (LinearLayout) rootView.findViewById(R.id.ll_content_container);
    }

    /**
     * rExtBeanData must not be null; null elements are skipped. The insurance check runs before
     * the booking filter, so an insurance entry counts even if it is not displayed.
     */
    public void setData(List<HolidayNextItemClickBean.RExtBean> rExtBeanData){
        mRExtBeanData = rExtBeanData;
        for (HolidayNextItemClickBean.RExtBean rExtBean : rExtBeanData){
            if (rExtBean != null){
                String productTypeName = rExtBean.getProductTypeName();
                if (TextUtils.equals("保险", productTypeName)) {
                    //有保险
                    hasInsuranceProduct = true;
                }
                List<HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean> extBookingInfo = rExtBean.getExtBookingInfo();
                if (extBookingInfo != null && extBookingInfo.size() > 0) {
                    // Becomes true if at least one booking info has a nonzero count. For example,
                    // counts "0", "" and "2" give true, while "0" and null give false.
                    boolean canShow = false;
                    for (HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean infoBean: extBookingInfo){
                        if (infoBean != null) {
                            String productCount = infoBean.getExtProductCount();
                            if (!TextUtils.isEmpty(productCount) && !TextUtils.equals("0", productCount)) {
                                canShow = true;
                            }
                        }
                    }
                    // The item view filters the counts again itself, so only the nonzero booking
                    // rows appear inside the entry added here.
                    if (canShow) {
                        
                        HolidayRequiredGoodsItemView holidayRequiredGoodsItemView = new HolidayRequiredGoodsItemView(mContext);
                        holidayRequiredGoodsItemView.setData(rExtBean);

                        mLlContentContainer.addView(holidayRequiredGoodsItemView);
                    }
                }
            }
        }
    }

    /**
     * Returns the stored reference, so changes to the caller's list are visible through it.
     */
    public List<HolidayNextItemClickBean.RExtBean> getData() {
        return mRExtBeanData;
    }

    /**
     * Meaningful only after setData; before that it returns false.
     */
    public boolean isHasInsuranceProduct() {
        return hasInsuranceProduct;
    }
}
