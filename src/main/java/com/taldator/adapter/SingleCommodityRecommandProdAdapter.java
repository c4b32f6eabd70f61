/*
 * Shows a list of recommended DestinationProductsData items, one row each with image, title,
 * subtitle, price, struck-through market price, optional distance and a colored type label. Most
 * of a row's content is chosen by the item's trade type string: it decides whether the image comes
 * from a local drawable or is loaded through DataTransfer, which unit hint follows the price, and
 * whether distance shows. The adapter keeps its own receivedList; the constructor fills it and
 * updateAdapter appends to it before redrawing.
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

public class SingleCommodityRecommandProdAdapter extends BaseAdapter {

    /**
     * Filled by addAll from the lists passed in, so later adding or removing on those lists does
     * not change the rows; getCount and getItem read it directly.
     */
    public  ArrayList<DestinationProductsData> receivedList;

    private DataTransfer mDataTransfer;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public SingleCommodityRecommandProdAdapter(Context context, ArrayList<DestinationProductsData> list) {
        mDataTransfer = DataTransfer.getDataTransferInstance(context);
        mContext = context;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (receivedList == null) {
            receivedList = new ArrayList<DestinationProductsData>();
        }
        receivedList.addAll(list);
    }

    /**
     * Appends rather than replaces: with 3 rows shown, passing a list of 2 gives 5 rows. The list
     * must not be null, since addAll reads it.
     */
    public void updateAdapter(ArrayList<DestinationProductsData> list) {

        if (receivedList == null) {
            receivedList = new ArrayList<DestinationProductsData>();
        }

        receivedList.addAll(list);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_destination_commodity, parent,false);
            viewHolder.commodity_imageview = (ImageView)convertView.findViewById(R.id.commodity_imageview);
            viewHolder.commodity_title_textview = (TextView)convertView.findViewById(R.id.commodity_title_textview);
            viewHolder.commodity_sub_title_textview = (TextView)convertView.findViewById(R.id.commodity_sub_title_textview);
            viewHolder.commodity_money_textview = (TextView) convertView.findViewById(R.id.commodity_money_textview);
            viewHolder.commodity_money_hint_textview = (TextView) convertView.findViewById(R.id.commodity_money_hint_textview);
            viewHolder.commodity_original_price_textview =(TextView) convertView.findViewById(R.id.commodity_original_price_textview);
            viewHolder.commodity_distance_textview=(TextView) convertView.findViewById(R.id.commodity_distance_textview);
            viewHolder.commodity_type_textView = (TextView) convertView.findViewById(R.id.commodity_type_textView);
            viewHolder.line_view= convertView.findViewById(R.id.line_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DestinationProductsData mDestinationProductsData = getItem(position);

        // Trade type 1 uses a bundled image: the Taiwan image for country code TW, otherwise one
        // picked by Tools_U from the visa type, drawn CENTER_INSIDE. Any other or null trade type
        // loads getImage through DataTransfer with a placeholder and CENTER_CROP, and calling
        // equals on the literal keeps a null trade type on that branch.
        if ("1".equals(mDestinationProductsData.getTrade_type())) {
            if(String_U.equal(mDestinationProductsData.getCountry_code(), "TW")){
                viewHolder.commodity_imageview.setImageResource(R.drawable.img_taiwan200_140);
            }else{
                viewHolder.commodity_imageview.setImageResource(Tools_U.getVisaDeDrawable(mDestinationProductsData.getVisa_type()));
            }
            viewHolder.commodity_imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            mDataTransfer.requestImage(viewHolder.commodity_imageview, mDestinationProductsData.getImage(), R.drawable.default_order_recommend,ImageView.ScaleType.CENTER_CROP);
        }

        // The divider is hidden only under the last row, and it is reset to visible otherwise
        // because rows are recycled.
        if(position==receivedList.size()-1){
            viewHolder.line_view.setVisibility(View.GONE);
        }else{
            viewHolder.line_view.setVisibility(View.VISIBLE);
        }

        viewHolder.commodity_title_textview.setText(mDestinationProductsData.getTitle());
        viewHolder.commodity_sub_title_textview.setText(mDestinationProductsData.getSubtitle());
        viewHolder.commodity_money_textview.setText(mDestinationProductsData.getPrice());

        if (String_U.equal(mDestinationProductsData.getTrade_type(), "50") ||String_U.equal(mDestinationProductsData.getTrade_type(), "29")) {//类型为50或29时，显示“起”字
            viewHolder.commodity_money_hint_textview.setText(R.string._from);
        } else if (String_U.equal(mDestinationProductsData.getTrade_type(), "1") ||String_U.equal(mDestinationProductsData.getTrade_type(), "56")) {
            viewHolder.commodity_money_hint_textview.setText(R.string.people_unit_str);
        } else {
            viewHolder.commodity_money_hint_textview.setText("");
        }

        // Built as the original_cost label, then money_mark, then the market price.
        viewHolder.commodity_original_price_textview.setText(mContext.getString(R.string.original_cost)+ mContext.getResources().getString(R.string.money_mark) + mDestinationProductsData.getMarket_price());
        // setFlags replaces the paint's whole flag set with STRIKE_THRU_TEXT_FLAG rather than
        // adding to it.
        viewHolder.commodity_original_price_textview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        if(String_U.equal(mDestinationProductsData.getTrade_type(), "50")){
            viewHolder.commodity_distance_textview.setVisibility(View.VISIBLE);
            viewHolder.commodity_distance_textview.setText(mDestinationProductsData.getDistance());
        }else{
            viewHolder.commodity_distance_textview.setVisibility(View.GONE);
        }

        // An empty or null trade type hides the label; otherwise it is shown. This check also
        // guarantees getTrade_type is non-null for the equals call below.
        if(!TextUtils.isEmpty(mDestinationProductsData.getTrade_type())){
            viewHolder.commodity_type_textView.setVisibility(View.VISIBLE);
            // TW items of trade type 1 show the taiwan_entry_permit string instead of the item's
            // trade name.
            if(String_U.equal(mDestinationProductsData.getCountry_code(),"TW")&&mDestinationProductsData.getTrade_type().equals("1")){
                viewHolder.commodity_type_textView.setText(R.string.taiwan_entry_permit);
            }else{
                viewHolder.commodity_type_textView.setText(mDestinationProductsData.getTrade_name());
            }
            // Tools_U maps the trade type to a color resource id, which is resolved to a color
            // value here for the label background.
            int Color = Tools_U.getDestiantionProdDrawable(mDestinationProductsData.getTrade_type());
            viewHolder.commodity_type_textView.setBackgroundColor(mContext.getResources().getColor(Color));
        }else{
            viewHolder.commodity_type_textView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        private ImageView commodity_imageview;
        private TextView commodity_title_textview,commodity_sub_title_textview,commodity_money_textview;
        private TextView commodity_money_hint_textview;
        private TextView commodity_mark_textview;
        private TextView commodity_original_price_textview,commodity_distance_textview;
        private TextView commodity_type_textView;
        private View line_view;
    }
}
