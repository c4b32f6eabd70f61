/*
 * Builds a destination visa section from view_destinationvisa, made of a title, a RecyclerView and
 * a "more" link. initHotVisa fills the list horizontally with hot countries and links to the visa
 * home screen. init fills it vertically with one destination's visa products and links either to a
 * visa selection screen for that country or to the visa home. Both entry points toast and hide the
 * whole section on null or empty input. Both reuse one RecyclerView, swapping its layout manager
 * and adapter on each call, while each adapter is created once and kept.
 */
package com.taldator.main.view.destination;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.adapter.destination.DestinationVisaHotCountryAdapter;
import com.taldator.main.adapter.destination.DestinationVisaNotHotAdapter;
import com.taldator.main.bookpassport.ui.VisaHomeActivityV2;
import com.taldator.main.bookpassport.ui.VisaSelectFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.net.response.CountryInfo;
import com.taldator.net.response.DestinationIndexLeftData;
import com.taldator.net.response.DestinationProductsData;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;

import java.util.ArrayList;

public class DestinationVisaView extends LinearLayout {

	private Context mContext;
	private LayoutInflater          mInflater;
	/**
	 * Second argument handed to DestinationVisaNotHotAdapter.setData by init.
	 */
	private int mCountryNum;
	/**
	 * Second argument handed to the hot-country adapter by initHotVisa.
	 */
	private int mHotCountryNum;
	private ArrayList<DestinationProductsData> mProductList;

	private LinearLayout mDestinationLinear;                             //热门签证总样式
	private TextView mDestinationTitleTv;                               //热门签证标题
	private RecyclerView mDestinationRv;
	private DestinationVisaHotCountryAdapter mDestinationVisaHotCountryAdapter;
	private DestinationVisaNotHotAdapter mDestinationVisaNotHotAdapter;
	private TextView mTvMoreVisa;

	public DestinationVisaView(Context context) {
		this(context, null);
	}

	public DestinationVisaView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DestinationVisaView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		mInflater = LayoutInflater.from(context);

