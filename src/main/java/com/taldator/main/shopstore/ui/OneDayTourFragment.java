/*
 * Shows a paged list of goods for one trade type, with a header linking to a fuller list, and
 * loads each page from the server through UpdateResponseImpl, which reports back to onResponse or
 * onErrorResponse. The first request is sent from onCreate, before onCreateView builds the views
 * that the responses update. Later pages are asked for by the list's load-more callback, and the
 * reload and header buttons go through onClick. The fragment and its inner adapter share one
 * growing list, items, which holds every page received so far. They also share offset, the index
 * of the last page asked for.
 */
package com.taldator.main.shopstore.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.bookpassport.ui.CountryListNewActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AllGoodsRequestData;
import com.taldator.net.request.GetAllGoodsListRequestVo;
import com.taldator.net.response.GetAllGoodsResponseVo;
import com.taldator.net.response.GoodsListData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.views.LoadMoreListView;

import java.util.ArrayList;


public class OneDayTourFragment extends BaseFragment implements View.OnClickListener, OnResponseListener {


	private LoadMoreListView listView;
	private View loadingView;
	private View headerView;
	private TextView headerTitle;
	private TextView reloadButton;
	private View emptyView;
	private ArrayList<GoodsListData> goodsList;
	private OverseasServiceAdapter adapter;
	/**
	 * Holds every goods entry received so far. The adapter reads and appends to this same list, so
	 * getCount grows with each page.
	 */
	ArrayList<GoodsListData> items;
	Context context;
	/**
	 * The start index of the page most recently asked for. Load-more advances it by pageSize, and
	 * loadMoreFailed moves it back.
	 */
	int offset = 0;
	int pageSize = 5;
	/**
	 * Mode "1" requests without a country code, and mode "0" requests with the stored country
	 * code. Any other value sends no request from onCreate, load-more or reload.
	 */
	String locationMode;
	String countryCode;

	private String tag = "OneDayTourFragment";

