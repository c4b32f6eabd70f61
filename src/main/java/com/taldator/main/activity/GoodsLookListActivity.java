/*
 * Shows the goods and recommended products for one journey, given as JSON in the static
 * mJourneyStr before the screen starts. onCreate parses it and, only when parsing gives a Journey,
 * shows a loading dialog, hands the journey to GoodsLookUtils and builds the list with its header.
 * GoodsLookUtils reports back through onGoodsListSuccess, which fills the list adapter, and
 * onGoodsVisaWiFiSuccess, which rebuilds the product rows in the header. Tapping a product row
 * opens a page chosen by its product type. Tapping a spot in the adapter sends a GET to /spot/spot
 * and opens the POI detail page when the reply parses.
 */
package com.taldator.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.insurance.restruct.InsuranceHomeActivity;
import com.taldator.main.R;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.adapter.DayTourSpotAdapter;
import com.taldator.main.adapter.GoodsLookAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.GoodsLookWrapper;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.GoodsLookUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.RecommendFreeTourView2;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.response.product.ProductResponseData;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

public class GoodsLookListActivity extends BaseActivity implements GoodsLookUtils.OnGoodsListSuccessListener,
																   RecommendFreeTourView2.OnFreeTourFinishListener,
																   DayTourSpotAdapter.OnClickDayTourSpotListener,
																   OnTaskFinishListener{

	/**
	 * Read once in onCreate, so the caller must set it before starting this activity; if it does
	 * not parse into a Journey, none of the views or helpers below are set up and the screen stays
	 * empty.
	 */
	public static String mJourneyStr;
	/**
	 * Passed to the spot HttpDataTask and checked in onHttpRequestSuccess to pick out that reply.
	 */
	private static final Integer FLAG_GET_SPOT = 1632;
	/**
	 * Sate 名称
	 */
	private final String SATE_NAME = "商品查看";
	protected Context mContext;
	protected View mHeaderView;
	protected ListView mGoodsListView;
	protected LinearLayout mVisaWiFiLinear;
	protected GoodsLookAdapter mGoodsLookAdapter;
	protected GoodsLookUtils mGoodsLookUtils;
	protected Journey mJourney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_look_list);
		mContext = this;
		// A null result skips every step below, so mGoodsLookUtils, mHeaderView and
		// mGoodsLookAdapter stay null for this instance.
		mJourney = (Journey) JsonUtils.json2bean(mJourneyStr, Journey.class);
		if (mJourney != null) {
			// The dialog is closed by whichever of onFreeTourFinish, onGoodsListSuccess or
			// onGoodsVisaWiFiSuccess runs.
			this.showDialog();
			mGoodsLookUtils = new GoodsLookUtils(this);
			// The journey and this listener are given to the helper before init() is called, so
			// the loading it starts already has both.
			mGoodsLookUtils.setJourney(mJourney).
										setOnOnGoodsListSuccessListener(this).
										init();  //初始化接口
			// Must run before addHeaderView, because it inflates mHeaderView, which addHeaderView
			// searches for its child views.
			findViews();
			//添加头布局
			addHeaderView();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendScreen(mContext, "journey_goods");  //用于统计
	}
	
	protected void findViews(){
		CustomerTitleView headView = (CustomerTitleView) findViewById(R.id.goodsLookTitle);
		headView.setMiddleText(getString(R.string.jisuyuding));  //添加中间标题
		// The right icon sends an analytics event and then opens XNActivity.
		headView.setRightImageViewByRes(this, R.drawable.btn_customer_service_gray).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GoogleGTM_U.sendV3event("IM", "journey_goods_entrance", "journey_goods_entrance", 0);
				startActivity(new Intent(GoodsLookListActivity.this, XNActivity.class));
			}
		});  //添加右侧图标
		headView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			
			@Override
			public void onClickRight() {
				
			}
			
			@Override
			public void onClickHeadLeft() {
				GoodsLookListActivity.this.finish();
			}
		});
		mGoodsListView = (ListView) findViewById(R.id.goodsLookListView);
		mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_goods_list_header, null);
		// The header is added before setAdapter, since older Android versions only accept ListView
		// headers added before the adapter is set.
		mGoodsListView.addHeaderView(mHeaderView);
		mGoodsLookAdapter = new GoodsLookAdapter(mContext, this);
		mGoodsListView.setAdapter(mGoodsLookAdapter);
	}
	
	private void addHeaderView(){
		mVisaWiFiLinear = (LinearLayout) mHeaderView.findViewById(R.id.goodsHeaderVisaWiFi);
		TextView journeyNameTxtv = (TextView) mHeaderView.findViewById(R.id.goodsHeaderJourneyName);
		TextView dayCount = (TextView) mHeaderView.findViewById(R.id.goodsHeaderDayCount);
		TextView dayHeaderTxtv = (TextView) mHeaderView.findViewById(R.id.goodsHeaderTxtv);
		ImageView goodsHeaderImage = (ImageView) mHeaderView.findViewById(R.id.goodsHeaderImage);
		// Both views start hidden, and each branch below shows only the one it uses.
		dayCount.setVisibility(View.GONE);
		goodsHeaderImage.setVisibility(View.GONE);

		RecommendFreeTourView2 freeTour = (RecommendFreeTourView2) mHeaderView.findViewById(R.id.goodsHeaderFreeTourView);
		// The free-tour view gets the destination cities, departure city and country from the
		// helper, and its finish callback closes the loading dialog.
		freeTour.init(mGoodsLookUtils.getDestinationCities(),
					mGoodsLookUtils.getDepCity(),
					mGoodsLookUtils.getDestinationCountry());
		freeTour.setOnFreeTourFinishListener(this);
		long departureDateTime = mGoodsLookUtils.getDepartureDateTime();
		// A time of zero or less means the journey has no departure date, so the "ready" image is
		// shown instead of a day count.
		if (departureDateTime <= 0L) {  //没有出发日期
			goodsHeaderImage.setVisibility(View.VISIBLE);
			goodsHeaderImage.setImageResource(R.drawable.ic_journey_goods_ready);
			dayHeaderTxtv.setText(R.string.jijiangqicheng);
		} else if (departureDateTime > System.currentTimeMillis()) {  //出发前，显示距出发的天数
			dayCount.setVisibility(View.VISIBLE);
			// Integer division rounds down, so a departure 36 hours away gives 129600000 /
			// 86400000 = 1 and is shown as 2 days.
			int day = (int) ((departureDateTime - System.currentTimeMillis()) / 86400000L);
			dayCount.setText(day + 1 + getString(R.string.day3));
			dayHeaderTxtv.setText(R.string.jijiangqicheng);
		} else if (mGoodsLookUtils.getRouteSize() * 86400000L + departureDateTime < System.currentTimeMillis()) {  //行程已结束
			goodsHeaderImage.setVisibility(View.VISIBLE);
			goodsHeaderImage.setImageResource(R.drawable.ic_journey_goods_finish);
			dayHeaderTxtv.setText(R.string.donw);
		} else {  //旅行中，显示第几天
			dayCount.setVisibility(View.VISIBLE);
			// Counts whole days since departure plus one; 30 hours after departure gives 1, shown
			// as day 2.
			int day = (int) ((System.currentTimeMillis() - departureDateTime) / 86400000L);
			dayCount.setText(day + 1 + getString(R.string.day3));
			dayHeaderTxtv.setText(R.string.lvxingzhong);
		}
		String journeyName = mGoodsLookUtils.getJourneyName();
		if (!TextUtils.isEmpty(journeyName)) {
			journeyNameTxtv.setText(journeyName);
		} else {
			journeyNameTxtv.setText("");
		}
		// Builds rows from whatever products the helper holds now; onGoodsVisaWiFiSuccess calls
		// this again once more data arrives.
		addRecommendProdect();
	}
	
	@Override
	public void onFreeTourFinish() {
		this.dismissDialog();  //如果自由行告诉完成，关闭Dailog
	}
	
	@Override
	public void onGoodsListSuccess(
			List<GoodsLookWrapper> goodsLookWrappers) {
		//上一层的接口回调
		this.dismissDialog(); //如果网络请求的话，在此关闭Dailog
		//给listView 设置数据
		mGoodsLookAdapter.setGoodsData(goodsLookWrappers, mGoodsLookUtils.getDepartureDateTime());
		
	}
	
	/**
	 * The product is stored in the helper first, so the rebuild below includes it.
	 */
	@Override
	public void onGoodsVisaWiFiSuccess(ProductResponseData productData) {
		//上一层的接口回调
		this.dismissDialog(); //如果网络请求的话，在此关闭Dailog
		//上一层接口回调
		mGoodsLookUtils.setProductResponseData(productData);
		//添加头布局
		addRecommendProdect();
	}
	
	/**
	 * 添加头布局中得推荐列表
	 */
	private void addRecommendProdect(){
		// Clearing first lets repeated calls replace the rows instead of adding duplicates.
		mVisaWiFiLinear.removeAllViews();
		List<ProductResponseData> productResponseDatas = mGoodsLookUtils.getProductResponseDatas();
		// A null or empty list leaves the container with no rows.
		if (productResponseDatas != null && productResponseDatas.size() > 0){
			for(int i = 0;i < productResponseDatas.size();i ++){
				// Final so the click listener below keeps this item's data.
				final ProductResponseData productData = productResponseDatas.get(i);
				//初始化布局
				View view = LayoutInflater.from(mContext).inflate(R.layout.layout_before_good_item, mVisaWiFiLinear, false);
				TextView itemBeforeGoodsIcon = (TextView) view.findViewById(R.id.itemBeforeGoodsIcon);
				TextView itemBeforeGoodsName = (TextView) view.findViewById(R.id.itemBeforeGoodsName);
				ImageView itemBeforeGoodsRecommendIcon = (ImageView) view.findViewById(R.id.itemBeforeGoodsRecommendIcon);
				TextView itemBeforeGoodsRecommendText = (TextView) view.findViewById(R.id.itemBeforeGoodsRecommendText);
				TextView itemBeforeGoodsSymbol = (TextView) view.findViewById(R.id.itemBeforeGoodsSymbol);
				TextView itemBeforeGoodsPrice = (TextView) view.findViewById(R.id.itemBeforeGoodsPrice);
				TextView itemBeforeGoodsPriceUnit = (TextView) view.findViewById(R.id.itemBeforeGoodsPriceUnit);
				String productType = productData.getProductType();
				//产品类型
				if ("1".equals(productType)) {
					itemBeforeGoodsIcon.setText("签证");
					Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_journey_visa);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					itemBeforeGoodsIcon.setCompoundDrawables(null, drawable, null, null);
				} else if("27".equals(productType)){
					itemBeforeGoodsIcon.setText("WiFi");
					Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_journey_wifi);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					itemBeforeGoodsIcon.setCompoundDrawables(null, drawable, null, null);
				} else if("3".equals(productType)){
					itemBeforeGoodsIcon.setText("电话卡");
					Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_journey_goods_phonecard);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					itemBeforeGoodsIcon.setCompoundDrawables(null, drawable, null, null);
				} else if("21".equals(productType)){
					itemBeforeGoodsIcon.setText("保险");
					Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_journey_goods_protect);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					itemBeforeGoodsIcon.setCompoundDrawables(null, drawable, null, null);
				} else {
					itemBeforeGoodsIcon.setText("");
					Drawable drawable = mContext.getResources().getDrawable(R.drawable.transparent_image);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					itemBeforeGoodsIcon.setCompoundDrawables(null, drawable, null, null);
				}
				String title = productData.getTitle();
				if (!TextUtils.isEmpty(title)) {
					itemBeforeGoodsName.setText(title);
				} else {
					itemBeforeGoodsName.setText("");
				}
				String subtitle = productData.getSubtitle();
				if (!TextUtils.isEmpty(subtitle)) {
					itemBeforeGoodsRecommendText.setText(subtitle);
				} else {
					itemBeforeGoodsRecommendText.setText("");
				}
				String salePrice = productData.getSalePrice();
				// The price, currency sign and unit are reset, then shown only when salePrice is
				// not empty.
				itemBeforeGoodsPrice.setText("");
				itemBeforeGoodsSymbol.setVisibility(View.GONE);
				itemBeforeGoodsPriceUnit.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(salePrice)) {
					itemBeforeGoodsSymbol.setVisibility(View.VISIBLE);
					itemBeforeGoodsPriceUnit.setVisibility(View.VISIBLE);
					itemBeforeGoodsPrice.setText(salePrice);
				}
				
				//更多
				view.findViewById(R.id.itemBeforeGoodsLinear).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						intent2VisaSelectWebActivity(productData);
					}
				});
				mVisaWiFiLinear.addView(view);
			}
		}
	}

	/**
	 * Type "1" opens visa selection with the destination country code and name, and returns
	 * without doing anything if either is empty. Type "8" opens the ticket web page. Type "21"
	 * opens the insurance home and returns. Every other type, after an analytics event for "27" or
	 * "3", opens commodity details only when the product id is not empty.
	 */
	private void intent2VisaSelectWebActivity(ProductResponseData productData){
		String productType = productData.getProductType();
		if("1".equals(productType)){  //此处就是签证
			GoogleGTM_U.sendV3event("journey_goods", "journey_POI_detail_goods", "more", 0);
			String countryCode = mGoodsLookUtils.getCountryCode();  //目的地国家代码
			String countryName = mGoodsLookUtils.getCountryName();  //目的地名称
			if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(countryName)) {
				return;
			}
			GoogleGTM_U.sendV3event("visa","visa_home_country",countryName,0);
			Intent intent = new Intent();
			intent.setClass(mContext, VisaSelectWebActivity.class);
			intent.putExtra("country_code", countryCode);
			intent.putExtra("country", countryName);
			startActivity(intent);

		}else if("8".equals(productType)){
			Intent intent = TicketWebDetailActivity.createIntent(this, "", productData.getProductId());
			startActivity(intent);
		}else{  //电话卡、WiFi、保险等

			if ("27".equals(productType)) {  //WiFi
				GoogleGTM_U.sendV3event("journey_goods", "journey_POI_detail_goods", "wifi", 0);
			} else if ("3".equals(productType)) {  //电话卡
				GoogleGTM_U.sendV3event("journey_goods", "journey_goods_prepare", "phone_card", 0);
			} else if ("21".equals(productType)) {  //保险
				InsuranceHomeActivity.launchActivity(mContext);
				GoogleGTM_U.sendV3event("journey_goods", "journey_goods_prepare", "insurance", 0);
				return;
			}
			if (!TextUtils.isEmpty(productData.getProductId())) {
				Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);
				intent.putExtra("traveler_status", productData.getProductType());
				intent.putExtra("item_id",productData.getProductId());
				startActivity(intent);
			}
		}
	}



	@Override
	public void onClickSpot(String poiId) {
		// An empty poiId is ignored. Otherwise the dialog stays up until one of the HTTP callbacks
		// below closes it.
		if (!TextUtils.isEmpty(poiId)) {
			this.showDialog();
			HttpDataTask spotTask = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/spot/spot", this, FLAG_GET_SPOT);
			spotTask.addParam("spotId", poiId);
			spotTask.execute();
		}
	}

	@Override
	public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
		// Closed before the flag is checked, so any reply ends the loading state.
		this.dismissDialog();
		if (flag == FLAG_GET_SPOT) {
			String msg = (String) message;
			// If the reply does not parse into a Spot, a data-error toast is shown instead of the
			// detail page.
			Spot spot = (Spot) JsonUtils.json2bean(msg, Spot.class);
			if (spot != null) {
				intent2PoiDetails(spot);
			}else {
				ToastUtils.toastDetails(mContext, getString(R.string.pois_data_error));
			}
		}
	}

	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
		// A failure only closes the dialog and shows no message.
		this.dismissDialog();
	}

	/**
	 * The Spot goes in serialized under "poiObj", with comeFromPois set to 2 and isCanBooking set
	 * to true, for POIDetailActivity.
	 */
	private void intent2PoiDetails(Spot spot){
		Intent intent = new Intent();
		Bundle bd = new Bundle();
		bd.putSerializable("poiObj", spot);
		intent.putExtras(bd);
		intent.putExtra("comeFromPois", 2);
		intent.putExtra("isCanBooking", true);
		intent.setClass(mContext, POIDetailActivity.class);
		mContext.startActivity(intent);
	}
}
