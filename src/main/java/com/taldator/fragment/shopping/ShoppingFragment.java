/*
 * Shows one country's shopping page: a paged list of coupons and, below it, a list of recommended
 * goods, both loaded from the network for the country passed in the fragment arguments. initView
 * wires the views and adapters, then initData reads the country and requests the first coupon
 * page, and only after that getCountryGoodsList requests the goods. Both requests report to this
 * fragment's onResponse, which tells them apart by the response class. Coupon pages are appended
 * to ShoppingFragmentAdpter as index advances by length, while the header and load-more footer
 * views show progress. Taps on coupons, goods and the "more" link open detail or listing
 * activities through the host BaseFragmentActivity.
 */
package com.taldator.fragment.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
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
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.shopping.ShoppingCouponDetailActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ShoppingMainRequestData;
import com.taldator.net.request.ShoppingMainRequestVo;
import com.taldator.net.response.ShoppingCountryResponse;
import com.taldator.net.response.ShoppingCouponResponse;
import com.taldator.net.response.ShoppingCouponResponseData;
import com.taldator.net.response.ShoppingCouponResponseVo;
import com.taldator.net.response.ShoppingGoodsData;
import com.taldator.net.response.ShoppingGoodsResponse;
import com.taldator.net.response.ShoppingGoodsResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.LoadMoreListView;

import java.util.ArrayList;

public class ShoppingFragment extends BaseFragment implements ResponseListener,AdapterView.OnItemClickListener,View.OnClickListener {

    /**
     * Filled from the arguments in initData; it stays empty when no country is supplied, and it is
     * sent with both requests and with detail intents.
     */
    private String countryCode = "";
    private String countryName = "";
    private TextView emptytext;
    private LoadMoreListView shopping_listView;
    private LinearLayout loadhead_progress_layout;
    /**
     * Offset of the next coupon page to request; it starts at 0 and advances by length after each
     * non-empty successful page.
     */
    private int index = 0;
    /**
     * Page size sent with each coupon request and used in onResponse to detect the last page:
     * fewer results than this ends paging.
     */
    private int length = 10;
    /**
     * Selects header or footer progress handling. Only onLoadMore sets it to true and nothing in
     * this file sets it back, so every response after the first load-more is handled as a footer
     * load.
     */
    private boolean isLoadMore = false;

