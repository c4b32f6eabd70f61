/*
 * Holds a float vector of mSize elements in a BigArrayf and offers elementwise arithmetic that
 * returns a new vector, leaving both operands unchanged. mSize is kept beside the array and is
 * what the size checks and loops use. copyOf and setData reuse existing storage when the lengths
 * already agree and allocate otherwise.
 */
package com.elverex.freetrip.core.math.bigdata;

import com.elverex.freetrip.core.exception.FreeTripException;

public class BigVectorf {
    /**
     * Null before sizing and after clear; isEmpty reports only this, not a zero length.
     */
    private BigArrayf mData;
    private long mSize;

    public BigVectorf(){
        mData = null;
        mSize = 0;
    }
    public BigVectorf(long nSize){
        mData = new BigArrayf(nSize);
        mSize = nSize;
    }

    /**
     * Fills every slot with val, so (4, 1.5f) gives four elements of 1.5.
     */
    public BigVectorf(long nSize, float val){
        mData = new BigArrayf(nSize);
        mSize = nSize;
        mData.setValues(val);
    }

    public void resize(long nSize) {
        mData = new BigArrayf(nSize);
        mSize = nSize;
    }
    public void clear() {
        mData = null;
        mSize = 0;
    }
    public float get(long n){
        return mData.get(n);
    }
    public void set(long n,float val){
        mData.set(n, val);
    }
    public BigArrayf getData(){
        return mData;
    }
    /**
     * The length comes from data, and storage is reallocated only when null or of a different
     * length, so repeated calls with equal-length arrays reuse one array.
     */
    public void setData(BigArrayf data) {
        if(mData==null||mData.size()!=data.size())
            mData = new BigArrayf(data.size());
        mSize = data.size();
        mData.copyOf(data);
    }
    public void setValues(float val){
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

    public BigVectorf copy() {
        BigVectorf vec = new BigVectorf(mSize);
        vec.mData.copyOf(mData);
        return vec;
    }

    public void copyOf(BigVectorf vec) {
        if(mData==null||mData.size()!=vec.mData.size())
            mData = new BigArrayf(vec.mData.size());
        mSize = vec.mSize;
        mData.copyOf(vec.mData);
    }

    /**
     * Lengths are compared through mSize before any element is read; a mismatch throws instead of
     * returning a partial result.
     */
    public BigVectorf add(BigVectorf vec) throws FreeTripException {
        if(mSize!=vec.mSize)
            throw new FreeTripException("Vector size dismatch");
        BigVectorf result = new BigVectorf(mSize);
        for(long i=0;i<mSize;i++)
            result.mData.set(i, mData.get(i)+vec.mData.get(i));
        return result;
    }

    public BigVectorf add(float val){
        BigVectorf result = new BigVectorf(mSize);
        for(long i=0;i<mSize;i++)
            result.mData.set(i, mData.get(i)+val);
        return result;
    }

    public BigVectorf substract(BigVectorf vec) throws FreeTripException {
        if(mSize!=vec.mSize)
            throw new FreeTripException("Vector size dismatch");
        BigVectorf result = new BigVectorf(mSize);
        for(long i=0;i<mSize;i++)
            result.mData.set(i, mData.get(i)-vec.mData.get(i));
        return result;
    }
    /**
     * Package-private like multiply and devide, so only classes in this package can call it.
     */
    BigVectorf substract(float val){
        BigVectorf result = new BigVectorf(mSize);
        for(long i=0;i<mSize;i++)
            result.mData.set(i, mData.get(i)-val);
        return result;
    }

    BigVectorf multiply(float val){
        BigVectorf result = new BigVectorf(mSize);
        for(long i=0;i<mSize;i++)
            result.mData.set(i, mData.get(i)*val);
        return result;
    }
    /**
     * The zero test uses float equality, which also matches -0.0f; other divisors follow IEEE
     * float rules, so a tiny divisor can yield infinities.
     */
    BigVectorf devide(float val) throws FreeTripException {
        if(val==0)
            throw new FreeTripException("Vector devide by zero!");
        BigVectorf result = new BigVectorf(mSize);
        for(long i=0;i<mSize;i++)
            result.mData.set(i, mData.get(i)/val);
        return result;
    }
}
