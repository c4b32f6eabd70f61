/*
 * Defines the common lifecycle for writers: open, then write single units or line breaks, then
 * close to finish.
 */
package com.elverex.freetrip.core.io;

import java.io.IOException;

/**
 * 提供Writer的基本接口.
 * 包括对应的IOException
 */
public interface IWriter {

    public void open() throws IOException;

    public void close() throws IOException;

    public void write(int c) throws IOException;

    public void newLine() throws IOException;
}
