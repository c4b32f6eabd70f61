/*
 * Saves a Bitmap as a PNG or JPEG file on external storage, either under a folder named relative
 * to the storage root or in one of the platform's public directories. Both save methods first
 * check the mount state, then open a buffered file stream, compress the bitmap into it and report
 * success as a boolean.
 */
package com.taldator.main.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImageUtils {
    // 是否存在SDCard
    public static boolean isSDCardMounted() {
        // Only the fully mounted state counts, so read-only or removed storage yields false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        
    }
    
    // 获取SDCard的主目录的绝对路径
    public static String getSDCardBaseDir() {
        if (isSDCardMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // Returns null when storage is not mounted.
        return null;     
    }
    
    // 获取SDCard的自定义目录的绝对路径
    public static File getCustomDirPath(String dir) {
        // The path is built by string concatenation, so dir "Pics" gives "<base>/Pics", and dir
        // may itself contain further separators.
        return new File(getSDCardBaseDir() + File.separator + dir);
    }
    
    // 保存文件到SDCard的自定义目录
    public static boolean saveFileToSDCardCustomDir(Bitmap bm, String dir, String fileName) {
        boolean issuccess = false;
        BufferedOutputStream bos = null;
        
        // A null bitmap returns false before any storage access.
        if (bm == null) {
            return issuccess;
        }
        
        if (isSDCardMounted()) {
            File filePath = getCustomDirPath(dir);
            // The mkdirs result is not checked; if the folder still does not exist, the
            // FileOutputStream constructor throws, which is caught below and returns false.
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            
            try {
                bos = new BufferedOutputStream(new FileOutputStream(new File(filePath, fileName)));
                // The format is chosen by a substring match anywhere in the name, so "a.png.bak"
                // saves as PNG while "a.Png" saves as JPEG; quality 100 only affects JPEG.
                if (fileName.contains(".png")||fileName.contains(".PNG")) {
                    bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
                } else {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                }
                bos.flush();
                issuccess = true;
            } catch (Exception e) {
                issuccess = false;
                e.printStackTrace();
            } finally {
                // The stream is closed even when compression throws; a failure to close is only
                // logged and does not change the returned result.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return issuccess;
    }
    
    // 保存文件到SDCard的公开目录
    public static boolean saveFileToSDCardPublicDir(Bitmap bm, String dir, String fileName) {
        boolean issuccess = false;
        BufferedOutputStream bos = null;
        if (bm == null) {
            return issuccess;
        }
        if (isSDCardMounted()) {
            // Unlike the custom-dir variant, this does not create the directory, so a missing
            // public folder makes the stream constructor throw and the method return false.
            File fileDir = Environment.getExternalStoragePublicDirectory(dir);
            
            try {
                bos = new BufferedOutputStream(new FileOutputStream(new File(fileDir, fileName)));
                if (fileName.contains(".png")||fileName.contains(".PNG")) {
                    bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
                } else {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                }
                bos.flush();
                issuccess = true;
            } catch (Exception e) {
                issuccess = false;
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return issuccess;
    }
}
