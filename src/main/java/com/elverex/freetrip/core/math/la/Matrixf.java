/*
 * Holds a dense matrix of floats in one flat row-major array plus its row and column counts, with
 * element, row, column, diagonal and submatrix access. Entry (r, c) lives at mCols * r + c, and
 * all accessors and loops assume this. Arithmetic returns new Matrixf or Vectorf objects and
 * leaves the receiver unchanged, throwing FreeTripException on shape mismatch. Inversion combines
 * the factors from an SVD decomposition, and the determinant uses full-pivot Gaussian elimination
 * on a copy.
 */
package com.elverex.freetrip.core.math.la;

import com.elverex.freetrip.core.algorithm.svd.SVD;
import com.elverex.freetrip.core.exception.FreeTripException;
import com.elverex.freetrip.core.util.ArrayUtil;

public class Matrixf {
	/**
	 * Row-major storage of mRows * mCols floats; it is null only when the matrix is empty, which
	 * isEmpty() checks.
	 */
	private float mData[];
	private int mRows;
	private int mCols;
	
	/**
	 * Starts with no array, so get and set throw NullPointerException until storage is assigned by
	 * resize, setZeros, setData, setIdentity, setDiag or copyOf.
	 */
	public Matrixf(){
		mData = null;
		mRows = 0;
		mCols = 0;
	}
	
	public Matrixf(int size){
		mData = new float[size * size];
		mRows = size;
		mCols = size;
	}
	
	public Matrixf(int row, int col){
		mData = new float[row * col];
		mRows = row;
		mCols = col;
	}
	
	/**
	 * Expects data in row-major order, so {1, 2, 3, 4} as a 2x2 gives rows [1, 2] and [3, 4].
	 */
	public Matrixf(int row, int col, float data[]){
		mData = new float[row * col];
		mRows = row;
		mCols = col;
		ArrayUtil.copyArray(data, mData);
	}
	
	/**
	 * Allocates a new zeroed array every time, so existing values are always discarded.
	 */
	public void resize(int size){
		mData = new float[size * size];
		mRows = size;
		mCols = size;
	}
	
	public void resize(int row, int col){
		mData = new float[row * col];
		mRows = row;
		mCols = col;
	}
	
	public void clear(){
		mData = null;
		mRows = 0;
		mCols = 0;
	}
	
	/**
	 * For a 2x3 matrix, (1, 2) maps to index 1 * 3 + 2 = 5.
	 */
	public float get(int row, int col){
		return mData[mCols * row + col];
	}
	
	public void set(int row, int col, float val){
		mData[mCols * row + col] = val;
	}
	
	/**
	 * Returns the internal array itself, so callers writing to it modify this matrix.
	 */
	public float[] getData(){
		return mData;
	}
	
	public void setData(int row, int col, float data[]){
		mRows = row;
		mCols = col;
		mData = new float[row * col];//clear old data
		ArrayUtil.copyArray(data, mData);
	}
	
	/**
	 * Sets the shape and a new zeroed array; setDiag, and through it inverse, depend on this
	 * zeroing.
	 */
	public void setZeros(int row, int col){
		mRows = row;
		mCols = col;
		mData = new float[row * col];//clear old data
	}
	
	public void setIdentity(int size){
		mRows = size;
		mCols = size;
		mData = new float[size * size];
		for ( int i=0; i < size; i++ ){
			mData[mCols * i + i] = 1;
		}
	}
	
	/**
	 * Returns min(rows, cols) entries, taken from positions i * mCols + i.
	 */
	public Vectorf getDiag(){
		int n = Math.min(mRows, mCols);
		Vectorf vec = new Vectorf(n);
        float p[] = vec.getData();
		
		for ( int i=0; i < n; i++ ){
			p[i] = mData[mCols * i + i];
		}
		
		return vec;
	}
	
	/**
	 * Always reshapes to n x n zeros first, so the diagonal of vec becomes the only nonzero
	 * content.
	 */
	public void setDiag(Vectorf vec ){
		int n = vec.size();
		
		setZeros(n, n);
		
		float p[] = vec.getData();
		for ( int i=0; i < n; i++ ){
			mData[i * mCols + i] = p[i];
		}
	}
	
