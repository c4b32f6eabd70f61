/*
 * Writes text to a file through a buffered FileWriter, which encodes with the platform default
 * charset and replaces any existing content. Text reaches the file only when the buffer fills or
 * close runs.
 */
package com.elverex.freetrip.core.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * 通用的文件输出类
 */
public class TextWriter implements IWriter {

    private String mFilePathName;
    private Writer mFileWriter;
    private BufferedWriter mBufferedWriter;

    public TextWriter(String filePathName) {
        mFilePathName = filePathName;
    }

    @Override
    public void open() throws IOException {
        mFileWriter = new FileWriter(new File(mFilePathName));
        mBufferedWriter = new BufferedWriter(mFileWriter);
    }

    @Override
    public void close() throws IOException {
        mBufferedWriter.close();
        mFileWriter.close();
    }

    @Override
    public void write(int c) throws IOException {
        // Writes the low 16 bits of c as one char.
        mBufferedWriter.write(c);
    }

    @Override
    public void newLine() throws IOException {
        // Uses the platform line separator.
        mBufferedWriter.newLine();
    }

    public void write(String text) throws IOException {
        mBufferedWriter.write(text);
    }

    public void writeLine(String text) throws IOException {
        // Behaves like write followed by newLine; a null text throws NullPointerException.
        mBufferedWriter.write(text);
        mBufferedWriter.newLine();
    }
}
