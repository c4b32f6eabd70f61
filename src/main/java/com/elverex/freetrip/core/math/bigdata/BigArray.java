/*
 * Splits long sizes and indexes into chunks of MAX_BUFFER_SIZE elements, so index MAX_BUFFER_SIZE
 * + 5 maps to chunk 1, offset 5.
 */
package com.elverex.freetrip.core.math.bigdata;

public abstract class BigArray
{
	protected static final int MAX_BUFFER_SIZE = Integer.MAX_VALUE - 3;

	protected int getFullBufferCount(long size)
	{
		return (int)(size / MAX_BUFFER_SIZE);
	}

	protected int getPartBufferSize(long size)
	{
		return (int)(size % MAX_BUFFER_SIZE);
	}

	protected int getBufferIndex(long index)
	{
		return (int)(index / MAX_BUFFER_SIZE);
	}

	protected int getDataIndex(long index)
	{
		return (int)(index % MAX_BUFFER_SIZE);
	}
}
