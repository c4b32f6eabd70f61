/*
 * Binds a list of SpotHolder entries to place rows that show title, English title, cover image,
 * distance from a reference Position, rank, an "already added" day label and a checkbox.
 * commonSpotShow then fills the theme chips and the category-specific parts: star rating, score
 * and price for type 2001, and price and score for type 2003. It runs after the English-title
 * block and can override that block's visibility. Each row's checked flag lives in its SpotHolder.
 * The checkbox writes that flag and forwards every change to the OnCheckBoxCheckedListener, while
 * setCheckedPoi can force the row of one poiId to be checked. Rows are recycled, so every optional
 * view is given an explicit visibility on each bind.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.SpotHolder;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.RateUtils;
import com.taldator.main.util.SpotExistsUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

public class AddPoisAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    /**
     * The row source. Each SpotHolder also carries the checked flag that the checkbox reads back
     * on every bind.
     */
    private List<SpotHolder> mSpotHolder;
    private LayoutInflater mInflater;

    /**
     * The reference point for the distance line. When it is null, no distance is shown.
     */
    private Position mPosition;
    /**
     * The most theme chips one row displays.
     */
    private final static int MAX_THEME_COUNT = 2;

    /**
     * The spot whose row is forced checked, matched by poiId.
     */
    private Spot mCheckPoi;


    public AddPoisAdapter(Context context, Position position) {
        mContext = context;
        mPosition = position;
        mInflater = LayoutInflater.from(mContext);

    }

    /**
     * Keeps the caller's list by reference. A null list makes getCount return 0.
     */
    public void setSpotData(List<SpotHolder> spotHolder) {
        this.mSpotHolder = spotHolder;
        notifyDataSetChanged();
    }

    public void setCheckedPoi(Spot poi) {
        this.mCheckPoi = poi;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSpotHolder == null ? 0 : mSpotHolder.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpotHolder.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pois, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        final SpotHolder spotHolder = mSpotHolder.get(position);
        final Spot spot = spotHolder.getSpot();
        ViewUtils.str2XmlView(SpotUtils.getSpotTitle(spot), mViewHolder.txtPoiTitle, "");
        // The English title is shown only when it is non-empty and differs from the main title.
        if (!TextUtils.isEmpty(spot.getEnglishTitle())) {
            if (!TextUtils.equals(spot.getEnglishTitle(), spot.getTitle())) {
                mViewHolder.txtEngTitle.setVisibility(View.VISIBLE);
                String engTitle = spot.getEnglishTitle();
                // Long English names are cut. A 30-character name becomes its first 25 characters
                // plus "...", which is 28 characters in all.
                if (engTitle.length() > 25) {// 英文名最多显示25个字符
                    engTitle = engTitle.substring(0, 25) + "...";
                }
                mViewHolder.txtEngTitle.setText(engTitle);
            } else {
                mViewHolder.txtEngTitle.setVisibility(View.GONE);
            }
        } else {
            mViewHolder.txtEngTitle.setVisibility(View.GONE);
        }


        // 图片

        if (TextUtils.isEmpty(spot.getCoverUrl())) {
            ImageLoader.getInstance().cancelDisplayTask(mViewHolder.ivBackground);
            mViewHolder.ivBackground.setImageResource(R.drawable.ic_loading);
        } else {
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(spot.getCoverUrl()), mViewHolder.ivBackground);
        }

        // 距离
        if (mPosition != null) {
            Position otherPosition = spot.getPosition();
            // The distance is truncated to an int before testing. A value below 1 becomes 0 and
            // hides the line.
            double distance = UPLocationUtils.getPointsDistance(otherPosition, mPosition);
            int dist = (int) distance;
            mViewHolder.txtDistance.setVisibility(View.VISIBLE);
            if (dist > 0) {
                // Integer division decides the case. 11000 gives 11, which is over 10, so a fixed
                // string resource is shown. 10999 gives 10, so the formatted distance from
                // StringUtils is used instead.
                if ((dist / 1000) > 10) {
                    mViewHolder.txtDistance.setText(R.string.addpoisadapter_juli);
                } else {
                    String strDistance = StringUtils.getDistanceStringFormat(dist);
                    if (!TextUtils.isEmpty(strDistance)) {
                        mViewHolder.txtDistance.setText(strDistance);
                    }
                }
            } else {
                mViewHolder.txtDistance.setVisibility(View.GONE);
            }
        } else {
            mViewHolder.txtDistance.setVisibility(View.GONE);
        }



        int rank = spot.getRank();
        if(rank > 0){
            mViewHolder.txtRank.setVisibility(View.VISIBLE);
            mViewHolder.txtRank.setText(mContext.getString(R.string.addpoisadapter_paiming) + String.valueOf(Math.round(rank)));
        } else {
            mViewHolder.txtRank.setVisibility(View.GONE);
        }


         // Runs after the English-title block and sets that view's visibility again, so its rule
         // and the hotel case decide the final state.
         commonSpotShow(spot, mViewHolder);

            // Looked up by poiId in a static map shared through SpotExistsUtils. A non-null value
            // is the day text put before the "already added" string. INVISIBLE rather than GONE
            // keeps the row's layout space the same either way.
            String strDay = SpotExistsUtils.mSpotExistMap.get(spot.getPoiId());

            if (strDay != null) {
                mViewHolder.poiItemDayAdd.setVisibility(View.VISIBLE);
                mViewHolder.poiItemDayAdd.setText(strDay + mContext.getString(R.string.addpoisadapter_add_already));
            } else {
                mViewHolder.poiItemDayAdd.setVisibility(View.INVISIBLE);
            }

            mViewHolder.checkBoxLinear.setOnClickListener(this);

            // The listener is replaced before the setChecked calls below. Those calls therefore
            // invoke it with this row's spotHolder and spot rather than those of the row the view
            // showed before.
            mViewHolder.checkBoxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                spotHolder.setChecked(isChecked);
                if (mListener != null) {
                    mListener.onCheckedClick(spot, isChecked);
                }
                }
            });

            // When this spot matches mCheckPoi, setChecked(true) fires the listener, which stores
            // true in spotHolder and notifies mListener. The next line then reads that true back.
            // Otherwise the row simply shows its stored flag.
            if (mCheckPoi != null && mCheckPoi.getPoiId() == spot.getPoiId()) {
                mViewHolder.checkBoxItem.setChecked(true);
            }

            mViewHolder.checkBoxItem.setChecked(spotHolder.isChecked());


        return convertView;
    }


    /**
     * Fills the theme chips and the category-dependent views for one spot. It is public and
     * static-free, so it needs a ViewHolder built from the item_pois layout.
     */
    public void commonSpotShow(Spot spot, ViewHolder viewHolder) {
        List<Theme> themes = spot.getThemes();
        // 主题
        viewHolder.foodPoint.setVisibility(View.GONE);
        // Old chips are removed so that a recycled row does not keep adding to the previous spot's
        // chips.
        viewHolder.llThemeNames.removeAllViews();
        viewHolder.llTheme.setVisibility(View.GONE);
        if (themes != null && themes.size() > 0) {
            // Only the first MAX_THEME_COUNT themes are examined, and empty names are skipped. For
            // themes "", "A", "B", only "A" gets a chip. The theme area becomes visible only if at
            // least one chip is added.
            int count = Math.min(themes.size(), MAX_THEME_COUNT);
            for (int i = 0; i < count; i++) {
                String name = themes.get(i).getThemeName();
                if (!TextUtils.isEmpty(name)) {
                    viewHolder.llTheme.setVisibility(View.VISIBLE);
                    View viewNames = mInflater.inflate(R.layout.item_nearby_theme_names, viewHolder.llThemeNames, false);
                    TextView tvName = (TextView) viewNames.findViewById(R.id.item_theme_name_tv);
                    tvName.setBackgroundColor(mContext.getResources().getColor(R.color.color_ba78ff));
                    tvName.setTextSize(11.5f);
                    tvName.setTextColor(Color.parseColor("#ffffff"));


                    tvName.setText(name);
                    viewHolder.llThemeNames.addView(viewNames);
                }
            }
        }else {
            viewHolder.llTheme.setVisibility(View.GONE);
        }

        viewHolder.mRatingBar.setVisibility(View.GONE);
        viewHolder.txtPoint.setVisibility(View.GONE);
        viewHolder.txtPointDes.setVisibility(View.GONE);
        viewHolder.layoutConsume.setVisibility(View.GONE);
        viewHolder.txtEngTitle.setVisibility(!TextUtils.isEmpty(spot.getEnglishTitle()) && !TextUtils.equals(spot.getEnglishTitle(), spot.getTitle()) ? View.VISIBLE : View.GONE);
        // The rate from RateUtils is the divisor for the hotel price. The point value drives both
        // the hotel score and the food score.
        float rate = RateUtils.getRate(spot);
        float  point = spot.getPoint();
        if(spot.getCategory() != null) {
            switch (spot.getCategory().getType()) {
                // Hotels hide the English title and use a five-step rating bar. A star value of
                // 4.5 sets progress 4, because of the int cast.
                case 2001: // 酒店
                    viewHolder.txtEngTitle.setVisibility(View.GONE);
                    viewHolder.mRatingBar.setMax(5);
                    float star = spot.getStar();
                    if (star > 0) {
                        viewHolder.mRatingBar.setVisibility(View.VISIBLE);
                        viewHolder.mRatingBar.setProgress((int) star);
                    } else {
                        viewHolder.mRatingBar.setVisibility(View.GONE);
                    }

                    if (point > 0) {
                        viewHolder.txtPoint.setVisibility(View.VISIBLE);
                        viewHolder.txtPointDes.setVisibility(View.VISIBLE);
                        viewHolder.txtPoint.setText(StringUtils.getHotelPoint(point));
                    } else {
                        viewHolder.txtPoint.setVisibility(View.GONE);
                        viewHolder.txtPointDes.setVisibility(View.GONE);
                    }

                    // The price is divided by the rate as a float and cast back to int. For
                    // example, 700 / 7.0 gives 100, shown as "CNY 100" plus the suffix string. A
                    // price of 0 gives 0 and takes the else branch.
                    int consume =  SpotUtils.getConsumption(spot);
                    consume = (int) (consume/rate);
                    if (consume > 0) {
                        viewHolder.txtPoiConsumPrex.setVisibility(View.GONE);
                        viewHolder.layoutConsume.setVisibility(View.GONE);
                        viewHolder.txtPoiConsumption.setText("CNY " + StringUtils.getStringCommaSeparator(consume + "") + mContext.getString(R.string.addpoisadapter_start));
                    } else {
                        viewHolder.layoutConsume.setVisibility(View.GONE);
                    }
                    break;
                case 2003: // 美食
                    // The currency symbol comes from the spot's city id. Without a city, the
                    // prefix is a single space.
                    int consRestaurant = SpotUtils.getConsumption(spot);
                    City city = spot.getCity();
                    String pricePrifix = " ";
                    if(city != null){
                        pricePrifix = RateUtils.getRateSymbolByCityId(city.getCityId()) + " " ;
                    }
                    if (consRestaurant > 0) {
                        viewHolder.txtPoiConsumption.setText( pricePrifix + StringUtils.getStringCommaSeparator(consRestaurant + ""));
                        viewHolder.txtPoiConsumPrex.setVisibility(View.VISIBLE);
                        viewHolder.layoutConsume.setVisibility(View.GONE);
                    } else {
                        viewHolder.layoutConsume.setVisibility(View.GONE);
                    }
                    if(point > 0){
                        viewHolder.foodPoint.setVisibility(View.GONE);
                        viewHolder.foodPoint.setText(mContext.getString(R.string.addpoisadapter_pingfen) + StringUtils.getHotelPoint(point));
                    } else {
                        viewHolder.foodPoint.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    }

    /**
     * Caches the row's child views so findViewById runs only once, when the row is inflated.
     */
    public static class ViewHolder {
        ImageView ivBackground;
        TextView foodPoint;
        TextView txtPoiTitle;
        TextView txtPoiConsumption;
        TextView txtDistance;

        CheckBox checkBoxItem;
        LinearLayout checkBoxLinear;
        RatingBar mRatingBar;
        LinearLayout llTheme;
        LinearLayout llThemeNames;
        TextView txtEngTitle;
        View layoutConsume;
        TextView txtRank;
        TextView txtPoint;
        TextView txtPointDes;
        View txtPoiConsumPrex;
        TextView poiItemDayAdd;
        public ViewHolder(View convertView) {
           foodPoint = (TextView) convertView.findViewById(R.id.txtFoodPoint);
            txtPoiTitle = (TextView) convertView.findViewById(R.id.txtPoiTitle);
            txtPoiConsumption = (TextView) convertView.findViewById(R.id.txtPoiConsumption);
            txtDistance = (TextView) convertView.findViewById(R.id.txtDistance);
            ivBackground = (ImageView) convertView.findViewById(R.id.iv_poi_coverImage);

            checkBoxItem = (CheckBox) convertView.findViewById(R.id.checkBoxItem);
            checkBoxLinear = (LinearLayout) convertView.findViewById(R.id.checkBoxLinear);

            mRatingBar = (RatingBar) convertView.findViewById(R.id.ratingPoi);
            llTheme = (LinearLayout) convertView.findViewById(R.id.poiItemTheme);
            llThemeNames = (LinearLayout) convertView.findViewById(R.id.poiItemThemeNames);
            txtEngTitle = (TextView) convertView.findViewById(R.id.txtPoiEngTitle);
            layoutConsume = convertView.findViewById(R.id.itemPoisComsumptionLayout);
            txtRank = (TextView) convertView.findViewById(R.id.txtPoiRank);
            txtPoint = (TextView) convertView.findViewById(R.id.itemPoisPoint);
            txtPointDes = (TextView) convertView.findViewById(R.id.itemPoisPointDes);
            txtPoiConsumPrex = convertView.findViewById(R.id.txtPoiConsumPrex);
            poiItemDayAdd = (TextView) convertView.findViewById(R.id.poiItemDayAdd);
        }
    }


    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Receives every checkbox change from any row. It may be null, in which case only the
     * SpotHolder flag changes.
     */
    private OnCheckBoxCheckedListener mListener;

    public interface OnCheckBoxCheckedListener {
        void onCheckedClick(Spot poi, boolean isCheck);
    }

    public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListener l) {
        mListener = l;
    }
}
