/*
 * Flat directory of cache files keyed by file name. save writes to name + ".tmp"; on success it
 * deletes any old file and renames the temp file into place, and on any failure it deletes the
 * temp file. The directory is created in the constructor and again before each save, in case it
 * was removed in between.
 */
package com.taldator.main.util.cache.cacheaware;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 不限大小的磁盘缓存. 先写入临时文件, 写完再改名, 所以不会读到写了一半的文件
 */
public class DefaultDiskCache implements DiskCacheAware {

    private static final String TEMP_SUFFIX = ".tmp";

    protected final File mDirectory;

    public DefaultDiskCache(String path) {
        mDirectory = new File(path);
        if (!mDirectory.exists()) {
            mDirectory.mkdirs();
        }
    }

    @Override
    public File getDirectory() {
        return mDirectory;
    }

    @Override
    public File get(String fileName) {
        if (fileName == null) return null;
        File file = new File(mDirectory, fileName);
        // Both a missing name and a directory of that name give null.
        return file.isFile() ? file : null;
    }

    @Override
    public boolean save(String fileName, InputStream in) throws IOException {
        if (!mDirectory.exists()) {
            mDirectory.mkdirs();
        }
        File target = new File(mDirectory, fileName);
        File temp = new File(mDirectory, fileName + TEMP_SUFFIX);
        OutputStream out = new FileOutputStream(temp);
        boolean saved = false;
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Set only after the whole stream is copied; an exception during the copy leaves it
            // false, so the finally block deletes the partial temp file and the exception
            // propagates.
            saved = true;
        } finally {
            out.close();
            if (saved) {
                // The old file is deleted before the rename, so the rename never has to replace an
                // existing file; if the rename still fails, the old copy is already gone and false
                // is returned.
                target.delete();
                saved = temp.renameTo(target);
            }
            if (!saved) {
                temp.delete();
            }
        }
        return saved;
    }

    @Override
    public boolean remove(String fileName) {
        return new File(mDirectory, fileName).delete();
    }

    @Override
    public void clear() {
        // Only the top level is listed, and listFiles gives null when the directory is missing.
        File[] files = mDirectory.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
