/*
 * Holds a dense matrix of doubles as one flat row-major array plus its row and column counts, with
 * element, row, column, diagonal and submatrix access. Element (r, c) sits at index mCols * r + c,
 * and every accessor and arithmetic loop depends on that layout. Arithmetic methods leave this
 * matrix unchanged and return new Matrixd or Vectord results. Size mismatches throw
 * FreeTripException. Inversion multiplies the factors from an SVDd decomposition, and the
 * determinant uses Gaussian elimination with full pivoting on a private copy.
 */
package com.elverex.freetrip.core.math.la;

import com.elverex.freetrip.core.algorithm.svd.SVDd;
import com.elverex.freetrip.core.exception.FreeTripException;
import com.elverex.freetrip.core.util.ArrayUtil;

public class Matrixd {
	/**
	 * Row-major backing store of length mRows * mCols; it is null only after the no-arg
	 * constructor or clear(), which is what isEmpty() tests.
	 */
	private double mData[];
	private int mRows;
	private int mCols;
	
	/**
	 * Starts empty with a null array, so get and set throw NullPointerException until resize,
	 * setZeros, setData, setIdentity, setDiag or copyOf supplies storage.
	 */
	public Matrixd(){
		mData = null;
		mRows = 0;
		mCols = 0;
	}
	
	public Matrixd(int size){
		mData = new double[size * size];
		mRows = size;
		mCols = size;
	}
	
	public Matrixd(int row, int col){
		mData = new double[row * col];
		mRows = row;
		mCols = col;
	}
	
	/**
	 * Expects data in row-major order: row=2, col=2 with {1, 2, 3, 4} gives rows [1, 2] and [3,
	 * 4].
	 */
	public Matrixd(int row, int col, double data[]){
		mData = new double[row * col];
		mRows = row;
		mCols = col;
		ArrayUtil.copyArray(data, mData);
	}
	
	/**
	 * Always replaces the contents with a new zeroed array, even when the size is unchanged.
	 */
	public void resize(int size){
		mData = new double[size * size];
		mRows = size;
		mCols = size;
	}
	
	public void resize(int row, int col){
		mData = new double[row * col];
		mRows = row;
		mCols = col;
	}
	
	public void clear(){
		mData = null;
		mRows = 0;
		mCols = 0;
	}
	
	/**
	 * In a 2x3 matrix, (1, 0) maps to index 1 * 3 + 0 = 3.
	 */
	public double get(int row, int col){
		return mData[mCols * row + col];
	}
	
	public void set(int row, int col, double val){
		mData[mCols * row + col] = val;
	}
	
	/**
	 * Returns the live backing array, so writes through it change this matrix until resize or a
	 * set* method replaces the array.
	 */
	public double[] getData(){
		return mData;
	}
	
	/**
	 * The shape is set first, and then a new zeroed array of row * col entries receives data.
	 */
	public void setData(int row, int col, double data[]){
		mRows = row;
		mCols = col;
		mData = new double[row * col];//clear old data
		ArrayUtil.copyArray(data, mData);
	}
	
	public void setZeros(int row, int col){
		mRows = row;
		mCols = col;
		mData = new double[row * col];//clear old data
	}
	
	public void setIdentity(int size){
		mRows = size;
		mCols = size;
		mData = new double[size * size];
		for ( int i=0; i < size; i++ ){
			mData[mCols * i + i] = 1;
		}
	}
	
	/**
	 * Reads entry (i, i) for each i below min(rows, cols), so a 2x3 matrix yields two values.
	 */
	public Vectord getDiag(){
		int n = Math.min(mRows, mCols);
		Vectord vec = new Vectord(n);
        double p[] = vec.getData();
		
		for ( int i=0; i < n; i++ ){
			p[i] = mData[mCols * i + i];
		}
		
		return vec;
	}
	
