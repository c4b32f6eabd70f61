/*
 * Extracts every entry of a zip archive into a folder, creating the folder and any parent
 * directories. Each file is copied through one shared 8192-byte buffer. Any entry whose resolved
 * path falls outside the folder aborts with IOException; entries extracted before it stay on disk.
 * The archive is closed even when an entry fails.
 */
package com.taldator.main.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压 zip 文件
 */
public class UPZipUtils {

    /**
     * 把 zipFile 解压到目录 folderPath(保留包内目录结构, 覆盖同名文件).
     * 包内路径跳出目标目录的条目视为错误.
     */
    public static void unZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folderPath);
        }
        // The trailing separator makes the prefix test require a real child: with root
        // "/data/out/", a path "/data/out2/x" does not pass.
        String root = folder.getCanonicalPath() + File.separator;
        ZipFile zf = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                // Canonical paths resolve ".." and links, so an entry such as "../x" that lands
                // outside the folder is rejected before anything is written for it.
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    // The mkdirs result is not checked; a failure shows up only when a file inside
                    // cannot be opened.
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                // Parents are created here because an archive need not list directory entries
                // before its files.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = new BufferedInputStream(zf.getInputStream(entry));
                // FileOutputStream truncates an existing file, which is how same-named files get
                // overwritten.
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            }
        } finally {
            zf.close();
        }
    }
}
