/*
 * Loads and shows a paged list of goods with trade type "56", fetched from the single-product
 * endpoint and filtered by the stored location's country code when the user is abroad. onCreate
 * sends the first request before any view exists, initViews builds the list, its header and the
 * reload button, and onResponse and onErrorResponse update the views and the paging offset. The
 * nested adapter keeps no list of its own: it appends each page into the fragment's goodsList and
 * reads from it, so that list is the shared state behind both the rows and the empty-view checks.
 * Each load-more moves pageIndex forward by pageSize before its request, and finishFailedLoadMore
 * steps it back when that page fails.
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


/**
 * 购物单品列表
 */
public class TrafficFragment  extends BaseFragment implements View.OnClickListener, OnResponseListener {


    private View loadingView;
    private TextView headerTitle;
    private TextView reloadButton;
    private LoadMoreListView listView;
    private View emptyView;
    /**
     * Created by showGoods on the first page that has items, and kept across view recreation so
     * initViews can reattach it.
     */
    private OverseasServiceAdapter adapter;
    private View headerView;
    /**
     * An item offset, not a page number: it goes 0, 5, 10 as pageSize is added on each load-more,
     * and is sent as the request index.
     */
    int pageIndex = 0;
    /**
     * Items requested per call; a load-more reply that reports fewer than this many is treated as
     * the last page.
     */
    int pageSize = 5;
    String logTag = "TrafficFragment";
    Context context;
    String countryCode;//国家code
    /**
     * "1" is treated as domestic, with no country filter, and "0" as abroad; any other stored
     * value makes onCreate, load-more and reload send no request.
     */
    String locationType;
    /**
     * Holds only the most recent page; the running list is goodsList.
     */
    private ArrayList<GoodsListData> items;
    /**
     * Every item shown so far, appended by the adapter; the empty view is shown only while this is
     * still empty.
     */
    ArrayList<GoodsListData> goodsList;


    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public void onAttach(Activity activity) {
        Log_U.Log_i(logTag, "onAttach");
        super.onAttach(activity);
    }

    /**
     * The first page is requested here, before onCreateView builds the views; an empty stored
     * location falls back to "1" so that a first request is still made.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log_U.Log_i(logTag, "onCreate");
        context = getActivity();
        locationType = Tools_U.getLocationGeoCodeIshome(context);
        if (TextUtils.isEmpty(locationType)) {//如果还没获取到地理地址
            locationType = "1";
        }
        if (locationType.equals("1")) {//是否是国内
            loadGoods("");
        } else if (locationType.equals("0")) {
            countryCode = Tools_U.getLocationGeoCodeCountryCode(context);//位置信息的国家code
            loadGoods(countryCode);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log_U.Log_i(logTag, "onCreateView");
        View view = getActivity().getLayoutInflater().inflate(R.layout.singlecommodity_fragment_layout, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // The response handlers call goodsList.size(), so the list is created here if the adapter
        // has not created it yet.
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        listView = (LoadMoreListView) view.findViewById(R.id.single_commodity_list);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_header_title_layout, null);
        headerTitle = (TextView) headerView.findViewById(R.id.header_title);
        headerTitle.setText("我附近的交通服务");
        headerView.findViewById(R.id.header_edit).setOnClickListener(this);
        loadingView = view.findViewById(R.id.loading);

        emptyView = view.findViewById(R.id.empty_view);
        // With no network, the request in onCreate was never sent, so the spinner is swapped for
        // the empty view straight away.
        if (!NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            emptyView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
        reloadButton = (TextView) view.findViewById(R.id.reloadButton);
        reloadButton.setOnClickListener(this);

        // The header is wrapped in a LinearLayout so that its LinearLayout.LayoutParams, with
        // their top margin, are used by a matching parent.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) getResources().getDimension(R.dimen.y30);
        headerView.setLayoutParams(params);
        linearLayout.addView(headerView);
        listView.addHeaderView(linearLayout);
        // When the view is recreated after a page has already loaded, the kept adapter is
        // reattached and the spinner hidden instead of waiting for a new response.
        if (adapter != null) {
            listView.setAdapter(adapter);
            loadingView.setVisibility(View.GONE);
        }

        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The offset moves forward before the request is sent, for example from 0 to 5,
                // and finishFailedLoadMore moves it back to 0 if this page fails.
                pageIndex += pageSize;
                if (locationType.equals("1")) {//是否是国内
                    Log_U.Log_i(logTag, "交通LoadMore+index" + pageIndex);
                    loadGoods("");
                } else if (locationType.equals("0")) {
                    // The country code is read again on each load-more, so a changed stored
                    // location affects the later pages.
                    countryCode = Tools_U.getLocationGeoCodeCountryCode(context);//位置信息的国家code
                    loadGoods(countryCode);
                }
            }
        });
    }

    /**
     * 加载商品
     */
    private void loadGoods(String countryCode) {

        // The request fields are strings: index is the offset pageIndex and length is pageSize. An
        // empty countryCode leaves the country filter unset.
        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {

            GetAllGoodsListRequestVo requestVo = new GetAllGoodsListRequestVo();
            AllGoodsRequestData requestData = new AllGoodsRequestData();
            requestData.setIndex(pageIndex + "");
            requestData.setLength(pageSize + "");
            requestData.setTrade_type("56");//商品交通
            if (!TextUtils.isEmpty(countryCode)) {
                requestData.setCountry_code(countryCode);
            }

            requestVo.setData(requestData);

            String url = URL_U.assemURLPlusStringAppKey(getActivity(), requestVo, Constants.GET_SINGLE_PRODUCT);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(getActivity(), TrafficFragment.this, requestVo, GetAllGoodsResponseVo.class);
            updateResponse.startNet(url);
        } else {
            // Without network, an advanced offset is rolled back so that the same page is asked
            // for again next time.
            finishFailedLoadMore();
            Toast_U.showToast(getActivity(), R.string.bookpassport_get_net_error);
        }
    }

