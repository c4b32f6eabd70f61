/*
 * Fills a popup's list of sort options, one check box row per PoiSortType. Each row shows the
 * option's name, a left icon picked by its sort type, a fixed right drawable and the option's
 * checked state. setDatas replaces the list and refreshes; until then getCount is 0 and no rows
 * are built.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.taldator.main.R;
import com.taldator.main.object.PoiSortType;

import java.util.List;

public class PoisSortPopupAdapter extends BaseAdapter {

    protected Context mContext;

    /**
     * The list is read on every getView and is never copied, so checked flags changed on these
     * objects elsewhere show on the next refresh.
     */
    protected List<PoiSortType> mSortDatas;

    protected final LayoutInflater mInflater;

    public PoisSortPopupAdapter(Context cxt) {
        this.mContext = cxt;
        mInflater = LayoutInflater.from(cxt);
    }

    public void setDatas(List<PoiSortType> sortDatas) {
        mSortDatas = sortDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSortDatas == null ? 0 : mSortDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mSortDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortViewHolder vh = null;

        if (convertView == null) {
            // With a null parent, the layout_ parameters on the item layout's root are not applied
            // to the row.
            convertView = mInflater.inflate(R.layout.item_sort_view, null);
            vh = new SortViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (SortViewHolder) convertView.getTag();
        }
        PoiSortType sortData = mSortDatas.get(position);
        vh.checkBox.setText(sortData.getName());
        Drawable drawableLeft = null;
        // Types 1 and 2 share the same icon, and any unknown type falls back to the distance icon,
        // so drawableLeft is never null when its bounds are set below.
        switch (sortData.getSortType()) {
            case 0:
                drawableLeft = mContext.getResources().getDrawable(R.drawable.select_pois_sort_distance);
                break;
            case 1:
                drawableLeft = mContext.getResources().getDrawable(R.drawable.select_pois_sort_comment);
                break;
            case 2:
                drawableLeft = mContext.getResources().getDrawable(R.drawable.select_pois_sort_comment);
                break;
            case 3:
                drawableLeft = mContext.getResources().getDrawable(R.drawable.select_pois_sort_price_low);
                break;
            case 4:
                drawableLeft = mContext.getResources().getDrawable(R.drawable.select_pois_sort_price_hight);
                break;
            default:
                drawableLeft = mContext.getResources().getDrawable(R.drawable.select_pois_sort_distance);
                break;


        }
        // setCompoundDrawables draws each drawable at its own bounds, so without setBounds the
        // icons would have zero size and not show.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.selector_traffic_sort_yes);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        vh.checkBox.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        // Both states are set on purpose, because a recycled check box would otherwise keep the
        // previous row's checked state.
        if (sortData.isChecked()) {
            vh.checkBox.setChecked(true);
        } else {
            vh.checkBox.setChecked(false);
        }

        return convertView;
    }

    public class SortViewHolder {

        public CheckBox checkBox;

        public SortViewHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.sortCb);
        }
    }

}