	@Override
	public void onAttach(Activity activity) {
		Log_U.Log_i(tag, "onAttach");
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log_U.Log_i(tag, "onCreate");
		context = getActivity();
		locationMode = Tools_U.getLocationGeoCodeIshome(context);
		// An empty stored mode falls back to "1", so a fresh install still loads a first page.
		if (TextUtils.isEmpty(locationMode)) {
			locationMode = "1";
		}
		
		if (locationMode.equals("1")) {
			loadGoods("");
		}else if (locationMode.equals("0")) {
			countryCode = Tools_U.getLocationGeoCodeCountryCode(context);
			loadGoods(countryCode);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log_U.Log_i(tag, "onCreateView");
		// Inflated with no parent, so the layout root's own layout params are not applied.
		View v =  getActivity().getLayoutInflater().inflate(R.layout.fragment_product_around_list, null);
		initViews(v);
		return v;
	}


	@Override
	public void setCurrentFragmentLogicDesInfo() {
	}

	private void initViews(View view) {
		// Created here only if the adapter has not already filled it, so a rebuilt view keeps the
		// pages loaded earlier.
		if (items == null) {
			items = new ArrayList();
		}
		listView = (LoadMoreListView) view.findViewById(R.id.list_view);

		headerView = (View) LayoutInflater.from(getActivity()).inflate(R.layout.one_day_tour_header,
				null);
		headerTitle = (TextView)headerView.findViewById(R.id.tv_title);
		headerTitle.setText("我附近的一日游服务");

		headerView.findViewById(R.id.tv_more).setOnClickListener(this);
		loadingView = (View) view.findViewById(R.id.loading);
		emptyView = view.findViewById(R.id.empty_view);
		reloadButton = (TextView) view.findViewById(R.id.tv_reload);
		// With no network the empty view with its reload button replaces the loading indicator
		// straight away. loadGoods sends nothing in that case, so no response would hide the
		// loading indicator.
		if (!NetWorkInfo_U.isNetworkAvailable(getActivity())) {
			emptyView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
		}
		reloadButton.setOnClickListener(this);
		
		// Wrapping the header in a LinearLayout gives it a parent that honours
		// LinearLayout.LayoutParams, so the top margin takes effect inside the list.
		LinearLayout frameLayout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = (int)getResources().getDimension(R.dimen.space_10);
		headerView.setLayoutParams(params);
		frameLayout.addView(headerView);
		listView.addHeaderView(frameLayout);
		// When the view is rebuilt after data already arrived, the existing adapter is reattached
		// and the spinner hidden, since no new first-page response will come to do it.
		if (adapter != null) {
			listView.setAdapter(adapter);
			loadingView.setVisibility(View.GONE);
		}
		
		listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				Log_U.SystemOut("==========onLoadMore=========");
				// The offset moves forward before the request is sent, so each load-more asks for
				// the next page, and steps back if the request fails. The reload button does not
				// reset it.
				offset+=pageSize;
				if (locationMode.equals("1")) {
					loadGoods("");
				}else if (locationMode.equals("0")) {
					countryCode = Tools_U.getLocationGeoCodeCountryCode(context);
					loadGoods(countryCode);
				}
				
			}
		});

	}

	/**
	 * Sends offset as the index and pageSize as the length, both as strings, with trade type "50".
	 * For example, after two load-more calls the request asks for index "10", length "5". With no
	 * network it undoes a load-more, shows a toast and sends nothing.
	 */
	private void loadGoods(String country_code) {
		if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
			GetAllGoodsListRequestVo mvo = new GetAllGoodsListRequestVo();
			AllGoodsRequestData allGoodsRequestData = new AllGoodsRequestData();
							allGoodsRequestData.setIndex(offset+"");
							allGoodsRequestData.setLength(pageSize+"");
							allGoodsRequestData.setTrade_type("50");
			if (!TextUtils.isEmpty(country_code)) {
				allGoodsRequestData.setCountry_code(country_code);
			}
			mvo.setData(allGoodsRequestData);
			String url = URL_U.assemURLPlusStringAppKey(getActivity(), mvo, Constants.GET_SINGLE_PRODUCT);
			new UpdateResponseImpl(getActivity(), this, mvo, GetAllGoodsResponseVo.class).startNet(url);
		} else {
			loadMoreFailed();
			Toast_U.showToast(getActivity(), R.string.network_unavailable);
		}
	}

	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		// The loading indicator is hidden on every response, success or not.
		loadingView.setVisibility(View.GONE);
		if(responseVo instanceof GetAllGoodsResponseVo) {
			GetAllGoodsResponseVo getAllGoodsResponseVo = (GetAllGoodsResponseVo) responseVo;
			if (getAllGoodsResponseVo.getCode() == 100000) {
				goodsList = getAllGoodsResponseVo.getData().getItems();
				// A successful reply hides the empty view, which may be showing after an earlier
				// failure or a start with no network.
				if (emptyView.getVisibility() == View.VISIBLE) {
					emptyView.setVisibility(View.GONE);
				}
				if (goodsList != null) {
					// The end of the list is judged only for pages after the first. For example,
					// at offset 10 a reply whose length is "3", fewer than 5, is appended. The
					// footer's spinner is then hidden and an end message shown in place of
					// completing the load-more.
					if (offset > 0) {
						if (Integer.valueOf(getAllGoodsResponseVo.getData().getLength()) < pageSize) {
							showGoods(goodsList);
							ProgressBar progressBar = (ProgressBar)listView.findViewById(R.id.progress_bar);
							TextView textView = (TextView)listView.findViewById(R.id.text_view);
							progressBar.setVisibility(View.GONE);
							textView.setText("没有更多数据加载啦");
						}else {
							listView.onLoadMoreComplete();
							showGoods(goodsList);
						}
					}else {
						showGoods(goodsList);
					}
				} else {
					// A success code with no item list is handled like a failure. The empty view
					// appears only if nothing has been shown yet, the load-more is rolled back,
					// and the server's message is shown.
					if (items.size()<=0){
						emptyView.setVisibility(View.VISIBLE);
					}
					loadMoreFailed();
					Toast_U.showToast(getActivity(), getAllGoodsResponseVo.getMessage());
				}
			}else {
				// A code other than 100000 takes the same failure path but shows a generic
				// format-error toast.
				if (items.size()<=0){
					emptyView.setVisibility(View.VISIBLE);
				}
				loadMoreFailed();
				Toast_U.showToast(getActivity(), R.string.toast_format_error);
			}
		} else {
			if (items.size()<=0){
				emptyView.setVisibility(View.VISIBLE);
			}
			loadMoreFailed();
			Toast_U.showToast(getActivity(), R.string.toast_format_error);
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, RequestVo requestVo, ResponseVo responseVo) {
		loadingView.setVisibility(View.GONE);
		// A network or parse error never clears rows already on screen. The empty view appears
		// only when nothing has been loaded.
		if (items.size()<=0){
			emptyView.setVisibility(View.VISIBLE);
		}
		loadMoreFailed();
		Toast_U.showToast(context, R.string.toast_format_error);
	}

	/**
	 * Undoes a load-more. For example, a failed request at offset 5 puts offset back to 0 and
	 * completes the footer, so scrolling again asks for that page once more. A failed first page,
	 * at offset 0, is left unchanged.
	 */
	private void loadMoreFailed() {
		if (offset > 0) {
			offset -= pageSize;
			listView.onLoadMoreComplete();
		}
	}

	/**
	 * The first non-null page creates the adapter, which copies the page into the shared items
	 * list. Each later page is appended through getUpData. The parameter hides the field of the
	 * same name.
	 */
	private void showGoods(final ArrayList<GoodsListData> items) {
			if (adapter == null) {
				adapter = new OverseasServiceAdapter(context, items);
					listView.setAdapter(adapter);
			} else {
				adapter.getUpData(items);
			}
	}

	/**
	 * Renders the fragment's shared items list, not a copy of its own, so appends made through
	 * either path show up after notifyDataSetChanged.
	 */
	public class OverseasServiceAdapter extends BaseAdapter {

		Context context;
		private LayoutInflater inflater;
		private DataTransfer dataTransfer;

		/**
		 * Appends the first page to the shared list, creating the list if onCreateView has not run
		 * yet.
		 */
		public OverseasServiceAdapter(Context context, ArrayList<GoodsListData> list) {
			if (items != null) {
				items.addAll(list);
			} else {
				items = new ArrayList();
				items.addAll(list);
			}
			this.context = context;

			inflater = LayoutInflater.from(this.context);
			dataTransfer = DataTransfer.getDataTransferInstance(this.context);
		}

		/**
		 * Appends a page and refreshes the list. If the shared list is null, the page is dropped,
		 * but the refresh still happens.
		 */
		public void getUpData(ArrayList<GoodsListData> list) {
			if (items != null) {
				items.addAll(list);
			} 
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled through a holder stored as the view's tag, so each row's child
			// views are looked up only once.
			GoodsItemHolder goodsItemHolder;
			if (convertView == null) {
				goodsItemHolder = new GoodsItemHolder();
				convertView = inflater.inflate(R.layout.goods_layout, null);
				goodsItemHolder.container = convertView.findViewById(R.id.container);
				goodsItemHolder.priceView = (TextView) convertView.findViewById(R.id.goods_item_price);
				goodsItemHolder.marketPriceView = (TextView) convertView.findViewById(R.id.goods_old_price);
				goodsItemHolder.titleView = (TextView) convertView.findViewById(R.id.goods_item_title);
				goodsItemHolder.subtitleView = (TextView) convertView.findViewById(R.id.goods_item_subtitle);
				goodsItemHolder.imageView = (ImageView) convertView.findViewById(R.id.goods_item_img);
				convertView.setTag(goodsItemHolder);
			} else {
				goodsItemHolder = (GoodsItemHolder) convertView.getTag();
			}

			// Each field is set only when the value is non-empty, and cleared otherwise. The market
			// price is drawn struck through.
			if (!TextUtils.isEmpty(items.get(position).getMarket_price())) {
				goodsItemHolder.marketPriceView.setText("市场价:" + items.get(position).getMarket_price());
				goodsItemHolder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				goodsItemHolder.marketPriceView.setText("");
			}

			if (!TextUtils.isEmpty(items.get(position).getPrice())) {
				goodsItemHolder.priceView.setText(items.get(position).getPrice());
			} else {
				goodsItemHolder.priceView.setText("");
			}

			if (!TextUtils.isEmpty(items.get(position).getTitle())) {
				goodsItemHolder.titleView.setText(items.get(position).getTitle());
			} else {
				goodsItemHolder.titleView.setText("");
			}

			if (!TextUtils.isEmpty(items.get(position).getSubtitle())) {
				goodsItemHolder.subtitleView.setText(items.get(position).getSubtitle());
			} else {
				goodsItemHolder.subtitleView.setText("");
			}

			String url = items.get(position).getImage();
			// An empty image URL is replaced with a fixed non-empty string, so requestImage never
			// gets an empty URL. The default drawable is passed for the image.
			if (TextUtils.isEmpty(url)) {
				url = "http://a";
			}
			dataTransfer.requestImage(goodsItemHolder.imageView, url, R.drawable.fact_default,
					ImageView.ScaleType.CENTER_CROP);

			// A new listener is set on every bind, so a recycled row opens the item at its current
			// position. The details screen gets the trade status and that item's id.
			goodsItemHolder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", "50");
					intent.putExtra("item_id", items.get(position).getItem_id());
					startActivity(intent);
				}
			});
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Reload asks again for the page at the current offset, using the same mode rules as
		// onCreate.
		case R.id.tv_reload:
			if (locationMode.equals("1")) {
				loadGoods("");
			}else if (locationMode.equals("0")) {
				countryCode = Tools_U.getLocationGeoCodeCountryCode(context);
				loadGoods(countryCode);
			}
			break;
		case R.id.tv_more:
			
			// In mode "1" the header's more link opens the country list, marked for single
			// commodities with this trade type. In any other mode it opens the nearby shop goods
			// list for that trade type.
			if (locationMode.equals("1")) {
				Log_U.Log_i(tag, "isHome:");
				Intent intent = new Intent(getActivity(), CountryListNewActivity.class);
				intent.putExtra("SINGLECOMMODITYCOUNTRY", true);
				intent.putExtra("trade_type", "50");
				startActivity(intent);
			}else {
				Intent intent = new Intent(getActivity(), NearByShopGoodsActivity.class);
				intent.putExtra("trade_type", "50");
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log_U.Log_i(tag, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}

}
