/*
 * Integer counterpart of the float vector: a BigArrayi plus a separately stored length mSize, with
 * constructors, storage-reusing copies, and elementwise add, subtract, scale and divide that each
 * allocate and return a new vector. BigMatrixi builds its rows and columns from these vectors and
 * reads or fills their backing array directly through getData.
 */
package com.elverex.freetrip.core.math.bigdata;

import com.elverex.freetrip.core.exception.FreeTripException;

public class BigVectori {
    private BigArrayi mData;
    private long mSize;

    public BigVectori(){
        mData = null;
        mSize = 0;
    }
    public BigVectori(long nSize){
        mData = new BigArrayi(nSize);
        mSize = nSize;
    }

    public BigVectori(long nSize, int val){
        mData = new BigArrayi(nSize);
        mSize = nSize;
        mData.setValues(val);
    }

    public void resize(long nSize) {
        mData = new BigArrayi(nSize);
        mSize = nSize;
    }
    /**
     * After this, get, set, setValues and the arithmetic methods would reach through a null array.
     */
    public void clear() {
        mData = null;
        mSize = 0;
    }
    public int get(long n){
        return mData.get(n);
    }
    public void set(long n,int val){
        mData.set(n, val);
    }
    /**
     * Returns the internal array itself, so callers such as BigMatrixi.getRow fill the vector
     * through it.
     */
    public BigArrayi getData(){
        return mData;
    }
    public void setData(BigArrayi data) {
        if(mData==null||mData.size()!=data.size())
            mData = new BigArrayi(data.size());
        mSize = data.size();
        mData.copyOf(data);
    }
    public void setValues(int val){
        mData.setValues(val);
    }
    public void setZeros(){
        mData.setValues(0);
    }
    public long size(){
        return mSize;
    }
    public boolean isEmpty(){
        return mData==null;
    }

    public BigVectori copy() {
        BigVectori vec = new BigVectori(mSize);
        vec.mData.copyOf(mData);
        return vec;
    }

    /**
     * Reallocates only when storage is null or its length differs from the source, then copies
     * mSize and the values.
     */
    public void copyOf(BigVectori vec) {
        if(mData==null||mData.size()!=vec.mData.size())
            mData = new BigArrayi(vec.mData.size());
        mSize = vec.mSize;
        mData.copyOf(vec.mData);
    }

    public BigVectori add(BigVectori vec) throws FreeTripException {
        if(mSize!=vec.mSize)
            throw new FreeTripException("Vector size dismatch");
        BigVectori result = new BigVectori(mSize);
        for(long i=0;i<mSize;i++)
            result.mData.set(i, mData.get(i)+vec.mData.get(i));
        return result;
    }

    /**
     * Int addition wraps on overflow, so Integer.MAX_VALUE + 1 becomes Integer.MIN_VALUE.
     */
    public BigVectori add(int val){
        BigVectori result = new BigVectori(mSize);
        for(long i=0;i<mSize;i++)
            result.mData.set(i, mData.get(i)+val);
        return result;
    }

    public BigVectori substract(BigVectori vec) throws FreeTripException {
        if(mSize!=vec.mSize)
            throw new FreeTripException("Vector size dismatch");
        BigVectori result = new BigVectori(mSize);
        for(long i=0;i<mSize;i++)
            result.mData.set(i, mData.get(i)-vec.mData.get(i));
        return result;
    }
    BigVectori substract(int val){
        BigVectori result = new BigVectori(mSize);
        for(long i=0;i<mSize;i++)
            result.mData.set(i, mData.get(i)-val);
        return result;
    }

    BigVectori multiply(int val){
        BigVectori result = new BigVectori(mSize);
        for(long i=0;i<mSize;i++)
            result.mData.set(i, mData.get(i)*val);
        return result;
    }
    /**
     * Zero is rejected before dividing; other values use integer division truncating toward zero,
     * so 7/2 is 3 and -7/2 is -3.
     */
    BigVectori devide(int val) throws FreeTripException {
        if(val==0)
            throw new FreeTripException("Vector devide by zero!");
        BigVectori result = new BigVectori(mSize);
        for(long i=0;i<mSize;i++)
            result.mData.set(i, mData.get(i)/val);
        return result;
    }
}
