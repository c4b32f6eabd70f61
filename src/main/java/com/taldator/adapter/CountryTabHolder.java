/*
 * Binds one tab view of a country indicator list. The constructor looks up the name text and the
 * underline view once, and the adapter reaches them through the static getters to fill and
 * highlight the tab. Clicks go to the listener the adapter holds at click time, so a listener set
 * after the holder was made still gets them.
 */
package com.taldator.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.listener.OnRecyclerViewItemClickListener;

/**
 * One country tab of JourneyFragmentPagerIndicatorAdapter: its name and the line under the chosen
 * one. A tap or a long press goes to the adapter's listener with the tab's position.
 */
public class CountryTabHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private final JourneyFragmentPagerIndicatorAdapter adapter;
    private final TextView name;
    private final View line;

    public CountryTabHolder(JourneyFragmentPagerIndicatorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        name = (TextView) itemView.findViewById(R.id.journey_country_indicator_name);
        line = itemView.findViewById(R.id.journey_country_indicator_line);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public static TextView getName(CountryTabHolder holder) {
        return holder.name;
    }

    public static View getLine(CountryTabHolder holder) {
        return holder.line;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition gives the current position, so a tab moved since binding reports
        // where it is now; during a pending layout it can be RecyclerView.NO_POSITION.
        OnRecyclerViewItemClickListener listener = JourneyFragmentPagerIndicatorAdapter.getListener(adapter);
        if (listener != null) {
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        OnRecyclerViewItemClickListener listener = JourneyFragmentPagerIndicatorAdapter.getListener(adapter);
        if (listener != null) {
            listener.onItemLongClick(v, getAdapterPosition());
            // Returning true consumes the long press, so no click follows; with no listener, false
            // leaves it unhandled.
            return true;
        }
        return false;
    }
}
