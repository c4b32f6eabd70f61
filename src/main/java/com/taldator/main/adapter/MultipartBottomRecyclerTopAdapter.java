/*
 * Shows one "DAY n" tab for each route in the list given to setData and reports taps by position
 * to an optional listener. Only the list's size is used, and the Route objects themselves are
 * never read.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldator.main.R;
import com.up.freetrip.domain.journey.Route;

import java.util.List;

public class MultipartBottomRecyclerTopAdapter extends RecyclerView.Adapter<MultipartBottomRecyclerTopAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<Route>mRoutes;
    private OnItemClickListener mListener;//监听

    public MultipartBottomRecyclerTopAdapter(Context mContext) {
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list by reference; a null list gives zero tabs.
     */
    public void setData(List<Route> datas) {
        mRoutes = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View mView = mInflater.inflate(R.layout.item_mutipart_top_adapter, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The label comes from the position alone: position 0 is shown as "DAY1".
        viewHolder.mTxt.setText("DAY" + (position + 1));
    }

    @Override
    public int getItemCount() {
       return mRoutes == null ? 0 : mRoutes.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxt = (TextView) itemView.findViewById(R.id.mapBottomDay);
            // The listener is attached once in the constructor; getPosition is read at tap time,
            // so a rebound holder reports its current row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, getPosition());
                    }
                }
            });
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
