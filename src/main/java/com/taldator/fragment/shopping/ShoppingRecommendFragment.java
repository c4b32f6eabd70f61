/*
 * Shows a scrolling list of recommended coupons, two per row, under a header strip of hot brands.
 * onCreateView inflates the layout, initView wires the header, adapter and load-more listener, and
 * initData starts both network requests. Both answers come back to onResponse, which tells them
 * apart by their runtime response class. The paging state (index, length, isLoadMore) is shared by
 * the load-more listener, the request builder and the response handler. getShoppingCouponResponse
 * regroups each page of coupons into two-slot arrays before the adapter appends them.
 */
package com.taldator.fragment.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.shopping.ShoppingCouponDetailActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetDestinationLeftDataRequestVo;
import com.taldator.net.request.ShoppingMainRequestData;
import com.taldator.net.request.ShoppingMainRequestVo;
import com.taldator.net.response.ShoppingBrandResonseVo;
import com.taldator.net.response.ShoppingBrandResponse;
import com.taldator.net.response.ShoppingBrandResponseData;
import com.taldator.net.response.ShoppingCouponResponse;
import com.taldator.net.response.ShoppingCouponResponseData;
import com.taldator.net.response.ShoppingCouponResponseVo;
import com.taldator.net.response.impl.MosResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.views.LoadMoreListView;

import java.util.ArrayList;

/**
 * Acts as the ResponseListener for both requests it starts, so onResponse and onErrorResponse must
 * handle coupon pages and the brand list alike.
 */
