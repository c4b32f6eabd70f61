/*
 * Feeds country items to an AsymmetricGridView, each cell showing a country name and a rounded
 * banner image loaded through the DataTransfer passed in. The base AsymmetricGridViewAdapter is
 * given the context, grid and items, and getActualView builds the view for each cell from the
 * item's CountryInfo.
 */
package com.taldator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.bean.DemoItem;
import com.taldator.library.AsymmetricGridView.widget.AsymmetricGridView;
import com.taldator.library.AsymmetricGridView.widget.AsymmetricGridViewAdapter;
import com.taldator.main.R;
import com.taldator.net.response.CountryInfo;

import java.util.List;

public class VisaHomeAdapter extends AsymmetricGridViewAdapter<DemoItem> {

    private LayoutInflater mLayoutInflater;
    private DataTransfer mDataTransfer;
    private Context mContext;
    public VisaHomeAdapter(Context context, DataTransfer mDataTransfer, AsymmetricGridView listView, List<DemoItem> items) {
        super(context, listView, items);
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mDataTransfer = mDataTransfer;
        // items must not be null, since its size is read for this log line.
        Log_U.Log_v("VisaHomeAdapter", "items.size=" + items.size());
    }

    @Override
    public View getActualView(int position, View convertView, ViewGroup parent) {
        VisaViewHolder viewHolder;
        // A new view is inflated on every call and convertView is not reused, so no holder is kept
        // in a tag, and the holder only groups the lookups for this call.
        convertView = mLayoutInflater.inflate(R.layout.item_visa_home, parent, false);
        viewHolder = new VisaViewHolder();

        viewHolder.visa_country_name = (TextView) convertView.findViewById(R.id.visa_country_name);
        viewHolder.visa_country_imageView = (ImageView) convertView.findViewById(R.id.visa_country_imageView);

        final DemoItem item = getItem(position);

        CountryInfo mCountryInfo = item.getCountryInfo();

        // The CountryInfo is stored as the name view's tag so code holding the view can read the
        // item back.
        viewHolder.visa_country_name.setTag(mCountryInfo);
        viewHolder.visa_country_name.setText(mCountryInfo.getCountry());

        // getDimension returns pixels as a float and the cast truncates it, so 6.75 becomes a 6
        // pixel corner radius.
        mDataTransfer.requestRoundImage(viewHolder.visa_country_imageView, mCountryInfo.getBanner_img_url(), R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP, (int) mContext.getResources().getDimension(R.dimen.shape_botton_radius_size));
        return convertView;
    }

    private static class VisaViewHolder {
        public TextView visa_country_name;
        public ImageView visa_country_imageView;
    }

}
