/*
 * Extends the contact-confirmation screen for day tours so that a submitted order carries the
 * insurance the user chose on the previous screen. The chosen insurance list is read from the
 * intent in onCreate, and coupons are loaded only when that list is empty. submitOrder locks the
 * next button, shows a dialog that ignores the back key, and posts the request built by
 * createRequestData. That request adds a DayTourInsurance block made from the protector,
 * insured-person and insurance extras. intentToPay passes the insurance extra and the first
 * checked coupon on to the payment screen.
 */
package com.taldator.main.shopstore.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.net.request.AnInsuredData;
import com.taldator.net.request.ConfirmSingleCommodityRequestData;
import com.taldator.net.request.ContactPersonData;
import com.taldator.net.request.CreateInsuranceOrderRequestData;
import com.taldator.net.request.DayTourInsurance;
import com.taldator.net.request.GetConfirmSingleCommodityRequestVo;
import com.taldator.net.response.ConfirmSingleCommodityResponseData;
import com.taldator.net.response.GetConfirmSingleCommodityResponseVo;
import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.SingleCommodityDetailSku;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.product.DTStarrCancelInsurancesResponseData;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 确认联系人
 */
public class DayTourSingleCommodityContactActivity extends ConfirmSingleCommodityContactActivity {

	/**
	 * Insurance items chosen on the previous screen; null or empty means none were chosen, and the
	 * order then carries no insurance block.
	 */
	protected List<DTStarrCancelInsurancesResponseData.InsuranceList> insuranceLists;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so that any override the base setup calls already sees the
		// list; the extra is cast unchecked to a List.
		insuranceLists = (List<DTStarrCancelInsurancesResponseData.InsuranceList>) getIntent().getSerializableExtra("data_insurance_key");
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void initMyCouponData() {
		// With at least one insurance chosen, the base coupon loading is skipped entirely.
		if (insuranceLists == null || insuranceLists.size() == 0) super.initMyCouponData();
	}

