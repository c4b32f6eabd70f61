/*
 * Writes raw big-endian binary values to a file through a buffered DataOutputStream, matching what
 * DataReader reads back. open creates or truncates the file and must come before any write. close
 * flushes the buffer, so nothing is sure to be on disk before it. main shows a round trip that
 * reads the values back in the same order and types as written.
 */
package com.elverex.freetrip.core.io;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 通用的数据输出器
 */
public class DataWriter implements IWriter {

    private String mFilePathName;
    private DataOutputStream mOutputStream;
    private String mNewLine;

    public DataWriter(String filePathName) {
        mFilePathName = filePathName;
    }

    @Override
    public void open() throws IOException {
        mOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(mFilePathName)));
        // The separator is captured at open; newLine writes each of its characters as a single
        // byte, for example two bytes for CR LF.
        mNewLine = System.getProperty("line.separator");
    }

    @Override
    public void close() throws IOException {
        mOutputStream.close();
    }

    @Override
    public void write(int c) throws IOException {
        // Only the low 8 bits of c are written.
        mOutputStream.write(c);
    }

    @Override
    public void newLine() throws IOException {
        mOutputStream.writeBytes(mNewLine);
    }

    public void writeDouble(double val) throws IOException {
        mOutputStream.writeDouble(val);
    }

    public void writeFloat(float val) throws IOException {
        mOutputStream.writeFloat(val);
    }

    public void writeLong(long val) throws IOException {
        mOutputStream.writeLong(val);
    }

    public void writeInt(int val) throws IOException {
        mOutputStream.writeInt(val);
    }

    public void writeShort(short val) throws IOException {
        mOutputStream.writeShort(val);
    }

    public void writeByte(byte val) throws IOException {
        mOutputStream.writeByte(val);
    }

    public void writeChar(char val) throws IOException {
        mOutputStream.writeChar(val);
    }

    public void writeBoolean(boolean val) throws IOException {
        mOutputStream.writeBoolean(val);
    }

    public void writeString(String val) throws IOException {
        // writeBytes keeps only the low byte of each char, so the string takes one byte per
        // character and characters above 255 lose their high byte. No length is stored, so the
        // reader must already know it.
        mOutputStream.writeBytes(val);
    }

    public void writeDoubles(double[] vals) throws IOException {
        // The array helpers write no count either, so the reader must pass the same length.
        for (int i = 0; i < vals.length; i++) {
            mOutputStream.writeDouble(vals[i]);
        }
    }

    public void writeFloats(float[] vals) throws IOException {
        for (int i = 0; i < vals.length; i++) {
            mOutputStream.writeFloat(vals[i]);
        }
    }

    public void writeInts(int[] vals) throws IOException {
        for (int i = 0; i < vals.length; i++) {
            mOutputStream.writeInt(vals[i]);
        }
    }

    public static void main(String[] args) {
        String path = "E:/test.txt";
        DataWriter writer = new DataWriter(path);
        DataReader reader = new DataReader(path);
        String str1 = "This is a test";
        String str2 = "End line";
        double[] ds = {1, 2, 3, 4, 5};
        float[] fs = {2, 3, 4, 1, 2};
        try {
            writer.open();
            writer.writeString(str1);
            writer.writeInt(10);
            writer.writeFloat(210.0134f);
            writer.writeString(str2);
            writer.writeDoubles(ds);
            writer.writeFloats(fs);
            // Closing flushes the buffered bytes to the file before the reader opens it.
            writer.close();

            reader.open();
            // The string lengths double as byte counts because writeString wrote one byte per
            // character.
            String result = reader.readString(str1.length());
            System.out.println(result);
            // Reads must follow the write order exactly: a string, an int, a float, a string, five
            // doubles, then five floats.
            int num = reader.readInt();
            System.out.println(num);
            float f = reader.readFloat();
            System.out.println(f);
            result = reader.readString(str2.length());
            System.out.println(result);
            double[] dres = reader.readDoubles(ds.length);
            for (double d : dres) {
                System.out.println(d);
            }
            float[] fres = reader.readFloats(fs.length);
            for (float fl : fres) {
                System.out.println(fl);
            }
            reader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
