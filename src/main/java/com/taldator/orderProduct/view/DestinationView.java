/*
 * Shows up to six recommended destinations from the order-product response in the inherited
 * RecyclerView and turns taps into navigation. initData stores the list and the type in the
 * inherited fields mDatas and pType, then installs a fresh DestinationAdapter. The adapter binds
 * each row and hands row taps to getCity. getCity logs an analytics event chosen by pType, then
 * starts a GetCityByIdLoader with this view as its argument. This view implements
 * OnLoadCityFinish, whose onCityLoadFinish opens CountryDetailActivity for a non-null city, and
 * the last visible row can also show a more entry that leads to the country screen.
 */
package com.taldator.orderProduct.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.activity.countriesstrategy.CountryDetailsActivity;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.util.loader.GetCityByIdLoader;
import com.taldator.main.util.loader.GetCityByPositionLoader;
import com.taldator.orderProduct.net.GetOrderProductResponseVo;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

public class DestinationView extends BaseOrderProView<GetOrderProductResponseVo.Destination> implements GetCityByPositionLoader.OnLoadCityFinish {

    public DestinationView(Context context) {
        super(context);
    }

    public DestinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DestinationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the type that getCity later uses to pick the analytics category, and the list the
     * adapter reads on every bind. The view is made visible only for a non-empty list; a null or
     * empty list leaves visibility as it was. A null list is still stored, and getItemCount turns
     * it into zero rows. A new adapter is set on each call so the RecyclerView rebinds from the
     * new list.
     */
    @Override
    public void initData(List<GetOrderProductResponseVo.Destination> list,int type) {
        pType = type;
        if (null != list && list.size() > 0) setVisibility(VISIBLE);
        mDatas = list;
        setTitle("热门必去地点");
        mRecyclerView.setAdapter(new DestinationAdapter());
    }

    /**
     * Only a non-null city starts CountryDetailActivity, passing tab index 1 and the City object
     * itself as extras; on null the tap has no visible result.
     */
    @Override
    public void onCityLoadFinish(City city) {
        if (city != null) {
            Intent intent = new Intent(mContext, CountryDetailActivity.class);
            intent.putExtra("keyTabIndex", 1);
            intent.putExtra("keyCity", city);
            mContext.startActivity(intent);
        }
    }

    /**
     * Reads the inherited mDatas at bind time rather than keeping its own copy, which is why
     * initData installs a new adapter after replacing the list. getItemCount caps the rows at six.
     */
    class DestinationAdapter extends RecyclerView.Adapter<DestinationAdapter.DestinationHolder> {


        @Override
        public DestinationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = mInflater.inflate(R.layout.order_pro_city_view, null);
            DestinationHolder holder = new DestinationHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(DestinationHolder holder, int position) {
            // The final local is captured by both click listeners below, so each listener acts on
            // the destination bound at this position.
            final GetOrderProductResponseVo.Destination destination = mDatas.get(position);
            holder.mName.setText(destination.getName());
            String rate = destination.getRate();
            // Holders are recycled, so visibility is set in both branches. An empty or null rate
            // hides the field; otherwise a rate of "120" shows as "120" followed by the fixed
            // suffix.
            if (TextUtils.isEmpty(rate)) {
                holder.mRate.setVisibility(GONE);
            } else {
                holder.mRate.setVisibility(VISIBLE);
                holder.mRate.setText(rate + "人会去");
            }
            holder.mDesc.setText(destination.getSubtitle());
            mDataTransfer.requestImage(holder.mImageView, destination.getImg(), R.color.white, ImageView.ScaleType.CENTER_CROP);
            holder.mClickLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                   getCity(destination);
                }
            });

            // the last of at most 6 shown items carries the "more" entry
            if(mDatas.size() >= 6 && position ==  getItemCount()-1){
                // With 9 items getItemCount is 6, so only position 5 gets the entry; with exactly
                // 6 items the same row does; with 5 or fewer, no row does. The else branch resets
                // it to GONE because a recycled holder may still show it from an earlier bind.
                holder.moreView.setVisibility(VISIBLE);
                holder.moreView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoogleGTM_U.sendV3event("order/detail", "recommend content", "city entrance more", 0);
                        GoogleGTM_U.sendV3event("order/detail","recommend content new", "city entrance more new", 0);
                        // The country comes from the last bound destination's country id. A null
                        // or non-numeric id makes Long.parseLong throw NumberFormatException
                        // inside the click, after both analytics events have already been sent.
                        long cid = Long.parseLong(destination.getCountryId());
                        Country country = DBCountry.getCountryById(cid);
                        CountryDetailsActivity.createIntent(mContext, country);
                    }
                });
            }else{
                holder.moreView.setVisibility(GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives 0 rows; otherwise the size is capped at 6, so 4 items give 4 rows
            // and 9 items give 6.
            return mDatas == null ? 0 : mDatas.size() > 6 ? 6 : mDatas.size();
        }


        /**
         * Looks up the row's child views once per holder so that each bind only sets values.
         * moreView is the more entry that is shown only on the last capped row.
         */
        class DestinationHolder extends RecyclerView.ViewHolder {
            private final ImageView mImageView;
            private final TextView mName;
            private final TextView mRate;
            private final TextView mDesc;
            private final View mClickLayout;

            private final View moreView;

            public DestinationHolder(View itemView) {
                super(itemView);
                mImageView = (ImageView) itemView.findViewById(R.id.cityViewImage);
                mName = (TextView) itemView.findViewById(R.id.cityViewName);
                mRate = (TextView) itemView.findViewById(R.id.cityViewRate);
                mDesc = (TextView) itemView.findViewById(R.id.cityViewDesc);
                mClickLayout = itemView.findViewById(R.id.clickLayout);
                moreView = itemView.findViewById(R.id.biosOpAdapterMore);
            }


        }
    }

    /**
     * Sends one analytics event whose category depends on pType 1 to 10. Any other pType sends
     * nothing but still loads the city. The loader receives this view and the destination's city
     * id, and this view's onCityLoadFinish opens the city screen.
     */
    private void getCity(GetOrderProductResponseVo.Destination destination) {

        switch (pType) {

            case 1:
                GoogleGTM_U.sendV3event("visa/order/detail/total/new", "recommend content new", "city entrance new", 0);
                break;
            case 2:
                GoogleGTM_U.sendV3event("visa/order/detail/insurance/total/new", "recommend content new", "city entrance new", 0);
                break;
            case 3:
                GoogleGTM_U.sendV3event("visa/photo/detail/total/new", "recommend content new", "city entrance new", 0);
                break;
            case 4:
                GoogleGTM_U.sendV3event("DIY tour/order-detail/total/new", "recommend content new", "city entrance new", 0);
                break;
            case 5:
                GoogleGTM_U.sendV3event("group tour/order-detail/total/new", "recommend content new", "city entrance new", 0);
                break;
            case 6:
                GoogleGTM_U.sendV3event("transfer/order-detail/total/new", "recommend content new", "city entrance new", 0);
                break;
            case 7:
                GoogleGTM_U.sendV3event("ticket/order-detail/total/new", "recommend content new", "city entrance new", 0);
                break;
            case 8:
                GoogleGTM_U.sendV3event("card/order-detail/total/new", "recommend content new", "city entrance new", 0);
                break;
            case 9:
                GoogleGTM_U.sendV3event("wifi/order-detail/total/new", "recommend content new", "city entrance new", 0);
                break;
            case 10:
                GoogleGTM_U.sendV3event("tour/order-detail/total/new", "recommend content new", "city entrance new", 0);
                break;

        }

        new GetCityByIdLoader(this).load(destination.getCityId());
    }
}
