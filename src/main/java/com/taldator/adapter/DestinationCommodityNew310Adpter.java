/*
 * Binds DestinationProductsData items to rows of item_destination_commodity_new310 in a
 * BaseAdapter list view. The rows live in receivedList: the constructor fills it, updateAdapter
 * appends, updateRefreshAdapter replaces and clearAdapter empties it. Each of these three methods
 * ends with notifyDataSetChanged so that getCount and getView are read again. getView recycles
 * rows through a ViewHolder kept in the view tag. It chooses the image, subtitle and divider,
 * price texts and badge from the item's trade type and the shared country code.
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
public class DestinationCommodityNew310Adpter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private DataTransfer mDataTransfer;
    private Context mContext;
    /**
     * Country code that getView applies to every row; each update call replaces it.
     */
    public String mcountryCode;
    /**
     * Public rows list behind getCount and getItem; outside edits appear only after
     * notifyDataSetChanged.
     */
    public ArrayList<DestinationProductsData> receivedList;

    /**
     * received must be non-null, as ArrayList.addAll throws on null.
     */
    public DestinationCommodityNew310Adpter(Context mContext,ArrayList<DestinationProductsData> received,String countryCode) {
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
     * Appends received and sets the country code used by every row. With a null received only the
     * code changes and the list redraws.
     */
    public  void updateAdapter( ArrayList<DestinationProductsData> received,String countryCode){
        if(receivedList == null){
            receivedList = new ArrayList<>();
        }
        mcountryCode = countryCode;
        // received 可能为 null
        if(received!=null){
            receivedList.addAll(received);
        }

        notifyDataSetChanged();
    }

    /**
     * Unlike updateAdapter, received must be non-null here. Existing rows are cleared first, so 8
     * old rows and 3 received give getCount 3.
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
    /**
     * 清空数据
     */
    public void clearAdapter(){
        // Leaves getCount at 0 and keeps mcountryCode unchanged.
        if(receivedList == null){
            receivedList = new ArrayList<>();
        }else{
            receivedList.clear();
        }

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

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and looked up once. Recycled rows reuse the holder from the tag,
        // so every view set below overwrites the previous item's state.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_destination_commodity_new310, parent,false);

            holder.commodity_imageview = (ImageView) convertView.findViewById(R.id.commodity_imageview);

            holder.commodity_title_textview = (TextView) convertView.findViewById(R.id.commodity_title_textview);

            holder.commodity_sub_title_textview = (TextView) convertView.findViewById(R.id.commodity_sub_title_textview);

            holder.commodity_money_textview = (TextView) convertView.findViewById(R.id.commodity_money_textview);

            holder.commodity_money_hint_textview = (TextView) convertView.findViewById(R.id.commodity_money_hint_textview);

            holder.commodity_original_price_textview = (TextView) convertView.findViewById(R.id.commodity_original_price_textview);

            holder.commodity_type_textView = (TextView) convertView.findViewById(R.id.commodity_type_textView);

            holder.v_line = convertView.findViewById(R.id.v_line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DestinationProductsData mDestinationProductsData = getItem(position);

        // getTrade_type must be non-null here. Trade type "1" uses a bundled drawable: a fixed
        // picture for "TW" or the number_minus_two string, otherwise one chosen by Tools_U from
        // the visa type. Other types load getImage with a placeholder and centre-crop.
        if(mDestinationProductsData.getTrade_type().equals("1")){
            if (String_U.equal(mcountryCode, "TW") || String_U.equal(mContext.getString(R.string.number_minus_two),mcountryCode)) {              //台湾地区的签证显示大图
                holder.commodity_imageview.setImageResource(R.drawable.img_taiwan164);
            }else{
                holder.commodity_imageview.setImageResource(Tools_U.getVisaOfDestinationProDrawable(mDestinationProductsData.getVisa_type()));
            }
            holder.commodity_imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }else{
            mDataTransfer.requestImage(holder.commodity_imageview, mDestinationProductsData.getImage(), R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);
        }

        holder.commodity_title_textview.setText(mDestinationProductsData.getTitle());

        // The subtitle and its divider v_line are hidden together when the subtitle is empty or
        // exactly "特色:", and both are shown otherwise. This way a recycled row never keeps the
        // previous item's visibility.
        if(TextUtils.isEmpty(mDestinationProductsData.getSubtitle()) || "特色:".equals(mDestinationProductsData.getSubtitle())){

            holder.commodity_sub_title_textview.setVisibility(View.GONE);
            holder.v_line .setVisibility(View.GONE);
        }else{
            holder.commodity_sub_title_textview.setVisibility(View.VISIBLE);
            holder.v_line .setVisibility(View.VISIBLE);
            holder.commodity_sub_title_textview.setText(mDestinationProductsData.getSubtitle());
        }
        // Prices pass through String_U.trunc for display, but the equality check below compares
        // the raw strings, so visibility is decided on the values before truncation.
        holder.commodity_money_textview.setText(String_U.trunc(mDestinationProductsData.getPrice()));

        // Trade type "27" gets the rmb_per_day hint; every other type gets _blacnk_from.
        if(String_U.equal(mDestinationProductsData.getTrade_type(),"27")){
            holder.commodity_money_hint_textview.setText(R.string.rmb_per_day);
        } else{
            holder.commodity_money_hint_textview.setText(R.string._blacnk_from);
        }

        // The market price gets the money_mark prefix and strike-through. It is hidden when it
        // equals the price, e.g. "99" and "99", and shown for "99" against "129".
        holder.commodity_original_price_textview.setText(mContext.getResources().getString(R.string.money_mark) + String_U.trunc(mDestinationProductsData.getMarket_price()));

        if(String_U.equal(mDestinationProductsData.getPrice(), mDestinationProductsData.getMarket_price())){
            holder.commodity_original_price_textview.setVisibility(View.GONE);
        }else{
            holder.commodity_original_price_textview.setVisibility(View.VISIBLE);
        }

        holder.commodity_original_price_textview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The badge text is the trade name, except "TW" with trade type "1", which uses
        // taiwan_entry_permit. The background colour resource comes from the trade type through
        // Tools_U.
        if (!TextUtils.isEmpty(mDestinationProductsData.getTrade_type())) {
            holder.commodity_type_textView.setVisibility(View.GONE);

            if (String_U.equal(mcountryCode, "TW") == true && mDestinationProductsData.getTrade_type().equals("1")) {
                holder.commodity_type_textView.setText(R.string.taiwan_entry_permit);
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
     * Holds one row's child views, including the subtitle divider v_line, so recycled rows skip
     * findViewById.
     */
    private static class ViewHolder {
        private ImageView commodity_imageview;

        private TextView commodity_title_textview;

        private TextView commodity_sub_title_textview;

        private TextView commodity_money_textview;

        private TextView commodity_money_hint_textview;

        private TextView commodity_original_price_textview;

        private TextView commodity_mark_textview;

        private TextView commodity_type_textView;

        private TextView tv_from_city;

        private View v_line;
    }
}
