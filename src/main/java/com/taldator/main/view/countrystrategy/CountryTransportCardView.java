/*
 * Shows a horizontal strip of transport-card products for one country. setData hides the view,
 * stores the country and sends a request with the country code and a data count of 5. On a
 * successful response with a non-empty list, onResponse shows the view, builds a fresh adapter and
 * fills it. The adapter reports one extra cell after the products; that cell hides the product
 * layout and opens a commodity list built from the stored country and the first product's type and
 * tag. The "more" click reads the country field, so setData must run before the list is shown.
 */
package com.taldator.main.view.countrystrategy;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CountryTransportCardRequestData;
import com.taldator.net.request.CountryTransportCardRequestVo;
import com.taldator.net.response.CountryTransportCard;
import com.taldator.net.response.CountryTransportCardResponseData;
import com.taldator.net.response.CountryTransportCardResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.allezo.BaseAdapterHelper;
import com.allezo.QuickAdapter;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

public class CountryTransportCardView extends LinearLayout implements ResponseListener{

    /**布局相关*/
    private Context mContext;
    /**
     * Created anew by initAdapter on each non-empty response, so it stays null until the first one
     * arrives.
     */
    private QuickAdapter<CountryTransportCard> mAdapter; //recyclerView Adapter
    private RecyclerView mRecyclerView;   //recyclerView

    /**国家对象*/
    private Country country;

    public CountryTransportCardView(Context context) {
        this(context, null);
    }

