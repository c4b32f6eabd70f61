/*
 * Feeds a grid with a fixed menu of five categories, each an icon and a title. The entries are
 * built only when setListDate is called; until then getCount is 0 and nothing is shown. getView
 * reads each entry's map through the IMAGE and TITLE keys and binds the values to the row's
 * holder.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taldator.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class OnTheWayGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Map keys shared by buildItems and getView; both read them at call time, so the same values
     * must be in place when items are built and when rows are bound.
     */
    public static String IMAGE = "image";
    public static String TITLE = "title";
    private List<Map<String, Object>> items;

    public OnTheWayGridViewAdapter(Context mcontext) {
        inflater = LayoutInflater.from(mcontext);
    }




    /**
     * Each call rebuilds the same five entries and refreshes the grid.
     */
    public void setListDate() {
        items = buildItems();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GridItemHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.journey_onway_grid_item, null);
            viewHolder = new GridItemHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridItemHolder) convertView.getTag();
        }

        Map<String, Object> item = items.get(i);

        // The stored IMAGE value must be an Integer drawable id, as buildItems puts there; any
        // other type fails the cast.
        viewHolder.iconImage.setImageResource((Integer) item.get(IMAGE));
        viewHolder.titleText.setText(String.valueOf(item.get(TITLE)));

        return convertView;
    }

    /**
     * The order here is the display order, and each map holds a drawable id under IMAGE and a
     * display string under TITLE.
     */
    private ArrayList<Map<String, Object>> buildItems() {
        ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        Map<String, Object> temp;

        temp = new HashMap<String, Object>();
        temp.put(IMAGE, R.drawable.ic_journey_detail_location);
        temp.put(TITLE, "景点");
        items.add(temp);

        temp = new HashMap<String, Object>();
        temp.put(IMAGE, R.drawable.ic_journey_detail_food);
        temp.put(TITLE, "美食");
        items.add(temp);

        temp = new HashMap<String, Object>();
        temp.put(IMAGE, R.drawable.ic_journey_detail_hotel);
        temp.put(TITLE, "酒店");
        items.add(temp);

        temp = new HashMap<String, Object>();
        temp.put(IMAGE, R.drawable.ic_journey_detail_shopping);
        temp.put(TITLE, "购物");
        items.add(temp);

        temp = new HashMap<String, Object>();
        temp.put(IMAGE, R.drawable.ic_journey_detail_entertainment);
        temp.put(TITLE, "娱乐");
        items.add(temp);


        return items;
    }

}
