/*
 * Lets the user pick one image or several from the device's external image store and returns their
 * file paths as the activity result. A background thread first maps image ids to thumbnail paths,
 * then reads every image newest-first, grouping them by bucket while also building one flat list.
 * It then posts to the main thread to fill the photo grid and the album list, whose first entry is
 * always a synthetic bucket holding all images. The same ImageItem objects sit in both the flat
 * list and their bucket's list, so multi-select ticks made in one album survive switching albums.
 * Choosing an album swaps the grid's data, and the finish button returns the selection under the
 * "select_photo" extra.
 */
package com.taldator.utils.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.adapter.GridAdapter;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.BitmapCache;
import com.taldator.utils.Image_U;
import com.taldator.utils.TopContent_U;
import com.taldator.views.NoFadingListView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 图片选择
 */
public class PhotoSelectActivity_U extends BaseActivity implements  View.OnClickListener
{
    /**
     * The grid view hosts a GridAdapter that wraps the photo adapter; the album list is shown or
     * hidden under the title bar and starts hidden.
     */
    private NoFadingListView multiphoto_gridview,album_select_listview;

    /**
     * iSelectType 1 means single-pick mode and any other value means multi-pick; iLimitNum only
     * caps multi-pick when it is above zero.
     */
    private int iSelectType,iLimitNum;
    /**
     * The centre title shows the current album name and also toggles the album list; the right
     * message view is kept hidden.
     */
    private TextView multiphoto_select_ablum_textView,top_title_right_msg_textView;

    private ContentResolver cr;
    /**
     * Keyed by the media store bucket id, and written only by the loader thread before it posts to
     * the main thread.
     */
    private HashMap<String, ImageBucket> bucketList = new HashMap<String, ImageBucket>();
    /**
     * Maps an image _id, stored as a decimal string, to its thumbnail file path; an image with no
     * entry gets a null thumbnailPath.
     */
    private HashMap<String, String> thumbnailList = new HashMap<String, String>();

    /**
     * Only one of these two adapters is built, according to iSelectType, and onClick reads only
     * the one that matches that mode.
     */
    private MultiAdapter multiphotoGridAdpter;
    private AvatarGridAdpter simplephotoGridAdpter;

