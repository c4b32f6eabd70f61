/*
 * Shows cities in one of two modes, chosen by whether the constructor's listener is null. Without
 * a listener, tapping a city image toggles it in checkedCities, shows or hides its check mark, and
 * refuses new picks once Constants.MAX_SELECT_DAY_COUNT_LIMIT cities are chosen; callers read the
 * picks through getCheckedCitys. With a listener, taps are only passed on as positions and no
 * check state is shown. Each row also shows the city's background image, names and a visit-rate
 * percentage.
 */
package com.taldator.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taldator.main.R;
import com.taldator.main.object.CityHolder;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.City;

import java.util.ArrayList;
import java.util.List;


public class JourneyMakeChoiceCityAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    private List<CityHolder> cityHolders;
    /**
     * Selected cities in tap order; contains and remove go through City.equals, so a city already
     * counted as checked is never added twice.
     */
    List<City> checkedCities = new ArrayList<>();
    OnItemClickListener listener;

    public JourneyMakeChoiceCityAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    public void setCities(List<CityHolder> cities) {
        // Copies into a new list, so later changes to the caller's list do not affect the rows;
        // before the first call getCount reports 0.
        cityHolders = new ArrayList<CityHolder>();
        cityHolders.addAll(cities);
        notifyDataSetChanged();

    }

    public List<City> getCheckedCitys() {
        return checkedCities;
    }


    @Override
    public int getCount() {
        return cityHolders == null ? 0 : cityHolders.size();
    }

    @Override
    public Object getItem(int arg0) {
        return cityHolders.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final CityViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.preferred_city_item, null);
            viewHolder = new CityViewHolder(this, convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }
        final CityHolder holder = cityHolders.get(position);

        final City city = holder.getCity();
        if (listener == null) {
            // Check marks follow checkedCities rather than the recycled view, so reused rows show
            // the right state; in listener mode the mark is left untouched.
            viewHolder.checkedMark.setVisibility(isChecked(city) ? View.VISIBLE : View.GONE);
        }
        viewHolder.cityImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Sent on every tap, in both modes.
                GoogleGTM_U.sendV3event("customization_select city", "customization_select city", "select city", 0L);
                if (listener == null) {
                    if (isChecked(city)) {

                        viewHolder.checkedMark.setVisibility(View.GONE);
                        holder.setChecked(false);
                        checkedCities.remove(city);
                    } else {

                        // With a limit of 5 and 5 cities already chosen, the tap shows a toast
                        // naming the limit and changes nothing.
                        if (checkedCities != null && checkedCities.size() >= Constants.MAX_SELECT_DAY_COUNT_LIMIT) {
                            ToastUtils.toastDetails(context, "最大游玩城市限制：" + Constants.MAX_SELECT_DAY_COUNT_LIMIT);
                            return;
                        }
                        viewHolder.checkedMark.setVisibility(View.VISIBLE);
                        holder.setChecked(true);
                        checkedCities.add(city);
                    }
                } else {
                    listener.onItemClick(position);
                }
            }
        });

        ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(city.getBgUrl()), viewHolder.cityImage);
        String cityName = city.getCityName();
        if (!TextUtils.isEmpty(cityName)) {
            viewHolder.cityNameText.setText(cityName);
        }
        String englishName = city.getEnglishName();
        if (!TextUtils.isEmpty(englishName)) {
            viewHolder.englishNameText.setText(englishName);
        }

        // The visit rate is scaled to a percent and cut to its whole part: 0.5 gives "50.0", so
        // "50%" is shown, while 0 gives "0" and hides the text.
        String visitRate = String.valueOf(city.getVisitRate() * 100F);
        int index = visitRate.indexOf(".");
        if (index > 0) {
            viewHolder.visitRateText.setVisibility(View.VISIBLE);
            String value = visitRate.substring(0, index);
            int totalParticipate = Integer.parseInt(value);
            if (totalParticipate > 0) {
                viewHolder.visitRateText.setText(value + "%" + "人会去");
            } else {
                viewHolder.visitRateText.setVisibility(View.GONE);
            }
        } else {
            // Reached when the text has no '.' after its first character; it is then shown whole.
            viewHolder.visitRateText.setVisibility(View.VISIBLE);
            viewHolder.visitRateText.setText(visitRate + "%" + "人会去");
        }
        return convertView;
    }

    /**
     * Used both when binding and on each tap, so the check state always comes from checkedCities.
     */
    final boolean isChecked(City city) {
        return checkedCities.contains(city);
    }

    /**
     * Receives the tapped row's position when the adapter is not in selection mode.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
