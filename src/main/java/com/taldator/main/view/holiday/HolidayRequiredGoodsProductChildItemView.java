/*
 * Displays one product row under a required-goods entry: name, count, and an optional use date.
 * setProductNameAndCount clears the name or count when given null or empty text. It updates the
 * date only for the five type names that carry a date.
 */
package com.taldator.main.view.holiday;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;

public class HolidayRequiredGoodsProductChildItemView extends LinearLayout {

    private TextView mTvProductName;
    private TextView mTvProductCount;
    private TextView mTvProductDate;

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public HolidayRequiredGoodsProductChildItemView(Context context) {
        this(context,null);
    }

    public HolidayRequiredGoodsProductChildItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HolidayRequiredGoodsProductChildItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View rootView = mLayoutInflater.inflate(R.layout.item_child_product_holiday_required_goods, this, true);

        mTvProductName = (TextView) rootView.findViewById(R.id.tv_product_name);
        mTvProductCount = (TextView) rootView.findViewById(R.id.tv_product_count);
        mTvProductDate = (TextView) rootView.findViewById(R.id.tv_product_date);

    }

    /**
     * Example: name "A", count "2", date empty, type "门票" sets the name and count and hides the
     * date view. The same call with type "酒店" leaves the date view as the layout defined it.
     */
    public void setProductNameAndCount(String name, String count, String date, String productTypeName){
        if (!TextUtils.isEmpty(name)){
            mTvProductName.setText(name);
        }else {
            mTvProductName.setText("");
        }

        if (!TextUtils.isEmpty(count)){
            mTvProductCount.setText(count);
        }else {
            mTvProductCount.setText("");
        }

        // These are the same five labels the parent view uses to hide its recommend row. Only for
        // them is the date view shown or hidden here.
        if (TextUtils.equals("门票", productTypeName) || TextUtils.equals("日游", productTypeName) || TextUtils.equals("接送机", productTypeName) || TextUtils.equals("接机", productTypeName) || TextUtils.equals("送机", productTypeName)){
            if (!TextUtils.isEmpty(date)){
                mTvProductDate.setText(date);
                mTvProductDate.setVisibility(VISIBLE);
            }else {
                mTvProductDate.setText("");
                mTvProductDate.setVisibility(GONE);
            }
        }

    }
}
