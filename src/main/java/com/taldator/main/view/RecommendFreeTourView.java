/*
 * Shows a horizontal row of recommended free-trip products for a departure city and destination,
 * plus a last cell that opens the full list. init decides from its arguments whether the module
 * shows at all, builds a cache key, and either shows cached products at once or starts a network
 * request. onResponse or onErrorResponse then fills or hides the row. A cache hit and every
 * network answer both notify OnFreeTourFinishListener, so a caller can wait for the module to
 * settle. The inner adapter binds the products and the extra cell, and starts the detail or list
 * screens on click.
 */
package com.taldator.main.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.dujia.DuJiaZiYouDetailWebActivity;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.util.RecommendFreeTripCacheUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetRecommendFreeTripVo;
import com.taldator.net.request.RecommendFreeTripRequestData;
import com.taldator.net.response.DestinationCityData;
import com.taldator.net.response.DestinationIndexLeftData;
import com.taldator.net.response.RecommendFreeTripData;
import com.taldator.net.response.RecommendFreeTripResponseData;
import com.taldator.net.response.RecommendFreeTripResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.metadata.Country;

import java.util.ArrayList;

public class RecommendFreeTourView extends RelativeLayout implements ResponseListener {


    private LayoutInflater mInflater;
    private Context mContext;
    private RecyclerView mRecommendFreeTripViewRecycler;
    private RecommendFreeTripAdapter mRecommendFreeTripAdapter;
    /**
     * Shown or hidden as a whole to switch the module on or off.
     */
    private RelativeLayout mRootRelative;//整个View的跟布局

    private ArrayList<String> mCityIdList;
    /**
     * Read later by the more cell's click, which passes it to the list screen; init replaces it
     * only when it gets a non-empty country code.
     */
    private String mCountryCode;
    /**
     * Set by init and read again in onResponse, so a network answer is cached under the key of the
     * latest init call.
     */
    private String mCacheKey;
    private OnFreeTourFinishListener mListener;

    private DataTransfer mDataTransfer;

    public RecommendFreeTourView(Context context) {
        this(context, null);
    }

