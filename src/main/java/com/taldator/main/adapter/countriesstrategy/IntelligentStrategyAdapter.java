/*
 * Hands each country's data to a custom row view. getView reuses the offered view when it is an
 * IntelligentStrategyView, and otherwise builds a new one. It then passes the item at that
 * position to the view's setData.
 */
package com.taldator.main.adapter.countriesstrategy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taldator.main.activity.countriesstrategy.IntelligentStrategyView;
import com.up.freetrip.domain.param.response.ext.RecommendedJourneysAndHotCities;

import java.util.ArrayList;
import java.util.List;

/**
 * The intelligent strategy, one country a row: each row is an IntelligentStrategyView showing the
 * country with its hot cities and recommended journeys.
 */
public class IntelligentStrategyAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Starts empty, and setIntelligentStrategyData turns null into an empty list, so getCount and
     * getItem never see null.
     */
    private List<RecommendedJourneysAndHotCities> mDatas = new ArrayList<RecommendedJourneysAndHotCities>();

    public IntelligentStrategyAdapter(Context context) {
        mContext = context;
    }

    public void setIntelligentStrategyData(List<RecommendedJourneysAndHotCities> datas) {
        mDatas = datas == null ? new ArrayList<RecommendedJourneysAndHotCities>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The instanceof check treats any other offered view as not reusable, so a new view is
        // created instead of a cast failing.
        IntelligentStrategyView view = convertView instanceof IntelligentStrategyView ? (IntelligentStrategyView) convertView
                : new IntelligentStrategyView(mContext);
        // setData runs on every bind, for reused and new views alike, so a reused view is refilled
        // with this position's item.
        view.setData(mDatas.get(position));
        return view;
    }
}
