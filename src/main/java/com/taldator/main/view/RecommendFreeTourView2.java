/*
 * Shows a vertical list of recommended free-trip products for a departure city and a destination
 * made of a country, a set of cities, or both, and keeps itself hidden whenever there is nothing
 * to show. The caller may set a finish listener and then calls init. init builds a cache key from
 * the departure city, the country code and the destination city ids. A cached list is shown at
 * once; otherwise a request for three products is sent, and onResponse or onErrorResponse decides
 * whether the view is shown. The inner adapter renders each product and reads the outer view's
 * country code for the "more" link on the last row.
 */
package com.taldator.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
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

/**
 *  DIY行程推荐
 */
public class RecommendFreeTourView2 extends RelativeLayout implements ResponseListener {
    
    
    private Context mContext;
    private LayoutInflater mInflater;
    
    /**
     * Outer container whose visibility is the view's shown/hidden switch; it starts GONE and
     * becomes VISIBLE only when a product list is set.
     */
    private RelativeLayout mRootRelative;
    private RecommendFreeTripAdapter mRecommendFreeTripAdapter;
    private RecyclerView mRecommendFreeTripViewRecycler;
    
    /**
     * Key for RecommendFreeTripCacheUtils, set in init and read again in onResponse to store the
     * fetched list, so init must run before a response arrives.
     */
    private String mCacheKey;
    private ArrayList<String> mCityIdList;
    /**
     * The nonempty country code from the latest init, or null; the adapter's "more" click handler
     * also reads it.
     */
    private String mCountryCode;
    
    /**
     * Optional; set it before calling init, because a cache hit notifies it synchronously inside
     * init.
     */
    private OnFreeTourFinishListener mListener;
    
    public RecommendFreeTourView2(Context context) {
        this(context, null);
    }
    