	/**
	 * Reshapes to n x n zeros before writing vec onto the diagonal, so the old shape and all
	 * off-diagonal values are lost; inverse relies on this to rebuild S.
	 */
	public void setDiag(Vectord vec ){
		int n = vec.size();
		
		setZeros(n, n);
		
		double p[] = vec.getData();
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
	
	public Vectord getRow(int row){
		Vectord vec = new Vectord(mCols);
		double p[] = vec.getData();
		
		int index = row * mCols;
		for( int i=0; i < mCols; i++ ){
			p[i] = mData[index + i];
		}
		
		return vec;
	}
	
	public void setRow(int row, Vectord vec){
		double p[] = vec.getData();
		
		int index = row * mCols;
		for( int i=0; i < mCols; i++ ){
			mData[index + i] = p[i];
		}
	}
	
	/**
	 * Walks down one column with a stride of mCols through the flat array.
	 */
	public Vectord getColumn(int col){
		Vectord vec = new Vectord(mRows);
		double p[] = vec.getData();
		
		for( int i=0; i < mRows; i++ ){
			p[i] = mData[mCols * i + col];
		}
		
		return vec;
	}
	
	public void setColumn(int col, Vectord vec){
		double p[] = vec.getData();
		
		for( int i=0; i < mRows; i++ ){
			mData[mCols * i + col] = p[i];
		}
	}
	
	/**
	 * Both bounds are inclusive: (1, 0, 2, 1) on a 3x2 matrix copies rows 1-2 and columns 0-1 into
	 * a 2x2 result, which count fills row by row.
	 */
	public Matrixd getSubMatrix(int startRow, int startCol, int endRow, int endCol){
		int rows = endRow - startRow + 1;
		int cols = endCol - startCol + 1;
		
		Matrixd mat = new Matrixd(rows, cols);
		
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
	
	/**
	 * The result gets its own newly allocated array, so later changes to either matrix do not
	 * share storage.
	 */
	public Matrixd copy(){
		Matrixd mat = new Matrixd(mRows, mCols);
		ArrayUtil.copyArray(mData, mat.mData);
		
		return mat;
	}
	
	/**
	 * Reuses this matrix's array when its length already matches the source, so a 2x3 source
	 * copied into a 3x2 target allocates nothing. The null check lets an empty matrix receive a
	 * copy.
	 */
	public void copyOf(Matrixd mat){
		if( mData == null || mData.length != mat.mData.length ){
			mData = new double[mat.mData.length];
		}
		
		mRows = mat.mRows;
		mCols = mat.mCols;
		
		ArrayUtil.copyArray(mat.mData, mData);
	}
	
	//scalar multiplication
	public Matrixd multiply(double val){
		// A new matrix is zero-initialised by Java, so every entry here is overwritten.
		Matrixd result = new Matrixd(mRows, mCols);
		
		int size = mRows * mCols;
		for( int i=0; i < size; i++ ){
			result.mData[i] = mData[i] * val;
		}
		
		return result;
	}
	
	//matrix multiplication, vector should be column vector
	public Vectord multiply(Vectord vec) throws FreeTripException{
		// Each result entry i is the dot product of row i with vec, accumulated into the new
		// vector.
		if( mCols != vec.size() ){
			throw new FreeTripException("Matrix column and vector size mismatch!");
		}
		Vectord result = new Vectord(mRows);
		
		double vecData[] = vec.getData();
		double resData[] = result.getData();
		
		for( int i=0; i < mRows; i++ ){
			int offset = i * mCols;
			for( int j=0; j < mCols; j++ ){
				resData[i] += mData[j + offset] * vecData[j];
			}
		}
		return result;
	}
	
	//matrix multiplication
	public Matrixd multiply(Matrixd mat) throws FreeTripException{
		// The result is mRows x mat.mCols, so 2x3 times 3x4 gives 2x4; entry (k, j) of mat is read
		// at j + k * mat.mCols.
		if( mCols != mat.mRows ){
			throw new FreeTripException("Matrix size mismatch!");
		}
		
		Matrixd result = new Matrixd(mRows, mat.mCols);
		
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
	 * Multiplies by the reciprocal once rather than dividing each entry; by IEEE rules, val 0
	 * yields infinities or NaN rather than an exception.
	 */
	public Matrixd devide(double val){
		Matrixd result = new Matrixd(mRows, mCols);
		
		double inv = 1 / val;
		int size = mRows * mCols;
		for( int i=0; i < size; i++ ){
			result.mData[i] = mData[i] * inv;
		}
		
		return result;
	}
	
	/**
	 * Adding the flat arrays index by index is valid because equal shapes imply the same row-major
	 * layout.
	 */
	public Matrixd add(Matrixd mat) throws FreeTripException{
		if( mRows != mat.mRows || mCols != mat.mCols ){
			throw new FreeTripException("Matrix size mismatch!");
		}
		
		Matrixd result = new Matrixd(mRows, mCols);
		int size = mRows * mCols;
		for( int i=0; i < size; i++ ){
			result.mData[i] = mData[i] + mat.mData[i];
		}
		
		return result;
	}
	
	public Matrixd add(double val){
		Matrixd result = new Matrixd(mRows, mCols);
		int size = mRows * mCols;
		for(int i=0; i < size; i++){
			result.mData[i] = mData[i] + val;
		}
		
		return result;
	}
	
	public Matrixd substract(Matrixd mat) throws FreeTripException{
		if( mRows != mat.mRows || mCols != mat.mCols ){
			throw new FreeTripException("Matrix size mismatch!");
		}
		
		Matrixd result = new Matrixd(mRows, mCols);
		int size = mRows * mCols;
		for(int i=0; i < size; i++){
			result.mData[i] = mData[i] - mat.mData[i];
		}
		
		return result;
	}
	
	public Matrixd substract(double val){
		Matrixd result = new Matrixd(mRows, mCols);
		int size = mRows * mCols;
		for(int i=0; i < size; i++){
			result.mData[i] = mData[i] - val;
		}
		
		return result;
	}
	
	/**
	 * Result entry (i, j), stored at i * mRows + j, takes this matrix's (j, i), so an r x c matrix
	 * becomes c x r.
	 */
	public Matrixd transpose(){
		Matrixd result = new Matrixd(mCols, mRows);
		
		for( int i=0; i < mCols; i++ ){
			int offset = i * mRows;
			for( int j=0; j < mRows; j++ ){
				result.mData[offset + j] = mData[i + j * mCols];
			}
		}
		
		return result;
	}
	
	/**
	 * Returns null when SVDd.decompose reports failure at tolerance 1e-6, so callers must check
	 * for null; a non-square matrix throws instead.
	 */
	public Matrixd inverse() throws FreeTripException{
		if( mRows != mCols ){//can not inverse a matrix if it is not square
			throw new FreeTripException("Cannot do inverse for matrix is not a square.");
		}

		Matrixd m = null; 
		SVDd svd = new SVDd();
		if( !svd.decompose(this, 1e-6) ){
			m = null;
		}
		else{
			//M = U * S * VT (U, VT are orthogonal, S is diagonal)
			//inv(M) = M-1 = (VT)-1 * S-1 * U-1
			//Because U, VT are orthogonal, we have U-1 = UT, (VT)-1 = V
			//So inv(M) = M-1 = V * S-1 * UT
			Matrixd U = svd.getU();
			Matrixd D = svd.getS();
			Matrixd VT = svd.getVT();
			
			//Now do S-1
			Vectord r = D.getDiag();
	        // Singular values are inverted in order, and the loop stops at the first exact zero,
	        // leaving that entry and any later ones unchanged.
	        double p[] = r.getData();
	        int n = r.size();
	        for ( int iCount=0; iCount < n; iCount++ ){
	        	if( p[iCount] == 0 ){
	        		break;
	        	}
	        	
	        	p[iCount] = 1 / p[iCount];
	        }
	        // setDiag rebuilds D as a square diagonal matrix holding the inverted values.
	        D.setDiag(r);
	        
	        //Do VT-1=V and multiply each other: m = V * D * UT
	        m = VT.transpose().multiply(D).multiply(U.transpose());
		}
		
		return m;
	}
	
	//Matrix determinant by Gauss method
	public double det() throws FreeTripException {
		// Each step k finds the largest absolute entry in the remaining block and swaps it to (k,
		// k); each row or column swap flips the sign f. The pivot is then multiplied into det, and
		// the rows below are eliminated. For [[1, 2], [3, 4]], pivot 4 at (1, 1) gives {4, 3, 2,
		// 1} after both swaps, with f back at 1. Elimination then leaves a[3] = 1 - 3 * 0.5 =
		// -0.5, so det = 4 * -0.5 = -2.
		double det = 1;
		double f = 1;

		if (mRows != mCols){
			throw new FreeTripException("Matrix is not square.");
		}
		
		int n = mCols;
		
		int buff_size = mCols * mRows;
		// Elimination runs on this copy, so mData is not altered.
		double a[] = new double[buff_size];
		ArrayUtil.copyArray(mData, a);

		// The pivot position carries over between steps, but q restarts at 0 for each step, so any
		// nonzero entry resets is and js before they are used.
		int is = 0;
		int js = 0;
		for ( int k=0; k <= n - 2; k++) {
			double q = 0;
			//the elimination below leaves i at n, so this body runs once with i == k
			for (int i = k; i <= n - 1; i++){
				for (int j = k; j <= n - 1; j++){
					double fmax = Math.abs(a[i * n + j]);
					if (fmax > q){
						q = fmax;
						is = i;
						js = j;
					}
				}

				// A pivot too small to change 1.0 when added to it counts as zero, so the whole
				// remaining block is treated as singular and the determinant is 0.
				if (1.0 + q == 1.0){
					return 0;
				}
				
				if (is != k) {
					f = -f;
					for (int j = k; j <= n - 1; j++){
						double d = a[k*n + j];
						a[k*n + j] = a[is*n + j];
						a[is*n + j] = d;
					}
				}

				if (js != k)
				{
					f = -f;
					for (i = k; i <= n - 1; i++){
						double d = a[i*n + js];
						a[i*n + js] = a[i*n + k];
						a[i*n + k] = d;
					}
				}

				int l = k*n + k;
				det = det * a[l];

				for (i = k + 1; i <= n - 1; i++)
				{
					double d = a[i*n + k] / a[l];
					for (int j = k + 1; j <= n - 1; j++){
						a[i*n + j] = a[i*n + j] - a[k*n + j] * d;
					}
				}
			}
		}

		// The last diagonal entry is never chosen as a pivot inside the loop, so it is multiplied
		// in here; for n = 1 the loop is skipped and the result is a[0].
		det = f * det * a[n*n - 1];
		return det;
	}
	
	/**
	 * Exchanges shapes and array references in constant time, without copying any element.
	 */
	public void swap(Matrixd m){
		int row = mRows;
		int col = mCols;
		double[] data = mData;
		
		mRows = m.mRows;
		mCols = m.mCols;
		mData = m.mData;
		
		m.mRows = row;
		m.mCols = col;
		m.mData = data;
	}
	
	/**
	 * Walks the flat array in order and builds one bracketed, comma-separated line per row.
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
	 * Runs inverse on a symmetric 3x3 matrix whose entries span many orders of magnitude, then
	 * prints Det = -2.0 for [[1, 2], [3, 4]].
	 */
	public static void main(String args[]) throws FreeTripException {
		double d[] = {7.180808,	15452.94,	529837818000.0,
				15452.94,	104111248,	462226796000000.0,
				529837818000.0,	462226796000000.0,	3.655633E+23};
		
		Matrixd mat = new Matrixd(3, 3, d);
		mat.print();
		
		Matrixd matInv = mat.inverse();
		matInv.print();
		
		
		Matrixd mat1 = new Matrixd(2, 2, new double[]{1, 2, 3, 4});
		mat1.print();
		System.out.println("Det = " + mat1.det());
		
	}
}
