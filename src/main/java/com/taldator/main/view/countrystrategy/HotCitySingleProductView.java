/*
 * Shows one city as a horizontal row: a city card first, then that city's products, then a last
 * tile that either links to more products or shows a placeholder. The constructor inflates the
 * layout and attaches a RecyclerView with the inner adapter. setmCity stores the city and redraws
 * the row. getSingleOfCityProductList asks the server for the city's products, and onResponse
 * hands a successful list to the adapter. The city must be set before the request, because the
 * request reads its id and the first and last tiles read it while binding.
 */
package com.taldator.main.view.countrystrategy;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.adapter.countriesstrategy.CountryProductViewHolder;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.cache.CityAndCountryCache;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.product.SingleOfCityProductListData;
import com.taldator.net.request.product.SingleOfCityProductListRequestVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.product.SingleOfCityProductListResponseData;
import com.taldator.net.response.product.SingleOfCityProductListResponseVo;
import com.taldator.net.response.product.SingleOfCityProducts;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.metadata.City;

import java.util.List;

/**
 * The view acts as its own ResponseListener, so replies to the product request come back to
 * onResponse and onErrorResponse on this instance.
 */
public class HotCitySingleProductView extends LinearLayout implements ResponseListener {
    protected Context mContext;
    protected View mView;
    /**
     * Shown in the first tile, used for the request id, and read for the texts and extras of the
     * last tile; it is null until setmCity is called.
     */
    protected City mCity;
    /**
     * Created in findViews and reused by the adapter to inflate every tile, so findViews must run
     * before any tile is created.
     */
    protected LayoutInflater mInflater;
    protected SingleProductAdapter mSingleProductAdapter;

    public HotCitySingleProductView(Context context) {
        this(context,null);
    }

