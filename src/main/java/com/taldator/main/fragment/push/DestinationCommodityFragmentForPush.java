/*
 * Shows a paged list of destination products for the trade type and the country or city code
 * passed in the fragment arguments, and opens a detail screen for a tapped row. initView wires
 * pull-to-refresh and load-more on the list, then calls initData, which reads the arguments,
 * resets paging and calls getCommodity to send a request with index, length and the device
 * location. Replies arrive at onResponse or onErrorResponse, which close the dialog, end the
 * refresh and load-more states and hand the items to the adapter. The flags isLoadMore and
 * isRefresh are set before a request and tell those callbacks how to treat its reply.
 */
package com.taldator.main.fragment.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.DestinationCommodityAdpter;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DestinationCommodityListRequestData;
import com.taldator.net.request.GetDestinationCommodityListRequestVo;
import com.taldator.net.response.DestinationCommodityListResponseData;
import com.taldator.net.response.DestinationProductsData;
import com.taldator.net.response.GetDestinationCommodityListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.view.pulltorefreshallview.PullToRefreshView;
import com.taldator.views.LoadMoreListView;

import java.util.ArrayList;

/**
 * Acts as its own ResponseListener, so each request sent by getCommodity reports back to
 * onResponse or onErrorResponse on this instance.
 */
public class DestinationCommodityFragmentForPush extends BaseFragment implements ResponseListener {

    private PullToRefreshView pullToRefreshView;
    private LoadMoreListView destination_commodity_listView;

    private DestinationCommodityAdpter mDestinationCommodityAdpter;
    /**
     * Filled by initData from the arguments; for search type 1 or 2 the search code goes into
     * exactly one of countryCode and cityCode and the other is set empty.
     */
    private String tradeType = "";
    private String countryCode = "";
    private String cityCode = "";
    /**
     * Offset of the next page sent with each request; initData resets it to 0 and each successful
     * reply raises it by length. Example: after two replies of 10 items, index is 20.
     */
    private int index = 0;
    /**
     * Page size sent with each request, and also the threshold in onResponse: a reply with fewer
     * items than this is treated as the last page.
     */
    private int length = 10;

    /**
     * Set by the load-more listener and cleared only by initData; it makes getCommodity drive the
     * list footer instead of the dialog and stops onResponse from dismissing the dialog.
     */
    private boolean isLoadMore = false;
    /**
     * Set only by pull-to-refresh and cleared once its reply is handled or an error arrives; it
     * routes the reply to updateRefreshAdapter instead of updateListView.
     */
    private boolean isRefresh = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log_U.Log_v("DestinationCommodityFragment", "onCreate...this=" + this.toString());
        // Registers the fragment for options-menu callbacks from its host activity.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log_U.Log_v("DestinationCommodityFragment", "onCreateView...");

