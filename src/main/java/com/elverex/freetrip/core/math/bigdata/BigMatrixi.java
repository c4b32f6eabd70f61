/*
 * Stores an integer matrix of mRows by mCols as one flat BigArrayi in row-major order, so element
 * (r, c) lives at index mCols*r + c, and every accessor, row and column routine and arithmetic
 * method relies on that layout. Arithmetic methods build and return a new matrix and leave the
 * operands unchanged, while resize, setData, copyOf, clear and swap replace this object's own
 * storage. Rows and columns move in and out through BigVectori, whose backing BigArrayi is read
 * and written directly.
 */
package com.elverex.freetrip.core.math.bigdata;

import com.elverex.freetrip.core.exception.FreeTripException;

public class BigMatrixi {
    /**
     * Null until sized and after clear; isEmpty tests only this reference, so a matrix built with
     * zero rows still counts as non-empty.
     */
    private BigArrayi mData;
    private long mRows;
    private long mCols;

    public BigMatrixi(){
        mData = null;
        mRows = 0;
        mCols = 0;
    }

    /**
     * Square shortcut: nSize 3 allocates 9 slots with 3 rows and 3 columns.
     */
    public BigMatrixi(long nSize) {
        mData = new BigArrayi(nSize*nSize);
        mRows = nSize;
        mCols = nSize;
    }

    public BigMatrixi(long nRows, long nCols) {
        mData = new BigArrayi(nRows*nCols);
        mRows = nRows;
        mCols = nCols;
    }

    /**
     * Row and column counts come from the arguments, not from data; storage is sized nRows*nCols
     * before data's values are copied in.
     */
    public BigMatrixi(long nRows, long nCols, BigArrayi data){
        mData = new BigArrayi(nRows*nCols);
        mRows = nRows;
        mCols = nCols;
        mData.copyOf(data);
    }

    /**
     * Allocates fresh storage, so existing values are discarded rather than kept in place.
     */
    public void resize(long nSize){
        mData = new BigArrayi(nSize*nSize);
        mRows = nSize;
        mCols = nSize;
    }

    public void resize(long nRow, long nCol){
        mData = new BigArrayi(nRow*nCol);
        mRows = nRow;
        mCols = nCol;
    }
    /**
     * After this, isEmpty returns true and get or set would reach through a null array.
     */
    public void clear(){
        mData = null;
        mRows = 0;
        mCols = 0;
    }
    /**
     * Row-major lookup with no bounds check: in a 2x3 matrix (1, 0) maps to 3*1+0 = 3, and (0, 3)
     * maps to the same index.
     */
    public int get(long nRow, long nCol){
        return mData.get(mCols*nRow+nCol);
    }
    public void set(long nRow, long nCol, int val){
        mData.set(mCols*nRow+nCol, val);
    }
    /**
     * Returns the live backing array, not a copy, so writes through it change this matrix.
     */
    public BigArrayi getData(){
        return mData;
    }

    /**
     * Unlike copyOf, this always allocates new storage, and the dimensions come from the
     * arguments.
     */
    public void setData(long nRows, long nCols, BigArrayi data) {
        mRows = nRows;
        mCols = nCols;
        mData = new BigArrayi(nRows*nCols);
        mData.copyOf(data);
    }
    public long getRowCount(){
        return mRows;
    }
    public long getColumnCount(){
        return mCols;
    }
    /**
     * Row nRow is the contiguous run starting at nRow*mCols; in a 2x3 matrix row 1 is indices 3 to
     * 5.
     */
    public BigVectori getRow(long nRow){
        BigVectori vec = new BigVectori(mCols);
        BigArrayi p = vec.getData();
        long nIndex= nRow*mCols;
        for(long i=0;i<mCols;i++)
            p.set(i, mData.get(nIndex+i));
        return vec;
    }
    /**
     * Precondition: vec must hold at least mCols elements, since exactly mCols values are read
     * from its backing array into the row's run.
     */
    public void setRow(long nRow, BigVectori vec){
        BigArrayi p = vec.getData();
        long nIndex= nRow*mCols;
        for(long i=0;i<mCols;i++)
            mData.set(nIndex+i, p.get(i));
    }