	public int getRowCount(){
		return mRows; 
	}
	
	public int getColumnCount(){
		return mCols;
	}
	
	/**
	 * Copies one contiguous slice of mCols floats starting at row * mCols.
	 */
	public Vectorf getRow(int row){
		Vectorf vec = new Vectorf(mCols);
		float p[] = vec.getData();
		
		int index = row * mCols;
		for( int i=0; i < mCols; i++ ){
			p[i] = mData[index + i];
		}
		
		return vec;
	}
	
	public void setRow(int row, Vectorf vec){
		float p[] = vec.getData();
		
		int index = row * mCols;
		for( int i=0; i < mCols; i++ ){
			mData[index + i] = p[i];
		}
	}
	
	public Vectorf getColumn(int col){
		Vectorf vec = new Vectorf(mRows);
		float p[] = vec.getData();
		
		for( int i=0; i < mRows; i++ ){
			p[i] = mData[mCols * i + col];
		}
		
		return vec;
	}
	
	/**
	 * Overwrites one column, stepping through the array by mCols; vec needs at least mRows
	 * entries.
	 */
	public void setColumn(int col, Vectorf vec){
		float p[] = vec.getData();
		
		for( int i=0; i < mRows; i++ ){
			mData[mCols * i + col] = p[i];
		}
	}
	
	/**
	 * Start and end indices are inclusive, so rows = endRow - startRow + 1; (1, 0, 2, 1) gives a
	 * 2x2 result.
	 */
	public Matrixf getSubMatrix(int startRow, int startCol, int endRow, int endCol){
		int rows = endRow - startRow + 1;
		int cols = endCol - startCol + 1;
		
		Matrixf mat = new Matrixf(rows, cols);
		
		int count = 0;
		for( int i=startRow; i <= endRow; i++ ){
			for( int j = startCol; j <= endCol; j++ ){
				mat.mData[count++] = mData[i * mCols + j];
			}
		}
		
		return mat;
	}
	
	public boolean isEmpty(){
		return (mData == null);
	}
	
	public Matrixf copy(){
		Matrixf mat = new Matrixf(mRows, mCols);
		ArrayUtil.copyArray(mData, mat.mData);
		
		return mat;
	}
	
	/**
	 * Allocates only when this matrix is empty or its array length differs from the source's;
	 * otherwise it reuses the existing array.
	 */
	public void copyOf(Matrixf mat){
		if( mData == null || mData.length != mat.mData.length ){
			mData = new float[mat.mData.length];
		}
		
		mRows = mat.mRows;
		mCols = mat.mCols;
		
		ArrayUtil.copyArray(mat.mData, mData);
	}
	
	//scalar multiplication
	public Matrixf multiply(float val){
		Matrixf result = new Matrixf(mRows, mCols);
		
		int size = mRows * mCols;
		for( int i=0; i < size; i++ ){
			result.mData[i] = mData[i] * val;
		}
		
		return result;
	}
	
	//matrix multiplication, vector should be column vector
	public Vectorf multiply(Vectorf vec) throws FreeTripException{
		// Row i of this matrix is dotted with vec to produce result entry i.
		if( mCols != vec.size() ){
			throw new FreeTripException("Matrix column and vector size mismatch!");
		}
		Vectorf result = new Vectorf(mRows);
		
		float vecData[] = vec.getData();
		float resData[] = result.getData();
		
		for( int i=0; i < mRows; i++ ){
			int offset = i * mCols;
			for( int j=0; j < mCols; j++ ){
				resData[i] += mData[j + offset] * vecData[j];
			}
		}
		return result;
	}
	
	//matrix multiplication
	public Matrixf multiply(Matrixf mat) throws FreeTripException{
		// Entry (i, j) sums this(i, k) * mat(k, j) over k, using row-major offsets for both
		// operands; the result is mRows x mat.mCols.
		if( mCols != mat.mRows ){
			throw new FreeTripException("Matrix size mismatch!");
		}
		
		Matrixf result = new Matrixf(mRows, mat.mCols);
		
		for( int i=0; i < mRows; i++ ){
			
			//both matrices store their data in row order
			
			int offsetRes = i * mat.mCols;
			int offset = i * mCols;//data offset for this matrix
			for( int j=0; j < mat.mCols; j++ ){
				for( int k=0; k < mCols; k++ ){
					result.mData[offsetRes + j] += mData[offset + k] * mat.mData[j + k * mat.mCols]; //aik * bkj
				}
			}
		}
		
		return result;
	}
	
