/*
 * Lists the travellers for one trade and lets the user fill them in and submit them. onCreate
 * reads the trade id and edit flag, builds the list and fetches the trade's traveller data.
 * onResponse turns the adult and child counts into null slots, overwrites the leading slots with
 * travellers the server already has, and hands the list to the adapter. Tapping a row opens a
 * detail screen for result, and onActivityResult puts the returned Travellers into that slot. The
 * submit button, shown only in edit mode, posts the whole list once no slot is null.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.TravelPersonAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.ChuXingRenGetRequestVo;
import com.taldator.net.request.holiday.ChuXingRenSubmitRequestData;
import com.taldator.net.request.holiday.ChuXingRenSubmitRequestVo;
import com.taldator.net.request.holiday.Travellers;
import com.taldator.net.response.holiday.ChuXingRenGetResponseData;
import com.taldator.net.response.holiday.ChuXingRenGetResponseVo;
import com.taldator.net.response.holiday.ChuXingRenSubmitResponseData;
import com.taldator.net.response.holiday.ChuXingRenSubmitResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HolidayTravelPersonActivity extends BaseActivity implements ResponseListener, AdapterView.OnItemClickListener, View.OnClickListener {

	protected TravelPersonAdapter travelPersonAdapter;
	/**
	 * One entry per expected traveller; a null entry is a slot not yet filled, which
	 * checkTravellerses counts and the adapter receives as is.
	 */
	private List<Travellers> mTravellerses = new ArrayList<>();
	private LayoutInflater mInflater;
	private boolean mCheckOrEdit;
	private String trade_id;
	/**
	 * Row index of the open detail screen; kept in the saved state so that a result arriving after
	 * the activity is recreated goes into the right slot.
	 */
	private int onItemClickPosition;
	/**
	 * Holds a detail result that came back before the list was rebuilt; onResponse applies it once
	 * the slots exist.
	 */
	private Travellers mPendingTravellers;
	private final static int req_fill_travel_info = 11001;
	/**
	 * Starts equal to the edit flag and is cleared after a successful submit; it is passed on to
	 * the detail screens.
	 */
	private boolean isUpdate;
	private boolean mIsTravelSubmitSuccess = false;


	public static Intent createIntent(Context context, String trade_id, boolean checkOrEdit) {
		Intent intent = new Intent(context, HolidayTravelPersonActivity.class);
		intent.putExtra("key_trade_id", trade_id);
		intent.putExtra("key_check_or_edit", checkOrEdit);
		return intent;
	}

	private void getIntents() {
		trade_id = this.getIntent().getStringExtra("key_trade_id");
		mCheckOrEdit = this.getIntent().getBooleanExtra("key_check_or_edit", false);
		isUpdate = mCheckOrEdit?true:false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_holiday_travel_person);
		if (savedInstanceState != null) {
			// Only the clicked position is restored; the list itself is fetched again by
			// getConsummateTravelInfo.
			onItemClickPosition = savedInstanceState.getInt("key_click_position", 0);
		}
		getIntents();
		findViews();
		getConsummateTravelInfo();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("key_click_position", onItemClickPosition);
	}

	private void findViews() {
		mInflater = LayoutInflater.from(this);
		CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.actHolidayTravelPersonTitle);
		titleView.setMiddleText(getString(R.string.holiday_chuxingren));
		titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener(){

			@Override
			public void onClickHeadLeft() {
				HolidayTravelPersonActivity.this.onBackPressed();
			}

			@Override
			public void onClickRight() {

			}
		});
		ListView listView = (ListView) findViewById(R.id.holidayTravelPersonList);
		travelPersonAdapter = new TravelPersonAdapter(this);
		listView.setAdapter(travelPersonAdapter);
		listView.setOnItemClickListener(this);
		View submitBtn  = findViewById(R.id.submitTravelPerson);
		submitBtn.setOnClickListener(this);
		if(mCheckOrEdit){
			submitBtn.setVisibility(View.VISIBLE);
		}else{
			submitBtn.setVisibility(View.GONE);
		}
	}

	private void getConsummateTravelInfo(){
		// The dialog is shown before the network check, so the offline branch must dismiss it
		// itself; otherwise onResponse or onErrorResponse does.
		showDialog();
		if (NetWorkInfo_U.isNetworkAvailable(this)) {

			ChuXingRenGetRequestVo requestVo = new ChuXingRenGetRequestVo();
			ChuXingRenGetRequestVo.DataBean dataBean = new ChuXingRenGetRequestVo.DataBean();
			dataBean.setTrade_id(trade_id);
			requestVo.setData(dataBean);
			String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.HOLIDAY_TRAVEL_INFO_GET);

			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, ChuXingRenGetResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		} else {
			dismissDialog();
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	public void submitTravelPerson(View view) {
		// An empty list returns silently; otherwise null slots block the request, e.g. [A, null,
		// B] shows a tip reporting 1 unfilled traveller.
		if (mTravellerses == null || mTravellerses.size() < 1) {
			return;
		}
		int nullCount = checkTravellerses();

		if (nullCount == -1) {
			Dialog_U.DialogTip(HolidayTravelPersonActivity.this, getString(R.string.holiday_chuxingren_null_fill));
		}else if (nullCount > 0) {
			Dialog_U.DialogTip(HolidayTravelPersonActivity.this, getString(R.string.holiday_act_have) + nullCount + getString(R.string.holiday_act_tips10));
		}else {

			if (NetWorkInfo_U.isNetworkAvailable(this)) {
				showDialog();
				ChuXingRenSubmitRequestVo requestVo = new ChuXingRenSubmitRequestVo();

				ChuXingRenSubmitRequestData data = new ChuXingRenSubmitRequestData();
				data.setTrade_id(trade_id);
				// The uid comes from the login service at submit time; unlike the fetch, this
				// request is posted as form data to the submit endpoint.
				data.setUid(LoginServer_U.getInstance(this).getUserId());
				data.setTravellers(mTravellerses);

				requestVo.setData(data);
				HashMap<String, String> dataHashMap = URL_U.assemURLPlusStringAppKeyPostData(this, requestVo);

				UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, ChuXingRenSubmitResponseVo.class);
				mGeneralResponseImpl.startNetPost(Constants.HOLIDAY_TRAVEL_INFO_SUBMIT, dataHashMap);
			} else {
				Toast_U.showToast(this, R.string.net_work_error_str);
			}
		}
	}

	/**
	 * Returns the number of null slots, or -1 when the list is null or empty; e.g. [A, null, null]
	 * gives 2.
	 */
	private int checkTravellerses(){
		int count = 0;
		if (mTravellerses != null && mTravellerses.size() > 0) {
			for (int i = 0; i < mTravellerses.size(); i++) {
				Travellers travellers = mTravellerses.get(i);
				if (travellers == null) {
					count++;
				}
			}
		}else{
			count = -1;
		}
		return count;
	}

	@Override
	public void onResponse(ResponseVo response) {
		dismissDialog();
		if(response instanceof ChuXingRenGetResponseVo){
			ChuXingRenGetResponseVo travel = (ChuXingRenGetResponseVo) response;
			if (travel.getCode() == 100000) {
				ChuXingRenGetResponseData data = travel.getData();
				if (data != null) {
					ChuXingRenGetResponseData.TravelPersons person = data.getCount();
					if (person != null) {
						String adultCount = person.getAdultCount();
						String childCount = person.getChildCount();
						// Parsing stops at the first bad number: adult "2" with child "x" leaves
						// count at 2, and a bad adult count leaves 0, so no slots are made.
						int count = 0;
						try {
							count += Integer.parseInt(adultCount);
							count += Integer.parseInt(childCount);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (count > 0) {
							// Slots are appended without clearing the list first; adult "2" and
							// child "1" add three nulls.
							for (int i = 0; i < count; i++) {
								mTravellerses.add(null);
							}
						}
						try {
							List<Travellers> travellerses = data.getTravellers();
							if (travellerses != null && travellerses.size() > 0) {
								// Server travellers overwrite slots from index 0 in order; if
								// there are more travellers than slots, remove throws at the first
								// extra one and the catch keeps those already placed.
								for (int i = 0; i < travellerses.size(); i++) {
									Travellers travellers = travellerses.get(i);
									mTravellerses.remove(i);
									mTravellerses.add(i, travellers);
								}
							}
						} catch (Exception e) {
						}
						// A result that arrived while the list was empty goes into its saved slot
						// now, but only if that index exists after the rebuild.
						if (mPendingTravellers != null && onItemClickPosition < mTravellerses.size()) {
							mTravellerses.set(onItemClickPosition, mPendingTravellers);
							mPendingTravellers = null;
						}
						// The adapter is updated only when the counts object is present; without
						// it the fetched data is not shown.
						travelPersonAdapter.setData(mTravellerses);
					}
				}
			}

		}else if(response instanceof ChuXingRenSubmitResponseVo){
			ChuXingRenSubmitResponseVo vo = (ChuXingRenSubmitResponseVo) response;
			if (vo.getCode() == 100000) {
				ChuXingRenSubmitResponseData data = vo.getData();
				// Success needs both code 100000 and a non-empty trade id; a 100000 reply with an
				// empty id shows nothing and the screen stays open.
				String tradeID = data.getTradeID();
				if (!TextUtils.isEmpty(tradeID)) {
					mIsTravelSubmitSuccess = true;
					isUpdate=false;
					ToastUtils.toastDetails(HolidayTravelPersonActivity.this, getString(R.string.holiday_act_success));
					// RESULT_OK tells the caller that the travellers were saved before this screen
					// goes back.
					setResult(RESULT_OK);
					onBackPressed();

				}
			}else {
				// Any other code shows the failure toast; network errors reach onErrorResponse,
				// which only closes the dialog.
				ToastUtils.toastDetails(HolidayTravelPersonActivity.this, getString(R.string.holiday_act_filed));
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onItemClickPosition = position;
		// The row's current Travellers, null for an unfilled slot, goes to the detail screen;
		// Constants.isDujia210 chooses which screen, and the third argument stays true until a
		// submit has succeeded.
		Travellers travellers = travelPersonAdapter.getItem(position);
		Intent intent;
		if (Constants.isDujia210) {
			intent = HolidayChoiceTravelUploadTypeActivity.createIntent(this, travellers, mIsTravelSubmitSuccess ? false : true, trade_id, isUpdate);
		}else {
			intent = HolidayAddTravelInfoActivity.createIntent(this, travellers, mIsTravelSubmitSuccess ? false : true, isUpdate);
		}
		startActivityForResult(intent, req_fill_travel_info);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == req_fill_travel_info && resultCode == RESULT_OK && data != null) {
			Travellers travellers = (Travellers) data.getSerializableExtra("keyTravel");
			if (travellers != null) {
				// Replaces the slot when it exists; if the list is still empty, for example after
				// recreation while the fetch is pending, the result waits in mPendingTravellers.
				if (onItemClickPosition < mTravellerses.size()) {
					mTravellerses.remove(onItemClickPosition);
					mTravellerses.add(onItemClickPosition, travellers);
					travelPersonAdapter.setData(mTravellerses);
				} else {
					mPendingTravellers = travellers;
				}
			}
		}
	}


	@Override
	public void onClick(View v) {
		// Only the submit button is registered with this listener, so every click submits.
		submitTravelPerson(v);
	}
}