    private CompanyListView goods_recommend_listView;
    private ShoppingFragmentAdpter mShoppingFragmentAdpter;
    private LinearLayout goods_bottom_linearlayout;
    private TextView more_remmend_textview;

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log_U.Log_v("ShoppingFragment", "onCreate...this=" + this.toString());
        // Declares that this fragment takes part in the options menu of its host activity.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log_U.Log_v("ShoppingFragment", "onCreateView...");
        // Inflates with the host activity's inflater and no parent, so the layout is not attached
        // here and the returned view becomes the fragment's root.
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View contentView = layoutInflater.inflate(R.layout.fragment_shopping_country_coupon_list, null);
        // initView also starts both network requests, so loading begins as soon as the view is
        // created.
        initView(layoutInflater, contentView);
        return contentView;
    }

    private void initView(LayoutInflater inflater, View contentView) {
        emptytext = (TextView) contentView.findViewById(R.id.emptytext);
        shopping_listView = (LoadMoreListView) contentView.findViewById(R.id.destination_commodity_listView);

        goods_recommend_listView = (CompanyListView) contentView.findViewById(R.id.goods_recommend_listView);

        goods_bottom_linearlayout = (LinearLayout) contentView.findViewById(R.id.goods_bottom_linearlayout);
        more_remmend_textview = (TextView) contentView.findViewById(R.id.more_remmend_textview);
        more_remmend_textview.setOnClickListener(this);

        // Inflated against the list so its layout params resolve for a list row, but not attached;
        // addHeaderView attaches it below.
        View headerView = inflater.inflate(R.layout.item_shopping_header, shopping_listView, false);
        loadhead_progress_layout = (LinearLayout) headerView.findViewById(R.id.loadhead_progress_layout);


        // Starts with an empty list; coupon pages are later appended through updateAdapter.
        mShoppingFragmentAdpter = new ShoppingFragmentAdpter(getActivity(), new ArrayList<ShoppingCouponResponse>());
        shopping_listView.setAdapter(mShoppingFragmentAdpter);
        shopping_listView.addHeaderView(headerView);
        shopping_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The header occupies the first list positions, so the tap position is shifted to
                // an adapter index. With one header, tapping position 1 gives item 0, and tapping
                // the header gives -1, which getItem turns into null so nothing opens.
                position = position - shopping_listView.getHeaderViewsCount();

                ShoppingCouponResponse shoppingCoupon = mShoppingFragmentAdpter.getItem(position);

                if (shoppingCoupon != null) {
                    Intent intent = new Intent(getActivity(), ShoppingCouponDetailActivity.class);
                    intent.putExtra("skuId", shoppingCoupon.getSkuId());
                    ((BaseFragmentActivity) getActivity()).startActivity(intent);
                }
            }
        });

        // The list calls this when the user reaches the end; the request reuses the current index,
        // so the next page starts where the last successful one ended.
        shopping_listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                getCouponList();
            }
        });
        // Must run before getCountryGoodsList, because it sets countryCode, which that request
        // sends.
        initData();

        getCountryGoodsList();
    }

    private void initData() {
        // Expects the arguments Bundle to carry a ShoppingCountryResponse under "shoppingCountry".
        // Without it countryCode and countryName stay empty and no coupon page is requested,
        // though the goods request still runs.
        ShoppingCountryResponse mShoppingCountry = (ShoppingCountryResponse) getArguments().getSerializable("shoppingCountry");
        if (mShoppingCountry != null) {
            countryCode = mShoppingCountry.getCountryCode();
            countryName = mShoppingCountry.getCountryName();
            // Reports an analytics event labelled with the country name before loading starts.
            GoogleGTM_U.sendV3event("shop", "shop_home_country", countryName, 0L);
            // Restarts paging from the first page for this country.
            index = 0;
            getCouponList();
        }

    }

    /**
     * Requests the recommended goods for the country in one call with no paging. The result
     * arrives in onResponse as a ShoppingGoodsResponseVo.
     */
    private void getCountryGoodsList() {
        ShoppingMainRequestVo shoppingMainRequestVo = new ShoppingMainRequestVo();
        ShoppingMainRequestData shoppingMainRequestData = new ShoppingMainRequestData();

        // Coordinates are added only when a two-element array comes back; the first element is
        // used as X and the second as Y, otherwise the request carries the country code alone.
        String[] latlng = Tools_U.getLocationGeoCode(getActivity());
        shoppingMainRequestData.setCountryCode(countryCode);
        if (latlng != null && latlng.length == 2) {
            shoppingMainRequestData.setCoordinateX(latlng[0]);
            shoppingMainRequestData.setCoordinateY(latlng[1]);
        }

        shoppingMainRequestVo.setData(shoppingMainRequestData);
        // Builds the request URL from the request object and the goods endpoint constant.
        String url = URL_U.assemURLPlusStringAppKey(getActivity(), shoppingMainRequestVo, Constants.GETCOUNTRYGOODSLIST);
        // This fragment is the listener and the response class picks the parsed type, which is
        // what lets onResponse route the reply.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, ShoppingGoodsResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * Shows the matching progress indicator, then requests one page of coupons starting at index.
     * Offline it only reports the error and resets the footer.
     */
    private void getCouponList() {
        if (isLoadMore) {

            // Looks up the footer's progress bar and text by id inside the list; the list must
            // contain views with these ids, or these lookups return null.
            ProgressBar prograssbar = (ProgressBar) shopping_listView.findViewById(R.id.load_more_pb);
            TextView no_load_more = (TextView) shopping_listView.findViewById(R.id.load_more_tv);

            // The spinner and loading text are set only when the spinner is hidden, so repeated
            // load-more calls do not reset an indicator that is already running.
            if (prograssbar.getVisibility() == View.GONE) {
                prograssbar.setVisibility(View.VISIBLE);
                no_load_more.setText(R.string.shoppingfragment_loading);
            }

        } else {
            // First-page loads use the header views instead. The header layout itself is hidden
            // again by onResponse and onErrorResponse.
            if (loadhead_progress_layout != null) {
                final ProgressBar prograssbar = (ProgressBar) loadhead_progress_layout.findViewById(R.id.load_head_pb);
                final TextView no_load_head = (TextView) loadhead_progress_layout.findViewById(R.id.load_head_tv);

                prograssbar.setVisibility(View.VISIBLE);
                no_load_head.setText(getString(R.string.shoppingfragment_loading));
            }
        }

        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {

            ShoppingMainRequestVo shoppingMainRequestVo = new ShoppingMainRequestVo();
            ShoppingMainRequestData shoppingMainRequestData = new ShoppingMainRequestData();

            // Index and length are sent as strings; with index 20 and length 10 the server is
            // asked for the third page.
            shoppingMainRequestData.setIndex(String.valueOf(index));
            shoppingMainRequestData.setLength(String.valueOf(length));

            String[] latlng = Tools_U.getLocationGeoCode(getActivity());
            shoppingMainRequestData.setCountryCode(countryCode);
            if (latlng != null && latlng.length == 2) {
                shoppingMainRequestData.setCoordinateX(latlng[0]);
                shoppingMainRequestData.setCoordinateY(latlng[1]);
            }

            shoppingMainRequestVo.setData(shoppingMainRequestData);

            // Same request shape as the goods call, aimed at the coupon endpoint and parsed as
            // ShoppingCouponResponseVo.
            String url = URL_U.assemURLPlusStringAppKey(getActivity(), shoppingMainRequestVo, Constants.GETCOUNTRYCOUPONLIST);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, ShoppingCouponResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {

            // With no network no request is sent. The footer is reset so another load-more can
            // fire, and the host activity is asked to dismiss its dialog, which requires the host
            // to be a BaseFragmentActivity.
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
            if (isLoadMore) {
                shopping_listView.onLoadMoreComplete();
            }
            ((BaseFragmentActivity) getActivity()).dismissDialog();
        }
    }

    /**
     * Appends one page to the coupon adapter; a null page only shows a failure toast and leaves
     * the list as it is.
     */
    private void updateListView(ArrayList<ShoppingCouponResponse> shoppingCouponResponseList) {

        if (shoppingCouponResponseList == null) {
            Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
            return;
        }
        mShoppingFragmentAdpter.updateAdapter(shoppingCouponResponseList);
    }


    /**
     * Handles both the coupon and goods replies. The header progress layout is hidden first,
     * whichever reply arrives.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        if (loadhead_progress_layout != null) {
            loadhead_progress_layout.setVisibility(View.GONE);
        }

        if (responseVo instanceof ShoppingCouponResponseVo) {
            ShoppingCouponResponseVo shoppingCounponResponseVo = (ShoppingCouponResponseVo) responseVo;
            // Only code 100000 takes the data path; any other code resets the footer and shows an
            // error toast.
            if (shoppingCounponResponseVo.getCode() == 100000) {
                ShoppingCouponResponseData shoppingCouponResponseData = shoppingCounponResponseVo.getData();
                // A null data object, a null result or an empty result are handled alike: the page
                // is treated as empty.
                if (shoppingCouponResponseData == null || shoppingCouponResponseData.getResult() == null || shoppingCouponResponseData.getResult().size() == 0) {

                    // An empty first page swaps the list for the empty-state text; an empty later
                    // page keeps the rows and changes the footer to its "cannot load more" text.
                    if (!isLoadMore) {
                        emptytext.setVisibility(View.VISIBLE);
                        shopping_listView.setVisibility(View.GONE);
                    } else {

                        final ProgressBar prograssbar = (ProgressBar) shopping_listView.findViewById(R.id.load_more_pb);
                        final TextView no_load_more = (TextView) shopping_listView.findViewById(R.id.load_more_tv);
                        prograssbar.setVisibility(View.GONE);
                        no_load_more.setText(R.string.shoppingfragment_can_not_load_more);
                    }
                } else {

                    // Brings the list back if an earlier empty page hid it. isShown is also false
                    // while an ancestor is hidden, in which case the visibility calls run again
                    // with the same effect.
                    if (!shopping_listView.isShown()) {
                        emptytext.setVisibility(View.GONE);
                        shopping_listView.setVisibility(View.VISIBLE);
                    }

                    // A short page is the last one. For example, after a full page of 10 (index
                    // 10), a page of 4 is appended, the footer switches to "cannot load more", and
                    // index becomes 20.
                    if (shoppingCouponResponseData.getResult().size() < length) {
                        updateListView(shoppingCouponResponseData.getResult());
                        final ProgressBar prograssbar = (ProgressBar) shopping_listView.findViewById(R.id.load_more_pb);
                        final TextView no_load_more = (TextView) shopping_listView.findViewById(R.id.load_more_tv);
                        prograssbar.setVisibility(View.GONE);
                        no_load_more.setText(R.string.shoppingfragment_can_not_load_more);

                        int divisionlistview_num = (shopping_listView.getChildCount() - shopping_listView.getHeaderViewsCount());

                        index += length;
                    } else {
                        // A full page advances index, re-enables the footer for another load-more,
                        // then appends the rows.
                        index += length;
                        shopping_listView.onLoadMoreComplete();
                        updateListView(shoppingCouponResponseData.getResult());
                    }
                }
            } else {
                if (isLoadMore) {
                    shopping_listView.onLoadMoreComplete();
                }

                toastError();
            }
        } else if (responseVo instanceof ShoppingGoodsResponseVo) {

            // The goods reply uses the same success code; on any other code, or when data is null,
            // the goods section is left unchanged.
            if (responseVo.getCode() == 100000) {
                ShoppingGoodsResponseVo shoppingGoodsResponseVo = (ShoppingGoodsResponseVo) responseVo;
                ShoppingGoodsData goodsData = shoppingGoodsResponseVo.getData();

                if (goodsData != null) {
                    ArrayList<ShoppingGoodsResponse> goodsList = goodsData.getList();

                    updateGoodsView(goodsList);
                }

            }
        }
    }

    /**
     * Shows the goods section and binds a new adapter for each reply. An empty or null list hides
     * the whole section instead.
     */
    private void updateGoodsView(ArrayList<ShoppingGoodsResponse> mGoodsList) {
        if (mGoodsList == null || mGoodsList.size() == 0) {
            goods_bottom_linearlayout.setVisibility(View.GONE);
            return;
        }

        goods_bottom_linearlayout.setVisibility(View.VISIBLE);

        // The visibility change still applies when the fragment is detached, but no adapter is
        // built without an activity to supply the context.
        if (getActivity() == null) {
            return;
        }
        ShoppingGoodsAdpter mGoodsAdapter = new ShoppingGoodsAdpter(getActivity(), mGoodsList);
        goods_recommend_listView.setAdapter(mGoodsAdapter);
        // The fragment's own onItemClick handles goods taps, while coupon taps use the anonymous
        // listener set in initView.
        goods_recommend_listView.setOnItemClickListener(this);

    }

    /**
     * Called when a request fails at the network level; it hides the header progress, shows a
     * failure toast, and resets the footer if a load-more was running.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        if (loadhead_progress_layout != null) {
            loadhead_progress_layout.setVisibility(View.GONE);
        }

        Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
        if (isLoadMore) {
            shopping_listView.onLoadMoreComplete();
        }
    }

    /**
     * Handles only goods-list taps. The cast requires the list's adapter to be a
     * ShoppingGoodsAdpter, and the position is used directly because this list has no header.
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

        ShoppingGoodsAdpter shoppingGoodsAdapter = (ShoppingGoodsAdpter) adapter.getAdapter();
        ShoppingGoodsResponse shoppingGoods = shoppingGoodsAdapter.getItem(position);

        if (shoppingGoods != null) {
            // Type "1" goes to a visa detail screen, and Constants.isNewVisa chooses between the
            // web and native versions.
            if ("1".equals(shoppingGoods.getGoodsTypeId())) {  //签证

                Intent intent = new Intent();
                if (Constants.isNewVisa) {
                    intent.setClass(getActivity(), NewestVisaDetailWebActivity.class);
                } else {
                    intent.setClass(getActivity(), NewestVisaDetailActivity.class);
                }
                intent.putExtra("pack_id", shoppingGoods.getGoodsId());
                intent.putExtra("country_code", countryCode);
                intent.putExtra("country", shoppingGoods.getDistance());
                ((BaseFragmentActivity) getActivity()).startActivity(intent);
            } else if ("29".equals(shoppingGoods.getGoodsTypeId())) {  //门票
                // Type "29" goes to the ticket web detail screen with an empty first argument and
                // the goods id.
                Intent intent = TicketWebDetailActivity.createIntent(getActivity(), "", shoppingGoods.getGoodsId());
                ((BaseFragmentActivity) getActivity()).startActivity(intent);
            } else {
                // Every other type opens the generic commodity detail, which receives the type id
                // as traveler_status.
                Intent intent = new Intent(getActivity(), SingleCommodityDetailsActivity.class);
                intent.putExtra("traveler_status", shoppingGoods.getGoodsTypeId());
                intent.putExtra("item_id", shoppingGoods.getGoodsId());
                ((BaseFragmentActivity) getActivity()).startActivity(intent);
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Opens the destination commodity listing for this country, with search type "1" and
            // the same code and name used for the requests.
            case R.id.more_remmend_textview:

                Intent intent = new Intent();
                intent.setClass(getActivity(), DestinationCommodityFragmentActivity.class);
                intent.putExtra("deatination_search_type", "1");
                intent.putExtra("deatination_code", countryCode);
                intent.putExtra("destination_name", countryName);
                ((BaseFragmentActivity) getActivity()).startActivity(intent);
                break;
        }
    }

    /**
     * Backs the coupon list. It keeps its own list, and each update appends to it, so loaded pages
     * accumulate in request order.
     */
    private class ShoppingFragmentAdpter extends BaseAdapter {

        private ArrayList<ShoppingCouponResponse> receivedList = new ArrayList<ShoppingCouponResponse>();

        private Context mContext = null;
        private LayoutInflater mLayoutInflater = null;
        private DataTransfer mDataTransfer;

        public ShoppingFragmentAdpter(Context context, ArrayList<ShoppingCouponResponse> shoppingCouponResponseList) {

            mDataTransfer = DataTransfer.getDataTransferInstance(context);
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The caller's list is copied, so later changes to it do not affect the adapter.
            receivedList.clear();
            receivedList.addAll(shoppingCouponResponseList);

        }


        /**
         * Appends rather than replaces, so a page delivered twice would show its rows twice.
         */
        public void updateAdapter(ArrayList<ShoppingCouponResponse> data) {

            receivedList.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return receivedList.size();
        }

        @Override
        public ShoppingCouponResponse getItem(int position) {
            // Returns null instead of throwing for positions outside the list.
            return position >= 0 && position < receivedList.size() ? receivedList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they are not stable across updates.
            return position;
        }

        /**
         * Reuses the recycled row and its ViewHolder tag when one is passed in, so each field must
         * be set on every call to overwrite values from the previous item.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = mLayoutInflater.inflate(R.layout.item_shopping_country_coupon, parent, false);

                viewHolder.coupon_imageview = (ImageView) view.findViewById(R.id.coupon_imageview);
                viewHolder.coupon_type_textView = (TextView) view.findViewById(R.id.coupon_type_textView);
                viewHolder.coupon_title_textview = (TextView) view.findViewById(R.id.coupon_title_textview);
                viewHolder.coupon_sub_title_textview = (TextView) view.findViewById(R.id.coupon_sub_title_textview);
                viewHolder.coupon_money_textview = (TextView) view.findViewById(R.id.coupon_money_textview);
                viewHolder.coupon_money_hint_textview = (TextView) view.findViewById(R.id.coupon_money_hint_textview);
                viewHolder.coupon_isrec_textview = (TextView) view.findViewById(R.id.coupon_isrec_textview);
                viewHolder.coupon_distance_textview = (TextView) view.findViewById(R.id.coupon_distance_textview);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            ShoppingCouponResponse shoppingCouponResponse = getItem(position);
            if (shoppingCouponResponse != null) {
                // The coupon type text comes from Tools_U.getCouponType, always on the same
                // translucent blue background.
                viewHolder.coupon_type_textView.setText(Tools_U.getCouponType(shoppingCouponResponse.getCouponTypeId()));
                viewHolder.coupon_type_textView.setBackgroundResource(R.color.blue_transparent_color_80);

                viewHolder.coupon_title_textview.setText(shoppingCouponResponse.getCouponTitle());
                viewHolder.coupon_sub_title_textview.setText(shoppingCouponResponse.getShopSlogan());
                viewHolder.coupon_money_textview.setText(shoppingCouponResponse.getPrice());
                viewHolder.coupon_money_hint_textview.setText(shoppingCouponResponse.getWorth());

                String isPay = shoppingCouponResponse.getIsPay();
                // Only an isPay of "1" shows the "free" label; any other value, including null,
                // clears it so a recycled row does not keep an old label.
                if ("1".equals(isPay)) {
                    viewHolder.coupon_isrec_textview.setText(R.string.shoppingfragment_free);
                } else {
                    viewHolder.coupon_isrec_textview.setText("");
                }

                // An empty image field is replaced with a fixed URL string, so requestImage always
                // receives a non-empty address and default_banner as the placeholder.
                String s = TextUtils.isEmpty(shoppingCouponResponse.getCouponImg()) ? "http://a" : shoppingCouponResponse.getCouponImg();
                mDataTransfer.requestImage(viewHolder.coupon_imageview, s, R.drawable.default_banner, ImageView.ScaleType.CENTER_CROP);
                viewHolder.coupon_distance_textview.setText(shoppingCouponResponse.getDistance());
            }
            return view;
        }

    }

    /**
     * Caches one coupon row's child views so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {


        private ImageView coupon_imageview;
        private TextView coupon_type_textView;
        private TextView coupon_title_textview;
        private TextView coupon_sub_title_textview;
        private TextView coupon_money_textview;
        private TextView coupon_money_hint_textview;
        private TextView coupon_isrec_textview;
        private TextView coupon_distance_textview;
    }


    /**
     * Backs the recommended goods list. It keeps a reference to the given list rather than a copy,
     * and updateAdapter replaces that reference.
     */
    private class ShoppingGoodsAdpter extends BaseAdapter {

        private Context mContext = null;
        private ArrayList<ShoppingGoodsResponse> mGoodsList = null;
        private LayoutInflater mLayoutInflater = null;
        private DataTransfer mDataTransfer;


        public ShoppingGoodsAdpter(Context context, ArrayList<ShoppingGoodsResponse> goodsList) {

            mDataTransfer = DataTransfer.getDataTransferInstance(context);

            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mGoodsList = goodsList;
        }

        public void updateAdapter(ArrayList<ShoppingGoodsResponse> goodslist) {

            mGoodsList = goodslist;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The list must not be null, or this call throws.
            return mGoodsList.size();
        }

        @Override
        public ShoppingGoodsResponse getItem(int position) {
            // Unlike the coupon adapter, an out-of-range position throws here.
            return mGoodsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every call inflates a new row layout, so the holder is built here and attached as the
         * row's tag before its fields are filled.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {


            Log_U.SystemOut("=====position===========" + position);
            ViewGoodsHolder viewHolder = new ViewGoodsHolder();

            view = mLayoutInflater.inflate(R.layout.item_destination_commodity, parent, false);

            viewHolder.commodity_imageview = (ImageView) view.findViewById(R.id.commodity_imageview);
            viewHolder.commodity_title_textview = (TextView) view.findViewById(R.id.commodity_title_textview);
            viewHolder.commodity_sub_title_textview = (TextView) view.findViewById(R.id.commodity_sub_title_textview);
            viewHolder.commodity_money_textview = (TextView) view.findViewById(R.id.commodity_money_textview);
            viewHolder.commodity_money_hint_textview = (TextView) view.findViewById(R.id.commodity_money_hint_textview);
            viewHolder.commodity_original_price_textview = (TextView) view.findViewById(R.id.commodity_original_price_textview);
            viewHolder.commodity_distance_textview = (TextView) view.findViewById(R.id.commodity_distance_textview);
            viewHolder.commodity_type_textView = (TextView) view.findViewById(R.id.commodity_type_textView);

            view.setTag(viewHolder);

            ShoppingGoodsResponse goodsResponse = getItem(position);

            // Visa goods (type "1") use a bundled drawable instead of a downloaded image: a
            // dedicated one when the page's country code is "TW", otherwise one chosen by the visa
            // type.
            if ("1".equals(goodsResponse.getGoodsTypeId())) {

                if (String_U.equal(countryCode, "TW")) {
                    viewHolder.commodity_imageview.setImageResource(R.drawable.img_taiwan200_140);
                } else {
                    viewHolder.commodity_imageview.setImageResource(Tools_U.getVisaDeDrawable(goodsResponse.getVisa_type()));
                }

                viewHolder.commodity_imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);

            } else {

                // Other goods load their image from the network, using the same empty-field
                // substitution as the coupon rows but a different placeholder.
                String s = TextUtils.isEmpty(goodsResponse.getGoodsImg()) ? "http://a" : goodsResponse.getGoodsImg();
                mDataTransfer.requestImage(viewHolder.commodity_imageview, s, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);
            }
            viewHolder.commodity_title_textview.setText(goodsResponse.getGoodsTitle());
            viewHolder.commodity_sub_title_textview.setText(goodsResponse.getGoodsSubTitle());
            viewHolder.commodity_money_textview.setText(goodsResponse.getPrice());


            // The price hint depends on the type id compared against string resources: one label
            // for the "five" and "two" values, another for "one" and "four", and nothing for the
            // rest.
            if (String_U.equal(goodsResponse.getGoodsTypeId(), getString(R.string.shoppingfragment_five)) || String_U.equal(goodsResponse.getGoodsTypeId(), getString(R.string.shoppingfragment_two))) {
                viewHolder.commodity_money_hint_textview.setText(R.string.shoppingfragment_start);
            } else if (String_U.equal(goodsResponse.getGoodsTypeId(), getString(R.string.shoppingfragment_one)) || String_U.equal(goodsResponse.getGoodsTypeId(), getString(R.string.shoppingfragment_four))) {
                viewHolder.commodity_money_hint_textview.setText(R.string.shoppingfragment_people);
            } else {
                viewHolder.commodity_money_hint_textview.setText("");
            }

            // The original price is prefixed with a label and the currency mark, then drawn with
            // strike-through.
            viewHolder.commodity_original_price_textview.setText(getString(R.string.shoppingfragment_original_price) + getResources().getString(R.string.money_mark) + goodsResponse.getMarketPrice());
            viewHolder.commodity_original_price_textview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Distance is shown only for the type matching the "five" string resource and is
            // hidden for all others.
            if (String_U.equal(goodsResponse.getGoodsTypeId(), getString(R.string.shoppingfragment_five))) {
                viewHolder.commodity_distance_textview.setVisibility(View.VISIBLE);
                viewHolder.commodity_distance_textview.setText(goodsResponse.getDistance());
            } else {
                viewHolder.commodity_distance_textview.setVisibility(View.GONE);
            }

            // A non-empty type id shows a type label whose text and background come from Tools_U.
            // The value passed to getColor must be a color resource id.
            if (!TextUtils.isEmpty(goodsResponse.getGoodsTypeId())) {

                viewHolder.commodity_type_textView.setVisibility(View.VISIBLE);
                viewHolder.commodity_type_textView.setText(Tools_U.getTrade_name(goodsResponse.getGoodsTypeId()));

                int Color = Tools_U.getDestiantionProdDrawable(goodsResponse.getGoodsTypeId());
                viewHolder.commodity_type_textView.setBackgroundColor(getResources().getColor(Color));

            } else {
                viewHolder.commodity_type_textView.setVisibility(View.GONE);
            }
            return view;
        }

    }


    /**
     * Caches one goods row's child views; the holder is rebuilt with each newly inflated row.
     */
    private static class ViewGoodsHolder {

        private ImageView commodity_imageview;
        private TextView commodity_type_textView;
        private TextView commodity_title_textview;
        private TextView commodity_sub_title_textview;
        private TextView commodity_money_textview;
        private TextView commodity_money_hint_textview;
        private TextView commodity_original_price_textview;
        private TextView commodity_distance_textview;
        private TextView commodity_mark_textview;
    }


}
