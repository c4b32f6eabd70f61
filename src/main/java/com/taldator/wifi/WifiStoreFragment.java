/*
 * Shows a paged list of products fetched from a server, filtered by the trade type and country
 * code read from the fragment arguments or passed to updateContent. Every request goes through
 * getCountryCommodity, which asks for length items starting at index. The answer comes back in
 * onResponse or onErrorResponse, which end the pull-to-refresh or load-more state, move index
 * forward and hand the items to WifiStoreFragmentAdpter. The flags isLoadMore and isUpdateRefreash
 * are set before a request. They decide which progress display is shown and whether the adapter's
 * rows are replaced or appended to. Tapping a row opens a product detail screen.
 */
package com.taldator.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.wifi.WifiGetProductListRequestData;
import com.taldator.net.request.wifi.WifiGetProductListRequestVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.wifi.WifiGetProductListResponseData;
import com.taldator.net.response.wifi.WifiGetProductListResponseVo;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.view.pulltorefreshallview.PullToRefreshView;
import com.taldator.views.LoadMoreListView;

import java.util.List;

/**
 * Gets network results through ResponseListener. The callbacks cast the host activity to
 * BaseFragmentActivity, so it must be one.
 */
public class WifiStoreFragment extends BaseFragment implements ResponseListener {
    private PullToRefreshView pullToRefreshView;
    private LoadMoreListView destination_commodity_listView;
    private WifiStoreFragmentAdpter mDestinationCommodityAdpter;

    private String tradeType = "";
    private String countryCode = "";
    /**
     * Offset of the next page to request. initData and updateContent reset it to 0, and each
     * successful page moves it on by length, so pages are fetched at 0, 10, 20 and so on.
     */
    private int index = 0;
    /**
     * Page size sent with every request; a page shorter than this is treated as the last one.
     */
    private int length = 10;
    /**
     * True while the current request comes from scrolling to the end of the list. It keeps the
     * blocking dialog hidden and makes the callbacks close the load-more footer; only initData
     * clears it.
     */
    private boolean isLoadMore = false;
    /**
     * True while the current request comes from a pull-to-refresh. It suppresses the dialog and
     * makes a successful answer replace the adapter's rows instead of appending to them.
     */
    private boolean isUpdateRefreash = false;

    /**
     * Shown when a response or error leaves nothing to list; hidden again whenever a request is
     * sent.
     */
    private TextView emptytext;

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log_U.Log_v("StoreCommodityFragment", "onCreate...this=" + this.toString());
        // Tells the host to deliver the options-menu callbacks to this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("international calling card_product_list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log_U.Log_v("StoreCommodityFragment", "onCreateView...");
        // Inflated with no parent, so the root view does not take layout params from container.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_destination_commodity_display, null);

