/*
 * Loads and converts Android Bitmaps for the texture code. Each loader decodes from a file path,
 * an asset, a content Uri or a resource, with the color format mapped to a Bitmap config, and the
 * sized variants first read only the bounds to pick a power-of-two sample size. The other helpers
 * move pixels between bitmaps and int arrays, byte arrays and buffers, flip a bitmap vertically
 * and swap red and blue in packed ints. Loaders catch their errors and return null.
 */
package com.elverex.nt3d.util;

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

public class BitmapUtil {	
	
	protected  static String TAG = BitmapUtil.class.getName();
	    
	/**
	 * eRGBA maps to ARGB_8888 at 4 bytes per pixel and eRGB to RGB_565 at 2 bytes per pixel, in
	 * both CreateOptions and CreateConfig.
	 */
	public enum eColorFormat {
		eRGBA,
		eRGB
	}
	
	/**
	 * Returns null when decoding fails, whether BitmapFactory returns null or throws.
	 */
	public static Bitmap CreateBitmapFromFile(String fileName, eColorFormat eFormat) {
		//尝试读取文件
		BitmapFactory.Options opts = CreateOptions(eFormat);
		Bitmap image = null;
		try {
			image = BitmapFactory.decodeFile(fileName, opts);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return image;
	}
	
	public static Bitmap CreateBitmapFromFile(String fileName, int nMaxSize, eColorFormat eFormat) {
		//尝试读取文件
		BitmapFactory.Options opts = CreateOptions(eFormat);
		Bitmap image = null;
		try {
			//先计算采样比
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileName, opts);
            int nScale = 1;
            int nWidth = opts.outWidth;
            int nHeight = opts.outHeight;
            // Halves both sides until each fits nMaxSize, doubling the sample size each time; for
            // 3000 by 2000 with nMaxSize 1024 it goes to 1500 by 1000 at 2, then 750 by 500 at 4,
            // so inSampleSize is 4. If the bounds pass fails, BitmapFactory leaves the sizes at -1
            // and the scale stays 1.
            while (nWidth > nMaxSize || nHeight > nMaxSize)
            {
                nWidth >>= 1;
                nHeight >>= 1;
                nScale *= 2;
            }
            //再读取
            opts.inJustDecodeBounds = false;
            // The same options object is reused, so inJustDecodeBounds had to be cleared before
            // this second decode can return pixels.
            opts.inSampleSize = nScale;
			image = BitmapFactory.decodeFile(fileName, opts);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return image;
	}
	
	public static Bitmap CreateBitmapFromAssets(Resources res, String fileName, eColorFormat eFormat) {
		//尝试读取文件
		BitmapFactory.Options opts = CreateOptions(eFormat);
		Bitmap image = null;
		AssetManager am = res.getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is, null, opts);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}		
		return image;
	}
	
	public static Bitmap CreateBitmapFromAssets(Resources res, String fileName, int nMaxSize, eColorFormat eFormat) {
		//尝试读取文件
		BitmapFactory.Options opts = CreateOptions(eFormat);
		Bitmap image = null;
		AssetManager am = res.getAssets();
		try {
			//先计算采样比
            opts.inJustDecodeBounds = true;
            InputStream is = am.open(fileName);
            BitmapFactory.decodeStream(is, null, opts);
            // The bounds pass consumes the asset stream, so it is closed here and the asset is
            // opened again for the real decode.
            is.close();
            int nScale = 1;
            int nWidth = opts.outWidth;
            int nHeight = opts.outHeight;
            while (nWidth > nMaxSize || nHeight > nMaxSize)
            {
                nWidth >>= 1;
                nHeight >>= 1;
                nScale *= 2;
            }
            //再读取
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = nScale;
			is = am.open(fileName);
			image = BitmapFactory.decodeStream(is, null, opts);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}
	
	public static Bitmap CreateBitmapFromUri(Uri imgUri, ContentResolver cr, eColorFormat eFormat) {
		//尝试读取文件
		BitmapFactory.Options opts = CreateOptions(eFormat);
		Bitmap image = null;
		try {
			InputStream is = cr.openInputStream(imgUri);
			image = BitmapFactory.decodeStream(is, null, opts);
			is.close();
		} catch (FileNotFoundException e) {
			// A missing Uri target is logged through Log.e, while other I/O errors only print a
			// stack trace; both leave the result null.
			Log.e(TAG, e.getMessage(), e);
		} catch (IOException e) {
			e.printStackTrace();
		}		
		return image;
	}
	
	public static Bitmap CreateBitmapFromUri(Uri imgUri, ContentResolver cr, int nMaxSize, eColorFormat eFormat) {
		//尝试读取文件
		BitmapFactory.Options opts = CreateOptions(eFormat);
		Bitmap image = null;
		try {
			//先计算采样比
            opts.inJustDecodeBounds = true;
            InputStream is = cr.openInputStream(imgUri);
			BitmapFactory.decodeStream(is, null, opts);
			is.close();
            int nScale = 1;
            int nWidth = opts.outWidth;
            int nHeight = opts.outHeight;
            while (nWidth > nMaxSize || nHeight > nMaxSize)
            {
                nWidth >>= 1;
                nHeight >>= 1;
                nScale *= 2;
            }
            //再读取
            opts.inJustDecodeBounds = false;
            is = cr.openInputStream(imgUri);
            // The stream was reopened because the bounds pass consumed the first one; the sample
            // size comes from the same halving as in the file variant.
            opts.inSampleSize = nScale;
			image = BitmapFactory.decodeStream(is, null, opts);
			is.close();
		} catch (FileNotFoundException e) {
			Log.e(TAG, e.getMessage(), e);
		} catch (IOException e) {
			e.printStackTrace();
		}		
		return image;
	}
	
	public static Bitmap CreateBitmapFromResource(Resources res, int id, eColorFormat eFormat) {
		//尝试读取文件
		BitmapFactory.Options opts = CreateOptions(eFormat);
		Bitmap image = null;
		try {			
			image = BitmapFactory.decodeResource(res, id, opts);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}
	
	public static Bitmap CreateBitmapFromResource(Resources res, int id, int nMaxSize, eColorFormat eFormat) {
		//尝试读取文件
		BitmapFactory.Options opts = CreateOptions(eFormat);
		Bitmap image = null;
		try {			
			//先计算采样比
            opts.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, id, opts);
            int nScale = 1;
            int nWidth = opts.outWidth;
            int nHeight = opts.outHeight;
            while (nWidth > nMaxSize || nHeight > nMaxSize)
            {
                nWidth >>= 1;
                nHeight >>= 1;
                nScale *= 2;
            }
            //再读取
            opts = CreateOptions(eFormat);
            opts.inSampleSize = nScale;
			image = BitmapFactory.decodeResource(res, id, opts);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}
	
	public static Bitmap CreateBitmapFromIntArray(int[] buff, int width, int height, eColorFormat eFormat) {
		Bitmap.Config config = CreateConfig(eFormat);
		// buff holds one packed ARGB int per pixel, row by row, and needs at least width times
		// height entries.
		return Bitmap.createBitmap(buff, width, height, config);
	}
	
	public static Bitmap CreateBitmapFromByteArray(byte[] buff, int width, int height, eColorFormat eFormat) {
		
		int buffSize = 0;
		
		// Bytes per pixel follow the config that CreateConfig picks, so eRGB uses 2 for RGB_565;
		// for 4 by 4 eRGB that is 32 bytes. buff must not be longer than this, or put overflows.
		switch (eFormat) {
		case eRGBA:
			buffSize = width * height * 4;
			break;
		case eRGB:
			buffSize = width * height * 2;
			break;
		}	
		
		ByteBuffer tmpBuff = ByteBuffer.allocateDirect(buffSize);
		tmpBuff.put(buff);
		// Rewinding is needed because put left the position at the end, and copyPixelsFromBuffer
		// reads from the current position.
		tmpBuff.position(0);
		Bitmap.Config config = CreateConfig(eFormat);		
		Bitmap bmp = Bitmap.createBitmap(width, height, config);		
		bmp.copyPixelsFromBuffer(tmpBuff);
		return bmp;
	}	
	
	public static Bitmap CreateBitmapFromBuffer(ByteBuffer buff, int width, int height, eColorFormat eFormat) {		
		Bitmap.Config config = CreateConfig(eFormat);		
		Bitmap bmp = Bitmap.createBitmap(width, height, config);		
		// Pixels are read from buff's current position, so the caller must rewind it and supply at
		// least width times height times the pixel size.
		bmp.copyPixelsFromBuffer(buff);
		return bmp;
	}	
	
	public static int[] GetIntArrayFromBitmap(Bitmap bmp) {
		
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] buff = new int[width * height];
		bmp.getPixels(buff, 0, width, 0, 0, width, height);
		return buff;
	}
	
	public static byte[] GetByteArrayFromBitmap(Bitmap bmp) 
	{	
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		Bitmap.Config config = bmp.getConfig();
		ByteBuffer tmpBuff = null;
		byte[] buff = null;
		int buffSize = 0;
		// Only ARGB_8888 and RGB_565 bitmaps are handled; the size is width times height times 4
		// or 2.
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
		bmp.copyPixelsToBuffer(tmpBuff);	
		// copyPixelsToBuffer advances the position, so it is reset before the bytes are copied out
		// into the array.
		tmpBuff.position(0);
		tmpBuff.get(buff);
		
		//再重置指针
		tmpBuff.position(0);
		return buff;
	}
	
	public static ByteBuffer GetBufferFromBitmap(Bitmap bmp)
	{
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		Bitmap.Config config = bmp.getConfig();
		ByteBuffer buff = null;
		// Handles the same two configs as GetByteArrayFromBitmap; the result is a direct buffer
		// rewound to position 0, ready to read from the start.
		switch (config) {
		case ARGB_8888:
			buff = ByteBuffer.allocateDirect(width * height * 4);
			break;
		case RGB_565:
			buff = ByteBuffer.allocateDirect(width * height * 2);
			break;
		}
		buff.order(ByteOrder.nativeOrder());
		bmp.copyPixelsToBuffer(buff);
		buff.position(0);
		return buff;
	}
	
	private static BitmapFactory.Options CreateOptions(eColorFormat eFormat) {
		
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
	
	private static Bitmap.Config CreateConfig(eColorFormat eFormat)
	{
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
	
	public static Bitmap FlipBitmap(Bitmap SrcBmp) {
        //首先创建一个空的变换矩阵
        Matrix matFlip = new Matrix();

        //设置矩阵参数，上下翻转，x轴不变
        matFlip.postScale(1, -1);

        // Scaling y by -1 mirrors the rows top to bottom; the last argument turns on filtering
        // while the new bitmap is drawn.
        Bitmap bmp = Bitmap.createBitmap(SrcBmp, 0, 0, SrcBmp.getWidth(), SrcBmp.getHeight(), matFlip, true);
        return bmp;
    }
	
	public static int[] convertABGRToARGB(int[] buff, int width, int height, boolean isFlip)
	{
		// Red and blue swap places in each pixel while alpha and green stay; for example,
		// 0x80112233 becomes 0x80332211. The result has buff's length, and buff must hold at least
		// width times height entries.
		int[] tmpBuff = new int[buff.length];
		if (!isFlip) {

			for (int y = 0; y < height; ++y) {
				final int lineOffset = y * width;
				for (int x = 0; x < width; ++x) {					
					final int offset = lineOffset + x;					
					final int pixel = buff[offset];
					
					final int a = (pixel & 0xFF000000);		
					// Masking first keeps the value positive, so the signed shift brings in no
					// sign bits.
					final int b = (pixel & 0x00FF0000) >> 16;
					final int g = (pixel & 0x0000FF00);
					final int r = (pixel & 0x000000FF);
					tmpBuff[offset] = a | b | g | (r << 16);
				}
			}
		} else {
			for (int y = 0; y < height; ++y) {
				final int lineOffsetSrc = y * width;
				// Flip mode writes source row y into row height minus y minus 1, so for height 4
				// row 0 lands in row 3.
				final int lineOffsetDst = (height - y - 1) * width;
				for (int x = 0; x < width; ++x) {
					final int pixel = buff[lineOffsetSrc + x];
					
					final int a = (pixel & 0xFF000000);		
					final int b = (pixel & 0x00FF0000) >> 16;
					final int g = (pixel & 0x0000FF00);
					final int r = (pixel & 0x000000FF);
					tmpBuff[lineOffsetDst + x] = a | b | g | (r << 16);
				}
			}
		}

		return tmpBuff;
	}

}
