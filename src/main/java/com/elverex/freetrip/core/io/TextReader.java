/*
 * Reads a text file decoded as GBK through a buffered reader, either one char at a time or line by
 * line. open builds the file stream, the decoder and the buffer in that order. close shuts them
 * from the outside in.
 */
package com.elverex.freetrip.core.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 通用的文本文件读取类
 */
public class TextReader implements IReader {

    private String mFilePathName;
    private BufferedReader mBufferedReader;
    private FileInputStream mFis;
    private InputStreamReader mIsr;
    private File mFile;

    public TextReader(String filePathName) {
        mFilePathName = filePathName;
    }

    @Override
    public void open() throws FileNotFoundException, UnsupportedEncodingException {
        mFile = new File(mFilePathName);
        mFis = new FileInputStream(mFile);
        mIsr = new InputStreamReader(mFis, "gbk");
        mBufferedReader = new BufferedReader(mIsr);
    }

    @Override
    public void close() throws IOException {
        mBufferedReader.close();
        mIsr.close();
        mFis.close();
    }

    @Override
    public int read() throws IOException {
        // Returns one char, or -1 at end of file.
        return mBufferedReader.read();
    }

    public String readLine() throws IOException {
        // Returns the line without its terminator, or null at end of file.
        String str = mBufferedReader.readLine();
        if (str == null) {
            str = null;
        }
        return str;
    }
}
