/*
 * Shows a loaded image on its view and also writes a copy to a "share" folder under the disk cache
 * directory, using the file name given at construction. display scales the bitmap to 80 by 80
 * pixels, falls back to the original bitmap if the scaled copy is null, and saves it as PNG or
 * JPEG depending on the file name.
 */
package com.taldator.main.util.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;

import com.taldator.main.util.cache.DiskCache;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**保存图片到本地**/

public class SaveBitmapDisplayer extends UPBitmapDisplayer {

	private Context mContext;
	private String mImageName;
	public static final String SHARE_JOURNEY_IMAGE_NAME = "shareJourney.png";
	public static final String SHARE_POI_IMAGE_NAME = "sharePoi.png";
	public SaveBitmapDisplayer(Context context,String imageName) {
		mContext = context;
		mImageName = imageName;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// The view gets the full-size bitmap; only the saved copy is scaled.
		imageAware.setImageBitmap(bitmap);
		Bitmap bp = zoomBitmap(bitmap);
		if(bp == null){
			saveBitmapToSDCardPrivateCacheDir(bitmap, "share", mImageName);
		}else{
			saveBitmapToSDCardPrivateCacheDir(bp, "share", mImageName);
		}

	}

	public Bitmap zoomBitmap(Bitmap bitmap){
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidth;
		float scaleHeight;
		// The two factors map any size to 80 by 80, so the aspect ratio is not kept: a 400x200
		// image gets 0.2 and 0.4 and becomes 80x80.
		scaleWidth = ((float) 80/ w);
		scaleHeight = ((float) 80/ h);
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		if(newbmp == null){
			newbmp = null;
		}
		return newbmp;
	}

	//判断SDCard是否存在
	public boolean isSDCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returns true only when a cache directory is returned, external storage is mounted, and
	 * compressing and flushing finish without an exception; otherwise it returns false.
	 */
	public boolean saveBitmapToSDCardPrivateCacheDir(Bitmap bitmap, String folderName, String fileName) {
		BufferedOutputStream bos = null;
		boolean flag = false;
		File dir = DiskCache.getInstance().getDiskCacheDir(mContext, folderName);
		if (dir != null && isSDCardMounted()) {
			if (!dir.exists()) {
				dir.mkdirs();
			}
			try {
				bos = new BufferedOutputStream(new FileOutputStream(new File(dir, fileName)));

				// A name without ".png" in either case is written as JPEG at quality 100;
				// "sharePoi.png" is written as PNG, where the quality value has no effect.
				if(!fileName.contains(".png") && ! fileName.contains(".PNG")) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				}else {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
				}
				bos.flush();

				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
				flag = false;
			} finally {
				// The stream is closed whether or not writing failed, so the file handle is
				// released.
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return flag;
	}

}
