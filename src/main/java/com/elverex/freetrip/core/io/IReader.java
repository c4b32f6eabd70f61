/*
 * Defines the common lifecycle for readers: open, then read one unit at a time, then close.
 */
package com.elverex.freetrip.core.io;

import java.io.IOException;

/**
 * 基本的读取接口,提供所有读取所需要的方法
 */
public interface IReader {

    public void open() throws IOException;

    public void close() throws IOException;

    public int read() throws IOException;
}
