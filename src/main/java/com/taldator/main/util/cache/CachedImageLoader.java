/*
 * Loads images by URL through a chain of memory cache, disk cache and network, decoding them to
 * bitmaps sized for their target. displayImage sets a placeholder, sizes the request from the
 * ImageView, records in a weak-keyed map which URL the view currently wants, and starts an
 * asynchronous LoadCacheImageTask. Its listener draws the result only if the view still wants that
 * URL. The synchronous getImage runs the same chain on the caller's thread.
 */
package com.taldator.main.util.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.object.Size;
import com.taldator.main.util.BitmapUtils;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.cache.LoadCacheImageTask.OnLoadCachedImageListener;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图片加载器
 * 
 * 说明：原始大小的图片，存储在硬盘中。若转换为bitmap，则缓存在内存中
 */
public class CachedImageLoader {

	/**
	 * Fallback request size used when a view has not yet been laid out.
	 */
	private static final int MAX_IMAGE_WIDTH = 1024;
	private static final int MAX_IMAGE_HEIGHT = 1024;

	private static CachedImageLoader mInstance = null;

	private DisplayOption mDefaultDispOption;

	// 每个ImageView当前应显示的url
	private final Map<ImageView, String> mViewUrls = new WeakHashMap<ImageView, String>();

	private CachedImageLoader() {
		mDefaultDispOption = new DisplayOption();
	}

	public static CachedImageLoader getInstance() {
		if (mInstance == null) {
			mInstance = new CachedImageLoader();
		}
		return mInstance;
	}

	/**
	 * A width or height of -1 means decode without a target size.
	 */
	public static class ImageOption {
		public Config bmpConfig = Config.RGB_565;
		public int reqWidth = -1;
		public int reqHeight = -1;

	}

	/**
	 * 获取缓存图片
	 * 
	 * @param url
	 * @return
	 */
	public Bitmap getImage(String cacheDir, String url, ImageOption option) {
		return getCachedImage(cacheDir, url, option);
	}

	/**
	 * 异步获取缓存图片
	 * 
	 * @param folder
	 * @param url
	 * @param l
	 */
	public void getImage(String folder, String url, OnLoadCachedImageListener l, ImageOption option) {
		LoadCacheImageTask task = new LoadCacheImageTask(folder, url, option);
		task.setOnLoadCachedImageListener(l);
		task.execute();
	}

	/**
	 * 从网络中下载图片，若本地已存在则直接读取
	 * 
	 * @param folder
	 * @param url
	 * @param option
	 * @return
	 */
	private Bitmap getCachedImage(String folder, String url, ImageOption option) {
		Bitmap bmp = null;
		if (!TextUtils.isEmpty(folder) && !TextUtils.isEmpty(url)) {
			Context context = FreeTripApp.getInstance();
			// The memory cache is keyed by the file name derived from the URL, the same name used
			// for the disk file, so two URLs that map to one name share an entry.
			String fileName = FileUtils.getFileName(url);

			bmp = ImageMemoryCache.getInstance().getBitmap(fileName); // 从内存缓存中获取
			if (bmp == null) {
				// Reached only on a memory miss; a disk miss triggers a download inside
				// CacheFetch.
				File file = CacheFetch.getFile(context, folder, fileName, url);
				if (file != null) {
					String filePath = file.getAbsolutePath();
					bmp = decodeImage(filePath, option);
					// 加入到内存缓存中
					ImageMemoryCache.getInstance().putBitmap(fileName, bmp);
				}
			}
		}
		return bmp;
	}

