/*
 * Decodes images from files, assets, content URIs and resources into Bitmaps, and converts Bitmaps
 * to and from raw pixel arrays and buffers. Every decoder builds its options through
 * CreateOptions, so eRGBA asks for ARGB_8888 at four bytes per pixel and eRGB for RGB_565 at two;
 * the raw-array methods use the same pairing when sizing buffers. The overloads taking nMaxSize
 * first read only the image bounds, pick a power-of-two sample size, then decode again. A failure
 * caught inside a method leaves its result null.
 */
package com.taldator.main.util;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 
 * 图象工具类
 * 
 */
public class ImageUtils {

	/**
	 * Tag for the log entries written when a content URI can't be opened.
	 */
	protected static String TAG = "Upix3d";
	
	// 色彩格式
	public enum eColorFormat {
		eRGBA,
		eRGB,
	}
	
	// 根据文件创建Bitmap
	public static Bitmap CreateBitmapFromFile(String filePath, eColorFormat eFormat) {
		// 指定图片解码选项
		BitmapFactory.Options opts = CreateOptions(eFormat);
		Bitmap image = null;
		try {
			// BitmapFactory returns null rather than throwing when the file is missing or not a
			// decodable image, so callers must check the result for null.
			image = BitmapFactory.decodeFile(filePath, opts);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return image;
	}
	
	// 根据文件创建Bitmap并进行缩放
	@SuppressWarnings("UnusedAssignment")
	public static Bitmap CreateBitmapFromFile(String filePath,
			int nMaxSize, eColorFormat eFormat) {
		// 指定图片解码选项
		BitmapFactory.Options opts = CreateOptions(eFormat);
		Bitmap image = null;
		try {
			// 只解码图片尺寸
			opts.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth
			// and outHeight, which the loop below reads.
			BitmapFactory.decodeFile(filePath, opts);
			int scale = 1;
			int w = opts.outWidth;
			int h = opts.outHeight;
			// Halves both sides until neither exceeds nMaxSize, doubling the sample size each
			// time: for 4000x3000 and nMaxSize 1000 the steps give 2000x1500, then 1000x750, so
			// scale is 4 and the decoded bitmap comes out about 1000x750.
			while (w > nMaxSize || h > nMaxSize) {
				w = w >> 1;
				h = h >> 1;
				scale = scale * 2;
			}

			// The flag must be cleared before the second decode, otherwise that call would again
			// return no bitmap.
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = scale;

			image = BitmapFactory.decodeFile(filePath, opts);
		} catch (Exception e) {
			// 解码失败，则返回空
			e.printStackTrace();
		}

		return image;
	}
	
	// 根据资源文件创建Bitmap
	public static Bitmap CreateBitmapFromAssets(Resources res, String fileName, eColorFormat eFormat) {
		// 指定图片解码选项
		BitmapFactory.Options opts = CreateOptions(eFormat);

		// 得到资源管理器
		Bitmap image = null;
		AssetManager am = res.getAssets();
		try {
			// 打开图片资源
			InputStream is = am.open(fileName);
			// 根据InputStream输入流创建Bitmap图象
			image = BitmapFactory.decodeStream(is, null, opts);
			// 关闭流
			is.close();
		} catch (IOException e) {
			// 解码失败，则返回空
			e.printStackTrace();
		}

		return image;
	}
	
	// 根据资源文件创建Bitmap并进行缩放
	@SuppressWarnings("UnusedAssignment")
	public static Bitmap CreateBitmapFromAssets(Resources res, String fileName, int nMaxSize, eColorFormat eFormat) {
		// 指定图片解码选项
		BitmapFactory.Options opts = CreateOptions(eFormat);
		// 得到资源管理器
		Bitmap image = null;
		AssetManager am = res.getAssets();
		try {
			// 只解码图片尺寸
			opts.inJustDecodeBounds = true;
			// The asset is opened twice because the bounds pass consumes this stream; the full
			// decode reads from a fresh one.
			InputStream is = am.open(fileName);
			BitmapFactory.decodeStream(is, null, opts);
			is.close();
			
			// 根据Options尺寸进行缩放
			int scale = 1;
			int w = opts.outWidth;
			int h = opts.outHeight;
			while (w > nMaxSize || h > nMaxSize) {
				w = w >> 1;
				h = h >> 1;
				scale = scale * 2;
			}
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = scale;

			// 打开图片资源
			is = am.open(fileName);
			// 根据InputStream输入流创建Bitmap图象
			image = BitmapFactory.decodeStream(is, null, opts);
			is.close();
		} catch (IOException e) {
			// 解码失败，则返回空
			e.printStackTrace();
		}

		return image;
	}
	
	// 根据图象Uri路径创建Bitmap
	public static Bitmap CreateBitmapFromUri(Uri uri, ContentResolver cr, eColorFormat eFormat) {
		// 指定图片解码选项
		BitmapFactory.Options opts = CreateOptions(eFormat);
		// 创建Bitmap对象
		Bitmap image = null;
		try {
			InputStream is = cr.openInputStream(uri);
			image = BitmapFactory.decodeStream(is, null, opts);
			is.close();
		} catch (FileNotFoundException e) {
			// A URI that can't be opened is logged under the class tag and leaves the result null.
			Log.e(TAG, e.getMessage(), e);
		} catch (IOException e) {
			// 解码失败，则返回空
			e.printStackTrace();
		}

		return image;
	}
	
	// 根据图象Uri路径创建Bitmap并进行缩放 
	@SuppressWarnings("UnusedAssignment")
	public static Bitmap CreateBitmapFromUri(Uri uri, ContentResolver cr,
			int nMaxSize, eColorFormat eFormat) {
		// 指定图片解码选项
		BitmapFactory.Options opts = CreateOptions(eFormat);

		// 创建Bitmap对象
		Bitmap image = null;
		try {
			// 只解码图片尺寸
			opts.inJustDecodeBounds = true;
			// As with assets, the URI is opened once for the bounds pass and again for the real
			// decode, since the first stream has already been read.
			InputStream is = cr.openInputStream(uri);
			BitmapFactory.decodeStream(is, null, opts);
			is.close();
			
			// 根据Options尺寸进行缩放
			int scale = 1;
			int w = opts.outWidth;
			int h = opts.outHeight;
			while (w > nMaxSize || h > nMaxSize) {
				w = w >> 1;
				h = h >> 1;
				scale = scale * 2;
			}
			opts.inJustDecodeBounds = false;
			is = cr.openInputStream(uri);
			opts.inSampleSize = scale;
			image = BitmapFactory.decodeStream(is, null, opts);
			is.close();
		} catch (FileNotFoundException e) {
			Log.e(TAG, e.getMessage(), e);
		} catch (IOException e) {
			// 解码失败，则返回空
			e.printStackTrace();
		}

		return image;
	}
	
	// 根据资源文件创建Bitmap
	public static Bitmap CreateBitmapFromResource(Resources res, int id, eColorFormat eFormat) {
		// 图片解码选项
		BitmapFactory.Options opts = CreateOptions(eFormat);

		// 解码
		Bitmap image = null;
		try {
			image = BitmapFactory.decodeResource(res, id, opts);
		} catch (Exception e) {
			// 解码失败，则返回空
			e.printStackTrace();
		}

		return image;
	}
	
	// 根据资源文件创建Bitmap并进行缩放
	@SuppressWarnings("UnusedAssignment")
	public static Bitmap CreateBitmapFromResource(Resources res,
			int id, int nMaxSize, eColorFormat eFormat) {
		// 图片解码选项
		BitmapFactory.Options opts = CreateOptions(eFormat);

		// 解码
		Bitmap image = null;
		try {
			// 只解码图片尺寸
			opts.inJustDecodeBounds = true;
			// Resources are decoded by id each time, so no stream has to be reopened between the
			// bounds pass and the full decode.
			BitmapFactory.decodeResource(res, id, opts);

			// 根据Options尺寸进行缩放
			int scale = 1;
			int w = opts.outWidth;
			int h = opts.outHeight;
			while (w > nMaxSize || h > nMaxSize) {
				w = w >> 1;
				h = h >> 1;
				scale = scale * 2;
			}
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = scale;

			image = BitmapFactory.decodeResource(res, id, opts);
		} catch (Exception e) {
			// 解码失败，则返回空
			e.printStackTrace();
		}

		return image;
	}
	
	// 根据颜色数组创建Bitmap
	public static Bitmap CreateBitmapFromIntArray(int[] buff,
			int width, int height, eColorFormat eFormat) {
		// 颜色格式
		Bitmap.Config config = CreateConfig(eFormat);
		// The int array holds one packed colour per pixel and needs at least width*height entries.
		return Bitmap.createBitmap(buff, width, height, config);
	}
	
	// 根据颜色数组创建Bitmap
	public static Bitmap CreateBitmapFromByteArray(byte[] buff,
			int width, int height, eColorFormat eFormat) {
		
		// Byte size follows the chosen config: a 100x50 image needs 20000 bytes in eRGBA and 10000
		// in eRGB.
		int buffSize = 0;
		switch (eFormat) {
		case eRGBA:
			buffSize = width * height * 4;
			break;
		case eRGB:
			buffSize = width * height * 2;
			break;
		}
			
		// 类型转换
		ByteBuffer tmpBuff = ByteBuffer.allocateDirect(buffSize);
		// put throws if buff is longer than the computed size; rewinding to position 0 afterwards
		// lets copyPixelsFromBuffer read from the first byte.
		tmpBuff.put(buff);
		tmpBuff.position(0);

		// 颜色格式
		Bitmap.Config config = CreateConfig(eFormat);
		// 创建Bitmap对象
		Bitmap bmp = Bitmap.createBitmap(width, height, config);
		// 将图象数据复制到Bitmap中
		bmp.copyPixelsFromBuffer(tmpBuff);

		return bmp;
	}
	
	// 根据二进制数据创建Bitmap
	public static Bitmap CreateBitmapFromBuffer(ByteBuffer buff,
			int width, int height, eColorFormat eFormat) {
		// 颜色格式
		Bitmap.Config config = CreateConfig(eFormat);

		// 创建Bitmap对象
		Bitmap bmp = Bitmap.createBitmap(width, height, config);
		// 将图象数据复制到Bitmap中
		bmp.copyPixelsFromBuffer(buff);

		return bmp;
	}
	
	// 得到Bitmap像素颜色数组
	public static int[] GetIntArrayFromBitmap(Bitmap bmp) {
		// 根据Bitmap得到图片尺寸
		int width = bmp.getWidth();
		int height = bmp.getHeight();

		// 生成并填充数组
		int[] buff = new int[width * height];
		// The stride equals the width, so row y starts at index y*width in the returned array.
		bmp.getPixels(buff, 0, width, 0, 0, width, height);

		return buff;
	}

	// 得到Bitmap像素颜色数组
	@SuppressWarnings("UnusedAssignment")
	public static byte[] GetByteArrayFromBitmap(Bitmap bmp) {
		// 根据Bitmap得到图片尺寸
		int width = bmp.getWidth();
		int height = bmp.getHeight();

		// 根据Bitmap的格式创建缓冲
		Bitmap.Config config = bmp.getConfig();
		int buffSize = 0;
		ByteBuffer tmpBuff = null;
		byte[] buff = null;
		// Only ARGB_8888 and RGB_565 bitmaps get buffers here, sized to those configs' four and
		// two bytes per pixel.
		switch (config) {
		case ARGB_8888:
			buffSize = width * height * 4;
			tmpBuff = ByteBuffer.allocateDirect(buffSize);
			buff = new byte[buffSize];
			break;
		case RGB_565:
			buffSize = width * height * 2;
			tmpBuff = ByteBuffer.allocateDirect(buffSize);
			buff = new byte[buffSize];
			break;
		}
		tmpBuff.order(ByteOrder.nativeOrder());
		// 得到图象数据
		bmp.copyPixelsToBuffer(tmpBuff);
		// copyPixelsToBuffer advances the position, so it is reset before the bytes are read out
		// into the array.
		tmpBuff.position(0);

		// 将图象数据写入指定数据大小的数组
		tmpBuff.get(buff);
		tmpBuff.position(0);
		// 返回创建的数据
		return buff;
	}
	
	// 得到Bitmap图象数据缓冲
	public static ByteBuffer GetBufferFromBitmap(Bitmap bmp) {
		// 根据Bitmap得到图片尺寸
		int width = bmp.getWidth();
		int height = bmp.getHeight();

		// 根据Bitmap的格式创建缓冲
		Bitmap.Config config = bmp.getConfig();
		ByteBuffer buff = null;
		// As in GetByteArrayFromBitmap, only these two configs get a buffer.
		switch (config) {
		case ARGB_8888:
			buff = ByteBuffer.allocateDirect(width * height * 4);
			break;
		case RGB_565:
			buff = ByteBuffer.allocateDirect(width * height * 2);
			break;
		}
		buff.order(ByteOrder.nativeOrder());
		// 得到图象数据
		bmp.copyPixelsToBuffer(buff);
		// Rewound so the caller reads the pixels from the start.
		buff.position(0);

		return buff;
	}
	
	// 创建BitmapFactory.Options
	private static BitmapFactory.Options CreateOptions(eColorFormat eFormat) {
		// Only inPreferredConfig is set; BitmapFactory treats it as a preference and may choose
		// another config when the request can't be met.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		switch (eFormat) {
		case eRGBA:
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			break;
		case eRGB:
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			break;
		}

		return opts;
	}
	
	// 得到像素格式
	private static Bitmap.Config CreateConfig(eColorFormat eFormat) {
		// Same mapping as CreateOptions, used when a bitmap is created directly rather than
		// decoded.
		Bitmap.Config config = null;
		switch (eFormat) {
		case eRGBA:
			config = Bitmap.Config.ARGB_8888;
			break;
		case eRGB:
			config = Bitmap.Config.RGB_565;
			break;
		}

		return config;
	}
	
	// 翻转一幅位图
	public static Bitmap FlipBitmap(Bitmap SrcBmp) {
		// 创建矩阵对象
		Matrix matFlip = new Matrix();
		// 指定矩阵变换（缩放变换），第1个参数指定X坐标的缩放尺寸，第2个参数指定Y坐标的缩放尺寸，-1表示翻转
		// 如果翻转Y坐标，则第一个参数指定为1.0f
		matFlip.postScale(1.0f, -1.0f);

		// 创建Bitmap对象
		Bitmap bmp = Bitmap.createBitmap(SrcBmp, 0, 0, SrcBmp.getWidth(), SrcBmp.getHeight(), matFlip, true);

		return bmp;
	}
}
