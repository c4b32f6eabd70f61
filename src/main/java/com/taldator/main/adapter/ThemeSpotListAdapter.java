/*
 * Binds spots to recycled rows and reports button taps back to the caller. getView fills the
 * picture, the titles and an optional distance. It shows the ticket button when hasTicket finds
 * the ticket type among the spot's bookable types, and wires both buttons to the listener.
 * setPosition and setDatas each store their value and refresh the visible rows, so they can be
 * called in either order.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.UPLocationUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.prod.meta.ProdType;

import java.util.List;

/**
 * The spots of a theme (特色体验): picture, names, the distance from the given position, and the
 * "go there" button and, for a spot that sells tickets (bookable type "29"), the ticket button. Both
 * buttons report to the OnBtnClickListener with the row and its spot.
 */
public class ThemeSpotListAdapter extends BaseAdapter {

    /** The bookable type of tickets. */
    private static final String TYPE_TICKET = "29";

    private final LayoutInflater mInflater;
    /**
     * May be null; the click handlers then do nothing.
     */
    private final OnBtnClickListener mListener;
    private List<Spot> mSpots;
    /**
     * One shared reference point, compared with each spot's own position in getView.
     */
    private Position mPosition;

    public ThemeSpotListAdapter(Context context, OnBtnClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    /**
     * The position distances are measured from; null hides the distances.
     */
    public void setPosition(Position position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Keeps the list itself, not a copy.
     */
    public void setDatas(List<Spot> spots) {
        mSpots = spots;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // No rows until setDatas has given a list.
        return mSpots == null ? 0 : mSpots.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_theme_spot_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Spot spot = mSpots.get(position);

        holder.title.setText(SpotUtils.getSpotTitle(spot));
        String englishTitle = spot.getEnglishTitle();
        holder.englishTitle.setText(TextUtils.isEmpty(englishTitle) ? "" : englishTitle);

        if (TextUtils.isEmpty(spot.getCoverUrl())) {
            // Cancelling stops a load started for this recycled row's earlier spot from covering
            // the placeholder.
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageResource(R.drawable.ic_loading);
        } else {
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(spot.getCoverUrl()), holder.image);
        }

        // Rows are recycled, so the distance is shown or hidden on every bind.
        holder.distance.setVisibility(View.GONE);
        if (mPosition != null && spot.getPosition() != null) {
            // The cast drops the fraction, so a result of 0.7 becomes 0 and counts as no distance.
            int dist = (int) UPLocationUtils.getPointsDistance(spot.getPosition(), mPosition);
            // A zero or negative distance leaves the text null and the view hidden, as set just
            // above.
            String strDistance = dist > 0 ? StringUtils.getDistanceStringFormat(dist) : null;
            if (!TextUtils.isEmpty(strDistance)) {
                holder.distance.setVisibility(View.VISIBLE);
                holder.distance.setText(strDistance);
            }
        }

        // Both buttons get new listeners on every bind, so a recycled row reports the spot it now
        // shows, not the one it showed before. The ticket listener is set even while its button is
        // hidden.
        holder.ticket.setVisibility(hasTicket(spot) ? View.VISIBLE : View.GONE);
        holder.ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // position and spot are the values captured when this row was last bound.
                    mListener.onTicket(position, spot);
                }
            }
        });
        holder.go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onGo(position, spot);
                }
            }
        });
        return convertView;
    }

    private static boolean hasTicket(Spot spot) {
        // A spot with no bookable types, or with only null entries, has no ticket. equals is
        // called on the constant, so a null type string gives false rather than an exception.
        List<ProdType> types = spot.getBookableTypes();
        if (types != null) {
            for (ProdType type : types) {
                if (type != null && TYPE_TICKET.equals(type.getType())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static class ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView englishTitle;
        final TextView distance;
        final View go;
        final View ticket;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.themeSpotItemImage);
            title = (TextView) view.findViewById(R.id.themeSpotItemTitle);
            englishTitle = (TextView) view.findViewById(R.id.themeSpotItemEnglishTitle);
            distance = (TextView) view.findViewById(R.id.themeSpotItemDistance);
            go = view.findViewById(R.id.themeSpotItemGo);
            ticket = view.findViewById(R.id.themeSpotItemTicket);
        }
    }

    /**
     * Receives the button taps; each call carries the row position and the spot from the row's
     * latest bind.
     */
    public interface OnBtnClickListener {
        void onGo(int position, Spot spot);

        void onTicket(int position, Spot spot);
    }
}