    public RecommendFreeTourView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public RecommendFreeTourView2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        findViews();
    }
    
    private void findViews() {
        // Passing true attaches the inflated layout to this view and returns this view, so the
        // lookups below search the inflated tree.
        View mView = mInflater.inflate(R.layout.layout_recommendfreetrip_view2, this, true);
        mRootRelative = (RelativeLayout) mView.findViewById(R.id.rl_root);
        // Hidden until init or a response supplies products, so an empty frame never shows.
        mRootRelative.setVisibility(GONE);
        TextView mBeforeGoodsIcon = (TextView) mView.findViewById(R.id.itemBeforeGoodsIcon);
        mRecommendFreeTripViewRecycler = (RecyclerView) mView.findViewById(R.id.rv_recommendfreetrip_view);
        FullyLinearLayoutManager linearLayoutManagerNassery = new FullyLinearLayoutManager(mContext);
        linearLayoutManagerNassery.setOrientation(LinearLayoutManager.VERTICAL);
        mRecommendFreeTripViewRecycler.setLayoutManager(linearLayoutManagerNassery);
        mRecommendFreeTripViewRecycler.setHasFixedSize(true);
        mRecommendFreeTripAdapter = new RecommendFreeTripAdapter(mContext);
        mRecommendFreeTripViewRecycler.setAdapter(mRecommendFreeTripAdapter);
        mBeforeGoodsIcon.setText("自由行");
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_journey_goods_diytour);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable's own minimum
        // size is used; the icon is placed above the label text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() , drawable.getMinimumHeight());
        mBeforeGoodsIcon.setCompoundDrawables(null,drawable,null,null);
    }
    
    /**
     * fromCity is required, and so is at least a country or one destination city; if either check
     * fails the view is hidden and the listener is not called.
     */
    public void init(ArrayList<DestinationCityData> cityList,DestinationCityData fromCity,DestinationIndexLeftData country){
        // 没有出发地城市
        if(fromCity==null){
            mRootRelative.setVisibility(GONE);
            return;
        }
        // 目的地为城市和国家时数据均为空,国家是可以为空的
        if (country==null&&(cityList==null || cityList.size() == 0)){
            mRootRelative.setVisibility(GONE);
            return;
        }
        
        // An empty or missing country code clears mCountryCode; only a nonempty code sets it.
        mCountryCode = null;
        if(country!=null&&!TextUtils.isEmpty(country.getCountry_code())) {
            mCountryCode = country.getCountry_code();
        }
        // Joins the destination city ids with commas in list order, e.g. ids "12" and "15" give
        // "12,15"; it stays null when the list is missing or empty.
        String mCityId_str = null;
        if(cityList!=null && cityList.size() > 0) {
            mCityIdList = new ArrayList<>(cityList.size());
            for (int i = 0;i < cityList.size();i++) {
                DestinationCityData citydata = cityList.get(i);
                if(i == 0) {
                    mCityId_str = citydata.getCityid();
                } else {
                    mCityId_str = mCityId_str + "," + citydata.getCityid();
                }
                mCityIdList.add(citydata.getCityid());
            }
        }
        // mCacheKey = departureCityId + countryCode + destCityId
        mCacheKey = fromCity.getCityid() + mCountryCode+ mCityId_str;
        // On a hit the cached list is shown straight away with no network call, and the listener
        // fires here, inside init.
        ArrayList<RecommendFreeTripData> cacheData = RecommendFreeTripCacheUtils.getInstance().getRecommendFreeTrip(mCacheKey);
        if (cacheData != null) {
            mRecommendFreeTripAdapter.setData(cacheData);
            mRootRelative.setVisibility(VISIBLE);
            if(mListener!=null){
                mListener.onFreeTourFinish();
            }
        }else {
            getRecommendFreeTrip(mCountryCode,mCityId_str,fromCity.getCityid());
        }
    }
    
    /**
     * Sends nothing when both the destination cities and the country code are empty; with no
     * connection it only shows a toast. Empty arguments are left off the request rather than sent
     * as empty values.
     */
    private void getRecommendFreeTrip(String countryCode,String destCityId,String depCityId) {
        if (TextUtils.isEmpty(destCityId) && TextUtils.isEmpty(countryCode)) {
            return;
        }
        
        if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            GetRecommendFreeTripVo mGetRecommendFreeTripVo = new GetRecommendFreeTripVo();
            RecommendFreeTripRequestData mRecommendFreeTripRequestData = new RecommendFreeTripRequestData();
            if(!TextUtils.isEmpty(destCityId)) {
                mRecommendFreeTripRequestData.setCityId(destCityId);
            }
            
            if(!TextUtils.isEmpty(countryCode)) {
                mRecommendFreeTripRequestData.setCountryCode(countryCode);
            }
            if(!TextUtils.isEmpty(depCityId)) {
                mRecommendFreeTripRequestData.setDepartureCityId(depCityId);
            }
            // Product count is fixed at three.
            mRecommendFreeTripRequestData.setProductCount("3");
            mGetRecommendFreeTripVo.setData(mRecommendFreeTripRequestData);
            String url = URL_U.assemURLPlusStringAppKey(mContext, mGetRecommendFreeTripVo, Constants.GETFREETRIPPRODUCTLIST);
            // This view is the callback target, so the result arrives in onResponse or
            // onErrorResponse below.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, RecommendFreeTripResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(mContext, R.string.net_work_error_str);
        }
        
    }
    
    /**
     * Shows products only for a RecommendFreeTripResponseVo whose code equals 100000 and whose
     * product list is nonempty. It caches that list under mCacheKey, so the next init with the
     * same key skips the network. Every other outcome hides the view, and the listener is notified
     * in all cases.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof RecommendFreeTripResponseVo) {
            RecommendFreeTripResponseVo mRecommendFreeTripResponseVo = (RecommendFreeTripResponseVo) responseVo;
            if (mRecommendFreeTripResponseVo.getCode() == 100000) {
                RecommendFreeTripResponseData data = mRecommendFreeTripResponseVo.getData();
                if (data != null && data.getProductList() != null) {
                    if (data.getProductList().size() > 0) {
                        // Stored under the key computed by the most recent init call.
                        RecommendFreeTripCacheUtils.getInstance().saveRecommendFreeTrip(mCacheKey, data.getProductList());
                        mRootRelative.setVisibility(VISIBLE);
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
        if(mListener!=null){
            mListener.onFreeTourFinish();
        }
    }
    
    /**
     * Shows a network-error toast, hides the view and still notifies the listener, so the listener
     * hears of failures as well as results.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        Toast_U.showToast(mContext, R.string.net_work_error_str);
        mRootRelative.setVisibility(GONE);
        if(mListener!=null){
            mListener.onFreeTourFinish();
        }
    }
    
    public void setOnFreeTourFinishListener(OnFreeTourFinishListener l){
        this.mListener=l;
    }
    
    /**
     * Non-static inner class, so its click handlers can use the outer view's mContext and
     * mCountryCode.
     */
    public class RecommendFreeTripAdapter extends RecyclerView.Adapter<RecommendFreeTripAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private ArrayList<RecommendFreeTripData> freeTripData;
        
        public RecommendFreeTripAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }
        
        /**
         * Stores the given list reference and redraws every row; passing null leaves zero rows.
         */
        public void setData(ArrayList<RecommendFreeTripData> productList) {
            this.freeTripData = productList;
            notifyDataSetChanged();
        }
        
        /**
         * Returns null when no list has been set; otherwise position must lie within the list.
         */
        public RecommendFreeTripData getItem(int position) {
            return freeTripData == null ? null : freeTripData.get(position);
        }
        
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_recommendfreetrip_view3, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
        
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // freeTripData is non-null here, because getItemCount reports zero rows until setData
            // supplies a list.
            final RecommendFreeTripData recommendFreeTripData = freeTripData.get(position);
            String productTitle = recommendFreeTripData.getProductTitle();
            // Empty titles are cleared explicitly, so a recycled row does not keep the previous
            // product's text; the subtitle below follows the same rule.
            if (TextUtils.isEmpty(productTitle)) {
                holder.title.setText("");
            } else {
                holder.title.setText(productTitle);
            }
            String subTitle = recommendFreeTripData.getSubTitle();
            if (TextUtils.isEmpty(subTitle)) {
                holder.reason.setText("");
            } else {
                holder.reason.setText(subTitle);
            }
            String price = recommendFreeTripData.getPrice();
            holder.price.setText(String_U.cutLitle(price));
            // Each row logs an analytics event and then opens the detail screen for its product
            // id.
            holder.makeLinear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("journey_goods", "journey_goods_DIY_tour","DIY_tour",0L);
                    mContext.startActivity(HolidayGoodsDetailsActivity.createIntent(mContext, recommendFreeTripData.getProductId(), true));
                }
            });
            
            // Only the last row shows the "more" link, e.g. position 2 of three products; the
            // other rows hide it because rows are recycled.
            if (position == getItemCount() - 1){
                holder.dayTourMore.setVisibility(VISIBLE);
                holder.dayTourMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When there is no country code, as with a city-only destination, the
                        // click does nothing.
                        if (!TextUtils.isEmpty(mCountryCode)) {
                            GoogleGTM_U.sendV3event("journey_goods", "journey_goods_DIY_tour","more",0L);
                            Intent toDestinationCommodityFragmentActivity = new Intent();
                            toDestinationCommodityFragmentActivity.setClass(mContext, DestinationCommodityFragmentActivity.class);
                            toDestinationCommodityFragmentActivity.putExtra("JourneyType", "4");
                            toDestinationCommodityFragmentActivity.putExtra("deatination_search_type", "1"); //目的地搜索关键字类型  1：国家code
                            toDestinationCommodityFragmentActivity.putExtra("deatination_code", mCountryCode);
                            // The country name extra is added only when the local country table
                            // has an entry for the code.
                            Country country = DBCountry.getCountry(mCountryCode);
                            if (country != null) {
                                toDestinationCommodityFragmentActivity.putExtra("destination_name", country.getCountryName());
                            }
                            mContext.startActivity(toDestinationCommodityFragmentActivity);
                        }
                    }
                });
            }else {
                holder.dayTourMore.setVisibility(GONE);
            }
        }
        
        @Override
        public int getItemCount() {
            return freeTripData == null ? 0 : freeTripData.size();
        }
        
        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView reason;
            public TextView price;
            public View makeLinear;
            public View dayTourMore;
            
            public ViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.dayTourTitle);
                reason = (TextView) view.findViewById(R.id.dayTourReason);
                price = (TextView) view.findViewById(R.id.dayTourGoodsPrice);
                makeLinear = view.findViewById(R.id.dayTourDetailsLayout);
                dayTourMore = view.findViewById(R.id.dayTourMore);
            }
        }
    }
    
    public interface OnFreeTourFinishListener{
        void onFreeTourFinish();
    }
    
}
