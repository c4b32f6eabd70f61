/*
 * Binds a list of visa products to list rows and reuses row views through a view holder. Each row
 * shows the product name, a processing day count with its note, a price formatted by GetMoney,
 * optional expedite and VIP badges, and an image. The country code given at construction or
 * through updateAdapter switches the day count, note text and image for the "TW" case. Callers
 * replace the data with updateAdapter, which also refreshes the list.
 */
package com.taldator.visaroom;

import android.content.Context;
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
import com.taldator.net.response.SaleHallVisaProducts;
import com.taldator.utils.Tools_U;

import java.util.ArrayList;

/**
 * 签证列表界面adapter
 *
 */

public class VisaSaleHallProdAdapter extends BaseAdapter {

    private DataTransfer mDataTransfer;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private String mcountryCode;

    /**
     * Read directly by getCount and getItem, so it must not be null while the adapter is attached
     * to a list.
     */
    public  ArrayList<SaleHallVisaProducts> receivedList;
    
    public VisaSaleHallProdAdapter(Context mContext, ArrayList<SaleHallVisaProducts> receivedList, String countrycode) {
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        this.mContext = mContext;
        this.mcountryCode=countrycode;
        this.receivedList = receivedList;
        mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Swaps in a new list and country code together and triggers a redraw; the list reference is
     * stored as given, not copied.
     */
    public void updateAdapter(ArrayList<SaleHallVisaProducts> receivedList, String countrycode){
        this.mcountryCode=countrycode;
        this.receivedList = receivedList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return receivedList.size();
    }

    @Override
    public SaleHallVisaProducts getItem(int position) {
        return receivedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a different product once the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        VisaSaleHallProdAdapter.ViewHolder viewHolder = null;

        // A null convertView means a new row: inflate it and cache its child views in the tag;
        // otherwise reuse the cached holder. Because rows are recycled, the divider, expedite and
        // VIP visibilities below are set on every branch so no state carries over from a previous
        // item.
        if (convertView == null) {
            viewHolder = new VisaSaleHallProdAdapter.ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_visa_salehall_product, arg2, false);

            viewHolder.country_visa_item_img = (ImageView) convertView.findViewById(R.id.country_visa_item_img);
            viewHolder.country_visa_name_text = (TextView) convertView.findViewById(R.id.country_visa_name_text);
            viewHolder.country_visa_procycle_text = (TextView) convertView.findViewById(R.id.country_visa_procycle_text);
            viewHolder.vip_textview=(TextView) convertView.findViewById(R.id.vip_textview);
            viewHolder.vip_imageView=(ImageView) convertView.findViewById(R.id.vip_imageView);
            viewHolder.exproimg=(ImageView)convertView.findViewById(R.id.exproimg);
            viewHolder.interimg=(ImageView)convertView.findViewById(R.id.interimg);
            viewHolder.exprotextview=(TextView)convertView.findViewById(R.id.exprotextview);
            viewHolder.intertextview=(TextView)convertView.findViewById(R.id.intertextview);
            viewHolder.item_detail_money_textView = (TextView) convertView.findViewById(R.id.item_detail_money_textView);
            viewHolder.country_visa_procycle_note = (TextView) convertView.findViewById(R.id.country_visa_procycle_note);
            viewHolder.line_view = convertView.findViewById(R.id.line_view);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VisaSaleHallProdAdapter.ViewHolder) convertView.getTag();
        }

