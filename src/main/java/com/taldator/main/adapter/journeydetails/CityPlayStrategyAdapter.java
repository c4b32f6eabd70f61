/*
 * Shows journeys two per row, each half with a cover image, name and theme names, and opens the
 * journey screen on tap. Both setJourneys overloads append non-null journeys whose id is not yet
 * held and then refresh, so repeated calls add up until clearData empties the list. getCount
 * reports rows while getListSize reports journeys. getView maps row n to journeys 2n and 2n+1,
 * hiding the right half when the second one is absent, and only the first row shows the title
 * view.
 */
package com.taldator.main.adapter.journeydetails;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Theme;

import java.util.ArrayList;
import java.util.List;

public class CityPlayStrategyAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Flat journey list in insertion order, unique by journey id; rows are built from consecutive
     * pairs of it.
     */
    private List<Journey> mJourneys;

    public CityPlayStrategyAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        mJourneys = new ArrayList<>();

    }

    public void setJourneys(Journey[] data) {
        assignData(data);
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces; null arrays, empty arrays and null elements are skipped, and a
     * journey whose id is already held is dropped, so the first one seen wins.
     */
    void assignData(Journey[] data){

        if(data != null && data.length >= 1){
            for(Journey journey : data){

                if(journey != null){
                    if(!hasJourney(journey)){
                        mJourneys.add(journey);
                    }
                }

            }
        }
    }
    public void setJourneys(List<Journey> data) {
        assignData(data);
        notifyDataSetChanged();
    }

    /**
     * Same rules as the array overload: append only, skip nulls, drop ids already held.
     */
    void assignData(List<Journey> data){

        if(data != null && data.size() >= 1){
            for(Journey place : data){

                if(place != null){
                    if(!hasJourney(place)){
                        mJourneys.add(place);
                    }
                }

            }
        }
    }
    public void clearData(){
        if (mJourneys != null){
            mJourneys.clear();
        }
        notifyDataSetChanged();
    }
    /**
     * Linear scan by id, so adding n journeys takes on the order of n squared comparisons; null
     * entries in the list are passed over.
     */
    private boolean hasJourney(Journey place){
        boolean has = false;

        for(Journey curPlace : mJourneys){

            if(curPlace != null){
                if(curPlace.getJourneyId() == place.getJourneyId()){
                    has = true;
                    break;
                }

            }

        }

        return has;
    }

    @Override
    public int getCount() {

        // Rows, not journeys: the integer division rounds up, e.g. 5 journeys give (5+1)/2 = 3
        // rows, the last with only a left half.
        return mJourneys == null ? 0 :(mJourneys.size() + 1)/2;
    }

    public int getListSize(){
        return mJourneys == null ? 0 :mJourneys.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the flat journey list by the given value, not by row, and returns null when it
        // is out of range.
        return (mJourneys == null || mJourneys.size() <= position || position < 0) ? null :mJourneys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_city_play_item, null);
            ViewHolderHot holder = new ViewHolderHot(convertView);
            convertView.setTag(holder);
        }

        ViewHolderHot holder = (ViewHolderHot) convertView.getTag();

        // 每行显示两个行程
        int index = position * 2;

        // Row p reads journeys 2p and 2p+1; because getCount rounds up, 2p is always inside the
        // list.
        final Journey journey = mJourneys.get(index);
        if(journey != null){

            holder.itemCityPlayLinearLeft.setVisibility(View.VISIBLE);

            // 背景图片
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(journey.getCoverUrl()),
                    holder.itemCityPlayBgImageLeft);

            // 行程名称
            String ipName = journey.getJourneyName();
            if (!TextUtils.isEmpty(ipName)) {
                holder.itemCityPlayNameLeft.setText(ipName);
            }else{
                holder.itemCityPlayNameLeft.setText("");
            }

            // 行程主题
            setThemeNames(holder.itemCityPlayThemeLeft, journey.getThemes());

            // Each bind sets a new listener that captures this row's journey. The tap sends an
            // analytics event and opens the journey screen with its id and journeyInType 1.
            holder.itemCityPlayLinearLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (journey != null) {
                        GoogleGTM_U.sendV3event("termini_content","termini_content_journey_recommend","journey_recommend",0L);
                        Intent intent = new Intent();
                        intent.setClass(mContext, JourneyAllActivity.class);
                        intent.putExtra("journey_id",journey.getJourneyId());
                        intent.putExtra("journeyInType", 1);
                        mContext.startActivity(intent);

                    }
                }
            });
        }else{
            holder.itemCityPlayLinearLeft.setVisibility(View.INVISIBLE);
        }

        // After this increment index is 2p+1, the right-hand journey; with an odd count the last
        // row's right half is made INVISIBLE, so it still takes up its space.
        index += 1 ;
        if(mJourneys.size() > index) {

            final Journey journeyNext = mJourneys.get(index);
            if(journeyNext != null){

                    holder.itemCityPlayLinearRight.setVisibility(View.VISIBLE);

                    // 背景图片
                    ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(journeyNext.getCoverUrl()),
                            holder.itemCityPlayBgImageRight);

                    // 行程名称
                    String ipName = journeyNext.getJourneyName();
                    if (!TextUtils.isEmpty(ipName)) {
                        holder.itemCityPlayNameRight.setText(ipName);
                    }else{
                        holder.itemCityPlayNameRight.setText("");
                    }

                    // 行程主题
                    setThemeNames(holder.itemCityPlayThemeRight, journeyNext.getThemes());


                // Same launch as the left half, using the right-hand journey's id.
                holder.itemCityPlayLinearRight.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (journeyNext != null) {
                            GoogleGTM_U.sendV3event("termini_content","termini_content_journey_recommend","journey_recommend",0L);
                            Intent intent = new Intent();
                            intent.setClass(mContext, JourneyAllActivity.class);
                            intent.putExtra("journey_id",journeyNext.getJourneyId());
                            intent.putExtra("journeyInType", 1);
                            mContext.startActivity(intent);

                        }
                    }
                });
            }else{
                holder.itemCityPlayLinearRight.setVisibility(View.INVISIBLE);
            }

        }else{

                holder.itemCityPlayLinearRight.setVisibility(View.INVISIBLE);

        }

        // 只在第一行显示标题
        if(index - 1 == 0){
            // index is 2p+1 here, so index - 1 equals 0 only for row 0; every other row hides the
            // title with GONE, which frees its space.
            holder.itemCityPlayTitle.setVisibility(View.VISIBLE);
        }else{
            holder.itemCityPlayTitle.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Joins the non-empty theme names, each followed by two spaces, e.g. themes Food and Art give
     * "Food  Art  "; a null or empty list, or one with only empty names, leaves empty text.
     */
    private void setThemeNames(TextView themeTxtv, List<Theme> datas) {

        if (datas != null && datas.size() > 0) {

            String textStr = "";

            for(int i = 0 ; i < datas.size() ; i ++){

                Theme theme = datas.get(i);
                if (theme != null) {
                    String themeName = theme.getThemeName();
                    if(!TextUtils.isEmpty(themeName)){
                        textStr += themeName;
                        textStr += "  ";
                    }
                }

            }

            themeTxtv.setText(textStr);
        }else {
            themeTxtv.setText("");
        }
    }

    /**
     * Holds the left and right halves of a row plus the title view, looked up once when the row is
     * inflated.
     */
    class ViewHolderHot
    {
        View itemCityPlayLinearLeft;
        View itemCityPlayLinearRight;
        View itemCityPlayTitle;

        TextView itemCityPlayNameLeft;                 // 左边行程名称
        TextView itemCityPlayThemeLeft;                 // 左边行程主题
        TextView itemCityPlayNameRight;                 // 右边行程名称
        TextView itemCityPlayThemeRight;                 // 右边行程主题


        ImageView itemCityPlayBgImageLeft;
        ImageView itemCityPlayBgImageRight;


        public ViewHolderHot(View convertView){

            itemCityPlayLinearLeft = convertView.findViewById(R.id.itemCityPlayLinearLeft);
            itemCityPlayLinearRight = convertView.findViewById(R.id.itemCityPlayLinearRight);
            itemCityPlayTitle = convertView.findViewById(R.id.itemCityPlayTitle);
            itemCityPlayNameLeft = (TextView) convertView.findViewById(R.id.itemCityPlayNameLeft);
            itemCityPlayThemeLeft = (TextView) convertView.findViewById(R.id.itemCityPlayThemeLeft);
            itemCityPlayNameRight = (TextView) convertView.findViewById(R.id.itemCityPlayNameRight);
            itemCityPlayThemeRight = (TextView) convertView.findViewById(R.id.itemCityPlayThemeRight);
            itemCityPlayBgImageLeft = (ImageView) convertView.findViewById(R.id.itemCityPlayBgImageLeft);
            itemCityPlayBgImageRight = (ImageView) convertView.findViewById(R.id.itemCityPlayBgImageRight);

        }

    }
}
