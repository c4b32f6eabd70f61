/*
 * Fills and animates a slide-up panel that breaks down a hotel booking's price. disposeDialog
 * writes the room total, service fee, a coupon discount if one is checked, and a list of per-night
 * rates into the panel, and makes a tap on the outer area hide it. show and hide slide the panel
 * vertically by its measured height over 500 ms, so the panel must already be measured for any
 * motion to appear. During either animation out_view is invisible, so it takes no taps. hide also
 * sets the panel GONE once the slide ends. disposeDialog fills the content that show then reveals.
 */
package com.taldator.main.util.hotel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.library.nineoldandroids.animation.Animator;
import com.taldator.library.nineoldandroids.animation.ObjectAnimator;
import com.taldator.main.R;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.hotel.HotelTypeListResponseVo;
import com.allezo.BaseAdapterHelper;
import com.allezo.QuickAdapter;

import java.util.List;

public class HotelFeeDialog {

    /**
     * Reads the total and nightly rates from rateInfoBean and the service fee from data, and
     * dereferences both directly, so neither may be null. roomCount is printed on every nightly
     * line. The coupon counts only when it is checked.
     */
    public static void disposeDialog(final Context context , final View disposeView , final HotelTypeListResponseVo.DataBean data
            , final int roomCount , MyCouponData mCouponData , HotelTypeListResponseVo.DataBean.RateInfoBean rateInfoBean) {

        final TextView roomFee = (TextView) disposeView.findViewById(R.id.room_fee);
        final TextView otherFee = (TextView) disposeView.findViewById(R.id.other_fee);
        View otherFeeLinear = disposeView.findViewById(R.id.other_fee_linear);
        View out_view = disposeView.findViewById(R.id.out_view);
        out_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(disposeView);
            }
        });
        // The other-fee row is always hidden, and its text is reset to zero here.
        otherFeeLinear.setVisibility(View.GONE);
        otherFee.setText("¥  0.00");
        final TextView serviceFee = (TextView) disposeView.findViewById(R.id.service_fee);
        final View serviceFeeLinear = disposeView.findViewById(R.id.service_fee_Linear);
        RecyclerView recyclerView = (RecyclerView) disposeView.findViewById(R.id.recycler_view);
        if (SdkVersion_U.hasGingerbread()) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            recyclerView.setVerticalFadingEdgeEnabled(false);
        }
        String totalPrice_bc = rateInfoBean.getTotalAmount_BC();
        data.getRoomFee_BC();
        // The room line is the unit prefix followed by the total string exactly as received, for
        // example prefix + "560.00".
        roomFee.setText(context.getString(R.string.hotel_fee_dialog_danwei) + totalPrice_bc);
        int feePrice = data.getFee();
        // The service-fee row appears only for a positive integer fee. Zero or a negative fee
        // hides it.
        if (feePrice > 0) {
            serviceFeeLinear.setVisibility(View.VISIBLE);
            serviceFee.setText(context.getString(R.string.hotel_fee_dialog_danwei) + feePrice);
        } else {
            serviceFeeLinear.setVisibility(View.GONE);
        }
        final TextView coupon = (TextView) disposeView.findViewById(R.id.coupon);
        final View couponLinear = disposeView.findViewById(R.id.coupon_linear);
        couponLinear.setVisibility(View.GONE);
        // The coupon row appears only for a checked coupon whose money parses to a positive float.
        // For example, "20" gives "-" + currency + "20.0". Text that does not parse leaves the row
        // hidden, because the row was already set GONE and the exception is ignored.
        if (mCouponData != null && mCouponData.isChecked()) {
            try {
                float fx = Float.parseFloat(mCouponData.getMoney());
                if (fx > 0) {
                    couponLinear.setVisibility(View.VISIBLE);
                    coupon.setText("-" + context.getString(R.string.cny1) + fx);
                }
            } catch (Exception e) {
            }
        }

        final List<HotelTypeListResponseVo.DataBean.NightlyRatesBean> priceListBeanList = rateInfoBean.getNightlyRates();
        if (null != priceListBeanList && !priceListBeanList.isEmpty()) {
            QuickAdapter<HotelTypeListResponseVo.DataBean.NightlyRatesBean> adapter = new QuickAdapter<HotelTypeListResponseVo.DataBean.NightlyRatesBean>(context, R.layout.item_hotel_fee, priceListBeanList) {
                @Override
                protected void onBindViewHolder(BaseAdapterHelper baseAdapterHelper, final HotelTypeListResponseVo.DataBean.NightlyRatesBean priceListBean, int i) {
                    baseAdapterHelper.setText(R.id.date, priceListBean.getDate());
                    baseAdapterHelper.setText(R.id.fee, context.getResources().getString(R.string.hotel_fee_details_text_str, priceListBean.getRate_BC(), roomCount));
                }
            };
            int size = priceListBeanList.size();
            //如果天数超过3天，设置高度和滑动，静3天以下，不能滑动
            if (size > 3) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_fee, null);
                // measure(0, 0) passes unspecified specs, so the item layout's natural height is
                // used as the row height.
                view.measure(0, 0);
                recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight() * 3));
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                // Three or fewer nights skip the fixed height and use FullyLinearLayoutManager
                // instead, so the list does not scroll.
                FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
                recyclerView.setLayoutManager(fullyLinearLayoutManager);
            }
            // The adapter is set only for a non-empty list. A null or empty list leaves the
            // RecyclerView with whatever it had before.
            recyclerView.setAdapter(adapter);
        }
    }

    public static void show(final View disposeView) {
        // The start offset is the panel's measured height. The panel begins one panel-height below
        // its resting place and slides up to 0. An unmeasured panel gives 0, so nothing visibly
        // moves.
        int viewWidth = disposeView.getMeasuredHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(disposeView,"translationY",viewWidth,0);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The panel becomes visible as the slide starts so the motion can be seen.
                // out_view stays invisible until the slide ends.
                disposeView.setVisibility(View.VISIBLE);
                disposeView.findViewById(R.id.out_view).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                disposeView.findViewById(R.id.out_view).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public static void hide(final View disposeView) {
        int viewWidth = disposeView.getMeasuredHeight();
        // Mirrors show: the panel slides from its resting place down by its measured height.
        ObjectAnimator animator = ObjectAnimator.ofFloat(disposeView,"translationY",0,viewWidth);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                disposeView.findViewById(R.id.out_view).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                disposeView.findViewById(R.id.out_view).setVisibility(View.VISIBLE);
                // The panel turns GONE only after the slide finishes. out_view is made visible
                // again for the next show.
                disposeView.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