	/**
	 * 将缓存图片转换成bitmap
	 * 
	 * @param filePath
	 * @param option
	 * @return
	 */
	private Bitmap decodeImage(String filePath, ImageOption option) {
		Bitmap bmp = null;
		// A null option decodes at full size with default settings, a -1 dimension decodes with
		// the chosen config only, and otherwise both requested dimensions are passed on.
		if (option == null) {
			bmp = BitmapFactory.decodeFile(filePath);
		} else {
			if (option.reqWidth == -1 || option.reqHeight == -1) {
				bmp = BitmapUtils.decodeBitmap(filePath, option.bmpConfig);
			} else {
				bmp = BitmapUtils.decodeBitmap(filePath, option.reqWidth, option.reqHeight, option.bmpConfig);
			}
		}
		return bmp;
	}

	/**
	 * A resource id of -1 means the view is left unchanged at that stage.
	 */
	public static class DisplayOption {
		// 图片默认显示资源id
		public int onLoadResId = -1;
		// 图片加载失败显示id
		public int failedLoadResId = -1;
		// 显示器
		public ImageDisplayer displayer = new ImageDisplayer();
	}

	public void displayImage(String folder, String url, ImageView view) {
		displayImage(folder, url, view, null, mDefaultDispOption);
	}

	public void displayImage(String folder, String url, ImageView view, DisplayOption dispOpt) {
		displayImage(folder, url, view, null, dispOpt);
	}

	/**
	 * 显示图片
	 * 
	 * @param folder
	 * @param url
	 * @param view
	 */
	public void displayImage(String folder, String url, ImageView view, OnLoadCachedImageListener l, DisplayOption dispOpt) {
		if (dispOpt == null) {
			dispOpt = mDefaultDispOption;
		}
		if (dispOpt.onLoadResId != -1) {
			view.setImageResource(dispOpt.onLoadResId);
		}
		// Both dimensions are always filled here, so images shown through displayImage always take
		// the sized decode path.
		Size size = getImageSize(view);
		ImageOption option = new ImageOption();
		option.reqWidth = size.width;
		option.reqHeight = size.height;
		// The URL is recorded before the task starts, and a later call on the same view overwrites
		// it, so a result for an older URL that arrives afterwards fails the comparison in the
		// listener.
		mViewUrls.put(view, url);
		OnDisplayImageListener listener = new OnDisplayImageListener(view, l, dispOpt);
		getImage(folder, url, listener, option);
	}

	private class OnDisplayImageListener implements OnLoadCachedImageListener {

		private ImageView mView;
		private DisplayOption mDispOpt;
		private OnLoadCachedImageListener mListener;

		public OnDisplayImageListener(ImageView view, OnLoadCachedImageListener l, DisplayOption dispOpt) {
			mView = view;
			mDispOpt = dispOpt;
			mListener = l;
		}

		@Override
		public void onLoadCachedImageSuccess(Bitmap bmp, String url) {
			// The caller's own listener is still notified even when the view has moved on to
			// another URL.
			if (TextUtils.equals(mViewUrls.get(mView), url)) {
				mDispOpt.displayer.display(bmp, mView);
			}
			if (mListener != null) {
				mListener.onLoadCachedImageSuccess(bmp, url);
			}
		}

		@Override
		public void onLoadCachedImageFailed(String url) {
			if (mDispOpt.failedLoadResId != -1 && TextUtils.equals(mViewUrls.get(mView), url)) {
				mView.setImageResource(mDispOpt.failedLoadResId);
			}
			if (mListener != null) {
				mListener.onLoadCachedImageFailed(url);
			}
		}

	}

	private Size getImageSize(ImageView view) {
		int width = view.getWidth();
		// A size of zero means layout has not happened yet; for example, width 0 and height 300
		// requests 1024 by 300.
		if (width <= 0) {
			width = MAX_IMAGE_WIDTH;
		}
		int height = view.getHeight();
		if (height <= 0) {
			height = MAX_IMAGE_HEIGHT;
		}

		Size size = new Size(width, height);
		return size;
	}

	/**
	 * 取消获取图片任务
	 * 
	 * @param url
	 */
	public void cancel(String url) {
		LoadCacheImageTask.cancelTask(url);
	}

}
