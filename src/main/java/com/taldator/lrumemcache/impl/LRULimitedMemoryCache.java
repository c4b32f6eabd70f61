/*
 * Keeps bitmaps in an access-ordered LinkedHashMap and tracks their total byte size in cacheSize,
 * which put, remove and clear keep in step with the map. put evicts from the least recently used
 * end until the new bitmap fits. Every method is synchronized on the cache.
 */
package com.taldator.lrumemcache.impl;

import android.graphics.Bitmap;

import com.taldator.lrumemcache.MemoryCacheAware;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bitmap cache limited by the memory its bitmaps take (the limit is given in megabytes). When a new
 * bitmap would pass the limit, the least recently used ones are dropped first; a bitmap larger than
 * the whole limit is refused.
 */
public class LRULimitedMemoryCache implements MemoryCacheAware<String, Bitmap> {

	private final long sizeLimit;
	private long cacheSize;
	/** Access order: the first entry is the least recently used. */
	private final LinkedHashMap<String, Bitmap> lruCache = new LinkedHashMap<String, Bitmap>(16, 0.75f, true);

	public LRULimitedMemoryCache(int sizeLimitMb) {
		// Long arithmetic, so large limits do not overflow int.
		this.sizeLimit = sizeLimitMb * 1024L * 1024L;
	}

	@Override
	public synchronized boolean put(String key, Bitmap value) {
		if (key == null || value == null) {
			return false;
		}
		long size = getSize(value);
		if (size > sizeLimit) {
			return false;
		}
		// A replaced bitmap's size is released before eviction, so it does not count against its
		// replacement.
		Bitmap old = lruCache.remove(key);
		if (old != null) {
			cacheSize -= getSize(old);
		}
		Iterator<Map.Entry<String, Bitmap>> it = lruCache.entrySet().iterator();
		// Example: with a limit of 4 MB holding 3 MB, adding 2 MB drops the oldest entries until
		// at most 2 MB remain.
		while (cacheSize + size > sizeLimit && it.hasNext()) {
			cacheSize -= getSize(it.next().getValue());
			it.remove();
		}
		lruCache.put(key, value);
		cacheSize += size;
		return true;
	}

	@Override
	public synchronized Bitmap get(String key) {
		// In an access-ordered map, a get moves the key to the most recent end.
		return lruCache.get(key);
	}

	@Override
	public synchronized void remove(String key) {
		Bitmap old = lruCache.remove(key);
		if (old != null) {
			cacheSize -= getSize(old);
		}
	}

	@Override
	public synchronized Collection<String> keys() {
		// A copy, so callers can iterate over it while the cache changes.
		return new ArrayList<String>(lruCache.keySet());
	}

	@Override
	public synchronized void clear() {
		lruCache.clear();
		cacheSize = 0;
	}

	private static long getSize(Bitmap value) {
		// Bytes per row times rows, computed in long to avoid int overflow.
		return (long) value.getRowBytes() * value.getHeight();
	}
}
