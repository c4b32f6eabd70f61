/*
 * Lists the products linked to one or more POIs, twenty per page, with load-more paging.
 * creatIntent packs the goods type, traffic type and POI ids. onCreate joins the ids into a comma
 * list and requests page 1. Each scroll to the bottom raises page and calls getData again while
 * canLoadMore holds. onResponse either replaces or extends mDatas and points the adapter at it. A
 * failure on a later page rolls page back so the same page is asked for next time. Tapping a row
 * opens either a ticket web page or a commodity detail screen, chosen by product type.
 */
package com.taldator.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.adapter.POIMoreGoodsListAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.ActivityUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.product.DayTourProductListData;
import com.taldator.net.request.product.DayTourProductListRequestVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.product.ProductListResponseVo;
import com.taldator.net.response.product.ProductResponseData;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * POI对应商品更多数据列表
 */

public class POIMoreGoodsListActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    private static final String INTENT_TYPE_KEY_TYPE = "type_key_type";
    private static final String INTENT_TYPE_KEY_POI = "type_key_poi_id";
    private static final String INTENT_TYPE_KEY_TRAFFIC = "type_key_traffic";

    private LoadMoreListView goodsListView;

    private POIMoreGoodsListAdapter mAdapter;

    /**
     * Replaced by the response list on page 1 and appended to on later pages, so the click handler
     * must read it rather than a copy held earlier.
     */
    private List<ProductResponseData> mDatas;
    /**
     * Sent as the start index and raised before each load-more request; error paths lower it again
     * after any page above 1 fails.
     */
    private int page = 1;
    /**
     * Becomes false once a page returns fewer than 20 items and is never set back to true in this
     * class.
     */
    private boolean canLoadMore = true;

    private String poiIdStr;//poi 列表字符串
    private String trafficType;//交通类型
    private int goodsType;//商品类型，门票，一日游...

    /**
     * poiId is varargs, so callers may pass any number of ids, and they are stored as one string
     * array extra.
     */
    public static Intent creatIntent(Context context, int goodsType, String trafficType, String... poiId) {
        Intent intent = new Intent(context, POIMoreGoodsListActivity.class);
        intent.putExtra(INTENT_TYPE_KEY_TYPE, goodsType);
        intent.putExtra(INTENT_TYPE_KEY_POI, poiId);
        intent.putExtra(INTENT_TYPE_KEY_TRAFFIC, trafficType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_more_goods_list);

        String[] poiIds = getIntent().getStringArrayExtra(INTENT_TYPE_KEY_POI);
        // If the extra is missing, goodsType defaults to 2, the branch that asks for product type
        // 29.
        goodsType = getIntent().getIntExtra(INTENT_TYPE_KEY_TYPE, 2);
        trafficType = getIntent().getStringExtra(INTENT_TYPE_KEY_TRAFFIC);
        setupViews();
        if (poiIds == null) {
            Toast_U.showToast(this, "poiId is null");
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String poiId : poiIds) {
                stringBuilder.append(poiId + ",");
            }
            // Drops the trailing comma, so ids "a" and "b" become "a,b".
            poiIdStr = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
            getData();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendScreen(this, "journey_goods_more");
    }

    private void setupViews() {
        goodsListView = (LoadMoreListView) findViewById(R.id.goods_list_view);
        TopContent_U.setTopCenterTitleTextView(this, getResources().getString(R.string.activity_poi_goods_list));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        goodsListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (canLoadMore) {
                    page++;
                    getData();
                }
            }
        });

        mDatas = new ArrayList<>();
        goodsListView.setAdapter(mAdapter = new POIMoreGoodsListAdapter(this, mDatas));

        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Product type "2" opens the ticket web detail with an empty first argument; every
                // other type goes to the commodity detail screen with the type and id as extras.
                if (String.valueOf(2).equals(mDatas.get(position).getProductType())) {
                    Intent intent = TicketWebDetailActivity.createIntent(POIMoreGoodsListActivity.this,"", mDatas.get(position).getProductId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(POIMoreGoodsListActivity.this, SingleCommodityDetailsActivity.class);
                    intent.putExtra("traveler_status", mDatas.get(position).getProductType());
                    intent.putExtra("item_id", mDatas.get(position).getProductId());
                    startActivity(intent);
                }
            }
        });
    }

    private void getData() {
        showDialog();

        DayTourProductListRequestVo dayTourProductListRequestVo = new DayTourProductListRequestVo();
        DayTourProductListData tourProductListData = new DayTourProductListData();

        tourProductListData.setPoiIds(poiIdStr);
        tourProductListData.setStartIndex(String.valueOf(page));
        // The page size of 20 here is the same threshold onResponse uses to decide that the last
        // page has been reached.
        tourProductListData.setProductCount("20");
        tourProductListData.setSortType("1");

        String url = null;
        // Goods type 1 uses the day-tour endpoint with no product type; types 2 and 3 share the
        // ticket endpoint and differ only in the product type and cabin fields they set.
        switch (goodsType) {
            case 1:
                dayTourProductListRequestVo.setData(tourProductListData);
                url = URL_U.assemURLPlusStringAppKey(this, dayTourProductListRequestVo, Constants.GET_DAY_TOUR_LIST);
                break;
            case 2:
                tourProductListData.setProductType("29");
                dayTourProductListRequestVo.setData(tourProductListData);
                url = URL_U.assemURLPlusStringAppKey(this, dayTourProductListRequestVo, Constants.GET_TICKET_PICK_PU_LIST);
                break;
            case 3:
                tourProductListData.setPlaneClassic("4");//飞机的舱位类型，其他不用管，直接代表交通类型
                tourProductListData.setProductType("56");

                dayTourProductListRequestVo.setData(tourProductListData);
                url = URL_U.assemURLPlusStringAppKey(this, dayTourProductListRequestVo, Constants.GET_TICKET_PICK_PU_LIST);
                break;
        }
        // The reply arrives asynchronously in onResponse or onErrorResponse, and both dismiss the
        // dialog shown at the top of getData.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, ProductListResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Removes this instance from ActivityUtils before the default back handling.
        ActivityUtils.getInstance().delAppInstanceByAnim(this);
        super.onBackPressed();
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof ProductListResponseVo) {
            ProductListResponseVo productListResponseVo = (ProductListResponseVo) responseVo;
            if (productListResponseVo.getCode() == 100000) {
                List<ProductResponseData> list = productListResponseVo.getData().getProductList();

                if (list != null) {
                    // A short page, for example 12 items, ends paging for this screen; on later
                    // pages it also swaps the footer spinner for the no-more-data text.
                    if (list.size() < 20) {
                        canLoadMore = false;
                    }

                    if (page == 1) {
                        // The first page takes the response list object itself as mDatas, so later
                        // pages are appended to that same list.
                        mDatas = list;
                    } else {
                        mDatas.addAll(list);
                        if (list.size() < 20) {
                            // 没有数据
                            ProgressBar prograssbar = (ProgressBar) goodsListView.findViewById(R.id.load_more_pb);
                            TextView no_load_more = (TextView) goodsListView.findViewById(R.id.load_more_tv);
                            prograssbar.setVisibility(View.GONE);
                            no_load_more.setText(R.string.notMoreData);
                        }
                        // Only later pages end the footer's loading state here, since page 1 comes
                        // from onCreate and not from a load-more.
                        goodsListView.onLoadMoreComplete();
                    }
                    // The adapter's list field is set directly because mDatas may now be a
                    // different object from the one given to the adapter's constructor.
                    mAdapter.mList = mDatas;
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // A non-success code shows a toast and undoes the load-more increment.
                ToastUtils.toastError();
                if (page > 1) {
                    goodsListView.onLoadMoreComplete();
                    page--;
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
        // A failed load-more moves page back, so the next scroll asks for the same page again; a
        // failed first page leaves page at 1.
        if (page > 1) {
            goodsListView.onLoadMoreComplete();
            page--;
        }
    }
}
