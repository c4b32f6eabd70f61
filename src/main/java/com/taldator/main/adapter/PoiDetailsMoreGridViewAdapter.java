/*
 * Supplies a fixed grid of five category tiles, each an icon drawable and a title. setListDate
 * builds the items with initData and refreshes; until then getCount is 0. Each item is a map keyed
 * by IMAGE and TITLE, and getView reads the image back as an Integer resource id and the title as
 * text.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiDetailsMoreGridViewAdapter extends BaseAdapter {

    private final Context mContext;
    private LayoutInflater inflater;
    private List<Map<String, Object>> list;
    /**
     * Map keys shared by initData and getView; both read these same fields, so entries and lookups
     * match.
     */
    public static String IMAGE = "image";
    public static String TITLE = "title";
    public PoiDetailsMoreGridViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }
    /**
     * Rebuilds all five items on each call, replacing the earlier list.
     */
    public void setListDate()
    {
        list = initData();
        notifyDataSetChanged();
    }
    static class ViewHolder{

        public TextView txtv;
        public ImageView imageView;
        /**
         * Looks up both child views once per inflated row; later binds reuse them through the tag.
         */
        public ViewHolder(View view) {

            imageView = (ImageView) view.findViewById(R.id.itemPoiDetailsImg);
            txtv = (TextView) view.findViewById(R.id.itemPoiDetailsTxtv);

        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public Object getItem(int position) {
        // No null check here: before setListDate the list is null and this call throws.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_poi_details_nearby_see_more, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Map<String, Object> map = list.get(position);
        // The cast relies on initData storing a drawable id as an Integer under IMAGE.
        viewHolder.imageView.setImageResource(( Integer ) map.get(IMAGE));
        viewHolder.txtv.setText(String.valueOf(map.get(TITLE)));
        return convertView;
    }
    // 各分类的图标和标题
    private ArrayList<Map<String, Object>> initData() {
        // Insertion order is the grid order: scenic spot, eat, hotel, entertainment and shopping
        // drawables; the third title is a literal string while the others come from string
        // resources.
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put(IMAGE, R.drawable.btn_poi_scenicspot);
        map.put(TITLE, mContext.getString(R.string.poidetailsmoregridviewadapter_jingdian));
        list.add(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put(IMAGE, R.drawable.btn_poi_eat);
        map1.put(TITLE, mContext.getString(R.string.poidetailsmoregridviewadapter_meishi));
        list.add(map1);
        Map<String, Object> map2 = new HashMap<>();
        map2.put(IMAGE, R.drawable.btn_poi_hotel);
        map2.put(TITLE, "酒店");
        list.add(map2);

        Map<String, Object> map3 = new HashMap<>();
        map3.put(IMAGE, R.drawable.btn_poi_entertainment);
        map3.put(TITLE, mContext.getString(R.string.poidetailsmoregridviewadapter_yule));
        list.add(map3);

        Map<String, Object> map4 = new HashMap<>();
        map4.put(IMAGE, R.drawable.btn_poi_shopping);
        map4.put(TITLE, mContext.getString(R.string.poidetailsmoregridviewadapter_shop));
        list.add(map4);
        return list;
    }
}
