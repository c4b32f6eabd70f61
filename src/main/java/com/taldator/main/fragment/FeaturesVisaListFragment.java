/*
 * Shows a paged list of visa products for one tag type, fetched ten at a time and rendered in a
 * pull-to-refresh RecyclerView. onCreateView reads the type and name arguments once, builds the
 * list and adapter in setupViews, then calls getData. Pulling down resets page to 1 and pulling up
 * increments it, and each then calls getData again. The shared page field sets the request's start
 * value and, in onResponse, decides whether results replace or extend the adapter's items. The
 * host must be a BaseFragmentActivity, because the context is cast to it to show and dismiss a
 * loading dialog.
 */
package com.taldator.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.FeaturesVisaRequestVo;
import com.taldator.net.response.FeaturesVisaResponseData;
import com.taldator.net.response.FeaturesVisaResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.allezo.BaseAdapterHelper;
import com.allezo.QuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.List;

public class FeaturesVisaListFragment extends Fragment implements ResponseListener {
	private static final String TYPE_KEY = "type_key";
	/**
	 * Page size sent with every request, passed as a string.
	 */
	private final String count = "10";
	/**
	 * One-based page number sent as the start field, so the second page is sent as "2" rather than
	 * an item offset.
	 */
	private int page=1;
	/**
	 * Set in onAttach and used afterwards for the adapter, the dialog casts, toasts and starting
	 * the detail screen.
	 */
	private Context mContext;
	private View rootView;
	private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
	private RecyclerView mRecyclerView;
	private QuickAdapter<FeaturesVisaResponseData> mAdapter;

	private String type;

