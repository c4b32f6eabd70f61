/*
 * Feeds a RecyclerView with theme cards for one city, followed by a single trailing "more" card.
 * setDatas supplies the themes and the city, and getItemCount adds one slot for the trailing card.
 * onBindViewHolder picks the theme layout or the more card by position. A click on a theme card
 * goes to the OnRecyclerViewItemClickListener, while a click on the more card sends an analytics
 * event and opens one of two activities, chosen by the constructor's type, with the city's id.
 * setDatas must have supplied a city before the more card is clicked, because the click reads it.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.LineHelperMorePlaceActivityByCityId;
import com.taldator.main.activity.LineHelperMoreThemesActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.cache.CachedImageLoader;
import com.taldator.main.util.listener.OnRecyclerViewItemClickListener;
import com.taldator.main.util.theme.ThemeManager;
import com.taldator.main.view.MoreFreeTripProView;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Theme;

import java.util.List;

public class OtwLineHelpThemeAdapter extends RecyclerView.Adapter<OtwLineHelpThemeAdapter.ViewHolder>{
    /**
     * With this type the more card opens LineHelperMorePlaceActivityByCityId, while TYPE_NASSERY
     * opens LineHelperMoreThemesActivity; the two constants also choose the card's label.
     */
    public static final int TYPE_SPENCEL = 1;
    public static final int TYPE_NASSERY = 2;

    /**
     * Overwritten by the constructor; a value matching neither constant leaves the more card's
     * text unset and makes its click do nothing.
     */
    private int mType = TYPE_NASSERY;

    private List<Theme> mThemes;
    private City mItemCity;
    private Context mContext;

    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener mListener;
    private CachedImageLoader.DisplayOption mDisplayOption;

    public OtwLineHelpThemeAdapter(Context context, OnRecyclerViewItemClickListener listener, int type){
        mContext = context;
        mListener = listener;
        mInflater = LayoutInflater.from(context);
        mType = type;
        // Display option passed to ThemeManager for every theme image, with onLoadResId set to a
        // transparent drawable.
        mDisplayOption = new CachedImageLoader.DisplayOption();
        mDisplayOption.onLoadResId = R.drawable.transparent_image;
    }

    public void setDatas(List<Theme> themes, City city){
        // Both are kept by reference, and the city is read only when the more card is clicked.
        mItemCity = city;
        mThemes = themes;
        notifyDataSetChanged();
    }

    public Theme getItem(int position){
        // Returns null when no data is set; the more card's position has no Theme in the list, so
        // callers should pass only theme positions.
        return mThemes == null ? null : mThemes.get(position);
    }

    @Override
    public OtwLineHelpThemeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the item layout's own layout parameters
        // apply without attaching the view here.
        View view = mInflater.inflate(R.layout.layout_otw_place, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return  holder;
    }

    @Override
    public void onBindViewHolder(OtwLineHelpThemeAdapter.ViewHolder viewHolder, int position) {
        // The trailing slot: with three themes getItemCount is 4, so position 3 binds the more
        // card.
        if(position == (getItemCount() -1)){//最后一项是添加更多
            viewHolder.morefreetrip.setVisibility(View.VISIBLE);
            // Each branch sets the visibility of both containers, because a holder that last
            // showed a theme can be reused for the more card and the other way round.
            viewHolder.otwLinear.setVisibility(View.GONE);
            if(mType == TYPE_NASSERY){
                viewHolder.morefreetrip.setText(mContext.getString(R.string.otwlinehelpthemeadapter_tesetiyan));
            }else if(mType == TYPE_SPENCEL){
                viewHolder.morefreetrip.setText(mContext.getString(R.string.otwlinehelpthemeadapter_biqudidian));
            }
        }else{
            viewHolder.morefreetrip.setVisibility(View.GONE);
            viewHolder.otwLinear.setVisibility(View.VISIBLE);

            Theme theme = mThemes.get(position);
            // Only the first card shows the left spacer view.
            if(position == 0){
                viewHolder.leftEmpty.setVisibility(View.VISIBLE);
            }else{
                viewHolder.leftEmpty.setVisibility(View.GONE);
            }

            String overUrl = theme.getUrl();

            // The foreground image goes through ThemeManager with the shared display option, while
            // the background cover goes straight to ImageLoader after FileUtils builds its full
            // URL.
            ThemeManager.getInstance().displayThemeFGImage(theme,viewHolder.themeImage,mDisplayOption);
            String themeName = theme.getThemeName();
            if(TextUtils.isEmpty(themeName)){
                viewHolder.title.setVisibility(View.GONE);
            }else{
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.title.setText(themeName);
            }

            String description = theme.getDescription();
            if(TextUtils.isEmpty(description)){
                viewHolder.desc.setVisibility(View.GONE);
            }else{
                viewHolder.desc.setVisibility(View.VISIBLE);
                viewHolder.desc.setText(description);
            }

            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(overUrl),viewHolder.background);
        }
    }

    @Override
    public int getItemCount() {
        // An empty but non-null list still gives one item, the more card alone, while a null list
        // gives none.
        return mThemes == null ? 0 : mThemes.size() + 1;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener l){
        mListener = l;
    }

    /**
     * An inner, non-static class, so its click handlers can read mType, mItemCity, mContext and
     * mListener from the adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener ,View.OnLongClickListener{
        ImageView background;
        ImageView themeImage;
        TextView title;
        TextView desc;
        View otwLinear;
        View leftEmpty;
        MoreFreeTripProView morefreetrip;

        public ViewHolder(View itemView) {
            super(itemView);
            otwLinear = itemView.findViewById(R.id.otwLinear);
            // Theme cards and the more card share this holder's onClick, which tells them apart by
            // view id.
            otwLinear.setOnClickListener(this);
            otwLinear.setOnLongClickListener(this);

            background = (ImageView) itemView.findViewById(R.id.layoutOtwThemeBackground);
            themeImage = (ImageView) itemView.findViewById(R.id.layoutOtwThemeImage);
            desc = (TextView) itemView.findViewById(R.id.layoutOtwThemeDesc);
            title = (TextView) itemView.findViewById(R.id.layoutOtwThemeTitle);

            leftEmpty = itemView.findViewById(R.id.otw_left_margin);

            morefreetrip = (MoreFreeTripProView) itemView.findViewById(R.id.morefreetrip);
            morefreetrip.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The more card sends an analytics event, then starts the activity for the adapter
            // type with the city id under "_keyCityId"; the theme type also passes the city
            // position.
            if (v.getId() == R.id.morefreetrip){//添加更多列表
                if(mType == TYPE_SPENCEL){
                    GoogleGTM_U.sendV3event("journey_home", "journey_TOP wish", "more", 0L);
                    Intent intent2MorePlace = new Intent(mContext,LineHelperMorePlaceActivityByCityId.class);
                    intent2MorePlace.putExtra("_keyCityId",mItemCity.getCityId());
                    mContext.startActivity(intent2MorePlace);
                }else if(mType == TYPE_NASSERY){
                    GoogleGTM_U.sendV3event("journey_home", "journey_special wish", "more", 0L);
                    Intent intent2MoreTheme = new Intent(mContext,LineHelperMoreThemesActivity.class);
                    intent2MoreTheme.putExtra("_keyCityId",mItemCity.getCityId());
                    intent2MoreTheme.putExtra("_keyPosition",mItemCity.getPosition());
                    mContext.startActivity(intent2MoreTheme);
                }
            }else{
                if(mListener != null){
                    // Reports the holder's position, so a click on the first theme card reports 0.
                    mListener.onItemClick(v,getPosition());
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(mListener != null){
                mListener.onItemLongClick(v, getPosition());
            }
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }
}