    /**
     * Column values are strided by mCols: column 2 of a 2x3 matrix comes from indices 2 and 5.
     */
    public BigVectori getColumn(long nCol){
        BigVectori vec = new BigVectori(mRows);
        BigArrayi p = vec.getData();
        for(long i=0;i<mRows;i++)
            p.set(i, mData.get(mCols*i+nCol));
        return vec;
    }

    public void setColumn(long nCol, BigVectori vec){
        BigArrayi p = vec.getData();
        for(long i=0;i<mRows;i++)
            mData.set(mCols*i+nCol, p.get(i));
    }
    /**
     * Bounds are inclusive on both ends, so (1, 0, 2, 1) yields a 2x2 matrix; count fills the
     * result in row-major order as the source is scanned row by row.
     */
    public BigMatrixi getSubMatrix(long r1, long c1, long r2, long c2){
        long count=0;
        long nRows = r2-r1+1;
        long nCols = c2-c1+1;
        BigMatrixi mat = new BigMatrixi(nRows, nCols);
        for(long i=r1;i<=r2;i++)
            for(long j=c1;j<=c2;j++)
                mat.mData.set(count++, mData.get(mCols*i+j));
        return mat;
    }

    public boolean isEmpty(){
        return mData==null;
    }
    public BigMatrixi copy() {
        BigMatrixi mat = new BigMatrixi(mRows, mCols);
        mat.mData.copyOf(mData);
        return mat;
    }

    /**
     * Keeps the current array when its size already equals the source's and allocates only when
     * null or sized differently; dimensions are then taken over, so a 3x2 source copied into a 2x3
     * target reuses the array but reshapes it.
     */
    public void copyOf(BigMatrixi mat) {
        if(mData==null||mData.size()!=mat.mData.size())
            mData = new BigArrayi(mat.mData.size());
        mRows = mat.mRows;
        mCols = mat.mCols;
        mData.copyOf(mat.mData);
    }
    public BigMatrixi multiply(int val){
        BigMatrixi result = new BigMatrixi(mRows, mCols);
        long n = mRows*mCols;
        for(long i=0;i<n;i++)
            result.mData.set(i, mData.get(i)*val);
        return result;
    }

    /**
     * Each result element i is the dot product of the row starting at h = i*mCols with vec, summed
     * in int, so large sums wrap as Java int arithmetic does.
     */
    public BigVectori multiply(BigVectori vec) throws FreeTripException {
        if(mCols!=vec.size())
            throw new FreeTripException("Matrix column and vector size mismatch!");
        BigVectori result = new BigVectori(mRows);
        BigArrayi pVec = vec.getData();
        BigArrayi pRes = result.getData();
        for(long i=0;i<mRows;i++) {
            int r = 0;
            long h = i*mCols;
            for(long j=0;j<mCols;j++)
                r +=mData.get(j+h)*pVec.get(j);
            pRes.set(i,r);
        }
        return result;
    }
    /**
     * A 2x3 times a 3x4 gives a 2x4 result; h2 starts row i of this matrix, mat is walked down
     * column j with stride mat.mCols, and h1 starts row i of the result.
     */
    public BigMatrixi multiply(BigMatrixi mat) throws FreeTripException {
        if(mCols!=mat.mRows)
            throw new FreeTripException("Matrix size mismatch!");
        BigMatrixi result = new BigMatrixi(mRows, mat.mCols);
        for(long i=0;i<mRows;i++) {
            long h1 = i*mat.mCols;
            long h2 = i*mCols;
            for(long j=0;j<mat.mCols;j++){
                int r = 0;
                for(long k=0;k<mCols;k++)
                    r += mData.get(h2+k) * mat.mData.get(mat.mCols*k+j);
                result.mData.set(h1+j,r);
            }
        }
        return result;
    }