	private String name;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext=context;
	}

	/**
	 * Stores type under TYPE_KEY and name under "name"; onCreateView reads them back with the same
	 * keys, so the keys must stay in step.
	 */
	public static Fragment newInstance(String type,String name) {
		Fragment f = new FeaturesVisaListFragment();
		Bundle b = new Bundle();
		b.putString(TYPE_KEY, type);
		b.putString("name", name);
		f.setArguments(b);
		return f;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is cached, so a second onCreateView on this instance returns it
		// without reading arguments, rebuilding the adapter or sending another request.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_features_visa_list, container, false);
			type = getArguments().getString(TYPE_KEY);
			name=getArguments().getString("name");
			setupViews();
			getData();
		}
		return rootView;
	}

	private void setupViews() {
		mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.pull_to_refresh_recycler_view);
		// BOTH enables pull-down refresh and pull-up loading of the next page.
		mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
		mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				// Resetting to 1 makes onResponse replace the list instead of appending to it.
				page= 1;
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				// The page is advanced before the request; the failure paths in onResponse and
				// onErrorResponse step it back so the next pull-up asks for the same page.
				page++;
				getData();
			}
		});

		mAdapter = new QuickAdapter<FeaturesVisaResponseData>(mContext, R.layout.item_destination_commodity_new310) {
			@Override
			protected void onBindViewHolder(BaseAdapterHelper baseAdapterHelper, final FeaturesVisaResponseData data, int i) {
				baseAdapterHelper.setText(R.id.commodity_title_textview, data.getName());
				baseAdapterHelper.getView(R.id.commodity_mark_textview).setVisibility(View.GONE);
				baseAdapterHelper.getView(R.id.commodity_money_hint_textview).setVisibility(View.GONE);
				// Starts from the reference price; the offer price replaces it only in the first
				// branch below.
				String money = getResources().getString(R.string.featrues_text, String_U.trunc(data.getRefPrice()));
				//显示特惠时间
				if(!TextUtils.isEmpty(data.getLimitTimeOfferPrice())&&!"null".equalsIgnoreCase(data.getLimitTimeOfferPrice()))
				{
					// The limited-time price and its label are shown only when the offer price is
					// non-empty, is not the literal text "null", and the fragment name contains
					// "限时"; otherwise the label is hidden and the reference price stays.
					if(!TextUtils.isEmpty(name)&&name.indexOf("限时")!=-1){
					baseAdapterHelper.getView(R.id.featuredectxt).setVisibility(View.VISIBLE);
					money = getResources().getString(R.string.featrues_text, String_U.trunc(data.getLimitTimeOfferPrice()));
					}else {
						baseAdapterHelper.getView(R.id.featuredectxt).setVisibility(View.GONE);
					}
				}else{
					baseAdapterHelper.getView(R.id.featuredectxt).setVisibility(View.GONE);
				}

				SpannableString moneyStr = new SpannableString(money);
				// The first and last characters are drawn at 11dip and everything between them at
				// 16dip; for a five-character string, index 0 and index 4 are small and indexes 1
				// to 3 are large.
				moneyStr.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				moneyStr.setSpan(new AbsoluteSizeSpan(16, true), 1, money.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				moneyStr.setSpan(new AbsoluteSizeSpan(11, true), money.length() - 1, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				TextView commodityMoneyTextview = (TextView) baseAdapterHelper.getView(R.id.commodity_money_textview);
				commodityMoneyTextview.setText(moneyStr);
				baseAdapterHelper.setText(R.id.tv_purchase_number, data.getBuyCount() + getString(R.string.features_fragment_ren_buy));
				baseAdapterHelper.setText(R.id.tv_from_city, data.getCountryName());
				baseAdapterHelper.setVisible(R.id.tv_from_city, !TextUtils.isEmpty(data.getCountryName()));
				baseAdapterHelper.setText(R.id.commodity_sub_title_textview, getString(R.string.features_fragment_tips1) + data.getWeekDay() + getString(R.string.features_fragment_week));
				ImageView commodityImageView = baseAdapterHelper.getImageView(R.id.commodity_imageview);
				// The placeholder image is looked up by country code for "TW" and by the class id
				// as text for every other item.
				int defaultDrawbleId;
				if ("TW".equals(data.getCountryCode())) {
					defaultDrawbleId = Tools_U.getVisaOfDestinationProDrawable("TW");
				} else {
					defaultDrawbleId = Tools_U.getVisaOfDestinationProDrawable("" + data.getClassId());
				}

				commodityImageView.setImageResource(defaultDrawbleId);

				baseAdapterHelper.itemView.setOnClickListener( new View.OnClickListener()
						{
							@Override
							public void onClick(View v) {
		                        if (data != null && !TextUtils.isEmpty(data.getProduct_id() + "")) {
		                        	GoogleGTM_U.sendV3event("special_visa_list", "special_visa_goods", "goods", 0L);
		                            Intent intent = new Intent();
		                            intent.setClass(mContext, NewestVisaDetailWebActivity.class);
		                            // The product id is passed as text, together with the country
		                            // code and item name, which the detail screen receives as
		                            // "country".
		                            intent.putExtra("pack_id", data.getProduct_id() + "");
		                            intent.putExtra("country_code", data.getCountryCode());
		                            intent.putExtra("country", data.getName());
		                            mContext.startActivity(intent);
		                        } else {
		                            Toast_U.showToast(mContext, R.string.get_data_failed_str);
		                        }
							}
						}
				);
			}
		};

		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.setAdapter(mAdapter);

	}

	private void getData() {

		// The blocking dialog is shown only for the first page; loading later pages relies on the
		// pull-to-refresh indicator.
		if (page == 1) {
			((BaseFragmentActivity) mContext).showDialog();
		}

		FeaturesVisaRequestVo mVo = new FeaturesVisaRequestVo();
		FeaturesVisaRequestVo.DataBean data = new FeaturesVisaRequestVo.DataBean();
		data.setCount(count);
		data.setType(type);
		data.setStart(page+"");
		data.setPlatform("2");
		mVo.setData(data);
		// The request object and endpoint constant are combined into the URL, and the reply is
		// parsed as FeaturesVisaResponseVo and delivered back to this fragment's listener methods.
		String url = URL_U.assemURLPlusStringAppKey(mContext, mVo, Constants.GETVISALISTBYTAG);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, FeaturesVisaResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}


	@Override
	public void onResponse(ResponseVo mResponseVo) {
		((BaseFragmentActivity) mContext).dismissDialog();
		mPullToRefreshRecyclerView.onRefreshComplete();
		// Only code 100000 is handled as success; any other code goes to the else branch.
		if (mResponseVo.getCode() == 100000) {
			if (mResponseVo instanceof FeaturesVisaResponseVo) {
				List<FeaturesVisaResponseData> dataList = ((FeaturesVisaResponseVo)mResponseVo).getData().getItems();
                // Page 1 replaces the current items, whether from the first load or a pull-down;
                // later pages are appended.
                if (page == 1) {
                    mAdapter.replaceAll(dataList);
                } else {
                    mAdapter.addAll(dataList);
                }
			}
		}else{
			// A non-success code undoes the pull-up increment, never going below 1, before the
			// error toast.
			if (page > 1) page--;
			ToastUtils.toastError();
		}
	}

	@Override
	public void onErrorResponse(VolleyError mVolleyError, ResponseVo mResponseVo) {
		// Same rollback as in onResponse, and the refresh indicator and dialog are cleared so the
		// list can be pulled again.
		if (page > 1) page--;
		mPullToRefreshRecyclerView.onRefreshComplete();
		((BaseFragmentActivity) mContext).dismissDialog();
		Toast_U.showToast(mContext, getString(R.string.get_data_failed_str));
	}
}
