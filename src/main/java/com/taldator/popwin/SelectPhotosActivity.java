/*
 * Lets the user pick several photos from the device's MediaStore image collection, browsing either
 * every image or one album at a time, and returns the chosen file paths to the caller. initData
 * reads every image row once and builds two views of it: a flat path list for the photo grid and a
 * bucketList map that groups paths by album id. Tapping the title shows or hides the album list;
 * picking an album swaps that album's paths into the grid adapter, which clears the earlier
 * selection. Finish reads the checked paths from the grid adapter and sets them as the activity
 * result before leaving through onBackPressed.
 */
package com.taldator.popwin;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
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
import com.taldator.baselib.utils.Log_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.Image_U;
import com.taldator.utils.TopContent_U;
import com.taldator.views.NoFadingListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectPhotosActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Keyed by MediaStore BUCKET_ID, so albums that share a display name but have different ids
	 * stay separate entries.
	 */
	private HashMap<String, ImageBucket> bucketList = new HashMap<String, ImageBucket>();
	private ContentResolver cr;
	private NoFadingListView multiphoto_gridview;
	private NoFadingListView album_select_listview;
	private ImageAdapter multiphotoGridAdpter;
	private TextView titleTextView;
	private ImageLoader imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView has to run first, because initData fills adapters on the list views that
		// initView looks up.
		initView();
		initData();
	}
	private void initView() {
		setContentView(R.layout.activity_multiphoto_select);
		titleTextView = TopContent_U.setTopCenterTitleTextView(this, getString(R.string.photo_act_select_photo));
		TopContent_U.setTopLeftTitleTextView(this, getString(R.string.photo_act_cancel)).setOnClickListener(this);
		TopContent_U.setTopRightTitleTextView(this, getString(R.string.photo_act_finish)).setOnClickListener(this);
		// Called only after titleTextView is assigned on the line above, since it sets the arrow
		// drawable on that view.
		setTitleBucketStatus(false);
		titleTextView.setOnClickListener(this);
		multiphoto_gridview = (NoFadingListView) findViewById(R.id.multiphoto_gridview);
		//添加防列表越界头尾
		multiphoto_gridview.createDefualtFooterView((int) getResources().getDimension(R.dimen.common_list_item_divider_height));
		multiphoto_gridview.createDefualtHeaderView((int) getResources().getDimension(R.dimen.common_list_item_divider_height));
		album_select_listview = (NoFadingListView) findViewById(R.id.album_select_listview);
	}
	/**
	 * Runs one query over external images and walks every row, appending each path both to the
	 * full list and to its album's bucket, then fills both adapters.
	 */
	private void initData(){
		imageLoader = ImageLoader.getInstance();
		ArrayList<String> imageUrls= new ArrayList<String>();
		String[] projection = { MediaStore.Images.ImageColumns._ID,MediaStore.Images.ImageColumns.BUCKET_ID,MediaStore.Images.ImageColumns.PICASA_ID,
				MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME,MediaStore.Images.ImageColumns.TITLE, 
				MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME}; 
		String order= MediaStore.Images.ImageColumns.DATE_TAKEN;
		cr = getContentResolver();
		// Sorting by DATE_TAKEN descending puts the newest photos first, both in the full list and
		// inside each bucket, because buckets are filled in cursor order.
		Cursor imagecursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,projection, null, null, order+" DESC");
		for (int i=0;i<imagecursor.getCount();i++){
			imagecursor.moveToPosition(i);
			int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			int bucketIdIndex = imagecursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID); 
			int bucketDisplayNameIndex = imagecursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);

			imageUrls.add(imagecursor.getString(dataColumnIndex));
			String bucketId = imagecursor.getString(bucketIdIndex);  
			String bucketName = imagecursor.getString(bucketDisplayNameIndex);
			// The first row seen for a bucket id creates the bucket and fixes its name; later rows
			// only raise count and append a path, so count always equals imageList.size(). For
			// example, three rows with the same id give count 3 and three paths.
			ImageBucket bucket = bucketList.get(bucketId);
			if (bucket == null) {
				bucket = new ImageBucket();
				bucketList.put(bucketId, bucket);
				bucket.imageList = new ArrayList<String>();
				bucket.bucketName = bucketName;
			}
			bucket.count++;
			bucket.imageList.add(imagecursor.getString(dataColumnIndex));
		}
		imagecursor.close();
		// The grid starts by showing all images; the album list gets every bucket.
		updataAdapter(imageUrls);
		updataBucketAdapter(getImagesBucketList());
	}
	

	/*************************
	 * 描述: 修改标题图片状态
	 *@param isUp 分组列表是否展开
	 *************************/
	private void setTitleBucketStatus(boolean isUp){
		// The arrow beside the title points up while the album list is open and down while it is
		// closed.
		int iDrawable= R.drawable.photo_down;
		if(isUp){
			iDrawable = R.drawable.photo_up;
		}
		Drawable mDrawable=getResources().getDrawable(iDrawable);
		mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
		titleTextView.setCompoundDrawables(null, null, mDrawable, null);
		titleTextView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.common_padding));
	}
	/**
	 * Copies the bucket values into a new list; the order follows HashMap iteration, not date or
	 * name.
	 */
	public List<ImageBucket> getImagesBucketList() {
		List<ImageBucket> tmpList = new ArrayList<ImageBucket>();
		Iterator<Map.Entry<String, ImageBucket>> itr = bucketList.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry<String, ImageBucket> entry = itr.next();
			tmpList.add(entry.getValue());
		}
		return tmpList;
	}
	/*************************
	 * 描述: 分组图集
	 * 
	 *************************/
	private class ImageBucket {
		public int count = 0;

		public String bucketName;
		public ArrayList<String> imageList;
	}

	/*************************
	 * 描述: 刷新适配器
	 * 
	 *************************/
	private void updataAdapter(final ArrayList<String> imageUrls){
		// On the first call no adapter exists yet, so the ImageAdapter is created and wrapped in a
		// GridAdapter that lays it out as 4 columns; on later calls the existing wrapper is reused
		// and its inner adapter gets the new path list.
		GridAdapter<ImageAdapter> mAdapter=(GridAdapter<ImageAdapter>) multiphoto_gridview.getAdapter();
		if(mAdapter == null){
			multiphotoGridAdpter = new ImageAdapter(this,imageUrls);
			mAdapter=new GridAdapter<ImageAdapter>(getApplicationContext(), multiphotoGridAdpter);
			mAdapter.setNumColumns(4);
			// The grid item click does nothing; selection happens only through each cell's
			// checkbox.
			mAdapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {
				@Override
				public void onItemClick(int pos, int realPos, View view) {
				}
			});
			multiphoto_gridview.setAdapter(mAdapter);
		}else{
			multiphotoGridAdpter = mAdapter.getWrappedAdapter();
			if(multiphotoGridAdpter == null){
				multiphotoGridAdpter = new ImageAdapter(this,imageUrls);
			}else{
				// Replacing the list also resets every checked position, so a selection does not
				// carry over from one album to another.
				multiphotoGridAdpter.updateAdapter(imageUrls);
			}
			mAdapter.updateAdapter(multiphotoGridAdpter);
		}
	}
	private void updataBucketAdapter(List<ImageBucket> dataList){
		ImageBucketAdapter mImageBucketAdapter = (ImageBucketAdapter)album_select_listview.getAdapter();
		if(mImageBucketAdapter == null){
			album_select_listview.setAdapter(new ImageBucketAdapter(this,dataList));
		}else{
			mImageBucketAdapter.updateAdapter(dataList);
		}
		// The click listener is set again on every call, replacing the earlier one.
		album_select_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Animation animation = AnimationUtils.loadAnimation(SelectPhotosActivity.this, R.anim.up_out);
				album_select_listview.startAnimation(animation);
				// The list is set to GONE only after 200 ms, which lets the up_out animation play;
				// clearAnimation then leaves it ready for the next down_in.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						album_select_listview.setVisibility(View.GONE);
						album_select_listview.clearAnimation();
					}
				}, 200);
				setTitleBucketStatus(false);
				ImageBucketAdapter mImageBucketAdapter = (ImageBucketAdapter)album_select_listview.getAdapter();
				ImageBucket mImageBucket = mImageBucketAdapter.getItem(position);
				if(mImageBucket != null){
					titleTextView.setText(mImageBucketAdapter.getItem(position).bucketName);
				}
				// The album's path list is read from the row's tag, which
				// ImageBucketAdapter.getView sets to that bucket's imageList.
				ArrayList<String> list = (ArrayList<String>) view.getTag();
				updataAdapter(list);
			}
		});
	}
	/**
	 * Album list adapter: each row shows the bucket name with its image count and uses the
	 * bucket's newest image as a thumbnail.
	 */
	public class ImageBucketAdapter extends BaseAdapter{
		LayoutInflater mInflater;
		List<ImageBucket> dataList;
		final String TAG = getClass().getSimpleName();
		private DisplayImageOptions options;

		public ImageBucketAdapter(Context context,List<ImageBucket> list) {
			this.dataList = list;
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_photo_color) 		
			.showImageForEmptyUri(R.drawable.default_photo_color) 
			.cacheInMemory(true) 										
			.cacheOnDisk(true) 											 
			.build();//构建完成  
			mInflater = LayoutInflater.from(context);
		}
		public void updateAdapter(List<ImageBucket> list){
			this.dataList = list;
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			// A null list counts as empty.
			int count = 0;
			if(dataList != null)
				count = dataList.size();
			return count;
		}

		@Override
		public ImageBucket getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so each bind resets text, tag and image instead of relying on
			// what the reused view showed.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_item_image_bucket, null);
			}
			final ImageView item_bucket_photo_imageView = (ImageView) convertView.findViewById(R.id.item_bucket_photo_imageView);
			TextView item_bucket_photo_textView = (TextView) convertView.findViewById(R.id.item_bucket_photo_textView);
			final ImageBucket item = getItem(position);
			// For example, a bucket named Camera with 3 images shows "Camera 3".
			item_bucket_photo_textView.setText(item.bucketName + " " + item.count);
			// The row click handler in updataBucketAdapter reads this tag to get the paths to show
			// in the grid.
			convertView.setTag(item.imageList);

			if(item.imageList!=null&&item.imageList.size()>0){
				imageLoader.displayImage("file://" + item.imageList.get(0), item_bucket_photo_imageView, options, new SimpleImageLoadingListener(){

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						// The orientation angle is read from the file, and the loaded bitmap is
						// rotated by that many degrees so the thumbnail appears upright.
						int degree = Bitmap_U.readPictureDegree(new File(item.imageList.get(0)).getAbsolutePath());
						//				    	 预览图偏移处理(注：除图片大小之外)
						Bitmap newbitmap = Bitmap_U.rotateBitmap(loadedImage, degree);
						item_bucket_photo_imageView.setImageBitmap(newbitmap);
						Image_U.setFadeInImage(item_bucket_photo_imageView, SelectPhotosActivity.this);
					}
				});
			}else{
				// Clears any thumbnail left on a recycled row by the bucket it showed before.
				item_bucket_photo_imageView.setImageBitmap(null);
				Log_U.Log_e(TAG, "no images in bucket "+item.bucketName);
			}
			return convertView;
		}
	}
	/*************************
	 * 描述: 图片Adapter
	 * 
	 *************************/
	public class ImageAdapter extends BaseAdapter{
		/**
		 * Grid adapter over file paths; checked state is stored per position in
		 * mSparseBooleanArray.
		 */
		private Context mContext;
		private LayoutInflater mInflater;
		private SparseBooleanArray mSparseBooleanArray;
		private ArrayList<String> mList;
		private DisplayImageOptions options;
		public ImageAdapter(Context mContext,ArrayList<String> list) {
			this.mContext=mContext;
			mInflater = LayoutInflater.from(this.mContext);
			mSparseBooleanArray=new SparseBooleanArray();
			mList=list;
			
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_photo_color) 		
			.showImageForEmptyUri(R.drawable.default_photo_color) 
			.cacheInMemory(true) 										
			.cacheOnDisk(true) 											 
			.build();//构建完成  
		}
		/**
		 * 获取已选中项
		 */
		public ArrayList<String> getCheckedItems(){
			// SparseBooleanArray.get returns false for positions that were never set, so only
			// ticked cells are returned, in list order: with paths [a, b, c] and positions 0 and 2
			// checked, the result is [a, c].
			ArrayList<String> mTempArry=new ArrayList<String>();
			for(int i=0;i<mList.size();i++){
				if(mSparseBooleanArray.get(i))
					mTempArry.add(mList.get(i));
			}
			return mTempArry;
		}
		/*************************
		 * 描述:  刷新适配器
		 *@param list
		 *************************/
		public void updateAdapter(ArrayList<String> list){
			mList=list;
			mSparseBooleanArray.clear();
			// notifyDataSetInvalidated, rather than notifyDataSetChanged, makes the grid rebuild
			// its cells for the new list.
			notifyDataSetInvalidated();
		}

		@Override
		public int getCount() {
			return mList.size();
		}
		/**
		 * 复选框OnCheckedChangeListener
		 */
		CompoundButton.OnCheckedChangeListener mCheckedChangeListener=new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked state is keyed by position in the list currently shown, not by file
				// path, so updateAdapter resets it when albums are switched.
				mSparseBooleanArray.put((Integer) buttonView.getTag(), isChecked);
			}
		};

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_grid_multiphoto, null);
			}
			CheckBox item_photo_checkBox = (CheckBox) convertView.findViewById(R.id.item_photo_checkBox);
			final ImageView item_photo_imageView = (ImageView) convertView.findViewById(R.id.item_photo_imageView);

			final String path = mList.get(position);
			// The image is loaded by file URI, with a placeholder drawable shown while loading.
			imageLoader.displayImage("file://" + path, item_photo_imageView, options, new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					super.onLoadingComplete(imageUri, view, loadedImage);
					// The rotation is read from the same path that was requested, even if the
					// list has changed since the request.
					int degree = Bitmap_U.readPictureDegree(new File(path).getAbsolutePath());
					//				    	 预览图偏移处理(注：除图片大小之外)
					Bitmap newbitmap = Bitmap_U.rotateBitmap(loadedImage, degree);
					item_photo_imageView.setImageBitmap(newbitmap);
					Image_U.setFadeInImage(item_photo_imageView, SelectPhotosActivity.this);
				}
				
			});
			
			// The tag has to be set before setChecked: a recycled checkbox still carries
			// mCheckedChangeListener, and setChecked fires it, so with the new tag it only writes
			// this position's stored value back unchanged.
			item_photo_checkBox.setTag(position);
			item_photo_checkBox.setChecked(mSparseBooleanArray.get(position));
			item_photo_checkBox.setOnCheckedChangeListener(mCheckedChangeListener);
			return convertView;
		}
		
	}
	
	/*************************
	 * 描述: 监听事件
	 *@param v
	 *************************/
	@Override
	public void onClick(View v) {
		// The three title bar views are wired in initView: the center title toggles the album
		// list, the left view cancels and the right view finishes.
		switch (v.getId()) {
			case R.id.top_title_center_textView://选择图片所在分组
				// Hiding plays up_out and waits 200 ms before setting GONE; showing sets VISIBLE
				// first so that down_in is visible.
				if(album_select_listview.isShown()){
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_out);
					album_select_listview.startAnimation(animation);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							album_select_listview.setVisibility(View.GONE);
							album_select_listview.clearAnimation();
						}
					}, 200);
					setTitleBucketStatus(false);
				}else{
					album_select_listview.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_in);
					album_select_listview.startAnimation(animation);
					setTitleBucketStatus(true);
				}
				break;
			case R.id.top_title_left_textView:// ： 取消
				this.onBackPressed();
				break;
			case R.id.top_title_right_textView:// ： 完成
				// Only the paths checked in the album currently shown are returned, since
				// switching albums clears the checks.
				ArrayList<String> selectedItems = multiphotoGridAdpter.getCheckedItems();
				// The caller receives the paths as a string ArrayList under the key
				// "select_photo".
				setResult(RESULT_OK,new Intent().putStringArrayListExtra("select_photo", selectedItems));
				this.onBackPressed();
				break;
			default:
				break;
		}
	}
	@Override
	public void onBackPressed() {
		// Back first closes an open album list; only when that list is hidden does it leave the
		// activity.
		if(album_select_listview.isShown()){
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_out);
			album_select_listview.startAnimation(animation);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					album_select_listview.setVisibility(View.GONE);
					album_select_listview.clearAnimation();
				}
			}, 200);
			setTitleBucketStatus(false);
		}else{
			super.onBackPressed();
		}
	}
}