    /**
     * Holds every image in query order, newest taken first, and shares its ImageItem objects with
     * the bucket lists.
     */
    private ArrayList<ImageItem> imageUrls = new ArrayList<PhotoSelectActivity_U.ImageItem>();
    /**
     * Created on the main thread with the activity, so runnables posted to it run on the UI
     * thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // initView must run before initData, because the runnable that initData posts fills views
        // that initView looks up.
        initView();
        initData();
    }

    private void initView()
    {
        setContentView(R.layout.activity_u_photo_select);

        // The returned TextView is kept so that both the album name and the arrow drawable can be
        // changed later.
        multiphoto_select_ablum_textView=TopContent_U.setTopCenterTitleTextView(this, getString(R.string.phoho_act_select_photo));
        multiphoto_select_ablum_textView.setOnClickListener(this);

        TopContent_U.setTopLeftTitleTextView(this, getString(R.string.photo_select_act_cancel)).setOnClickListener(this);

        TextView  topRightTextView=TopContent_U.setTopRightTitleTextView(this, getString(R.string.photo_select_act_finish));
        topRightTextView.setVisibility(View.VISIBLE);
        topRightTextView.setOnClickListener(this);

        top_title_right_msg_textView=(TextView)findViewById(R.id.top_title_right_msg_textView);
        top_title_right_msg_textView.setVisibility(View.GONE);

        multiphoto_gridview=(NoFadingListView)findViewById(R.id.multiphoto_gridview);
        multiphoto_gridview.createDefualtFooterView((int)getResources().getDimension( R.dimen.common_list_item_divider_height));

        album_select_listview=(NoFadingListView)findViewById(R.id.album_select_listview);

        // Starts with the down arrow, which matches the album list being hidden.
        setTitleBucketStatus(false);
    }

    private void initData() {

        Intent intent=getIntent();
        // A missing extra defaults to 0, which selects multi-pick mode.
        iSelectType=intent.getIntExtra("photo_select_type", 0);
        // A missing extra defaults to 0, which means multi-pick has no upper limit.
        iLimitNum=intent.getIntExtra("photo_select_count", 0);
        cr = this.getContentResolver();

        // The dialog is dismissed inside the posted runnable, after both adapters have been
        // filled.
        showDialog();

        // Both media queries run off the main thread; this thread only fills the collections and
        // hands all view work back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The thumbnail map must be complete before the image loop, because each ImageItem
                // looks up its thumbnail in it.
                getThumbnail();

                String[] projection = {"_id","bucket_id","picasa_id","_data", MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.TITLE, MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};

                String orderBy =MediaStore.Images.ImageColumns.DATE_TAKEN;

                // Sorting DESC on DATE_TAKEN puts the newest photo first, and that order carries
                // into imageUrls and into every bucket list.
                Cursor  imagecursor  =cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, orderBy + " DESC");

                if (imagecursor!=null)
                {
                    for (int i = 0; i < imagecursor.getCount(); i++)
                    {
                        imagecursor.moveToPosition(i);
                        // Indices are resolved on every row; the OrThrow variants throw if a
                        // column is missing, while DATA uses getColumnIndex, which returns -1
                        // instead.
                        int photoIDIndex =imagecursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                        int photoPathIndex =imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        int bucketIdIndex =imagecursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID);
                        int bucketDisplayNameIndex =imagecursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);

                        String  _id =imagecursor.getString(photoIDIndex);
                        String path =imagecursor.getString(photoPathIndex);
                        String bucketId =imagecursor.getString(bucketIdIndex);
                        String bucketName =imagecursor.getString(bucketDisplayNameIndex);
                        // The first row seen for a bucket id creates that bucket and fixes its
                        // name from that row.
                        ImageBucket bucket = bucketList.get(bucketId);
                        if (bucket == null)
                        {
                            bucket = new ImageBucket();
                            bucketList.put(bucketId, bucket);
                            bucket.imageList = new ArrayList<ImageItem>();
                            bucket.bucketName = bucketName;
                        }
                        // Increments once per image added, so count stays equal to
                        // imageList.size().
                        bucket.count++;
                        ImageItem imageItem = new ImageItem();
                        imageItem.imageId = _id;
                        imageItem.imagePath = path;
                        // Null when the thumbnails provider had no row for this image id.
                        imageItem.thumbnailPath = thumbnailList.get(_id);
                        bucket.imageList.add(imageItem);
                        // The same instance goes into both lists, which is what lets a selection
                        // flag be seen through either list.
                        imageUrls.add(imageItem);
                    }

                    // All adapter and view work happens in this runnable on the main thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (iSelectType == 1)
                            {
                                updateSimpleAdpter(imageUrls);
                            }
                            else
                            {
                                updataMultiAdapter(imageUrls);
                            }

                            // Built after the grid; the all-images bucket reuses the imageUrls
                            // list itself.
                            updataBucketAdapter(getImagesBucketList(bucketList, imageUrls));

                            dismissDialog();
                        }
                    });
                }
            }
        }).start();
    }

    //设置标题右侧箭头图标状态
    private void setTitleBucketStatus(boolean isUp)
    {
        // The down arrow means the album list is closed and the up arrow means it is open.
        int iDrawable = R.drawable.photo_down;
        if (isUp)
        {
            iDrawable = R.drawable.photo_up;
        }

        Drawable mDrawable = getResources().getDrawable(	iDrawable);
        // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
        // minimum size first; without this the arrow would not appear.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        multiphoto_select_ablum_textView.setCompoundDrawables(null, null, mDrawable, null);
        multiphoto_select_ablum_textView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.common_padding));
    }

    //组装相册列表，首项为全部图片
    public  List<ImageBucket> getImagesBucketList(HashMap<String, ImageBucket> bucketList, ArrayList<ImageItem> imageUrls)
    {
        // Returns the all-images bucket at index 0, then each real bucket in HashMap iteration
        // order, which is not sorted. For example, with two Camera images and one Screenshots
        // image the result is [All 3, Camera 2, Screenshots 1] or the same list with the last two
        // swapped.
        List<ImageBucket> tmpList = new ArrayList<ImageBucket>();
        ImageBucket mImageBucket=new ImageBucket();
        // Shares the imageUrls list rather than copying it, so this bucket's count matches that
        // list's size at build time.
        mImageBucket.imageList=imageUrls;
        mImageBucket.bucketName=getString(R.string.photo_select_act_all);
        mImageBucket.count=imageUrls.size();

        tmpList.add(mImageBucket);

        Iterator<Map.Entry<String, ImageBucket>> itr = bucketList.entrySet().iterator();
        while (itr.hasNext())
        {
            Map.Entry<String, ImageBucket> entry = itr.next();
            ImageBucket bucket = entry.getValue();
            tmpList.add(bucket);
        }

        return tmpList;
    }

    /** 得到缩略图 */
    private void getThumbnail()
    {
        String[] projection = { MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
        // Queries the external thumbnails table with no filter or sort order.
        Cursor cur = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
        getThumbnailColumnData(cur);
    }

    /**Get the Thumbnail and put HashMap<String, String> thumbnailList*/
    private void getThumbnailColumnData(Cursor cur)
    {
        // An empty cursor leaves the map empty, and then every ImageItem ends up with a null
        // thumbnailPath.
        if (cur.moveToFirst())
        {
            int _id;
            int image_id;
            String image_path;
            int _idColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails._ID);
            int image_idColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);

            int dataColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.DATA);

