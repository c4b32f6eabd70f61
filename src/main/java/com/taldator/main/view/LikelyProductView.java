/*
 * A horizontal strip of recommended products for one city. init(City) hides the strip, sets its
 * title, then either fills the adapter from a per-city cache or requests three products from the
 * server; a successful non-empty reply is cached and shown, and anything else keeps the strip
 * hidden. mCityId is shared between init and the replies, and a reply for a city that is no longer
 * current is dropped. setInType has to be called before init, since init reads the type for the
 * title and passes it to the adapter.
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
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.adapter.LikelyProductAdapter;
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

public class LikelyProductView extends LinearLayout implements ResponseListener{

    /**
     * Display modes for setInType: the journey mode, the default, prefixes the title with the city
     * name, while city-play mode shows the bare title.
     */
    public static final int TYPE_IN_JOURNEY = 1;
    public static final int TYPE_IN_CITY_PLAY = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    private LikelyProductAdapter mLikelyProductAdapterAdapter;
    private RecyclerView mLikelyRecyclerView;
    private TextView mLikelyTv;
    private LinearLayout mLikelyProductRootLinear;

    private int mInType = TYPE_IN_JOURNEY;

    private long mCityId;
    /**
     * Suffix for cache keys: city 42 gives the key "42likelycache".
     */
    private String LIKELYCACHE = "likelycache";

    public LikelyProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mInflater =LayoutInflater.from(mContext);
        findViews();
    }

    public LikelyProductView(Context context) {
        this(context,null);
    }

    public LikelyProductView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public void setInType(int type) {
        this.mInType = type;
    }

    private void findViews() {
        View mView = mInflater.inflate(R.layout.likely_product_view, this, true);
        mLikelyProductRootLinear = (LinearLayout) mView.findViewById(R.id.likely_product_root);
        mLikelyTv = (TextView) mView.findViewById(R.id.tv_likely);
        mLikelyRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_likely);
        FullyLinearLayoutManager linearLayoutManagerNassery = new FullyLinearLayoutManager(mContext);
        linearLayoutManagerNassery.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLikelyRecyclerView.setLayoutManager(linearLayoutManagerNassery);
        mLikelyRecyclerView.setHasFixedSize(true);
        mLikelyProductAdapterAdapter = new LikelyProductAdapter(mContext);
        mLikelyRecyclerView.setAdapter(mLikelyProductAdapterAdapter);
    }

    public void init(City city) {
        // Hidden first, so a null city or a non-positive id leaves nothing shown.
        mLikelyProductRootLinear.setVisibility(View.GONE);
        if(city != null) {
            mCityId = city.getCityId();
            if(mCityId > 0) {
                if (mInType == TYPE_IN_CITY_PLAY) {
                    mLikelyTv.setText(getResources().getString(R.string.likely));
                } else {
                    mLikelyTv.setText(city.getCityName() + getResources().getString(R.string.likely));
                }
                // A cache hit is shown straight away and no request is made, so a cached list is
                // not refreshed by this call.
                ArrayList<LikelyProductData> cacheData = LikelyAndCheapProCacheUtils.getInstance().getLikelyAndCheapPro(mCityId+LIKELYCACHE);
                // Runs before the branch, so the type reaches the adapter on both the cache path
                // and the network path.
                mLikelyProductAdapterAdapter.setInType(mInType);
                if(cacheData != null) {
                    mLikelyProductRootLinear.setVisibility(View.VISIBLE);
                    mLikelyProductAdapterAdapter.setData(cacheData);
                } else {
                    getLikelyProData();
                }
            }
        }
    }

    public void getLikelyProData() {
        // Without a network the toast is the only feedback, and the strip stays hidden from init.
        if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            GetLikelyProductVo mGetLikelyProductVo = new GetLikelyProductVo();
            LikelyProductRequestData mLikelyProductRequestData = new LikelyProductRequestData();
            mLikelyProductRequestData.setCityId(String.valueOf(mCityId));
            // Asks for three products with sort type 2 and a fixed list of type ids, all sent as
            // strings.
            mLikelyProductRequestData.setProductCount(String.valueOf(3));
            mLikelyProductRequestData.setSortType(String.valueOf(2));
            mLikelyProductRequestData.setTypeId("29,50,22,56");
            mGetLikelyProductVo.setData(mLikelyProductRequestData);

            String url = URL_U.assemURLPlusStringAppKey(mContext, mGetLikelyProductVo, Constants.GETTOPPRODUCTBYSORTTYPE);
            // The city is captured at send time; the wrapper compares it with mCityId on arrival
            // and drops the reply if init has since moved on. Example: init for city 1, then for
            // city 2 before the reply comes; 1 != 2, so the city-1 list is neither cached nor
            // shown.
            final long requestCityId = mCityId;
            ResponseListener listener = new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    if (requestCityId == mCityId) {
                        LikelyProductView.this.onResponse(responseVo);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
                    if (requestCityId == mCityId) {
                        LikelyProductView.this.onErrorResponse(error, responseVo);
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
        if (responseVo instanceof  LikelyProductResponseVo) {
            LikelyProductResponseVo mLikelyProductResponseVo = (LikelyProductResponseVo) responseVo;
            // 100000 is the only code treated as success; any other code hides the strip.
            if (mLikelyProductResponseVo.getCode() == 100000) {
                LikelyProductResponseData data = mLikelyProductResponseVo.getData();
                ArrayList<LikelyProductData> proList = data.getProductList();
                if (proList != null && proList.size() > 0) {
                    // When reached through the wrapper, mCityId equals the requesting city, so the
                    // list is cached under the right key and the next init for that city skips the
                    // network.
                    LikelyAndCheapProCacheUtils.getInstance().saveLikelyAndCheapPro(mCityId+LIKELYCACHE, proList);
                    mLikelyProductRootLinear.setVisibility(View.VISIBLE);
                    mLikelyProductAdapterAdapter.setData(proList);
                }else{
                    mLikelyProductRootLinear.setVisibility(View.GONE);
                }
            } else{
                mLikelyProductRootLinear.setVisibility(View.GONE);
            }
        } else {
            mLikelyProductRootLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Errors for the current city show the network toast and hide the strip.
        Toast_U.showToast(mContext, R.string.net_work_error_str);
        mLikelyProductRootLinear.setVisibility(View.GONE);
    }
}
