/*
 * Holds a double vector in mData. The constructors, resize and setData keep mSize equal to the
 * array length. Arithmetic never modifies either operand: each operation allocates a fresh result
 * of mSize elements and fills it element by element. Vector-vector operations reject mismatched
 * sizes with FreeTripException, while scalar operations accept any value.
 */
package com.elverex.freetrip.core.math.la;

import com.elverex.freetrip.core.exception.FreeTripException;
import com.elverex.freetrip.core.util.ArrayUtil;

/*
简单双精度浮点数的向量类
 */

public class Vectord{

    /**
     * This is null for a default-constructed or cleared vector, which isEmpty reports. In that
     * state get and set throw NullPointerException.
     */
    private double[] mData= null;
    private int mSize=0;

    public Vectord(){

    }

    //构造一个指定大小的向量
    public Vectord(int n){
        mData = new double[n];
        mSize = n;
    }

    //构造一个指定大小且元素全等于指定值的向量
    public Vectord(int size,double val) {
        mData = new double[size];
        mSize = size;
        ArrayUtil.fillArray(mData,val);
    }

    public void resize(int size){
        mData = new double[size];
        mSize = size;
    }

    public void clear(){
        mData= null;
        mSize=0;
    }

    //参数安全性由用户控制
    public double get(int n){
        return mData[n];
    }

    //参数安全性由用户控制
    public void set(int n, double val){
        mData[n] = val;
    }

    //可直接获取数据数组
    public double[] getData() {
        return mData;
    }

    //使用其他数组重置向量数据
    public void setData(double[] data){
        // Reuses the existing buffer when the lengths match, so an array handed out earlier by
        // getData sees the new values. Otherwise that array keeps the old values.
        if(mData==null||mData.length!=data.length) {
            mData = new double[data.length];
        }
        mSize = data.length;
        ArrayUtil.copyArray(data,mData);
    }

    //填充同样的值
    public void setValues(double val){
        ArrayUtil.fillArray(mData,val);
    }
    //填充0
    public void setZeros(){
        ArrayUtil.fillArray(mData,0.0);
    }

    //向量维数
    public int size(){
        return mSize;
    }

    public boolean isEmpty(){
        return  mData==null;
    }

    public Vectord copy(){
        Vectord vec = new Vectord(mSize);
        ArrayUtil.copyArray(mData,vec.mData);
        return vec;
    }

    //拷贝其他向量的数据到本向量,若数据是null或者长度不够则重新构造
    public void copyOf(Vectord vec){
        if(mData==null||mData.length!=vec.mData.length) {
            mData = new double[vec.mData.length];
        }
        mSize = vec.mSize;
        ArrayUtil.copyArray(vec.mData,mData);
    }


    /**
     * Two empty vectors pass the check because both sizes are 0. They yield a result backed by a
     * zero-length array.
     */
    public Vectord add(Vectord vec)  throws FreeTripException {
        if(mSize != vec.mSize){
            throw new FreeTripException("Vector size dismatch");
        }
        Vectord result = new Vectord(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] + vec.mData[i];
        }
        return result;
    }

    /**
     * Needs no size check. An empty vector yields a zero-length result because the loop never
     * runs.
     */
    public Vectord add(double val){
        Vectord result = new Vectord(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] + val;
        }
        return result;
    }

    public Vectord substract(Vectord vec)  throws FreeTripException{
        if(mSize != vec.mSize){
            throw new FreeTripException("Vector size dismatch");
        }
        Vectord result = new Vectord(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] - vec.mData[i];
        }
        return result;
    }

    public Vectord substract(double val){
        Vectord result = new Vectord(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] - val;
        }
        return result;
    }


    public Vectord multiply(double val) {
        Vectord result = new Vectord(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] * val;
        }
        return result;
    }

    /**
     * Multiplies by the reciprocal instead of dividing each element. For example, val 4 gives d
     * 0.25, so 10 becomes 2.5. For other divisors a result can differ from direct division in the
     * last bit. The zero test also rejects -0.0, while NaN passes.
     */
    public Vectord devide(double val) throws FreeTripException{
        if(val==0){
            throw new FreeTripException("Vector devide by zero!");
        }
        Vectord result = new Vectord(this.mSize);
        double d = 1/val;
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] * d;
        }
        return result;
    }


}
