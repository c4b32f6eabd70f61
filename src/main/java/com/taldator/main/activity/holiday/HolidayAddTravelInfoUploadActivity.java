/*
 * Lets the user attach one image for a traveller on a holiday order and returns the updated
 * Travellers object to the caller. onCreate reads the launch extras, binds views and creates a
 * two-thread decode pool. When the passed Travellers already has an image, it decodes the first
 * entry in the background and shows it. Picking from the gallery stores the file path and a
 * downsampled Bitmap. The bottom button then encodes that file as Base64 and hands it to
 * UploadFile_U, whose completion callback ends the activity with a result that replaces the
 * traveller's image list with a single entry.
 */
package com.taldator.main.activity.holiday;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DrawableData;
import com.taldator.inter.OnImageLoaderListener;
import com.taldator.main.R;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.app.AutoBindViewActivity;
import com.taldator.main.util.ImageUploadUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.request.holiday.Travellers;
import com.taldator.utils.FileDecode_U;
import com.taldator.utils.Image_U;
import com.taldator.visaroom.UploadFile_U;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HolidayAddTravelInfoUploadActivity extends AutoBindViewActivity implements
		CustomerTitleView.OnClickCustomizeHeaderListener, ImageUploadUtils.OnFileUploadListener {

	private final static String is_can_edit = "keyCanEdit";

	public static final String keySubOrderId = "subOrderID";

	/**
	 * The caller reads the result under this same text, "keyTravel", so this value and the one in
	 * HolidayChoiceTravelUploadTypeActivity must stay equal.
	 */
	public static final String keyTravel = "keyTravel";

	private static final int ALBUM_REQUEST_CODE = 101;

	@BindView(id = R.id.travelTypeHeaderView)
	private CustomerTitleView mTitleView;

	@BindView(id = R.id.UploadButton, onClick = true)
	private View UploadButton;

	@BindView(id = R.id.UploadPicImageView)
	private ImageView UploadPicImageView;

	@BindView(id = R.id.bottom_button, onClick = true)
	private View layoutBottomButton;

	private Travellers mTravellers;

	private boolean mIsCanEdit;

	private String mSubOrderId;

	private boolean isShowUpdate;

	/**
	 * Set either by a gallery pick or by the decode of an existing image; the bottom button
	 * refuses to continue while it is null.
	 */
	private Bitmap mBitmap;

	/**
	 * Only a gallery pick sets this, so when the image came from the passed Travellers it stays
	 * null and the bottom button leaves without uploading.
	 */
	private String mImagePath;
	/**
	 * Created lazily by getThreadPool; decodeFile submits to it without a null check, so it must
	 * exist before setImage runs.
	 */
	private ExecutorService mImageThreadPool = null;

	private UploadFile_U mUploadFile_U;

	/**
	 * The update flag travels under the literal key "isshowupdate", which resolveIntent reads back
	 * with a default of true.
	 */
	public static Intent createIntent(Context context, Travellers travellers,
			boolean canEdit, String subOrderID, boolean isshowupdate) {
		Intent intent = new Intent(context,
				HolidayAddTravelInfoUploadActivity.class);
		intent.putExtra(HolidayAddTravelInfoUploadActivity.keyTravel,
				travellers);
		intent.putExtra(HolidayAddTravelInfoUploadActivity.keySubOrderId,
				subOrderID);
		intent.putExtra(HolidayAddTravelInfoUploadActivity.is_can_edit,
				canEdit);
		intent.putExtra("isshowupdate", isshowupdate);
		return intent;
	}

	/**
	 * Missing boolean extras default to true, so an intent without them shows the upload controls.
	 */
	void resolveIntent() {
		mTravellers = (Travellers) getIntent().getSerializableExtra(keyTravel);
		mIsCanEdit = getIntent().getBooleanExtra(is_can_edit, true);
		mSubOrderId = getIntent().getStringExtra(keySubOrderId);
		isShowUpdate = getIntent().getBooleanExtra("isshowupdate", true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_travel_upload_type);
		resolveIntent();
		bindViews();
		// Must come before setImage below, which schedules its decode on this pool.
		mImageThreadPool = getThreadPool();

		mTitleView.setMiddleText(getString(R.string.xs_fill_travel_info));
		mTitleView.setOnCustomizeHeaderListener(this);

		// When updates are off, both the gallery button and the submit button are hidden, leaving
		// the screen view-only.
		if (isShowUpdate) {
			UploadButton.setVisibility(View.VISIBLE);
			layoutBottomButton.setVisibility(View.VISIBLE);
		} else {
			UploadButton.setVisibility(View.GONE);
			layoutBottomButton.setVisibility(View.GONE);
		}

		mUploadFile_U = new UploadFile_U(HolidayAddTravelInfoUploadActivity.this, "1", mSubOrderId, "1");
		mUploadFile_U.setUploadToServer(false);
		// On success the returned material_id, not the local path, becomes the image URL in the
		// result built by finish(String); on failure the message from UploadFile_U is shown and
		// the screen stays open.
		mUploadFile_U.setOnUploadCompleteListener(new UploadFile_U.UploadCompleteListener() {
			@Override
			public void onUploadListener(int index, String material_id,
										 boolean is_success, String message) {
				if (is_success) {
					ToastUtils.toastDetails(HolidayAddTravelInfoUploadActivity.this, getString(R.string.xs_op_success));
					finish(material_id);
				} else {
					Toast_U.showToast(HolidayAddTravelInfoUploadActivity.this, message);
				}
			}
		});

		// Only the first entry of image_info is shown; it is decoded off the main thread and
		// mBitmap is set when the bitmap arrives.
		if(mTravellers != null){
			List<Travellers.TravelImage> image_info = mTravellers.getImage_info();
			if(image_info != null && image_info.size()>0){
				Travellers.TravelImage image = image_info.get(0);
				String url = image.getUrl();
				setImage(url);
			}
		}
	}


	/**
	 * Double-checked creation of a fixed pool of two threads; later calls return the same pool.
	 */
	public ExecutorService getThreadPool() {
		if (mImageThreadPool == null) {
			synchronized (ExecutorService.class) {
				if (mImageThreadPool == null) {
					mImageThreadPool = Executors.newFixedThreadPool(2);
				}
			}
		}
		return mImageThreadPool;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_button:
			// Three outcomes: no image yet gives a toast, a freshly picked file is uploaded, and
			// an image that only came from the passed Travellers leaves the screen without calling
			// finish(String).
			if (mBitmap != null) {

				if (!TextUtils.isEmpty(mImagePath)) {
					showDialog();
					addDrawableData(mImagePath);
				} else {
					onBackPressed();
				}
			} else {
				ToastUtils.toastDetails(HolidayAddTravelInfoUploadActivity.this, getString(R.string.xs_please_choice_image));
			}
			break;
		case R.id.UploadButton:
			choiceFromGallery();
			break;
		default:
			break;
		}
	}

	/**
	 * 从相册选取
	 */
	private void choiceFromGallery() {
		// 从相册中取图片
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, ALBUM_REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and cancelled picks are ignored, keeping any earlier image.
		if (requestCode == ALBUM_REQUEST_CODE && resultCode == RESULT_OK) {
			if (data != null) {
				Uri selectedImage = data.getData();
				
				// The file path is read from the MediaStore DATA column for the picked content
				// URI.
				String[] filePathColumns = { MediaStore.Images.Media.DATA };
				
				Cursor c = getContentResolver().query(selectedImage, filePathColumns, null,
								null, null);
				// A null cursor or an empty result returns early, leaving mImagePath and mBitmap
				// as they were.
				if (c == null) {
					return;
				}
				if (!c.moveToFirst()) {
					c.close();
					return;
				}
				int columnIndex = c.getColumnIndex(filePathColumns[0]);
				mImagePath = c.getString(columnIndex);
				BitmapFactory.Options op = new BitmapFactory.Options();
				// A sample size of 2 halves both sides for the preview, e.g. a 4000x3000 photo
				// decodes as 2000x1500, a quarter of the pixels; the upload re-reads the full file
				// from mImagePath.
				op.inSampleSize = 2;
				mBitmap = BitmapFactory.decodeFile(mImagePath, op);
				if (mBitmap != null)
					UploadPicImageView.setImageBitmap(mBitmap);
				
				c.close();
			}
		}
	}

	/**
	 * Shows the placeholder at once, then swaps in the decoded bitmap, center-cropped with a fade,
	 * or the default photo if decoding failed.
	 */
	void setImage(String imagePath){
		String imageStream = imagePath;
		decodeFile(UploadPicImageView, imageStream, new OnImageLoaderListener() {
			@Override
			public void onImageLoader(ImageView mImageView, Bitmap bitmap,
					String strImagePath) {
				if (bitmap != null) {
					mBitmap = bitmap;
					mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					mImageView.setImageBitmap(bitmap);
					Image_U.setFadeInImage(UploadPicImageView, HolidayAddTravelInfoUploadActivity.this);
				}else {
					mImageView.setImageDrawable(getResources()
							.getDrawable(R.drawable.default_photo_color));
				}
			}
		});
	}
	
	/**
	 * 根据文件路径获得的文件扩展名（类型）
	 */
	private String getExtension(String filePath) {
		// Returns everything after the last dot, e.g. "/sdcard/DCIM/a.b.jpg" gives "jpg"; with no
		// dot lastIndexOf returns -1 and the whole path comes back.
		int iDoc = filePath.lastIndexOf(".");
		String extension = filePath.substring(iDoc + 1, filePath.length());
		Log_U.Log_v("uploadFile", "extension=" + extension);
		return extension;
	}
	
	/**
	 * Builds a DrawableData for the local file, shows the upload dialog and sends the file as item
	 * 0; only its sort and image_path reach getUploadFile.
	 */
	private void addDrawableData(final String strName) {

		if (!TextUtils.isEmpty(strName)) {

			String extension = getExtension(strName);
			DrawableData mDrawableData = new DrawableData();

			// true表示已上传

			mDrawableData.is_uploaded = false;
			mDrawableData.is_server_image = false;

			mDrawableData.image_path = strName;

			mDrawableData.extension = extension;
			mDrawableData.adultresult = "";

			showUploadDialog();
			getUploadFile(mUploadFile_U, 0, mDrawableData.sort,
					mDrawableData.image_path);// 提交上传材料

		}

	}
	
	
	/**
	 * PNG and JPG files, in any letter case, are re-encoded as JPEG at quality 50 with file_type
	 * "1" and their pixel height and width. Any other extension is sent as raw file bytes with
	 * file_type "2" and empty sizes. Either way the bytes go out as one Base64 string.
	 */
	private void getUploadFile(UploadFile_U mUploadFile_U, int item,
			String sort, String filePath) {
		String extension = getExtension(filePath);
		byte[] ba = null;
		String strHeight = "";
		String strtWidth = "";
		String file_type = "2";
		if (extension.equalsIgnoreCase("png")
				|| extension.equalsIgnoreCase("jpg")) {

			file_type = "1";
			Bitmap bitmapOrg = Bitmap_U.getImage(filePath);

			ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
			try {
				bitmapOrg
						.compress(Bitmap.CompressFormat.JPEG, 50, bOutStream);
			} catch (OutOfMemoryError oom) {
				oom.printStackTrace();
			} finally {
				// Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
				// below still returns the compressed bytes.
				IO_U.closeIO(bOutStream);
			}

			ba = bOutStream.toByteArray();
			strHeight = String.valueOf(bitmapOrg.getHeight());
			strtWidth = String.valueOf(bitmapOrg.getWidth());

		} else {
			ba = mUploadFile_U.readFile(filePath);
		}

		String fileStream = Base64.encodeToString(ba,
				Base64.DEFAULT);
		Log_U.Log_v("", "fileStream.length=" + fileStream.length());
		mUploadFile_U.uploadFile(item, extension, file_type, sort, "",
				fileStream, strHeight, strtWidth);
	}
	
	/**
	 * 根据Uri从数据库中获得绝对路径
	 */
	public String getAbsolutePath(Context context, Uri uri) {
		// File URIs and URIs with no scheme give their path part, content URIs are looked up in
		// the MediaStore DATA column, and anything else, including a null URI, an empty cursor or
		// a missing column, yields null.
		String ret = null;
		if (uri != null) {
			String scheme = uri.getScheme();
			if (scheme == null)
				ret = uri.getPath();
			else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
				ret = uri.getPath();
			} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
				Cursor cursor = context.getContentResolver().query(
						uri,
						new String[] { android.provider.MediaStore.Images.ImageColumns.DATA },
						null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						int index = cursor
								.getColumnIndex(android.provider.MediaStore.Images.ImageColumns.DATA);
						if (index > -1) {
							ret = cursor.getString(index);
						}
					}
					cursor.close();
				}
			}
		}
		return ret;
	}
	
	@Override
	public void onClickHeadLeft() {
		onBackPressed();
	}

	@Override
	public void onClickRight() {

	}

	@Override
	public void onUploadFinish(String strImagePath) {
		// The dialog is closed first; a non-empty path ends the screen with it as the image URL,
		// while an empty one shows the failure toast and keeps the screen open.
		dismissDialog();

		if (!TextUtils.isEmpty(strImagePath)) {
			finish(strImagePath);
		} else {
			ToastUtils.toastDetails(this, getString(R.string.xs_pic_upload_failed));
		}

		
	}

	/**
	 * A null mTravellers is replaced by a new one, so a result is always sent. Any existing image
	 * list is replaced by one entry holding imagePath, and info_type is set to "2", which matches
	 * what HolidayChoiceTravelUploadTypeActivity.getType reports for a traveller with an image.
	 * The object is returned as RESULT_OK under keyTravel.
	 */
	void finish(String imagePath){
		if (mTravellers == null) {
			mTravellers = new Travellers();
		}
		 mTravellers.setInfo_type("2");
		 List<Travellers.TravelImage> infos = new ArrayList<>();
		 Travellers.TravelImage info = new Travellers.TravelImage();
		 info.setUrl(imagePath);
		 infos.add(info);
		 mTravellers.setImage_info(infos);
		 
		Intent intent = new Intent();
		intent.putExtra(keyTravel, mTravellers);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	private Bitmap decodeFile(final ImageView imageView, final String imageStream,
			final OnImageLoaderListener imageLoaderListener) {
		Bitmap bitmap = null;
		if (bitmap != null) {
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap(bitmap);
			Image_U.setFadeInImage(imageView, this);
			
		} else {
			imageView.setImageResource(R.drawable.default_photo_color);

			// The Handler binds to the calling thread's looper, so the listener runs there;
			// setImage calls this from onCreate, on the main thread.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					imageLoaderListener.onImageLoader(imageView,
							(Bitmap) msg.obj, "");
				}
			};

			mImageThreadPool.execute(new Runnable() {
				@Override
				public void run() {

					// The string FileDecode_U passes back is Base64-decoded and scaled to the
					// pic_size_90 dimension on both sides; on failure a null bitmap is posted so
					// the listener shows the default photo.
					FileDecode_U mFileDecode_U = new FileDecode_U(
							HolidayAddTravelInfoUploadActivity.this);
					mFileDecode_U.fileDecode(imageStream,
							new FileDecode_U.DecodeCompleteListener() {

								@Override
								public void onDecodeListener(boolean is_success,
										String imageStream, String filePath) {
									Message msg = handler.obtainMessage();
									if (is_success) {
										int imageSize = (int) getResources()
												.getDimension(
														R.dimen.pic_size_90);
										// 从byte[]获取图片
										Bitmap bitmapOrg = Bitmap_U
												.getBitmapFromByte(
														com.taldator.utils.Base64.decode(imageStream), imageSize,
														imageSize);
										Log_U.Log_v("Runnable",
												"run -->> bitmapOrg="
														+ bitmapOrg);
										msg.obj = bitmapOrg;

									} else {
										msg.obj = null;
									}

									handler.sendMessage(msg);
								}
							});
				}
			});
		}
		return null;
	}
	
}