	/**
	 * A single float reciprocal is multiplied into each entry; val 0 produces infinities or NaN
	 * under IEEE rules instead of throwing.
	 */
	public Matrixf devide(float val){
		Matrixf result = new Matrixf(mRows, mCols);
		
		float inv = 1 / val;
		int size = mRows * mCols;
		for( int i=0; i < size; i++ ){
			result.mData[i] = mData[i] * inv;
		}
		
		return result;
	}
	
	/**
	 * Equal shapes guarantee matching flat layouts, so the arrays are added index by index.
	 */
	public Matrixf add(Matrixf mat) throws FreeTripException{
		if( mRows != mat.mRows || mCols != mat.mCols ){
			throw new FreeTripException("Matrix size mismatch!");
		}
		
		Matrixf result = new Matrixf(mRows, mCols);
		int size = mRows * mCols;
		for( int i=0; i < size; i++ ){
			result.mData[i] = mData[i] + mat.mData[i];
		}
		
		return result;
	}
	
	public Matrixf add(float val){
		Matrixf result = new Matrixf(mRows, mCols);
		int size = mRows * mCols;
		for(int i=0; i < size; i++){
			result.mData[i] = mData[i] + val;
		}
		
		return result;
	}
	
	public Matrixf substract(Matrixf mat) throws FreeTripException{
		if( mRows != mat.mRows || mCols != mat.mCols ){
			throw new FreeTripException("Matrix size mismatch!");
		}
		
		Matrixf result = new Matrixf(mRows, mCols);
		int size = mRows * mCols;
		for(int i=0; i < size; i++){
			result.mData[i] = mData[i] - mat.mData[i];
		}
		
		return result;
	}
	
	public Matrixf substract(float val){
		Matrixf result = new Matrixf(mRows, mCols);
		int size = mRows * mCols;
		for(int i=0; i < size; i++){
			result.mData[i] = mData[i] - val;
		}
		
		return result;
	}
	
	/**
	 * Entry (j, i) of this matrix moves to i * mRows + j, so a 2x3 matrix becomes 3x2.
	 */
	public Matrixf transpose(){
		Matrixf result = new Matrixf(mCols, mRows);
		
		for( int i=0; i < mCols; i++ ){
			int offset = i * mRows;
			for( int j=0; j < mRows; j++ ){
				result.mData[offset + j] = mData[i + j * mCols];
			}
		}
		
		return result;
	}
	
