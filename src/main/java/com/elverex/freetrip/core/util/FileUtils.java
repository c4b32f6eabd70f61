/*
 * Extracts a file name's extension.
 */
package com.elverex.freetrip.core.util;

/**
 * 文件名工具类
 */
public class FileUtils {

    /**
     * 取文件名最后一个点之后的扩展名，如"a.tar.gz"得到"gz"；没有点时返回空串
     */
    public static String getExtention(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // A name ending in a dot, such as "a.", also gives an empty string.
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }
}
