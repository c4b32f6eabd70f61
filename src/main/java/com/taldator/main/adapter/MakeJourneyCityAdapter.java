/*
 * Shows a grid of cities grouped under country title rows and keeps track of the cities the user
 * picks. setCityData loads CountryCityHolder rows, and each row's type chooses either a country
 * title or a city cell. The host must call setShowCountryId with the country now on screen,
 * because a multi-select tap compares it with the country of the cities already picked. In single
 * mode (isSingle 1) a tap only reports the city to the listener. In any other mode a tap toggles
 * the city in mCheckCities and flips the row's check flag, and getCheckCities returns that same
 * list object.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.main.R;
import com.taldator.main.object.CountryCityHolder;
import com.taldator.main.util.FileUtils;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;

import java.util.ArrayList;
import java.util.List;

public class MakeJourneyCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mCxt;
    protected List<CountryCityHolder> mCities;
    protected final LayoutInflater mInflater;

    /**
     * Cities picked outside single mode, kept in tap order; the list is emptied whenever a tap
     * arrives while a different country is shown.
     */
    protected List<City> mCheckCities = new ArrayList<>();
    /**
     * Country that the cities in mCheckCities belong to, or -1 when nothing is picked.
     */
    protected long mChoiceCountryId = -1;
    protected long mShowCountryId;//当前显示的国家ID
    /**
     * Only 2 shows the check box and only 1 takes the single-pick path, so any other value hides
     * the box but still toggles picks.
     */
    protected int isSingle = 2;//1单选2多选

    public MakeJourneyCityAdapter(Context cxt, int isSingle) {
        mCxt = cxt;
        mInflater = LayoutInflater.from(mCxt);
        mCities = new ArrayList<>();
        this.isSingle = isSingle;
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list are not
     * seen until this is called again; null just empties the grid.
     */
    public void setCityData(List<CountryCityHolder> cities) {
        mCities.clear();
        if (cities != null)
            mCities.addAll(cities);
        notifyDataSetChanged();
    }

    public void setShowCountryId(long countryId) {
        mShowCountryId = countryId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 rows are country titles; every other type is inflated as a city cell.
        if (viewType == 1) {
            View view = mInflater.inflate(R.layout.item_make_country_title, parent, false);
            holder = new CountryViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_make_city_grid_view, parent, false);
            holder = new HotCityViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return mCities.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryCityHolder city = mCities.get(position);
        // Dispatches on the holder's class, which follows from the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof CountryViewHolder) {
            CountryViewHolder viewHolder = (CountryViewHolder) holder;
            Country country = city.getCountry();
            if (country != null) {
                viewHolder.countryName.setText(country.getCountryName());
            } else {
                viewHolder.countryName.setText("");
            }
        } else if (holder instanceof HotCityViewHolder) {
            setCityData((HotCityViewHolder)holder, city);
        }
    }

    /**
     * Fills a city cell and wires its tap; the city must be non-null because it is read without a
     * check.
     */
    private void setCityData(final HotCityViewHolder holder, final CountryCityHolder countryCityHolder) {
        final City city = countryCityHolder.getCity();

        // The background URL is expanded by FileUtils.getFullUrl before the image loader fetches
        // it into the cell.
        ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(city.getBgUrl()), holder.imageView);
        final String cityName = city.getCityName();
        if (!TextUtils.isEmpty(cityName)) {
            holder.title.setText(cityName);
        } else {
            holder.title.setText("");
        }
        String engTitle = city.getEnglishName();
        if (!TextUtils.isEmpty(engTitle)) {
            holder.engTitle.setText(engTitle);
        } else {
            holder.engTitle.setText("");
        }
        if (isSingle == 2) {
            holder.checkBoxItem.setVisibility(View.VISIBLE);
        } else {
            holder.checkBoxItem.setVisibility(View.INVISIBLE);
        }
        // The listener is attached again on every bind so that it captures this row's city and
        // holder after the view is recycled.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSingle == 1) {
                    if (mListener != null)
                        mListener.onCheckItemClick(city, 1);
                } else {
                    // A tap on a newly shown country resets the picks. For example, with picks in
                    // country 5, the user views country 7 and taps: onClearCity(5) is sent, the
                    // list is emptied and the choice becomes 7. With nothing picked yet,
                    // onClearCity receives -1.
                    if (mChoiceCountryId != mShowCountryId) {
                        if (mListener != null)
                            mListener.onClearCity(mChoiceCountryId);
                        mCheckCities.clear();
                        mChoiceCountryId = mShowCountryId;
                    }
                    if (mChoiceCountryId >= 0 && mChoiceCountryId != mShowCountryId) {//已经选中一个国家的城市,但与后面点击的城市国家不一致
                        Toast.makeText(mCxt, R.string.makejourneycityadapter_only_one_country, Toast.LENGTH_SHORT).show();
                    } else {
                        mChoiceCountryId = mShowCountryId;
                        // Tapping a city that is already picked removes it, so a second tap undoes
                        // the first.
                        if (mCheckCities.contains(city)) {//在城市集合中存在，去掉
                            mCheckCities.remove(city);
                        } else {//在城市结合中不存在，添加
                            mCheckCities.add(city);
                        }
                        // The icon is chosen from the flag before it flips, so it already shows
                        // the new state without a rebind.
                        if (countryCityHolder.isCheck()) {
                            //未选中
                            holder.checkBoxItem.setBackgroundResource(R.drawable.icon_unchecked);
                        } else {
                            //选中
                            holder.checkBoxItem.setBackgroundResource(R.drawable.icon_selected);
                        }
                        countryCityHolder.setCheck(!countryCityHolder.isCheck());
                        // Removing the last city returns the choice to -1, which marks the picks
                        // as empty.
                        if (mCheckCities.size() == 0)
                            mChoiceCountryId = -1;
                        if (mListener != null)
                            mListener.onCheckItemClick(city, 2);
                    }
                }
            }
        });
        // The icon is set from the stored flag on every bind, so a recycled cell never keeps the
        // previous row's icon.
        if (countryCityHolder.isCheck()) {
            holder.checkBoxItem.setBackgroundResource(R.drawable.icon_selected);
        } else {
            holder.checkBoxItem.setBackgroundResource(R.drawable.icon_unchecked);
        }

    }

    @Override
    public int getItemCount() {
        return mCities == null ? 0 : mCities.size();
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {

        public CountryViewHolder(View view) {
            super(view);
            countryName = ((TextView) view.findViewById(R.id.makeJourneyCountryName));
        }

        TextView countryName;
    }

    class HotCityViewHolder extends RecyclerView.ViewHolder {
        SelectableRoundedImageView imageView;
        TextView title;
        TextView engTitle;
        ImageView checkBoxItem;

        public HotCityViewHolder(View view) {
            super(view);
            imageView = (SelectableRoundedImageView) view.findViewById(R.id.choiceCityItemImage);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            title = (TextView) view.findViewById(R.id.choiceCityItemTitle);
            engTitle = (TextView) view.findViewById(R.id.choiceCityItemEnglishTitle);
            checkBoxItem = (ImageView)view.findViewById(R.id.checkBoxItem);
        }
    }

    public void setOnCheckItemClickListener(OnCheckItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Optional; every call site checks it for null before use.
     */
    protected OnCheckItemClickListener mListener;

    public interface OnCheckItemClickListener {
        /**
         * type 1单选2多选
         */
        void onCheckItemClick(City city, int type);

        /**
         * 清除那个国家的集合
         */
        void onClearCity(long countryId);
    }

    /**
     * Returns the adapter's live list, not a copy, so edits made by the caller change what later
     * taps toggle.
     */
    public List<City> getCheckCities() {
        return mCheckCities;
    }
}