	/**
	 * Returns null when SVD.decompose with tolerance 1e-6f reports failure; a non-square matrix
	 * throws before any decomposition.
	 */
	public Matrixf inverse() throws FreeTripException{
		if( mRows != mCols ){//can not inverse a matrix if it is not square
			throw new FreeTripException("Cannot do inverse for matrix is not a square.");
		}

		Matrixf m = null; 
		
		SVD svd = new SVD();
		if( !svd.decompose(this, 1e-6f) ){
			m = null;
		}
		else{
			//M = U * S * VT (U, VT are orthogonal, S is diagonal)
			//inv(M) = M-1 = (VT)-1 * S-1 * U-1
			//Because U, VT are orthogonal, we have U-1 = UT, (VT)-1 = V
			//So inv(M) = M-1 = V * S-1 * UT
			Matrixf U = svd.getU();
			Matrixf D = svd.getS();
			Matrixf VT = svd.getVT();
			
			//Now do S-1
			Vectorf r = D.getDiag();
	        // Each singular value is replaced by its reciprocal until the first exact zero, where
	        // the loop stops.
	        float p[] = r.getData();
	        int n = r.size();
	        for ( int iCount=0; iCount < n; iCount++ ){
	        	if( p[iCount] == 0 ){
	        		break;
	        	}
	        	
	        	p[iCount] = 1 / p[iCount];
	        }
	        D.setDiag(r);
	        
	        //Do VT-1=V and multiply each other: m = V * D * UT
	        m = VT.transpose().multiply(D).multiply(U.transpose());
		}
		
		return m;
	}
	
	
	//Matrix determinant by Gauss method
	public float det() throws FreeTripException
	{
		// Uses full pivoting: each step moves the largest remaining absolute value to (k, k) and
		// flips f for each swap. It multiplies that pivot into det and eliminates the entries
		// below it. For n = 2 the loop body runs once, and the last diagonal entry is multiplied
		// in after the loop.
		float det = 1;
		float f = 1;

		if (mRows != mCols){
			throw new FreeTripException("Matrix is not square.");
		}
		
		int n = mCols;
		
		int buff_size = mCols * mRows;
		float a[] = new float[buff_size];
		ArrayUtil.copyArray(mData, a);

		int is = 0;
		int js = 0;
		for ( int k=0; k <= n - 2; k++) {
			float q = 0;
			//the elimination below leaves i at n, so this body runs once with i == k
			for (int i = k; i <= n - 1; i++){
				// Searches the whole remaining block from (k, k) for the entry with the largest
				// absolute value, recording its row and column.
				for (int j = k; j <= n - 1; j++){
					float fmax = Math.abs(a[i * n + j]);
					if (fmax > q){
						q = fmax;
						is = i;
						js = j;
					}
				}

				// Here q is widened to double, so the near-zero test uses double precision even
				// though the elimination runs in float.
				if (1.0 + q == 1.0){
					return 0;
				}
				
				if (is != k) {
					f = -f;
					for (int j = k; j <= n - 1; j++){
						float d = a[k*n + j];
						a[k*n + j] = a[is*n + j];
						a[is*n + j] = d;
					}
				}

				if (js != k)
				{
					f = -f;
					for (i = k; i <= n - 1; i++){
						float d = a[i*n + js];
						a[i*n + js] = a[i*n + k];
						a[i*n + k] = d;
					}
				}

				int l = k*n + k;
				det = det * a[l];

				for (i = k + 1; i <= n - 1; i++)
				{
					float d = a[i*n + k] / a[l];
					for (int j = k + 1; j <= n - 1; j++){
						a[i*n + j] = a[i*n + j] - a[k*n + j] * d;
					}
				}
			}
		}

		// Applies the accumulated swap sign and the final diagonal entry; a 1x1 matrix skips the
		// loop and returns a[0].
		det = f * det * a[n*n - 1];
		return det;
	}
	
	/**
	 * Swaps array references and dimensions between the two matrices without copying any element.
	 */
	public void swap(Matrixf m){
		int row = mRows;
		int col = mCols;
		float[] data = mData;
		
		mRows = m.mRows;
		mCols = m.mCols;
		mData = m.mData;
		
		m.mRows = row;
		m.mCols = col;
		m.mData = data;
	}
	
	/**
	 * Prints each row as a bracketed, comma-separated line taken in order from the flat array.
	 */
	public void print(){
		String str = "";
		int count = 0;
		for( int i=0; i < mRows; i++ ){
			str += "[";
			str += mData[count++];
			for( int j=1; j < mCols; j++ ){
				str += ", ";
				str += mData[count++];
			}
			str += "]\n";
		}
		
		System.out.println(str);
	}
	
	/**
	 * Fills a 2x3 matrix, copies it into an empty one with copyOf and sets (0, 0) = 3, giving [[3,
	 * 0, 4], [2, 0, 0]]. It then transposes that to 3x2 and takes rows 1-2, columns 0-1, printing
	 * [[0, 0], [4, 0]].
	 */
	public static void main(String args[]){
		Matrixf m = new Matrixf(2,3);
		m.set(1, 0, 2);
		m.set(0, 2, 4);
		m.print();
		System.out.println("--------");
		Matrixf mm = new Matrixf();
		mm.copyOf(m);
		mm.set(0,0,3);
		mm.print();
		System.out.println("--------");
		Matrixf mt = mm.transpose();
		mt.print();
		System.out.println("--------");
		Matrixf ms = mt.getSubMatrix(1, 0, 2, 1);
		ms.print();
	}
}