    /**
     * Only undoes a load-more. At offset 0 nothing changes and the list is not touched; at offset
     * 10 the offset becomes 5 and the list leaves its loading state.
     */
    private void finishFailedLoadMore() {
        if (pageIndex > 0) {
            pageIndex -= pageSize;
            listView.onLoadMoreComplete();
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // Any reply ends the first-load spinner.
        loadingView.setVisibility(View.GONE);
        if (responseVo instanceof GetAllGoodsResponseVo) {
            GetAllGoodsResponseVo mResponseVo = (GetAllGoodsResponseVo) responseVo;

            // 100000 is the only code treated as success; any other code takes the server-error
            // path below.
            if (mResponseVo.getCode() == 100000) {
                items = mResponseVo.getData().getItems();
                if (emptyView.getVisibility() == View.VISIBLE) {
                    emptyView.setVisibility(View.GONE);
                }
                if (items != null) {
                    // A positive offset means this reply answers a load-more.
                    if (pageIndex > 0) {//加载更多方式
                        // The reply's length string is parsed, and a non-numeric value makes
                        // Integer.valueOf throw. For example, 3 against pageSize 5 marks the last
                        // page: the items are still shown, but the footer's progress bar is hidden
                        // and its text replaced, and onLoadMoreComplete is not called.
                        int length = Integer.valueOf(mResponseVo.getData().getLength());
                        if (length < pageSize) {
                            showGoods(items);
                            ProgressBar progressBar = (ProgressBar) listView.findViewById(R.id.progressBar);
                            TextView mTextView = (TextView) listView.findViewById(R.id.load_state_type);
                            progressBar.setVisibility(View.GONE);
                            mTextView.setText("没有更多数据加载啦");
                        } else {
                            listView.onLoadMoreComplete();
                            showGoods(items);
                        }
                    } else {
                        //第一次加载
                        showGoods(items);
                    }
                }else {
                    // A success reply with null items shows the empty view only if nothing was
                    // shown before, then rolls back a load-more offset and shows the server's
                    // message.
                    if (goodsList.size()<=0){
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    finishFailedLoadMore();
                    Toast_U.showToast(getActivity(), mResponseVo.getMessage());
                }
            } else {
                if (goodsList.size()<=0){
                    emptyView.setVisibility(View.VISIBLE);
                }
                finishFailedLoadMore();
                Toast_U.showToast(getActivity(), R.string.server_error_tip);
            }


        } else {
            // A reply of any other type shows the generic error and leaves pageIndex unchanged.
            if (goodsList.size()<=0){
                emptyView.setVisibility(View.VISIBLE);
            }
            Toast_U.showToast(getActivity(), R.string.server_error_tip);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // Volley errors take the same path as a failed page: the spinner is hidden, the empty view
        // appears only when no items are shown yet, and a load-more offset is rolled back.
        loadingView.setVisibility(View.GONE);

        if (goodsList.size()<=0){
            emptyView.setVisibility(View.VISIBLE);
        }
        finishFailedLoadMore();
        Toast_U.showToast(context, R.string.server_error_tip);
    }

    /**
     * The parameter shadows the field and holds only the new page. The first page creates the
     * adapter, whose constructor appends it into the fragment's goodsList; later pages are
     * appended through getUpData, so items build up in load order.
     */
    private void showGoods(ArrayList<GoodsListData> goodsList) {
        if (adapter == null) {
            adapter = new OverseasServiceAdapter(TrafficFragment.this, context, goodsList);
            listView.setAdapter(adapter);
        } else {
            adapter.getUpData(goodsList);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The header action depends on location: domestic ("1") opens CountryListNewActivity
            // with the country-picking flag, and any other value opens NearByShopGoodsActivity.
            // Both get trade type "56".
            case R.id.header_edit:
                if (locationType.equals("1")) {
                    Log_U.Log_i(logTag,"isHome:");
                    Intent intent = new Intent(getActivity(), CountryListNewActivity.class);
                    intent.putExtra("SINGLECOMMODITYCOUNTRY",true);
                    intent.putExtra("trade_type","56");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), NearByShopGoodsActivity.class);
                    intent.putExtra("trade_type","56");
                    startActivity(intent);
                }
                break;
            case R.id.reloadButton:
                // Reload asks for the page at the current pageIndex, using the same
                // domestic-or-abroad choice as onCreate.
                if (locationType.equals("1")) {//是否是国内
                    loadGoods("");
                } else if (locationType.equals("0")) {
                    countryCode = Tools_U.getLocationGeoCodeCountryCode(context);//位置信息的国家code
                    loadGoods(countryCode);
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log_U.Log_i(logTag, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reads and appends to the owning fragment's goodsList field rather than to a list of its own,
     * so getCount and getView reflect every page added through the constructor or getUpData.
     */
    public static class OverseasServiceAdapter extends BaseAdapter {
        Context context;
        private LayoutInflater inflater;
        private DataTransfer dataTransfer;

        final TrafficFragment fragment;
        public OverseasServiceAdapter(TrafficFragment fragment, Context context, ArrayList list) {
            this.fragment = fragment;
            // The first page is appended, not assigned, so any items already in goodsList stay in
            // front of it.
            if (fragment.goodsList != null) {
                fragment.goodsList.addAll(list);
            } else {
                fragment.goodsList = new ArrayList<>();
                fragment.goodsList.addAll(list);
            }
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            dataTransfer = DataTransfer.getDataTransferInstance(this.context);
        }

        /**
         * Appends list to the fragment's goodsList and refreshes the rows; if goodsList is null,
         * only the refresh happens.
         */
        public void getUpData(ArrayList<GoodsListData> list) {
            if (fragment.goodsList != null) {
                fragment.goodsList.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragment.goodsList.size();
        }

        @Override
        public Object getItem(int i) {
            return fragment.goodsList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Positions are used as ids, so an id belongs to a row slot, not to a fixed item.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            GoodsViewHolder holder;
            // Row views are recycled; the holder kept in the view's tag saves the findViewById
            // lookups when a row is reused.
            if (convertView == null) {
                holder = new GoodsViewHolder();
                convertView = inflater.inflate(R.layout.home_store_commodity_item, null);
                holder.rootView = (View) convertView.findViewById(R.id.root_layout);

                holder.priceText = (TextView) convertView.findViewById(R.id.golst_price);
                holder.marketPriceText = (TextView) convertView.findViewById(R.id.golst_market_price);
                holder.titleText = (TextView) convertView.findViewById(R.id.golst_title);
                holder.subtitleText = (TextView) convertView.findViewById(R.id.golst_subtitle);
                holder.imageView = (ImageView) convertView.findViewById(R.id.golst_image);

                convertView.setTag(holder);
            } else {
                holder = (GoodsViewHolder) convertView.getTag();
            }
            // Each text field is set on every bind, to "" when the value is empty, so a recycled
            // row never keeps another item's text.
            if (!TextUtils.isEmpty(fragment.goodsList.get(position).getMarket_price())) {
                holder.marketPriceText.setText("市场价:"+fragment.goodsList.get(position).getMarket_price());
                // setFlags replaces all the paint's flags with strike-through alone, so any other
                // flags on that paint, such as anti-aliasing, are cleared.
                holder.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.marketPriceText.setText("");
            }
            if (!TextUtils.isEmpty(fragment.goodsList.get(position).getPrice())) {
                holder.priceText.setText(fragment.goodsList.get(position).getPrice());
            } else {
                holder.priceText.setText("");
            }
            if (!TextUtils.isEmpty(fragment.goodsList.get(position).getTitle())) {
                holder.titleText.setText(fragment.goodsList.get(position).getTitle());
            } else {
                holder.titleText.setText("");
            }
            if (!TextUtils.isEmpty(fragment.goodsList.get(position).getSubtitle())) {
                holder.subtitleText.setText(fragment.goodsList.get(position).getSubtitle());
            } else {
                holder.subtitleText.setText("");
            }

            String imageUrl = fragment.goodsList.get(position).getImage();
            // An empty image URL is replaced by a fixed non-empty placeholder before requestImage,
            // which is also passed default_icon as its default image.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "http://a";
            }
            dataTransfer.requestImage(holder.imageView, imageUrl, R.drawable.default_icon, ImageView.ScaleType.CENTER_CROP);

            // A new listener is set on each bind so that the captured position matches the row's
            // current item; the detail screen receives that item's id and the status "56".
            holder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(fragment.getActivity(), SingleCommodityDetailsActivity.class);
                    intent.putExtra("traveler_status","56");
                    intent.putExtra("item_id", fragment.goodsList.get(position).getItem_id());
                    fragment.startActivity(intent);
                }
            });

            return convertView;
        }

    }

}
