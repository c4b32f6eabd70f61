/*
 * Builds full resource addresses from the backend's relative paths and handles local files.
 * getFullUrl joins a path with the resource domain from ResourceDomainUtils, adding a scheme and
 * one joining slash, and getBrsUrl and getFullApkUrl go through it. The file helpers take a name
 * from an address, create directories and copy a stream into a file.
 */
package com.taldator.main.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 资源地址与文件工具类.
 * 后台给的资源地址多为相对路径, 需要加上资源域名(ResourceDomainUtils, 可由后台更新)才能访问;
 * 已经是完整地址(http:// 或 https://)的原样返回.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * 资源(图片、封面等)的完整地址; 为空时原样返回
     */
    public static String getFullUrl(String url) {
        if (TextUtils.isEmpty(url) || isFullUrl(url)) return url;
        String domain = ResourceDomainUtils.getInstance().getResourceDomain();
        if (!domain.startsWith("http://") && !domain.startsWith("https://")) {
            domain = "http://" + domain;
        }
        if (domain.endsWith("/")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        return url.startsWith("/") ? domain + url : domain + "/" + url;
    }

    /**
     * 商品图片地址: 完整地址原样返回, 省略协议的 "//host/path" 补上 http:, 其余按资源相对路径处理
     */
    public static String getBrsUrl(String url) {
        if (TextUtils.isEmpty(url) || isFullUrl(url)) return url;
        if (url.startsWith("//")) return "http:" + url;
        return getFullUrl(url);
    }

    /**
     * 安装包下载地址, 规则同 getFullUrl
     */
    public static String getFullApkUrl(String url) {
        return getFullUrl(url);
    }

    /**
     * 地址中的文件名: 最后一个 "/" 之后、"?" 或 "#" 之前的部分
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) return url;
        String name = url;
        int end = name.indexOf('?');
        if (end >= 0) name = name.substring(0, end);
        end = name.indexOf('#');
        if (end >= 0) name = name.substring(0, end);
        // lastIndexOf returns -1 when there is no slash, so +1 keeps the whole name; e.g.
        // "a/b.png?x=1" gives "b.png".
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * 建立目录(含上级); 目录已存在或建立成功时返回 true
     */
    public static boolean mkDirs(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File dir = new File(path);
        // isDirectory is checked first because mkdirs returns false when the directory already
        // exists.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 把流写入文件 path(覆盖), 结束后关闭流; 成功返回 true
     */
    public static boolean copyFile(InputStream in, String path) {
        if (in == null || TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            // Parent directories are created first so that FileOutputStream can open the file; if
            // this fails, it shows up as the IOException below.
            mkDirs(parent.getAbsolutePath());
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogUtils.Error(TAG, "copyFile: " + e);
            return false;
        } finally {
            // The input stream is closed on every path, so the caller must not use it afterwards.
            try {
                in.close();
            } catch (IOException ignored) {
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static boolean isFullUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }
}
