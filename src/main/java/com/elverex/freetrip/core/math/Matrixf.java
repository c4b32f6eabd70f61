/*
 * Stores a dense float matrix in one row-major array and offers setters for zeros, identity,
 * diagonal or copied data, plus arithmetic that returns new matrices. Shape checks throw
 * FreeTripException before any work starts. getDiag and setDiag pass values through a Vectorf's
 * backing array, and inverse chains SVD, getDiag, setDiag, transpose and multiply to build its
 * result. main prints a small demo of set and copyOf.
 */
package com.elverex.freetrip.core.math;

import com.elverex.freetrip.core.exception.FreeTripException;
import com.elverex.freetrip.core.util.ArrayUtil;

public class Matrixf {
	private float[] mData;
	private int mRows;
	private int mCols;

	public Matrixf() {
		mData = null;
		mRows = 0;
		mCols = 0;
	}

	public Matrixf(int size) {
		mData = new float[size * size];
		mRows = size;
		mCols = size;
	}

	public Matrixf(int rows, int cols) {
		mData = new float[rows * cols];
		mRows = rows;
		mCols = cols;
	}

	public void resize(int size) {
		mData = new float[size * size];
		mRows = size;
		mCols = size;
	}

	public void resize(int rows, int cols) {
		mData = new float[rows * cols];
		mRows = rows;
		mCols = cols;
	}

	public void clear() {
		mData = null;
		mRows = 0;
		mCols = 0;
	}

	public float get(int row, int col) {
		return mData[mCols * row + col];
	}

	public void set(int row, int col, float v) {
		mData[mCols * row + col] = v;
	}

	public float[] getData() {
		return mData;
	}

	/**
	 * Copies data into a fresh rows*cols buffer, so later changes to the caller's array do not
	 * reach this matrix.
	 */
	public void setData(int rows, int cols, float[] data) {
		mRows = rows;
		mCols = cols;
		mData = new float[rows * cols];
		ArrayUtil.copyArray(data, mData);
	}

	public void setZeros(int rows, int cols) {
		mRows = rows;
		mCols = cols;
		mData = new float[rows * cols];
	}

	public void setIdentity(int size) {
		mRows = size;
		mCols = size;
		mData = new float[size * size];
		for (int i = 0; i < size; i++) {
			// Row i, column i sits at mCols*i + i, so for size 3 the ones land at indices 0, 4 and
			// 8 of the zero-filled buffer.
			mData[mCols * i + i] = 1.0f;
		}
	}

	public Vectorf getDiag() {
		// A non-square matrix has only min(rows, cols) diagonal entries, so a 3×5 matrix gives 3.
		int size = Math.min(mRows, mCols);
		Vectorf ret = new Vectorf(size);
		float[] data = ret.getData();
		for (int i = 0; i < size; i++) {
			data[i] = mData[mCols * i + i];
		}
		return ret;
	}

