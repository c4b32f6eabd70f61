/*
 * Fills a grid with one cell per Country, showing its local and English names, its hot-city count
 * and a cover image. setData replaces the list and refreshes the grid. getView reuses cells
 * through the holder and hides any part whose value is missing. Cover images are loaded
 * asynchronously by the shared ImageLoader from the full URL that FileUtils builds.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

public class JourneyFragmentCountryGridAdapter extends BaseAdapter{
    private final Context mContext;
    private final LayoutInflater mInflater;

    /**
     * Null before setData; getCount then returns 0, while getItem and getView expect a position
     * inside the list.
     */
    private List<Country> mCountryList;
    public JourneyFragmentCountryGridAdapter(final Context context){
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 设置国家列表
     * @param countryList
     */
    public void setData(final List<Country> countryList){
        mCountryList =countryList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (mCountryList == null ? 0 : mCountryList.size());
    }

    @Override
    public Object getItem(int position) {
        return mCountryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JourneyFragCountryViewHolder holder = null;
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.journey_fragment_country_adapter_item,null);
            holder = new JourneyFragCountryViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (JourneyFragCountryViewHolder)convertView.getTag();
        }
        Country country = mCountryList.get(position);
        // A null entry still takes a grid slot but its cell is hidden; the VISIBLE branch resets
        // the flag because a recycled cell may have been hidden by an earlier bind.
        if (country != null) {
            convertView.setVisibility(View.VISIBLE);
            String name_cn = country.getCountryName();
            // Each text field is shown or hidden on every bind, since a reused cell keeps the
            // visibility left by its previous country.
            if(TextUtils.isEmpty(name_cn)){
                holder.mTvTitle.setVisibility(View.GONE);
            }else {
                holder.mTvTitle.setVisibility(View.VISIBLE);
                holder.mTvTitle.setText(name_cn);
            }

            String name_en = country.getEnglishName();
            if(TextUtils.isEmpty(name_en)){
                holder.mTvTitleEn.setVisibility(View.GONE);
            }else {
                holder.mTvTitleEn.setVisibility(View.VISIBLE);
                holder.mTvTitleEn.setText(name_en);
            }

            int cityAmount = country.getHotCityAmount();
            // The count and a localized suffix are concatenated, e.g. 3 becomes "3" followed by
            // the R.string.journeyfragmentcountrygridadapter_city text; zero or a negative count
            // hides the line.
            if(cityAmount > 0){
                holder.mTvRate.setVisibility(View.VISIBLE);
                holder.mTvRate.setText(cityAmount + mContext.getString(R.string.journeyfragmentcountrygridadapter_city));
            }else{
                holder.mTvRate.setVisibility(View.GONE);
            }

            // The image view is handed to the loader on every bind, so a reused cell requests this
            // country's cover.
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(country.getCoverUrl()),holder.mImgBackGround);
        }else{
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class JourneyFragCountryViewHolder{
        private final ImageView mImgBackGround;
        private final TextView mTvTitle;
        private final TextView mTvTitleEn;
        private final TextView mTvRate;
        public JourneyFragCountryViewHolder(final View view){
            mImgBackGround = (ImageView) view.findViewById(R.id.journeyFragCountryItemImage);
            mTvTitle       = (TextView)view.findViewById(R.id.journeyFragCountryItemName);
            mTvTitleEn     = (TextView)view.findViewById(R.id.journeyFragCountryItemNameEn);
            mTvRate        = (TextView)view.findViewById(R.id.journeyFragCountryItemRate);
        }
    }
}