public class ShoppingRecommendFragment extends BaseFragment implements ResponseListener {
	private TextView emptytext;
	private LoadMoreListView shopping_listView;
	private ShoppingRecommendFragmentAdpter mShoppingFragmentAdpter;
	/**
	 * Server offset of the page being requested. It is advanced by length before each load-more
	 * request and moved back when there is no network.
	 */
	private int index = 0;
	/**
	 * Page size sent with each request. It is also the threshold: a page with fewer results than
	 * this is treated as the last one.
	 */
	private int length = 10;
	/**
	 * Set to true on the first load-more, and nothing here sets it back to false. From then on,
	 * loading indicators and failures are handled through the list footer.
	 */
	private boolean isLoadMore = false;
	private LinearLayout shopping_recommend_hot_linearlayout;
	private LinearLayout loadhead_progress_layout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log_U.Log_v("ShoppingFragment", "onCreate...this=" + toString());
		setHasOptionsMenu(true);
		// Sends one tracking event each time the fragment is created, with the recommend tab's
		// label string and a value of 0.
		GoogleGTM_U.sendV3event("shop","shop_home_country",getString(R.string.shoppingrecommendfragment_recommend),0L);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log_U.Log_v("ShoppingFragment", "onCreateView...");
		LayoutInflater mActivityInflater = getActivity().getLayoutInflater();
		// Inflated with no parent, so any layout params on the layout's root are not applied.
		View contentView = mActivityInflater.inflate(R.layout.fragment_shopping_country_coupon_list, null);
		initView(mActivityInflater, contentView);
		return contentView;
	}

	private void initView(LayoutInflater mActivityInflater, View contentView) {
		emptytext = (TextView) contentView.findViewById(R.id.emptytext);
		shopping_listView = (LoadMoreListView) contentView.findViewById(R.id.destination_commodity_listView);
		// Inflated against the list so it gets list layout params, but not attached (false). The
		// list adds it through addHeaderView below.
		View hearderView = mActivityInflater.inflate(R.layout.item_shopping_header,shopping_listView,false);
		loadhead_progress_layout = (LinearLayout)hearderView.findViewById(R.id.loadhead_progress_layout);
		FrameLayout shopping_recommend = (FrameLayout)hearderView.findViewById(R.id.hot_frament);
		shopping_recommend.setVisibility(View.VISIBLE);
		shopping_recommend_hot_linearlayout = (LinearLayout)hearderView.findViewById(R.id.shopping_recommend_hot_linearlayout);
		// Starts with no rows. Pages are appended through updateAdapter as responses arrive.
		mShoppingFragmentAdpter = new ShoppingRecommendFragmentAdpter(getActivity(), new ArrayList<ShoppingCouponResponse[]>());
		shopping_listView.setAdapter(mShoppingFragmentAdpter);
		shopping_listView.addHeaderView(hearderView);
		// Scrolling to the end advances the offset before requesting, e.g. index 0 becomes 10, so
		// the request asks for items 10 to 19.
		shopping_listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				isLoadMore = true;
				index += length;
				getRecommendCouponList();
			}
		});
		// Runs on every onCreateView, so recreating the view refetches both the first coupon page
		// and the brand strip.
		initData();
	}

	private void initData() {
		index = 0;
		getRecommendCouponList();
		getHotBrandList();
	}

	/**
	 * Groups results in cycles of three as [a,b] then [c]. With five items a to e, j=0 opens
	 * [a,_], j=1 fills it as [a,b], j=2 opens [c,_], j=3 opens [d,_], and j=4 fills [d,e]. The
	 * rows are [a,b], [c], [d,e]. Returns null for null or empty input.
	 */
	private ArrayList<ShoppingCouponResponse[]> getShoppingCouponResponse(ArrayList<ShoppingCouponResponse> result){
		ArrayList<ShoppingCouponResponse[]>  shoppingCouponList = null;
		if(result!=null && result.size()!=0){
			shoppingCouponList = new ArrayList<ShoppingCouponResponse[]>();
			ShoppingCouponResponse[] shoppingCouponArray = new ShoppingCouponResponse[2];
			int listSize = result.size();
			for(int j=0;j<listSize;j++){
				ShoppingCouponResponse shoppingCoupon = result.get(j);
				//把得到的值设置成偶数列
				if(j%3==0){
					shoppingCouponArray = new ShoppingCouponResponse[2];
					shoppingCouponArray[0] = shoppingCoupon;
					shoppingCouponList.add(shoppingCouponArray);
				}//把得到的值设置成奇数列
				else if(j%3==2){
					shoppingCouponArray = new ShoppingCouponResponse[2];
					shoppingCouponArray[0] = shoppingCoupon;
					shoppingCouponList.add(shoppingCouponArray);
				}else if(j%3==1){
					if(shoppingCouponArray != null)
						shoppingCouponArray[1] = shoppingCoupon;
				}
			}
		}
		return shoppingCouponList;
	}

	/**
	 * Requests the hot-brand list with an empty request object. The class passed to
	 * MosResponseImpl fixes the response type that onResponse later recognises. Without network it
	 * only shows a toast.
	 */
	private void getHotBrandList(){
		if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
			GetDestinationLeftDataRequestVo mGetDestinationLeftDataRequestVo=new GetDestinationLeftDataRequestVo();
			String url= URL_U.assemURLMOSStringAppKey(getActivity(), mGetDestinationLeftDataRequestVo, Constants.GETHOTBRANDLIST);
			MosResponseImpl mUpdateResponseImpl=new MosResponseImpl(getActivity(), this, ShoppingBrandResonseVo.class);
			mUpdateResponseImpl.startNet(url);
		}else{
			Toast_U.showToast(getActivity(), R.string.net_work_error_str);
		}
	}
	/**
	 * Shows a loading state, in the footer for load-more or the header for the first page, then
	 * requests one page at the current index and length.
	 */
	private void getRecommendCouponList() {
		if(isLoadMore){
			ProgressBar prograssbar = (ProgressBar) shopping_listView.findViewById(R.id.load_more_pb);
			TextView no_load_more = (TextView) shopping_listView.findViewById(R.id.load_more_tv);
			// Only touches the footer when its spinner is hidden, so repeated calls do not reset
			// text already showing.
			if (prograssbar.getVisibility() == View.GONE) {
				prograssbar.setVisibility(View.VISIBLE);
				no_load_more.setText(R.string.shoppingrecommendfragment_loading);
			}
		}else{
			if(loadhead_progress_layout!=null) {
				ProgressBar prograssbar = (ProgressBar)loadhead_progress_layout.findViewById(R.id.load_head_pb);
				TextView no_load_head = (TextView)loadhead_progress_layout.findViewById(R.id.load_head_tv);
				prograssbar.setVisibility(View.VISIBLE);
				no_load_head.setText(getString(R.string.shoppingrecommendfragment_loading));
			}
		}
		if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
			ShoppingMainRequestVo shoppingMainRequestVo = new ShoppingMainRequestVo();
			ShoppingMainRequestData shoppingMainRequestData = new ShoppingMainRequestData();
			// Both values go out as strings; the second page sends index "10" and length "10".
			shoppingMainRequestData.setIndex(String.valueOf(index));
			shoppingMainRequestData.setLength(String.valueOf(length));
			shoppingMainRequestVo.setData(shoppingMainRequestData);
			String url = URL_U.assemURLPlusStringAppKey(getActivity(), shoppingMainRequestVo, Constants.GETRECOMMENDCOUPONLIST);
			// ShoppingCouponResponseVo.class makes the result arrive in onResponse as that type,
			// which routes it to the coupon branch.
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, ShoppingCouponResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(getActivity(), R.string.net_work_error_str);
			((BaseFragmentActivity) getActivity()).dismissDialog();
			// Undoes the listener's advance so the next scroll retries the same page, e.g. index
			// 10 goes back to 0.
			if (isLoadMore) {
				index -= length;
				shopping_listView.onLoadMoreComplete();
			}
		}
	}

	/**
	 * Appends rather than replaces, so each successful page adds rows after the existing ones. A
	 * null list only produces a failure toast.
	 */
	private void updateListView(ArrayList<ShoppingCouponResponse[]> shoppingCouponResponseList) {
		if(shoppingCouponResponseList == null){
			Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
		}else{
			mShoppingFragmentAdpter.updateAdapter(shoppingCouponResponseList);
		}
	}

	@Override
	public void setCurrentFragmentLogicDesInfo() {

	}

	/**
	 * Hides the header loading layout for either response type, then dispatches on the runtime
	 * class of responseVo.
	 */
	@Override
	public void onResponse(ResponseVo responseVo) {
		if(loadhead_progress_layout!=null) {
			loadhead_progress_layout.setVisibility(View.GONE);
		}
		if (responseVo instanceof ShoppingCouponResponseVo) {
			ShoppingCouponResponseVo shoppingCounponResponseVo = (ShoppingCouponResponseVo) responseVo;
			// Only code 100000 counts as success; any other code ends the load-more state and
			// calls toastError.
			if (shoppingCounponResponseVo.getCode() == 100000) {
				ShoppingCouponResponseData shoppingCouponResponseData = shoppingCounponResponseVo.getData();
				if (shoppingCouponResponseData != null && shoppingCouponResponseData.getResult()!=null&& shoppingCouponResponseData.getResult().size() != 0) {
					// Brings the list back if an earlier empty first page had replaced it with the
					// empty text.
					if(!shopping_listView.isShown()){
						emptytext.setVisibility(View.GONE);
						shopping_listView.setVisibility(View.VISIBLE);
					}
					ArrayList<ShoppingCouponResponse[]> shoppingCouponList = getShoppingCouponResponse(shoppingCouponResponseData.getResult());
					// A short page, e.g. 7 results when length is 10, is taken as the end. It
					// appends the rows, sets the footer spinner to GONE, shows the no-more text
					// and advances index by length. onLoadMoreComplete is not called on this path.
					if (shoppingCouponResponseData.getResult().size() < length) {
						if (shoppingCouponList != null) {
							updateListView(shoppingCouponList);
						}
						// findViewById on the list also searches its footer, which is where these
						// views are found.
						ProgressBar prograssbar = (ProgressBar) shopping_listView.findViewById(R.id.load_more_pb);
						TextView no_load_more = (TextView) shopping_listView.findViewById(R.id.load_more_tv);
						prograssbar.setVisibility(View.GONE);
						no_load_more.setText(R.string.shoppingrecommendfragment_can_not_load_more);
						index += length;
					} else {
						// A full page ends the current load-more state first, so the list can
						// trigger the next one, and then appends the rows.
						shopping_listView.onLoadMoreComplete();
						updateListView(shoppingCouponList);
					}
				} else {
					// An empty page on the first load shows the empty text in place of the list.
					// After load-more it only changes the footer to the no-more message.
					if (!isLoadMore) {
						emptytext.setVisibility(View.VISIBLE);
						shopping_listView.setVisibility(View.GONE);
					} else {
						ProgressBar prograssbar = (ProgressBar) shopping_listView.findViewById(R.id.load_more_pb);
						TextView no_load_more = (TextView) shopping_listView.findViewById(R.id.load_more_tv);
						prograssbar.setVisibility(View.GONE);
						no_load_more.setText(getString(R.string.shoppingrecommendfragment_can_not_load_more));
					}
				}
			} else {
				if (isLoadMore) {
					shopping_listView.onLoadMoreComplete();
				}
				toastError();
			}
		}else if(responseVo instanceof ShoppingBrandResonseVo){
			ShoppingBrandResonseVo shoppingBrandResponseVo = (ShoppingBrandResonseVo)responseVo;
			if(shoppingBrandResponseVo.getCode() == 100000){
				ShoppingBrandResponseData shoppingBrandResponsData = shoppingBrandResponseVo.getData();
				final  ArrayList<ShoppingBrandResponse> shoppingBrandList = shoppingBrandResponsData.getList();
				if(shoppingBrandList != null){
					LayoutInflater mLayoutInflater =  (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// Clears earlier brand items so a repeated response replaces the strip instead
					// of duplicating it.
					shopping_recommend_hot_linearlayout.removeAllViews();
					int listSize = shoppingBrandList.size();
					for(int j=0;j<listSize;j++){
						final ShoppingBrandResponse shoppingBrandResponse = shoppingBrandList.get(j);
						// Inflated against the list only for layout params, then added to the
						// horizontal brand container.
						View itemHot = mLayoutInflater.inflate(R.layout.item_shopping_recommend_hot,shopping_listView,false);
						itemHot.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent shoppingDetailIntent = new Intent(getActivity(), ShoppingCouponDetailActivity.class);
								// Puts the brand id under the key "skuId", the same key coupon
								// rows use for their sku id, so the detail activity receives both
								// under one name.
								shoppingDetailIntent.putExtra("skuId", shoppingBrandResponse.getBrandId());
								((BaseFragmentActivity) getActivity()).startActivity(shoppingDetailIntent);
							}
						});
						TextView brandtitle_txt = (TextView)itemHot.findViewById(R.id.brandtitle_txt);
						brandtitle_txt.setText(shoppingBrandResponse.getBrandTitle());
						shopping_recommend_hot_linearlayout.addView(itemHot);
					}
				}
			}
		}
	}

	/**
	 * Shared failure path for both requests: hides the header loading, shows a toast and, in
	 * load-more mode, ends the footer loading state.
	 */
	@Override
	public void onErrorResponse(VolleyError error,ResponseVo responseVo) {
		if(loadhead_progress_layout!=null) {
			loadhead_progress_layout.setVisibility(View.GONE);
		}
		Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
		if (isLoadMore) {
			shopping_listView.onLoadMoreComplete();
		}
	}

	/**
	 * Each adapter item is one row holding a two-slot coupon array. Rows are only ever appended,
	 * and getCount is the number of rows, not coupons.
	 */
	private class ShoppingRecommendFragmentAdpter extends BaseAdapter {
		/**
		 * The adapter's own list; the constructor copies the initial entries into it.
		 */
		private ArrayList<ShoppingCouponResponse[]> receivedList = new ArrayList<ShoppingCouponResponse[]>();
		private Context mContext;
		private DataTransfer mDataTransfer;// 管理图片加载
		private LayoutInflater mLayoutInflater;

		public ShoppingRecommendFragmentAdpter(Context context, ArrayList<ShoppingCouponResponse[]> shoppingCouponResponseList) {
			mDataTransfer = DataTransfer.getDataTransferInstance(context);
			mContext = context;
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			receivedList.clear();
			receivedList.addAll(shoppingCouponResponseList);
		}

		/**
		 * Appends and calls notifyDataSetChanged, so the list redraws with the new rows at the
		 * end.
		 */
		public void updateAdapter(ArrayList<ShoppingCouponResponse[]> data) {
			receivedList.addAll(data);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return receivedList.size();
		}

		@Override
		public ShoppingCouponResponse[] getItem(int position) {
			return receivedList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the row position as its id.
			return position;
		}

		/**
		 * Uses the view-holder pattern: child views are looked up once per inflated row, kept in
		 * its tag and reused when the list recycles convertView.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_shopping_coupon, arg2, false);

				viewHolder.first_shopping_framelayout = (FrameLayout) convertView.findViewById(R.id.first_shopping_framelayout);
				viewHolder.first_shopping_cupon_img = (ImageView) convertView.findViewById(R.id.first_shopping_cupon_img);
				viewHolder.first_countrytextview = (TextView) convertView.findViewById(R.id.first_countrytextview);
				viewHolder.first_cupon_number_textview = (TextView) convertView.findViewById(R.id.first_cupon_number_textview);
				viewHolder.first_cupon_type_textview = (TextView) convertView.findViewById(R.id.first_cupon_type_textview);
				viewHolder.first_cupon_name_textview = (TextView) convertView.findViewById(R.id.first_cupon_name_textview);

				viewHolder.second_shopping_cupon_img = (ImageView) convertView.findViewById(R.id.second_shopping_cupon_img);
				viewHolder.second_countrytextview = (TextView) convertView.findViewById(R.id.second_countrytextview);
				viewHolder.second_cupon_number_textview = (TextView) convertView.findViewById(R.id.second_cupon_number_textview);
				viewHolder.second_cupon_type_textview = (TextView) convertView.findViewById(R.id.second_cupon_type_textview);
				viewHolder.second_cupon_name_textview = (TextView) convertView.findViewById(R.id.second_cupon_name_textview);
				viewHolder.second_shopping_framelayout = (FrameLayout) convertView.findViewById(R.id.second_shopping_framelayout);
				viewHolder.middleview = convertView.findViewById(R.id.middleview);
				viewHolder.first_bottom_linearlayout = (LinearLayout)convertView.findViewById(R.id.first_bottom_linearlayout);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final ShoppingCouponResponse[] shoppingCouponResponseArray = getItem(position);
			// Rows built by getShoppingCouponResponse always have length 2; slot 1 may be null.
			if(shoppingCouponResponseArray!=null && shoppingCouponResponseArray.length==2){
				if(shoppingCouponResponseArray[0] != null){
					mDataTransfer.requestImage(viewHolder.first_shopping_cupon_img, shoppingCouponResponseArray[0].getCouponImg(), R.drawable.default_order_recommend,ImageView.ScaleType.CENTER_CROP);
					viewHolder.first_countrytextview.setText(shoppingCouponResponseArray[0].getCountryName());
					viewHolder.first_cupon_number_textview.setText(shoppingCouponResponseArray[0].getWorth());
					viewHolder.first_cupon_type_textview.setText(Tools_U.getCouponType(shoppingCouponResponseArray[0].getCouponTypeId()));
					viewHolder.first_cupon_name_textview.setText(shoppingCouponResponseArray[0].getCouponTitle());
					// The listener captures the row's array, so a click opens the detail for the
					// coupon bound at that moment.
					viewHolder.first_shopping_framelayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent shoppingDetailIntent = new Intent(getActivity(), ShoppingCouponDetailActivity.class);
							shoppingDetailIntent.putExtra("skuId", shoppingCouponResponseArray[0].getSkuId());
							((BaseFragmentActivity) getActivity()).startActivity(shoppingDetailIntent);
						}
					});
				}
				if(shoppingCouponResponseArray[1]!=null){
					mDataTransfer.requestImage(viewHolder.second_shopping_cupon_img, shoppingCouponResponseArray[1].getCouponImg(), R.drawable.default_order_recommend,ImageView.ScaleType.CENTER_CROP);
					viewHolder.second_countrytextview.setText(shoppingCouponResponseArray[1].getCountryName());
					viewHolder.second_cupon_number_textview.setText(shoppingCouponResponseArray[1].getWorth());
					viewHolder.second_cupon_type_textview.setText(Tools_U.getCouponType(shoppingCouponResponseArray[1].getCouponTypeId()));
					viewHolder.second_cupon_name_textview.setText(shoppingCouponResponseArray[1].getCouponTitle());
					// Set visible again because a recycled view may have been hidden by an earlier
					// single-coupon row.
					viewHolder.second_shopping_framelayout.setVisibility(View.VISIBLE);
					viewHolder.middleview.setVisibility(View.VISIBLE);
					viewHolder.second_shopping_framelayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent shoppingDetailIntent = new Intent(getActivity(), ShoppingCouponDetailActivity.class);
							shoppingDetailIntent.putExtra("skuId", shoppingCouponResponseArray[1].getSkuId());
							((BaseFragmentActivity) getActivity()).startActivity(shoppingDetailIntent);
						}
					});
				}
				else{
					// A single-coupon row narrows the first block's bottom area to wrap_content
					// and hides the second block and its divider.
					ViewGroup.LayoutParams params = viewHolder.first_bottom_linearlayout.getLayoutParams();
					params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
					viewHolder.first_bottom_linearlayout.setLayoutParams(params);
					viewHolder.second_shopping_framelayout.setVisibility(View.GONE);
					viewHolder.middleview.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
	}

	/**
	 * Static so holders keep no reference to the fragment. It holds one row's left and right
	 * coupon views, the divider and the first block's bottom layout.
	 */
	private static class ViewHolder {
		private FrameLayout first_shopping_framelayout;
		private ImageView first_shopping_cupon_img;
		private TextView first_countrytextview;
		private TextView first_cupon_number_textview;
		private TextView first_cupon_type_textview;
		private TextView first_cupon_name_textview;

		private ImageView second_shopping_cupon_img;
		private TextView second_countrytextview;
		private TextView second_cupon_number_textview;
		private TextView second_cupon_type_textview;
		private TextView second_cupon_name_textview;
		private FrameLayout second_shopping_framelayout;
		private View middleview;
		private LinearLayout first_bottom_linearlayout;
	}
}