	public void setDiag(Vectorf diag) {
		int size = diag.size();
		// Replaces the whole matrix with a square size×size zero matrix first, so any earlier
		// shape and off-diagonal values are lost.
		setZeros(size, size);
		float[] data = diag.getData();
		for (int i = 0; i < size; i++) {
			mData[mCols * i + i] = data[i];
		}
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

	public Matrixf copy() {
		Matrixf ret = new Matrixf(mRows, mCols);
		ArrayUtil.copyArray(mData, ret.mData);
		return ret;
	}

	public void copyOf(Matrixf m) {
		if (mData == null || mData.length != m.mData.length) {
			mData = new float[m.mData.length];
		}
		mRows = m.mRows;
		mCols = m.mCols;
		ArrayUtil.copyArray(m.mData, mData);
	}

	public Vectorf multiply(Vectorf vector) throws FreeTripException {
		if (mCols != vector.size()) {
			throw new FreeTripException("Matrix column and vector size mismatch!");
		}

		Vectorf ret = new Vectorf(mRows);
		float[] b = vector.getData();
		float[] d = ret.getData();
		for (int i = 0; i < mRows; i++) {
			int ix = i * mCols;
			for (int j = 0; j < mCols; j++) {
				// Each result entry is the dot product of row i with the vector, and d starts at
				// zero because new float arrays are zero-filled.
				d[i] = d[i] + mData[j + ix] * b[j];
			}
		}

		return ret;
	}

	public Matrixf multiply(Matrixf m) throws FreeTripException {
		if (mCols != m.mRows) {
			throw new FreeTripException("Matrix size mismatch!");
		}

		Matrixf ret = new Matrixf(mRows, m.mCols);
		for (int i = 0; i < mRows; i++) {
			int ixb = i * m.mCols;
			int ix = i * mCols;
			for (int j = 0; j < m.mCols; j++) {
				for (int k = 0; k < mCols; k++) {
					// Adds into the zero-filled ret, so entry (i, j) is the sum of row i of this
					// times column j of m, whose elements step by m.mCols.
					ret.mData[ixb + j] += mData[ix + k] * m.mData[k * m.mCols + j];
				}
			}
		}

		return ret;
	}

	public Matrixf add(Matrixf m) throws FreeTripException {
		if (mRows != m.mRows || mCols != m.mCols) {
			throw new FreeTripException("Matrix size mismatch!");
		}

		Matrixf ret = new Matrixf(mRows, mCols);
		for (int i = 0; i < mRows; i++) {
			int ix = i * mCols;
			for (int j = 0; j < mCols; j++) {
				ret.mData[ix + j] = mData[ix + j] + m.mData[ix + j];
			}
		}

		return ret;
	}

	public Matrixf substract(Matrixf m) throws FreeTripException {
		if (mRows != m.mRows || mCols != m.mCols) {
			throw new FreeTripException("Matrix size mismatch!");
		}

		Matrixf ret = new Matrixf(mRows, mCols);
		for (int i = 0; i < mRows; i++) {
			int ix = i * mCols;
			for (int j = 0; j < mCols; j++) {
				ret.mData[ix + j] = mData[ix + j] - m.mData[ix + j];
			}
		}

		return ret;
	}

	public Matrixf transpose() {
		Matrixf ret = new Matrixf(mCols, mRows);
		for (int i = 0; i < mCols; i++) {
			for (int j = 0; j < mRows; j++) {
				// Element (j, i) of this, at j*mCols + i, moves to (i, j) in the result, which is
				// mRows wide.
				ret.mData[i * mRows + j] = mData[j * mCols + i];
			}
		}
		return ret;
	}

	public Matrixf inverse() throws FreeTripException {
		if (mRows != mCols) {
			throw new FreeTripException("Cannot do inverse for matrix is not a square.");
		}

		SVD svd = new SVD();
		// When the decomposition returns false, inverse ends with null instead of throwing an
		// exception.
		if (!svd.decompose(this, 1e-6f)) {
			return null;
		}

		Matrixf u = svd.getU();
		Matrixf s = svd.getS();
		Matrixf v = svd.getVT();

		Vectorf diag = s.getDiag();
		float[] ds = diag.getData();
		int count = diag.size();
		// Replaces each diagonal value with its reciprocal, so 4 becomes 0.25; the loop stops at
		// the first exact zero, which leaves that entry and all later ones unchanged.
		for (int i = 0; i < count; i++) {
			if (ds[i] == 0.0f) {
				break;
			}
			ds[i] = 1.0f / ds[i];
		}
		s.setDiag(diag);

		// Multiplies the transpose of VT by the reciprocal diagonal and then by the transpose of
		// U, and keeps that order because matrix products do not commute.
		return v.transpose().multiply(s).multiply(u.transpose());
	}

	public static void main(String[] args) {
		Matrixf m = new Matrixf(2, 3);
		m.set(1, 0, 2.0f);
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 3; j++) {
				System.out.println(m.get(i, j));
			}
		}

		System.out.println("--------");

		Matrixf m2 = new Matrixf();
		m2.copyOf(m);
		m2.set(0, 0, 3.0f);
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 3; j++) {
				System.out.println(m2.get(i, j));
			}
		}
	}
}
