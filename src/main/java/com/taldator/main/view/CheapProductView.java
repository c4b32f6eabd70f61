/*
 * A horizontal list of the cheapest products in a city, with a title that depends on the page
 * type. init either fills the adapter from a cache keyed by the city id plus a fixed suffix, or
 * fetches the list from the server. A successful non-empty reply is cached and shown, and any
 * other reply or error hides the whole section. A wrapper listener drops replies that arrive after
 * the city id has changed.
 */
package com.taldator.main.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.adapter.CheapProductAdapter;
import com.taldator.main.util.LikelyAndCheapProCacheUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetLikelyProductVo;
import com.taldator.net.request.LikelyProductRequestData;
import com.taldator.net.response.LikelyProductData;
import com.taldator.net.response.LikelyProductResponseData;
import com.taldator.net.response.LikelyProductResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.metadata.City;

import java.util.ArrayList;

/**
 * 最便宜的产品
 */

public class CheapProductView extends LinearLayout implements ResponseListener {
    private Context mContext;
    private LayoutInflater mInflater;
    private DataTransfer mDataTransfer;

    private LinearLayout cheap_product_root;
    private TextView tv_cheap;
    private RecyclerView rv_cheap;
    private CheapProductAdapter mCheapProductAdapter;
    /**
     * 当前所处城市
     **/
    private long cityId;

    /**
     * Controls the title text and is passed to the adapter, so setInType must be called before
     * init to take effect.
     */
    private int mInType = TYPE_IN_JOURNEY;
    //进城页面
    public final static int TYPE_IN_JOURNEY = 1;
    //城中玩页面
    public final static int TYPE_IN_CITY_PLAY = 2;

    /**
     * Appended to the city id to form the cache key, so city 12 uses "12cheapcache".
     */
    private String CHEAPCACHE = "cheapcache";

    public CheapProductView(Context context) {
        this(context, null);
    }

    public CheapProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //页面类型，默认进城页面
    public void setInType(int type) {
        this.mInType = type;
    }

    public CheapProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        findViews();

    }

    private void findViews() {

        View root = mInflater.inflate(R.layout.cheap_product_view, this, true);

        cheap_product_root = (LinearLayout) root.findViewById(R.id.cheap_product_root);
        tv_cheap = (TextView) root.findViewById(R.id.tv_cheap);
        rv_cheap = (RecyclerView) root.findViewById(R.id.rv_cheap);
        //便宜商品
        FullyLinearLayoutManager linearLayoutManagerCheap = new FullyLinearLayoutManager(mContext);
        linearLayoutManagerCheap.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_cheap.setLayoutManager(linearLayoutManagerCheap);
        rv_cheap.setHasFixedSize(true);

        // 设置适配器
        mCheapProductAdapter = new CheapProductAdapter(mContext);
        rv_cheap.setAdapter(mCheapProductAdapter);
    }


    /**
     * 初始化数据
     *
     * @param city
     */
    public void init(City city) {
        // A null city does nothing. The id is stored before the check so getCheapProData and cache
        // writes use it. A non-positive id hides the section.
        if (city != null) {
            cityId = city.getCityId();
            if (city.getCityId() <= 0) {
                cheap_product_root.setVisibility(View.GONE);
            } else {
                // The in-city page shows only the "cheapest" string. Other pages prefix it with
                // the city name.
                if(mInType == TYPE_IN_CITY_PLAY){
                    tv_cheap.setText(getResources().getString(R.string.cheapest));
                }else{
                    tv_cheap.setText(city.getCityName() + getResources().getString(R.string.cheapest));
                }
                ArrayList<LikelyProductData> cacheData = LikelyAndCheapProCacheUtils.getInstance().getLikelyAndCheapPro(cityId+CHEAPCACHE);
                mCheapProductAdapter.setInType(mInType);
                // A cache hit is shown without any network call. The fetch happens only when
                // nothing is cached for this key.
                if (cacheData != null) {
                    mCheapProductAdapter.setData(cacheData);
                    cheap_product_root.setVisibility(View.VISIBLE);
                } else
                    getCheapProData();
            }
        }
    }

    /**
     * 从网络获取数据
     */
    public void getCheapProData() {
        // Without a network connection only a toast appears, and the section keeps its current
        // visibility.
        if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            GetLikelyProductVo mGetLikelyProductVo = new GetLikelyProductVo();

            LikelyProductRequestData mLikelyProductRequestData = new LikelyProductRequestData();
            mLikelyProductRequestData.setCityId(String.valueOf(cityId));
            // The request asks for three products with sort type 1 and a fixed list of type ids.
            mLikelyProductRequestData.setProductCount(String.valueOf(3));
            mLikelyProductRequestData.setSortType(String.valueOf(1));
            mLikelyProductRequestData.setTypeId("29,50,22,56");

            mGetLikelyProductVo.setData(mLikelyProductRequestData);

            String url = URL_U.assemURLPlusStringAppKey(mContext, mGetLikelyProductVo, Constants.GETTOPPRODUCTBYSORTTYPE);


            // The requested city is captured so a late reply can be told apart. After init(A) then
            // init(B), A's reply fails the check and cannot overwrite B's list or cache A's
            // products under B's key.
            final long requestCityId = cityId;
            ResponseListener listener = new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    if (requestCityId == cityId) {
                        CheapProductView.this.onResponse(responseVo);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
                    if (requestCityId == cityId) {
                        CheapProductView.this.onErrorResponse(error, responseVo);
                    }
                }
            };
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, listener, LikelyProductResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(mContext, R.string.net_work_error_str);
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof LikelyProductResponseVo) {
            LikelyProductResponseVo mLikelyProductResponseVo = (LikelyProductResponseVo) responseVo;
            // Only code 100000 is treated as success. A non-empty list is saved under the current
            // city's key and shown. An empty list, another code or an unexpected reply type hides
            // the section.
            if (mLikelyProductResponseVo.getCode() == 100000) {
                LikelyProductResponseData data = mLikelyProductResponseVo.getData();
                ArrayList<LikelyProductData> proList = data.getProductList();
                if (proList != null && proList.size() > 0) {
                    LikelyAndCheapProCacheUtils.getInstance().saveLikelyAndCheapPro(cityId+CHEAPCACHE,proList);
                    mCheapProductAdapter.setData(proList);

                    cheap_product_root.setVisibility(View.VISIBLE);
                } else {
                    cheap_product_root.setVisibility(View.GONE);
                }
            } else {
                cheap_product_root.setVisibility(View.GONE);
            }
        } else {
            cheap_product_root.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Errors both notify the user and hide the section.
        Toast_U.showToast(mContext, R.string.net_work_error_str);
        cheap_product_root.setVisibility(View.GONE);
    }

}
