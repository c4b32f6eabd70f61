/*
 * Uses file modification time as the recency stamp: get and save both set it to now, and every
 * save ends with trimToSize. Example: limit 100 bytes, files of 40 (oldest) and 40 bytes, plus a
 * new 50-byte file, total 130; deleting the oldest leaves 90, which fits, so trimming stops.
 */
package com.taldator.main.util.cache.cacheaware;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 限制总大小的磁盘缓存. 读取时刷新文件的修改时间; 存入后总大小超过上限时,
 * 先删最久未用的文件, 直到不超过上限(刚存入的文件保留)
 */
public class LruDiskCache extends DefaultDiskCache {

    private final long mMaxSize;

    public LruDiskCache(String path, long maxSize) {
        super(path);
        mMaxSize = maxSize;
    }

    @Override
    public File get(String fileName) {
        File file = super.get(fileName);
        if (file != null) {
            // Touching on read makes this file the most recent, so trimming removes it last.
            file.setLastModified(System.currentTimeMillis());
        }
        return file;
    }

    @Override
    public boolean save(String fileName, InputStream in) throws IOException {
        boolean saved = super.save(fileName, in);
        if (saved) {
            // Stamps the new file as newest; trimToSize also skips it by name.
            new File(mDirectory, fileName).setLastModified(System.currentTimeMillis());
            trimToSize(fileName);
        }
        return saved;
    }

    private void trimToSize(String keep) {
        File[] files = mDirectory.listFiles();
        if (files == null) return;
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        // The limit is enforced only here, after a save, and never when reading.
        if (total <= mMaxSize) return;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= mMaxSize) break;
            // The file just saved is kept even when it alone exceeds the limit, in which case the
            // total stays over it.
            if (f.getName().equals(keep)) continue;
            long len = f.length();
            // Only bytes that were actually deleted are subtracted, so a failed delete moves on to
            // the next oldest file.
            if (f.delete()) {
                total -= len;
            }
        }
    }
}
