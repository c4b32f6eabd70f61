/*
 * A view that offers add-on products for a visa order: an insurance card and a "local play" list
 * of up to six product categories. setData stores the order, country and travel fields, labels the
 * section with the country name and requests recommendations for the order. A non-null response
 * reveals the title and fills whichever sections are present, while a response with no data
 * collapses the whole view. Clicks read the fields stored by setData and the insurance info from
 * the response, so they only make sense after both have happened.
 */
package com.taldator.elecVisa.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.elecVisa.adapter.ElecVisaRecommondOtherAdapter;
import com.taldator.insurance.StarrInsuranceActivity;
import com.taldator.main.R;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.view.listview.ListViewWithScroll;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetRecomProdRequestData;
import com.taldator.net.request.GetRecomProdRequestVo;
import com.taldator.net.response.GetRecomProdResponseData;
import com.taldator.net.response.GetRecomProdResponseVo;
import com.taldator.net.response.HallPhotoResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;

public class ElecVisaRecommondOtherView extends LinearLayout implements OnResponseListener ,View.OnClickListener{
	/**
	 * Used to inflate, to build and start Intents, and to read string resources, so it must be
	 * able to start activities.
	 */
	private Context mContext;
	private LinearLayout mLlRootLayout;

	private RelativeLayout mRlLocalPlayHeadLayout;
	private TextView mTvLocalPlayName;
	private TextView mTvMoreLocalPlayButton;


	/**
	 * Hidden in initView and shown only once a response carries data.
	 */
	protected View mTitleTipsLayout;
	// 保险布局
	private LinearLayout mMMLlInsuranceLayout;
	private ImageView mIvInsuranceProImg;
	private TextView mTvInsuranceProName;
	private TextView mTvInsuranceSubTitle;
	private TextView mTvInsuranceOrderPrice;

	/**
	 * Assigned from the latest response; a non-null value is what makes the insurance card
	 * clickable.
	 */
	protected GetRecomProdResponseData.RecomProdInsuranceInfo insuranceInfo;

	private ListViewWithScroll mLvLocalPlayList;
	private ElecVisaRecommondOtherAdapter mElecVisaRecommondOtherAdapter;

	/**
	 *  其他购买的数据
	 */
	private String mOrderId;
	private String mCountryCode;
	private String mCountryName;
	private String mProductId;
	private String mTravelTime; // 出行时间
	private String mTravelNumber; // 出行人数

	public ElecVisaRecommondOtherView(Context context) {
		this(context,null);
	}