        // Inflated with the activity's inflater and no parent; initView wires every listener and
        // starts the first load before the view is returned.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_destination_commodity_display, null);
        initView(contentView);
        return contentView;
    }

    private void initView(View contentView) {
        pullToRefreshView = (PullToRefreshView) contentView.findViewById(R.id.pullToRefreshView);

        pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The reload waits 800 ms on a worker thread, then, posted to the UI thread, sets
                // isRefresh so the reply replaces the list instead of going through the first-load
                // path, which builds it when none exists yet. initData(false) restarts at index 0
                // without the dialog.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        pullToRefreshView.post(new Runnable() {
                            @Override
                            public void run() {
                                isRefresh = true;
                                initData(false);
                            }
                        });
                    }

                }.start();
            }
        });

        destination_commodity_listView = (LoadMoreListView) contentView.findViewById(R.id.destination_commodity_listView);
        destination_commodity_listView.setOnItemClickListener(mOnItemClickListener);
        destination_commodity_listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // getCommodity is called directly, skipping initData, so index keeps the offset
                // reached by earlier pages and the next page is requested.
                isLoadMore = true;
                getCommodity(false);
            }
        });
        // Only the first load passes true, so only it shows the blocking dialog.
        initData(true);
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

            // Converts the list position to an adapter index by removing header rows. Example:
            // with one header, tapping position 3 gives item 2; positions at or past the item
            // count are ignored by the size check.
            int i = arg2 - destination_commodity_listView.getHeaderViewsCount();

            if (mDestinationCommodityAdpter.receivedList != null && i < mDestinationCommodityAdpter.receivedList.size()) {
                Intent intent;

                DestinationProductsData mDestinationProductsData = mDestinationCommodityAdpter.receivedList.get(i);

                // The trade type picks the detail screen: 1 opens a visa screen, 29 a ticket
                // screen, any other value the generic product screen.
                if ("1".equals(mDestinationProductsData.getTrade_type())) {// 签证
                    GoogleGTM_U.sendV3event("termini", "termini_goods_list", "visa",0l);

                    intent = new Intent();

                    // Constants.isNewVisa chooses between the web-based and the native visa detail
                    // screen; both get the same extras.
                    if (Constants.isNewVisa) {
                        intent.setClass(getActivity(), NewestVisaDetailWebActivity.class);
                    } else {
                        intent.setClass(getActivity(), NewestVisaDetailActivity.class);
                    }

                    intent.putExtra("pack_id", mDestinationProductsData.getItem_id());
                    // The search code -2 is sent to the visa screen as TW instead of its raw
                    // value.
                    if (String_U.equal(countryCode, "-2")) {
                        intent.putExtra("country_code", "TW");
                    } else {
                        intent.putExtra("country_code", countryCode);
                    }
                    intent.putExtra("country", mDestinationProductsData.getLocation());
                    ((BaseFragmentActivity) getActivity()).startActivity(intent);
                } else if ("29".equals(mDestinationProductsData.getTrade_type())) {// 门票
                    // The ticket screen builds its own intent from an empty first argument and the
                    // item id.
                    intent = TicketWebDetailActivity.createIntent(getActivity(),"", mDestinationProductsData.getItem_id());
                    getActivity().startActivity(intent);
                } else {
                    // The generic screen receives the trade type as traveler_status together with
                    // the item id.
                    intent = new Intent(getActivity(),
                            SingleCommodityDetailsActivity.class);
                    intent.putExtra("traveler_status",
                            mDestinationProductsData.getTrade_type());
                    intent.putExtra("item_id", mDestinationProductsData
                            .getItem_id());
                    ((BaseFragmentActivity) getActivity()).startActivity(intent);
                }


            }
        }
    };

    /**
     * Restarts the list from its first page; pull-to-refresh calls it with false, the first load
     * with true.
     */
    private void initData(boolean isShowDialog) {
        Bundle mBundle = getArguments();
        tradeType = mBundle.getString("commodity_type_tag");

        String searchType = mBundle.getString("deatination_search_type");
        String searchCode = mBundle.getString("deatination_code");

        // All three arguments must be present, otherwise nothing is requested.
        if (tradeType != null && searchType != null && searchCode != null) {
            // Search type 2 means the code is a city, 1 a country; any other value leaves both
            // codes as they were.
            if (String_U.equal(searchType, "2")) {
                countryCode = "";
                cityCode = searchCode;
            } else if (String_U.equal(searchType, "1")) {
                countryCode = searchCode;
                cityCode = "";
            }
            // Paging restarts at offset 0, and clearing isLoadMore lets the reply close the
            // dialog.
            index = 0;
            isLoadMore = false;
            getCommodity(isShowDialog);
        }
    }

    private void getCommodity(boolean isShowDialog) {
        // After a short last page onResponse hides the footer's progress bar; a later load-more
        // shows it again with the loading text before sending.
        if (isLoadMore) {
            ProgressBar prograssbar = (ProgressBar) destination_commodity_listView
                    .findViewById(R.id.load_more_pb);
            TextView no_load_more = (TextView) destination_commodity_listView
                    .findViewById(R.id.load_more_tv);
            if (prograssbar.getVisibility() == View.GONE) {
                prograssbar.setVisibility(View.VISIBLE);
                no_load_more.setText(R.string.journey_fragment_tips1);
            }
        } else {
            // Refreshes pass false, so the pull-to-refresh spinner is the only indicator.
            if (isShowDialog)
                ((BaseFragmentActivity) getActivity()).showDialog();
        }

        // Without a network the request is skipped, a toast is shown, any open dialog is closed
        // and a pending refresh or load-more ends, so either can be tried again.
        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            // Element 0 of the returned array is sent as latitude and element 1 as longitude.
            String[] location = Tools_U.getLocationGeoCode(getActivity());
            GetDestinationCommodityListRequestVo mGetDestinationCommodityListRequestVo = new GetDestinationCommodityListRequestVo();
            DestinationCommodityListRequestData mDestinationCommodityListRequestData = new DestinationCommodityListRequestData();

            mDestinationCommodityListRequestData.setTrade_Type(tradeType);
            mDestinationCommodityListRequestData.setCountryCode(countryCode);
            mDestinationCommodityListRequestData.setCityCode(cityCode);
            // Index and length go into the request as strings.
            mDestinationCommodityListRequestData.setIndex(String
                    .valueOf(index));
            mDestinationCommodityListRequestData.setLength(String
                    .valueOf(length));
            mDestinationCommodityListRequestData.setLat(location[0]);
            mDestinationCommodityListRequestData.setLon(location[1]);

            mGetDestinationCommodityListRequestVo
                    .setData(mDestinationCommodityListRequestData);

            // The URL is assembled from the request object, the endpoint constant and the app key;
            // UpdateResponseImpl parses the reply as GetDestinationCommodityListResponseVo and
            // reports to this fragment.
            String url = URL_U.assemURLPlusStringAppKey(getActivity(), mGetDestinationCommodityListRequestVo, Constants.GET_DESTINATION_COMMODITY_LIST);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, GetDestinationCommodityListResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
            ((BaseFragmentActivity) getActivity()).dismissDialog();
            pullToRefreshView.onRefreshComplete();
            if (isLoadMore) {
                destination_commodity_listView.onLoadMoreComplete();
            }
        }

    }

    /**
     * A null list only shows a failure toast; a detached fragment, with no activity, is skipped.
     * The first non-null list creates the adapter and attaches it to the list, and later lists go
     * to updateAdapter with the current countryCode.
     */
    private void updateListView(ArrayList<DestinationProductsData> arrayList) {
        if (arrayList == null) {
            Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
        } else if (getActivity() != null) {
            if (mDestinationCommodityAdpter == null) {
                mDestinationCommodityAdpter = new DestinationCommodityAdpter(
                        getActivity(), arrayList, countryCode);
                destination_commodity_listView.setAdapter(mDestinationCommodityAdpter);
            } else {
                mDestinationCommodityAdpter.updateAdapter(arrayList, countryCode);
            }
        }

    }


    @Override
    public void onResponse(ResponseVo responseVo) {
        // Only non-load-more requests opened the dialog, so only they close it; the
        // pull-to-refresh state is ended for every reply.
        if (!isLoadMore) {
            if ((BaseFragmentActivity) getActivity() != null)
                ((BaseFragmentActivity) getActivity()).dismissDialog();
        }
        pullToRefreshView.onRefreshComplete();

        // Replies of any other type get no handling beyond the two steps above.
        if (responseVo instanceof GetDestinationCommodityListResponseVo) {

            GetDestinationCommodityListResponseVo mGetDestinationCommodityListResponseVo = (GetDestinationCommodityListResponseVo) responseVo;

            // 100000 is the success code; a success reply with null data changes nothing.
            if (mGetDestinationCommodityListResponseVo.getCode() == 100000) { //请求成功
                DestinationCommodityListResponseData mDestinationCommodityListResponseData = mGetDestinationCommodityListResponseVo.getData();
                if (mDestinationCommodityListResponseData != null) {
                    // A short page is the last one. Example: with length 10, a reply of 4 items is
                    // shown, the footer switches to the no-data text and index still grows by 10.
                    if (mDestinationCommodityListResponseData.getItems().size() < length) {
                        // A refresh reply goes to updateRefreshAdapter when an adapter exists;
                        // otherwise updateListView creates one.
                        if (isRefresh) {
                            isRefresh = false;
                            if (mDestinationCommodityAdpter != null) {
                                mDestinationCommodityAdpter.updateRefreshAdapter(
                                        mDestinationCommodityListResponseData.getItems(), countryCode);
                            } else {
                                updateListView(mDestinationCommodityListResponseData.getItems());
                            }
                        } else {
                            updateListView(mDestinationCommodityListResponseData.getItems());
                        }

                        ProgressBar prograssbar = (ProgressBar) destination_commodity_listView
                                .findViewById(R.id.load_more_pb);
                        TextView no_load_more = (TextView) destination_commodity_listView
                                .findViewById(R.id.load_more_tv);
                        // Hiding the bar here is the state getCommodity checks, so a later
                        // load-more can show it again.
                        prograssbar.setVisibility(View.GONE);
                        no_load_more.setText(R.string.journey_fragment_no_datas);

                        int i = destination_commodity_listView.getChildCount()
                                - destination_commodity_listView.getHeaderViewsCount();

                        index += length;

                    } else {
                        // A full page means more may follow: load-more is ended so the list can
                        // ask for the next page from the new index.
                        index += length;
                        destination_commodity_listView.onLoadMoreComplete();
                        if (isRefresh) {
                            isRefresh = false;
                            if (mDestinationCommodityAdpter != null) {
                                mDestinationCommodityAdpter
                                        .updateRefreshAdapter(
                                                mDestinationCommodityListResponseData
                                                        .getItems(), countryCode);
                            } else {
                                updateListView(mDestinationCommodityListResponseData.getItems());
                            }
                        } else {
                            updateListView(mDestinationCommodityListResponseData.getItems());
                        }

                    }
                }
            } else {

                // Any other code ends a pending load-more and shows the error toast.
                if (isLoadMore) {
                    destination_commodity_listView.onLoadMoreComplete();
                }

                toastError();
            }
        }

    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        ((BaseFragmentActivity) getActivity()).dismissDialog();
        Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
        pullToRefreshView.onRefreshComplete();
        // Cleared so that a later reply is not handled as a refresh reply.
        isRefresh = false;
        if (isLoadMore) {
            destination_commodity_listView.onLoadMoreComplete();
        }
    }

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

}
