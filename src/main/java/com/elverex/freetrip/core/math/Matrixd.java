/*
 * Holds a dense double matrix in one row-major array, with its shape in mRows and mCols. The
 * constructors and resize allocate zero-filled storage, and clear drops the storage so isEmpty
 * reports true.
 */
package com.elverex.freetrip.core.math;

import com.elverex.freetrip.core.util.ArrayUtil;

public class Matrixd {
	private double[] mData;
	private int mRows;
	private int mCols;

	public Matrixd() {
		mData = null;
		mRows = 0;
		mCols = 0;
	}

	public Matrixd(int size) {
		mData = new double[size * size];
		mRows = size;
		mCols = size;
	}

	public Matrixd(int rows, int cols) {
		mData = new double[rows * cols];
		mRows = rows;
		mCols = cols;
	}

	public void resize(int size) {
		mData = new double[size * size];
		mRows = size;
		mCols = size;
	}

	public void resize(int rows, int cols) {
		mData = new double[rows * cols];
		mRows = rows;
		mCols = cols;
	}

	public void clear() {
		mData = null;
		mRows = 0;
		mCols = 0;
	}

	/**
	 * Uses the row-major index mCols*row + col, so in a 2×3 matrix the element (1, 0) is at index
	 * 3*1+0 = 3.
	 */
	public double get(int row, int col) {
		return mData[mCols * row + col];
	}

	public void set(int row, int col, double v) {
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

	public Matrixd copy() {
		Matrixd ret = new Matrixd(mRows, mCols);
		ArrayUtil.copyArray(mData, ret.mData);
		return ret;
	}

	public void copyOf(Matrixd m) {
		// Keeps the existing buffer when the lengths match, so a 2×3 source copies into a 3×2
		// target without a new allocation; the shape is then taken from the source.
		if (mData == null || mData.length != m.mData.length) {
			mData = new double[m.mData.length];
		}
		mRows = m.mRows;
		mCols = m.mCols;
		ArrayUtil.copyArray(m.mData, mData);
	}
}
