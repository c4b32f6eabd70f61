/*
 * Loads ticket goods of trade type "29" page by page from the server and shows them in a load-more
 * list under a tappable header. onCreate picks the location mode and asks for the first page, and
 * each later page is requested by the list's load-more callback. Replies come back through
 * onResponse or onErrorResponse, which use views set up in initViews. The fragment and its inner
 * adapter share the items list, which only grows: each successful page is appended to it. offset
 * and pageSize form the paging window; the window moves forward before a request and
 * loadMoreFailed moves it back after a failure.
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


public class EntranceTicketFragment extends BaseFragment implements View.OnClickListener,OnResponseListener {

	/**
	 * Holds only the most recently received page, not the accumulated list.
	 */
	private ArrayList<GoodsListData> goodsList;
	private LoadMoreListView listView;
	private View headerView;
	private TextView headerTitle;
	private View progressView;
	private View emptyView;
	private TextView retryView;
	private OverseasServiceAdapter adapter;
	/**
	 * Every row shown so far, read and appended to by OverseasServiceAdapter; an empty list is how
	 * the code tells that nothing has been shown yet.
	 */
	ArrayList<GoodsListData> items;
	Context context;
	/**
	 * Index of the first goods item of the page being requested; it is always a multiple of
	 * pageSize.
	 */
	int offset = 0;
	int pageSize = 5;
	String logTag = "EntranceTicketFragment";
	private boolean loading = false;
	/**
	 * "1" loads goods without a country filter and "0" filters by the stored country code; for any
	 * other value no request is sent.
	 */
	String isHome;
	String countryCode;

	@Override
	public void setCurrentFragmentLogicDesInfo() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log_U.Log_i(logTag, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		Log_U.Log_i(logTag, "onAttach");
		super.onAttach(activity);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log_U.Log_i(logTag, "onCreate");
		context = getActivity();
		// An empty stored value falls back to "1", so the unfiltered list is loaded.
		isHome = Tools_U.getLocationGeoCodeIshome(context);
		if (TextUtils.isEmpty(isHome)){
			isHome = "1";
		}
		if (isHome.equals("1")) {
			loadGoods("");
		} else if (isHome.equals("0")) {
			countryCode = Tools_U.getLocationGeoCodeCountryCode(context);
			loadGoods(countryCode);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log_U.Log_i(logTag, "onCreateView");
		// The layout is inflated without a parent, so the container passed in is not used.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.fragment_single_commodity_travel, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		// Created here if the adapter has not created it yet, so the items.size() checks in the
		// reply handlers have a list to read.
		if (items == null) {
			items = new ArrayList<>();
		}
		listView = (LoadMoreListView) view.findViewById(R.id.lv_Main);
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.single_commodity_header_view,null);
		headerTitle = (TextView) headerView.findViewById(R.id.header_title);
		headerTitle.setText("我附近的门票服务");
		headerView.findViewById(R.id.header_list).setOnClickListener(this);


		progressView = view.findViewById(R.id.pb_Main);
		emptyView = view.findViewById(R.id.include_no_network);
		// With no connection the no-network view is shown at once instead of the spinner.
		if (!NetWorkInfo_U.isNetworkAvailable(getActivity())){
			emptyView.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
		}
		retryView = (TextView) view.findViewById(R.id.tv_NoNetWork_Retry);
		retryView.setOnClickListener(this);
		// The header is wrapped in a LinearLayout so that its LinearLayout.LayoutParams, which
		// hold the top margin, are read by a matching parent.
		LinearLayout linearLayout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		layoutParams.topMargin= (int) getResources().getDimension(R.dimen.single_commodity_top_height);
		headerView.setLayoutParams(layoutParams);
		linearLayout.addView(headerView);

		listView.addHeaderView(linearLayout);
		// When the view is created again while the adapter already exists, the goods loaded
		// earlier are attached again and no spinner is shown.
		if (adapter != null) {
			listView.setAdapter(adapter);
			progressView.setVisibility(View.GONE);
		}
		listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				Log_U.Log_i(logTag,"门票LoadMore");
				// The offset moves forward before the request and steps back if the request
				// fails, so the next load asks for this same page again.
				offset = offset + pageSize;
				// Example: with offset 0 and pageSize 5, offset becomes 5 and the request asks for
				// items 5 to 9.
				if (isHome.equals("1")) {
					loadGoods("");
				} else if (isHome.equals("0")) {
					countryCode = Tools_U.getLocationGeoCodeCountryCode(context);
					loadGoods(countryCode);
				}
			}
		});
	}

	/**
	 * Called for the first page, for load-more and for retry; the page sent is whatever offset
	 * holds at that moment.
	 */
	private void loadGoods(String countryCode){
		if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
			GetAllGoodsListRequestVo vo = new GetAllGoodsListRequestVo();
			AllGoodsRequestData data = new AllGoodsRequestData();
			// Index and length are sent as strings.
			data.setIndex(offset+"");
			data.setLength(pageSize+"");
			data.setTrade_type("29");
			// The country code is added only when it is non-empty, so passing "" asks for goods
			// from every country.
			if (!TextUtils.isEmpty(countryCode)) {
				data.setCountry_code(countryCode);
			}
			vo.setData(data);
			String url = URL_U.assemURLPlusStringAppKey(getActivity(),
					vo, Constants.GET_SINGLE_PRODUCT);
			new UpdateResponseImpl(getActivity(), this, vo,
					GetAllGoodsResponseVo.class).startNet(url);
		}else {
			// Without a network no request is made; any load-more step is rolled back and a toast
			// is shown.
			loadMoreFailed();
			Toast_U.showToast(getActivity(),
					R.string.common_no_network);
		}
	}
	@Override
	public void onResponse(RequestVo vo, ResponseVo responseVo) {
		progressView.setVisibility(View.GONE);
		if (responseVo instanceof GetAllGoodsResponseVo) {
			GetAllGoodsResponseVo allGoodsResponseVo = (GetAllGoodsResponseVo) responseVo;
			// Only code 100000 counts as success; every other code is handled as a network error.
			if (allGoodsResponseVo.getCode() == 100000){
				goodsList = allGoodsResponseVo.getData().getItems();
				if (emptyView.getVisibility() == View.VISIBLE) {
					emptyView.setVisibility(View.GONE);
				}
				if (goodsList != null) {
					// offset above 0 means this reply is a load-more page, not the first page.
					if (offset > 0) {
						// A returned length below pageSize marks the last page. Example: pageSize
						// 5 and length "3" show the rows and set the footer text, and
						// onLoadMoreComplete is not called. The length must be a numeric string
						// for Integer.valueOf to parse it.
						if (Integer.valueOf(allGoodsResponseVo.getData().getLength()) < pageSize ) {
							showGoods(goodsList);
							final ProgressBar progressBar = (ProgressBar) listView.findViewById(R.id.progress_bar);
							final TextView text = (TextView) listView.findViewById(R.id.footer_text);
							progressBar.setVisibility(View.GONE);
							text.setText("没有更多数据加载啦");
								} else {
									listView.onLoadMoreComplete();
									showGoods(goodsList);
								}
					} else {
						showGoods(goodsList);
					}
				} else {
					// The no-network view is shown only when no rows are on screen, so rows
					// already shown stay visible after a failed load-more.
					if (items.size() <= 0) {
						emptyView.setVisibility(View.VISIBLE);
					}
					loadMoreFailed();
					Toast_U.showToast(getActivity(),
							allGoodsResponseVo.getMessage());
				}
			}else {
				if (items.size() <= 0) {
					emptyView.setVisibility(View.VISIBLE);
				}
				loadMoreFailed();
				Toast_U.showToast(getActivity(),
						R.string.network_error);
			}
		} else {
			if (items.size() <= 0) {
				emptyView.setVisibility(View.VISIBLE);
			}
			loadMoreFailed();
			Toast_U.showToast(getActivity(),
					R.string.network_error);
		}

	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo vo,
			ResponseVo responseVo) {
		// Handles request failures in the same way as an unsuccessful reply: spinner hidden, empty
		// view only when nothing is shown, load-more rolled back.
		progressView.setVisibility(View.GONE);
		if (items.size() <= 0) {
			emptyView.setVisibility(View.VISIBLE);
		}
		loadMoreFailed();
		Toast_U.showToast(context, R.string.network_error);
	}

	/**
	 * Takes back the forward step made by onLoadMore so the same page is asked for again. Example:
	 * offset 10 goes back to 5. At offset 0 nothing changes, because the first page never moved
	 * the window.
	 */
	private void loadMoreFailed() {
		if (offset > 0) {
			offset = offset - pageSize;
			listView.onLoadMoreComplete();
		}
	}

	private void showGoods(ArrayList<GoodsListData> allGoodsDatas) {
		// The first call builds the adapter, whose constructor appends this page to items; every
		// later call appends through getUpData and refreshes the list.
		if (adapter == null) {
			adapter = new OverseasServiceAdapter(EntranceTicketFragment.this,context , allGoodsDatas);
			listView.setAdapter(adapter);
		} else {
			adapter.getUpData(allGoodsDatas);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// A retry requests the page that offset points to, using the same location rule as
			// onCreate.
			case R.id.tv_NoNetWork_Retry:
				if (isHome.equals("1")) {
					loadGoods("");
				} else if (isHome.equals("0")) {
					countryCode = Tools_U.getLocationGeoCodeCountryCode(context);
					loadGoods(countryCode);
				}
				break;
			case R.id.header_list:
				Intent mIntent = null;
				// In mode "1" the header opens the country list with a flag for single-commodity
				// use; any other mode opens the nearby shop goods screen. Both pass trade_type
				// "29".
				if (isHome.equals("1")) {
					Log_U.Log_i(logTag,"isHome:");
					mIntent = new Intent(getActivity(),CountryListNewActivity.class);
					mIntent.putExtra("SINGLECOMMODITYCOUNTRY", true);
					mIntent.putExtra("trade_type","29");
				} else {
					mIntent = new Intent(getActivity(),NearByShopGoodsActivity.class);
					mIntent.putExtra("trade_type","29");
				}
				startActivity(mIntent);
				break;
			default:
				break;
		}
	}

	/**
	 * Reads its rows straight from the fragment's items list instead of keeping its own copy, so
	 * changes to that list appear after notifyDataSetChanged.
	 */
	public class OverseasServiceAdapter extends BaseAdapter {

		Context context;
		private LayoutInflater inflater;
		private DataTransfer dataTransfer;
		final EntranceTicketFragment fragment;
		/**
		 * Appends the first page to fragment.items, creating that list if it is null.
		 */
		public OverseasServiceAdapter(EntranceTicketFragment fragment, Context context,ArrayList allGoodsDatas) {
			super();
			this.fragment = fragment;
			if (fragment.items != null){
				fragment.items.addAll(allGoodsDatas);
			}else {
				fragment.items = new ArrayList<>();
				fragment.items.addAll(allGoodsDatas);
			}
			this.context = context;
			inflater = LayoutInflater.from(this.context);
			dataTransfer = DataTransfer.getDataTransferInstance(this.context);
		}
		public void getUpData(ArrayList<GoodsListData> allGoodsDatas){
			if (fragment.items != null){
				fragment.items.addAll(allGoodsDatas);
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return fragment.items.size();
		}

		@Override
		public Object getItem(int position) {
			return fragment.items.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder =null;
			// 如果缓存convertView为空，则需要创建View
			if(convertView == null){
				holder = new ViewHolder();
				// 根据自定义的Item布局加载布局
				convertView = inflater.inflate(R.layout.single_commodity_goods_item,null);
				// Child views are looked up once per inflated row and kept in the holder, so
				// recycled rows skip findViewById.
				holder.itemLayout = convertView.findViewById(R.id.Single_commodity_goods_item);
				holder.priceView = (TextView) convertView.findViewById(R.id.price_textview);
				holder.marketPriceView = (TextView) convertView.findViewById(R.id.market_price_textview);
				holder.titleView = (TextView) convertView.findViewById(R.id.text_title);
				holder.subtitleView = (TextView) convertView.findViewById(R.id.text_sub_title);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);

				convertView.setTag(holder);// 将Holder存储到convertView中
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Each field is set when non-empty and cleared otherwise.
			if (!TextUtils.isEmpty(fragment.items.get(position).getMarket_price())) {
				holder.marketPriceView.setText("市场价:"+ fragment.items.get(position).getMarket_price());
				holder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				holder.marketPriceView.setText("");
			}
			if (!TextUtils.isEmpty(fragment.items.get(position).getPrice())) {
				holder.priceView.setText(fragment.items.get(position).getPrice());
			} else {
				holder.priceView.setText("");
			}
			if (!TextUtils.isEmpty(fragment.items.get(position).getTitle())){
				holder.titleView.setText( fragment.items.get(position).getTitle());
			} else {
				holder.titleView.setText("");
			}
			if (!TextUtils.isEmpty(fragment.items.get(position).getSubtitle())) {
				holder.subtitleView.setText( fragment.items.get(position).getSubtitle());
			} else {
				holder.subtitleView.setText("");
			}
			String url = fragment.items.get(position).getImage();
			// An empty image URL is replaced with a fixed placeholder string before requestImage
			// is called; R.drawable.home_default is passed along with it.
			if (TextUtils.isEmpty(url))
				url = "http://a";
			dataTransfer.requestImage(holder.imageView, url, R.drawable.home_default,ImageView.ScaleType.CENTER_CROP);

			// The click listener is set again on every bind, so a recycled row opens the item at
			// its current position.
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent(getActivity(),
							SingleCommodityDetailsActivity.class);
					mIntent.putExtra("traveler_status","29");
					// The detail screen gets the item's id together with the fixed status "29".
					mIntent.putExtra("item_id", fragment.items.get(position).getItem_id());
					startActivity(mIntent);
				}
			});

			return convertView;
		}
	}
}
