/*
 * Builds a home-screen card from a VisaNewestOrderCountryResponseData. setData stores the data and
 * rebuilds the whole view from the inflated layout, putting the country name into the title and
 * adding two child views to a container. The country handed to HomeVisaEasyTourSingleRootView
 * depends on the order count and on whether a city or hot city id is present, otherwise falling
 * back to code TH. HomeVisaEasyTourMainView receives the data only when support_customize is "1",
 * and login state decides which of the two children comes first.
 */
package com.taldator.main.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.net.response.VisaNewestOrderCountryResponseData;
import com.taldator.net.utils.LoginServer_U;

public class HomeVisaEasyTourView extends RelativeLayout implements View.OnClickListener {

	private TextView  tv_easy_tour_title;
	private Context mContext;
	private LayoutInflater mInflater;
	private DataTransfer mDataTransfer;

	private LinearLayout ll_container;
	private VisaNewestOrderCountryResponseData data;

	public HomeVisaEasyTourView(Context context) {
		this(context,null);
	}

	public HomeVisaEasyTourView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeVisaEasyTourView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
	}

	/**
	 * Each call rebuilds the layout from scratch, so calling it again with new data replaces the
	 * previous children instead of stacking them.
	 */
	public void setData(VisaNewestOrderCountryResponseData data) {
		this.data = data;
		initView();
	}


	private void initView(){
		// Needed because inflate below attaches to this view; without it every setData would
		// append another full copy of the layout.
		removeAllViews();
		View rootView = mInflater.inflate(R.layout.visa_easy_tour_home_main_layout, this, true);

		tv_easy_tour_title = (TextView) rootView.findViewById(R.id.tv_easy_tour_title);

		// With null data the title keeps whatever text the layout defines.
		if(data != null) {
			tv_easy_tour_title.setText("轻松境外自由行" + " - "+data.getCountry_name());
		}

		ll_container = (LinearLayout) rootView.findViewById(R.id.ll_container);
		ll_container.removeAllViews();
		HomeVisaEasyTourSingleRootView homeVisaEasyTourSingleRootView = new HomeVisaEasyTourSingleRootView(mContext);
		HomeVisaEasyTourMainView homeVisaEasyTourMainView = new HomeVisaEasyTourMainView(mContext);
		// The order count arrives as a string: a positive value such as "3" selects the country
		// branch, while "0", an empty count or null data fall to the fixed TH default below.
		if(data != null && !TextUtils.isEmpty(data.getOrder_count()) && Integer.parseInt(data.getOrder_count()) > 0){


			// A city id takes precedence over the hot city id; with neither present the fixed TH
			// default is used even though the order count is positive.
			if(TextUtils.isEmpty(data.getCity_id())){
				if(!TextUtils.isEmpty(data.getHot_city_id())){
					homeVisaEasyTourSingleRootView.setCountry(data.getCountry_code(),data.getCountry_name(),data.getCountry_id(),data.getHot_city_id(),data.getHot_city_name());
				}else{
					homeVisaEasyTourSingleRootView.setCountry("TH", "泰国",null,null,null);

				}
			}else{
				homeVisaEasyTourSingleRootView.setCountry(data.getCountry_code(), data.getCountry_name(),data.getCountry_id(),data.getCity_id(),data.getCity_name());
			}

			// Otherwise the main view is still added, just without any country set on it.
			if(data.getSupport_customize() != null && data.getSupport_customize().equals("1")){
				homeVisaEasyTourMainView.setCountry(data);
			}

		}else{
			homeVisaEasyTourSingleRootView.setCountry("TH", "泰国",null,null,null);

		}
		// Both children are added in either case; only their order changes, with the
		// single-country view first for logged-in users.
		if(LoginServer_U.getInstance(mContext).isLogin()) {
			ll_container.addView(homeVisaEasyTourSingleRootView);
			ll_container.addView(homeVisaEasyTourMainView);
		}else{
			ll_container.addView(homeVisaEasyTourMainView);
			ll_container.addView(homeVisaEasyTourSingleRootView);
		}
		dealClick();

	}

	private void dealClick() {

	}

	@Override
	public void onClick(View v) {

	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
}
