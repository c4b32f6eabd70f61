/*
 * Shows spots near a reference spot, each row with a title, a cover image and, when a reference
 * spot is set, a distance label. setPOIDetailsNearbyData replaces the rows and the reference spot.
 * getView turns each positive distance into metres or kilometres through getDistance, then hands
 * it with a label string to ViewUtils.str2XmlView.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

/***
 * 附近的兴趣点列表
 *
 */
public class POIDetailsNearbySeeAdapter extends BaseAdapter {

    /**
     * The adapter's own list, never null; the caller's spots are copied into it, so later changes
     * to the caller's list do not affect the rows.
     */
    private List<Spot> mSpot = new ArrayList<>();
    private final Context mContext;
    private LayoutInflater mInflater;
    private Spot mSpotObj;

    public POIDetailsNearbySeeAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setPOIDetailsNearbyData(List<Spot> spot, Spot soptObj) {
        // Clears, then copies, so the spot list argument must be non-null; a null reference spot
        // leaves the distance labels as they are.
        mSpot.clear();
        mSpot.addAll(spot);
        this.mSpotObj = soptObj;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSpot.size() == 0 ? 0 : mSpot.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpot.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflates and caches the views only for new rows; recycled rows reuse the holder stored
        // in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_poidetails_nearby,
                    null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Spot spot = mSpot.get(position);

        holder.nearbyAdapterTextName.setText(SpotUtils.getSpotTitle(spot));

        if (mSpotObj != null) {
            Position selfPosition = mSpotObj.getPosition();
            Position otherPosition = spot.getPosition();
            float dist = UPLocationUtils.getPointsDistance(otherPosition, selfPosition);
            // A distance of zero or less hides the label with INVISIBLE, which keeps its space in
            // the row.
            if (dist > 0) {
                holder.nearbyAdapterTextDistance.setVisibility(View.VISIBLE);
                ViewUtils.str2XmlView(getDistance(dist), holder.nearbyAdapterTextDistance, mContext.getString(R.string.poidetailsnearbyseeadapter_juli));
            } else {
                holder.nearbyAdapterTextDistance.setVisibility(View.INVISIBLE);
            }
        }
        ImageLoader.getInstance().displayImage(FileUtils
                        .getFullUrl(spot.getCoverUrl()),
                holder.nearbyAdapterImage);
        return convertView;
    }

    /**
     * Truncates rather than rounds: 523.7 gives "523.7", cut at the dot to "523m", and 2345 gives
     * 2.345, kept to one decimal as "2.3km". It is called only with positive distances, so values
     * up to 1000 are written in metres.
     */
    private String getDistance(float dist) {

        String releaseKm;
        if (dist <= 1000 && dist > 0) {
            String strM = String.valueOf(dist);

            int index = strM.indexOf(".");

            releaseKm = strM.subSequence(0, index).toString();
            releaseKm = releaseKm + "m";

        } else {
            String strM = String.valueOf(dist / 1000);
            // Keeps the dot plus one digit after it.
            int index = strM.indexOf(".") + 2;

            releaseKm = strM.subSequence(0, index).toString();
            releaseKm = releaseKm + "km";

        }

        return releaseKm;
    }

    class ViewHolder {


        public ImageView nearbyAdapterImage;


        public TextView nearbyAdapterTextName;

        public TextView nearbyAdapterTextDistance;

        public ViewHolder(View view) {
            nearbyAdapterImage = (ImageView) view.findViewById(R.id.nearbyAdapterImage);

            nearbyAdapterTextName = (TextView) view.findViewById(R.id.nearbyAdapterTextName);
            nearbyAdapterTextDistance = (TextView) view.findViewById(R.id.nearbyAdapterTextDistance);
        }
    }
}