        initView(contentView);
        return contentView;
    }

    private void initView(View contentView) {
        emptytext = (TextView) contentView.findViewById(R.id.emptytext);
        pullToRefreshView = (PullToRefreshView) contentView.findViewById(R.id.pullToRefreshView);
        pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the empty message while the refresh runs; the response shows it again if
                // the list is still empty.
                emptytext.setVisibility(View.GONE);
                // The reload is posted to the UI thread from a new thread after an 800 ms pause, so
                // the pull header stays visible briefly before the request goes out.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // initData touches views, so it is posted back to the UI thread instead of
                        // running on the sleeping worker thread.
                        pullToRefreshView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Set before initData so getCountryCommodity skips the dialog and
                                // onResponse replaces the rows rather than appending.
                                isUpdateRefreash = true;
                                initData();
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
                // Marks the request as a load-more before it is sent, so the footer spinner is
                // used instead of the dialog.
                isLoadMore = true;
                getCountryCommodity();
            }
        });
        // The first page is requested as soon as the views exist.
        initData();
    }


    private void initData() {
        // Requires the fragment to have been given arguments; the keys trade_type and country_code
        // are read from them.
        Bundle mBundle = getArguments();
        tradeType = mBundle.getString("trade_type");
        countryCode = mBundle.getString("country_code");

        Log_U.Log_v("StoreCommodityFragment", "tradeType=" + tradeType + ",countryCode=" + countryCode);
        // Only a non-null trade type starts a request, while countryCode may still be null and is
        // sent as it is.
        if (tradeType != null) {
            // Going back to offset 0 and clearing isLoadMore makes this a first-page load.
            index = 0;
            isLoadMore = false;
            getCountryCommodity();
        }
    }

    /**
     * Switches the list to another trade type and country from outside. A request is sent only
     * when both are non-null; index is reset but isLoadMore is left unchanged.
     */
    public void updateContent(String tradeType, String countryCode) {
        this.tradeType = tradeType;
        this.countryCode = countryCode;

        if (tradeType != null && countryCode != null) {
            index = 0;
            getCountryCommodity();
        }
    }

    /**
     * 获取目的地商品信息列表
     */
    private void getCountryCommodity() {
        // For load-more, progress appears in the list footer. The spinner and loading text are set
        // only while the spinner is hidden, so repeated triggers do not reset it.
        if (isLoadMore) {
            ProgressBar prograssbar = (ProgressBar) destination_commodity_listView.findViewById(R.id.load_more_pb);
            TextView no_load_more = (TextView) destination_commodity_listView.findViewById(R.id.load_more_tv);
            if (prograssbar.getVisibility() == View.GONE) {
                prograssbar.setVisibility(View.VISIBLE);
                no_load_more.setText(R.string.wifi_store_loading);
            }
        } else {
            // A first load shows the activity's blocking dialog; a pull-to-refresh already shows
            // its own header, so it skips the dialog.
            if (!isUpdateRefreash) {
                ((BaseFragmentActivity) getActivity()).showDialog();
            }
        }

        // Without a network connection no request is built, and every pending progress display is
        // closed below.
        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            emptytext.setVisibility(View.GONE);
            WifiGetProductListRequestVo requestVo = new WifiGetProductListRequestVo();
            WifiGetProductListRequestData data = new WifiGetProductListRequestData();
            data.setCountryCode(countryCode);
            data.setPartitionID("3");
            // Offset and page size are sent as strings, taken from the current index and length.
            data.setIndex(String.valueOf(index));
            data.setLength(String.valueOf(length));

            requestVo.setData(data);
            // The URL is built from the request object; the reply is parsed as
            // WifiGetProductListResponseVo and delivered to this fragment's onResponse or
            // onErrorResponse.
            String url = URL_U.assemURLPlusStringAppKey(getActivity(), requestVo, Constants.WIFI_GET_LIST);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, WifiGetProductListResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
            ((BaseFragmentActivity) getActivity()).dismissDialog();
            // A pending refresh or load-more ends here, so either can be tried again.
            pullToRefreshView.onRefreshComplete();
            if (isLoadMore) {
                destination_commodity_listView.onLoadMoreComplete();
            }
        }
    }

    /**
     * 刷新目的地商品信息列表
     */
    private void updateListView(List<WifiGetProductListResponseData.WifiItem> arrayList) {
        // Does nothing once the fragment is detached, because getActivity is then null.
        if (getActivity() != null) {
            if (arrayList == null) {
                Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
            } else {
                // The first result creates the adapter and attaches it to the list view. Later
                // results go through updateAdapter, which appends, so each load-more page lands
                // after the earlier ones.
                if (mDestinationCommodityAdpter == null) {
                    mDestinationCommodityAdpter = new WifiStoreFragmentAdpter(getActivity(), arrayList, countryCode);
                    destination_commodity_listView.setAdapter(mDestinationCommodityAdpter);
                } else {
                    mDestinationCommodityAdpter.updateAdapter(arrayList, countryCode);
                }
            }
        }
    }

    @Override
    public void onResponse(ResponseVo mBusinessResponse) {
        // Only requests that are not load-more opened the dialog, so only they close it.
        if (!isLoadMore) {
            if (((BaseFragmentActivity) getActivity()) != null)
                ((BaseFragmentActivity) getActivity()).dismissDialog();
        }
        pullToRefreshView.onRefreshComplete();
        if (mBusinessResponse instanceof WifiGetProductListResponseVo) {
            List<WifiGetProductListResponseData.WifiItem> items = null;
            WifiGetProductListResponseVo mGetDestinationCommodityListResponseVo = (WifiGetProductListResponseVo) mBusinessResponse;
            // Only a code of 100000 is read for items. Any other code leaves the rows unchanged
            // and only releases the load-more footer.
            if (mGetDestinationCommodityListResponseVo.getCode() == 100000) {
                WifiGetProductListResponseData mDestinationCommodityListResponseData = mGetDestinationCommodityListResponseVo.getData();
                items = mDestinationCommodityListResponseData != null ? mDestinationCommodityListResponseData.getProductList() : null;
                if (mDestinationCommodityListResponseData != null && mDestinationCommodityListResponseData.getProductList() != null) {
                    // A short page is the last one: its items are shown, the footer spinner is
                    // hidden and the text switches to the no-more message. With length 10, a page
                    // of 4 items at index 10 ends paging and index becomes 20.
                    if (mDestinationCommodityListResponseData.getProductList().size() < length) {
                        // A refresh with an existing adapter replaces the rows; otherwise
                        // updateListView creates the adapter or appends. The refresh flag is
                        // cleared either way.
                        if (isUpdateRefreash && mDestinationCommodityAdpter != null) {
                            isUpdateRefreash = false;
                            mDestinationCommodityAdpter.updateRefreshAdapter(items, countryCode);
                        } else {
                            isUpdateRefreash = false;
                            updateListView(items);
                        }
                        ProgressBar prograssbar = (ProgressBar) destination_commodity_listView.findViewById(R.id.load_more_pb);
                        TextView no_load_more = (TextView) destination_commodity_listView.findViewById(R.id.load_more_tv);
                        prograssbar.setVisibility(View.GONE);
                        no_load_more.setText(R.string.wifi_store_no_more_);
                        index += length;
                    } else {
                        // A full page means more may follow, so index moves on and the footer is
                        // released for the next scroll. At index 0 with 10 items returned, the
                        // next request asks from index 10.
                        index += length;
                        destination_commodity_listView.onLoadMoreComplete();
                        if (isUpdateRefreash && mDestinationCommodityAdpter != null) {
                            isUpdateRefreash = false;
                            mDestinationCommodityAdpter.updateRefreshAdapter(mDestinationCommodityListResponseData.getProductList(), countryCode);
                        } else {
                            isUpdateRefreash = false;
                            updateListView(mDestinationCommodityListResponseData.getProductList());
                        }
                    }
                }
            } else {
                if (isLoadMore) {
                    destination_commodity_listView.onLoadMoreComplete();
                }
            }

            // With an adapter, the empty message follows its row count; without one, the message
            // shows when this response carried no items.
            if (mDestinationCommodityAdpter != null) {
                int msize = mDestinationCommodityAdpter.getCount();
                if (msize > 0) {
                    emptytext.setVisibility(View.GONE);
                } else {
                    emptytext.setVisibility(View.VISIBLE);
                }
            } else if (items == null || items.size() <= 0) {
                emptytext.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError mVolleyError, ResponseVo mBusinessResponse) {
        ((BaseFragmentActivity) getActivity()).dismissDialog();
        Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
        pullToRefreshView.onRefreshComplete();
        // Clearing the refresh flag means a later response on an existing adapter is appended
        // unless a new pull sets the flag again.
        isUpdateRefreash = false;
        if (isLoadMore) {
            destination_commodity_listView.onLoadMoreComplete();
        }

        if (mDestinationCommodityAdpter != null) {
            int msize = mDestinationCommodityAdpter.getCount();
            if (msize > 0) {
                emptytext.setVisibility(View.GONE);
            } else {
                emptytext.setVisibility(View.VISIBLE);
            }
        } else {
            emptytext.setVisibility(View.VISIBLE);
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
            // Subtracting the header rows turns the list position into an index into receivedList.
            // A footer row falls past the end and is ignored by the size check.
            position = position - destination_commodity_listView.getHeaderViewsCount();

            if (mDestinationCommodityAdpter.receivedList != null && position < mDestinationCommodityAdpter.receivedList.size()) {
                GoogleGTM_U.sendV3event("home_chief_goods_list", "goods", "goods", (long) 0);
                WifiGetProductListResponseData.WifiItem mDestinationProductsData = mDestinationCommodityAdpter.receivedList.get(position);
                // Opens the detail screen for the tapped item, passing its product id along with
                // fixed extras.
                Intent intent = new Intent(getActivity(), SingleCommodityDetailsActivity.class);
                intent.putExtra("traveler_status", "27");
                intent.putExtra("item_id", mDestinationProductsData.getProductID());
                intent.putExtra("IS_PHONE_CARD", "3");
                ((BaseFragmentActivity) getActivity()).startActivity(intent);
            }
        }
    };
}
