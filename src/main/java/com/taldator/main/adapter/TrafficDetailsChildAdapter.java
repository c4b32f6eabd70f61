/*
 * Shows the nodes of one traffic trip as list rows, each drawn by an OtherTrafficDetailsViewUtils
 * holder. The holder gets the current node, the node after it, the whole trip, the spot map and
 * the trip list. Until setTrafficDetailsData supplies a trip, getCount reports one row, and
 * getView gives that row null nodes. Each row's boolean state is read from a check map keyed by
 * row index. State changes from the holder come back through onChangeState and go to an outside
 * listener, tagged with this adapter's parent position.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taldator.main.R;
import com.taldator.main.activity.traffic.OtherTrafficDetailsViewUtils;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficTrip;
import com.up.freetrip.domain.traffic.TrafficTripNode;

import java.util.HashMap;
import java.util.List;

public class TrafficDetailsChildAdapter extends BaseAdapter implements OtherTrafficDetailsViewUtils.OnChangeStateListener{

    private List<TrafficTripNode> mTrafficTripNodes;
    private List<TrafficTrip> mTrafficTrips;
    private TrafficTrip mTrafficTrip;
    /**
     * The constructor stores the caller's map object itself, so entries the caller changes show up
     * on the next redraw; keys are child row indexes.
     */
    private HashMap<Integer, Boolean> mCheckMap;
    private Context mContext;
    /**
     * Index of this trip in the parent's trip list; it goes to every holder and comes back as
     * parentPosition in onClickChangeMore.
     */
    private int mPosition;
    private LayoutInflater mInflater;

    private OnClickChangeMoreListener listener;

    private HashMap<Long, Spot> mSpotList;

    public TrafficDetailsChildAdapter(Context context, HashMap<Integer, Boolean> checkMap, int position, List<TrafficTrip> trafficTrips) {
        this.mCheckMap = checkMap;
        this.mPosition = position;
        this.mContext = context;
        this.mTrafficTrips = trafficTrips;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the trip, its node list and the spot map together, then redraws; trafficTrip must
     * not be null, because getNodes is called on it.
     */
    public void setTrafficDetailsData(TrafficTrip trafficTrip,HashMap<Long, Spot> spotList) {
        mSpotList = spotList;
        mTrafficTrip = trafficTrip;
        mTrafficTripNodes = trafficTrip.getNodes();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no nodes set, one row is still reported so the holder can draw an empty entry;
        // getView guards the null list for that case.
        return mTrafficTripNodes == null ? 1 : mTrafficTripNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mTrafficTripNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherTrafficDetailsViewUtils viewHolderOtherTraffic;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_traffic_details_view, null);
            viewHolderOtherTraffic = new OtherTrafficDetailsViewUtils(mContext, convertView);
            // The holder is wired back to this adapter only once, when the view is inflated;
            // recycled views keep that link through their tag.
            viewHolderOtherTraffic.setOnChangeStateListener(this);
            convertView.setTag(viewHolderOtherTraffic);
        } else {
            viewHolderOtherTraffic = (OtherTrafficDetailsViewUtils) convertView.getTag();
        }

        TrafficTripNode trafficTripNode = null;
        TrafficTripNode trafficTripNodeNext = null;
        if (mTrafficTripNodes != null && mTrafficTripNodes.size() > 0) {
            trafficTripNode = mTrafficTripNodes.get(position);
            // The last row gets a null next node; with three nodes, row 2 reads index 2 and no
            // index 3.
            if (position + 1 < mTrafficTripNodes.size()) {
                trafficTripNodeNext = mTrafficTripNodes.get(position + 1);
            }
        }

        viewHolderOtherTraffic.setSpotsTrafficTrips(mSpotList,mTrafficTrips,mPosition,position);
        viewHolderOtherTraffic.setTrafficDetails(trafficTripNode, trafficTripNodeNext, mTrafficTrip);
        // The row's stored state is looked up by child index, so the map and the node list must
        // use the same indexing.
        viewHolderOtherTraffic.setDetailsListState(mCheckMap.get(position), position);

        return convertView;
    }

    public void setOnClickChangeMoreListener(OnClickChangeMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChangeState(boolean index,int position) {
        if (listener != null) {
            listener.onClickChangeMore(mPosition,position, index);
        }
    }

    public interface OnClickChangeMoreListener {
        void onClickChangeMore(int parentPosition, int childPosition, boolean index);
    }
}