    public CountryTransportCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryTransportCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context,R.layout.view_country_transport_card,this);
        mRecyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        // Starts hidden; only onResponse makes it visible, and only when products come back.
        this.setVisibility(GONE);
    }

    /**
     * 初始化适配器
     * @param totalCount    数量
     */
    private void initAdapter(final int  totalCount){
        // totalCount is captured by the anonymous adapter and decides whether the trailing cell
        // shows its "more" button.
        mAdapter = new QuickAdapter<CountryTransportCard>(mContext, R.layout.item_hot_city_single_product) {
            @Override
            protected void onBindViewHolder(BaseAdapterHelper baseAdapterHelper, final CountryTransportCard countryTransportCard, final int i) {

                // The city block of the shared item layout is never used here, so it is hidden for
                // every cell.
                baseAdapterHelper.setVisible(R.id.singleProductCityLinear, false);

                // The last position is the extra cell added by getItemCount, one past the
                // products: with 3 products, positions 0–2 are products and 3 is the "more" cell.
                if (i == getItemCount() - 1){
                    baseAdapterHelper.setVisible(R.id.singleProductLinear, false);

                    // The button appears only when the server total exceeds 5: a total of 8 shows
                    // it, while a total of 5, or 0 after a failed parse, hides it.
                    if (totalCount > 5){
                        baseAdapterHelper.setVisible(R.id.recoPlayBtnMore, true);
                    }else{
                        baseAdapterHelper.setVisible(R.id.recoPlayBtnMore, false);
                    }

                    baseAdapterHelper.setText(R.id.moreSingleProdectTvtv, mContext.getResources().getString(R.string.more_transport_card));
                }else{
                    baseAdapterHelper.setVisible(R.id.singleProductLinear, true);
                    baseAdapterHelper.setVisible(R.id.recoPlayBtnMore, false);

                    if(countryTransportCard ==null)return;

                    // The price text is built as yen sign + String_U.trunc(price) + "起". The spans
                    // give the first and last characters 11dp and everything between 13dp: for
                    // "¥120起" (length 5), 0–1 is "¥", 1–4 is "120" and 4–5 is "起".
                    String text = "\u00a5" +String_U.trunc(countryTransportCard.getProductPrice())+"起";
                    Spannable WordtoSpan = new SpannableString(text);
                    WordtoSpan.setSpan(new AbsoluteSizeSpan((int)(getResources().getDimension(R.dimen.dimen_11dp))), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    WordtoSpan.setSpan(new AbsoluteSizeSpan((int)(getResources().getDimension(R.dimen.dimen_13dp))), 1, text.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    WordtoSpan.setSpan(new AbsoluteSizeSpan((int)(getResources().getDimension(R.dimen.dimen_11dp))), text.length()-1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) (baseAdapterHelper.getView(R.id.singleProductPrice))).setText(WordtoSpan);

                    // Loads the product image from the full URL into the cell, with ic_loading as
                    // the placeholder.
                    DataTransfer.getDataTransferInstance(mContext).requestImage(baseAdapterHelper.getImageView(R.id.singleProductImg), FileUtils.getFullUrl(countryTransportCard.getProductImage()), R.drawable.ic_loading);
                    baseAdapterHelper.setText(R.id.singleProductName, countryTransportCard.getProductTitle());

                }

                // A new listener is set on every bind and replaces the one from the view's
                // previous position, so the captured i and item always match the current cell.
                baseAdapterHelper.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (i == getItemCount() - 1){

                            Intent intent = new Intent();
                            intent.setClass(mContext, DestinationCommodityFragmentActivity.class);
                            intent.putExtra("deatination_search_type","1");
                            intent.putExtra("deatination_code", country.getCountryCode());
                            intent.putExtra("destination_name", country.getCountryName());
                            // Uses the adapter's data list. onResponse only builds the adapter
                            // after checking that the list is non-empty, so index 0 exists.
                            CountryTransportCard card = data.get(0);
                            intent.putExtra("JourneyType", card.getProductType());
                            intent.putExtra("tag_id", card.getTagId());
                            mContext.startActivity(intent);

                            GoogleGTM_U.sendV3event("country_content", "country_content_traffic","more",0L);
                        }else{
                            // Type "29" opens the ticket web page with no analytics event; every
                            // other type opens the single-commodity page and sends the "good"
                            // event.
                            if("29".equals(countryTransportCard.getProductType())) {
                              Intent intent=  TicketWebDetailActivity.createIntent(mContext, "",  countryTransportCard.getProductId());
                               mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);
                                intent.putExtra("traveler_status", countryTransportCard.getProductType());
                                intent.putExtra("item_id", countryTransportCard.getProductId());
                                mContext.startActivity(intent);
                                GoogleGTM_U.sendV3event("country_content", "country_content_traffic","good", 0L);
                            }
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Adds the trailing "more" cell to the product count.
                return super.getItemCount()+1;
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // Lays items out horizontally and turns off vertical scrolling.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * 国家交通联票数据
     * @param country
     */
    public void setData(Country country) {

        // Hidden before each request so the previous country's products don't show while the new
        // result loads. A null country leaves the view hidden and sends no request.
        this.setVisibility(GONE);

        if(country != null) {

            this.country = country;

            CountryTransportCardRequestVo requestVo = new CountryTransportCardRequestVo();
            CountryTransportCardRequestData data = new CountryTransportCardRequestData();
            data.setCountryCode(country.getCountryCode());
            // The count goes into the request as a string, matching the threshold of 5 checked in
            // the adapter.
            data.setDataCount("5");
            requestVo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.GETTRAFFICCARDPRODUCTLIST);
            // This view is the listener, and the response is parsed into
            // CountryTransportCardResponseVo.
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, CountryTransportCardResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {

        // Only a code of 100000 with the expected response type is handled; anything else leaves
        // the view hidden as setData left it.
        if(responseVo.getCode() == 100000 && responseVo instanceof CountryTransportCardResponseVo){

            int totalCount = 0;
            CountryTransportCardResponseData data = ((CountryTransportCardResponseVo) responseVo).getData();
            try {
                // A missing or non-numeric total is swallowed, and totalCount stays 0.
                totalCount = Integer.parseInt(data.getTotal());
            } catch (Exception e) {
            }
            List<CountryTransportCard> list = data.getProducts();

            if (list == null || list.isEmpty()) {
                this.setVisibility(GONE);
                return;
            }
            this.setVisibility(VISIBLE);

            // Replaces the adapter on every successful response, so totalCount always matches the
            // latest result.
            initAdapter(totalCount);

            mAdapter.replaceAll(list);
        }
    }

    /**
     * Errors are ignored, so the view stays hidden after a failed request.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {

    }
}
