/*
 * Shows a read-only list of add-on services already booked, each with name, per-vehicle price, use
 * date, vehicle type and count. setData turns each RExtBean into a flat ExtBean using its first
 * booking-info entry, then hands the list to a RecyclerView adapter. The layout is shown when the
 * list has entries and hidden when it is empty. The raw list passed in is kept so getData can
 * return it.
 */
package com.taldator.views.holiday;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.bean.HolidayNextItemClickBean;
import com.taldator.main.R;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.allezo.BaseAdapterHelper;
import com.allezo.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HolidayAdditionalServicesView2 extends FrameLayout {
    private Context                                     mContext;
    private LinearLayout                                mAdditionalServicesLayout;
    private RecyclerView                                mRecyclerView;
    private QuickAdapter<HolidayNextItemClickBean.ExtBean> mAdapter;
    /**
     * Set only by a non-empty setData. Until then getData returns null.
     */
    private List<HolidayNextItemClickBean.RExtBean>        mDatas;

    public HolidayAdditionalServicesView2(Context context) {
        this(context, null);
    }

    public HolidayAdditionalServicesView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HolidayAdditionalServicesView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupViews();
    }

    private void setupViews() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.holiday_additional_service2, null);
        addView(view);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mAdditionalServicesLayout = (LinearLayout) view.findViewById(R.id.additional_services_layout);
        // The per-row binding formats the price like the single-service view. For example, "300"
        // gives "¥300/辆": the colour covers "/辆" (indices 4–6) and the 18dp size covers "300"
        // (indices 1–4).
        mAdapter = new QuickAdapter<HolidayNextItemClickBean.ExtBean>(mContext, R.layout.item_holiday_additional_services2) {
            @Override
            protected void onBindViewHolder(BaseAdapterHelper helper, HolidayNextItemClickBean.ExtBean bean, int position) {
                helper.setText(R.id.title, bean.getProductName());
                TextView price = (TextView) helper.getView(R.id.price);
                String priceString = "¥" + bean.getExtSinglePrice() + "/辆";
                Spannable spannable = new SpannableString(priceString);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)), priceString.length() - 2, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.dimen_18dp)), 1, bean.getExtSinglePrice().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                price.setText(spannable);
                helper.setText(R.id.use_date, bean.getExtProductUseDate());
                helper.setText(R.id.car_type, bean.getSkuName());
                helper.setText(R.id.car_count, bean.getExtProductCount());
            }
        };
        // The project's FullyLinearLayoutManager is used here so the list can sit inside the
        // surrounding layout.
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setData(List<HolidayNextItemClickBean.RExtBean> list) {
        // An empty list only hides the layout. mDatas and the adapter keep whatever a previous
        // non-empty call set.
        if (list.size() > 0) {
            List<HolidayNextItemClickBean.ExtBean> extBeen = new ArrayList<>();
            for (HolidayNextItemClickBean.RExtBean rExtBean : list) {
                HolidayNextItemClickBean.ExtBean extBean = new HolidayNextItemClickBean.ExtBean();
                extBean.setExtProductID(rExtBean.getExtProductID());
                extBean.setProductName(rExtBean.getExtProductName());
                extBean.setExtProductType(rExtBean.getExtProductType());
                // Only the first booking entry is read, so each RExtBean needs at least one entry.
                // Any further entries are not shown.
                HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean extBookingInfoBean = rExtBean.getExtBookingInfo().get(0);
                extBean.setExtSinglePrice(extBookingInfoBean.getExtSinglePrice());
                extBean.setExtProductUseDate(extBookingInfoBean.getExtProductUseDate());
                extBean.setExtProductCount(extBookingInfoBean.getExtProductCount());
                extBean.setSkuName(extBookingInfoBean.getSkuName());
                extBean.setExtSingleId(extBookingInfoBean.getExtSingleId());
                extBeen.add(extBean);
            }
            showAll();
            // Copies the caller's list, so later changes to that list do not alter what getData
            // returns.
            this.mDatas = new ArrayList<>(list);
            // replaceAll swaps the whole adapter contents rather than appending.
            mAdapter.replaceAll(extBeen);
        } else {
            hideAll();
        }
    }

    public List<HolidayNextItemClickBean.RExtBean> getData() {
        return this.mDatas;
    }

    /**
     * 调用 {@link #hideAll()} 方法后将不会显示该view
     */
    public void hideAll() {
        mAdditionalServicesLayout.setVisibility(GONE);
    }

    /**
     * 显示该view
     */
    public void showAll() {
        mAdditionalServicesLayout.setVisibility(VISIBLE);
    }
}
