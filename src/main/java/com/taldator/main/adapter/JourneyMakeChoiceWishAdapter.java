/*
 * Shows themes in a multi-select grid, each cell with a name, a description, foreground and
 * background images and a checkbox. Data arrives either as ThemeHolder objects or as a Theme array
 * that is wrapped into unchecked holders; the holders keep the selection, and getCheckedThemes
 * reads it back. getView reuses cells and delegates to setThemeDetails, whose checkbox listener
 * writes the state into the holder, restyles the cell, sends a tracking event chosen by the list
 * type and notifies the OnThemeCheckChangeListener.
 */
package com.taldator.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.object.ThemeHolder;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.cache.CachedImageLoader;
import com.taldator.main.util.display.UPBitmapDisplayer;
import com.taldator.main.util.theme.ThemeManager;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.up.freetrip.domain.metadata.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题多选
 */
public class JourneyMakeChoiceWishAdapter extends BaseAdapter{
    private List<ThemeHolder> mThemesHolder;
    // 1 表示TOP推荐 ； 2 表示精选主题
    public static final int TYPE_SPENCEL = 1;
    public static final int TYPE_NASSERY = 2;
    /**
     * Picks which tracking labels a check change sends, TYPE_SPENCEL or TYPE_NASSERY; the
     * constructor always overwrites this default, and any other value sends no event.
     */
    private int mType = 2;
    private LayoutInflater mInflater;
    /**
     * Used for the foreground theme image, with a transparent drawable shown while it loads.
     */
    private CachedImageLoader.DisplayOption mDisplayOption;
    private OnThemeCheckChangeListener mListener;
    /**
     * Built with RGB_565 bitmaps, exact scaling, and the loading drawable for the loading, failure
     * and empty-URI cases.
     */
    private final DisplayImageOptions mThemeDisplayOptions;
    public JourneyMakeChoiceWishAdapter(Context context, OnThemeCheckChangeListener listener,int type){
        mType = type;
        mInflater = LayoutInflater.from(context);
        mDisplayOption = new CachedImageLoader.DisplayOption();
        mDisplayOption.onLoadResId = R.drawable.transparent_image;
        mListener = listener;
        mThemeDisplayOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.ic_loading)
                .showImageOnFail(R.drawable.ic_loading)
                .showImageForEmptyUri(R.drawable.ic_loading)
                .displayer(new UPBitmapDisplayer())
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true)
                .build();
    }

    /**
     * Keeps the caller's holders as given, so their checked flags are shown and later changed on
     * those same objects.
     */
    public void setWishDataList(List<ThemeHolder>themes){
        mThemesHolder = themes;
        notifyDataSetChanged();
    }

    /**
     * 供外部调用，刷新数据
     * @param themes
     */
    public void setWishDataList(Theme[] themes){
        // Each call builds fresh holders, so all earlier selections are dropped; a null array
        // gives an empty grid rather than a null list.
        List<ThemeHolder> holders = new ArrayList<>();
        if(themes!=null){
            for(Theme theme:themes){
                ThemeHolder holder = new ThemeHolder();
                holder.setTheme(theme);
                holder.setChecked(false);
                holders.add(holder);
            }
        }
        mThemesHolder = holders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mThemesHolder == null ? 0 : mThemesHolder.size();
    }

    @Override
    public Object getItem(int position) {
        return mThemesHolder.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Collects the themes of checked holders in list order, e.g. holders [A checked, B, C checked]
     * give [A, C]; returns an empty list when no data is set.
     */
    public List<Theme> getCheckedThemes(){
        List<Theme>mCheckThemes= new ArrayList<Theme>();
        if(mThemesHolder!=null){
            for(int i=0;i<mThemesHolder.size();i++){
                ThemeHolder themeHolder = mThemesHolder.get(i);
                if(themeHolder.isChecked()){
                    mCheckThemes.add(themeHolder.getTheme());
                }
            }
        }
        return mCheckThemes;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WishHolder wishHolder;
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.item_journey_make_wish_choice_gridview,null);
            wishHolder = new WishHolder(convertView);
            convertView.setTag(wishHolder);
        }else{
            wishHolder = (WishHolder)convertView.getTag();
        }
        setThemeDetails(position,wishHolder);
        return convertView;
    }

    /**
     * position must be a valid index, and its holder's theme must not be null, since getThemeName
     * is called on it directly.
     */
    public void setThemeDetails(int position,WishHolder wishHolder){
        final ThemeHolder themeHolder = mThemesHolder.get(position);
        Theme theme= themeHolder.getTheme();
        String themeName = theme.getThemeName();
        if(!TextUtils.isEmpty(themeName)){
            wishHolder.name.setVisibility(View.VISIBLE);
            wishHolder.name.setText(themeName);
        }else{
            // INVISIBLE keeps the name's space in the layout, whereas an empty description below
            // collapses with GONE.
            wishHolder.name.setVisibility(View.INVISIBLE);
        }

        final ImageView wishImageView = wishHolder.wishImage;
        final TextView nameView= wishHolder.name;
        final View checkedLinearView = wishHolder.itemCheckedLinear;
        // The listener is replaced before setChecked below, so when a recycled cell's checkbox
        // changes state it updates this position's holder and not the previous one's. That restore
        // call can itself fire this listener, sending the event and notifying mListener.
        wishHolder.checkedImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(mType == TYPE_SPENCEL){
                    GoogleGTM_U.sendV3event("journey_customization_select wish", "customization_select wish_TOP wish", "TOP wish",0L);
                }else if(mType==TYPE_NASSERY){
                    GoogleGTM_U.sendV3event("journey_customization_select wish", "customization_select wish_special wish", "special wish",0L);
                }
                // The holder is updated before any styling, so getCheckedThemes reflects the
                // change even when mListener is null.
                themeHolder.setChecked(isChecked);
                // Checked cells show the overlay, hide the foreground image and use black text;
                // unchecked cells reverse all three and use white text.
                if(isChecked){
                    checkedLinearView.setVisibility(View.VISIBLE);
                    wishImageView.setVisibility(View.INVISIBLE);
                    nameView.setTextColor(Color.BLACK);
                    if(mListener!=null ){
                        mListener.onCheckChanged(true,themeHolder);
                    }
                }else{
                    checkedLinearView.setVisibility(View.GONE);
                    wishImageView.setVisibility(View.VISIBLE);
                    nameView.setTextColor(Color.WHITE);
                    if(mListener!=null ){
                        mListener.onCheckChanged(false,themeHolder);
                    }
                }
            }
        });
        wishHolder.checkedImage.setChecked(themeHolder.isChecked());

        String description= theme.getDescription();
        if(!TextUtils.isEmpty(description)){
            wishHolder.wishDescribe.setVisibility(View.VISIBLE);
            wishHolder.wishDescribe.setText(description);
        }else{
            wishHolder.wishDescribe.setVisibility(View.GONE);
        }
        // ThemeManager loads the foreground image. The background URL also comes from
        // ThemeManager, is completed by FileUtils and is loaded by the shared ImageLoader with the
        // app's theme background displayer.
        ThemeManager.getInstance().displayThemeFGImage(theme, wishHolder.wishImage,mDisplayOption);

        ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(ThemeManager.getInstance().getBGUrl(theme)), wishHolder.wishBGImage, FreeTripApp.getInstance2().getThemeBgDisplayer());
    }

    public class WishHolder{
        public TextView name;
        public ImageView wishImage;
        public CheckBox checkedImage;
        public TextView wishDescribe;
        public View itemCheckedLinear;
        public SelectableRoundedImageView wishBGImage;
        public WishHolder(View view){
            name = (TextView) view.findViewById(R.id.itemWishName);
            wishImage = (ImageView) view.findViewById(R.id.itemWishImage);
            checkedImage = (CheckBox) view.findViewById(R.id.itemCheckedImage);
            itemCheckedLinear = view.findViewById(R.id.itemCheckedLinear);
            wishDescribe = (TextView) view.findViewById(R.id.itemWishDescribe);
            wishBGImage = (SelectableRoundedImageView)view.findViewById(R.id.itemWishBGImage);
            // Center crop makes the background fill the cell whatever the image's size.
            wishBGImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public interface OnThemeCheckChangeListener{
        void onCheckChanged(boolean isChecked, ThemeHolder themeHolder);
    }
}
