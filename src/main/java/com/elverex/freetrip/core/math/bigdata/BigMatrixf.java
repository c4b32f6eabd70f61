/*
 * Represents a float matrix of long dimensions stored row-major in one BigArrayf, so element (row,
 * col) lives at index mCols * row + col; in a 2x3 matrix, (1, 0) is index 3. Arithmetic methods
 * build and return a new matrix or vector and leave this one unchanged, while resize, setData,
 * copyOf, clear and swap replace the storage in place. Only multiply, add and substract with a
 * matrix or vector argument check shapes, throwing FreeTripException on mismatch.
 */
package com.elverex.freetrip.core.math.bigdata;

import com.elverex.freetrip.core.exception.FreeTripException;

public class BigMatrixf
{
	private BigArrayf	mData;
	private long	mRows;
	private long	mCols;

	/**
	 * An empty matrix has null storage, which isEmpty reports; element access and copy throw
	 * NullPointerException until resize, setData or copyOf gives it storage.
	 */
	public BigMatrixf()
	{
		mData = null;
		mRows = 0;
		mCols = 0;
	}

	public BigMatrixf(long size)
	{
		mData = new BigArrayf(size * size);
		mRows = size;
		mCols = size;
	}

	public BigMatrixf(long row, long col)
	{
		mData = new BigArrayf(row * col);
		mRows = row;
		mCols = col;
	}

	public BigMatrixf(long row, long col, BigArrayf data)
	{
		mData = new BigArrayf(row * col);
		mRows = row;
		mCols = col;

		// BigArrayf.copyOf resizes to the source's size when it differs, so the stored element
		// count follows data even if it is not row * col.
		mData.copyOf(data);
	}

	public void resize(long size)
	{
		mData = new BigArrayf(size * size);
		mRows = size;
		mCols = size;
	}

	public void resize(long row, long col)
	{
		mData = new BigArrayf(row * col);
		mRows = row;
		mCols = col;
	}

	public void clear()
	{
		mData = null;
		mRows = 0;
		mCols = 0;
	}

	public float get(long row, long col)
	{
		return mData.get(mCols * row + col);
	}

	public void set(long row, long col, float val)
	{
		mData.set(mCols * row + col, val);
	}

	public BigArrayf getData()
	{
		return mData;
	}

	public void setData(long row, long col, BigArrayf data)
	{
		mRows = row;
		mCols = col;

		mData = new BigArrayf(row * col);
		mData.copyOf(data);
	}

	public long getRowCount()
	{
		return mRows;
	}

	public long getColumnCount()
	{
		return mCols;
	}

	public BigVectorf getRow(long row)
	{
		// Values are copied one by one, so changing the returned vector does not change this
		// matrix.
		BigVectorf vec = new BigVectorf(mCols);
		BigArrayf p = vec.getData();

		long index = row * mCols;

		for (long i = 0; i < mCols; ++i)
		{
			p.set(i, mData.get(index + i));
		}

		return vec;
	}

	public void setRow(long row, BigVectorf vec)
	{
		// Copies the first mCols entries of vec over the row, with no size check.
		BigArrayf p = vec.getData();
		long index = row * mCols;

		for (long i = 0; i < mCols; ++i)
		{
			mData.set(index + i, p.get(i));
		}
	}

	public BigVectorf getColumn(long col)
	{
		BigVectorf vec = new BigVectorf(mRows);
		BigArrayf p = vec.getData();

		for (long i = 0; i < mRows; ++i)
		{
			p.set(i, mData.get(mCols * i + col));
		}

		return vec;
	}

	public void setColumn(long col, BigVectorf vec)
	{
		BigArrayf p = vec.getData();

		for (long i = 0; i < mRows; ++i)
		{
			mData.set(mCols * i + col, p.get(i));
		}
	}

	public BigMatrixf getSubMatrix(long startRow, long startCol, long endRow, long endCol)
	{
		// Bounds are inclusive: rows 1 to 2 and columns 0 to 2 give a 2x3 result.
		long rows = endRow - startRow + 1;
		long cols = endCol - startCol + 1;

		BigMatrixf mat = new BigMatrixf(rows, cols);

		long count = 0;

		for (long i = startRow; i <= endRow; ++i)
		{
			for (long j = startCol; j <= endCol; ++j)
			{
				// count walks the result in row-major order, matching its layout of cols columns.
				mat.mData.set(count++, mData.get(mCols * i + j));
			}
		}

		return mat;
	}

	public boolean isEmpty()
	{
		return (mData == null);
	}

	public BigMatrixf copy()
	{
		BigMatrixf mat = new BigMatrixf(mRows, mCols);
		mat.mData.copyOf(mData);

		return mat;
	}

	public void copyOf(final BigMatrixf mat)
	{
		// Storage is reused when the element count matches, for example when copying a 3x2 into a
		// 2x3, and then only the shape fields change.
		if ((mData == null) || (mData.size() != mat.mData.size()))
		{
			mData = new BigArrayf(mat.mData.size());
		}

		mRows = mat.mRows;
		mCols = mat.mCols;

		mData.copyOf(mat.mData);
	}

	public BigMatrixf multiply(float val)
	{
		BigMatrixf result = new BigMatrixf(mRows, mCols);

		long size = mRows * mCols;

		for (long i = 0; i < size; ++i)
		{
			result.mData.set(i, mData.get(i) * val);
		}

		return result;
	}

