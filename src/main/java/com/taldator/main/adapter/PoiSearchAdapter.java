/*
 * Shows LocalPois search results as single-line text rows. setDataList copies the given list into
 * a new one and refreshes. getView labels each row with the POI name, followed by its city name
 * when present, and getItemId uses each POI's own id.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.LocalPois;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchAdapter extends BaseAdapter {

    private List<LocalPois> poiList;
    private LayoutInflater inflater;

    public PoiSearchAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setDataList(List<LocalPois> list) {
        // A new list each call, so later changes to the caller's list do not reach the rows.
        poiList = new ArrayList<LocalPois>();
        poiList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return poiList == null ? 0 : poiList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the data rather than the row position.
        return poiList.get(position).getId();
    }

    static class TextViewHolder {
        TextView txtvName;
        View divider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder = null;
        if (convertView == null) {
            holder = new TextViewHolder();
            convertView = inflater.inflate(R.layout.item_poi_dearch_textview,
                    null);
            holder.txtvName = (TextView) convertView
                    .findViewById(R.id.txtvCityName);
            holder.divider = convertView.findViewById(R.id.textDivider);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        // The divider is shown on every row, which also resets recycled rows.
        holder.divider.setVisibility(View.VISIBLE);

        LocalPois poi = poiList.get(position);
        String name = poi.getName();
        // 判断是否有所属的城市
        if (poi.getCityName() != null && poi.getCityName().length() > 0) {
            // Name "Louvre" with city "Paris" gives "Louvre , Paris"; an empty city leaves the
            // name alone.
            name = name + " , " + poi.getCityName();
        }

        // An empty result clears the text so a recycled row shows nothing from its previous item.
        if (!TextUtils.isEmpty(name)) {

            holder.txtvName.setText(name);
        } else {
            holder.txtvName.setText("");

        }

        return convertView;
    }

}
