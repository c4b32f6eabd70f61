/*
 * Collects the insured persons and the policyholder for a day-tour order, then hands everything to
 * the contact step. getIntents reads the commodity data, start date, tour length and price, and
 * sets the number of insured rows to the sum of the SKU counts. findViews builds that many rows
 * and computes the coverage end time. Tapping a row or the policyholder field opens a protector
 * picker for result (1001 or 1000), and onActivityResult stores the choice in map_insured by row
 * position or in starrProtectorData. The next button checks that every row is filled, that names
 * differ and that the policyholder has a phone and email, then forwards it all.
 */
package com.taldator.main.shopstore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.insurance.StarrInsuranceProtectorActivity;
import com.taldator.insurance.StarrInsuranceProtectorInfoActivity;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.request.AnInsuredData;
import com.taldator.net.response.SingleCommodityDetailResponseData;
import com.taldator.net.response.SingleCommodityDetailSku;
import com.taldator.utils.TopContent_U;
import com.taldator.views.CompanyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DayTourInsuranceInfoActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    protected TextView tv_policyholder;
    protected TextView insuranceDate;
    /**
     * The start date; setSelectTime turns a "yyyy-MM-dd" value into the same day at 00:00:00 in
     * "yyyy-MM-dd HH:mm:ss" form, and leaves it unchanged if parsing fails.
     */
    protected String selectTime;
    protected AnInsuredData starrProtectorData;
    /**
     * Keys are row positions 0 to mInsuranceCount-1. A key can hold null when a picker returns
     * nothing, so size() counts rows that were visited, not rows that are filled.
     */
    protected HashMap<Integer, AnInsuredData> map_insured = new HashMap<>();
    /**
     * Stays -1 until a row is tapped; the 1001 result is written under this key.
     */
    protected int selectPosition = -1;
    protected InsuredAdapter insuredAdapter;
    protected SingleCommodityDetailResponseData singleCommodityDetailResponseData;
    /**
     * Sum of all SKU counts, for example counts "2" and "1" give 3 insured rows; it is also the
     * adapter's row count.
     */
    protected int mInsuranceCount = 0;
    protected String mCountryCode, mTour_days;
    protected float mTotalPrice;
    /**
     * Starts equal to selectTime and is replaced in findViews by the end of the last tour day.
     */
    protected String endTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daytour_insurance_info);
        // getIntents must run before findViews, which reads mTour_days, selectTime and mTotalPrice
        // and builds the list from mInsuranceCount.
        getIntents();
        findViews();
    }

    protected void getIntents() {
        Intent intent = getIntent();
        mCountryCode = intent.getStringExtra("countryid");
        selectTime = intent.getStringExtra("available_date");
        mTotalPrice = intent.getFloatExtra("totalPrice", 0);
        mTour_days = intent.getStringExtra("mTour_days");

        // The data_key extra is required, since getSku is called on it without a null check.
        singleCommodityDetailResponseData = (SingleCommodityDetailResponseData) intent.getSerializableExtra("data_key");

        ArrayList<SingleCommodityDetailSku> skuList = singleCommodityDetailResponseData.getSku();
        if (skuList != null && skuList.size() > 0) {
            for (int i = 0; i < skuList.size(); i++) {
                SingleCommodityDetailSku sku = skuList.get(i);
                String sku_count = sku.getSku_count();

                // A count that is not a number is logged and adds nothing, so the other SKUs still
                // add up.
                try {
                    mInsuranceCount += Integer.parseInt(sku_count);
                } catch (Exception e) {
                    Log_U.print(e.getMessage());
                }
            }
        }

        // Normalising here means findViews can parse selectTime with the full date-time pattern.
        setSelectTime();
    }

    protected void findViews() {
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.daytour_title_info));

        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        TextView tvPrice = (TextView) findViewById(R.id.item_single_commodity_bootm_market_price);
        tvPrice.setText(R.string.store_zongji);

        CompanyListView lv_insured = (CompanyListView) findViewById(R.id.lv_insurance_insured_list);
        insuredAdapter = new InsuredAdapter();
        lv_insured.setAdapter(insuredAdapter);

        lv_insured.setOnItemClickListener(this);

        insuranceDate = (TextView) findViewById(R.id.insuranceDate);
        tv_policyholder = (TextView) findViewById(R.id.tv_insurance_policyholder_name);

        findViewById(R.id.ll_insurance_policyholder).setOnClickListener(this);
        findViewById(R.id.single_commodity_detail_next).setOnClickListener(this);

        TextView mTotalPriceText = (TextView) findViewById(R.id.item_single_commodity_bootm_now_price);

        // Concatenating a float gives Java's float text, so a price of 120 is shown as 120.0.
        mTotalPriceText.setText(mTotalPrice + "");
        endTime = selectTime;

        try {
            // Example: 2 tour days from 00:00:00 adds (2*86400-1)*1000 = 172799000 ms, giving
            // 23:59:59 on the second day. The 24L keeps the sum in long arithmetic. A bad day
            // count or start time leaves endTime equal to selectTime.
            int tour_days = Integer.parseInt(mTour_days);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(selectTime);
            long mills = date.getTime();
            // 结束时间为最后一天的 23:59:59
            mills += ((tour_days * 24L * 3600 - 1) * 1000);
            endTime = simpleDateFormat.format(mills);

        } catch (Exception e) {
            Log_U.print(e.getMessage());
        }

        insuranceDate.setText(selectTime + " ~ " + endTime);
    }

    protected void setSelectTime() {
        try {
            // Parsing stops after the date, so any time of day already in the input is dropped and
            // the result is always midnight; a null or unparsable value is left as it is.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(selectTime);
            long mills = date.getTime();

            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            selectTime = simpleDateFormat.format(mills);
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.ll_insurance_policyholder:
                Intent intent = null;

                // Opens the entry screen when no policyholder is chosen yet, otherwise the info
                // screen. Tag 2 marks the policyholder, and the country code comes from the
                // "country_code" extra, not from mCountryCode.
                if (starrProtectorData == null) {
                    intent = new Intent(mActivity, StarrInsuranceProtectorActivity.class);
                } else {
                    intent = new Intent(mActivity, StarrInsuranceProtectorInfoActivity.class);
                }

                intent.putExtra("aninsurance_proctector_tag", 2);
                intent.putExtra("aninsurance_proctector_select", starrProtectorData);
                intent.putExtra("country_code", getIntent().getStringExtra("country_code"));
                startActivityForResult(intent, 1000);

                break;

            case R.id.single_commodity_detail_next:
                // A size below the row count means some row was never opened. The loop then
                // catches rows whose picker returned null. Example: 3 rows with rows 0 and 2 set
                // gives size 2, so the first toast is shown.
                int size = map_insured.size();

                if (size < mInsuranceCount) {
                    Toast_U.showToast(mActivity, "请完善被保人信息");
                    return;
                }

                for (int i = 0; i < size; i++) {
                    AnInsuredData returnData = map_insured.get(i);

                    if (returnData == null) {
                        Toast_U.showToast(mActivity, "请完善第" + (i + 1) + "被保人信息");
                        return;
                    }
                }

                // Runs only after every entry is known to be non-null, which
                // checkedRecognizeeIsEquel depends on.
                boolean isEquel = checkedRecognizeeIsEquel();

                if (isEquel) {
                    Toast_U.showToast(mActivity, "被保人信息不能相同");
                    return;
                }

                // The policyholder is checked only after all insured rows pass, so the row
                // messages are shown first.
                if (starrProtectorData == null) {
                    Toast_U.showToast(mActivity, "请完善投保人信息");
                    return;
                }

                String phone = starrProtectorData.getPhone();

                if(TextUtils.isEmpty(phone)){
                    Toast_U.showToast(mActivity, "请完善投保人手机号码");
                    return;
                }

                String email = starrProtectorData.getEmail();

                if (TextUtils.isEmpty(email)) {
                    Toast_U.showToast(mActivity, "请完善投保人邮箱");
                    return;
                }

                Intent next = new Intent();
                next.setClass(DayTourInsuranceInfoActivity.this, DayTourSingleCommodityContactActivity.class);

                next.putExtra("isShoppingCarOrder", getIntent().getBooleanExtra("isShoppingCarOrder", false));
                next.putExtra("data_insurance_key", getIntent().getSerializableExtra("data_insurance_key"));

                next.putExtra("data_key", singleCommodityDetailResponseData);

                next.putExtra("available_date", selectTime);
                next.putExtra("endTime", endTime);
                next.putExtra("totalPrice", mTotalPrice);
                next.putExtra("traveler_status", getIntent().getStringExtra("traveler_status"));

                next.putExtra("countryid", mCountryCode);

                next.putExtra("starrProtectorData", starrProtectorData);
                // The whole position-keyed map goes forward as a serializable HashMap, together
                // with the normalised start and computed end times.
                next.putExtra("starrRECOGNIZEEData", map_insured);
                startActivity(next);
                break;
            default:
                break;
        }

    }

    protected boolean checkedRecognizeeIsEquel() {
        // Compares every pair of entries by Chinese name only; an empty name never counts as a
        // duplicate, and other fields are ignored.
        for (int i = 0; i < map_insured.size() - 1; i++) {
            AnInsuredData sourceInfo = map_insured.get(i);
            for (int j = i + 1; j < map_insured.size(); j++) {
                AnInsuredData tagInfo = map_insured.get(j);
                if (!TextUtils.isEmpty(sourceInfo.getName_cn()) && sourceInfo.getName_cn().equals(tagInfo.getName_cn())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AnInsuredData temp;

        // Both requests ignore a missing intent or a result that is not RESULT_OK, leaving earlier
        // choices untouched.
        switch (requestCode) {
            case 1000:
                if (data == null) {
                    break;
                }

                if (resultCode != RESULT_OK) {
                    break;
                }

                // A returned null clears the policyholder and its displayed name.
                temp = (AnInsuredData) data.getSerializableExtra("aninsurance_proctector_select");

                if (temp != null) {
                    starrProtectorData = temp;
                    tv_policyholder.setText(starrProtectorData.getName_cn());
                } else {
                    starrProtectorData = null;
                    tv_policyholder.setText("");
                }

                break;
            case 1001:
                if (data == null) {
                    break;
                }

                if (resultCode != RESULT_OK) {
                    break;
                }

                temp = (AnInsuredData) data.getSerializableExtra("aninsurance_proctector_select");

                if (temp != null) {

                    // A null result is still stored as a key, so the next-button loop reports that
                    // row as incomplete.
                    map_insured.put(selectPosition, temp);
                    insuredAdapter.notifyDataSetChanged();
                } else {

                    map_insured.put(selectPosition, null);
                    insuredAdapter.notifyDataSetChanged();
                }


                // When the picker flags hasDefault, the same person also becomes the policyholder,
                // and a null result clears the policyholder.
                boolean isHasDefault = data.getBooleanExtra("hasDefault", false);

                if (isHasDefault) {
                    starrProtectorData = temp;

                    if (starrProtectorData != null) {
                        tv_policyholder.setText(starrProtectorData.getName_cn());
                    } else {
                        starrProtectorData = null;
                        tv_policyholder.setText("");
                    }
                }

                break;
            default:

                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The position is kept so the 1001 result is stored on the row that was tapped. Tag 1
        // marks an insured person, unlike the policyholder's tag 2.
        selectPosition = position;

        AnInsuredData anInsuredData = map_insured.get(selectPosition);

        Intent intent = null;

        if (anInsuredData == null) {
            intent = new Intent(this, StarrInsuranceProtectorActivity.class);
        } else {
            intent = new Intent(this, StarrInsuranceProtectorInfoActivity.class);
        }
        intent.putExtra("aninsurance_proctector_select", map_insured.get(selectPosition));
        intent.putExtra("aninsurance_proctector_tag", 1);
        intent.putExtra("country_code", mCountryCode);
        startActivityForResult(intent, 1001);
    }

    private class InsuredAdapter extends BaseAdapter {

        private LayoutInflater inflater;


        public InsuredAdapter() {
            inflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            // The row count comes only from the SKU total; rows without an entry in map_insured
            // show an empty name.
            return mInsuranceCount;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            InsuredViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new InsuredViewHolder();
                view = inflater.inflate(R.layout.item_insurance_insured, null);
                viewHolder.tv_rank_insured = (TextView) view.findViewById(R.id.item_tv_rank_insured);
                viewHolder.tv_insured_name = (TextView) view.findViewById(R.id.item_tv_insured_name);

                view.setTag(viewHolder);
            } else {
                viewHolder = (InsuredViewHolder) view.getTag();
            }


            // Once map_insured has any key, only the name text is set and the rank label keeps
            // whatever text the view already has. Before that, each row gets its ordinal label and
            // an empty name.
            if (map_insured.size() != 0) { //有选择过被保人
                AnInsuredData item_model = map_insured.get(position);
                if (item_model != null) {
                    viewHolder.tv_insured_name.setText(item_model.getName_cn());
                } else {
                    viewHolder.tv_insured_name.setText("");
                }
            }
            // 初始化显示
            else {
                viewHolder.tv_rank_insured.setText("第" + (position + 1) + "位被保人");
                viewHolder.tv_insured_name.setText("");

            }


            return view;
        }

        /**
         * Cached in the row's tag so a reused row skips the findViewById lookups.
         */
        private class InsuredViewHolder {
            TextView tv_rank_insured;
            TextView tv_insured_name;

        }

    }
}
