/*
 * Feeds a grid with one cell per ThemeHolder, showing the Theme's name, description, foreground
 * image and rounded background image. getView recycles cells: a new cell is inflated once, its
 * widgets are cached in a WishHolder stored as the view tag, and every call refills that holder
 * through setThemeDetails. setWishDataList sets or replaces the list and refreshes the grid, and
 * setThemeDetails hides the check box on every bind.
 */
package com.taldator.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.object.ThemeHolder;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.cache.CachedImageLoader;
import com.taldator.main.util.theme.ThemeManager;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.Theme;

import java.util.List;

public class LineHelperMoreThemeAdapter extends BaseAdapter {

	/**
	 * Null until setWishDataList runs; getCount then returns 0, while getItem and setThemeDetails
	 * need the list to be set.
	 */
	private List<ThemeHolder> mThemesHolder;
	private LayoutInflater mInflater;

	/**
	 * A single display option object is reused for every cell's foreground image.
	 */
	private CachedImageLoader.DisplayOption mDisplayOption;

	public LineHelperMoreThemeAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		mDisplayOption = new CachedImageLoader.DisplayOption();
	}

	public void setWishDataList(List<ThemeHolder> Themes) {
		this.mThemesHolder = Themes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mThemesHolder == null ? 0 : mThemesHolder.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the ThemeHolder itself, not its Theme.
		return mThemesHolder.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LineHelperMoreThemeAdapter.WishHolder wishHolder;
		if (convertView == null) {
			// Inflated without a parent, which the SuppressLint above permits, so the root layout
			// params from the XML are not applied.
			convertView = mInflater.inflate(R.layout.item_journey_make_wish_choice_gridview, null);
			wishHolder = new WishHolder(convertView);
			convertView.setTag(wishHolder);

		} else {
			// The tag set on first inflation lets a recycled cell skip all the findViewById calls.
			wishHolder = (WishHolder) convertView.getTag();
		}
		setThemeDetails(position, wishHolder);
		return convertView;
	}

	/**
	 * 设置主题内容
	 * 
	 * @param position
	 * @param wishHolder
	 */
	public void setThemeDetails(final int position, LineHelperMoreThemeAdapter.WishHolder wishHolder) {
		ThemeHolder themeHolder = mThemesHolder.get(position);
		Theme theme = themeHolder.getTheme();
		String themeName = theme.getThemeName();
		// Each branch sets visibility as well as text because a recycled cell may still show the
		// previous theme. The name uses INVISIBLE to keep its space, while the description uses
		// GONE to collapse.
		if (!TextUtils.isEmpty(themeName)) {
			wishHolder.name.setVisibility(View.VISIBLE);
			wishHolder.name.setText(themeName);
		} else {
			wishHolder.name.setVisibility(View.INVISIBLE);
		}

		// Reset on every bind so that no recycled cell shows the check box.
		wishHolder.checkedImage.setVisibility(View.GONE);
		String description = theme.getDescription();
		if (!TextUtils.isEmpty(description)) {
			wishHolder.wishDescribe.setVisibility(View.VISIBLE);
			wishHolder.wishDescribe.setText(description);
		} else {
			wishHolder.wishDescribe.setVisibility(View.GONE);
		}
		ThemeManager.getInstance().displayThemeFGImage(theme, wishHolder.wishImage, mDisplayOption);

		String bgPicUrl = ThemeManager.getInstance().getBGUrl(theme);

		// The background URL from ThemeManager is made absolute by FileUtils and drawn with the
		// app's rounded-corner display options.
		ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(bgPicUrl),
				wishHolder.wishBGImage, FreeTripApp.getInstance2().getCircleCornerDisplayer());
	}

	public class WishHolder {
		public TextView name;
		public ImageView wishImage;
		public CheckBox checkedImage;
		public View itemCheckedLinear;
		public TextView wishDescribe;
		public SelectableRoundedImageView wishBGImage;

		public WishHolder(View view) {
			name = (TextView) view.findViewById(R.id.itemWishName);
			wishImage = (ImageView) view.findViewById(R.id.itemWishImage);
			checkedImage = (CheckBox) view.findViewById(R.id.itemCheckedImage);
			itemCheckedLinear = view.findViewById(R.id.itemCheckedLinear);
			wishDescribe = (TextView) view.findViewById(R.id.itemWishDescribe);
			wishBGImage = (SelectableRoundedImageView) view.findViewById(R.id.itemWishBGImage);
			// The crop is set once, when the cell is created, and recycled cells keep it.
			wishBGImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}

}
