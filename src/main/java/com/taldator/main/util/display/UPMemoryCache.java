/*
 * Keeps a size-bounded map from ImageView to the Bitmap it shows, ordered by last access. put adds
 * the bitmap's byte size to a running total, then checkSize evicts the least recently used entries
 * once the total passes the limit, resetting each evicted view to a loading image and recycling
 * its bitmap. The limit is an eighth of the maximum heap, and never below 5 MB.
 */
package com.taldator.main.util.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.taldator.main.R;
import com.taldator.main.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API 11以下时，按LRU缓存ImageView与其Bitmap
 */
public class UPMemoryCache {
	private static final String tag = UPMemoryCache.class.getName();
	
	/**
	 * An access-ordered LinkedHashMap moves an entry to the end on get and put, so iteration
	 * starts at the least recently used view.
	 */
	private Map<ImageView, Bitmap> cache = Collections.synchronizedMap(new LinkedHashMap<ImageView, Bitmap>(10, 1.5f, true));// Last argument true for LRU ordering
	private long size = 0;                                            // current allocated size
	/**
	 * The constructor replaces this value through setLimit.
	 */
	private long limit = 1000000;                                     // max memory in bytes
    private static final long MIN_MEMORY_LIMIT = 5 * 1024 * 1024;	  // 5M
	
    private static UPMemoryCache mInstance;
    public static UPMemoryCache getInstance() {
    	if (mInstance == null) {
    		mInstance = new UPMemoryCache();
    	}
    	return mInstance;
    }
    
	private UPMemoryCache() {
        // use 1/8 of available heap size
        setLimit(Runtime.getRuntime().maxMemory() / 8);
    }

    /**
     * Values at or below 5 MB are raised to 5 MB; for a 64 MB heap the constructor passes 8 MB,
     * which is kept.
     */
    public void setLimit(long new_limit) {
    	if (new_limit > MIN_MEMORY_LIMIT) {
    		limit = new_limit;
    	} else {
    		limit = MIN_MEMORY_LIMIT;
    	}
        LogUtils.Info(tag, "MemoryCache will use up to " + limit / 1024 / 1024 + "MB");
    }

    public Bitmap get(ImageView imageView) {
        Bitmap bitmap = null;
    	try {
    		if (!cache.containsKey(imageView)) {
    			bitmap = null;
    		} else {
    			bitmap = cache.get(imageView);
    		}
        } catch (NullPointerException e) {
            LogUtils.Error(tag, e.getMessage(), e);
        }
        return bitmap;
    }

    public void put(ImageView imageView, Bitmap bitmap) {
        try {
        	if (cache.containsKey(imageView)) {
				// Subtracting the old bitmap's size first keeps size equal to the sum of the
				// stored bitmaps when a view is put again.
				size -= getSizeInBytes(cache.get(imageView));
			}
        	cache.put(imageView, bitmap);
			size += getSizeInBytes(bitmap);
			checkSize();
		} catch (Throwable th) {
			LogUtils.Error(tag, th.getMessage(), th);
		}
    }
	    
    private void checkSize() {
		LogUtils.Info(tag, "cache size=" + size + " length=" + cache.size());
		if (size > limit) {
			// remove least recently accessed items until size is within limit
			Iterator<Map.Entry<ImageView, Bitmap>> iter = cache.entrySet().iterator();	
			List<ImageView> list = new ArrayList<ImageView>();
			// Walks from the oldest entry, subtracting sizes until the total fits, and only
			// collects the keys, because removing entries inside this loop would break the
			// iterator.
			while (iter.hasNext()) {
				Map.Entry<ImageView, Bitmap> entry = iter.next();
				size -= getSizeInBytes(entry.getValue());
				list.add(entry.getKey());
				if (size <= limit) {
					break;
				}
			}
			for (ImageView view : list) {
				Bitmap bm = cache.get(view);
				cache.remove(view);
				// Evicted views get the loading drawable before their bitmap is recycled, so they
				// no longer draw the recycled bitmap.
				view.setImageResource(R.drawable.ic_loading);
				if (bm != null && !bm.isRecycled()) {
					bm.recycle();
				}
			}
			LogUtils.Info(tag, "Clean cache. New size " + cache.size());
		}
	}

    /**
     * Unlike eviction, this does not reset the view or recycle the bitmap.
     */
    public void remove(ImageView iamgeView) {
    	if (cache.containsKey(iamgeView)) {
    		size -= getSizeInBytes(cache.get(iamgeView));
    		cache.remove(iamgeView);
    	}
    }

    public void clear() {
    	try {
    		cache.clear();
    		size = 0;
        } catch (NullPointerException e) {
        	LogUtils.Error(tag, e.getMessage(), e);
        }
    }

    private long getSizeInBytes(Bitmap bitmap) {
		if (bitmap == null) {
			return 0;
		}
		// Bytes per row times rows: a 100x100 ARGB_8888 bitmap counts 400 * 100 = 40000 bytes.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