            do
            {
                _id = cur.getInt(_idColumn);
                image_id = cur.getInt(image_idColumn);
                image_path = cur.getString(dataColumn);
                // The int image id is stored as a string, for example 42 becomes "42", so it
                // matches the string _id read later; a second thumbnail for the same image
                // overwrites the first.
                thumbnailList.put("" + image_id, image_path);
            } while (cur.moveToNext());
        }
    }

    //刷新单一图片相册图片列表
    private void updateSimpleAdpter(ArrayList<ImageItem> imageUrls)
    {
        // The first call finds no adapter and builds one; later calls, made when an album is
        // chosen, reuse the wrapped adapter.
        final GridAdapter<AvatarGridAdpter>  mAdapter=(GridAdapter<PhotoSelectActivity_U.AvatarGridAdpter>) multiphoto_gridview.getAdapter();
        if (mAdapter==null)
        {
            simplephotoGridAdpter=new AvatarGridAdpter(PhotoSelectActivity_U.this, imageUrls);

            GridAdapter<AvatarGridAdpter> adapter = new GridAdapter<AvatarGridAdpter>(getApplicationContext(), simplephotoGridAdpter);
            // Lays the images out four to a row.
            adapter.setNumColumns(4);
            // Grid cell clicks do nothing here; selection is handled by each cell's checkbox
            // listener.
            adapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {

                @Override
                public void onItemClick(int relaPos, int pos, View view)
                {

                }

            });

            multiphoto_gridview.setAdapter(adapter);
        }
        else
        {
            // Reusing the adapter calls updateAdapter, which also clears the single selection,
            // because the old position no longer points into the new list.
            simplephotoGridAdpter= mAdapter.getWrappedAdapter();
            if(simplephotoGridAdpter==null)
            {
                simplephotoGridAdpter=new AvatarGridAdpter(PhotoSelectActivity_U.this, imageUrls);
            }else
            {
                simplephotoGridAdpter.updateAdapter(imageUrls);
            }

            mAdapter.updateAdapter(simplephotoGridAdpter);
        }

    }

    //刷新多图相册图片列表
    private void updataMultiAdapter(ArrayList<ImageItem> imageUrls)
    {

        // Follows the same create-or-refresh pattern as the single-pick grid, but uses
        // MultiAdapter.
        final GridAdapter<MultiAdapter>  mAdapter=(GridAdapter<PhotoSelectActivity_U.MultiAdapter>) multiphoto_gridview.getAdapter();
        if (mAdapter==null)
        {
            multiphotoGridAdpter=new MultiAdapter(PhotoSelectActivity_U.this, imageUrls);

            GridAdapter<MultiAdapter> adapter = new GridAdapter<MultiAdapter>(getApplicationContext(), multiphotoGridAdpter);
            adapter.setNumColumns(4);
            adapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {

                @Override
                public void onItemClick(int relaPos, int pos, View view)
                {

                }

            });

            multiphoto_gridview.setAdapter(adapter);
        }
        else
        {
            multiphotoGridAdpter= mAdapter.getWrappedAdapter();
            if(multiphotoGridAdpter==null)
            {
                multiphotoGridAdpter=new MultiAdapter(PhotoSelectActivity_U.this, imageUrls);
            }else
            {
                // Unlike the single-pick adapter, this keeps the selection, because the checked
                // flags live on the ImageItem objects themselves.
                multiphotoGridAdpter.updateAdapter(imageUrls);
            }

            mAdapter.updateAdapter(multiphotoGridAdpter);
        }
    }

    //刷新相册列表
    private void updataBucketAdapter(List<ImageBucket> dataList)
    {
        // Creates the album adapter on the first call and replaces its list on later calls.
        final ImageBucketAdapter mImageBucketAdapter=(ImageBucketAdapter) album_select_listview.getAdapter();
        if (mImageBucketAdapter==null)
        {
            album_select_listview.setAdapter(new ImageBucketAdapter(PhotoSelectActivity_U.this, dataList));
        }
        else
        {
            mImageBucketAdapter.updateAdapter(dataList);
        }

        // The click listener is set again on every call, and each new one replaces the previous
        // one.
        album_select_listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Starts hiding the album list before the grid is refilled.
                albumAnimationGone();

                //刷新当前选择的相册
                ImageBucketAdapter mImageBucketAdapter=(ImageBucketAdapter) album_select_listview.getAdapter();
                ImageBucket mImageBucket=mImageBucketAdapter.getItem(position);
                if (mImageBucket!=null)
                {
                    multiphoto_select_ablum_textView.setText(mImageBucketAdapter.getItem(position).bucketName);
                }

                // 更新相册图片
                TextView item_bucket_photo_textView=(TextView)view.findViewById(R.id.item_bucket_photo_textView);
                // Reads the image list that ImageBucketAdapter.getView tagged onto this row's text
                // view; for row 0 that list is imageUrls itself.
                ArrayList<ImageItem> albumList=(ArrayList<ImageItem>)item_bucket_photo_textView.getTag();
                if (iSelectType == 1)
                {
                    updateSimpleAdpter(albumList);
                }
                else
                {
                    updataMultiAdapter(albumList);
                }

            }
        });

    }

    //关闭Animation效果
    private void albumAnimationGone()
    {
        // The list stays VISIBLE while the up_out animation plays, so isShown() still returns true
        // during the 250 ms delay.
        Animation  animation= AnimationUtils.loadAnimation(PhotoSelectActivity_U.this, R.anim.up_out);
        album_select_listview.startAnimation(animation);
        // Sets GONE only after 250 ms, then clears the animation so the view is not left in its
        // animated state.
        new Handler().postDelayed(new Runnable(){

            @Override
            public void run()
            {
                album_select_listview.setVisibility(View.GONE);
                album_select_listview.clearAnimation();
            }

        }, 250);

        setTitleBucketStatus(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Goes through onBackPressed, so when the album list is open, cancel only closes the
            // list instead of finishing the activity.
            case R.id.top_title_left_textView://取消选择图片
            {
                onBackPressed();

                break;
            }
            case R.id.top_title_right_textView://完成选择图片
            {
                // In single-pick mode an empty string means no cell is checked, and a toast asks
                // the user to select an image.
                if (iSelectType==1)
                {
                    String url=simplephotoGridAdpter.getSelectPicUrl();
                    if (!TextUtils.isEmpty(url))
                    {
                        // Single-pick mode returns one String path; multi-pick returns an
                        // ArrayList<String> under the same key, so the caller must read the extra
                        // according to the mode it requested.
                        setResult(RESULT_OK,new Intent().putExtra("select_photo", url));
                        onBackPressed();
                    }
                    else
                    {
                        Toast_U.showToast(this,getString(R.string.photo_select_act_select_img));
                    }
                }
                else
                {
                    // Gathers ticks from every album, not only the one on screen, because it scans
                    // imageUrls.
                    ArrayList<String> selectedItems = multiphotoGridAdpter.getCheckedItems();
                    if (selectedItems!=null&&selectedItems.size()>0)
                    {
                        setResult(RESULT_OK,new Intent().putStringArrayListExtra("select_photo",selectedItems));
                        onBackPressed();
                    }
                    else
                    {
                        Toast_U.showToast(PhotoSelectActivity_U.this,getString(R.string.photo_select_act_select_img));
                    }
                }

                break;
            }
            case R.id.top_title_center_textView://相册切换
            {
                // The title toggles the album list: it hides the list if it is visible and shows
                // it otherwise.
                if (album_select_listview.isShown())
                {
                    albumAnimationGone();
                }
                else
                {
                    // The list is made visible before down_in starts, so the animation has
                    // something to draw.
                    album_select_listview.setVisibility(View.VISIBLE);
                    Animation  animation= AnimationUtils.loadAnimation(PhotoSelectActivity_U.this, R.anim.down_in);
                    album_select_listview.startAnimation(animation);

                    setTitleBucketStatus(true) ;
                }

                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open album list and only finishes the activity when the list is
        // hidden.
        if (album_select_listview.isShown())
        {
            albumAnimationGone();
        }
        else
        {
            super.onBackPressed();
        }

    }

    /**
     * One album: its display name, its images newest first, and count, which equals the list size.
     */
    private class ImageBucket
    {
        public int count = 0;
        public String bucketName;
        public List<ImageItem> imageList;
    }

    /**
     * isSelected is read and written only by the multi-pick adapter; single-pick tracks its choice
     * by position instead.
     */
    public class ImageItem implements Serializable
    {
        public String imageId;
        public String thumbnailPath;
        public String imagePath;
        public boolean isSelected = false;
    }

    //相册
    public class ImageBucketAdapter extends BaseAdapter
    {

        final String TAG = getClass().getSimpleName();

        private List<ImageBucket> dataList;

        private LayoutInflater mInflater;
        private BitmapCache cache;

        public ImageBucketAdapter(Context context, List<ImageBucket> list)
        {
            dataList = list;

            mInflater = LayoutInflater.from(context);
            cache = new BitmapCache(context);
        }

        public void updateAdapter(List<ImageBucket> list)
        {
            this.dataList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            // Returns 0 for a null list rather than throwing.
            int count = 0;
            if (dataList != null)
            {
                count = dataList.size();
            }

            return count;
        }

        @Override
        public ImageBucket getItem(int position)
        {
            // Has no bounds check; the album click handler calls it with the clicked row's
            // position.
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            BucketHolder viewHolder;
            if (convertView == null)
            {
                viewHolder = new BucketHolder();
                convertView = mInflater.inflate(R.layout.list_item_image_bucket, null);
                viewHolder.item_bucket_photo_imageView = (ImageView) convertView.findViewById(R.id.item_bucket_photo_imageView);
                viewHolder.item_bucket_photo_textView = (TextView) convertView.findViewById(R.id.item_bucket_photo_textView);

                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (BucketHolder) convertView.getTag();
            }

            ImageBucket item= getItem(position);
            // Shows the name and the count together, for example "Camera 12".
            viewHolder.item_bucket_photo_textView.setText(item.bucketName + " " + item.count);
            // The image list travels on this tag to the album click handler.
            viewHolder.item_bucket_photo_textView.setTag(item.imageList);

            if (item.imageList != null && item.imageList.size() > 0)
            {
                // The bucket's first image, which is its newest, serves as the cover.
                ImageItem itemImage = item.imageList.get(0);
                // The tag lets the shared callback discard bitmaps that arrive for a path this row
                // no longer shows.
                viewHolder.item_bucket_photo_imageView.setTag(itemImage.imagePath);
                cache.displayBmp(viewHolder.item_bucket_photo_imageView, itemImage.thumbnailPath, itemImage.imagePath, callback);
            }
            else
            {
                // Clears any cover left over from a recycled row when the bucket is empty.
                viewHolder.item_bucket_photo_imageView.setImageBitmap(null);
            }


            return convertView;
        }

    }

    private static class  BucketHolder
    {
        private ImageView item_bucket_photo_imageView;
        private TextView item_bucket_photo_textView;
    }


    private class AvatarGridAdpter extends BaseAdapter
    {

        private ArrayList<ImageItem> avartarList;
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        /**
         * Position of the one checked cell, or -1 when nothing is checked.
         */
        private int temp = -1;
        private BitmapCache cache;
        public AvatarGridAdpter(Context c, ArrayList<ImageItem> avartars)
        {
            this.mContext = c;
            this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.avartarList = avartars;
            this.cache = new BitmapCache(c);
        }

        public void updateAdapter(ArrayList<ImageItem> avartars)
        {
            this.avartarList = avartars;
            this.temp = -1;
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            // The list must not be null here, because size() is called on it directly.
            return avartarList.size();
        }

        @Override
        public ImageItem getItem(int position)
        {
            return avartarList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder viewHolder;
            if(convertView == null)
            {
                viewHolder = new ViewHolder();
                convertView =  this.mLayoutInflater.inflate(R.layout.item_grid_multiphoto, parent, false);
                viewHolder.item_photo_imageView = (ImageView) convertView.findViewById(R.id.item_photo_imageView);
                viewHolder.item_photo_checkBox = (CheckBox) convertView.findViewById(R.id.item_photo_checkBox);

                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            ImageItem item= getItem(position);

            viewHolder.item_photo_imageView.setTag(item.imagePath);
            cache.displayBmp(viewHolder.item_photo_imageView, item.thumbnailPath, item.imagePath, callback);

            // The checkbox's view id is set to its position, so the listener can later find the
            // previously checked box with findViewById(temp).
            viewHolder.item_photo_checkBox.setId(position);
            viewHolder.item_photo_checkBox.setTag(item);
            // The listener is removed before setChecked, so restoring a recycled row's state does
            // not fire it and move temp.
            viewHolder.item_photo_checkBox.setOnCheckedChangeListener(null);
            // Only the cell at position temp is shown checked; every other cell is shown
            // unchecked.
            viewHolder.item_photo_checkBox.setChecked(position == temp);

            viewHolder.item_photo_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Trace: checking 3 sets temp to 3. Checking 7 then unchecks box 3, whose own
                    // listener sees temp == 3 and sets it to -1, and then temp becomes 7.
                    if (isChecked)
                    {
                        if (temp != -1)
                        {
                            // The activity's findViewById returns null when no view currently
                            // carries that id; in that case only temp changes.
                            CheckBox tempButton = (CheckBox) findViewById(temp);
                            if (tempButton != null && temp != buttonView.getId())
                            {
                                tempButton.setChecked(false);
                            }
                        }

                        temp = buttonView.getId();
                    }
                    else if (temp == buttonView.getId())
                    {
                        temp = -1;
                    }
                }
            });

            return convertView;
        }

        public String getSelectPicUrl()
        {
            String url="";

            // Returns the empty string when nothing is checked, which onClick treats as no
            // selection.
            if (temp != -1)
            {
                ImageItem item=getItem(temp);
                url=item.imagePath;
            }

            return url;
        }

    }

    private class ViewHolder
    {
        private ImageView item_photo_imageView;
        private CheckBox item_photo_checkBox;
    }

    public class MultiAdapter extends BaseAdapter
    {

        private Context mContext;
        private LayoutInflater mInflater;

        private SparseBooleanArray mSparseBooleanArray;
        private ArrayList<ImageItem> mList;
        private BitmapCache cache;

        public MultiAdapter(Context c, ArrayList<ImageItem> list)
        {
            mContext = c;
            mInflater = LayoutInflater.from(mContext);
            mSparseBooleanArray = new SparseBooleanArray();
            mList = list;

            cache = new BitmapCache(c);
        }

        /**
         * Paths come back in imageUrls order, newest first, not in the order the user ticked them.
         */
        public ArrayList<String> getCheckedItems()
        {
            ArrayList<String> mTempArry = new ArrayList<String>();

            for (int i = 0; i < imageUrls.size(); i++)
            {
                // Checked flags are kept on each image item, which every album shares with
                // imageUrls, so picks made in any album are returned.
                if (imageUrls.get(i).isSelected)
                {
                    mTempArry.add(imageUrls.get(i).imagePath);
                }
            }

            return mTempArry;
        }

        public void updateAdapter(ArrayList<ImageItem> list)
        {
            this.mList = list;

            // 令mSparseBooleanArray数组数据不发生变化
            notifyDataSetInvalidated();
        }

        @Override
        public int getCount()
        {
            // mList must not be null here, because size() is called on it directly.
            return mList.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Always returns null; getView reads its items from mList directly.
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_grid_multiphoto, null);
                holder.item_photo_imageView = (ImageView) convertView.findViewById(R.id.item_photo_imageView);
                holder.item_photo_checkBox = (CheckBox) convertView.findViewById(R.id.item_photo_checkBox);

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // mList is the current album's list, but its items are the same objects held in
            // imageUrls.
            ImageItem item=mList.get(position);
            holder.item_photo_imageView.setTag(item.imagePath);
            cache.displayBmp(holder.item_photo_imageView, item.thumbnailPath, item.imagePath, callback);

            // The item tag tells the shared listener which flag to update, since one listener
            // serves every row.
            holder.item_photo_checkBox.setTag(item);
            // 复用视图时先移除旧监听，避免恢复勾选状态时触发数量限制
            holder.item_photo_checkBox.setOnCheckedChangeListener(null);
            holder.item_photo_checkBox.setChecked(item.isSelected);
            holder.item_photo_checkBox.setOnCheckedChangeListener(mCheckedChangeListener);

            return convertView;
        }

        /**
         * A single listener is shared by every cell; it finds the item through the checkbox tag
         * set in getView.
         */
        private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // The count is taken before this box's flag is set, so it excludes the box being
                // ticked. With a limit of 3 and 3 already chosen, ticking a fourth gives 3 >= 3,
                // so the box is unticked; with 2 chosen, 2 < 3, so the tick is kept.
                if (iLimitNum>0&&getCheckedItems().size() >=iLimitNum&&isChecked)
                {
                    Toast_U.showToast(PhotoSelectActivity_U.this, "最多只能选取"+iLimitNum+"张照片！");
                    // Unticking fires this same listener again with isChecked false, which clears
                    // the flag; the next line then clears it again explicitly.
                    buttonView.setChecked(false);
                    ((ImageItem) buttonView.getTag()).isSelected = false;
                }
                else
                {
                    ((ImageItem) buttonView.getTag()).isSelected = isChecked;
                }

            }
        };
    }


    /**
     * One callback is shared by the album list and both grids to apply bitmaps once they have
     * loaded.
     */
    private BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback()
    {

        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params)
        {

            // Does nothing when either the view or the bitmap is null.
            if (imageView != null && bitmap != null)
            {
                String url = (String) params[0];

                // Applies the bitmap only if the path it was loaded for still matches the view's
                // tag, so a recycled view does not show another row's image.
                if (url != null && url.equals((String) imageView.getTag()))
                {
                    // Reads a rotation in degrees for the file at that path and rotates the bitmap
                    // by it before showing it.
                    int degree = Bitmap_U.readPictureDegree(new File(url).getAbsolutePath());
                    Bitmap newbitmap = Bitmap_U.rotateBitmap(bitmap, degree);
                    imageView.setImageBitmap(newbitmap);

                    // Runs the fade-in on the view after the bitmap has been set.
                    Image_U.setFadeInImage(imageView,PhotoSelectActivity_U.this);
                }
            }

        }
    };

}
