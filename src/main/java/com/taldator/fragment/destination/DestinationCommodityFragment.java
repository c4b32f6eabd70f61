/*
 * Lists the commodities sold for one destination, paged from a server, with an optional strip of
 * sub-category tags above the list. initData reads the trade type, destination code and tag from
 * the fragment arguments and starts the first page. Pull to refresh and tag taps start again from
 * index 0, and scrolling to the end asks for the next page only when the last reply held a full
 * page. Every reply, success or error, comes back through onResponse or onErrorResponse, which use
 * the shared flags isLoadMore, isRefresh, mIsSecondClassicSearch and mCanLoadMore to decide how
 * the adapter is fed and how the footer and empty text are shown.
 */
package com.taldator.fragment.destination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.DestinationCommodityNew310Adpter;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.adapter.countriesstrategy.DestinationSecondClassicAdapter;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DestinationCommodityListRequestData;
import com.taldator.net.request.GetDestinationCommodityListRequestVo;
import com.taldator.net.request.GetSecondClassicListRequestData;
import com.taldator.net.request.GetSecondClassicListRequestVo;
import com.taldator.net.response.CommodityTypeTagItem;
import com.taldator.net.response.DestinationCommodityListResponseData;
import com.taldator.net.response.DestinationProductsData;
import com.taldator.net.response.GetDestinationCommodityListResponseVo;
import com.taldator.net.response.GetSecondClassicListData;
import com.taldator.net.response.GetSecondClassicListResponseData;
import com.taldator.net.response.GetSecondClassicListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.view.pulltorefreshallview.PullToRefreshView;
import com.taldator.views.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens both for its own network requests and for taps in the sub-category strip, whose selected
 * tags come back through onItemClick.
 */
public class DestinationCommodityFragment extends BaseFragment implements ResponseListener, DestinationSecondClassicAdapter.OnClickListener {

	/**
	 * Kept from onAttach so that replies can still close the dialog, and the strip can still be
	 * set up, when getActivity returns null.
	 */
	private Activity mActivity;
	private LoadMoreListView destination_commodity_listView;
	private DestinationCommodityNew310Adpter mDestinationCommodityAdpter;

	/**
	 * Sent with every list request, and compared with mJourneyType to decide which tag goes out.
	 */
	private String tradeType = "";
	/**
	 * Only one of countryCode and cityCode is filled, chosen by the search type in initData.
	 */
	private String countryCode = "";
	private String cityCode = "";
	private TextView emptytext;
	private PullToRefreshView pullToRefreshView;
	/**
	 * Offset of the next page. It is reset to 0 for each fresh list and advanced by length after
	 * each successful page, so with length 10 the requests ask for 0, 10, 20 and so on.
	 */
	private int index = 0;
	private int length = 10;
	/**
	 * Set when scrolling reaches the end of the list and cleared only in initData. While it is
	 * true, network failures, error codes and error replies also end the footer's load-more state.
	 */
	private boolean isLoadMore = false;
	/**
	 * Tag string sent with the request. onItemClick sets it to the selected tags joined with
	 * commas.
	 */
	private String mTagID = "";
	/**
	 * True when the JourneyType argument matched the trade type. It decides whether a refresh
	 * keeps the current tags and whether the strip preselects mTagID.
	 */
	private boolean mIsCurrentVary;
	/**
	 * Cleared once a sub-category reply carries data, so initData fetches the strip at most once
	 * after that.
	 */
	private boolean isFirstRequest = true;
	/**
	 * Set only when a reply holds a full page and cleared before each request, so the end of the
	 * list asks for more only after a full page has arrived.
	 */
	private boolean mCanLoadMore = false;
	private ArrayList<String> mTagIDs = new ArrayList<>();
	@Override
	public void setCurrentFragmentLogicDesInfo() {

	}