    public RecommendFreeTourView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendFreeTourView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Loader used by the adapter to fetch product images.
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        findViews();
    }

    private void findViews() {
        View mView = mInflater.inflate(R.layout.layout_recommendfreetrip_view, this, true);
        mRootRelative = (RelativeLayout) mView.findViewById(R.id.rl_root);
        mRecommendFreeTripViewRecycler = (RecyclerView) mView.findViewById(R.id.rv_recommendfreetrip_view);
        FullyLinearLayoutManager linearLayoutManagerNassery = new FullyLinearLayoutManager(mContext);
        linearLayoutManagerNassery.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommendFreeTripViewRecycler.setLayoutManager(linearLayoutManagerNassery);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it does not
        // re-lay itself out on every update.
        mRecommendFreeTripViewRecycler.setHasFixedSize(true);
        mRecommendFreeTripAdapter = new RecommendFreeTripAdapter(mContext);
        mRecommendFreeTripViewRecycler.setAdapter(mRecommendFreeTripAdapter);
    }

    /**
     * 请求网络 【获取自由行列表】
     */
    public void init(ArrayList<DestinationCityData> cityList, DestinationCityData fromCity, DestinationIndexLeftData country) {
        // Without a departure city the module is hidden at once; the listener is not called on
        // either early return.
        if (fromCity == null) {
            mRootRelative.setVisibility(GONE);
            return;
        }
        if (country == null && (cityList == null || cityList.size() == 0)) {//既没有目的国家，也没有目的城市时，不显示该模块
            mRootRelative.setVisibility(GONE);
            return;
        }
        if (country != null && !TextUtils.isEmpty(country.getCountry_code())) {
            mCountryCode = country.getCountry_code();
        }
        String cityId_str = null;
        // City ids are joined with commas for the request, so cities 5 and 6 give "5,6"; each id
        // is also kept in mCityIdList.
        if (cityList != null && cityList.size() > 0) {
            mCityIdList = new ArrayList<String>(cityList.size());
            for (int i = 0; i < cityList.size(); i++) {
                DestinationCityData citydata = cityList.get(i);
                if (i == 0) {
                    cityId_str = citydata.getCityid();
                } else {
                    cityId_str += "," + citydata.getCityid();
                }
                mCityIdList.add(citydata.getCityid());
            }
        }
        // String concatenation turns null parts into the text null, so departure 10 with no
        // country and cities 5 and 6 gives the key "10null5,6".
        mCacheKey = fromCity.getCityid() + mCountryCode + cityId_str;
        ArrayList<RecommendFreeTripData> cacheData = RecommendFreeTripCacheUtils.getInstance().getRecommendFreeTrip(mCacheKey);
        // A cache hit shows the stored list and notifies the listener at once, without any
        // request.
        if (cacheData != null) {//缓存数据存在时
            mRecommendFreeTripAdapter.setData(cacheData);
            mRootRelative.setVisibility(VISIBLE);
            if (mListener != null) {
                mListener.onFreeTourFinish();
            }
        } else {//请求获取数据
            getRecommendFreeTrip(mCountryCode, cityId_str, fromCity.getCityid());
        }
    }


    /**
     * 获取首页自由行推荐数据
     *
     * @param countryCode 目的地国家code
     * @param destCityId  目的地城市code
     */
    private void getRecommendFreeTrip(String countryCode, String destCityId, String depCityId) {

        // With neither a destination city nor a country, no request is sent and the view is left
        // as it is.
        if (TextUtils.isEmpty(destCityId) && TextUtils.isEmpty(countryCode)) {
            return;
        }

        // When offline, only a toast is shown; the module's visibility is unchanged and the
        // listener is not called.
        if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            GetRecommendFreeTripVo mGetRecommendFreeTripVo = new GetRecommendFreeTripVo();
            RecommendFreeTripRequestData mRecommendFreeTripRequestData = new RecommendFreeTripRequestData();
            // Only non-empty values are put into the request.
            if (!TextUtils.isEmpty(destCityId)) {
                mRecommendFreeTripRequestData.setCityId(destCityId);
            }
            if (!TextUtils.isEmpty(countryCode)) {
                mRecommendFreeTripRequestData.setCountryCode(countryCode);
            }
            if (!TextUtils.isEmpty(depCityId)) {
                mRecommendFreeTripRequestData.setDepartureCityId(depCityId);
            }
            // Asks for three products; the adapter adds its own extra cell after them.
            mRecommendFreeTripRequestData.setProductCount("3");
            mGetRecommendFreeTripVo.setData(mRecommendFreeTripRequestData);
            String url = URL_U.assemURLPlusStringAppKey(mContext, mGetRecommendFreeTripVo, Constants.GETFREETRIPPRODUCTLIST);
            // This view is the ResponseListener, so the answer arrives in onResponse or
            // onErrorResponse, parsed as RecommendFreeTripResponseVo.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, RecommendFreeTripResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(mContext, R.string.net_work_error_str);
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof RecommendFreeTripResponseVo) {
            RecommendFreeTripResponseVo mRecommendFreeTripResponseVo = (RecommendFreeTripResponseVo) responseVo;
            // Only code 100000 with a non-empty product list shows the row, caches the list under
            // mCacheKey and hands it to the adapter; any other code, a missing list or an empty
            // one hides the module.
            if (mRecommendFreeTripResponseVo.getCode() == 100000) {
                RecommendFreeTripResponseData data = mRecommendFreeTripResponseVo.getData();
                if (data != null && data.getProductList() != null) {
                    if (data.getProductList().size() > 0) {
                        mRootRelative.setVisibility(VISIBLE);
                        RecommendFreeTripCacheUtils.getInstance().saveRecommendFreeTrip(mCacheKey, data.getProductList());
                        mRecommendFreeTripAdapter.setData(data.getProductList());
                    } else {
                        mRootRelative.setVisibility(GONE);
                    }
                } else {
                    mRootRelative.setVisibility(GONE);
                }
            } else {
                mRootRelative.setVisibility(GONE);
            }
        } else {
            mRootRelative.setVisibility(GONE);
        }
        // Called after every response, whether the row was shown or hidden.
        if (mListener != null) {
            mListener.onFreeTourFinish();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // A failed request hides the module and still notifies the listener, just like a response
        // that carried no products.
        Toast_U.showToast(mContext, R.string.net_work_error_str);
        mRootRelative.setVisibility(GONE);
        if (mListener != null) {
            mListener.onFreeTourFinish();
        }
    }

    public void setOnFreeTourFinishListener(OnFreeTourFinishListener l) {
        this.mListener = l;
    }

    /**
     * Binds one cell per product and one more cell after them.
     */
    public class RecommendFreeTripAdapter extends RecyclerView.Adapter<RecommendFreeTripAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private ArrayList<RecommendFreeTripData> freeTripData;

        public RecommendFreeTripAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public void setData(ArrayList<RecommendFreeTripData> productList) {
            // The list is kept as given, not copied, and the whole row is rebound.
            this.freeTripData = productList;
            notifyDataSetChanged();
        }

        public RecommendFreeTripData getItem(int position) {
            // Returns null while no data is set; otherwise, position must be within the list.
            return freeTripData == null ? null : freeTripData.get(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_recommendfreetrip_view, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Holders are recycled, so each branch sets the visibility of both the product part
            // and the more part; otherwise a reused holder could show both or neither.
            if (position == getItemCount() - 1) {// last item opens the full free-trip list
                holder.recommendfreetrip_root.setVisibility(GONE);
                holder.morefreetrip.setVisibility(VISIBLE);
                holder.morefreetrip.setText(getContext().getString(R.string.ziyouxing));
                holder.morefreetrip.setOnRootListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The analytics event is sent before the screen is started.
                        GoogleGTM_U.sendV3event("journey_home", "journey_tour", "more", 0L);
                        Intent toDestinationCommodityFragmentActivity = new Intent();
                        toDestinationCommodityFragmentActivity.setClass(mContext, DestinationCommodityFragmentActivity.class);
                        toDestinationCommodityFragmentActivity.putExtra("JourneyType", "4");
                        toDestinationCommodityFragmentActivity.putExtra("deatination_search_type", "1");
                        // The list screen gets the destination country code; the country name is
                        // added only when DBCountry finds that code.
                        toDestinationCommodityFragmentActivity.putExtra("deatination_code", mCountryCode);
                        Country country = DBCountry.getCountry(mCountryCode);
                        if (country != null) {
                            toDestinationCommodityFragmentActivity.putExtra("destination_name", country.getCountryName());
                        }
                        mContext.startActivity(toDestinationCommodityFragmentActivity);
                    }
                });
            } else {
                holder.recommendfreetrip_root.setVisibility(VISIBLE);
                holder.morefreetrip.setVisibility(GONE);
                RecommendFreeTripData recommendFreeTripData = freeTripData.get(position);
                // The price text joins the money_mark string, the product's price and the
                // _blacnk_from string, in that order.
                holder.tv_price.setText(getResources().getString(R.string.money_mark) + recommendFreeTripData.getPrice() + getResources().getString(R.string._blacnk_from));
                holder.tv_productTitle.setText(recommendFreeTripData.getProductTitle());
                String imageUrl = recommendFreeTripData.getImgurl();
                // An empty image URL is swapped for a fixed non-empty string, so requestImage
                // always receives some URL; the default_order_list drawable is passed along with
                // it.
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "http://a";
                }
                mDataTransfer.requestImage(holder.iv_image, imageUrl, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
                holder.iv_image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoogleGTM_U.sendV3event("journey_home", "journey_tour", "tour_buy", 0L);
                        // Constants.isNewHolidayGoodsDetail picks the screen: either the holiday
                        // detail activity through its createIntent, or the web detail activity
                        // with productId as an extra.
                        if (Constants.isNewHolidayGoodsDetail) {
                            mContext.startActivity(HolidayGoodsDetailsActivity.createIntent(mContext, recommendFreeTripData.getProductId(), true));
                        } else {
                            Intent intent = new Intent(mContext, DuJiaZiYouDetailWebActivity.class);
                            intent.putExtra("productId", recommendFreeTripData.getProductId());
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // An empty product list still gives one item, the more cell; with no data set, the row
            // is empty.
            return freeTripData == null ? 0 : freeTripData.size() + 1;
        }

        /**
         * Holds both cell variants from one item layout; onBindViewHolder shows only one of them.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_price;
            TextView tv_productTitle;
            ImageView iv_image;
            LinearLayout recommendfreetrip_root;
            MoreFreeTripProView morefreetrip;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_price = (TextView) itemView.findViewById(R.id.tv_price);
                tv_productTitle = (TextView) itemView.findViewById(R.id.tv_productTitle);
                iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
                recommendfreetrip_root = (LinearLayout) itemView.findViewById(R.id.recommendfreetrip_root);
                morefreetrip = (MoreFreeTripProView) itemView.findViewById(R.id.morefreetrip);
            }
        }
    }

    /**
     * Called after a cache hit in init or after any network answer, once the module's visibility
     * has been settled.
     */
    public interface OnFreeTourFinishListener {
        public void onFreeTourFinish();
    }
}
