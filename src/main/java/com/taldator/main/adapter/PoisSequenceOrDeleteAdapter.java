/*
 * Drives a drag-sortable list for editing the order of places in a journey. The list is one flat
 * list of wrappers, and each wrapper's type picks one of four row layouts: a city heading, a
 * numbered place row, a day heading with an add button, or a footer with an add button. Rows are
 * recycled by keeping a view holder in each view's tag, except the footer, which is inflated fresh
 * on each call. Both add buttons forward to the one listener given to setOnClickAddPoisListener,
 * and the day heading first sends an analytics event. getValidate answers the drag-sort base class
 * about the row under the drag.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.ScheduledSpotWrapper;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.route.RouteUtils;
import com.taldator.main.view.swipemenulistview.DragSortAdapter;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

public class PoisSequenceOrDeleteAdapter extends DragSortAdapter {

    /**
     * Holds all four row kinds in display order; it is null until setData is called, so getCount
     * reports 0 until then.
     */
    private List<ScheduledSpotWrapper> mSeqnencePois;

    private final Context mContext;
    private final Resources mResources;

    private LayoutInflater mInflater;
    private OnClickAddPoisListener mAddPoiListener;

    public PoisSequenceOrDeleteAdapter(Context context) {
        mContext = context;
        mResources = mContext.getResources();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list as given, so later changes the caller makes to it show after the
     * next refresh.
     */
    public void setData(List<ScheduledSpotWrapper> pois) {
        mSeqnencePois = pois;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSeqnencePois == null ? 0 : mSeqnencePois.size();
    }

    @Override
    public Object getItem(int position) {
        return mSeqnencePois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The returned type must lie from 0 to getViewTypeCount() - 1, because ListView keeps a
     * separate pool of recycled views for each type.
     */
    public int getItemViewType(int position) {
        return mSeqnencePois.get(position).getType();
    }

    public int getViewTypeCount() {
        // Matches the four type values 0 to 3 that getView handles.
        return 4;

    }

    // View types: 0 city, 1 POI, 2 day header, 3 folder footer
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ScheduledSpotWrapper seqenceSpotHolder = mSeqnencePois.get(position);
        int type = getItemViewType(position);
        if (type == 0) {
            ViewCityHolder holder;
            // ListView only hands back a convertView that came from a row of the same type, so the
            // holder cast in the else branch matches the layout.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_journey_edit_city_layout, parent, false);
                ViewCityHolder viewHolder = new ViewCityHolder(convertView);
                convertView.setTag(viewHolder);
                holder = viewHolder;
            } else {
                holder = (ViewCityHolder) convertView.getTag();
            }
            City city = seqenceSpotHolder.getCity();
            // A null city or an empty name still sets blank text, so a recycled row never keeps
            // the previous city's name.
            String cityName = "";
            if (city != null) {
                cityName = city.getCityName();
            }
            if (!TextUtils.isEmpty(cityName)) {
                holder.tvCityName.setText(cityName);
            } else {
                holder.tvCityName.setText("");
            }

            // Setting a listener, even an empty one, makes the view clickable, so taps on this row
            // are taken by the view.
            holder. cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }

            });
        } else if (type == 1) {
            ViewPOIHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_journey_edit_sort_layout, parent, false);
                ViewPOIHolder viewHolder = new ViewPOIHolder(convertView);
                convertView.setTag(viewHolder);
                holder = viewHolder;
            } else {
                holder = (ViewPOIHolder) convertView.getTag();
            }

            // Place rows expect a non-null scheduled spot, because its spot is read without a
            // check.
            ScheduledSpot scheduledSpot = seqenceSpotHolder.getScheduledSpot();
            Spot spot = scheduledSpot.getSpot();
            // The number comes from the wrapper's index, not the list position, so heading rows do
            // not shift it; an index of 0 shows "1".
            holder.tvNumber.setText(String.valueOf(seqenceSpotHolder.getIndex() + 1));
            String spotTitle = SpotUtils.getSpotTitle(spot);

            holder.tvTitle.setText(spotTitle);

            boolean newAdd = seqenceSpotHolder.isNewAdd();
            // INVISIBLE rather than GONE keeps the space, so the title does not move between new
            // and old rows.
            if (newAdd) {
                holder.isNewIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.isNewIndicator.setVisibility(View.INVISIBLE);
            }

            if (RouteUtils.isScheduleSpotOverTime(scheduledSpot)) {
                holder.isOverTime.setVisibility(View.VISIBLE);
            } else {
                holder.isOverTime.setVisibility(View.INVISIBLE);
            }
            setIndicatorColor(spot, holder.tvNumber);
        } else if (type == 3) {
            // convertView is ignored here and no holder is kept, so each footer row gets a freshly
            // inflated view and new listeners.
            convertView = mInflater.inflate(R.layout.sort_listview_folder_view, parent, false);
            convertView.findViewById(R.id.sortListViewAddPois).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddPoiListener != null) {
                        mAddPoiListener.onAddPoisClick();
                    }
                }
            });
            convertView.findViewById(R.id.sortListViewFolderRoot).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

        } else if (type == 2) {
            ViewDayHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.sort_listview_head_view, parent, false);
                ViewDayHolder viewHolder = new ViewDayHolder(convertView);
                convertView.setTag(viewHolder);
                holder = viewHolder;
            } else {
                holder = (ViewDayHolder) convertView.getTag();
            }
            // dayGroup is zero-based: a dayGroup of 0 shows "Day1", with no space.
            holder.tvDay.setText("Day" + (seqenceSpotHolder.getDayGroup() + 1));

            holder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            holder.addPois.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event is sent on every tap, even when no add listener is set.
                    GoogleGTM_U.sendV3event("journey_modification", "journey_modification_add POI", "add POI", 0L);
                    if (mAddPoiListener != null) {
                        mAddPoiListener.onAddPoisClick();
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Starts from the red oval and replaces it only for the listed category codes. For example,
     * 2002 and 2010 both give the traffic oval, while any unlisted code keeps red.
     */
    private void setIndicatorColor(Spot spot, TextView tvNumber) {
        Drawable drawable = mResources.getDrawable(R.drawable.shap_red_oval);
        int spotCategory = SpotUtils.getSpotCategory(spot);
        if (spotCategory == 2000) {
            drawable = mResources.getDrawable(R.drawable.shap_scene_oval);
        } else if (spotCategory == 2001) {
            drawable = mResources.getDrawable(R.drawable.shap_hotel_oval);
        } else if (spotCategory == 2006) {
            drawable = mResources.getDrawable(R.drawable.shap_shopping_oval);
        } else if (spotCategory == 2007) {
            drawable = mResources.getDrawable(R.drawable.shap_amusement_oval);
        } else if (spotCategory == 2003) {
            drawable = mResources.getDrawable(R.drawable.shap_food_oval);
        } else if (
                spotCategory == 2009
                        || spotCategory == 2002
                        || spotCategory == 2004
                        || spotCategory == 2005
                        || spotCategory == 2010) {
            drawable = mResources.getDrawable(R.drawable.shap_traffic_oval);
        }
        // The same drawable instance from Resources may be shared, so this relies on the number
        // view only changing its background.
        tvNumber.setBackgroundDrawable(drawable);
    }

    /**
     * Only one listener is held; a later call replaces it, and passing null makes both add buttons
     * do nothing beyond the analytics event.
     */
    public void setOnClickAddPoisListener(OnClickAddPoisListener l) {
        this.mAddPoiListener = l;
    }

    public interface OnClickAddPoisListener {
        public void onAddPoisClick();
    }

    /**
     * Caches the city row's views so findViewById runs only when the row is first inflated.
     */
    class ViewCityHolder {
        TextView tvCityName;
        View cover;
        public ViewCityHolder(View cityView) {
            tvCityName = (TextView) cityView.findViewById(R.id.journeyEditEXItemCityName);
            cover = (View) cityView.findViewById(R.id.journeyEditCityRoot);
        }
    }

    class ViewPOIHolder {
        TextView tvNumber;
        TextView tvTitle;
        ImageView isNewIndicator;
        View isOverTime;

        public ViewPOIHolder(View poiView) {
            tvNumber = (TextView) poiView.findViewById(R.id.journeyEditEXItemPoiNumber);
            tvTitle = (TextView) poiView.findViewById(R.id.journeyEditEXItemPoiTitle);
            isNewIndicator = (ImageView) poiView.findViewById(R.id.journeyEditEXItemPoiNew);
            isOverTime = (View) poiView.findViewById(R.id.journeyEditEXItemOverTimeCaution);
        }
    }

    class ViewDayHolder {
        TextView tvDay;
        View addPois;
        View cover;
        public ViewDayHolder(View cityView) {
            tvDay = (TextView) cityView.findViewById(R.id.SortListViewHeadDayText);
            cover = (View) cityView.findViewById(R.id.sortListViewHeaderRoot);
            addPois = (View) cityView.findViewById(R.id.sortListViewDayAddPois);
        }
    }

    // Only POI rows are valid drop targets
    @Override
    public int getValidate(int dragPosition, int curPosition) {
        // With no data, or a null wrapper at curPosition, the answer is invalid; otherwise only
        // the type of the row at curPosition decides.
        if (mSeqnencePois != null) {
            ScheduledSpotWrapper wrapper = mSeqnencePois.get(curPosition);
            if (wrapper != null) {
                if (wrapper.getType() == 1) {
                    return position_validate;
                }
            }
        }
        return position_invalidate;
    }

}