	public ElecVisaRecommondOtherView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Inflates the layout into this view before initView looks up its children, so findViewById
	 * can resolve them.
	 */
	public ElecVisaRecommondOtherView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		inflate(context, R.layout.view_elec_visa_recommend_other, this);
		initView();
	}


	private void initView() {
		mTitleTipsLayout = findViewById(R.id.ll_play_title_layout);
		// The title stays hidden until a response arrives, and also stays hidden on a request
		// error, since onErrorResponse does nothing.
		mTitleTipsLayout.setVisibility(GONE);

		mLlRootLayout = (LinearLayout) findViewById(R.id.ll_root_layout);


		//保险布局
		mMMLlInsuranceLayout = (LinearLayout) findViewById(R.id.ll_insurance_layout);
		mMMLlInsuranceLayout.setOnClickListener(this);
		mIvInsuranceProImg = (ImageView) findViewById(R.id.iv_insurance_pro_img); // 保险小图标
		mTvInsuranceProName = (TextView) findViewById(R.id.tv_insurance_pro_name); // 保险标题
		mTvInsuranceSubTitle = (TextView) findViewById(R.id.tv_insurance_sub_title);
		mTvInsuranceOrderPrice = (TextView) findViewById(R.id.tv_insurance_order_price); // 价格

		findViewById(R.id.iv_to_change_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		mRlLocalPlayHeadLayout = (RelativeLayout) findViewById(R.id.rl_local_play_head_layout);
		mTvLocalPlayName = (TextView) findViewById(R.id.tv_local_play_name);
		mTvMoreLocalPlayButton = (TextView) findViewById(R.id.tv_more_local_play_button);
		mTvMoreLocalPlayButton.setOnClickListener(this);

		mLvLocalPlayList = (ListViewWithScroll) findViewById(R.id.lv_local_play_list);
		mElecVisaRecommondOtherAdapter = new ElecVisaRecommondOtherAdapter(mContext);
		mLvLocalPlayList.setAdapter(mElecVisaRecommondOtherAdapter);
	}


	/**
	 * Stores every argument before the request is sent, so a click after the response can read
	 * them; travelTime must be non-empty for the insurance click to open anything.
	 */
	public void setData(String OrderId, String countryCode, String countryName, String productId, String travelTime, String travelNumber) {

		mTravelNumber = travelNumber;
		mTravelTime = travelTime;

		mOrderId = OrderId;
		mProductId = productId;
		mCountryCode = countryCode;
		mCountryName = countryName;
		mTvLocalPlayName.setText(countryName+"当地玩乐");

		GetRecomProdRequestVo getRecomProdRequestVo = new GetRecomProdRequestVo();
		GetRecomProdRequestData prodRequestData = new GetRecomProdRequestData();
		prodRequestData.setOrderId(OrderId);
		prodRequestData.setMemberId(LoginServer_U.getInstance(mContext).getUserId());
		getRecomProdRequestVo.setData(prodRequestData);

		String url = URL_U.assemURLPlusStringAppKey(mContext, getRecomProdRequestVo, Constants.GetRecomProd, 2);

		// This variant takes the request object and calls back onResponse(RequestVo, ResponseVo)
		// as an OnResponseListener.
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, getRecomProdRequestVo, GetRecomProdResponseVo.class, 2);
		mUpdateResponseImpl.startNet(url);
	}

	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {


		// Responses of any other type are ignored and leave the layout as it was.
		if (responseVo != null && responseVo instanceof GetRecomProdResponseVo) {
			GetRecomProdResponseData getRecomProdResponseData = ((GetRecomProdResponseVo) responseVo).getData();
			if (getRecomProdResponseData != null) {
				mTitleTipsLayout.setVisibility(VISIBLE);
				applyData(getRecomProdResponseData);
			} else {
				// A response whose data is null collapses the root layout as well as each section.
				HideAll();
			}

		}

	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		
	}

	/**
	 * Hiding mLlRootLayout alone would hide the children too; each section is hidden as well so a
	 * later VISIBLE on the root does not bring them back.
	 */
	private void HideAll() {
		mTitleTipsLayout.setVisibility(GONE);
		mMMLlInsuranceLayout.setVisibility(GONE);
		mRlLocalPlayHeadLayout.setVisibility(GONE);
		mLvLocalPlayList.setVisibility(GONE);
		mLlRootLayout.setVisibility(GONE);
	}

	/**
	 * Each section is revealed only if its part of the response is non-null; a missing part keeps
	 * whatever visibility the layout gave it.
	 */
	private void applyData(GetRecomProdResponseData getRecomProdResponseData) {

		insuranceInfo = getRecomProdResponseData.getInsuranceInfo();
		if (insuranceInfo != null) {
			showInsuranceLayout();
			applyInsuranceData(insuranceInfo);
		}

		GetRecomProdResponseData.RecomProdRecommendInfo recommendInfo = getRecomProdResponseData.getRecommendInfo();
		if (recommendInfo != null) {
			showLocalPlayLayout();
			applyLocalPlayData(recommendInfo);
		}

	}

	/**
	 * Entries are added in a fixed order (wifi, transfer, day tour, ticket, independent travel,
	 * group tour) with null categories skipped; e.g. if only ticket and group are present, the
	 * adapter gets two items, labeled with those two strings, in that order.
	 */
	private void applyLocalPlayData(GetRecomProdResponseData.RecomProdRecommendInfo recommendInfo) {
		//直接把数据设置给adapter
		ArrayList<GetRecomProdResponseData.RecomProd> recomProds = new ArrayList<>(6);
		addLocalPlayData(recomProds, recommendInfo.getWifi(), mContext.getString(R.string.wifi));
		addLocalPlayData(recomProds, recommendInfo.getTransfer(), mContext.getString(R.string.jiesongji));
		addLocalPlayData(recomProds, recommendInfo.getDay(), mContext.getString(R.string.riyou));
		addLocalPlayData(recomProds, recommendInfo.getTicket(), mContext.getString(R.string.ticket));
		addLocalPlayData(recomProds, recommendInfo.getFree(), mContext.getString(R.string.ziyouxing));
		addLocalPlayData(recomProds, recommendInfo.getGroup(), mContext.getString(R.string.gentuanyou));
		mElecVisaRecommondOtherAdapter.setData(recomProds);

	}

	/**
	 * Sets the category label on the response object itself before listing it, so the adapter can
	 * read the label from the item.
	 */
	private void addLocalPlayData(ArrayList<GetRecomProdResponseData.RecomProd> recomProds, GetRecomProdResponseData.RecomProd transfer, String localPlayType) {
		if (transfer != null) {
			transfer.setLocalPlayName(localPlayType);
			recomProds.add(transfer);
		}
	}

	private void showLocalPlayLayout() {
		mRlLocalPlayHeadLayout.setVisibility(VISIBLE);
		mLvLocalPlayList.setVisibility(VISIBLE);
	}

	private void applyInsuranceData(GetRecomProdResponseData.RecomProdInsuranceInfo insuranceInfo) {
		setText(mTvInsuranceProName, insuranceInfo.getTitle());
		setText(mTvInsuranceSubTitle, insuranceInfo.getProductDescription());
		setText(mTvInsuranceOrderPrice, insuranceInfo.getAdultSalePrice());
	}

	/**
	 * Null and empty text both become "", so a missing field clears the view instead of leaving
	 * older text.
	 */
	private void setText(TextView textView, String text) {
		if (TextUtils.isEmpty(text)) {
			textView.setText("");
		} else {
			textView.setText(text);
		}
	}

	private void showInsuranceLayout() {
		mMMLlInsuranceLayout.setVisibility(VISIBLE);

	}

	/**
	 * Insurance opens the insurance screen with the order, product, country, travel date and
	 * traveler count; "more" opens the destination product search for mCountryCode.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_insurance_layout:

				// Does nothing until a response has supplied insurance info and setData has
				// supplied a non-empty travel time.
				if (insuranceInfo != null && !TextUtils.isEmpty(mTravelTime)) {

					Intent insuranceIntent = new Intent(mContext, StarrInsuranceActivity.class);
					HallPhotoResponseVo.DataBean.ProductlistBean productlistBean = new HallPhotoResponseVo.DataBean.ProductlistBean();
					productlistBean.setId(insuranceInfo.getRelationProductID());
					productlistBean.setDesc(insuranceInfo.getProductDescription());
					productlistBean.setPrice(insuranceInfo.getAdultSalePrice());
					productlistBean.setTitle(insuranceInfo.getTitle());

					// The insurance fields are copied into a product-list bean, presumably the
					// shape the insurance screen reads under "starr_info".
					insuranceIntent.putExtra("starr_info", productlistBean);
					insuranceIntent.putExtra("sub_order_sn", mOrderId);

					insuranceIntent.putExtra("travel_data", mTravelTime);
					insuranceIntent.putExtra("visa_products_id", mProductId);

					insuranceIntent.putExtra("country_code", mCountryCode);
					insuranceIntent.putExtra("person", mTravelNumber);
					// 购买保险的来源
					insuranceIntent.putExtra("fromActivity", "visaRoom3");

					mContext.startActivity(insuranceIntent);


				}

				break;

			// Needs no response data; only the country code and name from setData are passed.
			case R.id.tv_more_local_play_button:
				Intent intent = new Intent();
				intent.setClass(mContext, DestinationCommodityFragmentActivity.class);
				intent.putExtra("deatination_search_type", "1");
				intent.putExtra("deatination_code", mCountryCode);
				intent.putExtra("destination_name", mCountryName);
				intent.putExtra("intent_from_visa_more", true);
				mContext.startActivity(intent);
				break;

		}

	}

}