		findView();
	}


	private void findView() {
		// Inflating with attachToRoot true adds the layout as children of this LinearLayout, so
		// the lookups below search it.
		View mView = mInflater.inflate(R.layout.view_destinationvisa, this, true);
		mDestinationLinear = (LinearLayout) mView.findViewById(R.id.destination_root);
		mDestinationTitleTv = (TextView) mView.findViewById(R.id.destination_title);
		mDestinationRv = (RecyclerView)mView.findViewById(R.id.destination_visa);
		mTvMoreVisa = (TextView) mView.findViewById(R.id.visaViewMore);
	}

	public void initHotVisa(ArrayList<CountryInfo> countryList, int num) {
		if (countryList == null || countryList.size() < 1) {
			ToastUtils.toastDetails(mContext, "can't find data !");
			mDestinationLinear.setVisibility(View.GONE);
		} else {
			mDestinationLinear.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(String.valueOf(num))) {
				mHotCountryNum = 1;
			} else {
				mHotCountryNum = num;
			}
			mDestinationTitleTv.setText(mContext.getResources().getString(R.string.visa_hot_destination));
			initHotCountryData(countryList, mHotCountryNum);
		}
	}

	public void init(ArrayList<DestinationProductsData> productList, int num, final DestinationIndexLeftData countryItemdata) {
		if (productList == null || productList.size() < 1) {
			ToastUtils.toastDetails(mContext, "can't find data !");
			mDestinationLinear.setVisibility(View.GONE);
		} else {
			mProductList = productList;
			mDestinationLinear.setVisibility(View.VISIBLE);

			// The title comes from the first product's location. A missing location gives the
			// plain visa title, and the R.string.taiwan location gives R.string.rutaizheng2 alone.
			// Any other location is put before the visa title, e.g. location X gives X followed by
			// the visa_title text.
			if(productList.get(0) == null || TextUtils.isEmpty(productList.get(0).getLocation())){
				mDestinationTitleTv.setText(getResources().getString(R.string.visa_title));
			}else{
                if(TextUtils.equals(getContext().getString(R.string.taiwan),productList.get(0).getLocation())){
                    mDestinationTitleTv.setText(R.string.rutaizheng2);
                }else{
					mDestinationTitleTv.setText(productList.get(0).getLocation() + getResources().getString(R.string.visa_title));
                }
			}

			// A country item whose name equals R.string.ouzhou overrides the title set above with
			// its own name plus the visa title; any other or missing item leaves the title as is.
			if(countryItemdata == null || TextUtils.isEmpty(countryItemdata.getName())){
			}else{
				String name = countryItemdata.getName();
                if(TextUtils.equals(getContext().getString(R.string.ouzhou),name)){
                    mDestinationTitleTv.setText(name + getResources().getString(R.string.visa_title));;
                }
			}

			if (TextUtils.isEmpty(String.valueOf(num))) {
				mCountryNum = 1;
			} else {
				mCountryNum = num;
			}
			initNotHotCountryData(countryItemdata);
		}
	}

	private void initNotHotCountryData(final DestinationIndexLeftData data) {
		if (mDestinationVisaNotHotAdapter == null) {
			mDestinationVisaNotHotAdapter = new DestinationVisaNotHotAdapter(mContext);
		}
		// The layout manager is replaced before the adapter is set so products stack vertically,
		// even if initHotVisa set a horizontal one earlier.
		this.setRecyclerViewVerticalParams();
		mDestinationRv.setAdapter(mDestinationVisaNotHotAdapter);
		mDestinationVisaNotHotAdapter.setData(mProductList, mCountryNum);
		mTvMoreVisa.setVisibility(View.VISIBLE);
		// With a null item the link text stays as the layout or an earlier call left it. Code TW
		// gets a fixed text, and other countries get more2 + name + visa2.
		if (data != null) {
			if (String_U.equal(data.getCountry_code(), "TW")) {
				mTvMoreVisa.setText(R.string.gengduorutaizheng);
			} else {
				String name = data.getName();
				mTvMoreVisa.setText(getContext().getString(R.string.more2) + name + getContext().getString(R.string.visa2));
			}
		}
		// The listener captures this call's item, so a later init call replaces both the text and
		// the target.
		mTvMoreVisa.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				moreClickEvent(data);
			}
		});
	}

	private void moreClickEvent(final DestinationIndexLeftData data) {
		if (data != null) {
			String name = data.getName();
			String country_code = data.getCountry_code();
			// No country code, or the literal name checked next, sends the user to the visa home;
			// any other country opens a country-specific selection screen.
			if (TextUtils.isEmpty(country_code)) {
				intentToVisa();
			} else if ("欧洲".equals(name)) {
				intentToVisa();
			} else {
				String[] locationProvince = Tools_U.getLocationAddress(mContext);
				// The selection screen opens only when Tools_U.getLocationAddress returns exactly
				// two non-empty parts; otherwise the click starts nothing.
				if (locationProvince != null && locationProvince.length == 2 && !TextUtils.isEmpty(locationProvince[0]) && !TextUtils.isEmpty(locationProvince[1])) {
					Intent intent = new Intent();
					// Constants.isNewVisa picks the web-based selection screen over the fragment
					// one; both receive country_code and country extras.
					if(Constants.isNewVisa){
						intent.setClass(mContext, VisaSelectWebActivity.class);
					}else{
						intent.setClass(mContext, VisaSelectFragmentActivity.class);
					}
					intent.putExtra("country_code", data.getCountry_code());
					intent.putExtra("country", data.getName());
					mContext.startActivity(intent);
				}
			}
		} else {
			intentToVisa();
		}
	}

	void intentToVisa() {
		mContext.startActivity(new Intent(mContext, VisaHomeActivityV2.class));
	}

	private void initHotCountryData(final ArrayList<CountryInfo> countryList, int num) {
		if (mDestinationVisaHotCountryAdapter == null) {
			mDestinationVisaHotCountryAdapter = new DestinationVisaHotCountryAdapter(mContext);
		}
		// Switches the shared RecyclerView to a horizontal strip before hot countries are shown.
		this.setRecyclerViewHorizontalParams();
		mDestinationRv.setAdapter(mDestinationVisaHotCountryAdapter);
		mDestinationVisaHotCountryAdapter.setData(countryList, num);
		mTvMoreVisa.setVisibility(View.VISIBLE);
		mTvMoreVisa.setText(R.string.morevisa);
		// Hot-country mode always links to the visa home, replacing any listener set by init.
		mTvMoreVisa.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext, VisaHomeActivityV2.class));
			}
		});
	}

	/* 设置竖向RecyclerView参数 */
	private void setRecyclerViewVerticalParams(){
		// A fresh FullyLinearLayoutManager is set on every call. setHasFixedSize tells the
		// RecyclerView that adapter content changes do not change its own size.
		FullyLinearLayoutManager linearLayoutManagerCheap = new FullyLinearLayoutManager(mContext);
		linearLayoutManagerCheap.setOrientation(LinearLayoutManager.VERTICAL);//设置 recyclerview 布局方式为竖向布局
		mDestinationRv.setLayoutManager(linearLayoutManagerCheap);
		mDestinationRv.setHasFixedSize(true);
	}

	/* 设置横向RecyclerView参数 */
	private void setRecyclerViewHorizontalParams(){
		FullyLinearLayoutManager linearLayoutManagerCheap = new FullyLinearLayoutManager(mContext);
		linearLayoutManagerCheap.setOrientation(LinearLayoutManager.HORIZONTAL);//设置 recyclerview 布局方式为横向布局
		mDestinationRv.setLayoutManager(linearLayoutManagerCheap);
		mDestinationRv.setHasFixedSize(true);
	}

}
