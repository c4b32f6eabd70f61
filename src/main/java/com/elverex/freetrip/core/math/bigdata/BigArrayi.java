/*
 * Stores an int sequence that can exceed one Java array's length as a list of int chunks, each at
 * most MAX_BUFFER_SIZE long, and maps each long index to a chunk and offset through BigArray.
 * Elements exist only after a resize with a positive size. copyOf and copy duplicate chunk by
 * chunk, and Iter walks indexes 0 to mSize - 1 through get.
 */
package com.elverex.freetrip.core.math.bigdata;

import com.elverex.freetrip.core.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BigArrayi extends BigArray implements Iterable<Integer>
{
	private List<int[]>	mBuffers	= null;
	private long	mSize		= 0;

	public BigArrayi(long size)
	{
		resize(size);
	}

	public void resize(long size)
	{
		int fullBufferCount = getFullBufferCount(size);
		int partBufferSize = getPartBufferSize(size);
		int bufferCount = (partBufferSize > 0) ? fullBufferCount + 1 : fullBufferCount;

		// Zero or negative size leaves the object unchanged, including a null mBuffers on a new
		// array.
		if (bufferCount <= 0)
			return;

		mBuffers = new ArrayList<int[]>(bufferCount);
		// 一次性完整分配所需的内存,申请的信息足够用就行.
		for (int i = 0; i < fullBufferCount; ++i)
		{
			mBuffers.add(new int[MAX_BUFFER_SIZE]);
		}

		// Size MAX_BUFFER_SIZE + 10 gives one full chunk followed by a chunk of 10.
		if (partBufferSize > 0)
		{
			mBuffers.add(new int[partBufferSize]);
		}

		mSize = size;
	}

	public long size()
	{
		return mSize;
	}

	public int get(long index)
	{
		int bufferIndex = getBufferIndex(index);
		int dataIndex = getDataIndex(index);

		return mBuffers.get(bufferIndex)[dataIndex];
	}

	public void set(long index, int val)
	{
		int bufferIndex = getBufferIndex(index);
		int dataIndex = getDataIndex(index);

		mBuffers.get(bufferIndex)[dataIndex] = val;
	}

	public void setValues(int val)
	{
		// Throws NullPointerException if no positive resize has happened yet.
		int bufferCount = mBuffers.size();

		for (int i = 0; i < bufferCount; ++i)
		{
			ArrayUtil.fillArray(mBuffers.get(i), val);
		}
	}

	public void copyOf(final BigArrayi data)
	{
		int bufferCount = data.mBuffers.size();

		// Resizes only when chunk count or total size differ, then copies each source chunk into
		// the matching chunk here.
		if (mBuffers == null || mBuffers.size() != bufferCount || mSize != data.mSize)
		{
			resize(data.mSize);
		}

		for (int i = 0; i < bufferCount; ++i)
		{
			ArrayUtil.copyArray(data.mBuffers.get(i), mBuffers.get(i));
		}

		mSize = data.mSize;
	}

	public BigArrayi copy()
	{
		BigArrayi arr = new BigArrayi(mSize);
		arr.copyOf(this);

		return arr;
	}

	public Iterator<Integer> iterator()
	{
		return new Iter();
	}

	private class Iter implements Iterator<Integer>
	{
		private long	mIndex	= 0;

		public boolean hasNext()
		{
			return (mIndex < mSize);
		}

		public Integer next()
		{
			// hasNext is not checked here; reading at mSize throws from the list or array lookup
			// inside get.
			return get(mIndex++);
		}

		public void remove()
		{
			throw new UnsupportedOperationException();
		}
	}
}