        SaleHallVisaProducts countryProductInfo = getItem(position);
        if (countryProductInfo != null) {

            viewHolder.country_visa_name_text.setText(countryProductInfo.getProdname());
            // The divider is hidden on the last row only; for 3 items, positions 0 and 1 show it
            // and position 2 hides it.
            if (position >= getCount() - 1) {
                viewHolder.line_view.setVisibility(View.GONE);
            } else {
                viewHolder.line_view.setVisibility(View.VISIBLE);
            }

            // For "TW" the count shown is the sg value alone, so sg "5" shows 5; the bc and hj
            // strings are still parsed, so a non-numeric one throws NumberFormatException.
            if(String_U.equal(mcountryCode, "TW")){
                int day=0;
                if(countryProductInfo.getTransactiondays_bc()!=null){
                    Integer.parseInt(countryProductInfo.getTransactiondays_bc());
                }
                if(countryProductInfo.getTransactiondays_hj()!=null){
                    Integer.parseInt(countryProductInfo.getTransactiondays_hj());
                }
                if(countryProductInfo.getTransactiondays_sg()!=null){
                    day=day+Integer.parseInt(countryProductInfo.getTransactiondays_sg());
                }
                viewHolder.country_visa_procycle_text.setText("" + day);
                viewHolder.country_visa_procycle_note.setText(R.string.visasalehallprodadapter_gongzuori);
            }else {

                // Other countries add the bc and sg values: bc "3" and sg "2" show 5, a null value
                // counts as 0, and a non-numeric one throws.
                int day=0;
                if(countryProductInfo.getTransactiondays_bc()!=null){
                    day=day+Integer.parseInt(countryProductInfo.getTransactiondays_bc());
                }
                if(countryProductInfo.getTransactiondays_sg()!=null){
                    day=day+Integer.parseInt(countryProductInfo.getTransactiondays_sg());
                }
                viewHolder.country_visa_procycle_text.setText("" + day);
                viewHolder.country_visa_procycle_note.setText(R.string.visasalehallprodadapter_shouqi_ziliao);
            }

            // Falls back to "0" when the product has no reference price.
            String prod_money="0";
            if(countryProductInfo.getRefprice()!=null) {
                prod_money = GetMoney(countryProductInfo.getRefprice());
            }
            viewHolder.item_detail_money_textView.setText(prod_money);


            if (!TextUtils.isEmpty(countryProductInfo.getTags())) {

                // Tags containing the jiaji resource string show the expedite badge; otherwise an
                // interview type of "1" removes it from the layout (GONE), and any other type
                // keeps its space but hides it (INVISIBLE).
                if (countryProductInfo.getTags().contains(mContext.getString(R.string.visasalehallprodadapter_jiaji))) {

                    viewHolder.exproimg.setVisibility(View.VISIBLE);
                    viewHolder.exprotextview.setVisibility(View.VISIBLE);

                } else if("1".equals(countryProductInfo.getInterviewtype())){

                    viewHolder.exproimg.setVisibility(View.GONE);
                    viewHolder.exprotextview.setVisibility(View.GONE);
                }else{
                    viewHolder.exproimg.setVisibility(View.INVISIBLE);
                    viewHolder.exprotextview.setVisibility(View.INVISIBLE);
                }


            } else {
                viewHolder.exproimg.setVisibility(View.GONE);
                viewHolder.exprotextview.setVisibility(View.GONE);
            }


            // Visa level "1" shows both the VIP image and text; any other value hides both.
            if(String_U.equal(countryProductInfo.getVisalevel(),"1")){
                viewHolder.vip_imageView.setVisibility(View.VISIBLE);
                viewHolder.vip_textview.setVisibility(View.VISIBLE);
            }else{
                viewHolder.vip_imageView.setVisibility(View.GONE);
                viewHolder.vip_textview.setVisibility(View.GONE);
            }



            // TW rows use one fixed drawable; other rows get a drawable chosen from the product
            // type by Tools_U.getVisaDrawable.
            if(String_U.equal(mcountryCode,"TW")){
                viewHolder.country_visa_item_img.setImageResource(R.drawable.img_taiwan160_200);
            }else {
                viewHolder.country_visa_item_img.setImageResource(Tools_U.getVisaDrawable(countryProductInfo.getType()));
            }
        }

        return convertView;
    }

    private class ViewHolder {
        public ImageView country_visa_item_img;
        public TextView country_visa_name_text;
        public TextView country_visa_procycle_text;
        public TextView item_detail_money_textView;
        public TextView vip_textview;
        public ImageView vip_imageView;
        public ImageView exproimg;
        public ImageView interimg;
        public TextView exprotextview;
        public TextView intertextview;
        public TextView country_visa_procycle_note;
        public View line_view;
    }

    /**
     * Drops a fractional part that is all zeros and returns other prices unchanged: "120.00" gives
     * "120", "120.50" stays "120.50", and null or empty gives "0". With no dot, indexOf returns -1
     * and substring(0) is the whole string, so "120" parses to 120 and stays as it is, while "0"
     * rounds to "0". Non-numeric input, or more fraction digits than an int holds, throws
     * NumberFormatException.
     */
    protected   String  GetMoney(String refPrice){

        if(refPrice==null||refPrice.isEmpty()){
            refPrice="0";

        }else{

            double a = Double.parseDouble(refPrice);
            int i = refPrice.indexOf(".");
            String s=refPrice.substring(i+1,refPrice.length());
            int in=Integer.parseInt(s);
            if(in==0){
                long b=Math.round(a);
                refPrice=b+"";
            }

        }
        return refPrice;
    }
}
