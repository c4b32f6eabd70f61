/*
 * Reads raw big-endian binary values from a file through a buffered DataInputStream. The file
 * carries no markers, so values must be read in exactly the order and types they were written;
 * DataWriter produces the matching layout. open must come before any read, and close after. The
 * array helpers loop over the single-value reads.
 */
package com.elverex.freetrip.core.io;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 通用的数据读取器(无格式)
 */
public class DataReader implements IReader {
    private String mFilePathName;
    private DataInputStream mInputStream;

    public DataReader(String filePathName) {
        mFilePathName = filePathName;
    }

    @Override
    public void open() throws IOException {
        // Before open the stream field is null, so any read throws NullPointerException.
        mInputStream = new DataInputStream(new BufferedInputStream(
                new FileInputStream(mFilePathName)));
    }

    @Override
    public void close() throws IOException {
        mInputStream.close();
    }

    @Override
    public int read() throws IOException {
        // Returns one byte as 0 to 255, or -1 at end of file; the typed reads throw EOFException
        // there instead.
        return mInputStream.read();
    }

    public void skipBytes(int len) throws IOException {
        mInputStream.skipBytes(len);
    }

    public double readDouble() throws IOException {
        return mInputStream.readDouble();
    }

    public float readFloat() throws IOException {
        return mInputStream.readFloat();
    }

    public long readLong() throws IOException {
        return mInputStream.readLong();
    }

    public int readInt() throws IOException {
        return mInputStream.readInt();
    }

    public short readShort() throws IOException {
        return mInputStream.readShort();
    }

    public byte readByte() throws IOException {
        return mInputStream.readByte();
    }

    public char readChar() throws IOException {
        return mInputStream.readChar();
    }

    public boolean readBoolean() throws IOException {
        return mInputStream.readBoolean();
    }

    public String readString(int len) throws IOException {
        // Takes len bytes, matching DataWriter.writeString, which writes one byte per character.
        // The bytes are decoded with the platform default charset.
        byte[] buff = new byte[len];
        mInputStream.read(buff);
        return new String(buff);
    }

    public double[] readDoubles(int num) throws IOException {
        // Allocates a fresh array of num values. A num of 0 gives an empty array, and a negative
        // num throws NegativeArraySizeException.
        double[] doubles = new double[num];
        for (int i = 0; i < num; i++) {
            doubles[i] = mInputStream.readDouble();
        }
        return doubles;
    }

    public void readDoubles(double[] doubles) throws IOException {
        // Fills the caller's array in place, reading exactly its length in values.
        int num = doubles.length;
        for (int i = 0; i < num; i++) {
            doubles[i] = mInputStream.readDouble();
        }
    }

    public float[] readFloats(int num) throws IOException {
        float[] floats = new float[num];
        for (int i = 0; i < num; i++) {
            floats[i] = mInputStream.readFloat();
        }
        return floats;
    }

    public void readFloats(float[] floats) throws IOException {
        int num = floats.length;
        for (int i = 0; i < num; i++) {
            floats[i] = mInputStream.readFloat();
        }
    }

    public int[] readInts(int num) throws IOException {
        int[] ints = new int[num];
        for (int i = 0; i < num; i++) {
            ints[i] = mInputStream.readInt();
        }
        return ints;
    }

    public void readInts(int[] ints) throws IOException {
        int num = ints.length;
        for (int i = 0; i < num; i++) {
            ints[i] = mInputStream.readInt();
        }
    }
}
