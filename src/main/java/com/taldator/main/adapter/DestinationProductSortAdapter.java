/*
 * Shows product categories as rows, each with a name and an icon chosen by the category's trade
 * type code, and reports row taps to a listener. setData swaps in the list and refreshes the rows.
 * setOnProductSortItemClickListener registers the callback, which receives the tapped row's
 * position so the caller can look the category up with getItem. The list is held by reference, and
 * getItem and getView both read it directly.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.CommodityTypeTagItem;

import java.util.ArrayList;

public class DestinationProductSortAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    private ArrayList<CommodityTypeTagItem> typeItemArray; // 产品大类列表数据

    private final Context mContext;
    private ProductSortItemClickListener mProductSortItemClickListener;

    public DestinationProductSortAdapter(Context context) {
        mContext = context;
        // The inflater is fetched as a system service from the given context, which is also kept
        // in a field.
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void setData(ArrayList<CommodityTypeTagItem> array) {
        // Stored as given, without copying; a null array yields zero rows through getCount.
        typeItemArray = array;
        notifyDataSetChanged();
    }

    public void setOnProductSortItemClickListener(ProductSortItemClickListener listener) {
        // Must be set before rows are drawn, because getView attaches click handlers only when a
        // listener is present at binding time.
        mProductSortItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return typeItemArray == null ? 0 : typeItemArray.size();
    }

    @Override
    public CommodityTypeTagItem getItem(int position) {
        // Indexes the list directly, so it expects a non-null list and a position in
        // 0..getCount()-1.
        return typeItemArray.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchConditionViewHolder viewHolder = null;

        // Views are looked up only when a row is first inflated, then cached in the tag for
        // recycling.
        if (convertView == null) {
            viewHolder = new SearchConditionViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_search_condition_new, parent, false);
            viewHolder.item_search_condition_textview = (TextView) convertView.findViewById(R.id.item_search_condition_textview);
            viewHolder.item_search_condition_image = (ImageView) convertView.findViewById(R.id.item_search_condition_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchConditionViewHolder) convertView.getTag();
        }

        CommodityTypeTagItem commodityTypeTagItem = typeItemArray.get(position);
        viewHolder.item_search_condition_textview.setText(commodityTypeTagItem.getTrade_name());

        // The switch compares string codes, so the trade type must be a non-null String. Codes 300
        // and 4 share one icon, as do 200 and 5.
        switch(commodityTypeTagItem.getTrade_type()) {
            case "1"://签证
                viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_visa01);
                break;
            case "29"://当地玩乐
                viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_ticket01);
                break;
            case "300":
            case "4"://独立游
                viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_independent_travel);
                break;
            case "200":
            case "5"://跟团游
                viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_group_tour01);
                break;
            case "50"://一日游
                viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_tour01);
                break;
            case "27"://Wi-Fi
                viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_wifid);
                break;
            case "56"://接送机
                viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_transfer01);
                break;
        }

        // 点击监听
        if (mProductSortItemClickListener != null) {
            // A fresh listener is attached on each binding and captures this call's position, so a
            // recycled row reports the position it shows now rather than the one it was first
            // built for.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mProductSortItemClickListener.onSortItemClick(position);
                }
            });
        }
        return convertView;

    }

    class SearchConditionViewHolder {
        public TextView item_search_condition_textview;
        public ImageView item_search_condition_image;
    }

    public interface ProductSortItemClickListener {
        void onSortItemClick(int position);
    }

}
