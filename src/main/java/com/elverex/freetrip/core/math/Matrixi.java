/*
 * Stores an int matrix as one row-major array of rows*cols elements, with shape fields that
 * resize, clear and copyOf keep in step with the buffer. A default-built or cleared matrix has a
 * null buffer.
 */
package com.elverex.freetrip.core.math;

import com.elverex.freetrip.core.util.ArrayUtil;

public class Matrixi {
	private int[] mData;
	private int mRows;
	private int mCols;

	public Matrixi() {
		mData = null;
		mRows = 0;
		mCols = 0;
	}

	public Matrixi(int size) {
		mData = new int[size * size];
		mRows = size;
		mCols = size;
	}

	public Matrixi(int rows, int cols) {
		mData = new int[rows * cols];
		mRows = rows;
		mCols = cols;
	}

	public void resize(int size) {
		mData = new int[size * size];
		mRows = size;
		mCols = size;
	}

	public void resize(int rows, int cols) {
		mData = new int[rows * cols];
		mRows = rows;
		mCols = cols;
	}

	public void clear() {
		mData = null;
		mRows = 0;
		mCols = 0;
	}

	/**
	 * Element (row, col) sits at mCols*row + col, so (2, 1) in a 4-column matrix is at index 9.
	 */
	public int get(int row, int col) {
		return mData[mCols * row + col];
	}

	public void set(int row, int col, int v) {
		mData[mCols * row + col] = v;
	}

	public int getRowCount() {
		return mRows;
	}

	public int getColumnCount() {
		return mCols;
	}

	public boolean isEmpty() {
		return mData == null;
	}

	public Matrixi copy() {
		Matrixi ret = new Matrixi(mRows, mCols);
		ArrayUtil.copyArray(mData, ret.mData);
		return ret;
	}

	public void copyOf(Matrixi m) {
		// Allocates a new buffer only when the lengths differ, and always takes the shape from the
		// source.
		if (mData == null || mData.length != m.mData.length) {
			mData = new int[m.mData.length];
		}
		mRows = m.mRows;
		mCols = m.mCols;
		ArrayUtil.copyArray(m.mData, mData);
	}
}
