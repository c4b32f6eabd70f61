/*
 * A full-screen pager previews a list of DrawableData images passed in the image_preview extra,
 * starting at image_preview_index, and hands the possibly shortened list back as select_photo when
 * the user leaves. updateAdapter builds a fresh adapter over the current list each time, keeps the
 * "n/total" title in step with the selected page and records that page in the index field. The
 * delete dialog reads index, and deleteItemPic removes the item, rebuilds the list and calls
 * updateAdapter again. Each page is an ItemDetailFragment that loads its image through the shared
 * static ImageLoader and options.
 */
package com.taldator.utils.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DrawableData;
import com.taldator.lrumemcache.impl.LRULimitedMemoryCache;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.view.photoview.PhotoView;
import com.taldator.views.MyDialog;
import com.taldator.views.ViewPagerFixed;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImagePreview2FragmentActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ViewPagerFixed mViewPager;
    @SuppressWarnings("rawtypes")
    private LRULimitedMemoryCache mMemoryCache;
    /**
     * imageLoader and options are static so the static nested fragment can use them; initData sets
     * both before updateAdapter creates any page.
     */
    private static ImageLoader imageLoader;
    private static DisplayImageOptions options;
    private ArrayList<DrawableData> dataDrawable;
    private TextView titleText;
    /**
     * Position of the page on screen; a confirmed delete removes the item at this position.
     */
    int index = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log_U.Log_v("ItemImageDataActivity", "onCreate... ");
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_image_preview_layout);
        titleText = TopContent_U.setTopCenterTitleTextView(this, "");
        titleText.setTextColor(getResources().getColor(android.R.color.white));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopLeftImageViewByRes(this,R.drawable.back_white);
        RelativeLayout main_top_relativeLayout = (RelativeLayout) findViewById(R.id.main_top_relativeLayout);
        main_top_relativeLayout.setBackgroundColor(getResources().getColor(R.color.photo_text_bg_color));
        findViewById(R.id.top_title_bottom_line).setVisibility(View.GONE);
        mViewPager = (ViewPagerFixed) findViewById(R.id.detail_item_viewpager);

    }

    private void initData() {

        imageLoader = ImageLoader.getInstance();
        mMemoryCache = new LRULimitedMemoryCache(10);
        // Pages show application_default while loading or for an empty URI, and loaded images are
        // cached in memory and on disk.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.application_default).showImageForEmptyUri(R.drawable.application_default).cacheInMemory(true)
                .cacheOnDisk(true).build();

        // The caller must put a non-null ArrayList of DrawableData under image_preview, since
        // updateAdapter reads its size.
        dataDrawable = (ArrayList<DrawableData>) getIntent().getSerializableExtra("image_preview");
        // This local shadows the index field. updateAdapter sets the field from the pager.
        int index = getIntent().getIntExtra("image_preview_index", 0);
        updateAdapter(index);

    }


    private void updateAdapter(int position) {
        // A new adapter on each call makes the pager rebuild its pages after a deletion, because
        // the adapter's count is fixed from data.size() when it is built.
        ImagePreviewAdapter mAdapter = new ImagePreviewAdapter(getSupportFragmentManager(), this, dataDrawable);
        mViewPager.setAdapter(mAdapter);
        // Shows "1/n" at first. setCurrentItem below fires onPageSelected when the start page is
        // not 0, which corrects the title. The new adapter starts at page 0, so no page-selected
        // event comes for page 0, and the index is taken from the pager after the move.
        titleText.setText("1/" + dataDrawable.size());
        // As the user swipes, the listener keeps index and the title in step; selecting page 2 of
        // 5 shows "3/5".
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                index = arg0;
                titleText.setText((arg0+1) + "/" + dataDrawable.size());
            }
        });
        mViewPager.setCurrentItem(position);
        index = mViewPager.getCurrentItem();
    }

    @Override
    public void onBackPressed() {
        // Every way out goes through here, including the toolbar button and the delete that
        // empties the list, so the caller always gets the current list back.
        setResult(RESULT_OK, new Intent().putExtra("select_photo", dataDrawable));
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:	
			onBackPressed();	
			break;
		// Deleting asks for confirmation first; only the right button deletes, and it uses the
		// value of index at the moment it is tapped.
		case R.id.top_title_right_imageButton:
			// 删除图片
			final MyDialog dialog = Dialog_U.showHintDialog(this,
					getString(R.string.subdujiaorderactivity_bye_notice),
					getString(R.string.sure_delect),
					getString(R.string.phone_card_quxiao),
					getString(R.string.sure2));
			dialog.show();
			dialog.setOnDialogButtonClickListener(
					new MyDialog.OnDialogButtonClickListener() {

						@Override
						public void setOnLeftClickListener(MyDialog dialog) {
							dialog.dismiss();
						}

						@Override
						public void setOnRightClickListener(MyDialog dialog) {
							dialog.dismiss();
							deleteItemPic(index);
						}
					});

			break;
		default:
			break;

		}
    }

	private void deleteItemPic(int position){
        Log_U.Log_i("", "deleteItemPic-->> position=" + position);
		
		// position must be a valid index into dataDrawable; remove(int) shifts the later items
		// down by one.
		dataDrawable.remove(position);
        
        int tempIndex = 0;
        int dataDrawableSize =  dataDrawable.size();

        if(dataDrawableSize > 0){
        	
        	
        	ArrayList<DrawableData> tempDrawableData = new ArrayList<DrawableData>();
        	
        	// Copies the remaining non-null items into a new list in the same order, so null
        	// entries are dropped too; tempIndex always equals the new list's size, so
        	// add(tempIndex, …) appends.
        	for(int i = 0 ; i <dataDrawableSize ; i++){
        		DrawableData tempData = dataDrawable.get(i);
        		if(tempData == null) continue;
        		tempDrawableData.add(tempIndex,tempData);
        		tempIndex++;
        	}
        	// The old adapter still holds the previous list, which is why updateAdapter builds a
        	// new adapter below.
        	dataDrawable = tempDrawableData;

            // The pager moves to the page before the deleted one, clamped at 0: deleting position
            // 2 of 4 shows position 1 of the 3 left, and deleting position 0 shows the new first
            // page.
            int temppos = position-1;

            if(temppos < 0)
            {
                temppos = 0;
            }

            updateAdapter(temppos);
        }else{
			// After the last image is deleted, a toast is shown and the screen closes with an
			// empty list as its result.
			Toast_U.showToast(this, getString(R.string.image_delect_all));
        	onBackPressed();
		}
       
	}

    /**
     * FragmentStatePagerAdapter destroys off-screen fragments and keeps only their saved state, so
     * pages are created again through getItem as the user swipes.
     */
    private class ImagePreviewAdapter extends FragmentStatePagerAdapter {

        private Context mContext;
        private ArrayList<DrawableData> mData;
        /**
         * Taken from data.size() at construction; after that it changes only through setCount.
         */
        private int mCount;

        public ImagePreviewAdapter(FragmentManager fm, Context context, ArrayList<DrawableData> data) {
            super(fm);
            this.mContext = context;
            this.mData = data;
            this.mCount = data.size();
        }

        public void updateAdapter(ArrayList<DrawableData> data) {
            this.mData = data;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment mItemDetailFragment = new ItemDetailFragment(mContext, position, mData.get(position));
            return mItemDetailFragment;
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return String.valueOf(position);
        }

        public void setCount(int count) {
            // Counts outside 1 to 10 are ignored and leave mCount unchanged, so setCount(12) does
            // nothing.
            if (count > 0 && count <= 10) {
                mCount = count;
                notifyDataSetChanged();
            }
        }

    }

    @SuppressLint("ValidFragment")
    public static class ItemDetailFragment extends Fragment {

        private Context context;
        private DrawableData drawableData;

        public ItemDetailFragment() {
        }

        /**
         * The data also goes into the arguments, which the framework keeps, so a page that it
         * rebuilds through the empty constructor still shows it. The position argument is not
         * kept.
         */
        public ItemDetailFragment(Context mContext, int position, DrawableData mDrawableData) {
            this.context = mContext;
            this.drawableData = mDrawableData;
            Bundle args = new Bundle();
            args.putSerializable("drawable_data", mDrawableData);
            setArguments(args);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Log_U.SystemOut("fragment----------->onCreate");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.item_required_data_detail_item, null);
            // Context and data are read again here, from the attached activity and the arguments,
            // so a page rebuilt through the empty constructor still has both.
            context = getActivity();
            drawableData = (DrawableData) getArguments().getSerializable("drawable_data");
            PhotoView item_photo_imageView = (PhotoView)view.findViewById(R.id.item_detail_data_networkImageView);
           TextView item_detial_textview = (TextView)view.findViewById(R.id.item_detial_textview);

            // The default drawable stays until the loader delivers the image from image_path,
            // using the shared options.
            item_photo_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.application_default));
            item_detial_textview.setText(drawableData.desc);
            imageLoader.displayImage(drawableData.image_path, item_photo_imageView, options);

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
}
