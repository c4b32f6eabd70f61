/*
 * Binds a list of DestinationProductsData to rows of item_destination_commodity for a
 * BaseAdapter-backed list view. The constructor fills receivedList, updateAdapter appends to it
 * and updateRefreshAdapter replaces it; both update methods end with notifyDataSetChanged so the
 * list reads getCount and getView again. getView reuses rows through a ViewHolder stored as the
 * view tag. For each item it chooses the image source, price labels, distance line and badge from
 * the item's trade type and the adapter-wide country code.
 */
package com.taldator.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.net.response.DestinationProductsData;
import com.taldator.utils.Tools_U;

import java.util.ArrayList;

/**
 * 目的地商品列表
 */
public class DestinationCommodityAdpter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private DataTransfer mDataTransfer;
    private Context mContext;
    /**
     * Country code that getView reads for the visa image and badge text; each update call
     * overwrites it, so it applies to every row, old and new.
     */
    public String mcountryCode;
    /**
     * Rows read by getCount and getItem; it is public, so changes made from outside appear only
     * after notifyDataSetChanged.
     */
    public ArrayList<DestinationProductsData> receivedList;

    /**
     * received must be non-null, since ArrayList.addAll throws NullPointerException on null; its
     * items are added into this adapter's own list.
     */
    public DestinationCommodityAdpter(Context mContext,ArrayList<DestinationProductsData> received,String countryCode) {
        super();
        this.mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        this.mContext = mContext;
        mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mcountryCode = countryCode;

        if(receivedList == null){
            receivedList = new ArrayList<>();
        }

        receivedList.addAll(received);
    }

    /**
     * Appends received after the existing rows, e.g. 10 rows plus 5 received gives getCount 15. It
     * also switches the country code for all rows.
     */
    public  void updateAdapter( ArrayList<DestinationProductsData> received,String countryCode){
        if(receivedList == null){
            receivedList = new ArrayList<>();
        }
        mcountryCode = countryCode;
        receivedList.addAll(received);

        notifyDataSetChanged();
    }

    /**
     * Replaces the rows instead: clearing first means 10 old rows and 5 received leave getCount at
     * 5.
     */
    public  void updateRefreshAdapter( ArrayList<DestinationProductsData> received,String countryCode){
        if(receivedList == null){
            receivedList = new ArrayList<>();
        }else{
            receivedList.clear();
        }

        mcountryCode = countryCode;
        receivedList.addAll(received);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return receivedList.size();
    }

    @Override
    public DestinationProductsData getItem(int position) {
        return receivedList.get(position);
    }

    /**
     * The position doubles as the id, so an id follows the row's place in the list, not the
     * product.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views looked up once. Recycled rows get the holder
        // back from the tag, so every view below is set on each bind to overwrite the previous
        // item's state.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_destination_commodity, parent,false);

            holder.commodity_imageview = (ImageView) convertView.findViewById(R.id.commodity_imageview);

            holder.commodity_title_textview = (TextView) convertView.findViewById(R.id.commodity_title_textview);

            holder.commodity_sub_title_textview = (TextView) convertView.findViewById(R.id.commodity_sub_title_textview);

            holder.commodity_money_textview = (TextView) convertView.findViewById(R.id.commodity_money_textview);

            holder.commodity_money_hint_textview = (TextView) convertView.findViewById(R.id.commodity_money_hint_textview);

            holder.commodity_original_price_textview = (TextView) convertView.findViewById(R.id.commodity_original_price_textview);

            holder.commodity_distance_textview = (TextView) convertView.findViewById(R.id.commodity_distance_textview);
            holder.commodity_type_textView = (TextView) convertView.findViewById(R.id.commodity_type_textView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DestinationProductsData mDestinationProductsData = getItem(position);

        // getTrade_type must not be null here, because equals is called on it directly. Trade type
        // "1" shows a bundled drawable: a fixed large picture when the country code is "TW" or
        // equals the number_minus_two string, otherwise one that Tools_U picks from the visa type.
        if(mDestinationProductsData.getTrade_type().equals("1")){
            if (String_U.equal(mcountryCode, "TW") || String_U.equal(mContext.getString(R.string.number_minus_two),mcountryCode)) {              //台湾地区的签证显示大图
                holder.commodity_imageview.setImageResource(R.drawable.img_taiwan200_140);
            }else{
                holder.commodity_imageview.setImageResource(Tools_U.getVisaDeDrawable(mDestinationProductsData.getVisa_type()));
            }
            holder.commodity_imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }else{
            // Any other trade type loads getImage through DataTransfer, with
            // default_order_recommend as placeholder and centre-crop scaling.
            mDataTransfer.requestImage(holder.commodity_imageview, mDestinationProductsData.getImage(), R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);
        }

        holder.commodity_title_textview.setText(mDestinationProductsData.getTitle());

        holder.commodity_sub_title_textview.setText(mDestinationProductsData.getSubtitle());

        holder.commodity_money_textview.setText(mDestinationProductsData.getPrice());

        if(String_U.equal(mDestinationProductsData.getTrade_type(),"50") || String_U.equal(mDestinationProductsData.getTrade_type(),"29")){
            holder.commodity_money_hint_textview.setText("");
        } else if (String_U.equal(mDestinationProductsData.getTrade_type(),"1") || String_U.equal(mDestinationProductsData.getTrade_type(), "56")){
            holder.commodity_money_hint_textview.setText("");
        }else{
            holder.commodity_money_hint_textview.setText("");
        }

        // The market price is prefixed with the money_mark string and struck through. It is hidden
        // when it equals the price, e.g. price "99" with market "99" hides it, while "99" with
        // "129" shows it.
        holder.commodity_original_price_textview.setText(mContext.getResources().getString(R.string.money_mark) + mDestinationProductsData.getMarket_price());

        if(String_U.equal(mDestinationProductsData.getPrice(), mDestinationProductsData.getMarket_price())){
            holder.commodity_original_price_textview.setVisibility(View.GONE);
        }else{
            holder.commodity_original_price_textview.setVisibility(View.VISIBLE);
        }

        holder.commodity_original_price_textview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Only trade type "50" shows the distance line; every other type sets it to GONE, which
        // resets a recycled row.
        if(String_U.equal(mDestinationProductsData.getTrade_type(), "50")){
            holder.commodity_distance_textview.setVisibility(View.VISIBLE);
            holder.commodity_distance_textview.setText(mDestinationProductsData.getDistance());
        }else {
            holder.commodity_distance_textview.setVisibility(View.GONE);
        }

        // The badge text is the trade name, except for country "TW" with trade type "1", which
        // uses the taiwan_entry_permit string. Tools_U picks the badge's background colour
        // resource from the trade type.
        if (!TextUtils.isEmpty(mDestinationProductsData.getTrade_type())) {
            holder.commodity_type_textView.setVisibility(View.GONE);

            if (String_U.equal(mcountryCode, "TW") == true && mDestinationProductsData.getTrade_type().equals("1")) {
                holder.commodity_type_textView.setText(mContext.getString(R.string.taiwan_entry_permit));
            } else {
                holder.commodity_type_textView.setText(mDestinationProductsData.getTrade_name());
            }
            int Color = Tools_U.getDestiantionProdDrawable(mDestinationProductsData.getTrade_type());
            holder.commodity_type_textView.setBackgroundColor(mContext.getResources().getColor(Color));

        } else {
            holder.commodity_type_textView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches one row's child views so that getView skips findViewById on recycled rows.
     */
    private static class ViewHolder {
        private ImageView commodity_imageview;
        private TextView commodity_title_textview;
        private TextView commodity_sub_title_textview;
        private TextView commodity_money_textview;
        private TextView commodity_money_hint_textview;
        private TextView commodity_original_price_textview;
        private TextView commodity_distance_textview;
        private TextView commodity_mark_textview;
        private TextView commodity_type_textView;
    }
}
