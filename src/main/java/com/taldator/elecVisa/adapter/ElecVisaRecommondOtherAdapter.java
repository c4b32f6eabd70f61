/*
 * Lists recommended products as rows with an image, a colored type tag, a name, a subtitle and a
 * price, and opens a detail screen when a row is tapped. setData replaces the list and redraws.
 * getView reuses recycled rows through a ViewHolder kept in the view's tag and rebinds every field
 * for the current product. Images load through the DataTransfer instance obtained in the
 * constructor.
 */
package com.taldator.elecVisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.net.response.GetRecomProdResponseData;

import java.util.ArrayList;

public class ElecVisaRecommondOtherAdapter extends BaseAdapter {

    private DataTransfer mDataTransfer;
    private ArrayList<GetRecomProdResponseData.RecomProd> mDataList;
    private final Context mContext;
    private final LayoutInflater mInflater;


    public ElecVisaRecommondOtherAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // One DataTransfer instance is fetched here and used for every row's image request.
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }

    /**
     * The list is kept by reference; passing null empties the adapter, because getCount then
     * returns 0.
     */
    public void setData(ArrayList<GetRecomProdResponseData.RecomProd> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public GetRecomProdResponseData.RecomProd getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // Only a new row inflates the layout and looks up its views. A recycled row reuses the
        // holder from its tag, so each bind below must reset every field it shows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_elec_visa_recommond_pro, null);
            holder.iv_local_play_pro_img = (ImageView) convertView.findViewById(R.id.iv_local_play_pro_img);
            holder.tv_local_play_type = (TextView) convertView.findViewById(R.id.tv_local_play_type);
            holder.tv_local_play_pro_name = (TextView) convertView.findViewById(R.id.tv_local_play_pro_name);
            holder.tv_local_play_sub_title = (TextView) convertView.findViewById(R.id.tv_local_play_sub_title);
            holder.tv_local_play_order_price = (TextView) convertView.findViewById(R.id.tv_local_play_order_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetRecomProdResponseData.RecomProd recomProd = getItem(position);
        if (recomProd != null) {
            final String type = recomProd.getType();

            // Tag background color depends on product type (and class for type "51")
            if (TextUtils.equals(type, "51")) {
                // For type "51", class ids "29", "50", "22" and "27" each pick a color. Any other
                // class id, like any type other than "51", "200" or "300", sets no color, so the
                // tag keeps the background its view already has.
                String classId = recomProd.getClassId();
                if (TextUtils.equals(classId, "29")) {
                    holder.tv_local_play_type.setBackgroundColor(mContext.getResources().getColor(R.color.color_00d3be));
                } else if (TextUtils.equals(classId, "50")) {
                    holder.tv_local_play_type.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff970f));
                } else if (TextUtils.equals(classId, "22")) {
                    holder.tv_local_play_type.setBackgroundColor(mContext.getResources().getColor(R.color.color_1c91e3));
                } else if (TextUtils.equals(classId, "27")) {
                    holder.tv_local_play_type.setBackgroundColor(mContext.getResources().getColor(R.color.color_ac47e0));
                }
            } else if (TextUtils.equals(type, "200")) {
                holder.tv_local_play_type.setBackgroundColor(mContext.getResources().getColor(R.color.color_f33e87));
            } else if (TextUtils.equals(type, "300")) {
                holder.tv_local_play_type.setBackgroundColor(mContext.getResources().getColor(R.color.color_8bd945));
            }

            // Empty fields are hidden rather than shown blank; see setText.
            setText(holder.tv_local_play_type, recomProd.getLocalPlayName());
            setText(holder.tv_local_play_pro_name, recomProd.getName());
            setText(holder.tv_local_play_sub_title, recomProd.getPrivilegeMsg());
            setText(holder.tv_local_play_order_price, recomProd.getRefPrice());
            // The image URL goes through FileUtils.getBrsUrl, with default_order_list as the
            // placeholder image, cropped to fill the view.
            mDataTransfer.requestImage(holder.iv_local_play_pro_img, FileUtils.getBrsUrl(recomProd.getImagesUrl()), R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);

            // A new listener is set on every bind and replaces the one left on a recycled row, so
            // a tap always acts on this position's product. type and recomProd are final so the
            // anonymous class can capture them.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "200" and "300" open the same holiday details screen and differ only in the
                    // boolean flag. Type "51" with class "29" opens the ticket screen; other
                    // items go to the commodity screen with their type as traveler_status.
                    if (TextUtils.equals("200", type)) {
                        mContext.startActivity(
                                HolidayGoodsDetailsActivity.createIntent(mContext, recomProd.getId(), false)
                        );
                    } else if (TextUtils.equals("300", type)) {
                        mContext.startActivity(
                                HolidayGoodsDetailsActivity.createIntent(mContext, recomProd.getId(), true)
                        );
                    } else if (TextUtils.equals("51", type) && TextUtils.equals("29", recomProd.getClassId())) { // 门票
                        Intent intent = TicketWebDetailActivity.createIntent(mContext, "", recomProd.getId());
                        mContext.startActivity(intent);
                    }  else {
                        Intent intent_ticket = new Intent(mContext, SingleCommodityDetailsActivity.class);
                        // The commodity screen receives the product type under "traveler_status"
                        // and the product id under "item_id".
                        intent_ticket.putExtra("traveler_status", recomProd.getType());
                        intent_ticket.putExtra("item_id", recomProd.getId());
                        mContext.startActivity(intent_ticket);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Null or empty content clears the text and collapses the view with GONE. Otherwise the view
     * is set VISIBLE again, which re-shows a recycled row that an earlier product had hidden.
     */
    private void setText(TextView textView , String content){
        if (TextUtils.isEmpty(content)) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the five child views of one row so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private ImageView iv_local_play_pro_img ;
        private TextView tv_local_play_type;
        private TextView tv_local_play_pro_name ;
        private TextView tv_local_play_sub_title;
        private TextView tv_local_play_order_price;
    }
}
