package com.taldator.main.util.cache.cacheaware;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 一个磁盘缓存目录: 按文件名存取
 */
public interface DiskCacheAware {

    /** 缓存目录 */
    File getDirectory();

    /** 已缓存的文件; 没有时返回 null */
    File get(String fileName);

    /** 把流的内容存为 fileName(覆盖), 不关闭流; 成功返回 true */
    boolean save(String fileName, InputStream in) throws IOException;

    /** 删除一个文件 */
    boolean remove(String fileName);

    /** 删除目录下全部文件 */
    void clear();
}
