/*
 * Shows a drop-down popup under an anchor view that lists countries in a grid, highlights the
 * current selection and reports a new choice through OnCountryItemSelectListener.
 * showCountryWindow inflates the layout, wires the close area, fills the grid through
 * TravelCircleCountryAdapter and shows the window. Nothing here dismisses the window; each close
 * path only posts a close CommonEvent on the bus, so dismissal is left to whoever handles that
 * event and holds the returned PopupWindow.
 */
package com.taldator.travelcircle.utils;

import android.app.ActionBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.adapter.base.BaseAdapter;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.adapter.base.holder.AutoInjectViewHolder;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.up.freetrip.domain.param.response.GetSupportedCountriesOfCircleResponseVo;

import java.util.List;

public class TravelCircleCountryPopu {

    /**
     * Builds and immediately shows the popup. A null select means no cell is highlighted. The
     * window is created non-focusable, full width and content height, and is anchored below
     * locationView.
     */
    public static PopupWindow showCountryWindow(Context mContext, View locationView, GetSupportedCountriesOfCircleResponseVo.CountryAndCity select, List<GetSupportedCountriesOfCircleResponseVo.CountryAndCity> countryAndCities, OnCountryItemSelectListener listener) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.travel_circle_country_item, null);

        // 创建弹出窗口mGuidePopWindow
        PopupWindow mGuidePopWindow = new PopupWindow(contentView,ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, false);

        mGuidePopWindow.setContentView(contentView);

        // Tapping this area posts the close event instead of calling dismiss.
        contentView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCloseEvent();
            }
        });

        GridView gridView = (GridView) contentView.findViewById(R.id.traveiCircleCountryGridView);

        // The adapter keeps its own selection reference, so later picks move the highlight without
        // touching the caller's select argument.
        TravelCircleCountryAdapter adapter = new TravelCircleCountryAdapter(mContext, select, listener);
        adapter.setData(countryAndCities);
        gridView.setAdapter(adapter);

        mGuidePopWindow.showAsDropDown(locationView);
        return mGuidePopWindow;
    }

    /**
     * Posts the close request on the shared bus. It is static so that both the outer click handler
     * and the adapter can call it.
     */
    public static void sendCloseEvent() {
        BusProvider.getInstance().post(new CommonEvent().setType(CommonEvent.type_close_country_popu));
    }

    public interface OnCountryItemSelectListener{
        void onCountrySelect(GetSupportedCountriesOfCircleResponseVo.CountryAndCity select);
    }

    /**
     * Grid adapter that draws each country as a text cell and tracks the selected one in mSelect,
     * which it replaces when the user taps a different country.
     */
    public static class TravelCircleCountryAdapter extends BaseAdapter<GetSupportedCountriesOfCircleResponseVo.CountryAndCity, TravelCircleCountryAdapter.TravelCircleHolder> {

        private GetSupportedCountriesOfCircleResponseVo.CountryAndCity mSelect;
        private final OnCountryItemSelectListener mListener;

        public TravelCircleCountryAdapter(Context context, GetSupportedCountriesOfCircleResponseVo.CountryAndCity select, OnCountryItemSelectListener listener) {
            super(context);
            mSelect = select;
            mListener = listener;
        }

        @Override
        protected int onGetLayoutId(int position) {
            return R.layout.travel_circle_country_gv_item;
        }

        @Override
        protected TravelCircleHolder onCreateViewHolder(int position, View baseView) {
            return new TravelCircleHolder(baseView);
        }

        @Override
        protected void onBindData(int position, View convertView, TravelCircleHolder holder, GetSupportedCountriesOfCircleResponseVo.CountryAndCity item) {
            // Reads the item from mData by position, so the list passed to setData decides what is
            // drawn.
            final GetSupportedCountriesOfCircleResponseVo.CountryAndCity countryAndCity = mData.get(position);
            boolean isSelect = false;
            // A cell counts as selected when its country id compares == to mSelect's. It then gets
            // the select background and color_7744cc text; every other cell gets the normal
            // background and white text.
            if (mSelect != null && mSelect.country.getCountryId() == countryAndCity.country.getCountryId()) {
                isSelect = true;
            }
            holder.mTextView.setText(countryAndCity.country.getCountryName());
            if (isSelect) {
                holder.mTextView.setBackgroundResource(R.drawable.res_country_select);
                holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.color_7744cc));
            } else {
                holder.mTextView.setBackgroundResource(R.drawable.res_country_nomal);
                holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            // The selection state is captured at bind time, so a click acts on how the cell was
            // drawn, not on mSelect at the moment of the click.
            final boolean finalIsSelect = isSelect;
            holder.mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an unselected country notifies the listener, records that country as
                    // selected and redraws the grid so the highlight moves. Tapping the selected
                    // one skips all three. Either way, the close event is posted afterwards.
                    if (!finalIsSelect) {
                        mListener.onCountrySelect(countryAndCity);
                        mSelect = countryAndCity;
                        notifyDataSetChanged();
                    }
                    sendCloseEvent();
                }
            });
        }

        public static class TravelCircleHolder extends AutoInjectViewHolder {

            /**
             * The annotation ties this field to the travelCirGvItemTextView view of each cell.
             */
            @BindView(id = R.id.travelCirGvItemTextView)
            private TextView mTextView;

            public TravelCircleHolder(View baseView) {
                super(baseView);
            }
        }

    }
}
