/*
 * Reads text from assets or the file system and writes text files, all in UTF-8 through readText
 * and getBytes. Reads return null and writes return false on any IOException, which is logged
 * through Log_U. Every stream is closed through IO_U.closeIO in a finally block, whether or not
 * the read or write succeeded.
 */
package com.taldator.baselib.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读写工具类, 文本一律按 UTF-8
 */
public class File_U {

    private File_U() {
    }

    /**
     * 读取 assets 下的文本文件; 不存在或读取失败时返回 null
     */
    public static String getFileFromAssets(String fileName, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            return readText(in);
        } catch (IOException e) {
            Log_U.SystemOut("getFileFromAssets----->" + fileName + " " + e);
            return null;
        } finally {
            IO_U.closeIO(in);
        }
    }

    /**
     * 读取文本文件; 不存在或读取失败时返回 null
     */
    public static String readFile(String filePath) {
        File file = new File(filePath);
        // Missing paths and directories return null early, so FileInputStream only ever opens
        // regular files.
        if (!file.isFile()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return readText(in);
        } catch (IOException e) {
            Log_U.SystemOut("readFile----->" + filePath + " " + e);
            return null;
        } finally {
            IO_U.closeIO(in);
        }
    }

    /**
     * 把文本写入文件(覆盖), 需要时建立上级目录; 写入成功返回 true
     */
    public static boolean writeFile(String filePath, String data) {
        if (data == null) return false;
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the directory still cannot be made, the
            // FileOutputStream constructor throws and the method returns false.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // Opened without append, so existing content is replaced.
            out = new FileOutputStream(file);
            out.write(data.getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (IOException e) {
            Log_U.SystemOut("writeFile----->" + filePath + " " + e);
            return false;
        } finally {
            IO_U.closeIO(out);
        }
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // All bytes are collected before decoding, so a multi-byte UTF-8 character split across
        // two 8192-byte reads still decodes correctly.
        return out.toString("UTF-8");
    }
}
