/*
 * Shows a grid of City entries through a DestinationCityLayoutAdapter built in the constructor. It
 * turns the grid's row clicks into OnCityItemClickListener calls that carry the tapped City.
 * Callers must call init with data and a listener before any item is clicked, since the click path
 * reads the listener that init stores.
 */
package com.taldator.main.view.destination;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.taldator.main.adapter.destination.DestinationCityLayoutAdapter;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.GridViewWithScroll;
import com.up.freetrip.domain.metadata.City;

import java.util.List;

/**
 * 城市
 */
public class DestinationCityLayoutView extends GridViewWithScroll{
    private Context                              mContext;

    private OnCityItemClickListener mCityItemListener; //item 点击监听器

    private DestinationCityLayoutAdapter mDestinationCityLayoutAdapter;

    public DestinationCityLayoutView(Context context) {
        this(context, null);
    }

    public DestinationCityLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DestinationCityLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        mContext = context;

        mDestinationCityLayoutAdapter = new DestinationCityLayoutAdapter(mContext);
        setAdapter(mDestinationCityLayoutAdapter);
        // Field initializers run after super returns and before this line, so mItemListener is
        // already set here.
        setOnItemClickListener(mItemListener);

    }

    public void init(List<City> cityList, OnCityItemClickListener onItemClickListener, int column_number) {
        mCityItemListener = onItemClickListener;
        // A null or empty list only shows a toast, and the adapter keeps whatever data it had
        // before.
        if(cityList == null || cityList.size() < 1){
            ToastUtils.toastDetails(mContext, "can't find data !");

        }else{
            setAdapter(mDestinationCityLayoutAdapter);
            mDestinationCityLayoutAdapter.setData(cityList);
        }
    }

    public interface OnCityItemClickListener {
        public void onItemClick(int position, City itemData);
    }

    private OnItemClickListener mItemListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row position picks the City from the adapter, and both go unchanged to the
            // caller's listener.
            City itemdata = mDestinationCityLayoutAdapter.getItem(position);
            mCityItemListener.onItemClick(position, itemdata);
        }
    };


}
