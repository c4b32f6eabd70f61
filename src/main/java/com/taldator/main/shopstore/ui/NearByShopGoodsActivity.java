/*
 * Shows a paged list of goods for an area, picked at start by a country code from the intent or by
 * the stored location. When the first page comes back empty, it falls back to a query on the
 * GetSingleAdviseProductFor150 endpoint. onCreate sets nearbyType and sends the first request.
 * Every request carries the shared index offset and page size, and its reply arrives later in
 * onResponse or onErrorResponse, which choose an adapter by nearbyType. Types 1 and 2 fill
 * OverseasServiceAdapter with one item per row, while types 3, 4 and -1 pair items into two-column
 * rows for NearByShopAdapter. Reaching the end of the list advances index by one page and repeats
 * the request for the current type, and a failure steps it back.
 */
package com.taldator.main.shopstore.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.NearByGoodsRequestData;
import com.taldator.net.request.NearByGoodsRequestVo;
import com.taldator.net.response.GoodsListData;
import com.taldator.net.response.NearByGoodsListData;
import com.taldator.net.response.NearByGoodsListDataResponse;
import com.taldator.net.response.NearByGoodsListDataResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.LoadMoreListView;

import java.util.ArrayList;

/**
 * 周边购物首页
 *
 */

public class NearByShopGoodsActivity extends BaseActivity implements View.OnClickListener, ResponseListener {



    /**
     * Gets its adapter only when a reply arrives; its load-more callback drives the paging.
     */
    private LoadMoreListView nearshop_goods_listView;
    /**
     * Two-column adapter for nearbyType 3, 4 and -1, created on the first non-empty reply of those
     * types and appended to afterwards.
     */
    private NearByShopAdapter nearByShopAdapter;
    /**
     * Set in onCreate before initView and also used by NearByShopAdapter.getView, so it must exist
     * before any header or row is built.
     */
    private LayoutInflater inflater;
    private TextView nearshop_addressText, nearshop_nogoodsText,nearshop_othergoodsText;
    /**
     * Trade type code from the intent. It is sent with every request, picks the header caption in
     * initView and is passed on as traveler_status by NearByShopAdapter.
     */
    private String trade_type;
    /**
     * Single-column adapter for nearbyType 1 and 2, created lazily in the same way as
     * nearByShopAdapter.
     */
    private OverseasServiceAdapter overseasServiceAdapter;
    /**
     * Stored geocode text, shown in the header only when no country name was passed.
     */
    private String result;

    /**
     * Selects which query paging repeats: 1 is by country code, 2 by coordinates, 3 by country
     * code on the second endpoint and 4 by coordinates on the second endpoint. It stays -1 only
     * when exactly one coordinate is empty, and onResponse treats -1 like 3 and 4.
     */
    private int nearbyType = -1;
    /**
     * Offset of the page being requested. It grows by lenght on each load-more and is stepped back
     * by undoLoadMore on failure. A value of 0 marks the first page, which onResponse uses to
     * choose between the empty state and the fallback query.
     */
    private int index = 0;
    private String countryCode;
    private String countryName;
    private String locationLat;
    private String locationLon;
    /**
     * Page size, sent as length and added to index once per page, so pages start at 0, 5, 10 and
     * so on.
     */
    private int lenght = 5;

