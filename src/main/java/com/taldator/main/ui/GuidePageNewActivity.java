/*
 * Shows an onboarding pager with one full-screen image per entry in pageInt, plus an icon page
 * indicator. BannerPageAdapter inflates one page view per image up front and adds or removes those
 * same views as the pager asks. Tapping the skip text or the bottom area on any page records that
 * the guide should not be shown again, opens the main tab screen and closes this one.
 */
package com.taldator.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.views.IconPageIndicator;
import com.taldator.views.IconPagerAdapter;

import java.util.ArrayList;

public class GuidePageNewActivity extends BaseActivity {

	private ViewPager guide_viewpager;

	/**
	 * The array order sets the page order. Its length also sets the page count, the number of
	 * pre-inflated views and the number of indicator icons.
	 */
	private int[] pageInt = new int[]{R.drawable.guide_image_00,R.drawable.guide_image_01,R.drawable.guide_image_02,R.drawable.guide_image_03};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidepage_new);
		initView();
	}



	private void initView(){
		IconPageIndicator mIconPageIndicator = (IconPageIndicator)findViewById(R.id.item_iconPageIndicator);
		guide_viewpager = (ViewPager)findViewById(R.id.guide_viewpager);
		guide_viewpager.setAdapter(new BannerPageAdapter(GuidePageNewActivity.this));
		// getDimension returns pixels as a float, and the cast truncates it to whole pixels.
		int iPading = (int) getResources().getDimension(R.dimen.menu_item_padding);
		mIconPageIndicator.setPaddings(iPading, 0, iPading, 0);
		// The adapter is set before this call so the indicator can read the page count and icons
		// from it.
		mIconPageIndicator.setViewPager(guide_viewpager);

	}



	public class BannerPageAdapter extends PagerAdapter implements
			IconPagerAdapter {
		Context context;
		private LayoutInflater mInflater;
		private ArrayList<View> mPageViewList = new ArrayList<>();
		private int[] ICONS;
		private int mCount;

		public BannerPageAdapter(Context context) {
			this.context = context;
			if (mInflater == null) {
				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			// Views are inflated eagerly and kept in mPageViewList. instantiateItem and
			// destroyItem therefore add and remove the same objects, and each page's state
			// survives being paged out.
			for (int i = 0; i < pageInt.length; i++) {
				View view = mInflater.inflate(R.layout.item_guid_viewpage, null);
				mPageViewList.add(view);
			}

			mCount = mPageViewList.size();
			// Every page uses the same selector drawable as its indicator icon.
			ICONS = new int[mCount];
			for (int i = 0; i < mCount; i++) {
				ICONS[i] = R.drawable.indicator_banner_selector;
			}

		}

		@Override
		public int getCount() {
			// Returns pageInt's length, which equals the size of mPageViewList. Every position the
			// pager requests is therefore a valid index into the view list.
			return pageInt != null ? pageInt.length : 0;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mPageViewList.get(position));
			ImageView item_detail_data_networkImageView = (ImageView) mPageViewList
					.get(position).findViewById(R.id.item_guid_imageview);
			TextView start_skip = (TextView)mPageViewList.get(position).findViewById(R.id.item_guid_viewpage_start_skip);
			// Listeners are set again each time a page is instantiated; setting one replaces the
			// previous listener, so they do not stack.
			start_skip.setOnClickListener(clicklistener);
			View bottom = mPageViewList.get(position).findViewById(R.id.item_guid_viewpage_bottom);
			ImageView view = (ImageView) mPageViewList.get(position)
					.findViewById(R.id.item_guid_viewpage_start_experience);
			bottom.setOnClickListener(clicklistener);

			item_detail_data_networkImageView
					.setScaleType(ImageView.ScaleType.FIT_XY);

			item_detail_data_networkImageView.setImageResource(pageInt[position]);

			return mPageViewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// An identity check works because instantiateItem returns the page view itself as the
			// key.
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mPageViewList.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public int getIconResId(int index) {
			// The modulo keeps the index in range. For example, index 5 with 4 icons gives
			// ICONS[1].
			return ICONS[index % ICONS.length];
		}

		@Override
		public int getLayoutResId() {
			return 0;
		}

		@Override
		public int getTextResId() {
			return 0;
		}

		@Override
		public int getIconLocation() {
			return 0;
		}

	}

	View.OnClickListener clicklistener= new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Stores can_show=false under "guidePage" before launching the main screen, and closes
			// the guide so that back does not return to it.
			Sharedpreference_U.getInstance(GuidePageNewActivity.this, "guidePage", 0).putBoolean("can_show", false);
			Intent i=new Intent(GuidePageNewActivity.this,NewMainTabFragmentActivity.class);
			i.putExtra("isFiirst", true);
			startActivity(i);
			finish();
		}
	};

}
