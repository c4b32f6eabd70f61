/*
 * Backs a horizontal row of country tabs in a RecyclerView: setData supplies the Country list, and
 * each bound row shows the country name. Exactly one position is tracked as selected; that row
 * gets a highlight text colour and a visible underline, and every other row gets grey text and a
 * hidden line. Each holder is created with a reference to this adapter, and the static getListener
 * gives access to the click listener stored by setListener.
 */
package com.taldator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldator.main.R;
import com.taldator.main.util.listener.OnRecyclerViewItemClickListener;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;


public class JourneyFragmentPagerIndicatorAdapter extends RecyclerView.Adapter<CountryTabHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    private List<Country> countries;
    /**
     * Starts at 0, so the first tab is highlighted as soon as data arrives; it is not reset or
     * clamped when setData replaces the list.
     */
    private int selectedPosition = 0;
    private OnRecyclerViewItemClickListener listener;

    public JourneyFragmentPagerIndicatorAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setData(List<Country> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the new and the previous selected rows so that both switch style. For example,
     * moving from 2 to 5 refreshes row 5 and then row 2. If position equals the old one, that row
     * is simply refreshed twice.
     */
    public void onItemSelect(int position) {
        int temp = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
        notifyItemChanged(temp);
    }

    @Override
    public CountryTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.itemview_journey_country_indicator, null, false);
        CountryTabHolder holder = new CountryTabHolder(this, root);
        return holder;
    }

    @Override
    public void onBindViewHolder(CountryTabHolder holder, int position) {
        Country model = countries.get(position);
        CountryTabHolder.getName(holder).setText(model.getCountryName());
        if (position == selectedPosition) {
            CountryTabHolder.getName(holder).setTextColor(Color.parseColor("#ba78ff"));
            CountryTabHolder.getLine(holder).setVisibility(View.VISIBLE);
        } else {
            CountryTabHolder.getName(holder).setTextColor(Color.parseColor("#999999"));
            CountryTabHolder.getLine(holder).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Before setData, the null list gives zero rows, so onBindViewHolder is never asked to
        // read it.
        return countries == null ? 0 : countries.size();
    }

    public void setListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor that reads the listener from a given adapter instance; it returns null until
     * setListener has been called.
     */
    public static OnRecyclerViewItemClickListener getListener(JourneyFragmentPagerIndicatorAdapter adapter) {
        return adapter.listener;
    }
}
