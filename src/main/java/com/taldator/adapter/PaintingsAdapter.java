/*
 * Shows one image per entry of an int array holding drawable resource ids, recycling rows through
 * a tag-held ViewHolder; getItem returns the id boxed as an Integer.
 */
package com.taldator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldator.main.R;

public class PaintingsAdapter extends BaseAdapter {

    private Context       mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Used as passed and read on every call, so its length fixes the count and each value must be
     * a valid drawable resource id.
     */
    int[]                  mList;

    public PaintingsAdapter(Context context, int[]list) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.length;
    }

    @Override
    public Integer getItem(int position) {
        return mList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated against the parent for its layout params but not attached, since the list
            // view adds the row itself.
            convertView = mLayoutInflater.inflate(R.layout.item_foldable, parent, false);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.num_imageview);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.image.setImageResource(mList[position]);

        return convertView;
    }

    /**
     * Static, so holders carry no reference to the adapter.
     */
    private static class ViewHolder {
        public ImageView image;
    }

}