	public BigVectorf multiply(BigVectorf vec) throws FreeTripException
	{
		if (mCols != vec.size())
		{
			throw new FreeTripException("Matrix column and vector size mismatch!");
		}

		BigVectorf result = new BigVectorf(mRows);

		BigArrayf vecData = vec.getData();
		BigArrayf resData = result.getData();

		// Each result entry i is the dot product of row i with vec, summed in float.
		for (long i = 0; i < mRows; ++i)
		{
			float r = 0;
			long offset = i * mCols;

			for (long j = 0; j < mCols; ++j)
			{
				r += mData.get(j + offset) * vecData.get(j);
			}

			resData.set(i, r);
		}

		return result;
	}

	public BigMatrixf multiply(BigMatrixf mat) throws FreeTripException
	{
		if (mCols != mat.mRows)
		{
			throw new FreeTripException("Matrix size mismatch!");
		}

		BigMatrixf result = new BigMatrixf(mRows, mat.mCols);

		// Result entry (i, j) sums row i of this matrix times column j of mat, where mat's column
		// is read with stride mat.mCols.
		for (long i = 0; i < mRows; ++i)
		{
			long offsetRes = i * mat.mCols;

			long offset = i * mCols;

			for (long j = 0; j < mat.mCols; ++j)
			{
				float r = 0;

				for (long k = 0; k < mCols; ++k)
				{
					r += mData.get(offset + k) * mat.mData.get(mat.mCols * k + j);
				}

				result.mData.set(offsetRes + j, r);
			}
		}
		return result;
	}

	public BigMatrixf devide(float val)
	{
		BigMatrixf result = new BigMatrixf(mRows, mCols);

		// Divides by multiplying with the reciprocal, so a val of 0 gives infinities or NaN under
		// float rules rather than an exception.
		float inv = 1.0f / val;
		long size = mRows * mCols;

		for (long i = 0; i < size; ++i)
		{
			result.mData.set(i, mData.get(i) * inv);
		}

		return result;
	}

	public BigMatrixf add(BigMatrixf mat) throws FreeTripException
	{
		if (mRows != mat.mRows || mCols != mat.mCols)
		{
			throw new FreeTripException("Matrix size mismatch!");
		}

		BigMatrixf result = new BigMatrixf(mRows, mCols);

		long size = mRows * mCols;

		for (long i = 0; i < size; ++i)
		{
			result.mData.set(i, mData.get(i) + mat.mData.get(i));
		}

		return result;
	}

	public BigMatrixf add(float val)
	{
		BigMatrixf result = new BigMatrixf(mRows, mCols);

		long size = mRows * mCols;

		for (long i = 0; i < size; ++i)
		{
			result.mData.set(i, mData.get(i) + val);
		}

		return result;
	}

	public BigMatrixf substract(BigMatrixf mat) throws FreeTripException
	{
		if (mRows != mat.mRows || mCols != mat.mCols)
		{
			throw new FreeTripException("Matrix size mismatch!");
		}

		BigMatrixf result = new BigMatrixf(mRows, mCols);

		long size = mRows * mCols;

		for (long i = 0; i < size; ++i)
		{
			result.mData.set(i, mData.get(i) - mat.mData.get(i));
		}

		return result;
	}

	public BigMatrixf substract(float val)
	{
		BigMatrixf result = new BigMatrixf(mRows, mCols);

		long size = mRows * mCols;

		for (long i = 0; i < size; ++i)
		{
			result.mData.set(i, mData.get(i) - val);
		}

		return result;
	}

	public BigMatrixf transpose()
	{
		// Result row i is this matrix's column i, written starting at offset i * mRows.
		BigMatrixf result = new BigMatrixf(mCols, mRows);

		for (long i = 0; i < mCols; ++i)
		{
			long offset = i * mRows;

			for (long j = 0; j < mRows; ++j)
			{
				result.mData.set(offset + j, mData.get(mCols * j + i));
			}
		}

		return result;
	}

	/**
	 * Exchanges storage references and shapes, moving no elements.
	 */
	public void swap(BigMatrixf m)
	{
		long row = mRows;
		long col = mCols;
		BigArrayf data = mData;

		mRows = m.mRows;
		mCols = m.mCols;
		mData = m.mData;

		m.mRows = row;
		m.mCols = col;
		m.mData = data;
	}

	public void print()
	{
		// Builds the whole text before a single println, with each row as bracketed,
		// comma-separated values.
		String str = "";
		long count = 0;

		for (long i = 0; i < mRows; ++i)
		{
			str += "[" + mData.get(count++);

			for (long j = 1; j < mCols; ++j)
			{
				str += ", " + mData.get(count++);
			}

			str += "]\n";
		}

		System.out.println(str);
	}

	// to verify the correctness
	public static void main(String[] args)
	{
		BigMatrixf m = new BigMatrixf(2, 3);

		m.set(1, 0, 2);

		for (int i = 0; i < 2; ++i)
		{
			for (int j = 0; j < 3; ++j)
			{
				System.out.println(m.get(i, j));
			}
		}

		System.out.println("--------");

		BigMatrixf mm = new BigMatrixf();

		// copyOf allocates fresh storage for the empty mm, so setting (0, 0) below leaves m
		// unchanged.
		mm.copyOf(m);
		mm.set(0, 0, 3);

		for (int i = 0; i < 2; ++i)
		{
			for (int j = 0; j < 3; ++j)
			{
				System.out.println(mm.get(i, j));
			}
		}
	}
}