	/**
	 * Marks a request started by pull to refresh, so its reply goes through the refresh path of
	 * the adapter.
	 */
	private boolean isRefresh = false;
	/**
	 * Starts as the JourneyType argument. requestData sets it to tradeType the first time they
	 * differ, which sends an empty tag once and mTagID after that.
	 */
	private String mJourneyType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log_U.Log_v("DestinationCommodityFragment", "onCreate...this=" + this.toString());
		setHasOptionsMenu(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle savedInstanceState) {
		Log_U.Log_v("DestinationCommodityFragment", "onCreateView...");
		// Inflated with the activity's inflater and no parent. initView wires the views and starts
		// the first request before the view is returned.
		View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_destination_commodity_display, null);
		initView(view);
		return view;
	}

	private void initView(View mView) {
		emptytext = (TextView) mView.findViewById(R.id.emptytext);
		pullToRefreshView = (PullToRefreshView) mView.findViewById(R.id.pullToRefreshView);
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				emptytext.setVisibility(View.GONE);
				isRefresh = true;
				// When the type kept its earlier choice, the refresh repeats the current tags.
				// Otherwise it switches to the kept-choice state and requests with an empty list,
				// which onItemClick joins into an empty tag string.
				if (mIsCurrentVary) {
					onItemClick(mTagIDs);
				} else {
					mIsCurrentVary = true;
					onItemClick(new ArrayList<>());
				}
			}
		});

		destination_commodity_listView = (LoadMoreListView) mView.findViewById(R.id.destination_commodity_listView);
		destination_commodity_listView.setOnItemClickListener(mOnItemClickListener);
		destination_commodity_listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Without a full previous page there is nothing more to fetch, so the footer is
				// hidden instead of a request being started.
				if (mCanLoadMore) {
					isLoadMore = true;
					getCommodity(false);
				} else {
					destination_commodity_listView.hideFooterView();
				}
			}
		});
		mRvSecondClassicList = (RecyclerView) mView.findViewById(R.id.rv_second_classic_list);
		mLlSecondClassicLayout = (LinearLayout) mView.findViewById(R.id.ll_second_classic_layout);
		// Runs last, after the strip views are found, because initData may set up the strip
		// adapter.
		initData(true);

	}

	private void initData(boolean isShowDialog) {
		Bundle mBundle = getArguments();
		CommodityTypeTagItem mCommodityTypeTagItem = (CommodityTypeTagItem) mBundle.getSerializable("commodity_type_tag");
		String deatination_search_type = mBundle.getString("deatination_search_type");
		String deatination_code = mBundle.getString("deatination_code");
		mTagID = mBundle.getString("tag_id");
		// The tag list starts with this single tag, which a refresh in the kept-choice state sends
		// again.
		mTagIDs.add(mTagID);
		mJourneyType = mBundle.getString("JourneyType");
		if (!TextUtils.isEmpty(mTagID)) {
			mTagID = mTagID.toString().trim();
		}

		// Without the tag item, the search type or the code there is nothing to query, so no
		// request starts. The tag and journey type read above are still kept.
		if (mCommodityTypeTagItem == null || deatination_search_type == null || deatination_code == null) {
			return;
		}
		tradeType = mCommodityTypeTagItem.getTrade_type();
		//当前小分类是否保持之前选择的分类
		if (TextUtils.equals(mBundle.getString("JourneyType"), tradeType)) {
			mIsCurrentVary = true;
		} else {
			mIsCurrentVary = false;
		}
		// Search type "2" queries by city and "1" queries by country, with the other code blank.
		// Any other type leaves both codes as they were.
		if (String_U.equal(deatination_search_type, "2")) {
			countryCode = "";
			cityCode = deatination_code;
		} else if (String_U.equal(deatination_search_type, "1")) {
			countryCode = deatination_code;
			cityCode = "";
		}

		// A new query starts at the first page and not as a load-more, so getCommodity shows the
		// dialog instead of the footer.
		index = 0;
		isLoadMore = false;
		getCommodity(isShowDialog);

		//二级单品分类
		if (isFirstRequest && TextUtils.equals("50", tradeType)) {
			// Only trade type "50" has sub-categories, and only until a strip reply with data
			// arrives. The code sent with the strip request follows the same search-type rule as
			// the list.
			initSecondClassicView();
			if (TextUtils.equals("1", deatination_search_type)) {
				getSecondClassicList(tradeType, deatination_search_type, countryCode);
			} else if (TextUtils.equals("2", deatination_search_type)) {
				getSecondClassicList(tradeType, deatination_search_type, cityCode);
			} else {
				getSecondClassicList(tradeType, deatination_search_type, "");
			}
		}

	}

	@Override
	public void onItemClick(ArrayList<String> tagID) {
		// Joins the tags with commas: [a, b, c] gives "a,b,c", [a] gives "a", and an empty list
		// gives an empty string.
		mTagIDs = tagID;
		StringBuffer tags = new StringBuffer();
		for (int i = 0; i < tagID.size(); i++) {
			if (i < tagID.size() - 1) {
				tags.append(tagID.get(i) + ",");
			} else {
				tags.append(tagID.get(i));
			}
		}
		mTagID = tags.toString();
		//二级分类选中刷新数据
		index = 0;
		// Paging restarts and the list is cleared, so the reply fills it from the first page.
		if (mDestinationCommodityAdpter != null) {
			mDestinationCommodityAdpter.clearAdapter();
		}
		// Tells onResponse to feed the reply through updateRefreshAdapter.
		mIsSecondClassicSearch = true;
		requestData();
		((BaseFragmentActivity) getActivity()).showDialog();
	}

	private void getCommodity(boolean isShowDialog) {
		// For a load-more, progress shows in the list footer, and its text switches to loading
		// only if the spinner is hidden. Other requests show the activity dialog when asked.
		if (isLoadMore && mCanLoadMore) {
			ProgressBar prograssbar = (ProgressBar) destination_commodity_listView.findViewById(R.id.load_more_pb);
			TextView no_load_more = (TextView) destination_commodity_listView.findViewById(R.id.load_more_tv);
			if (prograssbar.getVisibility() == View.GONE) {
				prograssbar.setVisibility(View.VISIBLE);
				no_load_more.setText(R.string.destinationcommodityfragment_loading);
			}
		} else {
			if (isShowDialog) {
				((BaseFragmentActivity) getActivity()).showDialog();
			}
		}
		// With no network no request goes out, so the dialog is closed here, since no reply will
		// close it.
		if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
			emptytext.setVisibility(View.GONE);
			requestData();
		} else {
			Toast_U.showToast(getActivity(), R.string.net_work_error_str);
			((BaseFragmentActivity) getActivity()).dismissDialog();
			// A pending load-more ends here, so it can be tried again.
			if (isLoadMore) {
				destination_commodity_listView.onLoadMoreComplete();
			}
		}
	}

	private void requestData() {
		mCanLoadMore = false;//每次请求刷新之前，先设置为false，避免加载的时候，没有数据可以用户继续滑动。
		String[] location = Tools_U.getLocationGeoCode(getActivity());

		GetDestinationCommodityListRequestVo mGetDestinationCommodityListRequestVo = new GetDestinationCommodityListRequestVo();
		DestinationCommodityListRequestData mDestinationCommodityListRequestData = new DestinationCommodityListRequestData();
		mDestinationCommodityListRequestData.setTrade_Type(tradeType);
		mDestinationCommodityListRequestData.setCountryCode(countryCode);
		mDestinationCommodityListRequestData.setCityCode(cityCode);
		mDestinationCommodityListRequestData.setPlatform("4");
		// The tag goes out only once mJourneyType matches tradeType, and never for trade type
		// "29". On a mismatch mJourneyType takes tradeType, so only the first request after a type
		// change is sent without a tag.
		if (TextUtils.equals(mJourneyType, tradeType)) {
			if (tradeType.equalsIgnoreCase("29")) {//演出票无标签列表
				mDestinationCommodityListRequestData.setTagId("");
			} else {
				mDestinationCommodityListRequestData.setTagId(mTagID);
			}

		} else {
			mJourneyType = tradeType;
			//点击切换小分类的时候，需要clear tag为空
			mDestinationCommodityListRequestData.setTagId("");
		}
		mDestinationCommodityListRequestData.setIndex(String.valueOf(index));
		mDestinationCommodityListRequestData.setLength(String.valueOf(length));
		mDestinationCommodityListRequestData.setLat(location[0]);
		mDestinationCommodityListRequestData.setLon(location[1]);
		mGetDestinationCommodityListRequestVo.setData(mDestinationCommodityListRequestData);

		String url = URL_U.assemURLPlusStringAppKey(getActivity(), mGetDestinationCommodityListRequestVo, Constants.getSingleDestinationProductList);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, GetDestinationCommodityListResponseVo.class);
		// The reply reaches onResponse or onErrorResponse on this fragment, parsed as the list
		// reply type.
		mUpdateResponseImpl.startNet(url);
	}

    /*二级分类*/
	private LinearLayout mLlSecondClassicLayout;
	private RecyclerView mRvSecondClassicList;
	private DestinationSecondClassicAdapter mDestinationSecondClassicAdapter;


	/**
	 * Lays out the sub-category strip as one horizontal row. Its adapter reports taps back to this
	 * fragment's onItemClick.
	 */
	private void initSecondClassicView() {
		FullyLinearLayoutManager linearLayoutManagerNassery = new FullyLinearLayoutManager(mActivity);
		linearLayoutManagerNassery.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRvSecondClassicList.setLayoutManager(linearLayoutManagerNassery);
		mRvSecondClassicList.setHasFixedSize(true);
		mDestinationSecondClassicAdapter = new DestinationSecondClassicAdapter(mActivity, this);
		mRvSecondClassicList.setAdapter(mDestinationSecondClassicAdapter);
	}

	/**
	 * The code is the country or city code that matches codeType, or blank. The reply arrives in
	 * onResponse as the sub-category type.
	 */
	private void getSecondClassicList(String productType, String codeType, String code) {
		GetSecondClassicListRequestVo getSecondClassicListRequestVo = new GetSecondClassicListRequestVo();
		GetSecondClassicListRequestData getSecondClassicListRequestData = new GetSecondClassicListRequestData();
		getSecondClassicListRequestData.setProductType(productType);
		getSecondClassicListRequestData.setCodeType(codeType);
		getSecondClassicListRequestData.setCode(code);
		getSecondClassicListRequestVo.setData(getSecondClassicListRequestData);

		String mURL = URL_U.assemURLPlusStringAppKey(mActivity , getSecondClassicListRequestVo , Constants.getSecondClassicList);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mActivity , this , GetSecondClassicListResponseVo.class);
		mUpdateResponseImpl.startNet(mURL);
	}

    /**
     * A null list counts as a failed load. Otherwise the first list creates the adapter and later
     * ones go to updateAdapter with the current country code. Nothing happens if the fragment has
     * been detached.
     */
    private void updateListView(ArrayList<DestinationProductsData> arrayList) {
		if (arrayList == null) {
			Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
		} else {
			if (getActivity() != null) {
				if (mDestinationCommodityAdpter == null) {
					mDestinationCommodityAdpter = new DestinationCommodityNew310Adpter(getActivity(), arrayList, countryCode);
					destination_commodity_listView.setAdapter(mDestinationCommodityAdpter);
				} else {
					mDestinationCommodityAdpter.updateAdapter(arrayList, countryCode);
				}
			}
		}
	}

	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

			// Header rows shift positions: with one header, a tap at position 3 is item 2. Taps
			// past the data, such as on the load-more footer, are ignored.
			int realPosition = position - destination_commodity_listView.getHeaderViewsCount();

			if (mDestinationCommodityAdpter.receivedList != null && realPosition < mDestinationCommodityAdpter.receivedList.size()) {
				GoogleGTM_U.sendV3event("termini_goods_list", "goods", "goods", 0L);
				DestinationProductsData mDestinationProductsData = mDestinationCommodityAdpter.receivedList.get(realPosition);
				// Trade type "1" opens a visa page, web or native as the isNewVisa setting says.
				// "29" opens the ticket web page, and any other type opens the general commodity
				// page.
				if ("1".equals(mDestinationProductsData.getTrade_type())) {
					Intent mIntent = new Intent();
					if(Constants.isNewVisa){
						mIntent.setClass(getActivity(), NewestVisaDetailWebActivity.class);
					}else {
						mIntent.setClass(getActivity(), NewestVisaDetailActivity.class);
					}
					mIntent.putExtra("pack_id", mDestinationProductsData.getItem_id());

					//服务器数据为台湾地区统一请求时传TW这个值
					if (String_U.equal(countryCode, getString(R.string.destinationcommodityfragment_dash_two))) {
						mIntent.putExtra("country_code", "TW");
					} else {
						mIntent.putExtra("country_code", countryCode);
					}

					mIntent.putExtra("country", mDestinationProductsData.getLocation());
					mIntent.putExtra("IS_PHONE_CARD",mDestinationProductsData.getPartitionID());
					((BaseFragmentActivity) getActivity()).startActivity(mIntent);
				} else if ("29".equals(mDestinationProductsData.getTrade_type())) {
					Intent mIntent = TicketWebDetailActivity.createIntent(getActivity() , "" , mDestinationProductsData.getItem_id());
					((BaseFragmentActivity) getActivity()).startActivity(mIntent);
				}else {
					Intent mIntent = new Intent(getActivity(), SingleCommodityDetailsActivity.class);
					mIntent.putExtra("traveler_status", mDestinationProductsData.getTrade_type());
					mIntent.putExtra("item_id", mDestinationProductsData.getItem_id());
					mIntent.putExtra("IS_PHONE_CARD",mDestinationProductsData.getPartitionID());
					((BaseFragmentActivity) getActivity()).startActivity(mIntent);
				}
			}
		}
	};

	@Override
	public void onResponse(ResponseVo mResponseVo) {
		// Falls back to the activity kept in onAttach when the fragment is no longer attached, so
		// the dialog is still closed.
		BaseFragmentActivity mBaseFragmentActivity = ((BaseFragmentActivity) getActivity() == null ? (BaseFragmentActivity) mActivity : (BaseFragmentActivity) getActivity());
		mBaseFragmentActivity.dismissDialog();
		pullToRefreshView.onRefreshComplete();

		if (mResponseVo instanceof GetDestinationCommodityListResponseVo) {
			GetDestinationCommodityListResponseVo mGetDestinationCommodityListResponseVo = (GetDestinationCommodityListResponseVo) mResponseVo;
			ArrayList<DestinationProductsData> destinationProductsDatas = null;
			// 100000 is the success code. Any other code only ends a pending load-more and leaves
			// the list as it was.
			if (mGetDestinationCommodityListResponseVo.getCode() == 100000) {

				DestinationCommodityListResponseData mDestinationCommodityListResponseData = mGetDestinationCommodityListResponseVo.getData();
				if (mDestinationCommodityListResponseData != null) {
					ArrayList<DestinationProductsData> items = mDestinationCommodityListResponseData.getItems();
					if (items != null) {
						// A page shorter than length is the last one, for example 7 items with
						// length 10. mCanLoadMore stays false from requestData, so the footer
						// shows its no-more text and further scrolling fetches nothing.
						if (items.size() < length) {
							destinationProductsDatas = mDestinationCommodityListResponseData.getItems();

							// Tag searches and pull refreshes go to updateRefreshAdapter, while
							// plain loads go through updateListView. Each path clears its own
							// flag, so the next reply takes the plain path.
							if (mIsSecondClassicSearch) {
								if (mDestinationCommodityAdpter != null) {
									mDestinationCommodityAdpter.updateRefreshAdapter(destinationProductsDatas, countryCode);
								} else {
									updateListView(destinationProductsDatas);
								}
								mIsSecondClassicSearch = false;
								isRefresh = false;
							} else {
								if (isRefresh) {
									isRefresh = false;
									mDestinationCommodityAdpter.updateRefreshAdapter(destinationProductsDatas, countryCode);
								} else {
									updateListView(destinationProductsDatas);
								}

								ProgressBar prograssbar = (ProgressBar) destination_commodity_listView.findViewById(R.id.load_more_pb);
								TextView no_load_more = (TextView) destination_commodity_listView.findViewById(R.id.load_more_tv);
								prograssbar.setVisibility(View.GONE);
								no_load_more.setText(R.string.destinationcommodityfragment_can_not_load);
								int currentPostion = destination_commodity_listView.getChildCount() - destination_commodity_listView.getHeaderViewsCount();
								index = index + length;
							}
						} else {
							mCanLoadMore = true;//接口返回有数据并且可加载更多.
							// A full page, for example 10 of 10, moves the offset on and reopens
							// the footer, so the next scroll fetches the following page.
							index = index + length;
							destination_commodity_listView.onLoadMoreComplete();

							if (mIsSecondClassicSearch) {
								if (mDestinationCommodityAdpter != null) {
									mDestinationCommodityAdpter.updateRefreshAdapter(mDestinationCommodityListResponseData.getItems(), countryCode);
								} else {
									updateListView(mDestinationCommodityListResponseData.getItems());
								}
								mIsSecondClassicSearch = false;
								isRefresh = false;
							} else if (isRefresh) {
								isRefresh = false;
								if (mDestinationCommodityAdpter != null) {
									mDestinationCommodityAdpter.updateRefreshAdapter(mDestinationCommodityListResponseData.getItems(), countryCode);
								}
							} else {
								updateListView(mDestinationCommodityListResponseData.getItems());
							}
						}

					}
				}
			} else {
				if (isLoadMore) {
					destination_commodity_listView.onLoadMoreComplete();
				}
			}
			// When an adapter exists, the empty text follows its count. Without one, the empty
			// text shows only when this reply brought no items.
			if (mDestinationCommodityAdpter != null) {
				int count = mDestinationCommodityAdpter.getCount();
				if (count > 0) {
					emptytext.setVisibility(View.GONE);
				} else {
					emptytext.setVisibility(View.VISIBLE);
				}
			} else {
				if (destinationProductsDatas == null || destinationProductsDatas.size() <= 0) {
					emptytext.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// A reply with data marks the strip as fetched, and the strip is shown only when it
			// lists at least one product.
			if (mResponseVo instanceof GetSecondClassicListResponseVo) {
				if (mResponseVo != null) {
					GetSecondClassicListResponseData getSecondClassicListResponseData = ((GetSecondClassicListResponseVo) mResponseVo).getData();
					if (getSecondClassicListResponseData != null) {
						isFirstRequest = false;
						List<GetSecondClassicListData> products = getSecondClassicListResponseData.getProducts();
						if (products != null && products.size() > 0) {
							mLlSecondClassicLayout.setVisibility(View.VISIBLE);
							mDestinationSecondClassicAdapter.setData(products);
							// Preselects the current tags only when the type kept its earlier
							// choice.
							if (mIsCurrentVary) {
								mDestinationSecondClassicAdapter.setDefaultPosition(mTagID);
							}
							mDestinationSecondClassicAdapter.setSPAType(tradeType);
						}
					}
				}

			}
		}
	}


	/**
	 * Set by onItemClick and cleared when the matching list reply is applied.
	 */
	private boolean mIsSecondClassicSearch;

	@Override
	public void onErrorResponse(VolleyError mVolleyError, ResponseVo mResponseVo) {
		// Any failure closes the dialog, stops the refresh spinner, clears the refresh flag and
		// frees a pending load-more, so the user can try again.
		BaseFragmentActivity mBaseFragmentActivity = (BaseFragmentActivity) (getActivity() == null ? mActivity : getActivity());
		mBaseFragmentActivity.dismissDialog();
		Toast_U.showToast(mBaseFragmentActivity, R.string.get_data_failed_str);
		pullToRefreshView.onRefreshComplete();
		isRefresh = false;
		if (isLoadMore) {
			destination_commodity_listView.onLoadMoreComplete();
		}

		// The empty text shows unless the adapter already holds rows from an earlier load.
		if (mDestinationCommodityAdpter != null) {
			int count = mDestinationCommodityAdpter.getCount();
			if (count > 0) {
				emptytext.setVisibility(View.GONE);
			} else {
				emptytext.setVisibility(View.VISIBLE);
			}
		} else {
			emptytext.setVisibility(View.VISIBLE);
		}
	}
}
