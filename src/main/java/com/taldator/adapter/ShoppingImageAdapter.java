/*
 * Feeds a list of image URLs to a view flow as ImageViews. Each image is loaded through the app's
 * DataTransfer, and a default banner is shown when the URL is empty. getCount, getItem and
 * getItemId all use the position modulo the number of URLs, so the endless count maps back to real
 * pictures.
 */
package com.taldator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;

import java.util.ArrayList;

/**
 * The banner pictures of a shop, by URL, for a ViewFlow. With two or more it counts without end
 * and goes round them.
 */
public class ShoppingImageAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<String> mUrls;
    private final DataTransfer mDataTransfer;

    public ShoppingImageAdapter(Context context, ArrayList<String> urls) {
        mContext = context;
        // A null list becomes an empty one, so every method below may call size() without a check.
        mUrls = urls == null ? new ArrayList<String>() : urls;
        mDataTransfer = DataTransfer.getDataTransferInstance(context);
    }

    @Override
    public int getCount() {
        // A single picture gives a count of 1, so it does not scroll round to itself; with two or
        // more, position p shows URL p % size, e.g. 3 URLs put URL 1 at position 7.
        return mUrls.size() > 1 ? Integer.MAX_VALUE : mUrls.size();
    }

    @Override
    public String getItem(int position) {
        // An empty list gives null, which getView turns into the default banner.
        return mUrls.isEmpty() ? null : mUrls.get(position % mUrls.size());
    }

    @Override
    public long getItemId(int position) {
        return mUrls.isEmpty() ? 0 : position % mUrls.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is kept; anything else is replaced, and the size and scale are set
        // again either way.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = getItem(position);
        if (!TextUtils.isEmpty(url)) {
            mDataTransfer.requestImage(imageView, url, R.drawable.default_banner_new, ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView.setImageResource(R.drawable.default_banner_new);
        }
        return imageView;
    }
}
