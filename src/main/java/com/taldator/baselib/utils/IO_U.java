/*
 * Closes streams quietly through closeIO, and declares CopyListener, the progress callback for
 * byte copies.
 */
package com.taldator.baselib.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流操作工具类
 */
public class IO_U {

    private IO_U() {
    }

    /**
     * 复制进度回调
     */
    public interface CopyListener {
        /**
         * @param current 已复制字节数
         * @param total   总字节数
         * @return false 表示中止复制
         */
        boolean onBytesCopied(int current, int total);
    }

    /**
     * 关闭流, 忽略空对象和关闭时的异常
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) return;
        // Each stream is closed in its own try, so one failing close does not stop the rest; a
        // call with no arguments passes an empty array, and an explicit null array returns at
        // once.
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException e) {
                Log_U.SystemOut("closeIO----->" + e);
            }
        }
    }
}
