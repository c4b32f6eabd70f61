/*
 * Base for the order-page recommendation blocks: a RelativeLayout that inflates a title and a
 * horizontal RecyclerView, and hands subclasses a shared inflater, image loader and data fields.
 * Every constructor runs initView, so the child views exist before any initData call. Each block
 * starts GONE until a subclass reveals it. The type_ constants name the order page hosting the
 * block, and CouponView branches on them for analytics.
 */
package com.taldator.orderProduct.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.view.FullyLinearLayoutManager;

import java.io.Serializable;
import java.util.List;

/**
 * 订单页产品
 */

public abstract class BaseOrderProView<D extends Serializable> extends RelativeLayout {
    /**
     * Values passed as pType to initData. They must stay distinct because CouponView switches on
     * them.
     */
    public static final int type_visa = 1;
    public static final int type_insurance = 2;
    public static final int type_photo = 3;
    public static final int type_free = 4;
    public static final int type_group = 5;
    public static final int type_transfer = 6;
    public static final int type_ticket = 7;
    public static final int type_sim = 8;
    public static final int type_wifi = 9;
    public static final int type_riyou = 10;

    protected DataTransfer mDataTransfer;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected TextView mTitleView;
    protected RecyclerView mRecyclerView;
    /**
     * Assigned by initData and read by the subclass adapters, which count null as zero items.
     */
    protected List<D> mDatas;
    /**
     * Hosting order type from initData, expected to be one of the type_ constants.
     */
    protected int pType;

    public abstract void initData(List<D> data, int pType);

    public BaseOrderProView(Context context) {
        super(context);
        initView(context);
    }

    public BaseOrderProView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseOrderProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setTitle(String name) {
        mTitleView.setText(name);
    }

    /**
     * Runs inside the superclass constructor, before any subclass field initializers, so it sets
     * up only the fields of this class.
     */
    private void initView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        // attachToRoot is true, so the layout's views are added directly to this RelativeLayout,
        // which lets the findViewById calls below find them.
        mInflater.inflate(R.layout.order_view_conpou, this, true);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        mRecyclerView = (RecyclerView) findViewById(R.id.orderConpouRv);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext);
        // Horizontal orientation lays the cards out side by side in one scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mTitleView = (TextView) findViewById(R.id.orderProTitle);

        // Hidden by default; a subclass's initData shows it only for a non-empty list.
        setVisibility(GONE);
    }

}
