/*
 * Wraps a float array with a size field and offers element-wise arithmetic. Each arithmetic method
 * returns a new vector and leaves both operands unchanged, while setData and copyOf overwrite this
 * vector.
 */
package com.elverex.freetrip.core.math;

import com.elverex.freetrip.core.exception.FreeTripException;
import com.elverex.freetrip.core.util.ArrayUtil;

public class Vectorf {
	private float[] mData;
	private int mSize;

	public Vectorf() {
		mData = null;
		mSize = 0;
	}

	public Vectorf(int size) {
		mData = new float[size];
		mSize = size;
	}

	public void resize(int size) {
		mData = new float[size];
		mSize = size;
	}

	public void clear() {
		mData = null;
		mSize = 0;
	}

	public float get(int index) {
		return mData[index];
	}

	public void set(int index, float v) {
		mData[index] = v;
	}

	/**
	 * Returns the backing array itself, so writes through it change this vector; Matrixf fills its
	 * results this way.
	 */
	public float[] getData() {
		return mData;
	}

	/**
	 * The buffer is reallocated on a length mismatch, so buffer and size follow data.length.
	 */
	public void setData(float[] data) {
		if (mData == null || mData.length != data.length) {
			mData = new float[data.length];
		}
		mSize = data.length;
		ArrayUtil.copyArray(data, mData);
	}

	public int size() {
		return mSize;
	}

	public boolean isEmpty() {
		return mData == null;
	}

	public Vectorf copy() {
		Vectorf ret = new Vectorf(mSize);
		ArrayUtil.copyArray(mData, ret.mData);
		return ret;
	}

	/**
	 * Follows the same reuse rule as setData: it copies the size and contents from v and allocates
	 * only when the lengths differ.
	 */
	public void copyOf(Vectorf v) {
		if (mData == null || mData.length != v.mData.length) {
			mData = new float[v.mData.length];
		}
		mSize = v.mSize;
		ArrayUtil.copyArray(v.mData, mData);
	}

	public Vectorf add(Vectorf v) throws FreeTripException {
		if (mSize != v.mSize) {
			throw new FreeTripException("Vector size dismatch");
		}

		Vectorf ret = new Vectorf(mSize);
		for (int i = 0; i < mSize; i++) {
			ret.mData[i] = mData[i] + v.mData[i];
		}
		return ret;
	}

	/**
	 * Adds the scalar to each element, so [1, 2] plus 0.5 gives [1.5, 2.5].
	 */
	public Vectorf add(float v) {
		Vectorf ret = new Vectorf(mSize);
		for (int i = 0; i < mSize; i++) {
			ret.mData[i] = mData[i] + v;
		}
		return ret;
	}

	public Vectorf substract(Vectorf v) throws FreeTripException {
		if (mSize != v.mSize) {
			throw new FreeTripException("Vector size dismatch");
		}

		Vectorf ret = new Vectorf(mSize);
		for (int i = 0; i < mSize; i++) {
			ret.mData[i] = mData[i] - v.mData[i];
		}
		return ret;
	}

	/**
	 * Is package-private like multiply and devide, so only code in this package can call it.
	 */
	Vectorf substract(float v) {
		Vectorf ret = new Vectorf(mSize);
		for (int i = 0; i < mSize; i++) {
			ret.mData[i] = mData[i] - v;
		}
		return ret;
	}

	Vectorf multiply(float v) {
		Vectorf ret = new Vectorf(mSize);
		for (int i = 0; i < mSize; i++) {
			ret.mData[i] = mData[i] * v;
		}
		return ret;
	}

	/**
	 * Rejects only an exact zero divisor; any other value divides each element, so [2, 4] divided
	 * by 2 gives [1, 2].
	 */
	Vectorf devide(float v) throws FreeTripException {
		if (v == 0.0f) {
			throw new FreeTripException("Vector devide by zero!");
		}

		Vectorf ret = new Vectorf(mSize);
		for (int i = 0; i < mSize; i++) {
			ret.mData[i] = mData[i] / v;
		}
		return ret;
	}
}
