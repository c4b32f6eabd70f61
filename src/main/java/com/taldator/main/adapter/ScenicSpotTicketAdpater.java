/*
 * Binds discount wrappers to recycled rows. getView picks the item and the type label by the
 * wrapper's kind. It then fills the title, cover and prices from that item, or clears them when
 * there is none. Prices pass through formatPrice into the rmb_price_format string, and the
 * original price appears only as a higher price beside a valid one.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.DiscountWrapper;
import com.taldator.main.util.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.item.Item;

import java.util.List;

/**
 * The discounts of a spot (tickets, airport transfers or day tours): each row shows its picture,
 * title, price and the original price when that is higher. A day tour carries no item of its own,
 * so its row shows only its kind.
 */
public class ScenicSpotTicketAdpater extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Null until setTicketData is called, which getCount treats as no rows.
     */
    private List<DiscountWrapper> mDatas;

    public ScenicSpotTicketAdpater(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the list itself, not a copy.
     */
    public void setTicketData(List<DiscountWrapper> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_scenic_spot_discount, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DiscountWrapper discount = mDatas.get(position);
        Item item = null;
        // Tickets and transfers each carry an Item; the day-tour branch sets only the label and
        // leaves item null.
        if (discount.getType() == DiscountWrapper.type_ticket) {
            item = discount.getTicket();
            holder.type.setText(R.string.ticket_discount);
        } else if (discount.getType() == DiscountWrapper.type_transfer) {
            item = discount.getTransfer();
            holder.type.setText(R.string.jiesongji_discount);
        } else if (discount.getType() == DiscountWrapper.type_day_tour) {
            holder.type.setText(R.string.riyou_discount);
        } else {
            // An unknown kind clears the label left from the row's previous use.
            holder.type.setText("");
        }

        // Rows are recycled, so every view is set again on each bind.
        if (item == null) {
            // Clears title, picture and prices and returns early, so the row does not keep the
            // previous discount's values.
            holder.title.setText("");
            holder.image.setImageResource(R.drawable.ic_loading);
            holder.price.setText("");
            holder.originalPrice.setVisibility(View.GONE);
            return convertView;
        }
        holder.title.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        if (TextUtils.isEmpty(item.getCoverUrl())) {
            // Cancelling stops an earlier load for this recycled view from replacing the
            // placeholder.
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageResource(R.drawable.ic_loading);
        } else {
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(item.getCoverUrl()), holder.image);
        }
        float price = item.getPrice();
        // A negative price counts as none and leaves the text empty; 120.0 goes into the format
        // string as "120".
        holder.price.setText(price >= 0 ? mContext.getString(R.string.rmb_price_format, formatPrice(price)) : "");
        float originalPrice = item.getOriginalPrice();
        // With price 80 and original 100 both prices appear. With an original of 80, or a price of
        // -1, the original is hidden.
        if (originalPrice > price && price >= 0) {
            holder.originalPrice.setVisibility(View.VISIBLE);
            holder.originalPrice.setText(mContext.getString(R.string.rmb_price_format, formatPrice(originalPrice)));
        } else {
            holder.originalPrice.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Whole prices without decimals, e.g. 120.0 gives "120" and 99.5 gives "99.5".
     */
    private static String formatPrice(float price) {
        // Casting to long drops the fraction; if that changes nothing, the value is whole and is
        // printed without ".0".
        return price == (long) price ? String.valueOf((long) price) : String.valueOf(price);
    }

    private static class ViewHolder {
        final ImageView image;
        final TextView type;
        final TextView title;
        final TextView price;
        final TextView originalPrice;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.scenicDiscountItemImage);
            type = (TextView) view.findViewById(R.id.scenicDiscountItemType);
            title = (TextView) view.findViewById(R.id.scenicDiscountItemTitle);
            price = (TextView) view.findViewById(R.id.scenicDiscountItemPrice);
            originalPrice = (TextView) view.findViewById(R.id.scenicDiscountItemOriginalPrice);
        }
    }
}
