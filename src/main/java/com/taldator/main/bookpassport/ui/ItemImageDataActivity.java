/*
 * Pages through the images of a MaterialInfo from the "material_info" extra, with one zoomable
 * PhotoView per image URL. initData turns each URL into a RequiredDataDetailItemBean and hands the
 * list to a FragmentStatePagerAdapter. A page-change listener copies the selected bean's title and
 * text into two labels and sets the top title to "position/total". Each page fragment keeps its
 * URL in its arguments bundle and loads it through DataTransfer when its view is created, and the
 * "image_preview_index" extra picks the starting page.
 */
package com.taldator.main.bookpassport.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.response.MaterialInfo;
import com.taldator.utils.TopContent_U;
import com.taldator.view.photoview.PhotoView;

import java.util.ArrayList;

public class ItemImageDataActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Both labels are bound in initData and rewritten by the page-change listener on each page
     * switch.
     */
    TextView detail_data_title_textView;
	private TextView detail_data_text_textView;
	
	/**
	 * Holds one entry per image URL; the activity and the adapter read its fields directly.
	 */
	private class RequiredDataDetailItemBean{
		private String image_url;
		private String title;
		private String text;
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log_U.Log_v("ItemImageDataActivity", "onCreate... ");
		initView();
		initData();
	}
	
	private void initView(){
		setContentView(R.layout.activity_visa_required_data_detail_item_layout);
		// initData runs after initView and replaces this title with the "1/N" counter.
		String strategy_dispay = getIntent().getStringExtra("strategy_display");
		TopContent_U.setTopCenterTitleTextView(this, strategy_dispay).setTextColor(getResources().getColor(android.R.color.white));
		TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_image_selector).setOnClickListener(this);
		
		RelativeLayout main_top_relativeLayout = (RelativeLayout) findViewById(R.id.main_top_relativeLayout);
		main_top_relativeLayout.setBackgroundColor(getResources().getColor(R.color.photo_text_bg_color));
		findViewById(R.id.top_title_bottom_line).setVisibility(View.GONE);
	}
	
	private void initData(){
		MaterialInfo mMaterialInfo = (MaterialInfo) getIntent().getSerializableExtra("material_info");
		int image_preview_index = getIntent().getIntExtra("image_preview_index",0);
		
		ViewPager mViewPager = (ViewPager) findViewById(R.id.detail_item_viewpager);
		detail_data_title_textView = (TextView) findViewById(R.id.detail_data_title_textView);
		detail_data_text_textView = (TextView) findViewById(R.id.detail_data_text_textView);
		
		
		// At least one image URL is required, because index 0 is read below without a size check.
		String[] mImageUrls = mMaterialInfo.getImages();
		final int mFragmentSize = mImageUrls.length;
		ArrayList<RequiredDataDetailItemBean> mData = new ArrayList<RequiredDataDetailItemBean>(); 
		for (int i = 0; i < mFragmentSize; i++) {
			RequiredDataDetailItemBean mRequiredDataDetailItemBean = new RequiredDataDetailItemBean();
			mRequiredDataDetailItemBean.title = mMaterialInfo.getTitle();
			// The page text is the zero-based index followed by a resource string, so index 2
			// gives "2" plus that string.
			mRequiredDataDetailItemBean.text = i+getString(R.string.itemimagedataactivity_neirong);
			mRequiredDataDetailItemBean.image_url = mImageUrls[i];
			mData.add(mRequiredDataDetailItemBean);
		}
		
		VisaRequiredDataDetailItemAdapter mAdapter = new VisaRequiredDataDetailItemAdapter(getSupportFragmentManager(), this, mData);
		mViewPager.setAdapter(mAdapter);
		
		final ArrayList<RequiredDataDetailItemBean> dataSelected = mData;
		RequiredDataDetailItemBean mRequiredDataDetailItemBean = dataSelected.get(0);
		
		String text = mRequiredDataDetailItemBean != null ? mRequiredDataDetailItemBean.text : null;
		
		detail_data_title_textView.setText(dataSelected.get(0).title);
		detail_data_text_textView.setText(text);
		
		// Positions are zero-based, so the counter adds one: with three images the first page
		// reads "1/3" and the last "3/3".
		TopContent_U.setTopCenterTitleTextView(ItemImageDataActivity.this, (1)+"/"+ dataSelected.size());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(final int arg0) {
				detail_data_title_textView.setText(dataSelected.get(arg0).title);
				detail_data_text_textView.setText(dataSelected.get(arg0).text);
				
				TopContent_U.setTopCenterTitleTextView(ItemImageDataActivity.this, (arg0+1)+"/"+ dataSelected.size());
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		
		// Moving away from page 0 fires onPageSelected, which refreshes the labels and counter;
		// for index 0 the values set above already apply.
		mViewPager.setCurrentItem(image_preview_index);
	}
	
	/**
	 * The lint check is suppressed because this fragment receives its bean through constructor
	 * arguments. The constructor also puts the bean's image URL in the arguments bundle, which the
	 * framework keeps, so a page that it rebuilds through the empty constructor still shows it.
	 */
	@SuppressLint("ValidFragment")
	public static class ItemDetailFragment extends Fragment {
		private RequiredDataDetailItemBean mRequiredDataDetailItemBean;
		private DataTransfer mDataTransfer;
		
		public ItemDetailFragment() {
		}

		public ItemDetailFragment(Context mContext,int position, RequiredDataDetailItemBean requiredDataDetailItemBean) {
			mRequiredDataDetailItemBean = requiredDataDetailItemBean;
			mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
			Bundle args = new Bundle();
			// Only the URL goes into the arguments, so it is the one part of the bean that
			// survives a rebuild through the empty constructor.
			args.putString("image_url", requiredDataDetailItemBean.image_url);
			setArguments(args);
		}
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Log_U.SystemOut("fragment----------->onCreate");
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.item_required_data_detail_item, null);
			PhotoView item_detail_data_networkImageView = (PhotoView) view.findViewById(R.id.item_detail_data_networkImageView);
			String url = getArguments().getString("image_url");
			// An empty or missing URL is swapped for a fixed non-empty address before the request,
			// which also passes R.drawable.application_default.
			if (TextUtils.isEmpty(url)) {
				url = "http://a";
			}
			// Fetched again here because a fragment rebuilt through the empty constructor never
			// received a DataTransfer from the other constructor.
			mDataTransfer = DataTransfer.getDataTransferInstance(getActivity());
			mDataTransfer.requestImage(item_detail_data_networkImageView, url, R.drawable.application_default,ImageView.ScaleType.FIT_CENTER);
			return view;
		}
		
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			
		}
		@Override
		public void onDestroyView() {
			super.onDestroyView();
			
		}
	}
	
	public class VisaRequiredDataDetailItemAdapter extends FragmentStatePagerAdapter {
		private ArrayList<RequiredDataDetailItemBean> mData;
		Context mContext;
		/**
		 * Copies data.size() at construction, so later changes to the list leave the page count
		 * unchanged unless setCount is called.
		 */
		private int mCount;

		public VisaRequiredDataDetailItemAdapter(FragmentManager fm,Context context, ArrayList<RequiredDataDetailItemBean> data) {
			super(fm);
			mContext = context;
			this.mData = data;
			mCount = data.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Builds a new fragment on each call. The state adapter discards fragments far from
			// the current page and calls this again when they come back into range.
			Fragment mItemDetailFragment = new ItemDetailFragment(mContext,position, mData.get(position));
			return mItemDetailFragment;
		}

		@Override
		public int getCount() {
			return mCount;
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return mData.get(position).title;
		}
		public void setCount(int count) {
			// Counts outside 1 to 10 are ignored. An accepted count is stored and the pager is
			// told to refresh, so setCount(3) on five images shows only the first three pages.
			if (count > 0 && count <= 10) {
				mCount = count;
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back button is handled, since it is the only view this activity registers
		// itself on.
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		}
	}
}