    public HotCitySingleProductView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain down to this one with null attributes and style
     * 0, so the layout exists right after construction whichever form is used.
     */
    public HotCitySingleProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        findViews();
    }

    protected void findViews(){
        mInflater= LayoutInflater.from(mContext);
        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // RecyclerView is looked up inside it.
        mView = mInflater.inflate(R.layout.layout_hot_city_single_product,this, true);
        RecyclerView recyclerView = (RecyclerView)mView.findViewById(R.id.hotCitySingleProductView);
        FullyLinearLayoutManager layout = new FullyLinearLayoutManager(mContext);
        // The horizontal orientation makes the tiles scroll sideways in a single row.
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layout);
        // The adapter starts with no products, so it shows only the city tile (once a city is set)
        // and the placeholder last tile.
        mSingleProductAdapter=new SingleProductAdapter();;
        recyclerView.setAdapter(mSingleProductAdapter);
    }

    /**
     * Changing the city redraws the existing tiles but does not reload products; call
     * getSingleOfCityProductList afterwards to fetch the new city's list.
     */
    public void setmCity(City mCity) {
        this.mCity = mCity;
        mSingleProductAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the city id, as a string, into the request data and builds a URL for the
     * HOT_CITY_SINGLE_PRODUCT endpoint. The reply is parsed as SingleOfCityProductListResponseVo
     * and delivered to this view's listener methods.
     */
    public void getSingleOfCityProductList(){
        SingleOfCityProductListRequestVo requestVo=new SingleOfCityProductListRequestVo();
        SingleOfCityProductListData data=new SingleOfCityProductListData();
        data.setCityId(String.valueOf(mCity.getCityId()));
        requestVo.setData(data);
        String url= URL_U.assemURLPlusStringAppKey(mContext,requestVo, Constants.HOT_CITY_SINGLE_PRODUCT);
        UpdateResponseImpl updateResponse=new UpdateResponseImpl(mContext,this,SingleOfCityProductListResponseVo.class);
        updateResponse.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        if(responseVo instanceof SingleOfCityProductListResponseVo){
            // Only code 100000 with non-null data replaces the list; any other reply keeps the
            // tiles already shown. A null product list inside the data is passed on and renders
            // like an empty one.
            if(responseVo.getCode()==100000){
                SingleOfCityProductListResponseData responseData=((SingleOfCityProductListResponseVo)responseVo).getData();
                if(responseData!=null) {
                    List<SingleOfCityProducts> products=responseData.getProducts();
                    mSingleProductAdapter.setProducts(products);
                }
            }
        }
    }

    /**
     * Failures are ignored, so whatever list was shown before stays in place.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {

    }

    /**
     * Layout by position, with a city set and n products: position 0 is the city tile, positions
     * 1..n are products, and n+1 is the last tile. For example, 3 products give 5 items, and
     * positions 1 to 3 read products 0 to 2.
     */
    class SingleProductAdapter extends RecyclerView.Adapter<CountryProductViewHolder>{
        private List<SingleOfCityProducts> products;
        /**
         * Stores the given list as is and redraws every tile.
         */
        public void setProducts(List<SingleOfCityProducts> products){
            this.products=products;
            notifyDataSetChanged();
        }

        @Override
        public CountryProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view=mInflater.inflate(R.layout.item_hot_city_single_product,parent,false);
            CountryProductViewHolder countryProductViewHolder=new CountryProductViewHolder(view);
            return countryProductViewHolder;

        }

        @Override
        public void onBindViewHolder(CountryProductViewHolder holder, final int position) {
            // Holders are recycled, so all three sections are hidden first and only the one for
            // this position is shown again. Without this, a reused holder could keep showing the
            // section from its previous tile.
            holder.cityLinear.setVisibility(View.GONE);
            holder.singleProductLinear.setVisibility(View.GONE);
            holder.recoPlayBtnMore.setVisibility(View.GONE);
            if(position==0){//第一项显示city
                holder.cityLinear.setVisibility(View.VISIBLE);
                // The background URL is expanded by FileUtils.getFullUrl before loading, with
                // ic_loading shown while it loads.
                DataTransfer.getDataTransferInstance(mContext).requestImage(holder.citybg, FileUtils.getFullUrl(mCity.getBgUrl()), R.drawable.ic_loading);
                String cityName=mCity.getCityName();
                // Null or empty names become empty text, so a recycled holder does not keep an
                // earlier city's name.
                if(TextUtils.isEmpty(cityName)){
                    holder.cityName.setText("");
                }else{
                    holder.cityName.setText(cityName);
                }
                String enName= mCity.getEnglishName();
                if(TextUtils.isEmpty(enName)){
                    holder.cityEnName.setText("");
                }else{
                    holder.cityEnName.setText(enName);
                }
                holder.cityLinear.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the city to CityAndCountryCache, then opens the detail screen on
                        // tab index 1 with the city id as a string extra.
                        CityAndCountryCache.gotoCity(mCity,mContext);
                        Intent intent=new Intent(mContext,CountryDetailActivity.class);
                        intent.putExtra("keyTabIndex",1);
                        intent.putExtra("cityId",String.valueOf(mCity.getCityId()));
                        mContext.startActivity(intent);
                        GoogleGTM_U.sendV3event("country_content", "country_content_popular_city" ,
                                "termini_content" , 0L);
                    }
                });
            }else if(position==getItemCount()-1){//最后一项显示更多
                // With a city but no products the count is 2, so position 1 lands here. The tile
                // links to more products when there are products and shows a placeholder
                // otherwise.
                if(products!=null && products.size()>0) {
                    holder.recoPlayBtnMore.setVisibility(View.VISIBLE);
                    holder.moreSingleProductImg.setImageResource(R.drawable.btn_content_more);
                    holder.moreSingleProdectTxtv.setText("更多" + mCity.getCityName() + "商品");
                    holder.recoPlayBtnMore.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, DestinationCommodityFragmentActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when mContext is
                            // not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The list screen receives search type "2", the city id as the
                            // destination code, and the city name.
                            intent.putExtra("deatination_search_type", "2");
                            intent.putExtra("deatination_code", String.valueOf(mCity.getCityId()));
                            intent.putExtra("destination_name", mCity.getCityName());
                            mContext.startActivity(intent);
                            GoogleGTM_U.sendV3event("country_content", "country_content_popular_city", "more", 0L);
                        }
                    });
                }else{
                    // The placeholder uses the updating icon and a two-line text built from the
                    // city name.
                    holder.recoPlayBtnMore.setVisibility(View.VISIBLE);
                    holder.moreSingleProductImg.setImageResource(R.drawable.btn_content_updating);
                    holder.moreSingleProdectTxtv.setText(mCity.getCityName()+"超值商品"+"\n"+"正在努力上架中");
                }
            }else{//有商品数据时的填充
                holder.singleProductLinear.setVisibility(View.VISIBLE);
                // The index is shifted by one because position 0 is the city tile, so position 1
                // reads products.get(0). This branch is reached only with a non-empty list, since
                // an empty list yields just the city and last tiles.
                final SingleOfCityProducts singleOfCityProducts=products.get(position-1);
                if(singleOfCityProducts!=null){
                    String image=singleOfCityProducts.getProductImage();
                    // The product image URL is used as given, while the city background is
                    // expanded with getFullUrl first.
                    DataTransfer.getDataTransferInstance(mContext).requestImage(holder.singleProductImg, image, R.drawable.ic_loading);
                    String pName=singleOfCityProducts.getProductTitle();
                    if(TextUtils.isEmpty(pName)){
                        holder.singleProductName.setText("");
                    }else{
                        holder.singleProductName.setText(pName);
                    }
                    String price= singleOfCityProducts.getProductPrice();
                    // If cutLitle leaves an empty price, the price view is hidden instead of
                    // showing a label with no number.
                    price= String_U.cutLitle(price);
                    if(TextUtils.isEmpty(price)){
                        holder.singleProductPrice.setVisibility(View.GONE);
                    }else{
                        holder.singleProductPrice.setVisibility(View.VISIBLE);
                        // The label is the currency string, then the price, then the _from string.
                        // The two spans set an 8dp size, converted to pixels as AbsoluteSizeSpan's
                        // int form expects, on character 0 and on the final character only. For
                        // price "199" with one-character strings on each side, the text is 5 long
                        // and the spans cover indexes 0 and 4.
                        SpannableString priceSpan = new SpannableString(mContext.getString(R.string.bc_holiday_cny2) + price+mContext.getString(R.string._from));
                        priceSpan.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext,8)), 0,1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        priceSpan.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 8)), priceSpan.length()-1, priceSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        holder.singleProductPrice.setText(priceSpan);
                    }
                    // The listener captures this binding's product in a final local, so a tap
                    // opens that product's type and id in SingleCommodityDetailsActivity.
                    holder.singleProductLinear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(mContext,SingleCommodityDetailsActivity.class);
                            intent.putExtra("traveler_status", singleOfCityProducts.getProductType());
                            intent.putExtra("item_id", singleOfCityProducts.getProductId());
                            mContext.startActivity(intent);
                            GoogleGTM_U.sendV3event("country_content","country_content_popular_city",  "good" , 0L);
                        }
                    });

                }
            }
        }

        @Override
        public int getItemCount() {
            // Counts one for the city if it is set, plus every product, plus one last tile that is
            // always counted. No city and no products gives 1, a city with no products gives 2,
            // and a city with 4 products gives 6.
            int count=0;
            if(mCity!=null){
                ++count;
            }
            if(products!=null && products.size()>0){
                count+=products.size();
            }
            ++count;
            return count;
        }
    }



}