    /**
     * Java integer division truncates toward zero, so 7/2 gives 3 and -7/2 gives -3; a zero val
     * makes the division throw ArithmeticException.
     */
    public BigMatrixi devide(int val) {
        BigMatrixi result = new BigMatrixi(mRows, mCols);
        long n = mRows*mCols;
        for(long i=0;i<n;i++)
            result.mData.set(i, mData.get(i)/val);
        return result;
    }

    /**
     * Both shapes must match exactly; because they share the same layout, one flat index walks
     * both arrays.
     */
    public BigMatrixi add(BigMatrixi mat) throws FreeTripException {
        if(mRows!=mat.mRows || mCols!=mat.mCols)
            throw new FreeTripException("Matrix size mismatch!");
        BigMatrixi result = new BigMatrixi(mRows, mCols);
        long n = mRows*mCols;
        for(long i=0;i<n;i++)
            result.mData.set(i, mData.get(i)+mat.mData.get(i));
        return result;
    }

    public BigMatrixi add(int val) {
        BigMatrixi result = new BigMatrixi(mRows, mCols);
        long n = mRows*mCols;
        for(long i=0;i<n;i++)
            result.mData.set(i, mData.get(i)+val);
        return result;
    }

    public BigMatrixi substract(BigMatrixi mat) throws FreeTripException {
        if(mRows!=mat.mRows || mCols!=mat.mCols)
            throw new FreeTripException("Matrix size mismatch!");
        BigMatrixi result = new BigMatrixi(mRows, mCols);
        long n = mRows*mCols;
        for(long i=0;i<n;i++)
            result.mData.set(i, mData.get(i) -mat.mData.get(i));
        return result;
    }
    public BigMatrixi substract(int val) {
        BigMatrixi result = new BigMatrixi(mRows, mCols);
        long n = mRows*mCols;
        for(long i=0;i<n;i++)
            result.mData.set(i, mData.get(i)-val);
        return result;
    }

    /**
     * The result has mCols rows of length mRows, and source (r, c) at mCols*r+c moves to
     * c*mRows+r, so in a 2x3 source the element at (0, 2), index 2, lands at index 4.
     */
    public BigMatrixi transpose(){
        BigMatrixi result = new BigMatrixi(mCols, mRows);
        for(long i=0;i<mCols;i++) {
            long h = i*mRows;
            for(long j=0;j<mRows;j++)
                result.mData.set(h+j,mData.get(mCols*j+i));
        }
        return result;
    }
    /**
     * Exchanges dimensions and array references without copying elements, so the cost does not
     * depend on matrix size.
     */
    public void swap(BigMatrixi m){
        long nTmpRows = mRows;
        long nTmpCols = mCols;
        BigArrayi tmpData = mData;

        mRows = m.mRows;
        mCols = m.mCols;
        mData = m.mData;

        m.mRows = nTmpRows;
        m.mCols = nTmpCols;
        m.mData = tmpData;
    }
    /**
     * Reads the flat array sequentially with k, since row-major order matches print order,
     * emitting one bracketed comma-separated line per row.
     */
    public void print(){
        String str = "";
        long k=0;
        for(long i=0;i<mRows;i++) {
            str += "[";
            str += mData.get(k++);
            for(long j=1;j<mCols;j++)
                str += ", "+mData.get(k++);
            str += "]"+"\n";
        }
        System.out.println(str);
    }
    /**
     * Sets (1, 0) on a 2x3 matrix and prints all six values, then copies into an empty matrix,
     * whose copyOf allocates a separate array because its storage is null, and changes (0, 0) only
     * in the copy.
     */
    public static void main( String args[] ){
        BigMatrixi m = new BigMatrixi(2,3);
        m.set(1, 0,2);

        for(int i=0;i<2;i++)
            for(int j=0;j<3;j++)
                System.out.println(m.get(i,j));

        System.out.println("--------");
        BigMatrixi mm = new BigMatrixi();
        mm.copyOf(m);
        mm.set(0,0,3);

        for(int i=0;i<2;i++)
            for(int j=0;j<3;j++)
                System.out.println(mm.get(i,j));

    }
}
