/*
 * Feeds a RecyclerView with one card per Theme plus one trailing "more" footer row, so the row
 * count is the theme count plus one once a list is set. setDatas stores the themes together with
 * the City the footer needs. onBindViewHolder treats the last position as the footer, labelled
 * according to mType, and every earlier position as a theme card with foreground image, title,
 * description and background image. The ViewHolder sends footer taps to one of two listing
 * activities keyed by the city id, and sends card taps and long presses to the optional item-click
 * listener.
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

public class CityPlayThemeAdapter extends RecyclerView.Adapter<CityPlayThemeAdapter.ViewHolder> {

    private List<Theme> mThemes;
    private Context mContext;
    private final LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener mListener;
    /**
     * Shared by every bind; the constructor gives it a transparent placeholder, so the foreground
     * image area stays empty while ThemeManager loads it.
     */
    private CachedImageLoader.DisplayOption mDisplayOption;
    /**
     * 布局显示类型
     */
    public static final int TYPE_NASSERY = 2;// 特色体验
    public static final int TYPE_SPENCEL = 1;// 必去地点
    /**
     * Picks both the footer label and the footer tap destination; the constructor always
     * overwrites this default. A value matching neither constant leaves the footer text unset and
     * makes footer taps do nothing.
     */
    private int mType = TYPE_NASSERY;
    /**
     * Read only when the footer is tapped: its city id for both footer types, and also its
     * position for TYPE_NASSERY. A null city here fails on that tap.
     */
    private City mItemCity;

    public CityPlayThemeAdapter(Context context, OnRecyclerViewItemClickListener listener, int type) {
        mContext = context;
        mListener = listener;
        mInflater = LayoutInflater.from(context);
        mType = type;
        mDisplayOption = new CachedImageLoader.DisplayOption();
        mDisplayOption.onLoadResId = R.drawable.transparent_image;
    }

    /**
     * Both references are stored as given and every row is redrawn. Passing null themes makes the
     * count 0, which also removes the footer.
     */
    public void setDatas(List<Theme> themes, City itemCity) {
        mItemCity = itemCity;
        mThemes = themes;
        notifyDataSetChanged();
    }

    /**
     * Positions must be below the theme count, because the footer position has no Theme behind it.
     */
    public Theme getItem(int position) {
        if (mThemes == null) {
            return null;
        } else {
            return mThemes.get(position);
        }
    }

    /**
     * The second argument is the view type, not a position. One layout holds both the card and the
     * footer view, and binding chooses which one is visible.
     */
    @Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = mInflater.inflate(R.layout.layout_city_play_theme, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Example: with 3 themes the count is 4, so position 3 is the footer and positions 0 to 2
        // map directly to list indices.
        if (position == getItemCount() - 1) {
            viewHolder.morefreetrip.setVisibility(View.VISIBLE);
            // Both visibilities are set on every bind because a recycled holder can move between
            // the footer role and the card role.
            viewHolder.otwLinear.setVisibility(View.GONE);
            if (mType == TYPE_NASSERY) {//特色体验
                viewHolder.morefreetrip.setText(mContext.getString(R.string.cityplaythemeadapter_tese_tiyan));
            } else if (mType == TYPE_SPENCEL) {//必去地点
                viewHolder.morefreetrip.setText(mContext.getString(R.string.cityplaythemeadapter_biqudidian));

            }
        } else {
            viewHolder.morefreetrip.setVisibility(View.GONE);
            viewHolder.otwLinear.setVisibility(View.VISIBLE);
            Theme theme = mThemes.get(position);
            // The theme's url becomes the background image after FileUtils.getFullUrl turns it
            // into a full address.
            String overUrl = theme.getUrl();
            ThemeManager.getInstance().displayThemeFGImage(theme, viewHolder.themeImage, mDisplayOption);
            String themeName = theme.getThemeName();
            if (TextUtils.isEmpty(themeName)) {
                viewHolder.title.setVisibility(View.GONE);
            } else {
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.title.setText(themeName);
            }

            String description = theme.getDescription();
            if (TextUtils.isEmpty(description)) {
                viewHolder.desc.setVisibility(View.GONE);
            } else {
                viewHolder.desc.setVisibility(View.VISIBLE);
                viewHolder.desc.setText(description);
            }
            // The background uses the image loader's default options, unlike the foreground, which
            // goes through ThemeManager with the transparent placeholder.
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(overUrl), viewHolder.background);

        }
    }

    @Override public int getItemCount() {
        // The +1 is the footer. An empty list therefore shows only the footer, while a null list
        // shows nothing.
        return mThemes == null ? 0 : mThemes.size() + 1;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The card container gets both click and long-click handling. The footer gets only click
     * handling.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView background;//背景大图
        ImageView themeImage;//前景左图
        TextView desc;
        TextView title;
        MoreFreeTripProView morefreetrip;
        View otwLinear;

        public ViewHolder(View itemView) {
            super(itemView);
            otwLinear = itemView.findViewById(R.id.otwLinear);
            otwLinear.setOnClickListener(this);
            otwLinear.setOnLongClickListener(this);
            background = (ImageView) itemView.findViewById(R.id.layoutOtwThemeBackground);
            themeImage = (ImageView) itemView.findViewById(R.id.layoutOtwThemeImage);
            desc = (TextView) itemView.findViewById(R.id.layoutOtwThemeDesc);
            title = (TextView) itemView.findViewById(R.id.layoutOtwThemeTitle);
            morefreetrip = (MoreFreeTripProView) itemView.findViewById(R.id.morefreetrip);
            morefreetrip.setOnClickListener(this);
        }

        /**
         * The footer id is checked first, so footer taps never reach mListener.
         */
        @Override public void onClick(View view) {
            if (view.getId() == R.id.morefreetrip) {
                /**
                 * * 更多必去地点 / 更多主题
                 * **/
                if (mType == TYPE_SPENCEL) {
                    GoogleGTM_U.sendV3event("termini_content", "termini_content_special wish", "more", 0L);
                    Intent intent2MorePlace = new Intent(mContext, LineHelperMorePlaceActivityByCityId.class);
                    intent2MorePlace.putExtra("_keyCityId", mItemCity.getCityId());
                    mContext.startActivity(intent2MorePlace);
                } else if (mType == TYPE_NASSERY) {
                    GoogleGTM_U.sendV3event("journey_home", "termini_content_TOP wish", "more", 0L);
                    Intent intent2MoreTheme = new Intent(mContext, LineHelperMoreThemesActivity.class);
                    intent2MoreTheme.putExtra("_keyCityId", mItemCity.getCityId());
                    intent2MoreTheme.putExtra("_keyPosition", mItemCity.getPosition());
                    mContext.startActivity(intent2MoreTheme);
                }
                return;
            }
            if (mListener != null) {
                // For card rows the holder position equals the theme index, because the footer is
                // the last position.
                mListener.onItemClick(view, getPosition());
            }
        }

        /**
         * Returning false leaves the long press unhandled, so Android can still deliver a normal
         * click when the finger lifts.
         */
        @Override public boolean onLongClick(View view) {
            if (mListener != null) {
                mListener.onItemLongClick(view, getPosition());
            }
            return false;
        }
    }
}
