/*
 * Displays a swipeable preview of images and file entries passed in the launching intent, one page
 * per entry, with an "n/total" title above the pager. The activity builds an ImagePreviewAdapter
 * over its list, and the adapter creates an ItemDetailFragment for each page. Each fragment reads
 * its entry back from its arguments and gets the picture from the memory cache, a background
 * decode, or the image loader. The loader, its display options and the cache are static fields set
 * in the activity's initData and read by the fragments, so the activity must be created before any
 * page is built. When the screen is started for a result, a delete button removes the current
 * entry, and leaving through back returns the possibly shortened list.
 */
package com.taldator.utils.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DrawableData;
import com.taldator.lrumemcache.impl.LRULimitedMemoryCache;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.utils.Base64;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.FileDecode_U;
import com.taldator.utils.Image_U;
import com.taldator.utils.TopContent_U;
import com.taldator.view.photoview.PhotoView;
import com.taldator.views.MyDialog;
import com.taldator.views.ViewPagerFixed;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements the click listener itself so the top bar's back and delete buttons both route into
 * onClick.
 */
public class ImagePreviewFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView titleText;
    private ViewPagerFixed mViewPager;
    /**
     * Entries being previewed; deleteItemPic replaces this list with a rebuilt copy, and
     * onBackPressed hands back whichever list is current.
     */
    private ArrayList<DrawableData> dataDrawable;
    /**
     * Shared with the ItemDetailFragment pages; reassigned in initData each time an activity
     * instance is created.
     */
    private static ImageLoader imageLoader;
    private static DisplayImageOptions options;
    /**
     * Bitmap cache keyed by material_id for decoded server images; each initData call replaces it
     * with a new, empty cache, so decoded bitmaps last for one activity instance only.
     */
    private static LRULimitedMemoryCache mMemoryCache;
    /**
     * Position of the page on screen, kept current by updateAdapter and the page listener; the
     * delete confirmation reads it to know which entry to remove.
     */
    int index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log_U.Log_v("ItemImageDataActivity",  "onCreate... ");
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_image_preview_layout);
        titleText = TopContent_U.setTopCenterTitleTextView(ImagePreviewFragmentActivity.this, "");
        titleText.setTextColor(getResources().getColor(android.R.color.white));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_white);
        // getCallingActivity is non-null only when this screen was started for a result, so the
        // delete button appears only when a caller can receive the changed list.
        if (getCallingActivity() != null) {
            TopContent_U.setTopRightImageViewByRes(this, R.drawable.image_preview_delete).setOnClickListener(this);
        }
        RelativeLayout main_top_relativeLayout = (RelativeLayout) findViewById(R.id.main_top_relativeLayout);
        main_top_relativeLayout.setBackgroundColor(getResources().getColor(R.color.photo_text_bg_color));
        findViewById(R.id.top_title_bottom_line).setVisibility(View.GONE);
        mViewPager = (ViewPagerFixed) findViewById(R.id.detail_item_viewpager);

    }

    private void initData() {

        imageLoader = ImageLoader.getInstance();
        mMemoryCache = new LRULimitedMemoryCache(10);

        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.application_default)
                .showImageForEmptyUri(R.drawable.application_default).cacheInMemory(true).cacheOnDisk(true)
                .build();
        // The list arrives as a serialized extra under "image_preview", and the start page is 0
        // when "image_preview_index" is absent; this local index only feeds updateAdapter, which
        // stores the field.
        dataDrawable = (ArrayList<DrawableData>) getIntent().getSerializableExtra("image_preview");
        int index = getIntent().getIntExtra("image_preview_index", 0);

        updateAdapter(index);

    }

    /**
     * Builds a fresh adapter over the current dataDrawable rather than updating the old one, so
     * the same path serves startup and every deletion; position picks the page to show.
     */
    private void updateAdapter(int position) {
        ImagePreviewAdapter mAdapter = new ImagePreviewAdapter(getSupportFragmentManager(), this, dataDrawable);
        mViewPager.setAdapter(mAdapter);
        // The title starts at 1/total, and onPageSelected rewrites it as (position + 1)/total once
        // the pager moves, so position 2 of 5 reads 3/5.
        titleText.setText(1 + "/" + dataDrawable.size());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index=position;
                titleText.setText((position + 1) + "/"
                        + ImagePreviewFragmentActivity.this.dataDrawable.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The page listener is not notified when the pager already shows this item
        index = position;
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        // Returns the current list even when nothing was deleted, so the caller can always replace
        // its own copy from the "select_photo" extra.
        setResult(RESULT_OK, new Intent().putExtra("select_photo", dataDrawable));
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            // The entry is removed only after the right-hand confirm button is pressed; the left
            // button just closes the dialog.
            case R.id.top_title_right_imageButton:
                final MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.subdujiaorderactivity_bye_notice),
                        getString(R.string.sure_delect),
                        getString(R.string.phone_card_quxiao),
                        getString(R.string.sure2));
                dialog.show();
                dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

                    @Override
                    public void setOnLeftClickListener(MyDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void setOnRightClickListener(MyDialog dialog) {

                        dialog.dismiss();
                        // Uses the index field as it stands when confirm is pressed, which is the
                        // page the listener last reported.
                        deleteItemPic(index);
                    }
                });

                break;
        }
    }


    /**
     * Removes the entry at position, then either redraws the pager or, when the list becomes
     * empty, closes the screen through onBackPressed so the caller still receives the empty list.
     */
    private void deleteItemPic(int position) {
        Log_U.Log_i("", "deleteItemPic-->> position=" + position);
        dataDrawable.remove(position);
        int size = dataDrawable.size();
        if (size > 0) {
            // Copies the remaining entries into a new list, skipping null ones, so the pager gets
            // no null entry; add at index equal to the current size is a plain append.
            ArrayList<DrawableData> tempData = new ArrayList<DrawableData>();
            int index = 0;
            for (int i = 0; i < size; i++) {
                DrawableData dataModel = dataDrawable.get(i);
                if (dataModel != null) {
                    tempData.add(index, dataModel);
                    index++;
                }
            }
            dataDrawable = tempData;
            // Opens the page before the removed one, clamped at zero: deleting position 3 of 5
            // shows position 2 of the remaining 4, and deleting position 0 shows the new position
            // 0.
            int pos = position - 1;
            pos = pos < 0 ? 0 : pos;
            updateAdapter(pos);
        } else {
            // Toast first, then onBackPressed sets RESULT_OK with the empty list and closes the
            // screen.
            Toast_U.showToast(this, getString(R.string.image_delect_all));
            onBackPressed();
        }
    }

    /**
     * Creates one ItemDetailFragment per entry; as a state pager adapter it may destroy fragments
     * of pages away from the current one and recreate them later.
     */
    private class ImagePreviewAdapter extends FragmentStatePagerAdapter {

        private ArrayList<DrawableData> mData;
        /**
         * Page count taken from the list size in the constructor; updateAdapter leaves it as it
         * is, and only setCount changes it.
         */
        private int mCount;
        private Context mContext;

        public ImagePreviewAdapter(FragmentManager fm, Context context, ArrayList<DrawableData> data) {
            super(fm);
            this.mContext = context;
            mData = data;
            mCount = mData.size();
        }

        /**
         * Swaps the backing list and asks the pager to refresh; the activity itself builds a new
         * adapter instead of calling this.
         */
        public void updateAdapter(ArrayList<DrawableData> data){
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment on every call with the entry at position; the fragment later
            // reads that entry from its arguments, not from the constructor field.
            Fragment mItemDetailFragment = new ItemDetailFragment(mContext, position, mData.get(position));
            return mItemDetailFragment;
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles are the zero-based position as text, so the first page is titled "0".
            return String.valueOf(position);
        }

        /**
         * Accepts only counts from 1 to 10; any other value leaves mCount and the pager unchanged.
         */
        public void setCount(int count) {
            if (count > 0 && count <= 10) {
                mCount = count;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows one previewed image or file icon with its description.
     */
    @SuppressLint("ValidFragment")
    public static class ItemDetailFragment extends Fragment {
        private Context context;
        private DrawableData drawableData;
        private Thread_U thread_u;

        /**
         * Empty constructor used when the framework recreates the fragment; such an instance gets
         * its entry and context in onCreateView.
         */
        public ItemDetailFragment() {
            thread_u = new Thread_U();
        }

        public ItemDetailFragment(Context mContext, int position, DrawableData mDrawableData) {
            this.context = mContext;
            this.drawableData = mDrawableData;
            thread_u = new Thread_U();
            // The framework keeps the arguments, so a page that it rebuilds through the empty
            // constructor still shows its entry.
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
            // Context and entry are reloaded from the host activity and the arguments on every
            // view creation, so both constructors lead to the same values here.
            context = getActivity();
            drawableData = (DrawableData) getArguments().getSerializable("drawable_data");
            final PhotoView item_photo_imageView = (PhotoView) view
                    .findViewById(R.id.item_detail_data_networkImageView);
            final TextView item_detial_textview = (TextView) view.findViewById(R.id.item_detial_textview);
            // Shows the default picture at once; the branches below replace it, except for entries
            // with no extension or the "add_pic" placeholder, which keep it.
            item_photo_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.application_default));
            item_detial_textview.setText(drawableData.desc);


            // Server images are decoded from image_path as Base64 text; other entries use
            // image_path directly as a web address or a local file path, unless it is empty or
            // equals "add_pic".
            if (drawableData.is_server_image) {

                if (!TextUtils.isEmpty(drawableData.extension)) {

                    // Any extension other than png or jpg, in any letter case, gets a file type
                    // icon instead of a picture.
                    if (!drawableData.extension.equalsIgnoreCase("png") && !drawableData.extension.equalsIgnoreCase("jpg")) {
                        setFileImage(item_photo_imageView, drawableData);

                    } else {

                        // A cache hit skips decoding; on a miss the bitmap is decoded in the task
                        // below and stored under the same material_id for the next page that shows
                        // it.
                        Bitmap bitmap = mMemoryCache.get(drawableData.material_id);
                        Log_U.SystemOut("material_id=" + drawableData.material_id + ",bitmap=" + bitmap);
                        if (bitmap != null) {
                            item_photo_imageView.setImageBitmap(bitmap);
                            Image_U.setFadeInImage(item_photo_imageView, context);
                        } else {
                            // Created while the view is built, so handleMessage runs on that
                            // thread's looper and can update the PhotoView; a null bitmap means
                            // the decode failed and the default picture is set again.
                            final Handler handler = new Handler(){
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    Bitmap bitmap = (Bitmap) msg.obj;
                                    if(bitmap != null){
                                        item_photo_imageView.setImageBitmap(bitmap);
                                        Image_U.setFadeInImage(item_photo_imageView, context);
                                    }else{
                                        item_photo_imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.application_default));
                                    }
                                }
                            };
                            // The decode runs inside the task given to thread_u, which is started
                            // right after; its callback never touches the view and sends one
                            // message per result, with or without a bitmap.
                            thread_u.setOnThreadTask(new ThreadTask() {
                                @Override
                                public void onThreadStart() {
                                    FileDecode_U mFileDecode_U=new FileDecode_U(context);
                                    mFileDecode_U.fileDecode(drawableData.image_path, new FileDecode_U.DecodeCompleteListener() {
                                        @Override
                                        public void onDecodeListener(boolean isSuccess, String decodeStream, String error) {
                                            Message msg = handler.obtainMessage();
                                            if(isSuccess){
                                                // The decoded text is Base64, turned into bytes and
                                                // then into a bitmap with the screen width and
                                                // height passed along; context is the host activity,
                                                // so the cast holds.
                                                Bitmap bitmapOrg = Bitmap_U.getBitmapFromByte(Base64.decode(decodeStream), PhoneInfo_U.getScreenWidth((Activity)context), PhoneInfo_U.getScreenHeight((Activity)context));
                                                Log_U.SystemOut("Runnable: run -->> bitmapOrg=" + bitmapOrg);
                                                if (bitmapOrg != null) {
                                                    // Only non-null bitmaps are cached, so a failed
                                                    // decode is tried again the next time the page is
                                                    // built.
                                                    mMemoryCache.put(drawableData.material_id,  bitmapOrg);
                                                }
                                                msg.obj = bitmapOrg;
                                            }else{
                                                msg.obj = null;
                                            }
                                            handler.sendMessage(msg);
                                        }
                                    });

                                }
                            });
                            thread_u.start();
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(drawableData.image_path) && !String_U.equal(drawableData.image_path, "add_pic")) {

                if (!TextUtils.isEmpty(drawableData.extension)) {

                    if (!drawableData.extension.equalsIgnoreCase("png") && !drawableData.extension.equalsIgnoreCase("jpg")) {
                        setFileImage(item_photo_imageView, drawableData);
                    } else {
                        if (drawableData.image_path.startsWith("http://")) {
                            imageLoader.displayImage(drawableData.image_path, item_photo_imageView, options,
                                    new SimpleImageLoadingListener() {
                                        @Override
                                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                            super.onLoadingComplete(imageUri, view, loadedImage);

                                            // Once loading finishes, the bitmap is rotated by the
                                            // degree Bitmap_U reads for image_path, and the
                                            // rotated bitmap replaces the one the loader set.
                                            int degree = Bitmap_U.readPictureDegree(new File(drawableData.image_path).getAbsolutePath());
                                            Bitmap newbitmap = Bitmap_U.rotateBitmap(loadedImage, degree);
                                            item_photo_imageView.setImageBitmap(newbitmap);
                                        }
                                    });
                        } else {

                            imageLoader.displayImage("file://" + drawableData.image_path, item_photo_imageView, options,
                                    new SimpleImageLoadingListener() {
                                        @Override
                                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                            super.onLoadingComplete(imageUri, view, loadedImage);

                                            int degree = Bitmap_U.readPictureDegree(new File(drawableData.image_path).getAbsolutePath());
                                            Bitmap newbitmap = Bitmap_U.rotateBitmap(loadedImage, degree);
                                            item_photo_imageView.setImageBitmap(newbitmap);
                                        }
                                    });
                        }
                    }

                }
            }
            return view;
        }


        /**
         * Chooses an icon by extension, ignoring case: doc and docx get file_word, xls and xlsx
         * get file_excel, pdf gets file_pdf, and anything else, such as "txt", keeps icon_file.
         */
        private void setFileImage(ImageView item_photo_imageView, DrawableData drawableData) {
            int iDrawable = R.drawable.icon_file;
            if (drawableData.extension.equalsIgnoreCase("doc") || drawableData.extension.equalsIgnoreCase("docx")) {
                iDrawable = R.drawable.file_word;
            } else if (drawableData.extension.equalsIgnoreCase("xls") || drawableData.extension.equalsIgnoreCase("xlsx")) {
                iDrawable = R.drawable.file_excel;
            } else if (drawableData.extension.equalsIgnoreCase("pdf")) {
                iDrawable = R.drawable.file_pdf;
            }

            item_photo_imageView.setImageDrawable(context.getResources().getDrawable(iDrawable));
        }

        /**
         * Defers entirely to the base class; none of this fragment's fields are written to
         * outState.
         */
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