	@Override
	protected void submitOrder(String user_id,String item_id,String contact_id,
							   String date,String delivery_type, ArrayList<SingleCommodityDetailSku> sku) {
		if (NetWorkInfo_U.isNetworkAvailable(DayTourSingleCommodityContactActivity.this)) {
			// The button's enabled state stops a double submit: it is disabled before the request
			// goes out, so a second tap in the meantime does nothing.
			if(single_commodity_detail_next.isEnabled()){
				single_commodity_detail_next.setEnabled(false);
				showDialog();
				final MyDialog myDialog = getmMyDialog();
				myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
						switch (event.getKeyCode()) {
							// While the dialog is showing, back is consumed by returning true, so
							// the loading dialog cannot be dismissed; otherwise back falls through
							// to default and returns false.
							case KeyEvent.KEYCODE_BACK:
								if (myDialog != null && myDialog.isShowing()) {
									return true;
								}
							default:
								return false;
						}
					}
				});
				// Stores the sku list on the shared detail data first, because getSkuCount, called
				// from createRequestData, reads the quantities from there.
				mSingleCommodityDetailResponseData.setSku(sku);
				GetConfirmSingleCommodityRequestVo mGetConfirmSingleCommodityRequestVo = new GetConfirmSingleCommodityRequestVo();
				ConfirmSingleCommodityRequestData mConfirmSingleCommodityRequestData = createRequestData(user_id,item_id,contact_id,date,delivery_type,sku);
				mGetConfirmSingleCommodityRequestVo.setData(mConfirmSingleCommodityRequestData);
				HashMap<String, String> params = URL_U.assemURLPlusStringAppKeyPostData(mActivity,mGetConfirmSingleCommodityRequestVo);
				// The response comes back to this activity as listener, parsed as
				// GetConfirmSingleCommodityResponseVo.
				UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(DayTourSingleCommodityContactActivity.this,this, GetConfirmSingleCommodityResponseVo.class);
				mUpdateResponseImpl.startNetPost(Constants.GET_CREATE_SINGLE_ORDER, params);
			}
		} else {
			Toast_U.showToast(DayTourSingleCommodityContactActivity.this, R.string.net_work_error_str);
		}
	}

	@Override
	@NonNull
	public ConfirmSingleCommodityRequestData createRequestData(String user_id, String item_id, String contact_id, String date, String delivery_type, ArrayList<SingleCommodityDetailSku> sku){
		ConfirmSingleCommodityRequestData requestData = super.createRequestData(user_id, item_id, contact_id, date, delivery_type, sku);
		// The passed-in date becomes each insured person's effective start date, and this extra
		// becomes the end date.
		String endTime     = getIntent().getStringExtra("endTime");

		DayTourInsurance dayTourInsurance = new DayTourInsurance();
		// Fixed values sent with every insurance block.
		dayTourInsurance.setOrderchn("0");
		dayTourInsurance.setOrderfrom("12");

		Intent intent                    = getIntent();
		AnInsuredData starrProtectorData = (AnInsuredData) intent.getSerializableExtra("starrProtectorData");
		// When present, the protector is copied field by field into the contact person; sex and id
		// type become strings by concatenation.
		if(starrProtectorData != null) {
			ContactPersonData contactPersonData = new ContactPersonData();
			contactPersonData.setContact_name(starrProtectorData.getName_cn());
			contactPersonData.setContact_fname(starrProtectorData.getPy_fname());
			contactPersonData.setContact_lname(starrProtectorData.getPy_lname());
			contactPersonData.setContact_mobile(starrProtectorData.getPhone());
			contactPersonData.setContact_email(starrProtectorData.getEmail());
			contactPersonData.setContact_sex(starrProtectorData.getSex() + "");
			contactPersonData.setContact_name_en(starrProtectorData.getName_en());
			contactPersonData.setContact_birthday(starrProtectorData.getBirthday());
			contactPersonData.setContact_id_type(starrProtectorData.getId_type() + "");
			contactPersonData.setContact_id_number(starrProtectorData.getId_number());
			dayTourInsurance.setContact_persons(contactPersonData);
		}

		HashMap<Integer, AnInsuredData> map_insured = (HashMap<Integer, AnInsuredData>) intent.getSerializableExtra("starrRECOGNIZEEData");
		if (map_insured != null && map_insured.size() > 0) {
			List<AnInsuredData> anInsuredDatas = new ArrayList<>();
			// Reads keys 0 to size-1 only, so an entry stored under any other key is not read; for
			// example keys {0, 2} give size 2 and only key 0 matches. Null entries are skipped.
			for (int i = 0; i < map_insured.size(); i++) {
				AnInsuredData anInsuredData = map_insured.get(i);
				if (anInsuredData != null) {
					// Mutates the deserialized objects in place with the tour's date range.
					anInsuredData.setEffective_startdate(date);
					anInsuredData.setEffective_enddate(endTime);
					anInsuredDatas.add(anInsuredData);
				}
			}

			dayTourInsurance.setOrderperson(anInsuredDatas);
		}

		if(insuranceLists != null && insuranceLists.size() >0){
			List<CreateInsuranceOrderRequestData> datas = new ArrayList<>(insuranceLists.size());
			CreateInsuranceOrderRequestData data;

			// Every insurance item is bought once per unit of the order, so its count is the
			// summed sku quantity.
			int skuCount = getSkuCount();
			for (DTStarrCancelInsurancesResponseData.InsuranceList insuranceList : insuranceLists) {
				data = new CreateInsuranceOrderRequestData();
				data.setInsurance_id(insuranceList.getInsurance_id());
				data.setDay(insuranceList.getDay());
				data.setInsurance_type("4");
				String price = insuranceList.getPrice();
				data.setInsurance_price(insuranceList.getPrice());
				data.setInsurance_count(skuCount +"");

				try {
					// The total is quantity times unit price, for example 3 units at "25.5" gives
					// "76.5". If the price is null or not numeric, the exception is swallowed and
					// the total price stays unset.
					float aFloat = Float.valueOf(price);
					data.setInsurance_total_price(String.valueOf(skuCount * aFloat));
				} catch (Exception e) {
				}
				data.setPlanid(insuranceList.getPlanid());
				datas.add(data);
			}
			dayTourInsurance.setInsurance_list(datas);
		}

		// The block is attached only when an insurance list was set, so contact and insured-person
		// data alone are never sent.
		if(dayTourInsurance.getInsurance_list() != null) {
			requestData.setInsurance(dayTourInsurance);
		}
		return requestData;
	}

	/**
	 * Sums sku_count over the stored sku list; for example "2", "x", "1" gives 3, because
	 * unparseable counts are logged and skipped. A null or empty list gives 0.
	 */
	protected int getSkuCount() {
		int mInsuranceCount = 0;
		ArrayList<SingleCommodityDetailSku> sku = mSingleCommodityDetailResponseData.getSku();
		if (sku != null && sku.size() > 0) {
			for (int i = 0; i < sku.size(); i++) {
				SingleCommodityDetailSku singleCommodityDetailSku = sku.get(i);
				String sku_count = singleCommodityDetailSku.getSku_count();
				try {
					mInsuranceCount += Integer.parseInt(sku_count);
				} catch (Exception e) {
					Log_U.print(e.getMessage());
				}
			}
		}
		return mInsuranceCount;
	}
	@Override
	protected void intentToPay(ConfirmSingleCommodityResponseData mConfirmSingleCommodityResponseData) {
		Intent it = createIntentToPay(mConfirmSingleCommodityResponseData);
		it.putExtra("data_insurance_key", getIntent().getSerializableExtra("data_insurance_key"));
		// Only the first checked coupon, if any, is forwarded as "coupon".
		if(myAllCouponlist != null) {
			MyCouponData selectedMyCoupon = null;
			for (MyCouponData myCoupon : myAllCouponlist) {
				if(myCoupon != null && myCoupon.isChecked()){
					selectedMyCoupon = myCoupon;
					break;
				}
			}
			if(selectedMyCoupon != null) it.putExtra("coupon", selectedMyCoupon);
		}
		startActivity(it);
	}
}
