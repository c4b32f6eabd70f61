/*
 * Lets the user pick day-tour insurance from two lists, cancellation and high cover, before
 * contact confirmation, keeping a running total price. onCreate reads the product and base price,
 * sums sku quantities, builds one adapter per list, and requests the available insurance.
 * onResponse fills each non-empty list with its cheapest item preselected and recomputes the
 * total. It goes straight to the next screen when a list is missing or both are empty, or when the
 * request fails. Item clicks change the checked item and recompute the total. intentActivity goes
 * to DayTourInsuranceInfoActivity when the insurance cost is above zero, and otherwise to
 * DayTourSingleCommodityContactActivity, passing the combined price.
 */
package com.taldator.main.shopstore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.adapter.DayTourStarrInsuranceAdapter;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.product.DTStarrCancelInsurancesRequestVo;
import com.taldator.net.response.SingleCommodityDetailResponseData;
import com.taldator.net.response.SingleCommodityDetailSku;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.product.DTStarrCancelInsurancesResponseData;
import com.taldator.net.response.product.DTStarrCancelInsurancesResponseVo;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DayTourStarrActivity extends BaseFragmentActivity implements View.OnClickListener, ResponseListener,AdapterView.OnItemClickListener {


	/**
	 * Base product price from the "totalPrice" extra, 0 when absent.
	 */
	protected float mProductPrice;
	protected TextView mTotalPriceText;
	/**
	 * Total units across all skus; each chosen insurance is charged once per unit, and both
	 * adapters receive this count.
	 */
	protected int mInsuranceCount = 0;
	/**
	 * Reset and rebuilt from the checked items on every setTotalPrice call.
	 */
	protected float mInsuranceTotalPrice = 0;
	protected View mDayTourTravelLinear, mDayTourTravelNoInsurance, mDayTourCancelLinear, mDayTourCancelNoInsurance;
	protected DayTourStarrInsuranceAdapter mHighInsuranceAdapter, mCancelInsuranceAdapter;
	/**
	 * Tour length from the insurance response, forwarded only when going to the insurance info
	 * screen.
	 */
	protected String mTour_days;
	protected ListViewNoScroll mDayTourCancelListView, mDayTourTravelListView;
	protected SingleCommodityDetailResponseData singleCommodityDetailResponseData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_day_tour_starr);
		// Must run before findViews, because the adapters are constructed with mInsuranceCount.
		getIntents();
		findViews();
		getStarrCancelInsurances();
		// Shows an initial total at once; it is computed again when the insurance lists arrive and
		// after every item click.
		setTotalPrice();
	}

	protected void getIntents() {
		mProductPrice = getIntent().getFloatExtra("totalPrice", 0);
		// The "data_key" extra is required: getSku is called on it with no null check.
		singleCommodityDetailResponseData = (SingleCommodityDetailResponseData) getIntent().getSerializableExtra("data_key");

		ArrayList<SingleCommodityDetailSku> sku = singleCommodityDetailResponseData.getSku();
		if (sku != null && sku.size() > 0) {
			for (int i = 0; i < sku.size(); i++) {
				SingleCommodityDetailSku singleCommodityDetailSku = sku.get(i);
				String sku_count = singleCommodityDetailSku.getSku_count();

				try {
					// An unparseable count is logged and adds nothing; for example "2" and "" give
					// 2.
					mInsuranceCount += Integer.parseInt(sku_count);
				} catch (Exception e) {
					Log_U.print(e.getMessage());
				}
			}
		}
	}

	protected void findViews() {
		TopContent_U.setTopCenterTitleTextView(DayTourStarrActivity.this, getString(R.string.daytour_title));
		TopContent_U.setTopLeftImageView(DayTourStarrActivity.this).setOnClickListener(this);

		((TextView) findViewById(R.id.item_single_commodity_bootm_market_price)).setText(R.string.store_zongji);

		mDayTourCancelLinear = findViewById(R.id.dayTourCancelLinear);
		// Both sections and their empty-choice hints start hidden; a section becomes visible only
		// when its list comes back non-empty.
		mDayTourCancelLinear.setVisibility(View.GONE);
		mDayTourCancelListView = (ListViewNoScroll) findViewById(R.id.dayTourCancelListView);
		mCancelInsuranceAdapter = new DayTourStarrInsuranceAdapter(mActivity, mInsuranceCount);
		mDayTourCancelListView.setAdapter(mCancelInsuranceAdapter);
		mDayTourCancelListView.setOnItemClickListener(this);
		mDayTourCancelNoInsurance = findViewById(R.id.dayTourCancelNoInsurance);
		mDayTourCancelNoInsurance.setVisibility(View.GONE);

		mDayTourTravelLinear = findViewById(R.id.dayTourTravelLinear);
		mDayTourTravelLinear.setVisibility(View.GONE);
		mDayTourTravelListView = (ListViewNoScroll) findViewById(R.id.dayTourTravelListView);
		mHighInsuranceAdapter = new DayTourStarrInsuranceAdapter(mActivity, mInsuranceCount);
		mDayTourTravelListView.setAdapter(mHighInsuranceAdapter);
		mDayTourTravelListView.setOnItemClickListener(this);
		mDayTourTravelNoInsurance = findViewById(R.id.dayTourTravelNoInsurance);
		mDayTourTravelNoInsurance.setVisibility(View.GONE);

		findViewById(R.id.daytourInsuranceSM).setOnClickListener(this);
		findViewById(R.id.single_commodity_detail_next).setOnClickListener(this);

		mTotalPriceText = (TextView) findViewById(R.id.item_single_commodity_bootm_now_price);
	}

	protected void getStarrCancelInsurances() {
		if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
			showDialog();
			DTStarrCancelInsurancesRequestVo requestVo = new DTStarrCancelInsurancesRequestVo();
			DTStarrCancelInsurancesRequestVo.StarrCancelInsurancesData data = new DTStarrCancelInsurancesRequestVo.StarrCancelInsurancesData();
			data.setProduct_id(singleCommodityDetailResponseData.getItem_id());
			requestVo.setData(data);
			// A GET request with the product id encoded into the URL; the result arrives in
			// onResponse or onErrorResponse.
			String url = URL_U.assemURLPlusStringAppKey(mActivity, requestVo, Constants.getStarrCancelInsurances);
			UpdateResponseImpl updateResponse = new UpdateResponseImpl(mActivity, this, DTStarrCancelInsurancesResponseVo.class);
			updateResponse.startNet(url);
		} else {
			Toast_U.showToast(mActivity, R.string.net_work_error_str);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.daytourInsuranceSM:
				// Opens the insurance explanation web page for this product.
				String website_url = Constants.HOST_URL_H5 + "StarrExplanRiyou?flag=1&products_id=" + singleCommodityDetailResponseData.getItem_id();
				Intent intent1 = HotelDescribActivity.createIntent(mActivity, website_url,"保险说明");
				startActivity(intent1);
				break;
			case R.id.single_commodity_detail_next:
				intentActivity();
				break;
		}
	}

	private void intentActivity() {
		Intent intent = new Intent();
		// A positive insurance cost means something is checked, so the insurance info screen is
		// needed; with nothing checked the user goes straight to contact confirmation.
		if (mInsuranceTotalPrice > 0) {
			intent.setClass(mActivity, DayTourInsuranceInfoActivity.class);

			List<DTStarrCancelInsurancesResponseData.InsuranceList> insuranceLists = new ArrayList<>();
			// Each adapter reports at most one checked item, so the forwarded list holds zero to
			// two entries.
			DTStarrCancelInsurancesResponseData.InsuranceList checkedInsurance = mCancelInsuranceAdapter.getCheckedInsurance();
			if (checkedInsurance != null) insuranceLists.add(checkedInsurance);
			checkedInsurance = mHighInsuranceAdapter.getCheckedInsurance();
			if (checkedInsurance != null) insuranceLists.add(checkedInsurance);

			intent.putExtra("data_insurance_key", (Serializable) insuranceLists);
			intent.putExtra("mTour_days", mTour_days);
		} else {
			intent.setClass(DayTourStarrActivity.this, DayTourSingleCommodityContactActivity.class);
		}

		intent.putExtra("isShoppingCarOrder",getIntent().getBooleanExtra("isShoppingCarOrder",false));
		intent.putExtra("data_key", singleCommodityDetailResponseData);
		intent.putExtra("available_date", getIntent().getStringExtra("available_date"));
		// The combined price, for example product 200 plus insurance 60 gives 260.0.
		intent.putExtra("totalPrice", mProductPrice + mInsuranceTotalPrice);
		intent.putExtra("traveler_status",getIntent().getStringExtra("traveler_status"));
		intent.putExtra("countryid",getIntent().getStringExtra("countryid"));
		startActivity(intent);
	}

	/**
	 * For example, with 3 units, a checked cancellation price of "20" and a high-cover price of
	 * "15", insurance is 3*20 + 3*15 = 105; with a product price of 200 the text shows "305.0".
	 * Empty or unparseable prices add nothing.
	 */
	protected void setTotalPrice() {
		mInsuranceTotalPrice = 0;
		String price;
		float p;
		DTStarrCancelInsurancesResponseData.InsuranceList checkedInsurance = mCancelInsuranceAdapter.getCheckedInsurance();
		if (checkedInsurance != null) {
			price = checkedInsurance.getPrice();
			try {
				if (!TextUtils.isEmpty(price)) {
					p = Float.valueOf(price);
					mInsuranceTotalPrice += (mInsuranceCount * p);
				}
			} catch (Exception e) {
			}
		}

		checkedInsurance = mHighInsuranceAdapter.getCheckedInsurance();
		if (checkedInsurance != null) {
			price = checkedInsurance.getPrice();
			try {
				if (!TextUtils.isEmpty(price)) {
					p = Float.valueOf(price);
					mInsuranceTotalPrice += (mInsuranceCount * p);
				}
			} catch (Exception e) {
			}
		}
		float total = mProductPrice + mInsuranceTotalPrice;
		mTotalPriceText.setText(total + "");
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof DTStarrCancelInsurancesResponseVo) {
			// Any other code skips the choice and moves on through intentActivity.
			if (responseVo.getCode() == 100000) {
				DTStarrCancelInsurancesResponseData data = ((DTStarrCancelInsurancesResponseVo) responseVo).getData();
				if (data != null) {
					mTour_days = data.getTour_days();
					List<DTStarrCancelInsurancesResponseData.InsuranceList> cancel_insurance_list = data.getCancel_insurance_list();
					if (cancel_insurance_list != null && cancel_insurance_list.size() > 0) {
						mDayTourCancelLinear.setVisibility(View.VISIBLE);
						// Preselects the cheapest item before the list reaches the adapter, so the
						// recomputed total includes it.
						getIndexPriceLow(cancel_insurance_list);
						mCancelInsuranceAdapter.setInsuranceLists(cancel_insurance_list);
					}
					List<DTStarrCancelInsurancesResponseData.InsuranceList> high_insurance_list = data.getHigh_insurance_list();
					if (high_insurance_list != null && high_insurance_list.size() > 0) {
						mDayTourTravelLinear.setVisibility(View.VISIBLE);
						getIndexPriceLow(high_insurance_list);
						mHighInsuranceAdapter.setInsuranceLists(high_insurance_list);
					}
					setTotalPrice();
					// If either list is missing, the screen moves on at once with whatever the
					// other list has checked; this activity stays on the back stack.
					if (cancel_insurance_list == null || high_insurance_list == null) {
						intentActivity();
					}
					// When both lists are empty, the screen moves on and finishes, so back does
					// not return to an empty screen.
					if (cancel_insurance_list != null && cancel_insurance_list.size() == 0 && high_insurance_list != null && high_insurance_list.size() == 0) {
						intentActivity();
						finish();
					}
				} else {
					intentActivity();
				}
			} else {
				intentActivity();
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		// A failed insurance request does not block the order; the user continues without a
		// choice.
		if (responseVo instanceof DTStarrCancelInsurancesResponseVo) {
			intentActivity();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
			case R.id.dayTourCancelListView:
				// The adapter decides the checked item for the tapped position; when none remains
				// checked, the no-insurance hint is shown.
				mCancelInsuranceAdapter.setInsuranceListsChecked(position);
				DTStarrCancelInsurancesResponseData.InsuranceList checkedInsurance = mCancelInsuranceAdapter.getCheckedInsurance();
				if (checkedInsurance == null) {
					mDayTourCancelNoInsurance.setVisibility(View.VISIBLE);
				} else {
					mDayTourCancelNoInsurance.setVisibility(View.GONE);
				}
				break;
			case R.id.dayTourTravelListView:
				mHighInsuranceAdapter.setInsuranceListsChecked(position);
				checkedInsurance = mHighInsuranceAdapter.getCheckedInsurance();
				if (checkedInsurance == null) {
					mDayTourTravelNoInsurance.setVisibility(View.VISIBLE);
				} else {
					mDayTourTravelNoInsurance.setVisibility(View.GONE);
				}
				break;
		}
		// Runs for both lists so the displayed total always matches the current checks.
		setTotalPrice();
	}

	// Marks the cheapest insurance in the list as checked
	protected void getIndexPriceLow(List<DTStarrCancelInsurancesResponseData.InsuranceList> cancel_insurance_list){

		// Null or empty lists are left untouched.
		if(cancel_insurance_list == null || cancel_insurance_list.size() <= 0){
			return;
		}
		float price,p;
		int k = 0;
		DTStarrCancelInsurancesResponseData.InsuranceList insuranceList;
		try {
			insuranceList = cancel_insurance_list.get(0);
			price = Float.valueOf(insuranceList.getPrice());
			for (int i = 1; i < cancel_insurance_list.size(); i++) {
				insuranceList = cancel_insurance_list.get(i);
				p = Float.valueOf(insuranceList.getPrice());
				// The strict comparison keeps the first minimum on ties; for example prices "30",
				// "20", "20" mark index 1.
				if(price > p){
					price = p;
					k = i;
				}
			}
		} catch (Exception e) {
			// A price that fails to parse ends the scan early; the cheapest index found so far is
			// still marked, which is index 0 if the first price fails.
			Log_U.print(e.getMessage());
		}

		cancel_insurance_list.get(k).setChecked(true);
	}
}