    /**
     * Reads the intent and the stored location, then starts at most one first request. The order
     * matters: setContentView must come before initView, and initView assigns the header TextViews
     * that the branches below hide.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trade_type = getIntent().getStringExtra("trade_type");
        result = Tools_U.getLocationGeoCodeResult(this);
        countryCode = getIntent().getStringExtra("countryCode");
        countryName = getIntent().getStringExtra("countryName");
        // Coordinates are taken only when the stored array has exactly two entries; otherwise both
        // stay null and count as empty below.
        String[] latlonStrArray = Tools_U.getLocationGeoCode(this);
        if(latlonStrArray != null && latlonStrArray.length == 2) {
            locationLat = latlonStrArray[0];
            locationLon = latlonStrArray[1];
        }
        inflater = LayoutInflater.from(this);
        setContentView(R.layout.activity_nearby_goods_main);
        initView();
        // A country code wins over any location: both header hint texts are hidden and the first
        // page is requested by code.
        if(!TextUtils.isEmpty(countryCode)){
            nearshop_nogoodsText.setVisibility(View.GONE);
            nearshop_othergoodsText.setVisibility(View.GONE);
            nearbyType = 1;
            showDialog();
            getCountryCodeOrLocationData(countryCode, "", "");
        }else if(TextUtils.isEmpty(locationLat) && TextUtils.isEmpty(locationLon)){
            nearbyType = 3;
            showDialog();
            initData();
        }else if(!TextUtils.isEmpty(locationLat) && !TextUtils.isEmpty(locationLon)){
            nearshop_nogoodsText.setVisibility(View.GONE);
            nearshop_othergoodsText.setVisibility(View.GONE);
            nearbyType = 2;
            showDialog();
            getCountryCodeOrLocationData("", locationLat, locationLon);
        }
    }



    /**
     * Sets up the title bar, the list header and the load-more callback. It runs once from
     * onCreate after countryName, trade_type and result are read, since the header text depends on
     * them.
     */
    private void initView() {

        TopContent_U.setTopCenterTitleTextView(this,getString(R.string.store_near_service));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        nearshop_goods_listView = (LoadMoreListView) findViewById(R.id.nearshop_goods_listView);

        // Inflated with the list as parent but not attached, so its layout params fit the list;
        // addHeaderView attaches it below.
        View headerView = inflater.inflate(R.layout.activity_nearby_goods_list_header, nearshop_goods_listView, false);
        nearshop_addressText = (TextView) headerView.findViewById(R.id.nearshop_addressText);
        // With a country name, the header shows a composed caption in place of the geocode
        // address. The middle part of the caption is chosen by trade_type: for example, "29" picks
        // store_menpiao and any unlisted code picks store_quanbu.
        if(!TextUtils.isEmpty(countryName)){
            TextView localshop_addressText = (TextView) headerView.findViewById(R.id.localshop_addressText);
            nearshop_addressText.setVisibility(View.GONE);
            String trade_name;
            if("50".equals(trade_type)){
                trade_name = getString(R.string.store_riyou);
            }else if("29".equals(trade_type)){
                trade_name = getString(R.string.store_menpiao);
            }else if("56".equals(trade_type)){
                trade_name = getString(R.string.store_jiaotong);
            }else{
                trade_name = getString(R.string.store_quanbu);
            }
            localshop_addressText.setText(getString(R.string.store_chuyou)+countryName+getString(R.string.store_tips)+trade_name+getString(R.string.store_goods));
        }else{
            // Without a country name, the stored geocode text is shown if present; otherwise the
            // address view is left unchanged.
            if(!TextUtils.isEmpty(result)){
                nearshop_addressText.setText(result);
            }
        }
        nearshop_nogoodsText = (TextView) headerView.findViewById(R.id.nearshop_nogoodsText);
        nearshop_othergoodsText = (TextView) headerView.findViewById(R.id.nearshop_othergoodsText);

        // Added here, before any adapter is set, since adapters are attached only when replies
        // arrive.
        nearshop_goods_listView.addHeaderView(headerView);

        nearshop_goods_listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request so the request builders read the new offset; for
                // example, after the first page index goes from 0 to 5. A failed request steps it
                // back through undoLoadMore.
                index += lenght;
                // Repeats whichever query nearbyType now holds, so after a fallback to 3 or 4,
                // later pages come from the fallback query.
                if(nearbyType == 1){
                    getCountryCodeOrLocationData(countryCode, "", "");
                }else if(nearbyType == 2){
                    getCountryCodeOrLocationData("", locationLat, locationLon);
                }else if (nearbyType == 3){
                    initData();
                }else if (nearbyType == 4){
                    getLocationRecGoodData(locationLat, locationLon);
                }
            }
        });
    }

    /**
     * 根据国家码或定位信息获取周边服务产品数据
     */
    private void getCountryCodeOrLocationData(String countryCode, String lat, String lon){
        // When the network is unavailable, a load-more is undone, a toast is shown and no request
        // is sent.
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            undoLoadMore();
            Toast_U.showToast(this, R.string.net_work_error_str);
        } else {
            // index and lenght are read from the fields. Only countryCode, lat and lon come in as
            // parameters, so the code query and the location query differ only in which of these
            // are empty.
            NearByGoodsRequestVo nearByGoodsRequestVo = new NearByGoodsRequestVo();
            NearByGoodsRequestData nearByGoodsRequestData = new NearByGoodsRequestData();
            nearByGoodsRequestData.index = "" + index;
            nearByGoodsRequestData.length = "" + lenght;
            nearByGoodsRequestData.trade_type = trade_type;
            nearByGoodsRequestData.country_code = countryCode;
            nearByGoodsRequestData.lat = lat;
            nearByGoodsRequestData.lon = lon;
            nearByGoodsRequestData.app_version = Tools_U.getPackageInfo(this).versionName;
            nearByGoodsRequestVo.data = nearByGoodsRequestData;
            // This activity is the listener, so the reply comes back through onResponse or
            // onErrorResponse, parsed as NearByGoodsListDataResponseVo.
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, NearByGoodsListDataResponseVo.class);
            // The GET_SINGLE_PRODUCT endpoint serves nearbyType 1 and 2.
            String url = URL_U.assemURLPlusStringAppKey(this, nearByGoodsRequestVo, Constants.GET_SINGLE_PRODUCT);
            mGeneralResponseImpl.startNet(url);
        }
    }

    /**
     * 根据定位信息获取周边推荐服务产品数据
     */
    private void getLocationRecGoodData(String lat, String lon){
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            undoLoadMore();
            Toast_U.showToast(this, R.string.net_work_error_str);
        } else {
            // Same offline handling and request shape as getCountryCodeOrLocationData, but without
            // country_code and sent to GetSingleAdviseProductFor150. Used for nearbyType 4.
            NearByGoodsRequestVo nearByGoodsRequestVo = new NearByGoodsRequestVo();
            NearByGoodsRequestData nearByGoodsRequestData = new NearByGoodsRequestData();
            nearByGoodsRequestData.index = "" + index;
            nearByGoodsRequestData.length = "" + lenght;
            nearByGoodsRequestData.trade_type = trade_type;
            nearByGoodsRequestData.lat = lat;
            nearByGoodsRequestData.lon = lon;
            nearByGoodsRequestData.app_version = Tools_U.getPackageInfo(this).versionName;
            nearByGoodsRequestVo.data = nearByGoodsRequestData;
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, NearByGoodsListDataResponseVo.class);
            String url = URL_U.assemURLPlusStringAppKey(this, nearByGoodsRequestVo, Constants.GetSingleAdviseProductFor150);
            mGeneralResponseImpl.startNet(url);
        }
    }

    /**
     * Queries GetSingleAdviseProductFor150 with the country code and no coordinates, for
     * nearbyType 3. countryCode is empty when this is reached straight from onCreate, and set when
     * it is reached as the fallback from type 1.
     */
    private void initData() {

        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            undoLoadMore();
            Toast_U.showToast(this, R.string.net_work_error_str);
        } else {
            NearByGoodsRequestVo nearByGoodsRequestVo = new NearByGoodsRequestVo();
            NearByGoodsRequestData nearByGoodsRequestData = new NearByGoodsRequestData();
            nearByGoodsRequestData.index = "" + index;
            nearByGoodsRequestData.length = "" + lenght;
            nearByGoodsRequestData.trade_type = trade_type;
            nearByGoodsRequestData.country_code = countryCode;
            nearByGoodsRequestData.app_version = Tools_U.getPackageInfo(NearByShopGoodsActivity.this).versionName;
            nearByGoodsRequestVo.data = nearByGoodsRequestData;
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, NearByGoodsListDataResponseVo.class);
            String url = URL_U.assemURLPlusStringAppKey(this, nearByGoodsRequestVo, Constants.GetSingleAdviseProductFor150);
            mGeneralResponseImpl.startNet(url);
        }
    }

    /**
     * The first call attaches a new two-column adapter, and later calls append rows, so each
     * load-more page adds to the end. The empty-state adapter that onResponse sets is not stored
     * in the field, so the next non-empty reply still replaces it.
     */
    private void initViewRecommendData(ArrayList<NearByGoodsListData> nearBygoodsDataList) {
        if (nearByShopAdapter == null) {
            nearByShopAdapter = new NearByShopAdapter(this, nearBygoodsDataList);
            nearshop_goods_listView.setAdapter(nearByShopAdapter);
        } else {
            nearByShopAdapter.updateLoadData(nearBygoodsDataList);
        }

    }

    /**
     * Same create-then-append pattern as initViewRecommendData, for the single-column adapter used
     * by nearbyType 1 and 2.
     */
    private void initViewData(ArrayList<GoodsListData> nearBygoodsDataList) {
        if (overseasServiceAdapter == null) {
            overseasServiceAdapter = new OverseasServiceAdapter(NearByShopGoodsActivity.this, nearBygoodsDataList);
            nearshop_goods_listView.setAdapter(overseasServiceAdapter);
        } else {
            overseasServiceAdapter.getUpData(nearBygoodsDataList);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back button is registered to this listener, in initView.
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
        }
    }


    /**
     * Two-column adapter: each NearByGoodsListData row holds a left item and an optional right
     * item, paired up by onResponse.
     */
    private class NearByShopAdapter extends BaseAdapter {
        private ArrayList<NearByGoodsListData> mNearByGoodsDataList = new ArrayList<NearByGoodsListData>();
        private Context mContext;
        private DataTransfer dataTransfer;

        /**
         * Copies the given rows into its own list, so later changes to the caller's list do not
         * reach it; a null list gives an empty adapter.
         */
        public NearByShopAdapter(Context context, ArrayList<NearByGoodsListData> nearBygoodsDataList) {
            mContext = context;
            dataTransfer = DataTransfer.getDataTransferInstance(mContext);
            if(nearBygoodsDataList != null){
                mNearByGoodsDataList.clear();
                int size = nearBygoodsDataList.size();
                for(int i = 0; i < size; i++){
                    NearByGoodsListData nearByGoodsListData = nearBygoodsDataList.get(i);
                    mNearByGoodsDataList.add(nearByGoodsListData);
                }
            }

        }

        @Override
        public int getCount() {
            return mNearByGoodsDataList.size();
        }

        @Override
        public NearByGoodsListData getItem(int position) {
            return mNearByGoodsDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // The holder is built and tagged only when no recycled view is offered; otherwise the
            // recycled row's views are reused and overwritten below.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.activity_nearby_goods_list_item, parent, false);
                viewHolder.left_item_img = (ImageView) view.findViewById(R.id.left_item_img);
                viewHolder.left_title_text = (TextView) view.findViewById(R.id.left_title_text);
                viewHolder.left_old_price_text = (TextView) view.findViewById(R.id.left_old_price_text);
                viewHolder.left_price_text = (TextView) view.findViewById(R.id.left_price_text);
                viewHolder.leftframelayout = (FrameLayout) view.findViewById(R.id.leftframelayout);

                viewHolder.right_item_img = (ImageView) view.findViewById(R.id.right_item_img);
                viewHolder.right_title_text = (TextView) view.findViewById(R.id.right_title_text);
                viewHolder.right_old_price_text = (TextView) view.findViewById(R.id.right_old_price_text);
                viewHolder.right_price_text = (TextView) view.findViewById(R.id.right_price_text);

                viewHolder.rightframelayout = (FrameLayout) view.findViewById(R.id.rightframelayout);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final NearByGoodsListData nearBygoodsListData = getItem(position);
            if (nearBygoodsListData != null) {

                final GoodsListData goodLeftData = nearBygoodsListData.getLeftGoodsData();

                if (goodLeftData != null) {
                    viewHolder.left_title_text.setText(goodLeftData.getTitle());
                    viewHolder.left_old_price_text.setText(getString(R.string.store_market_price) + goodLeftData.getMarket_price() + getString(R.string.store_yuan));
                    // setFlags replaces the paint's whole flag set with the strike-through flag
                    // alone.
                    viewHolder.left_old_price_text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.left_price_text.setText("￥" + goodLeftData.getPrice());
                    dataTransfer.requestImage(viewHolder.left_item_img, goodLeftData.getImage(), R.drawable.bg_hot_02);
                    viewHolder.leftframelayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Trade type "29" opens the ticket web page by item id. Every other
                            // type opens the commodity detail page with the item id and this
                            // activity's trade_type as traveler_status.
                            if("29".equals(goodLeftData.getTrade_type())){
                                Intent intent = TicketWebDetailActivity.createIntent(mActivity, "", goodLeftData.getItem_id());
                                mActivity.startActivity(intent);
                            }else {
                                Intent intent = new Intent(NearByShopGoodsActivity.this, SingleCommodityDetailsActivity.class);
                                intent.putExtra("item_id", goodLeftData.getItem_id());
                                intent.putExtra("traveler_status", trade_type);
                                startActivity(intent);
                            }
                        }
                    });
                }

                //右图处理
                final GoodsListData goodRightData = nearBygoodsListData.getRightGoodsData();
                if(goodRightData != null){
                    viewHolder.right_title_text.setText(goodRightData.getTitle());
                    dataTransfer.requestImage(viewHolder.right_item_img, goodRightData.getImage(), R.drawable.bg_hot_02);

                    viewHolder.right_old_price_text.setText(getString(R.string.store_shichangjia) + goodRightData.getMarket_price() + getString(R.string.store_yuan2));
                    viewHolder.right_old_price_text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.right_price_text.setText("￥" + goodRightData.getPrice() + getString(R.string.store_yuan3));

                    // Made visible again because a recycled row may have had its right cell
                    // hidden.
                    viewHolder.rightframelayout.setVisibility(View.VISIBLE);
                    viewHolder.rightframelayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if("29".equals(goodRightData.getTrade_type())){
                                Intent intent = TicketWebDetailActivity.createIntent(mActivity, "", goodRightData.getItem_id());
                                mActivity.startActivity(intent);
                            }else {
                                Intent intent = new Intent(NearByShopGoodsActivity.this, SingleCommodityDetailsActivity.class);
                                intent.putExtra("item_id", goodRightData.getItem_id());
                                intent.putExtra("traveler_status", trade_type);
                                startActivity(intent);
                            }
                        }
                    });
                }else {
                    // A row from a page with an odd item count has no right item. The cell keeps
                    // its space but is hidden, and its listener is cleared so a recycled row
                    // cannot open the earlier item.
                    viewHolder.rightframelayout.setVisibility(View.INVISIBLE);
                    viewHolder.rightframelayout.setOnClickListener(null);
                }
            }
            return view;
        }


        /**
         * Appends rows and refreshes the list; a null list is ignored and nothing is redrawn.
         */
        public void updateLoadData(ArrayList<NearByGoodsListData> nearbyGoodsListData){
            if(nearbyGoodsListData != null){
                int size = nearbyGoodsListData.size();
                for(int i = 0; i < size; i++){
                    NearByGoodsListData nearByGoodsListData = nearbyGoodsListData.get(i);
                    mNearByGoodsDataList.add(nearByGoodsListData);
                }
                notifyDataSetChanged();
            }
        }

        private class ViewHolder {
            public ImageView left_item_img;
            public TextView left_title_text;
            public TextView left_old_price_text;
            public TextView left_price_text;
            public FrameLayout leftframelayout;

            public ImageView right_item_img;
            public TextView right_title_text;
            public TextView right_old_price_text;
            public TextView right_price_text;
            public FrameLayout rightframelayout;

        }

    }


    /**
     * 当地受欢迎的服务Adapter
     */
    public class OverseasServiceAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private ArrayList<GoodsListData> mNearByGoodsDataList = new ArrayList<GoodsListData>();
        private DataTransfer mDataTransfer;

        /**
         * The list must not be null, since addAll would throw; onResponse passes only non-empty
         * lists here.
         */
        public OverseasServiceAdapter(Context context, ArrayList<GoodsListData> nearByGoodsDataList) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            mNearByGoodsDataList.addAll(nearByGoodsDataList);
            mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        }

        /**
         * Appends a page of items and redraws, with the same non-null requirement as the
         * constructor.
         */
        public void getUpData(ArrayList<GoodsListData> nearByGoodsDataList) {
            mNearByGoodsDataList.addAll(nearByGoodsDataList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mNearByGoodsDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mNearByGoodsDataList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OverseaServiceViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new OverseaServiceViewHolder();
                // Inflated without a parent, so the root layout params from the item layout are
                // not applied.
                convertView = mLayoutInflater.inflate(R.layout.item_fragment_overseas_services_list, null);
                viewHolder.item_layput = convertView.findViewById(R.id.oversea_srvice_list_item_layout);
                viewHolder.now_prace_textView = (TextView) convertView.findViewById(R.id.oversea_srvice_list_now_prace);
                viewHolder.old_prace_textView = (TextView) convertView.findViewById(R.id.oversea_srvice_list_old_prace);
                viewHolder.single_prodect_title = (TextView) convertView.findViewById(R.id.oversea_srvice_list_title);
                viewHolder.single_prodect_subtitle = (TextView) convertView.findViewById(R.id.oversea_srvice_list_subtitle);
                viewHolder.single_prodect_imageview = (ImageView) convertView.findViewById(R.id.oversea_srvice_list_imageview);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (OverseaServiceViewHolder) convertView.getTag();
            }
            final GoodsListData nearByGoodsdata = mNearByGoodsDataList.get(position);
            if (nearByGoodsdata != null) {
                // Unlike the two-column rows, the current price is shown as the raw value, with no
                // currency sign.
                viewHolder.old_prace_textView.setText(getString(R.string.store_shichangjia2) + nearByGoodsdata.getMarket_price());
                viewHolder.old_prace_textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.now_prace_textView.setText(nearByGoodsdata.getPrice());
                viewHolder.single_prodect_title.setText(nearByGoodsdata.getTitle());
                viewHolder.single_prodect_subtitle.setText(nearByGoodsdata.getSubtitle());
                mDataTransfer.requestImage(viewHolder.single_prodect_imageview, nearByGoodsdata.getImage(), R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);

                viewHolder.item_layput.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if("29".equals(nearByGoodsdata.getTrade_type())){
                            Intent intent = TicketWebDetailActivity.createIntent(mActivity, "", nearByGoodsdata.getItem_id());
                            mActivity.startActivity(intent);
                        }else {
                            Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);
                            // traveler_status is always "50" here, whereas NearByShopAdapter
                            // passes this activity's trade_type.
                            intent.putExtra("traveler_status", "50");
                            intent.putExtra("item_id", nearByGoodsdata.getItem_id());
                            startActivity(intent);
                        }

                    }
                });

            }
            return convertView;
        }
    }

    /**
     * Holder for OverseasServiceAdapter rows, kept in each row view's tag.
     */
    private static class OverseaServiceViewHolder {
        public View item_layput;
        public TextView now_prace_textView;
        public TextView old_prace_textView;
        public TextView single_prodect_title;
        public TextView single_prodect_subtitle;
        public ImageView single_prodect_imageview;
    }


    /**
     * Handles every reply from the three query methods, dismissing the dialog first. A success
     * code of 100000 leads to appending items, showing the empty state or the end-of-list footer,
     * or starting a fallback query. Any other code steps the page back and shows an error toast,
     * and a null reply does nothing more.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo != null) {
            if (100000 == responseVo.getCode()) {
                if (responseVo instanceof NearByGoodsListDataResponseVo) {
                    NearByGoodsListDataResponseVo nearByGoodsListDataResponseVo = (NearByGoodsListDataResponseVo) responseVo;
                    NearByGoodsListDataResponse nearByGoodsListData = nearByGoodsListDataResponseVo.getData();
                    if (nearByGoodsListData != null) {
                        ArrayList<GoodsListData> nearByGoodsList = nearByGoodsListData.getItems();
                        if(nearByGoodsList != null && nearByGoodsList.size() != 0){
                            // Types 1 and 2 come from the code or location query: both header
                            // hints are hidden and items are shown one per row.
                            if(nearbyType == 1 || nearbyType == 2){
                                nearshop_nogoodsText.setVisibility(View.GONE);
                                nearshop_othergoodsText.setVisibility(View.GONE);
                                nearshop_goods_listView.onLoadMoreComplete();
                                initViewData(nearByGoodsList);
                            }else if(nearbyType == 3 || nearbyType == -1 || nearbyType == 4){
                                nearshop_nogoodsText.setVisibility(View.VISIBLE);
                                nearshop_othergoodsText.setVisibility(View.VISIBLE);
                                int size = nearByGoodsList.size();
                                ArrayList<NearByGoodsListData> nearbyGoodsList = new ArrayList<NearByGoodsListData>();
                                for (int i = 0; i < size; i++) {
                                    if (i % 2 == 0) {
                                        NearByGoodsListData nearByGoodsData = new NearByGoodsListData();
                                        GoodsListData leftnearByGoods = nearByGoodsList.get(i);
                                        nearByGoodsData.setLeftGoodsData(leftnearByGoods);
                                        //右图
                                        if ( i != size - 1) {  //两个ITEM的处理
                                            GoodsListData rightnearByGoods = nearByGoodsList.get(i + 1);
                                            nearByGoodsData.setRightGoodsData(rightnearByGoods);
                                        }
                                        nearbyGoodsList.add(nearByGoodsData);
                                    }
                                }
                                nearshop_goods_listView.onLoadMoreComplete();
                                initViewRecommendData(nearbyGoodsList);
                            }
                        }else{
                            // Empty page. On the first page, the no-goods hint is shown over an
                            // empty two-column adapter. On later pages, the footer is switched to
                            // the no-more-data text.
                            if(index == 0){
                                nearshop_nogoodsText.setVisibility(View.VISIBLE);
                                nearshop_goods_listView.setAdapter(new NearByShopAdapter(this, new ArrayList<NearByGoodsListData>()));
                            }else{
                                // The last visible child of the list is taken as the load-more
                                // footer; both lookups are null-checked in case that child lacks
                                // these views.
                                LinearLayout mFooterView = (LinearLayout) nearshop_goods_listView.getChildAt(nearshop_goods_listView.getChildCount() - 1);
                                ProgressBar prograssbar = (ProgressBar) mFooterView.findViewById(R.id.load_more_pb);
                                if(prograssbar != null){
                                    TextView no_load_more = (TextView) mFooterView.findViewById(R.id.load_more_tv);
                                    prograssbar.setVisibility(View.GONE);
                                    if(no_load_more != null){
                                        no_load_more.setText(R.string.store_no_more_data);
                                    }
                                }
                            }
                            // Fallback applies only to an empty first page: a location query
                            // becomes type 4 with the same coordinates, and a country-code query
                            // becomes type 3 with the same code. index is still 0, so the fallback
                            // starts at its first page and later load-mores follow it. Types 3 and
                            // 4 have no further fallback.
                            if(nearbyType == 2 && index == 0){
                                nearbyType = 4;
                                getLocationRecGoodData(locationLat, locationLon);
                            }else if(nearbyType == 1 && index == 0){
                                nearbyType = 3;
                                initData();
                            }
                        }
                    }else{
                        // With no data object at all, the first page and later pages are handled
                        // as for an empty list, but no fallback query is started.
                        if(index == 0){
                            nearshop_nogoodsText.setVisibility(View.VISIBLE);
                            nearshop_goods_listView.setAdapter(new NearByShopAdapter(this, new ArrayList<NearByGoodsListData>()));
                        }else{
                            LinearLayout  mFooterView = (LinearLayout) nearshop_goods_listView.getChildAt(nearshop_goods_listView.getChildCount() - 1);
                            ProgressBar prograssbar = (ProgressBar) mFooterView.findViewById(R.id.load_more_pb);
                            TextView no_load_more=(TextView) mFooterView.findViewById(R.id.load_more_tv);
                            prograssbar.setVisibility(View.GONE);
                            no_load_more.setText(R.string.store_no_more_data);
                        }
                    }
                }
            } else {
                // A non-success code counts as a failed page.
                undoLoadMore();
                toastError();
            }
        }
    }

    /**
     * Steps the offset back to the page that failed and ends the footer's loading state.
     */
    private void undoLoadMore() {
        // Steps back only when a whole page can be removed, so index never goes negative; for
        // example, 10 becomes 5, while a failed first page stays at 0.
        if (index >= lenght) {
            index -= lenght;
        }
        nearshop_goods_listView.onLoadMoreComplete();
    }


    /**
     * Transport error: dismisses the dialog and undoes the load-more, and shows a toast only when
     * a response object came with the error.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        undoLoadMore();
        if (responseVo != null) {
            toastError();
        }
    }
}
