/*
 * Turns a list of Journey objects into list rows for an Android AdapterView, using one of two row
 * layouts chosen by the key passed to the constructor. setJourneys replaces the list and
 * addJourneys appends to it, and both call notifyDataSetChanged so the view rebinds. getView sends
 * each row to a builder for the chosen layout. Each builder reuses a recycled row through a holder
 * stored in the view's tag, loads the cover image through ImageLoader and fills the text fields
 * from the journey.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.ViewUtils;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Theme;

import java.util.ArrayList;
import java.util.List;

public class JourneysAdapter extends BaseAdapter {
    /**
     * Key value that selects the hot-line row layout in getView; any other key gets the default
     * journey row.
     */
    public static final int KEY_HOT_LINE_JOURNEY = 3;
    private static final int MAX_THEME_COUNT = 3;//显示的主题数
    private Context mContext;
    private List<Journey> mJourneys = new ArrayList<Journey>();
    /**
     * Layout key fixed at construction. Because it never changes, every row this adapter hands out
     * uses the same layout, so the holder read back from a recycled view's tag always has the type
     * the builder casts it to.
     */
    private int mKey;
    private LayoutInflater mInflater;
    public JourneysAdapter(){
    }

    public JourneysAdapter(Context context, int key) {
        mContext = context;
        mKey = key;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later addJourneys calls append
     * into that same list object.
     */
    public void setJourneys(List<Journey> journeys) {
        mJourneys = journeys;
        notifyDataSetChanged();
    }

    public void addJourneys(List<Journey> journeys) {
        assignData(journeys);
        notifyDataSetChanged();
    }

    /**
     * Appends each journey in order and keeps duplicates; it does not notify, which is why
     * addJourneys triggers the refresh after calling it.
     */
    void assignData(List<Journey> journeys) {
        Journey t;
        for (int i = 0, nCount = journeys.size(); i < nCount; i++) {
            t = journeys.get(i);
            mJourneys.add(t);
        }

    }

    @Override
    public int getCount() {

        // A null list, for example after setJourneys(null), counts as empty.
        return mJourneys == null ? 0 : mJourneys.size();

    }

    @Override
    public Object getItem(int position) {
        // Out-of-range or negative positions yield null instead of throwing.
        if (mJourneys == null || mJourneys.size() <= position || position < 0)
            return null;
        return mJourneys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id, so the position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        switch (mKey){

            case KEY_HOT_LINE_JOURNEY:
                v = itemHotLineJourney(position,convertView,parent);
                break;
            default:
                v = itemJourney(position,convertView,parent);
                break;
        }
        return v;
    }

    private View itemHotLineJourney(int position,View convertView,ViewGroup parent){
        ViewHolderHotLine viewHolderHotLine;
        // The first use of a row inflates the layout and caches its child views in the tag, so
        // recycled rows skip the lookups.
        if (convertView == null) {
            viewHolderHotLine = new ViewHolderHotLine();
            convertView = mInflater.inflate(R.layout.item_hot_line_journey, parent, false);
            viewHolderHotLine.tvDayNumber = (TextView) convertView.findViewById(R.id.hotLineItemDayNumber);
            viewHolderHotLine.tvExNumberm = (TextView) convertView.findViewById(R.id.hotLineItemExperienceNumber);
            viewHolderHotLine.tvCityName = (TextView) convertView.findViewById(R.id.hotLineItemCityName);
            viewHolderHotLine.tvTitle = (TextView) convertView.findViewById(R.id.hotLineItemTitle);
            viewHolderHotLine.hotLineItemImage = (SelectableRoundedImageView) convertView.findViewById(R.id.hotLineItemImage);
            convertView.setTag(viewHolderHotLine);
        } else {
            viewHolderHotLine = (ViewHolderHotLine) convertView.getTag();
        }

        Journey journey =  mJourneys.get(position);

        // Cancelling the pending load matters for recycled rows: otherwise an image still loading
        // for the row's previous journey could land over the placeholder.
        if (TextUtils.isEmpty(journey.getCoverUrl())) {
            ImageLoader.getInstance().cancelDisplayTask(viewHolderHotLine.hotLineItemImage);
            viewHolderHotLine.hotLineItemImage
                    .setImageResource(R.drawable.ic_loading);
        } else {
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(journey.getCoverUrl()), viewHolderHotLine.hotLineItemImage);
        }

        int dayCount = journey.getDayCount();
        int nightCount = journey.getNightCount();

        // The row is shown when either count is positive, so 0 days and 3 nights still renders as
        // 0, the day label, 3, the night label; with both counts zero the view is hidden.
        if (dayCount  > 0 || nightCount > 0) {
            viewHolderHotLine.tvDayNumber.setVisibility(View.VISIBLE);
            viewHolderHotLine.tvDayNumber.setText(dayCount + mContext.getString(R.string.journeysadapter_day) + nightCount + mContext.getString(R.string.journeysadapter_night));
        } else {
            viewHolderHotLine.tvDayNumber.setVisibility(View.GONE);
        }
        viewHolderHotLine.tvTitle.setText(journey.getJourneyName());

        List<City> cities = journey.getCities();

        // Builds a joined string of names, skipping null cities and empty names. If every entry is
        // skipped the string stays empty and the view is hidden below, the same as for a null or
        // empty list.
        if (cities != null && cities.size() > 0) {
            viewHolderHotLine.tvCityName.setVisibility(View.VISIBLE);
            String travelCity = "";
            for (int i = 0; i < cities.size(); i++) {
                City city = cities.get(i);
                if(city ==null)continue;
                String cityName = city.getCityName();
                if(TextUtils.isEmpty(cityName))continue;
                travelCity = travelCity + cityName+" - ";
            }

            if (!TextUtils.isEmpty(travelCity)) {
                if (travelCity.endsWith(" - ")) {

                    travelCity = travelCity.substring(0, travelCity.length()-2);
                }

                viewHolderHotLine.tvCityName.setText(travelCity);
            } else {
                viewHolderHotLine.tvCityName.setVisibility(View.GONE);
            }

        } else {
            viewHolderHotLine.tvCityName.setVisibility(View.GONE);
        }



        return convertView;
    }

    /**
     * Default row: title, budget and departure city go through ViewUtils.str2XmlView. Each field
     * is reset to empty text when its value is missing, so a recycled row shows nothing left over
     * from its earlier journey.
     */
    private View itemJourney(int position,View convertView,ViewGroup parent){
        ViewHolder mViewHolder = null;
        if(null == convertView) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_journeys, parent, false);

            mViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_journey_title);
            mViewHolder.tvFaCity = (TextView) convertView.findViewById(R.id.tv_journey_facity);
            mViewHolder.tvBudget = (TextView) convertView.findViewById(R.id.tv_journey_budget);
            mViewHolder.ivBackground = (ImageView)convertView.findViewById(R.id.iv_journey_background);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        Journey journey = mJourneys.get(position);

        if(TextUtils.isEmpty(journey.getCoverUrl())) {
            ImageLoader.getInstance().cancelDisplayTask(mViewHolder.ivBackground);
            // Clearing the image drawable lets the placeholder, set as the background, show
            // through.
            mViewHolder.ivBackground.setImageDrawable(null);
            mViewHolder.ivBackground.setBackgroundResource(R.drawable.ic_loading);
        }else {
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(journey.getCoverUrl()), mViewHolder.ivBackground);

        }
        ViewUtils.str2XmlView(journey.getJourneyName(), mViewHolder.tvTitle);
        if (journey.getBudget() > 0) {
            // The int cast truncates the budget, so 1299.9 is shown as 1299 followed by the yuan
            // label; a zero or negative budget leaves the field blank.
            ViewUtils.str2XmlView((int)journey.getBudget() + mContext.getString(R.string.journeysadapter_yuan), mViewHolder.tvBudget);
        } else {
            mViewHolder.tvBudget.setText("");
        }
        // Needs both a departure city and a non-empty name; otherwise the field is cleared.
        if (journey.getDepartureCity() != null && !TextUtils.isEmpty(journey.getDepartureCity().getCityName())) {
            ViewUtils.str2XmlView(journey.getDepartureCity().getCityName() + mContext.getString(R.string.journeysadapter_start), mViewHolder.tvFaCity);

        } else {
            mViewHolder.tvFaCity.setText("");
        }
        return convertView;
    }
    
    /**
     * Caches the default row's child views for reuse through the row's tag.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvFaCity;
        TextView tvBudget;
        ImageView ivBackground;
    }

    /**
     * 热门路线ViewHolder
     */
    class ViewHolderHotLine{

        SelectableRoundedImageView hotLineItemImage;

        TextView tvDayNumber;//天数

        TextView tvExNumberm;//体验人次

        TextView tvCityName;//可前往城市

        TextView tvTitle;//标题

    }

    private void setThemeNames(LinearLayout ll, List<Theme> datas) {
        // 主题栏只显示3条
        int count = Math.min(datas.size(), MAX_THEME_COUNT);
        for (int i = 0; i < count; i++) {
            View v = mInflater.inflate(R.layout.item_city_choice_theme_names, ll, false);
            TextView tvName = (TextView) v.findViewById(R.id.item_theme_name_tv);
            tvName.setTextSize(11.5F);
            String name = datas.get(i).getThemeName();
            tvName.setText("-" + name + "-");
            ll.addView(v);
        }

    }

}
