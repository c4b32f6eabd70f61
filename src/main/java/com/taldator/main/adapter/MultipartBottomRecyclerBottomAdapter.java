/*
 * Shows a list of map rows in which type 0 rows carry a day label and all other rows carry a
 * scheduled spot's title, with one row highlighted. setData keeps the caller's list and
 * setSelected marks a position, and both redraw every row. The selected row gets white text and a
 * background chosen by the spot's category code. Unselected rows get black text on a white
 * background. A tap reports the row's position to the optional listener.
 */
package com.taldator.main.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.MapBottomData;
import com.taldator.main.util.SpotUtils;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

public class MultipartBottomRecyclerBottomAdapter extends RecyclerView.Adapter<MultipartBottomRecyclerBottomAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<MapBottomData> mapBottomRouteShows;
    private OnItemClickListener mListener;//监听
    /**
     * -1 means no row is highlighted.
     */
    private int mSelectedPosition = -1;
    private Context mContext;

    public MultipartBottomRecyclerBottomAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy; null is allowed and gives zero
     * rows.
     */
    public void setData(List<MapBottomData> mapBottomRouteShows) {
        this.mapBottomRouteShows = mapBottomRouteShows;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row, so the row that was highlighted before is reset along with the new one.
     */
    public void setSelected (int position){
        this.mSelectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View mView = mInflater.inflate(R.layout.item_mutipart_bottom_adapter, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(mView);
        return viewHolder;
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        MapBottomData mapBottomRouteShow = mapBottomRouteShows.get(position);
        int type = mapBottomRouteShow.getType();
        Spot spot = null;
        // Days are stored counting from zero: getDay() 0 is shown as "Day1".
        if (type == 0) {
            viewHolder.txtv.setText("Day" + (mapBottomRouteShow.getDay() + 1));
        } else {
            // The scheduled spot is read without a null check, so every row whose type is not 0
            // must carry one.
            ScheduledSpot scheduledSpot = mapBottomRouteShow.getScheduledSpot();
            spot = scheduledSpot.getSpot();
            String title = SpotUtils.getSpotTitle(spot);
            if (!TextUtils.isEmpty(title)) {
                Category driveCategory = spot.getCategory();
                // hotels (2001) and spots without a category get no sequence prefix
                if (driveCategory != null && driveCategory.getType() != 2001) {
                    // For example, sequence 3 with the title "Museum" becomes "3.Museum".
                    title = mapBottomRouteShow.getPoiSequence() + "." + title;
                }
                viewHolder.txtv.setText(title);
            } else {
                viewHolder.txtv.setText("");
            }

        }

        if (mSelectedPosition == position) {
            viewHolder.txtv.setTextColor(mContext.getResources().getColor(R.color.white));

            // Category codes 2000, 2001, 2003, 2006 and 2007 each get their own background shape.
            switch (SpotUtils.getSpotCategory(spot)){
                case 2000:
                    viewHolder.rl.setBackgroundResource(R.drawable.shape_map_bg_scenicspot);
                    break;
                case 2001:
                    viewHolder.rl.setBackgroundResource(R.drawable.shape_map_bg_hotel);
                    break;
                case 2003:
                    viewHolder.rl.setBackgroundResource(R.drawable.shape_map_bg_eat);
                    break;
                case 2006:
                    viewHolder.rl.setBackgroundResource(R.drawable.shape_map_bg_shopping);
                    break;
                case 2007:
                    viewHolder.rl.setBackgroundResource(R.drawable.shape_map_bg_entertainment);
                    break;

                // Any other code uses the same shape as 2006.
                default:
                    viewHolder.rl.setBackgroundResource(R.drawable.shape_map_bg_shopping);
                    break;

            }


        } else {
            // Both the text color and the background are reset, so a recycled view does not keep a
            // highlight.
            viewHolder.txtv.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.rl.setBackgroundResource(R.drawable.shape_map_bg_white);
        }
    }

    @Override
    public int getItemCount() {
        return mapBottomRouteShows == null ? 0 : mapBottomRouteShows.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtv;
        RelativeLayout rl;

        public ViewHolder(View itemView) {
            super(itemView);
            txtv = (TextView) itemView.findViewById(R.id.mapBottomViewTxtv);
            rl = (RelativeLayout) itemView.findViewById(R.id.mapBottomViewLinear);

            // The listener is attached once per holder; getPosition is read when the tap happens,
            // so the reported position stays correct after the holder is rebound.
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
